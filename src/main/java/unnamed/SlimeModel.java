/*
 * The constructor picks one of two part sets by the texture offset, and renderBody draws whichever
 * set was built, using rightEye to tell them apart.
 */
package unnamed;

/**
 * Slime: with texture offset 0 the outer translucent cube; with 16 the inner body with eyes and
 * mouth.
 */
public class SlimeModel extends ModelBase {
    private final ModelPart body;
    /**
     * The eyes and mouth stay null for the outer cube and are otherwise set together, so a
     * non-null rightEye means all three exist.
     */
    private ModelPart rightEye;
    private ModelPart leftEye;
    private ModelPart mouth;

    public SlimeModel(GameClient client, int textureOffsetY) {
        // Any positive offset builds the inner body; 0 or a negative value builds the outer cube.
        if (textureOffsetY > 0) {
            this.body = new ModelPart(client, this, 0, textureOffsetY);
            this.body.addBox(-3.0F, 17.0F, -3.0F, 6, 6, 6);
            this.rightEye = new ModelPart(client, this, 32, 0);
            this.rightEye.addBox(-3.25F, 18.0F, -3.5F, 2, 2, 2);
            this.leftEye = new ModelPart(client, this, 32, 4);
            this.leftEye.addBox(1.25F, 18.0F, -3.5F, 2, 2, 2);
            this.mouth = new ModelPart(client, this, 32, 8);
            this.mouth.addBox(0.0F, 21.0F, -3.5F, 1, 1, 1);
        } else {
            this.body = new ModelPart(client, this, 0, textureOffsetY);
            // The outer cube spans 8 units against the inner body's 6, enclosing it by 1 unit on
            // every side.
            this.body.addBox(-4.0F, 16.0F, -4.0F, 8, 8, 8);
        }
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        GlStateManager.translate(0.0F, 0.001F, 0.0F);
        this.body.render(scale);
        if (this.rightEye != null) {
            this.rightEye.render(scale);
            this.leftEye.render(scale);
            this.mouth.render(scale);
        }
    }
}
