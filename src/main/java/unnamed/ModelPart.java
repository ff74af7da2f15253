/*
 * Builds each box of a part as six textured quads. To draw, it moves the GL matrix to the part's
 * rotation point, turns it, draws the quads, and renders the children inside that same transform.
 * addBox reads the texture offset, texture size and mirror at the moment it is called, so set them
 * before the boxes they apply to. A part registers itself with its model on construction. render
 * and postRender change the current GlStateManager matrix that the caller has set up.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One movable part of an entity model: boxes around a rotation point, and child parts that follow
 * its rotation. Angles are radians, positions pixels (1/16 block, applied through render's scale).
 */
public class ModelPart {
    public float textureWidth;
    public float textureHeight;
    private int textureOffsetX;
    private int textureOffsetY;
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    public boolean mirror;
    /**
     * render and postRender skip the part, children included, when isHidden is set or showModel is
     * cleared.
     */
    public boolean showModel = true;
    public boolean isHidden;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public final String boxName;
    public final List<TexturedQuad[]> cubeList = new ArrayList<>();
    /**
     * Stays null until the first addChild.
     */
    public List<ModelPart> childModels;
    private final Tessellator tessellator;

    /**
     * The texture size starts at 64x32 and is replaced by the model's size when a model is given.
     * A null model leaves the part unregistered.
     */
    public ModelPart(GameClient client, ModelBase model, String boxName) {
        this.tessellator = client.tessellator;
        this.textureWidth = 64.0F;
        this.textureHeight = 32.0F;
        this.boxName = boxName;
        if (model != null) {
            this.textureWidth = model.textureWidth;
            this.textureHeight = model.textureHeight;
            model.boxList.add(this);
        }
    }

    public ModelPart(GameClient client, ModelBase model) {
        this(client, model, (String) null);
    }

    public ModelPart(GameClient client, ModelBase model, int texOffX, int texOffY) {
        this(client, model);
        this.setTextureOffset(texOffX, texOffY);
    }

    public void addChild(ModelPart child) {
        if (this.childModels == null) {
            this.childModels = new ArrayList<>();
        }
        this.childModels.add(child);
    }

