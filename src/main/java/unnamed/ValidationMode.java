/*
 * Two constants passed as the validation argument of tile entity lookups, such as getTileEntity in
 * chunk columns.
 */
package unnamed;

public enum ValidationMode {
	IMMEDIATE,
	CHECK
}
