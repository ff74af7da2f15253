/*
 * Component whose own text is a selector pattern; style and siblings come from BaseComponent.
 * copySelector rebuilds it recursively, equality compares the pattern and then style and siblings,
 * and ComponentUtils.resolveSelector replaces it with empty text.
 */
package unnamed;

import java.util.List;

/**
 * Selector component.
 *
 */
public final class SelectorComponent extends BaseComponent {
	private final String pattern;

	public SelectorComponent(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * Returns selector pattern.
	 *
	 * @return Selector pattern.
	 */
	public String getPattern() {
		return pattern;
	}

	@Override
	public String getOwnText() {
		return pattern;
	}

	public SelectorComponent copySelector() {
		SelectorComponent sc = new SelectorComponent(pattern);
		// The style goes through copyStyle and each sibling through its own copyComponent, so
		// nested siblings are copied recursively.
		sc.setStyleComponent(getStyleData().copyStyle());
		List<TextComponent2> list = getSiblings();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			TextComponent2 c = list.get(i);
			sc.appendComponent(c.copyComponent());
		}
		return sc;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SelectorComponent)) {
			return false;
		}
		SelectorComponent e;
		// The pattern is checked first; styleAndSiblingsEqual in BaseComponent compares the rest.
		return pattern.equals((e = (SelectorComponent) o).pattern)
				&& super.styleAndSiblingsEqual(e);
	}

	@Override
	public String toString() {
		return "SelectorComponent{" +
				"pattern='" + pattern + '\'' +
				", siblings=" + siblings +
				", style=" + getStyleData() +
				'}';
	}

	@Override
	public TextComponent2 copyComponent() {
		return copySelector();
	}
}
