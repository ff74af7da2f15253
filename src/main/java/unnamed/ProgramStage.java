/*
 * Names the passes a program can be placed in, plus NONE.
 */
package unnamed;

/**
 * The pass of the shader pipeline a program belongs to.
 */
public enum ProgramStage {
	NONE,
	SHADOW,
	GBUFFERS,
	DEFERRED,
	COMPOSITE
}
