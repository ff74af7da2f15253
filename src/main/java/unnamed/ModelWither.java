/*
 * Model of three body parts and three heads: a horizontal bar, a column carrying three cross
 * boxes, a third box kept at the column's far end, one large head and two smaller side heads.
 * renderBody poses the parts through setAngles and then draws all heads before the body parts.
 * setAngles animates the column and third box from age and aims the large head from the view
 * angles, while renderItem aims the two side heads from per-head yaw and pitch kept by the entity.
 */
package unnamed;

public final class ModelWither extends ModelBase {
    public final ModelPart[] bodyParts;
    public final ModelPart[] headParts;

    public ModelWither(GameClient client, float scale) {
        textureWidth = 64;
        textureHeight = 64;
        bodyParts = new ModelPart[3];
        bodyParts[0] = new ModelPart(client, this, 0, 16);
        bodyParts[0].addBox(-10.0F, 3.9F, -0.5F, 20, 3, 3, scale);
        bodyParts[1] = (new ModelPart(client, this)).setTextureSize(textureWidth, textureHeight);
        bodyParts[1].setRotationPoint(-2.0F, 6.9F, -0.5F);
        bodyParts[1].setTextureOffset(0, 22).addBox(0.0F, 0.0F, 0.0F, 3, 10, 3, scale);
        bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 1.5F, 0.5F, 11, 2, 2, scale);
        bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 4.0F, 0.5F, 11, 2, 2, scale);
        bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 6.5F, 0.5F, 11, 2, 2, scale);
        bodyParts[2] = new ModelPart(client, this, 12, 22);
        bodyParts[2].addBox(0.0F, 0.0F, 0.0F, 3, 6, 3, scale);
        headParts = new ModelPart[3];
        headParts[0] = new ModelPart(client, this, 0, 0);
        headParts[0].addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8, scale);
        headParts[1] = new ModelPart(client, this, 32, 0);
        headParts[1].addBox(-4.0F, -4.0F, -4.0F, 6, 6, 6, scale);
        headParts[1].rotationPointX = -8.0F;
        headParts[1].rotationPointY = 4.0F;
        headParts[2] = new ModelPart(client, this, 32, 0);
        headParts[2].addBox(-4.0F, -4.0F, -4.0F, 6, 6, 6, scale);
        headParts[2].rotationPointX = 10.0F;
        headParts[2].rotationPointY = 4.0F;
    }

    @Override
    public void renderBody(Entity2 entityIn, float limbSwingAmount, float limbSwing, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwingAmount, limbSwing, ageInTicks, netHeadYaw, headPitch, scale, entityIn);

        for (ModelPart headPart : this.headParts) {
            headPart.render(scale);
        }

        for (ModelPart bodyPart : this.bodyParts) {
            bodyPart.render(scale);
        }
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entityIn) {
        float wave = MathHelper.cos(ageInTicks * 0.1F);
        // wave runs from -1 to 1, so the column's angle swings between 0.015π and 0.115π.
        bodyParts[1].rotateAngleX = (0.065F + 0.05F * wave) * (float) Math.PI;
        // The third box is placed 10 units along the column's rotated axis, the column box's
        // height, so it stays at that box's far end as the angle changes; at angle 0 it would sit
        // at y 16.9, z -0.5.
        bodyParts[2].setRotationPoint(-2.0F, 6.9F + MathHelper.cos(bodyParts[1].rotateAngleX) * 10.0F,
                -0.5F + MathHelper.sin(bodyParts[1].rotateAngleX) * 10.0F);
        bodyParts[2].rotateAngleX = (0.265F + 0.1F * wave) * (float) Math.PI;
        headParts[0].rotateAngleY = netHeadYaw * 0.017453292F;
        headParts[0].rotateAngleX = headPitch * 0.017453292F;
    }

    @Override
    public void renderItem(EntityLivingBase2 entityIn, float limbSwing, float limbSwingAmount, float partialTicks) {
        WitherBoss entitywither = (WitherBoss)entityIn;

        for (int i = 1; i < 3; ++i) {
            // Side head i reads the entity's head index i - 1, and its yaw is taken relative to
            // renderYawOffset before the degrees-to-radians conversion.
            this.headParts[i].rotateAngleY = (entitywither.getHeadYaw(i - 1) - entityIn.renderYawOffset) * 0.017453292F;
            this.headParts[i].rotateAngleX = entitywither.getHeadPitch(i - 1) * 0.017453292F;
        }
    }
}
