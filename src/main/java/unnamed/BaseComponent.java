/*
 * Base for chat text components that form a tree: each node has its own style and a list of child
 * siblings, and a child's style is merged with its parent's both when the child is appended and
 * when the parent's style is replaced. Iterating a node yields the node itself, then its
 * descendants depth-first as copyComponent copies with chained styles. The plain and formatted
 * text methods both build their strings from that walk.
 */
package unnamed;

import dev.xdark.feder.collection.CompactIterators;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class BaseComponent implements TextComponent2, Completable {

    protected static final List<TextComponent2> EMPTY_SIBLINGS = Collections.emptyList();
    protected List<TextComponent2> siblings = EMPTY_SIBLINGS;
    private ComponentStyle style;
    private boolean complete;

    @Override
    public final TextComponent2 appendComponent(TextComponent2 component) {
        // Merge before adding so the child takes on this node's style; getStyleData may create
        // that style here on first use.
        component.getStyleData().merge(this.getStyleData());
        List<TextComponent2> siblings = this.siblings;
        // Identity check against the shared empty list, which is never written to; the first
        // append gives this node its own list with capacity 4.
        if (siblings == EMPTY_SIBLINGS) {
            siblings = this.siblings = new ObjectArrayList<>(4);
        }
        siblings.add(component);
        return this;
    }

    @Override
    public final List<TextComponent2> getSiblings() {
        return this.siblings;
    }

    @Override
    public final TextComponent2 appendText(String text) {
        return this.appendComponent(new TextComponent(text));
    }

    @Override
    public TextComponent2 setStyleComponent(ComponentStyle style) {
        this.style = style;
        List<TextComponent2> siblings = this.siblings;
        // Re-merge every existing child against the new style, so children appended earlier follow
        // it too.
        for (int i = 0, l = siblings.size(); i < l; i++) {
            siblings.get(i).getStyleData().merge(this.getStyleData());
        }
        return this;
    }

    @Override
    public ComponentStyle getStyleData() {
        ComponentStyle homeStyle = this.style;
        // Lazy creation: the new style is merged into each child already present, then cached, so
        // later calls return the same object.
        if (homeStyle == null) {
            homeStyle = new ComponentStyle();
            List<TextComponent2> siblings = this.siblings;
            for (int i = 0, l = siblings.size(); i < l; i++) {
                siblings.get(i).getStyleData().merge(homeStyle);
            }
            this.style = homeStyle;
        }
        return homeStyle;
    }

    @Override
    public Iterator<TextComponent2> iterator() {
        return CompactIterators.concat(CompactIterators.singleton(this), flatten(siblings));
    }

    @Override
    public final String getUnformattedText() {
        StringBuilder stringbuilder = new StringBuilder();
        for (TextComponent2 component : this) {
            stringbuilder.append(component.getOwnText());
        }

        return stringbuilder.toString();
    }

    @Override
    public final String getFormattedText() {
        StringBuilder stringbuilder = new StringBuilder();
        for (TextComponent2 component : this) {
            String s = component.getOwnText();
            // Empty pieces are skipped so no bare formatting code or RESET is written; each piece
            // ends with RESET so its style does not carry into the next.
            if (!s.isEmpty()) {
                stringbuilder.append(component.getStyleData().getFormattingCode());
                stringbuilder.append(s);
                stringbuilder.append(ChatFormatting.RESET);
            }
        }
        return stringbuilder.toString();
    }

    public static Iterator<TextComponent2> flatten(Iterable<TextComponent2> components) {
        // Each sibling's own iterator yields that sibling and its descendants; these are joined in
        // order, and each item is replaced by a copy whose style is set to its chained form.
        return CompactIterators.transform(CompactIterators.concat(CompactIterators.transform(components.iterator(), TextComponent2::iterator)), component -> {
            TextComponent2 textComponent2 = component.copyComponent();
            textComponent2.setStyleComponent(textComponent2.getStyleData().getChained());
            return textComponent2;
        });
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof BaseComponent && this.styleAndSiblingsEqual((BaseComponent) other);
        }
    }

    protected final boolean styleAndSiblingsEqual(BaseComponent component) {
        // Compares only siblings and style, and calling getStyleData here may create a style on
        // either side.
        return this.siblings.equals(component.siblings) && this.getStyleData().equals(component.getStyleData());
    }

    @Override
    public int hashCode() {
        // Built from the same two parts that equals compares, so equal components hash alike.
        return 31 * this.getStyleData().hashCode() + this.siblings.hashCode();
    }

    @Override
    public String toString() {
        // Reads the field directly, so a style never requested prints as null and is not created.
        return "BaseComponent{style=" + this.style + ", siblings=" + this.siblings + '}';
    }

    @Override
    public void setComplete() {
        // No method in this class clears the flag again.
        this.complete = true;
    }

    @Override
    public boolean isComplete() {
        return this.complete;
    }
}
