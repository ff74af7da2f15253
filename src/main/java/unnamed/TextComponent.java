/*
 * Literal-text component: getText, getOwnText and getLiteral all return the same fixed string,
 * while style and siblings come from BaseComponent. copyText rebuilds it with a copied style and
 * recursively copied siblings, and equals compares the text before style and siblings.
 */
package unnamed;

import dev.xdark.clientapi.text.TextLiteral;

import java.util.List;

/**
 * Text component.
 *
 * @apiNote This code is non-thread safe (except getters).
 */
public class TextComponent extends BaseComponent implements TextLiteral {
	private final String text;

	public TextComponent(String text) {
		this.text = text;
	}

	/**
	 * Returns text.
	 *
	 * @return Text.
	 */
	public final String getText() {
		return text;
	}

	/**
	 * Returns text.
	 *
	 * @return Text.
	 */
	@Override
	public final String getOwnText() {
		return text;
	}

	/**
	 * Always builds a plain TextComponent, so a subclass instance copied through here loses its
	 * subclass type.
	 */
	public final TextComponent copyText() {
		TextComponent tc = new TextComponent(text);
		tc.setStyleComponent(getStyleData().copyStyle());
		List<TextComponent2> list = getSiblings();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			TextComponent2 c = list.get(i);
			tc.appendComponent(c.copyComponent());
		}
		return tc;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TextComponent)) {
			return false;
		}
		TextComponent e;
		// Because of instanceof, a subclass instance can equal a plain TextComponent with the same
		// text, style and siblings.
		return text.equals((e = (TextComponent) o).text)
				&& super.styleAndSiblingsEqual(e);
	}

	@Override
	public String toString() {
		return "TextComponent{" +
				"text='" + text + '\'' +
				", siblings=" + siblings +
				", style=" + getStyleData() +
				'}';
	}

	@Override
	public TextComponent2 copyComponent() {
		return copyText();
	}

	@Override
	public String getLiteral() {
		return text;
	}
}
