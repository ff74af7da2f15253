/*
 * Builds a bed model on a 64 by 64 texture from two 16 by 16 by 6 boxes and four leg cubes 3 units
 * on a side, and draws it either whole or one half at a time. setVisibility picks the half through
 * each part's showModel flag, and renderShield renders every part at scale 0.0625.
 */
package unnamed;

/**
 * The bed: head and foot mattress halves with two legs each, drawn one half at a time.
 */
public class BedModel extends ModelBase {
    /** Bumped when the layout of the bed texture changes; the renderer rebuilds on a mismatch. */
    private static final int TEXTURE_VERSION = 1;
    public ModelPart headPiece;
    public ModelPart footPiece;
    public ModelPart[] legs = new ModelPart[4];

    public BedModel(GameClient client) {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.headPiece = new ModelPart(client, this, 0, 0);
        this.headPiece.addBox(0.0F, 0.0F, 0.0F, 16, 16, 6, 0.0F);
        this.footPiece = new ModelPart(client, this, 0, 22);
        this.footPiece.addBox(0.0F, 0.0F, 0.0F, 16, 16, 6, 0.0F);
        // Leg textures sit in column 50, 6 rows apart.
        this.legs[0] = new ModelPart(client, this, 50, 0);
        this.legs[1] = new ModelPart(client, this, 50, 6);
        this.legs[2] = new ModelPart(client, this, 50, 12);
        this.legs[3] = new ModelPart(client, this, 50, 18);
        // All four legs get a quarter turn about X, and their Z angles are 0, 90, 270 and 180
        // degrees, paired with box offsets of 0 or -16 on x and z.
        this.legs[0].addBox(0.0F, 6.0F, -16.0F, 3, 3, 3);
        this.legs[1].addBox(0.0F, 6.0F, 0.0F, 3, 3, 3);
        this.legs[2].addBox(-16.0F, 6.0F, -16.0F, 3, 3, 3);
        this.legs[3].addBox(-16.0F, 6.0F, 0.0F, 3, 3, 3);
        this.legs[0].rotateAngleX = ((float) Math.PI / 2F);
        this.legs[1].rotateAngleX = ((float) Math.PI / 2F);
        this.legs[2].rotateAngleX = ((float) Math.PI / 2F);
        this.legs[3].rotateAngleX = ((float) Math.PI / 2F);
        this.legs[0].rotateAngleZ = 0.0F;
        this.legs[1].rotateAngleZ = ((float) Math.PI / 2F);
        this.legs[2].rotateAngleZ = ((float) Math.PI * 3F / 2F);
        this.legs[3].rotateAngleZ = (float) Math.PI;
    }

    public int getTextureSize() {
        return TEXTURE_VERSION;
    }

    public void renderShield() {
        // 0.0625 is 1/16, so the 16-unit mattress width renders as 1.0.
        this.headPiece.render(0.0625F);
        this.footPiece.render(0.0625F);
        for (ModelPart leg : this.legs) {
            leg.render(0.0625F);
        }
    }

    /**
     * Shows only the parts of one half: the head piece and its legs, or the foot piece and its legs.
     */
    public void setVisibility(boolean headPart) {
        this.headPiece.showModel = headPart;
        this.footPiece.showModel = !headPart;
        // Legs 1 and 3 go with the head piece, and legs 0 and 2 with the foot piece.
        this.legs[0].showModel = !headPart;
        this.legs[1].showModel = headPart;
        this.legs[2].showModel = !headPart;
        this.legs[3].showModel = headPart;
    }
}
