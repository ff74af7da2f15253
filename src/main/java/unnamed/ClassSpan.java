/*
 * Weighted entry pairing a Mob class with a y range. toString formats it as
 * Name*(minY-maxY):weight, e.g. SomeMob*(10-40):5.
 */
package unnamed;

public class ClassSpan extends WeightedEntry {
	public Class<? extends Mob> entityClass;
	public int minY;
	public int maxY;

	public ClassSpan(Class<? extends Mob> entityClass, int weight, int minY, int maxY) {
		super(weight);
		this.entityClass = entityClass;
		this.minY = minY;
		this.maxY = maxY;
	}

	@Override
	public String toString() {
		return this.entityClass.getSimpleName() + "*(" + this.minY + '-' + this.maxY + "):" + this.weight;
	}
}
