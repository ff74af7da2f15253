/*
 * Component whose visible text comes from a translation key: refresh looks the key up through
 * Translations, and parse splits the result into children, which are plain text pieces plus
 * argument components placed at %s, %N$s and %% markers. Children are rebuilt only when
 * Translations.getLastUpdate changes, and both iterator and getOwnText call refresh first, so the
 * text follows language changes lazily. Argument components get this component's style as their
 * parent at construction and again whenever the style is replaced. If both the current and the
 * fallback translation fail to parse, the component stays on a fixed error child.
 */
package unnamed;

import dev.xdark.feder.array.EmptyArrays;
import dev.xdark.feder.collection.CompactIterators;
import dev.xdark.feder.function.Suppliers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;

/**
 * Translation component.
 */
public class TranslatableComponent extends BaseComponent {
	/**
	 * Each thread gets one Matcher that is reset for each parse, so no matcher is allocated per
	 * call.
	 */
	private static final Supplier<Matcher> matcherCache;
	private static final Logger LOGGER = GameClient.LOGGER;

	private final String key;
	private final Object[] args;
	/**
	 * Guards the lastUpdate comparison and the clearing of children; refresh is also synchronized
	 * on this object.
	 */
	private final Object lock = new Object();
	/**
	 * -1 never equals a stamp from LanguageMap, which is 0 or a clock time, so the first refresh
	 * always parses; setStyleComponent also uses it to tell whether children exist yet.
	 */
	private long lastUpdate = -1;
	private final List<TextComponent2> children = new ArrayList<>();
	/**
	 * Once set, refresh returns at once and never retries.
	 */
	private boolean failed;

	static {
		// Matches % with an optional N$ position followed by one letter or %, or a % at the very
		// end of the text; in "%2$s and %s" group 1 is "2", then null.
		Pattern pattern = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
		matcherCache = Suppliers.fastThreadLocal(() -> pattern.matcher(""));
	}

	public TranslatableComponent(String key, Object... args) {
		this.key = key;
		this.args = args;
		// Each component argument gets this component's style as its parent.
		for (Object o : args) {
			if (o instanceof TextComponent2) {
				((TextComponent2) o).getStyleData().setParent(getStyleData());
			}
		}
	}

	/**
	 * Java picks this overload for a single non-array argument, while an Object[] goes to the
	 * varargs constructor as the array itself.
	 */
	public TranslatableComponent(String key, Object args) {
		this.key = key;
		this.args = new Object[]{args};
		if (args instanceof TextComponent2) {
			((TextComponent2) args).getStyleData().setParent(getStyleData());
		}
	}

	public TranslatableComponent(String key) {
		this.key = key;
		args = EmptyArrays.OBJECT;
	}

	synchronized void refresh() {
		if (failed) {
			return;
		}
		synchronized (lock) {
			long currentUpdate = Translations.getLastUpdate();
			if (currentUpdate == lastUpdate) {
				return;
			}
			// The stamp is stored before parsing, so a failed parse is not repeated until the next
			// translation update.
			lastUpdate = currentUpdate;
			children.clear();
		}
		try {
			parse(Translations.translate(key));
		} catch (TranslationException e) {
			// Removes the pieces added before the failure, so the fallback parse starts with an
			// empty list.
			children.clear();
			try {
				parse(Translations.translateFallback(key));
			} catch (TranslationException e1) {
				LOGGER.error("Unable to parse translation component: ", e1);
				failed = true;
				// Both parses failed: the error is logged and a single fixed text child remains
				// for every later call.
				List<TextComponent2> children = this.children;
				children.clear();
				children.add(new TextComponent("Corrupted translation component"));
			}
		}
	}

