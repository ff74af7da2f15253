/*
 * Enum of spell kinds, each with an int id and a three-element array built from its red, green and
 * blue arguments.
 */
package unnamed;

/**
 * Spell a spellcaster illager is casting; id is what the entity data carries, particleSpeed the
 * color of the spell particles.
 */
public enum SpellType {
	NONE(0, 0.0D, 0.0D, 0.0D),
	SUMMON_VEX(1, 0.7D, 0.7D, 0.8D),
	FANGS(2, 0.4D, 0.3D, 0.35D),
	WOLOLO(3, 0.7D, 0.5D, 0.2D),
	DISAPPEAR(4, 0.3D, 0.3D, 0.8D),
	BLINDNESS(5, 0.1D, 0.1D, 0.2D);

	public final int id;
	public final double[] particleSpeed;

	SpellType(int id, double red, double green, double blue) {
		this.id = id;
		this.particleSpeed = new double[]{red, green, blue};
	}

	/**
	 * Linear scan over the constants that falls back to NONE for an unknown id: 3 gives WOLOLO and
	 * 9 gives NONE.
	 */
	public static SpellType getById(int id) {
		for (SpellType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return NONE;
	}
}
