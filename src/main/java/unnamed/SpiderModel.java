/*
 * Builds a spider from head, neck, body and eight leg parts, then poses and draws them. renderBody
 * always calls setAngles first, so every draw uses angles computed for the current frame.
 * setAngles converts head yaw and pitch from degrees to radians and gives each leg a resting angle
 * plus a walking swing scaled by limbSwingAmount, so legs rest when that amount is 0.
 */
package unnamed;

/**
 * Spider: head, neck, abdomen and eight legs that scuttle in alternating pairs. Living renderers
 * treat this model specially (see LivingEntityRenderer).
 */
public class SpiderModel extends ModelBase {
    public ModelPart head;
    public ModelPart neck;
    public ModelPart body;
    public final ModelPart[] legs = new ModelPart[8];

    public SpiderModel(GameClient client) {
        this.head = new ModelPart(client, this, 32, 4);
        this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, 0.0F);
        this.head.setRotationPoint(0.0F, 15.0F, -3.0F);
        this.neck = new ModelPart(client, this, 0, 0);
        this.neck.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, 0.0F);
        this.neck.setRotationPoint(0.0F, 15.0F, 0.0F);
        this.body = new ModelPart(client, this, 0, 12);
        this.body.addBox(-5.0F, -4.0F, -6.0F, 10, 8, 12, 0.0F);
        this.body.setRotationPoint(0.0F, 15.0F, 9.0F);
        for (int i = 0; i < 8; ++i) {
            this.legs[i] = new ModelPart(client, this, 18, 0);
            // Even indices are right legs, whose box runs from x -15 to 1 around a pivot at x -4;
            // odd legs mirror it at x 4. The pairs sit at z 2, 1, 0 and -1.
            boolean right = i % 2 == 0;
            this.legs[i].addBox(right ? -15.0F : -1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
            this.legs[i].setRotationPoint(right ? -4.0F : 4.0F, 15.0F, 2.0F - (float) (i / 2));
        }
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.neck.render(scale);
        this.body.render(scale);
        for (ModelPart leg : this.legs) {
            leg.render(scale);
        }
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        this.head.rotateAngleY = netHeadYaw * 0.017453292F;
        this.head.rotateAngleX = headPitch * 0.017453292F;
        for (int i = 0; i < 8; ++i) {
            int pair = i / 2;
            float side = i % 2 == 0 ? 1.0F : -1.0F;
            // Resting spread: front and back pairs splay, middle pairs stay flatter.
            float restY = (pair - 1.5F) * 0.3926991F;
            float restZ = (pair == 0 || pair == 3) ? 0.7853982F : 0.58119464F;
            // The phases are 0, π, π/2 and 3π/2 for pairs 0 to 3, so neighbouring pairs swing out
            // of step.
            float phase = (pair % 2 == 0 ? 0.0F : (float) Math.PI) + (pair / 2) * (float) Math.PI * 0.5F;
            float swingY = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + phase) * 0.4F) * limbSwingAmount;
            float swingZ = Math.abs(MathHelper.sin(limbSwing * 0.6662F + phase) * 0.4F) * limbSwingAmount;
            // side mirrors the left legs: at rest, pair 0's right leg gets Y -0.589 and Z -0.785,
            // and its left leg gets 0.589 and 0.785.
            this.legs[i].rotateAngleY = side * (restY + swingY);
            this.legs[i].rotateAngleZ = side * -(restZ + swingZ);
        }
    }
}
