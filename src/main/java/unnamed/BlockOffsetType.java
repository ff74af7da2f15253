/*
 * Enumerates three offset kinds, NONE, XZ and XYZ, as client-API OffsetType values.
 */
package unnamed;

import dev.xdark.clientapi.block.OffsetType;

public enum BlockOffsetType implements OffsetType {
	NONE,
	XZ,
	XYZ;
}
