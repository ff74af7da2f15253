/*
 * Gives each vertex of a face its U and V from the two stored corners. Rotation works by changing
 * which corner each vertex takes.
 */
package unnamed;

import dev.xdark.clientapi.renderer.block.model.BlockFaceUV;

/**
 * The texture rectangle of a model face in sprite pixels (0..16: u1, v1, u2, v2) and its rotation
 * in degrees (0, 90, 180, 270).
 */
public class ModelFaceUV implements BlockFaceUV {
    public float[] uvs;
    public final int rotation;

    public ModelFaceUV(float[] uvs, int rotation) {
        this.uvs = uvs;
        this.rotation = rotation;
    }

    /** U of the face's vertex (0..3, counter-clockwise from the top left), after the rotation. */
    public float getVertexU(int vertex) {
        // After the shift, index 0 takes (u1, v1), 1 takes (u1, v2), 2 takes (u2, v2) and 3 takes
        // (u2, v1).
        int i = this.shift(vertex);
        return this.uvs[i != 0 && i != 1 ? 2 : 0];
    }

    public float getVertexV(int vertex) {
        int i = this.shift(vertex);
        return this.uvs[i != 0 && i != 3 ? 3 : 1];
    }

    /**
     * With rotation 90, vertex 0 moves to corner 1 and vertex 3 wraps to corner 0. The division
     * truncates, so only whole quarter turns have an effect.
     */
    private int shift(int vertex) {
        return (vertex + this.rotation / 90) % 4;
    }
}
