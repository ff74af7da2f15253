package unnamed;

/**
 * The ways an item model is held or shown, each with its own display transform.
 */
public enum TransformType {
	FIRST_PERSON_LEFT_HAND,
	FIRST_PERSON_RIGHT_HAND,
	GROUND,
	FIXED
}
