/*
 * Builds a resolved copy of a component tree for a sender. Each node is rebuilt according to its
 * concrete type, then its style is copied and its siblings are resolved recursively and appended
 * in their original order.
 */
package unnamed;

public class ComponentUtils {
	
	public static TextComponent2 resolveSelector(TextComponent2 component, Entity2 sender) {
		TextComponent2 result;
		if (component instanceof ScoreComponent) {
			ScoreComponent stc = (ScoreComponent) component;
			String name = stc.getName();
			// A score name of "*" becomes the sender's name; with a null sender the "*" is kept.
			if (sender != null && name.equals("*")) {
				name = sender.getName();
			}
			ScoreComponent stc1 = new ScoreComponent(name, stc.getObjective());
			stc1.setScore(stc.getOwnText());
			result = stc1;
		} else if (component instanceof SelectorComponent) {
			result = new TextComponent("");
		} else if (component instanceof TextComponent) {
			result = new TextComponent(((TextComponent) component).getText());
		} else if (component instanceof KeybindComponent) {
			result = new KeybindComponent(((KeybindComponent) component).getKeybindingName());
		} else {
			// Any other component type is returned as it is, with its own style and siblings, and
			// is not copied.
			if (!(component instanceof TranslatableComponent)) {
				return component;
			}
			// getArgs returns the component's own array, so resolved arguments are written back
			// into the original; arguments that are not components stay unchanged.
			Object[] args = ((TranslatableComponent) component).getArgs();
			for (int i = 0; i < args.length; i++) {
				Object arg = args[i];
				if (arg instanceof TextComponent2) {
					args[i] = resolveSelector((TextComponent2) arg, sender);
				}
			}
			result = new TranslatableComponent(((TranslatableComponent) component).getKey(), args);
		}
		ComponentStyle style = component.getStyleData();
		if (style != null) {
			result.setStyleComponent(style.copyStyle());
		}
		for (TextComponent2 sibling : component.getSiblings()) {
			result.appendComponent(resolveSelector(sibling, sender));
		}
		return result;
	}
	
}
