/*
 * Names the four texture coordinates S, T, R and Q.
 */
package unnamed;

public enum TexGenCoord {
	S,
	T,
	R,
	Q
}
