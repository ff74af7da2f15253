/*
 * Four textured vertices drawn as one quad with a single face normal. The UV constructor maps
 * pixel coordinates into the 0–1 texture range corner by corner; flip reverses the vertex order,
 * which reverses the winding and so the normal draw computes; draw opens the buffer, writes the
 * four vertices scaled and submits them through the tessellator.
 */
package unnamed;

public final class TexturedQuad {

    private final Tessellator tessellator;
    public TexturedVertex[] vertices;

    public TexturedQuad(Tessellator tessellator, TexturedVertex[] vertices) {
        this.tessellator = tessellator;
        this.vertices = vertices;
    }

    public TexturedQuad(Tessellator tessellator, TexturedVertex[] vertices, int u1, int v1, int u2, int v2, float textureWidth, float textureHeight) {
        this(tessellator, vertices);
        float uInset = 0.0F / textureWidth;
        float vInset = 0.0F / textureHeight;
        // Corners take u2,v1 / u1,v1 / u1,v2 / u2,v2 in that order, so the array needs at least
        // four vertices; u1 = 0 and u2 = 8 on a 64-wide texture give u values 0 and 0.125. The new
        // vertices go into the caller's array, since this.vertices is that same array.
        vertices[0] = vertices[0].withTexCoords(u2 / textureWidth - uInset, v1 / textureHeight + vInset);
        vertices[1] = vertices[1].withTexCoords(u1 / textureWidth + uInset, v1 / textureHeight + vInset);
        vertices[2] = vertices[2].withTexCoords(u1 / textureWidth + uInset, v2 / textureHeight - vInset);
        vertices[3] = vertices[3].withTexCoords(u2 / textureWidth - uInset, v2 / textureHeight - vInset);
    }

    public void flip() {
        TexturedVertex[] currentVertices = new TexturedVertex[this.vertices.length];

        for(int i = 0; i < this.vertices.length; ++i) {
            currentVertices[i] = vertices[vertices.length - i - 1];
        }

        vertices = currentVertices;
    }

    public void draw(BufferBuilder buffer, float scale) {
        TexturedVertex[] texturedVertices = vertices;
        Vec3 vertexPos1 = texturedVertices[1].position;
        Vec3 vertexPosOffset1 = vertexPos1.subtract(texturedVertices[0].position);
        Vec3 vertexPosOffset2 = vertexPos1.subtract(texturedVertices[2].position);
        // The normal is the normalized cross product of (v1 - v2) and (v1 - v0), so it depends on
        // vertex order.
        Vec3 newVertexPos = vertexPosOffset2.cross(vertexPosOffset1).normalize();
        float newVertexX = (float) newVertexPos.x;
        float newVertexY = (float) newVertexPos.y;
        float newVertexZ = (float) newVertexPos.z;

        if (CollectionUtil.useAltVertexFormat()) {
            buffer.begin(7, VertexFormats2.defaultFormat);
        } else {
            buffer.begin(7, VertexFormats.terrainFormat);
        }

        // Only the first four vertices are written, whatever the array length.
        for(int i = 0; i < 4; ++i) {
            TexturedVertex texturedVertex1 = texturedVertices[i];
            Vec3 vertexPos2 = texturedVertex1.position;
            buffer.pos(vertexPos2.x * scale, vertexPos2.y * scale, vertexPos2.z * scale).tex(texturedVertex1.texU, texturedVertex1.texV).normal(newVertexX, newVertexY, newVertexZ).endVertex();
        }

        tessellator.draw();
    }
}
