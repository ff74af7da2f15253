/*
 * Draws the fleece as a layer over the sheep's sheared model. Unless the sheep is sheared or
 * invisible, it binds the fur texture, sets the GL colour to the sheep's tint and copies the child
 * flag from the renderer's model. It then poses and renders its own slightly larger wool model.
 * The wool model repeats the sheep model's eating pose, so the fleece head moves with the sheep's
 * head.
 */
package unnamed;

/**
 * The fleece of an unsheared sheep, tinted with its colour.
 */
public class SheepWoolLayer implements LayerRenderer<EntityLivingBase2> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/sheep/sheep_fur.png");
    private final SheepRenderer renderer;
    private final SheepWoolModel model;

    public SheepWoolLayer(SheepRenderer renderer) {
        this.renderer = renderer;
        this.model = new SheepWoolModel(GameClient.getInstance());
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        Sheep sheep = (Sheep) entity;
        if (sheep.isSheared() || sheep.isInvisible()) {
            return;
        }
        this.renderer.bindTexture(TEXTURE);
        float[] tint = Sheep.getTint(sheep.getColor());
        // Only the first three tint values are used, as red, green and blue.
        GlStateManager.color(tint[0], tint[1], tint[2]);
        // Keeps the wool model's isChild in step with the renderer's model before drawing, so both
        // are drawn the same way.
        this.model.isChild = this.renderer.getModel().isChild;
        // renderItem stores this frame's eating pose in the wool model before renderBody draws it.
        this.model.renderItem(entity, limbSwing, limbSwingAmount, partialTicks);
        this.model.renderBody(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }

    /** The fleece: the sheep's head and body boxes grown around the sheared model. */
    private static final class SheepWoolModel extends QuadrupedModel {
        private float headRotationAngleX;

        SheepWoolModel(GameClient client) {
            super(client, 12, 0.0F);
            this.head = new ModelPart(client, this, 0, 0);
            // The head box is 6 deep instead of the sheep head's 8, and it is grown by 0.6; the
            // body matches the sheep body's box, grown by 1.75.
            this.head.addBox(-3.0F, -4.0F, -4.0F, 6, 6, 6, 0.6F);
            this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
            this.body = new ModelPart(client, this, 28, 8);
            this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 1.75F);
            this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
            // Each leg's boxes are replaced by one 4x6x4 box grown by 0.5, taken from texture
            // offset (0, 16).
            ModelPart[] legs = {this.backRightLeg, this.backLeftLeg, this.frontRightLeg, this.frontLeftLeg};
            for (ModelPart leg : legs) {
                leg.cubeList.clear();
                leg.setTextureOffset(0, 16).addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, 0.5F);
            }
        }

        @Override
        public void renderItem(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
            Sheep sheep = (Sheep) entity;
            // Same eating pose as SheepModel, so the fleece head lines up with the sheep's head.
            this.head.rotationPointY = 6.0F + sheep.getEatAnimation(partialTicks) * 9.0F;
            this.headRotationAngleX = sheep.getHeadEatAngle(partialTicks);
        }

        @Override
        public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
            super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
            this.head.rotateAngleX = this.headRotationAngleX;
        }
    }
}