    /**
     * Returns this so that setTextureOffset(...).addBox(...) can be chained. The offset applies
     * only to boxes added after this call.
     */
    public ModelPart setTextureOffset(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    /**
     * Each quad receives the texture size when it is created, so this change affects only boxes
     * added later.
     */
    public ModelPart setTextureSize(int width, int height) {
        this.textureWidth = (float) width;
        this.textureHeight = (float) height;
        return this;
    }

    public ModelPart addBox(float x, float y, float z, int width, int height, int depth) {
        return this.addBox(x, y, z, width, height, depth, 0.0F);
    }

    /**
     * Adds a box of width x height x depth pixels at (x, y, z), grown by delta on every side; its
     * six faces take their UVs from the part's texture offset in the usual unwrapped box layout.
     */
    public ModelPart addBox(float x, float y, float z, int width, int height, int depth, float delta) {
        int u = this.textureOffsetX;
        int v = this.textureOffsetY;
        // x2 is computed before x shrinks, so delta grows both sides. For example, x -4 with width
        // 8 and delta 0.5 spans -4.5 to 4.5.
        float x2 = x + width + delta;
        float y2 = y + height + delta;
        float z2 = z + depth + delta;
        x -= delta;
        y -= delta;
        z -= delta;
        // Mirroring swaps the x extents, so the faces are built reversed; the quads are flipped
        // further down to match.
        if (this.mirror) {
            float t = x2;
            x2 = x;
            x = t;
        }
        TexturedVertex v7 = new TexturedVertex(x, y, z, 0.0F, 0.0F);
        TexturedVertex v0 = new TexturedVertex(x2, y, z, 0.0F, 8.0F);
        TexturedVertex v1 = new TexturedVertex(x2, y2, z, 8.0F, 8.0F);
        TexturedVertex v2 = new TexturedVertex(x, y2, z, 8.0F, 0.0F);
        TexturedVertex v3 = new TexturedVertex(x, y, z2, 0.0F, 0.0F);
        TexturedVertex v4 = new TexturedVertex(x2, y, z2, 0.0F, 8.0F);
        TexturedVertex v5 = new TexturedVertex(x2, y2, z2, 8.0F, 8.0F);
        TexturedVertex v6 = new TexturedVertex(x, y2, z2, 8.0F, 0.0F);
        float tw = this.textureWidth;
        float th = this.textureHeight;
        TexturedQuad[] quads = new TexturedQuad[6];
        // The faces come in the order +x, -x, -y, +y, -z, +z. Together they use a texture area
        // 2*(depth+width) wide and depth+height tall, starting at (u, v); the biped head's 8x10x8
        // box at (0, 0) covers 32 by 18 pixels. On the +y face, v runs from v + depth back to v.
        quads[0] = new TexturedQuad(tessellator, new TexturedVertex[] {v4, v0, v1, v5}, u + depth + width, v + depth, u + depth + width + depth, v + depth + height, tw, th);
        quads[1] = new TexturedQuad(tessellator, new TexturedVertex[] {v7, v3, v6, v2}, u, v + depth, u + depth, v + depth + height, tw, th);
        quads[2] = new TexturedQuad(tessellator, new TexturedVertex[] {v4, v3, v7, v0}, u + depth, v, u + depth + width, v + depth, tw, th);
        quads[3] = new TexturedQuad(tessellator, new TexturedVertex[] {v1, v2, v6, v5}, u + depth + width, v + depth, u + depth + width + width, v, tw, th);
        quads[4] = new TexturedQuad(tessellator, new TexturedVertex[] {v0, v7, v2, v1}, u + depth, v + depth, u + depth + width, v + depth + height, tw, th);
        quads[5] = new TexturedQuad(tessellator, new TexturedVertex[] {v3, v4, v5, v6}, u + depth + width + depth, v + depth, u + depth + width + depth + width, v + depth + height, tw, th);
        if (this.mirror) {
            for (TexturedQuad quad : quads) {
                quad.flip();
            }
        }
        this.cubeList.add(quads);
        return this;
    }

    public void setRotationPoint(float x, float y, float z) {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    public void render(float scale) {
        if (this.isHidden || !this.showModel) {
            return;
        }
        // The offsets are applied unscaled, unlike the rotation point.
        GlStateManager.translate(this.offsetX, this.offsetY, this.offsetZ);
        boolean rotated = this.rotateAngleX != 0.0F || this.rotateAngleY != 0.0F || this.rotateAngleZ != 0.0F;
        boolean moved = this.rotationPointX != 0.0F || this.rotationPointY != 0.0F || this.rotationPointZ != 0.0F;
        // Only a rotation needs a saved matrix. A plain move is undone by the reverse translate
        // below, which saves a push and a pop.
        if (rotated) {
            GlStateManager.pushMatrix();
        }
        if (moved || rotated) {
            // For example, scale 0.0625 turns a rotation point of 12 into 0.75.
            GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
        }
        this.rotate();
        this.draw(scale);
        // Children render after this part's rotate, so they inherit both its position and its
        // turn.
        if (this.childModels != null) {
            for (ModelPart child : this.childModels) {
                child.render(scale);
            }
        }
        if (rotated) {
            GlStateManager.popMatrix();
        } else if (moved) {
            GlStateManager.translate(-this.rotationPointX * scale, -this.rotationPointY * scale, -this.rotationPointZ * scale);
        }
        GlStateManager.translate(-this.offsetX, -this.offsetY, -this.offsetZ);
    }

    /**
     * Moves and turns the current matrix to this part, leaving it there (held items attach to an
     * arm this way).
     */
    public void postRender(float scale) {
        if (this.isHidden || !this.showModel) {
            return;
        }
        // Nothing is pushed or undone here and the offsets are ignored, so the caller must save
        // and restore the matrix around this call.
        GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
        this.rotate();
    }

    private void rotate() {
        // Rotations are applied in Z, Y, X order. The radians are converted to degrees, and zero
        // angles are skipped.
        if (this.rotateAngleZ != 0.0F) {
            GlStateManager.rotate(this.rotateAngleZ * (180F / (float) Math.PI), 0.0F, 0.0F, 1.0F);
        }
        if (this.rotateAngleY != 0.0F) {
            GlStateManager.rotate(this.rotateAngleY * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
        }
        if (this.rotateAngleX != 0.0F) {
            GlStateManager.rotate(this.rotateAngleX * (180F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
        }
    }

    private void draw(float scale) {
        // Every box goes through the tessellator's shared buffer, and each quad is drawn with the
        // same scale.
        BufferBuilder buffer = this.tessellator.getBuffer();
        for (TexturedQuad[] box : this.cubeList) {
            for (TexturedQuad quad : box) {
                quad.draw(buffer, scale);
            }
        }
    }

    /**
     * Takes the angles and rotation point of another part, so an overlay part follows it.
     */
    public void copyFrom(ModelPart other) {
        // Offsets, mirror and visibility are not copied.
        this.rotateAngleX = other.rotateAngleX;
        this.rotateAngleY = other.rotateAngleY;
        this.rotateAngleZ = other.rotateAngleZ;
        this.rotationPointX = other.rotationPointX;
        this.rotationPointY = other.rotationPointY;
        this.rotationPointZ = other.rotationPointZ;
    }
}
