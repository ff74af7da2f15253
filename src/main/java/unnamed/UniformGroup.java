/*
 * Holds a fixed array of custom uniforms plus each updatable expression found in the given map.
 * updateAll first refreshes all of those expressions, then updates each uniform in array order.
 * setAllValues and resetAll pass the same call on to every uniform.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class UniformGroup {
	private final CustomUniform[] uniforms;
	private final UpdatableExpression[] updatables;

	public UniformGroup(CustomUniform[] uniforms, Map<String, Expression> expressions) {
		// The array is stored as given, not copied.
		this.uniforms = uniforms;
		ArrayList updatableList = new ArrayList();
		Iterator keyIterator = expressions.keySet().iterator();

		while(keyIterator.hasNext()) {
			String key = (String)keyIterator.next();
			Expression expression = (Expression)expressions.get(key);
			// Map keys are ignored; only values that are UpdatableExpression instances are kept.
			if(expression instanceof UpdatableExpression) {
				updatableList.add((UpdatableExpression)expression);
			}
		}

		// An empty map, or one without updatable expressions, gives a zero-length array, so
		// refreshing then does nothing.
		this.updatables = (UpdatableExpression[])updatableList.toArray(new UpdatableExpression[0]);
	}

	/**
	 * Every uniform receives the same index through its setIndex.
	 */
	public void setAllValues(int value) {
		for(int i = 0; i < this.uniforms.length; ++i) {
			this.uniforms[i].setValue(value);
		}

	}

	public void updateAll(GameClient client) {
		this.refreshUpdatables();
		CustomUniform[] uniforms = this.uniforms;

		for(int i = 0; i < uniforms.length; ++i) {
			CustomUniform uniform = uniforms[i];
			uniform.update(client);
		}

	}

	private void refreshUpdatables() {
		UpdatableExpression[] updatables = this.updatables;

		for(int i = 0; i < updatables.length; ++i) {
			UpdatableExpression updatable = updatables[i];
			updatable.refresh();
		}

	}

	public void resetAll() {
		CustomUniform[] uniforms = this.uniforms;

		for(int i = 0; i < uniforms.length; ++i) {
			CustomUniform uniform = uniforms[i];
			uniform.reset();
		}

	}
}
