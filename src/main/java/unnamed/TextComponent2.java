/*
 * Text component that also satisfies the client API's Text interface. The default methods convert
 * between API types and this package's types with Adapters, then call the native methods: setStyle
 * and append return this for chaining, getStyle and copy convert their results back, and getParts
 * returns the siblings list.
 */
package unnamed;

import dev.xdark.clientapi.text.Style;
import dev.xdark.clientapi.text.Text;

import java.util.List;

public interface TextComponent2 extends Text, Iterable<TextComponent2> {
    TextComponent2 setStyleComponent(ComponentStyle style);

    ComponentStyle getStyleData();

    TextComponent2 appendText(String text);

    TextComponent2 appendComponent(TextComponent2 component);

    String getOwnText();

    String getUnformattedText();

    String getFormattedText();

    List<TextComponent2> getSiblings();

    TextComponent2 copyComponent();

    /**
     * The style is converted with Adapters before it is stored through setStyleComponent.
     */
    default Text setStyle(Style style) {
        setStyleComponent((ComponentStyle)Adapters.adapt(style));
        return this;
    }

    default Style getStyle() {
        return (Style)Adapters.adapt(getStyleData());
    }

    /**
     * The argument is adapted and must cast to TextComponent2, otherwise a ClassCastException is
     * thrown.
     */
    default Text append(Text text) {
        appendComponent((TextComponent2)Adapters.adapt(text));
        return this;
    }

    default String getUnformattedPart() {
        return getOwnText();
    }

    default List getParts() {
        return getSiblings();
    }

    default Text copy() {
        return (Text)Adapters.adapt(copyComponent());
    }
}
