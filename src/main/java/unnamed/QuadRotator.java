package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Splits a face quad into pieces, each textured from one entry of the controller's sprite array.
 * The piece geometry is clipped to a half or quarter of the 16×16 sprite. Rotated pieces are
 * cached per sprite, direction and source quad instance.
 */
public final class QuadRotator {

    /**
     * Used to determine the rotation of the given quad.
     *
     * @param iconRegistry the icon registry
     * @param index        the index of the quad
     * @param controller   the controller of the quad
     * @param rotation     the rotation of the block
     * @param unRotatedQuad The quad to rotate
     * @param state        the state of the rendered face
     * @return the baked quads for that face
     */
    public static BakedQuad[] rotateQuads(IconRegistry iconRegistry, int index, RotationData controller, int rotation, BakedQuad unRotatedQuad, FaceRenderState state) {
        // A valid remap entry takes priority and always renders the whole face with one sprite. A
        // negative or out-of-range remap falls through to the switch, which uses the original
        // index.
        if (controller.indexRemap != null && index >= 0 && index < controller.indexRemap.length) {
            int adjusted = controller.indexRemap[index];
            if (adjusted >= 0 && adjusted < controller.sprites.length)
                return rotateFace(iconRegistry, adjusted, controller.sprites, unRotatedQuad, state);
        }

        // Fixed table from index to sprite slots. It uses slots 0 to 4, so the sprites array must
        // hold at least five entries. Index 0, negative indices and anything above 46 fall to the
        // default, sprite 0.
        switch (index) {
            case 1:
                return rotateHorizontal(iconRegistry, 0, 3, controller.sprites, rotation, unRotatedQuad, state);
            case 2:
                return rotateFace(iconRegistry, 3, controller.sprites, unRotatedQuad, state);
            case 3:
                return rotateHorizontal(iconRegistry, 3, 0, controller.sprites, rotation, unRotatedQuad, state);
            case 4:
                // Arguments are upLeft, upRight, downLeft, downRight sprite slots. rotateCorners
                // merges equal neighbours, so this may yield fewer than four pieces.
                return rotateCorners(iconRegistry, 0, 3, 2, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 5:
                return rotateCorners(iconRegistry, 3, 0, 4, 2, controller.sprites, rotation, unRotatedQuad, state);
            case 6:
                return rotateCorners(iconRegistry, 2, 4, 2, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 7:
                return rotateCorners(iconRegistry, 3, 3, 4, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 8:
                return rotateCorners(iconRegistry, 4, 1, 4, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 9:
                return rotateCorners(iconRegistry, 4, 4, 4, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 10:
                return rotateCorners(iconRegistry, 1, 4, 1, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 11:
                return rotateCorners(iconRegistry, 1, 1, 4, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 12:
                return rotateVertical(iconRegistry, 0, 2, controller.sprites, rotation, unRotatedQuad, state);
            case 13:
                return rotateCorners(iconRegistry, 0, 3, 2, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 14:
                return rotateVertical(iconRegistry, 3, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 15:
                return rotateCorners(iconRegistry, 3, 0, 1, 2, controller.sprites, rotation, unRotatedQuad, state);
            case 16:
                return rotateCorners(iconRegistry, 2, 4, 0, 3, controller.sprites, rotation, unRotatedQuad, state);
            case 17:
                return rotateCorners(iconRegistry, 4, 2, 3, 0, controller.sprites, rotation, unRotatedQuad, state);
            case 18:
                return rotateCorners(iconRegistry, 4, 4, 3, 3, controller.sprites, rotation, unRotatedQuad, state);
            case 19:
                return rotateCorners(iconRegistry, 4, 2, 4, 2, controller.sprites, rotation, unRotatedQuad, state);
            case 20:
                return rotateCorners(iconRegistry, 1, 4, 4, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 21:
                return rotateCorners(iconRegistry, 4, 4, 1, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 22:
                return rotateCorners(iconRegistry, 4, 4, 1, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 23:
                return rotateCorners(iconRegistry, 4, 1, 4, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 24:
                return rotateFace(iconRegistry, 2, controller.sprites, unRotatedQuad, state);
            case 25:
                return rotateHorizontal(iconRegistry, 2, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 26:
                return rotateFace(iconRegistry, 1, controller.sprites, unRotatedQuad, state);
            case 27:
                return rotateHorizontal(iconRegistry, 1, 2, controller.sprites, rotation, unRotatedQuad, state);
            case 28:
                return rotateCorners(iconRegistry, 2, 4, 2, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 29:
                return rotateCorners(iconRegistry, 3, 3, 1, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 30:
                return rotateCorners(iconRegistry, 2, 1, 2, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 31:
                return rotateCorners(iconRegistry, 3, 3, 4, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 32:
                return rotateCorners(iconRegistry, 1, 1, 1, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 33:
                return rotateCorners(iconRegistry, 1, 1, 4, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 34:
                return rotateCorners(iconRegistry, 4, 1, 1, 4, controller.sprites, rotation, unRotatedQuad, state);
            case 35:
                return rotateCorners(iconRegistry, 1, 4, 4, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 36:
                return rotateVertical(iconRegistry, 2, 0, controller.sprites, rotation, unRotatedQuad, state);
            case 37:
                return rotateCorners(iconRegistry, 2, 1, 0, 3, controller.sprites, rotation, unRotatedQuad, state);
            case 38:
                return rotateVertical(iconRegistry, 1, 3, controller.sprites, rotation, unRotatedQuad, state);
            case 39:
                return rotateCorners(iconRegistry, 1, 2, 3, 0, controller.sprites, rotation, unRotatedQuad, state);
            case 40:
                return rotateCorners(iconRegistry, 4, 1, 3, 3, controller.sprites, rotation, unRotatedQuad, state);
            case 41:
                return rotateCorners(iconRegistry, 1, 2, 4, 2, controller.sprites, rotation, unRotatedQuad, state);
            case 42:
                return rotateCorners(iconRegistry, 1, 4, 3, 3, controller.sprites, rotation, unRotatedQuad, state);
            case 43:
                return rotateCorners(iconRegistry, 4, 2, 1, 2, controller.sprites, rotation, unRotatedQuad, state);
            case 44:
                return rotateCorners(iconRegistry, 1, 4, 1, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 45:
                return rotateCorners(iconRegistry, 4, 1, 1, 1, controller.sprites, rotation, unRotatedQuad, state);
            case 46:
                return rotateFace(iconRegistry, 4, controller.sprites, unRotatedQuad, state);
            default:
                return rotateFace(iconRegistry, 0, controller.sprites, unRotatedQuad, state);
        }
    }

    /**
     * Rotates the quad horizontally.
     *
     * @param iconRegistry the icon registry
     * @param leftIndex    the left index
     * @param rightIndex   the right index
     * @param rotation     the rotation
     * @param state        the state
     * @return the baked quads
     */
    private static BakedQuad[] rotateHorizontal(IconRegistry iconRegistry, int leftIndex, int rightIndex,
                                                AtlasSprite[] sprites, int rotation, BakedQuad unRotatedQuad, FaceRenderState state) {
        // Two pieces: the left half (u 0..8) and the right half (u 8..16).
        return rotateTwo(iconRegistry, CompassDirection.LEFT, leftIndex, CompassDirection.RIGHT, rightIndex, sprites, rotation,
                unRotatedQuad, state);
    }

    /**
     * Rotates the quad vertically.
     *
     * @param iconRegistry the icon registry
     * @param upIndex      the up index
     * @param downIndex    the down index
     * @param rotation     the rotation
     * @param state        the state
     * @return the baked quads
     */
    private static BakedQuad[] rotateVertical(IconRegistry iconRegistry, int upIndex, int downIndex,
                                              AtlasSprite[] sprites, int rotation, BakedQuad unRotatedQuad, FaceRenderState state) {
        // Two pieces: the top half (v 0..8) and the bottom half (v 8..16).
        return rotateTwo(iconRegistry, CompassDirection.UP, upIndex, CompassDirection.DOWN, downIndex, sprites, rotation, unRotatedQuad, state);
    }

    /**
     * Rotates the quad by corners.
     *
     * @param iconRegistry the icon registry
     * @param upLeft       the up left index
     * @param upRight      the up right index
     * @param downLeft     the down left index
     * @param downRight    the down right index
     * @param rotation     the rotation
     * @param state        the state
     * @return the baked quads
     */
    private static BakedQuad[] rotateCorners(IconRegistry iconRegistry, int upLeft, int upRight, int downLeft, int downRight,
                                             AtlasSprite[] spritePairs, int rotation, BakedQuad unRotatedQuad, FaceRenderState state) {
        // Equal neighbouring slots merge into one larger piece, giving two, three or four pieces.
        // For example, (3,3,4,4) has equal top and bottom pairs and becomes rotateVertical(3,4).
        // (2,4,2,4) has equal left and right columns and becomes rotateHorizontal(2,4). When two
        // values are equal, which of them gets passed makes no difference.
        if (upLeft == upRight)
            return downLeft == downRight ?
                    rotateVertical(iconRegistry, upLeft, downRight, spritePairs, rotation, unRotatedQuad, state) : rotateThree(iconRegistry, CompassDirection.UP, upLeft,
                    CompassDirection.DOWN_LEFT, downLeft, CompassDirection.DOWN_RIGHT,
                    downRight, spritePairs, rotation, unRotatedQuad, state);
        else if (downLeft == downRight) // BL && BR
            return rotateThree(iconRegistry, CompassDirection.UP_LEFT, upLeft,
                    CompassDirection.UP_RIGHT, upRight, CompassDirection.DOWN,
                    downRight, spritePairs, rotation, unRotatedQuad, state);
        else if (upLeft == downLeft) // TL && BL
            return upRight == downRight ?
                    rotateHorizontal(iconRegistry, upLeft, downRight, spritePairs, rotation, unRotatedQuad, state) : rotateThree(iconRegistry, CompassDirection.LEFT, upLeft,
                    CompassDirection.UP_RIGHT, upRight, CompassDirection.DOWN_RIGHT,
                    downRight, spritePairs, rotation, unRotatedQuad, state);
        else
            return upRight == downRight ?
                    rotateThree(iconRegistry, CompassDirection.UP_LEFT, upLeft, CompassDirection.DOWN_LEFT,
                            downLeft, CompassDirection.RIGHT,
                            downRight, spritePairs, rotation, unRotatedQuad, state) :
                    rotateFour(iconRegistry, CompassDirection.UP_LEFT, upLeft,
                            CompassDirection.UP_RIGHT, upRight,
                            CompassDirection.DOWN_LEFT, downLeft,
                            CompassDirection.DOWN_RIGHT, downRight,
                            spritePairs, rotation, unRotatedQuad, state);
    }

    /**
     * Whole-face case: no clipping, and none of the per-direction caching below.
     */
    private static BakedQuad[] rotateFace(IconRegistry iconRegistry, int index,
                                          AtlasSprite[] sprites, BakedQuad unRotatedQuad, FaceRenderState state) {
        return RotationCache.rotate(iconRegistry, sprites[index], unRotatedQuad, state);
    }

    /**
     * Rotates two quads.
     *
     * @param iconRegistry   the icon registry
     * @param dir1     the first direction
     * @param index1   the first index
     * @param dir2     the second direction
     * @param index2   the second index
     * @param rotation the rotation
     * @param state    the state
     * @return the baked quads
     */
    private static BakedQuad[] rotateTwo(IconRegistry iconRegistry, CompassDirection dir1, int index1,
                                         CompassDirection dir2, int index2,
                                         AtlasSprite[] sprites, int rotation, BakedQuad unRotatedQuad, FaceRenderState state) {
        // Both pieces are cut from the same source quad, each clamped to its own region of the
        // sprite.
        return state.wrapPair(rotateForDirection(iconRegistry, sprites[index1], dir1, rotation, unRotatedQuad, state),
                rotateForDirection(iconRegistry, sprites[index2], dir2, rotation, unRotatedQuad, state));
    }

    /**
     * Rotates three quads.
     *
     * @param iconRegistry   the icon registry
     * @param dir1     the first direction
     * @param index1   the first index
     * @param dir2     the second direction
     * @param index2   the second index
     * @param dir3     the third direction
     * @param index3   the third index
     * @param rotation the rotation
     * @param state    the state
     * @return the baked quads
     */
    private static BakedQuad[] rotateThree(IconRegistry iconRegistry, CompassDirection dir1, int index1,
                                           CompassDirection dir2, int index2,
                                           CompassDirection dir3, int index3,
                                           AtlasSprite[] sprites, int rotation, BakedQuad unRotatedQuad, FaceRenderState state) {
        // Each piece is computed independently from the same source quad and then handed to state.
        return state.wrapTriple(rotateForDirection(iconRegistry, sprites[index1], dir1, rotation, unRotatedQuad, state),
                rotateForDirection(iconRegistry, sprites[index2], dir2, rotation, unRotatedQuad, state),
                rotateForDirection(iconRegistry, sprites[index3], dir3, rotation, unRotatedQuad, state));
    }

    /**
     * Rotates four quads.
     *
     * @param iconRegistry   the icon registry
     * @param dir1     the first direction
     * @param index1   the first index
     * @param dir2     the second direction
     * @param index2   the second index
     * @param dir3     the third direction
     * @param index3   the third index
     * @param dir4     the fourth direction
     * @param index4   the fourth index
     * @param rotation the rotation
     * @param state    the state
     * @return the baked quads
     */
    private static BakedQuad[] rotateFour(IconRegistry iconRegistry, CompassDirection dir1, int index1,
                                          CompassDirection dir2, int index2,
                                          CompassDirection dir3, int index3,
                                          CompassDirection dir4, int index4,
                                          AtlasSprite[] sprites, int rotation, BakedQuad unRotatedQuad, FaceRenderState state) {
        // Four quarter-face pieces, one per corner region.
        return state.wrapQuad(rotateForDirection(iconRegistry, sprites[index1], dir1, rotation, unRotatedQuad, state),
                rotateForDirection(iconRegistry, sprites[index2], dir2, rotation, unRotatedQuad, state),
                rotateForDirection(iconRegistry, sprites[index3], dir3, rotation, unRotatedQuad, state),
                rotateForDirection(iconRegistry, sprites[index4], dir4, rotation, unRotatedQuad, state));
    }

    /**
     * Rotates a quad for a given compass direction.
     *
     * @param iconRegistry   the icon registry
     * @param sprite   the sprite
     * @param dir      the direction
     * @param rotation the rotation
     * @param state    the state
     * @return the baked quad
     */
    private static BakedQuad rotateForDirection(IconRegistry iconRegistry, AtlasSprite sprite, CompassDirection dir,
                                                int rotation, BakedQuad unRotatedQuad, FaceRenderState state) {
        // Regions are in sprite units 0..16 as (minU, minV, maxU, maxV). Sides are halves, for
        // example RIGHT is u 8..16 over the full v range. Corners are 8×8 quarters. Every constant
        // has a case, so the default only returns the source quad unchanged.
        switch (dir) {
            case UP:
                return rotateCached(iconRegistry, sprite, dir, 0, 0, 16, 8, rotation, unRotatedQuad, state);
            case UP_RIGHT:
                return rotateCached(iconRegistry, sprite, dir, 8, 0, 16, 8, rotation, unRotatedQuad, state);
            case RIGHT:
                return rotateCached(iconRegistry, sprite, dir, 8, 0, 16, 16, rotation, unRotatedQuad, state);
            case DOWN_RIGHT:
                return rotateCached(iconRegistry, sprite, dir, 8, 8, 16, 16, rotation, unRotatedQuad, state);
            case DOWN:
                return rotateCached(iconRegistry, sprite, dir, 0, 8, 16, 16, rotation, unRotatedQuad, state);
            case DOWN_LEFT:
                return rotateCached(iconRegistry, sprite, dir, 0, 8, 8, 16, rotation, unRotatedQuad, state);
            case LEFT:
                return rotateCached(iconRegistry, sprite, dir, 0, 0, 8, 16, rotation, unRotatedQuad, state);
            case UP_LEFT:
                return rotateCached(iconRegistry, sprite, dir, 0, 0, 8, 8, rotation, unRotatedQuad, state);
            default:
                return unRotatedQuad;
        }
    }

    /**
     * Rotates a quad for a given compass direction and caches the result.
     *
     * @param iconRegistry   the icon registry
     * @param sprite   the sprite
     * @param dir      the direction
     * @param minU     the minimum U
     * @param minV     the minimum V
     * @param maxU     the maximum U
     * @param maxV     the maximum V
     * @param rotation the rotation
     * @param state    the state
     * @return the baked quad
     */
    private static BakedQuad rotateCached(IconRegistry iconRegistry, AtlasSprite sprite, CompassDirection dir,
                                          int minU, int minV, int maxU, int maxV,
                                          int rotation, BakedQuad unRotatedQuad, FaceRenderState state) {
        // Cache layout: sprite index, then direction ordinal, then source quad. If there are no
        // maps, or the sprite index is outside them, the source quad comes back unrotated.
        Map<BakedQuad, BakedQuad>[][] maps = RotationCache.getMaps();

        if (maps == null)
            return unRotatedQuad;

        int spriteIndex = sprite.getIndexInMap();
        if (spriteIndex < 0 || spriteIndex >= maps.length)
            return unRotatedQuad; // Invalid sprite

        // Create the maps if they don't exist
        Map<BakedQuad, BakedQuad>[] mapsLevel1 = maps[spriteIndex];

        if (mapsLevel1 == null) {
            // Created lazily, with one slot per CompassDirection constant, indexed by ordinal.
            mapsLevel1 = new Map[CompassDirection.VALUES.length];
            maps[spriteIndex] = mapsLevel1;
        }

        Map<BakedQuad, BakedQuad> mapsLevel2 = mapsLevel1[dir.ordinal()];
        if (mapsLevel2 == null) {
            // Lookups use reference identity, so only the exact same quad instance hits. Rotation
            // and bounds are not part of the key. A given quad instance is expected to always
            // arrive with the same rotation for a given sprite and direction.
            mapsLevel2 = new IdentityHashMap<>(1);
            mapsLevel1[dir.ordinal()] = mapsLevel2;
        }

        BakedQuad rotated = mapsLevel2.get(unRotatedQuad);
        if (rotated == null) {
            // Computed only on a miss. The stored value is returned on every later call with this
            // quad instance.
            rotated = rotateQuad(iconRegistry, unRotatedQuad, sprite, rotation, minU, minV, maxU, maxV);
            mapsLevel2.put(unRotatedQuad, rotated);
        }

        return rotated;
    }

    /**
     * Rotates a quad.
     *
     * @param iconRegistry   the icon registry
     * @param unRotatedQuad the unrotated quad
     * @param sprite   the sprite
     * @param rotation the rotation
     * @param minU     the minimum U
     * @param minV     the minimum V
     * @param maxU     the maximum U
     * @param maxV     the maximum V
     * @return the baked quad
     */
    private static BakedQuad rotateQuad(IconRegistry iconRegistry, BakedQuad unRotatedQuad, AtlasSprite sprite, int rotation, int minU, int minV, int maxU, int maxV) {
        // Works on a copy, so the source quad, which is also the cache key, keeps its vertex data.
        int[] rotatedVertexData = unRotatedQuad.getVertexData().clone();
        AtlasSprite oldSprite = unRotatedQuad.getSprite();

        for (int vertex = 0; vertex < 4; vertex++)
            rotateVertex(rotatedVertexData, vertex, oldSprite, sprite, rotation, minU, minV, maxU, maxV);
        // The new quad keeps the source tint index and face, and takes the new sprite.
        return new BakedQuad(iconRegistry, rotatedVertexData, unRotatedQuad.getTintIndex(), unRotatedQuad.getFace(), sprite);
    }

    /**
     * Rotates a vertex.
     *
     * @param vertexData the vertex data
     * @param vertex     the vertex index
     * @param oldSprite  the old sprite
     * @param newSprite  the new sprite
     * @param rotation   the rotation
     * @param minU       the minimum U
     * @param minV       the minimum V
     * @param maxU       the maximum U
     * @param maxV       the maximum V
     */
    private static void rotateVertex(int[] vertexData, int vertex, AtlasSprite oldSprite, AtlasSprite newSprite,
                                     int rotation, int minU, int minV, int maxU, int maxV) {
        // The array holds four vertices of equal stride. For example, with 28 ints the stride is 7
        // and vertex 2 starts at 14. Offsets 0..2 hold the position floats and offsets 4..5 hold
        // the texture coordinates.
        int elementOffset = (vertexData.length / 4) * vertex;

        float u = Float.intBitsToFloat(vertexData[elementOffset + 4]);
        float v = Float.intBitsToFloat(vertexData[elementOffset + 4 + 1]);

        // Converts atlas coordinates back to 0..16 units inside the old sprite, so they can be
        // compared with the region bounds.
        double x = oldSprite.getSpriteU16(u);
        double y = oldSprite.getSpriteV16(v);

        float oldU = Float.intBitsToFloat(vertexData[elementOffset]);
        float oldV = Float.intBitsToFloat(vertexData[elementOffset + 1]);
        float oldW = Float.intBitsToFloat(vertexData[elementOffset + 2]);
        float newX, newY;

        // Projects the 3D position onto the face's 2D axes for this rotation value. Values outside
        // 0..5 leave the vertex untouched.
        switch (rotation) {
            case 0:
                newX = oldU;
                newY = 1.0F - oldW;
                break;
            case 1:
                newX = oldU;
                newY = oldW;
                break;
            case 2:
                newX = 1.0F - oldU;
                newY = 1.0F - oldV;
                break;
            case 3:
                newX = oldU;
                newY = 1.0F - oldV;
                break;
            case 4:
                newX = oldW;
                newY = 1.0F - oldV;
                break;
            case 5:
                newX = 1.0F - oldW;
                newY = 1.0F - oldV;
                break;
            default:
                return;
        }

        // Divisor that turns a shift in sprite units into a shift in position. Clamping u from 0
        // to 8 moves the vertex by 8 / 15.968 ≈ 0.501. The geometry shrinks to the region instead
        // of the texture being squeezed.
        float differX = 15.968F;
        float differY = 15.968F;

        // Each bound is checked on its own, so a vertex can be pulled in on both axes.
        if (x < minU) {
            newX = (float) (newX + (minU - x) / differX);
            x = minU;
        }
        if (x > maxU) {
            newX = (float) (newX - (x - maxU) / differX);
            x = maxU;
        }
        if (y < minV) {
            newY = (float) (newY + (minV - y) / differY);
            y = minV;
        }
        if (y > maxV) {
            newY = (float) (newY - (y - maxV) / differY);
            y = maxV;
        }

        // Rotate back
        switch (rotation) {
            // Each case must be the exact inverse of the matching case above. For example,
            // rotation 0 set newY = 1 - oldW, so oldW = 1 - newY. The axis not used by the
            // rotation keeps its original value.
            case 0:
                oldU = newX;
                oldW = 1.0F - newY;
                break;
            case 1:
                oldU = newX;
                oldW = newY;
                break;
            case 2:
                oldU = 1.0F - newX;
                oldV = 1.0F - newY;
                break;
            case 3:
                oldU = newX;
                oldV = 1.0F - newY;
                break;
            case 4:
                oldW = newX;
                oldV = 1.0F - newY;
                break;
            case 5:
                oldW = 1.0F - newX;
                oldV = 1.0F - newY;
                break;
            default:
                return;
        }

        // Texture coordinates are rebuilt in the new sprite from the clamped x and y.
        vertexData[elementOffset + 4] = Float.floatToRawIntBits(newSprite.getInterpolatedU(x));
        vertexData[elementOffset + 4 + 1] = Float.floatToRawIntBits(newSprite.getInterpolatedV(y));

        vertexData[elementOffset] = Float.floatToRawIntBits(oldU);
        vertexData[elementOffset + 1] = Float.floatToRawIntBits(oldV);
        vertexData[elementOffset + 2] = Float.floatToRawIntBits(oldW);
    }
}
