/*
 * Model of a body box with eight thin tentacles spaced evenly on a circle of radius 5 around it.
 * renderBody calls setAngles itself before drawing the body and then each tentacle, and setAngles
 * sets every tentacle's X rotation straight to ageInTicks.
 */
package unnamed;

public class ModelOctopus extends ModelBase {
    public ModelPart body;
    public ModelPart[] tentacles = new ModelPart[8];

    public ModelOctopus(GameClient client) {
        body = new ModelPart(client, this, 0, 0);
        body.addBox(-6.0F, -8.0F, -6.0F, 12, 16, 12);
        body.rotationPointY += 8.0F;

        for (int i = 0; i < tentacles.length; i++) {
            tentacles[i] = new ModelPart(client, this, 48, 0);
            // Tentacle i sits at angle i·2π/8; for i = 2 that is π/2, giving x ≈ 0 and z = 5, and
            // its yaw, the negated angle plus π/2, comes to 0.
            double angle = i * Math.PI * 2.0 / tentacles.length;
            float x = (float) Math.cos(angle) * 5.0F;
            float z = (float) Math.sin(angle) * 5.0F;
            tentacles[i].addBox(-1.0F, 0.0F, -1.0F, 2, 18, 2);
            tentacles[i].rotationPointX = x;
            tentacles[i].rotationPointZ = z;
            tentacles[i].rotationPointY = 15.0F;
            double yaw = i * Math.PI * -2.0 / tentacles.length + (Math.PI / 2);
            tentacles[i].rotateAngleY = (float) yaw;
        }
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        for (ModelPart tentacle : tentacles) {
            tentacle.rotateAngleX = ageInTicks;
        }
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        body.render(scale);
        for (ModelPart tentacle : tentacles) {
            tentacle.render(scale);
        }
    }
}
