/*
 * Lists the shape kinds a block face can have, exposed through the client API's BlockFaceShape.
 */
package unnamed;

import dev.xdark.clientapi.block.state.BlockFaceShape;

public enum FaceShapeType implements BlockFaceShape {
    SOLID,
    BOWL,
    CENTER_SMALL,
    MIDDLE_POLE_THIN,
    CENTER,
    MIDDLE_POLE,
    CENTER_BIG,
    MIDDLE_POLE_THICK,
    UNDEFINED;
}
