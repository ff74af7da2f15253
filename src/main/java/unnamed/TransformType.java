/*
 * Seven display contexts for an item model: each hand in first and third person, head, ground and
 * fixed.
 */
package unnamed;

/**
 * The ways an item model is held or shown, each with its own display transform.
 */
public enum TransformType {
	THIRD_PERSON_LEFT_HAND,
	THIRD_PERSON_RIGHT_HAND,
	FIRST_PERSON_LEFT_HAND,
	FIRST_PERSON_RIGHT_HAND,
	HEAD,
	GROUND,
	FIXED
}
