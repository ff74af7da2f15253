/*
 * Fixed root style: every attribute reads as unset or false, it gives an empty formatting code,
 * and copy and getChained return this same object. Every with method and merge throw
 * UnsupportedOperationException, so the instance is never changed or merged into.
 */
package unnamed;

final class RootStyle extends ComponentStyle {

    @Override
    public ChatFormatting getColor() {
        // Null stands for no colour set.
        return null;
    }

    @Override
    public boolean isBold() {
        return false;
    }

    @Override
    public boolean isItalic() {
        return false;
    }

    @Override
    public boolean isUnderlined() {
        return false;
    }

    @Override
    public boolean isStrikethrough() {
        return false;
    }

    @Override
    public boolean isObfuscated() {
        return false;
    }

    @Override
    public ClickEventImpl getClickEvent() {
        return null;
    }

    @Override
    public HoverEventImpl getHoverEvent() {
        return null;
    }

    @Override
    public String getInsertion() {
        return null;
    }

    @Override
    public ComponentStyle withColor(ChatFormatting formatting) {
        // Throws instead of building a new style, so variants have to start from another
        // ComponentStyle.
        throw new UnsupportedOperationException();
    }

    @Override
    public ComponentStyle withBold(Boolean bold) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ComponentStyle withItalic(Boolean italic) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ComponentStyle withUnderlined(Boolean underlined) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ComponentStyle withStrikethrough(Boolean strikethrough) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ComponentStyle withObfuscated(Boolean obfuscated) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ComponentStyle withClickEvent(ClickEventImpl clickEvent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ComponentStyle withHoverEvent(HoverEventImpl hoverEvent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ComponentStyle merge(ComponentStyle parent) {
        // BaseComponent calls merge on a child's style when appending it or restyling its parent,
        // so a child holding this style makes those calls throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return "Style.ROOT";
    }

    @Override
    public ComponentStyle copy() {
        // Returns itself instead of a new object; no method here alters its state.
        return this;
    }

    @Override
    public ComponentStyle getChained() {
        return this;
    }

    @Override
    public String getFormattingCode() {
        // Empty, so getFormattedText prefixes text in this style with nothing.
        return "";
    }
}
