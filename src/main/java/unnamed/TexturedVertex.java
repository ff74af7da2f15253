/*
 * Immutable vertex pairing a position with u,v texture coordinates; withTexCoords returns a new
 * vertex that shares the same position object with new coordinates.
 */
package unnamed;

public final class TexturedVertex {
    public final Vec3 position;
    public final float texU;
    public final float texV;

    public TexturedVertex(float posX, float posY, float posZ, float texU, float texV) {
        this(new Vec3(posX, posY, posZ), texU, texV);
    }

    public TexturedVertex withTexCoords(float texU, float texV) {
        return new TexturedVertex(this, texU, texV);
    }

    public TexturedVertex(TexturedVertex vertex, float texU, float texV) {
        this.position = vertex.position;
        this.texU = texU;
        this.texV = texV;
    }

    public TexturedVertex(Vec3 position, float texU, float texV) {
        this.position = position;
        this.texU = texU;
        this.texV = texV;
    }
}