	/**
	 * Appends to children without clearing them; refresh clears first. For example, "Hi %s, %1$s!"
	 * with args {"A"} gives "Hi ", A, ", ", A, "!".
	 */
	protected void parse(String text) {
		Matcher matcher = matcherCache.get().reset(text);
		int argIndex = 0;
		int pos = 0;
		try {
			while (matcher.find(pos)) {
				int start = matcher.start();
				int end = matcher.end();
				if (start > pos) {
					TextComponent component = new TextComponent(text.substring(pos, start));
					component.getStyleData().setParent(getStyleData());
					children.add(component);
				}
				String conversion = matcher.group(2);
				String spec = text.substring(start, end);
				// Only an exact "%%" is a literal percent sign; "%1$%" fails the spec check and
				// falls into the unsupported branch.
				if ("%".equals(conversion) && "%%".equals(spec)) {
					TextComponent component = new TextComponent("%");
					component.getStyleData().setParent(getStyleData());
					children.add(component);
				} else if ("s".equals(conversion)) {
					String match = matcher.group(1);
					int index;
					if (match != null) {
						// Positions in the text start at 1, so %1$s is args[0]; positional markers
						// do not advance argIndex.
						index = Integer.parseInt(match) - 1;
					} else {
						index = argIndex++;
					}
					int i = index;
					// A marker whose index is past the last argument adds nothing.
					if (i < args.length) {
						children.add(getArgument(i));
					}
				} else {
					// Any other conversion, such as %d or a bare % at the end of the text, fails
					// the parse so refresh can try the fallback.
					throw new TranslationException(this, "Unsupported format: '" + spec + '\'');
				}
				// Searching resumes after the marker, so two adjacent markers produce no empty
				// text piece between them.
				pos = end;
			}
			if (pos < text.length()) {
				TextComponent component = new TextComponent(text.substring(pos));
				component.getStyleData().setParent(getStyleData());
				children.add(component);
			}
		} catch (IllegalFormatException e) {
			throw new TranslationException(this, e);
		}
	}

	/**
	 * Component arguments are returned as the same instance each time; any other value, including
	 * null, becomes a new text child whose style has this style as parent.
	 */
	private TextComponent2 getArgument(int index) {
		if (index >= args.length) {
			throw new TranslationException(this, index);
		}
		Object arg = args[index];
		TextComponent2 result;
		if (arg instanceof TextComponent2) {
			result = (TextComponent2) arg;
		} else {
			result = new TextComponent(arg == null ? "null" : arg.toString());
			result.getStyleData().setParent(getStyleData());
		}
		return result;
	}

	@Override
	public final TextComponent2 setStyleComponent(ComponentStyle style) {
		super.setStyleComponent(style);
		for (Object o : args) {
			if (o instanceof TextComponent2) {
				((TextComponent2) o).getStyleData().setParent(getStyleData());
			}
		}
		// Children exist only after refresh has set lastUpdate above -1; they are then re-parented
		// to the style that was passed in.
		if (lastUpdate > -1) {
			for (TextComponent2 child : children) {
				child.getStyleData().setParent(style);
			}
		}
		return this;
	}

	@Override
	public final Iterator<TextComponent2> iterator() {
		refresh();
		// Flattened children come first and flattened siblings after them, so the translated text
		// comes before appended components.
		return CompactIterators.concat(flatten(children), flatten(siblings));
	}

	@Override
	public final String getOwnText() {
		refresh();
		StringBuilder builder = new StringBuilder();
		for (TextComponent2 child : children) {
			builder.append(child.getOwnText());
		}
		return builder.toString();
	}

	/**
	 * Component arguments are copied through copyComponent and other values are shared; the copy
	 * has not been parsed yet, so it parses on first use.
	 */
	public final TranslatableComponent copyWithArgs() {
		Object[] copiedArgs = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof TextComponent2) {
				copiedArgs[i] = ((TextComponent2) args[i]).copyComponent();
			} else {
				copiedArgs[i] = args[i];
			}
		}
		TranslatableComponent tc = new TranslatableComponent(key, copiedArgs);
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
		if (!(o instanceof TranslatableComponent)) {
			return false;
		}
		TranslatableComponent e = (TranslatableComponent) o;
		// Arguments are compared element by element with Arrays.equals, super.equals covers the
		// rest, and parsed children are not compared.
		return key.equals(e.key) && Arrays.equals(args, e.args) && super.equals(o);
	}

	@Override
	public int hashCode() {
		return 31 * (31 * super.hashCode() + key.hashCode()) + Arrays.hashCode(args);
	}

	@Override
	public String toString() {
		return "TranslatableComponent{" +
				"key='" + key + '\'' +
				", args=" + Arrays.toString(args) +
				", siblings=" + siblings +
				", style=" + getStyleData() +
				'}';
	}

	public String getKey() {
		return key;
	}

	/**
	 * Returns the internal array itself; ComponentUtils.resolveSelector writes resolved arguments
	 * back into it.
	 */
	public Object[] getArgs() {
		return args;
	}

	@Override
	public TextComponent2 copyComponent() {
		return copyWithArgs();
	}
}
