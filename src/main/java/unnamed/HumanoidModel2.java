/*
 * Player model that adds a second, slightly larger copy of each limb and the body on top of the
 * base humanoid model, and rebuilds both arms for slim or wide skins. setAngles lets the base pose
 * the limbs and then copies each pose onto its outer layer; renderBody draws the base parts first
 * and then the outer layers under the same child or sneak transform. The constructor's texture
 * offsets fit a 64 by 64 skin.
 */
package unnamed;

/**
 * The player model: the humanoid model plus the second skin layer (jacket, sleeves, trouser legs),
 * with slim arms for the slim skin.
 */
public class HumanoidModel2 extends PlayerModel {
    public ModelPart leftSleeve;
    public ModelPart rightSleeve;
    public ModelPart leftLeg2;
    public ModelPart rightLeg2;
    public ModelPart jacket;

    public HumanoidModel2(GameClient client, float modelSize, boolean smallArms) {
        super(client, modelSize, 0.0F, 64, 64);
        // Slim arms are 3 wide instead of 4 and pivot 0.5 lower.
        int armWidth = smallArms ? 3 : 4;
        float armY = smallArms ? 2.5F : 2.0F;
        this.leftArm = new ModelPart(client, this, 32, 48);
        this.leftArm.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, modelSize);
        this.leftArm.setRotationPoint(5.0F, armY, 0.0F);
        this.rightArm = new ModelPart(client, this, 40, 16);
        // The right arm box starts at 1 - width, so it grows outward on -x: width 4 spans -3 to 1
        // and width 3 spans -2 to 1. The left arm always starts at -1.
        this.rightArm.addBox(-armWidth + 1.0F, -2.0F, -2.0F, armWidth, 12, 4, modelSize);
        this.rightArm.setRotationPoint(-5.0F, armY, 0.0F);
        this.leftSleeve = new ModelPart(client, this, 48, 48);
        // Each outer layer is 0.25 larger than the part it covers, so it is drawn just outside it.
        this.leftSleeve.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, modelSize + 0.25F);
        this.leftSleeve.setRotationPoint(5.0F, armY, 0.0F);
        this.rightSleeve = new ModelPart(client, this, 40, 32);
        this.rightSleeve.addBox(-armWidth + 1.0F, -2.0F, -2.0F, armWidth, 12, 4, modelSize + 0.25F);
        this.rightSleeve.setRotationPoint(-5.0F, armY, 0.0F);
        this.leftLeg = new ModelPart(client, this, 16, 48);
        this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        this.leftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
        this.leftLeg2 = new ModelPart(client, this, 0, 48);
        this.leftLeg2.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
        this.leftLeg2.setRotationPoint(1.9F, 12.0F, 0.0F);
        this.rightLeg2 = new ModelPart(client, this, 0, 32);
        this.rightLeg2.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
        this.rightLeg2.setRotationPoint(-1.9F, 12.0F, 0.0F);
        this.jacket = new ModelPart(client, this, 16, 32);
        this.jacket.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize + 0.25F);
        this.jacket.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.renderBody(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GlStateManager.pushMatrix();
        // Children are halved and then moved down by 24 * scale, so the outer layers line up with
        // the smaller body.
        if (this.isChild) {
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        } else if (entity.isSneaking()) {
            GlStateManager.translate(0.0F, 0.2F, 0.0F);
        }
        this.leftLeg2.render(scale);
        this.rightLeg2.render(scale);
        this.leftSleeve.render(scale);
        this.rightSleeve.render(scale);
        this.jacket.render(scale);
        GlStateManager.popMatrix();
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        // Copying happens after the base poses the limbs; copying first would leave the outer
        // layers one pose behind.
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.leftLeg2.copyFrom(this.leftLeg);
        this.rightLeg2.copyFrom(this.rightLeg);
        this.leftSleeve.copyFrom(this.leftArm);
        this.rightSleeve.copyFrom(this.rightArm);
        this.jacket.copyFrom(this.body);
    }

    /**
     * Covers both the base parts and the outer layers, unlike the slot-based visibility the armour
     * layer sets.
     */
    public void setAllVisible(boolean visible) {
        this.head.showModel = visible;
        this.headwear.showModel = visible;
        this.body.showModel = visible;
        this.rightArm.showModel = visible;
        this.leftArm.showModel = visible;
        this.rightLeg.showModel = visible;
        this.leftLeg.showModel = visible;
        this.leftSleeve.showModel = visible;
        this.rightSleeve.showModel = visible;
        this.leftLeg2.showModel = visible;
        this.rightLeg2.showModel = visible;
        this.jacket.showModel = visible;
    }
}
