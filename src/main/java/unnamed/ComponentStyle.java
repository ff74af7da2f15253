package unnamed;

import java.util.Objects;

/**
 * Style of a text component. Every property left unset (null) is inherited from the parent
 * style; at the top of the chain is ROOT, which has no formatting.
 */
public class ComponentStyle implements dev.xdark.clientapi.text.Style {
    static final ComponentStyle ROOT = new RootStyle();

    private ComponentStyle parent;
    ChatFormatting color;
    Boolean bold;
    Boolean italic;
    Boolean underlined;
    Boolean strikethrough;
    Boolean obfuscated;
    ClickEventImpl clickEvent;
    HoverEventImpl hoverEvent;
    String insertion;

    public ComponentStyle() {
    }

    private ComponentStyle getParent() {
        return parent == null ? ROOT : parent;
    }

    public ChatFormatting getColor() {
        return color == null ? getParent().getColor() : color;
    }

    public boolean isBold() {
        return bold == null ? getParent().isBold() : bold;
    }

    public boolean isItalic() {
        return italic == null ? getParent().isItalic() : italic;
    }

    public boolean isUnderlined() {
        return underlined == null ? getParent().isUnderlined() : underlined;
    }

    public boolean isStrikethrough() {
        return strikethrough == null ? getParent().isStrikethrough() : strikethrough;
    }

    public boolean isObfuscated() {
        return obfuscated == null ? getParent().isObfuscated() : obfuscated;
    }

    public ClickEventImpl getClickEvent() {
        return clickEvent == null ? getParent().getClickEvent() : clickEvent;
    }

    public HoverEventImpl getHoverEvent() {
        return hoverEvent == null ? getParent().getHoverEvent() : hoverEvent;
    }

    public String getInsertion() {
        return insertion == null ? getParent().getInsertion() : insertion;
    }

    /**
     * True when this style sets nothing of its own.
     */
    public boolean isEmpty() {
        return color == null && bold == null && italic == null && underlined == null && strikethrough == null
                && obfuscated == null && clickEvent == null && hoverEvent == null && insertion == null;
    }

    public void setColor(ChatFormatting color) {
        this.color = color;
    }

    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    public void setItalic(Boolean italic) {
        this.italic = italic;
    }

    public void setUnderlined(Boolean underlined) {
        this.underlined = underlined;
    }

    public void setStrikethrough(Boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    public void setObfuscated(Boolean obfuscated) {
        this.obfuscated = obfuscated;
    }

    public void setClickEvent(ClickEventImpl clickEvent) {
        this.clickEvent = clickEvent;
    }

    public void setHoverEvent(HoverEventImpl hoverEvent) {
        this.hoverEvent = hoverEvent;
    }

    public void setInsertion(String insertion) {
        this.insertion = insertion;
    }

    public void setParent(ComponentStyle parent) {
        this.parent = parent;
    }

    /**
     * Makes the given style the parent of this one, so that what this style leaves unset comes
     * from it. Returns this style.
     */
    public ComponentStyle merge(ComponentStyle parent) {
        this.parent = parent;
        return this;
    }

    public ComponentStyle withColor(ChatFormatting color) {
        ComponentStyle style = copy();
        style.color = color;
        return style;
    }

    public ComponentStyle withBold(Boolean bold) {
        ComponentStyle style = copy();
        style.bold = bold;
        return style;
    }

    public ComponentStyle withItalic(Boolean italic) {
        ComponentStyle style = copy();
        style.italic = italic;
        return style;
    }

    public ComponentStyle withUnderlined(Boolean underlined) {
        ComponentStyle style = copy();
        style.underlined = underlined;
        return style;
    }

    public ComponentStyle withStrikethrough(Boolean strikethrough) {
        ComponentStyle style = copy();
        style.strikethrough = strikethrough;
        return style;
    }

    public ComponentStyle withObfuscated(Boolean obfuscated) {
        ComponentStyle style = copy();
        style.obfuscated = obfuscated;
        return style;
    }

    public ComponentStyle withClickEvent(ClickEventImpl clickEvent) {
        ComponentStyle style = copy();
        style.clickEvent = clickEvent;
        return style;
    }

    public ComponentStyle withHoverEvent(HoverEventImpl hoverEvent) {
        ComponentStyle style = copy();
        style.hoverEvent = hoverEvent;
        return style;
    }

    /**
     * The formatting codes that draw text in this style: the colour first, then the text styles.
     * An empty style uses its parent's codes.
     */
    public String getFormattingCode() {
        if (isEmpty()) {
            return parent != null ? parent.getFormattingCode() : "";
        }
        StringBuilder builder = new StringBuilder();
        ChatFormatting color = getColor();
        if (color != null) {
            builder.append(color);
        }
        if (isBold()) {
            builder.append(ChatFormatting.BOLD);
        }
        if (isItalic()) {
            builder.append(ChatFormatting.ITALIC);
        }
        if (isUnderlined()) {
            builder.append(ChatFormatting.UNDERLINE);
        }
        if (isObfuscated()) {
            builder.append(ChatFormatting.OBFUSCATED);
        }
        if (isStrikethrough()) {
            builder.append(ChatFormatting.STRIKETHROUGH);
        }
        return builder.toString();
    }

    /**
     * Copy of this style's own properties, keeping the same parent.
     */
    public ComponentStyle copy() {
        ComponentStyle style = new ComponentStyle();
        style.parent = parent;
        style.color = color;
        style.bold = bold;
        style.italic = italic;
        style.underlined = underlined;
        style.strikethrough = strikethrough;
        style.obfuscated = obfuscated;
        style.clickEvent = clickEvent;
        style.hoverEvent = hoverEvent;
        style.insertion = insertion;
        return style;
    }

    public final ComponentStyle copyStyle() {
        return copy();
    }

    /**
     * Copy without a parent that holds the values resolved through the whole parent chain.
     */
    public ComponentStyle getChained() {
        ComponentStyle style = new ComponentStyle();
        style.color = getColor();
        style.bold = isBold();
        style.italic = isItalic();
        style.underlined = isUnderlined();
        style.strikethrough = isStrikethrough();
        style.obfuscated = isObfuscated();
        style.clickEvent = getClickEvent();
        style.hoverEvent = getHoverEvent();
        style.insertion = getInsertion();
        return style;
    }

    /**
     * Styles are equal when they resolve to the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComponentStyle)) {
            return false;
        }
        ComponentStyle other = (ComponentStyle) o;
        return isBold() == other.isBold() && getColor() == other.getColor() && isItalic() == other.isItalic()
                && isObfuscated() == other.isObfuscated() && isStrikethrough() == other.isStrikethrough()
                && isUnderlined() == other.isUnderlined() && Objects.equals(getClickEvent(), other.getClickEvent())
                && Objects.equals(getHoverEvent(), other.getHoverEvent()) && Objects.equals(getInsertion(), other.getInsertion());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getColor(), isBold(), isItalic(), isUnderlined(), isStrikethrough(), isObfuscated(), getClickEvent(), getHoverEvent(), getInsertion());
    }

    @Override
    public String toString() {
        return "Style{hasParent=" + (parent != null) + ", color=" + color + ", bold=" + bold + ", italic=" + italic
                + ", underlined=" + underlined + ", obfuscated=" + obfuscated + ", clickEvent=" + clickEvent
                + ", hoverEvent=" + hoverEvent + ", insertion=" + insertion + '}';
    }
}
