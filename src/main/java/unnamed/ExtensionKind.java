/*
 * Declares three constants whose ordinals follow declaration order: BASE 0, ARB 1, EXT 2.
 */
package unnamed;

public enum ExtensionKind {

    BASE,
    ARB,
    EXT

}
