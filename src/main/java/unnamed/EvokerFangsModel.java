/*
 * Builds a three-part model of a body box and two wing boxes. renderBody turns limbSwing into a
 * closing angle for the wings and one shared height for all three parts, then draws them at the
 * given scale. The other angle arguments are not used.
 */
package unnamed;

public final class EvokerFangsModel extends ModelBase {
    public final ModelPart body;
    public final ModelPart leftWing;
    public final ModelPart rightWing;

    public EvokerFangsModel(GameClient client) {
        body = new ModelPart(client, this, 0, 0);
        body.setRotationPoint(-5, 22, -5);
        body.addBox(0, 0, 0, 10, 12, 10);

        // Both wings read the same texture region at 40,0. renderBody turns the right one half a
        // turn about Y so it mirrors the left.
        leftWing = new ModelPart(client, this, 40, 0);
        leftWing.setRotationPoint(1.5F, 22, -4);
        leftWing.addBox(0, 0, 0, 4, 14, 8);

        rightWing = new ModelPart(client, this, 40, 0);
        rightWing.setRotationPoint(-1.5F, 22, 4);
        rightWing.addBox(0, 0, 0, 4, 14, 8);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Only the upper bound is clamped, so a negative limbSwing gives alpha above 1.
        float alpha = limbSwing * 2;
        if (alpha > 1) {
            alpha = 1;
        }

        // For example, limbSwing 0.25 gives 1 - 0.5³ = 0.875. At 0.5 or more, alpha is 0 and both
        // wings rest at π.
        alpha = 1 - alpha * alpha * alpha;

        ModelPart leftWing = this.leftWing, body = this.body, rightWing = this.rightWing;
        // With alpha 1 the wings open to π ∓ 0.35π, that is 0.65π on the left and 1.35π on the
        // right.
        leftWing.rotateAngleZ = 3.1415927F - alpha * 0.35F * 3.1415927F;
        rightWing.rotateAngleZ = 3.1415927F + alpha * 0.35F * 3.1415927F;
        rightWing.rotateAngleY = 3.1415927F;
        // limbSwing 0 gives 24. limbSwing 0.5 gives 24 − (0.5 + sin 1.35) × 7.2, about 13.4.
        leftWing.rotationPointY = 24 - (limbSwing + MathHelper.sin(limbSwing * 2.7F)) * 0.6F * 12;
        // Body and wings share one Y so they move as a unit.
        rightWing.rotationPointY = leftWing.rotationPointY;
        body.rotationPointY = leftWing.rotationPointY;

        body.render(scale);
        leftWing.render(scale);
        rightWing.render(scale);
    }
}
