/*
 * The constructor builds seven segments from the size and texture tables and records each
 * segment's z, so the three plates can sit on segments 2, 4 and 1. Each frame renderBody calls
 * setAngles, which sets every segment's yaw and x shift from ageInTicks and copies those values
 * onto the plates; then all ten parts are drawn.
 */
package unnamed;

/**
 * Silverfish: seven body segments of decreasing size that wiggle side to side, with three shell
 * plates on top.
 */
public class SilverfishModel extends ModelBase {
    /**
     * Width, height and depth of each segment, in the same order as SEGMENT_UVS and the seven-slot
     * arrays.
     */
    private static final int[][] SEGMENT_SIZES = {{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3}, {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
    private static final int[][] SEGMENT_UVS = {{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22}, {11, 0}, {13, 4}};
    private final ModelPart[] bodyParts = new ModelPart[7];
    private final ModelPart[] wingParts = new ModelPart[3];
    private final float[] zPlacement = new float[7];

    public SilverfishModel(GameClient client) {
        float z = -3.5F;
        for (int i = 0; i < this.bodyParts.length; ++i) {
            this.bodyParts[i] = new ModelPart(client, this, SEGMENT_UVS[i][0], SEGMENT_UVS[i][1]);
            this.bodyParts[i].addBox((float) SEGMENT_SIZES[i][0] * -0.5F, 0.0F, (float) SEGMENT_SIZES[i][2] * -0.5F, SEGMENT_SIZES[i][0], SEGMENT_SIZES[i][1], SEGMENT_SIZES[i][2]);
            // The rotation point's y is 24 minus the height, so every segment's bottom lines up at
            // y 24; segment 2, with height 4, sits at y 20.
            this.bodyParts[i].setRotationPoint(0.0F, (float) (24 - SEGMENT_SIZES[i][1]), z);
            this.zPlacement[i] = z;
            if (i < this.bodyParts.length - 1) {
                // The step is half this depth plus half the next one, so segments touch end to
                // end: from -3.5, segment 1 sits at -1.5 and segment 2 at 1.0.
                z += (float) (SEGMENT_SIZES[i][2] + SEGMENT_SIZES[i + 1][2]) * 0.5F;
            }
        }
        this.wingParts[0] = new ModelPart(client, this, 20, 0);
        this.wingParts[0].addBox(-5.0F, 0.0F, (float) SEGMENT_SIZES[2][2] * -0.5F, 10, 8, SEGMENT_SIZES[2][2]);
        this.wingParts[0].setRotationPoint(0.0F, 16.0F, this.zPlacement[2]);
        this.wingParts[1] = new ModelPart(client, this, 20, 11);
        this.wingParts[1].addBox(-3.0F, 0.0F, (float) SEGMENT_SIZES[4][2] * -0.5F, 6, 4, SEGMENT_SIZES[4][2]);
        this.wingParts[1].setRotationPoint(0.0F, 20.0F, this.zPlacement[4]);
        this.wingParts[2] = new ModelPart(client, this, 20, 18);
        this.wingParts[2].addBox(-3.0F, 0.0F, (float) SEGMENT_SIZES[4][2] * -0.5F, 6, 5, SEGMENT_SIZES[1][2]);
        this.wingParts[2].setRotationPoint(0.0F, 19.0F, this.zPlacement[1]);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        for (ModelPart part : this.bodyParts) {
            part.render(scale);
        }
        for (ModelPart part : this.wingParts) {
            part.render(scale);
        }
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        // Each segment lags the one in front by a fixed phase, so a wave runs down the body.
        for (int i = 0; i < this.bodyParts.length; ++i) {
            // The amplitude is PI*0.05 times (1 + |i-2|), so segment 2 swings least and segment 6
            // swings five times as much.
            this.bodyParts[i].rotateAngleY = MathHelper.cos(ageInTicks * 0.9F + (float) i * 0.15F * (float) Math.PI) * (float) Math.PI * 0.05F * (float) (1 + Math.abs(i - 2));
            // The x shift uses the sine of the same phase scaled by |i-2|, so segment 2 never
            // moves sideways.
            this.bodyParts[i].rotationPointX = MathHelper.sin(ageInTicks * 0.9F + (float) i * 0.15F * (float) Math.PI) * (float) Math.PI * 0.2F * (float) Math.abs(i - 2);
        }
        // Plate 0 copies only the yaw, since segment 2's x shift is always 0.
        this.wingParts[0].rotateAngleY = this.bodyParts[2].rotateAngleY;
        this.wingParts[1].rotateAngleY = this.bodyParts[4].rotateAngleY;
        this.wingParts[1].rotationPointX = this.bodyParts[4].rotationPointX;
        this.wingParts[2].rotateAngleY = this.bodyParts[1].rotateAngleY;
        this.wingParts[2].rotationPointX = this.bodyParts[1].rotationPointX;
    }
}
