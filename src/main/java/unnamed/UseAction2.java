/*
 * Three entity-use actions, of which INTERACT_AT is the only one whose packet also carries a
 * target vector.
 */
package unnamed;

public enum UseAction2 {
    INTERACT,
    ATTACK,
    INTERACT_AT;

    public static final UseAction2[] VALUES = UseAction2.values();
}
