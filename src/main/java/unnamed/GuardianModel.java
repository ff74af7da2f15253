/*
 * Models a 16-unit cube body with nine tentacles hanging below it in three rows of three. Tentacle
 * lengths are set once at construction. renderBody calls setAngles itself before drawing, so the
 * tentacle swing follows ageInTicks without a separate update step.
 */
package unnamed;

import java.util.Random;

public class GuardianModel extends ModelBase {
    public ModelPart   body;
    public ModelPart[] tentacles = new ModelPart[9];

    public GuardianModel(GameClient client) {
        body = new ModelPart(client, this, 0, 0);
        body.addBox(-8, -8, -8, 16, 16, 16);
        body.rotationPointY += 8;

        // Fixed seed so tentacle lengths are the same every time
        Random random = new Random(1660);

        for (int i = 0; i < tentacles.length; i++) {
            tentacles[i] = new ModelPart(client, this, 0, 0);
            // Rows alternate in x: i=0..2 give -3.75, 1.25 and 6.25, while i=3 gives -6.25 and i=4
            // gives -1.25, which shifts the middle row by -2.5. z is -5, 0 or 5 for rows 0, 1 and
            // 2.
            float x = (((i % 3 - i / 3 % 2 * 0.5F + 0.25F) / 2) * 2 - 1) * 5;
            float z = ((i / 3 / 2F) * 2 - 1) * 5;
            // nextInt(7) gives 0 to 6, so lengths run from 8 to 14.
            int length = random.nextInt(7) + 8;
            tentacles[i].addBox(-1, 0, -1, 2, length, 2);
            tentacles[i].rotationPointX = x;
            tentacles[i].rotationPointZ = z;
            tentacles[i].rotationPointY = 15;
        }
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        for (int i = 0; i < tentacles.length; i++) {
            // Each angle swings between 0.2 and 0.6, and adding i offsets each tentacle's phase so
            // they do not move in step.
            tentacles[i].rotateAngleX = 0.2F * MathHelper.sin(ageInTicks * 0.3F + i) + 0.4F;
        }
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        GlStateManager.pushMatrix();
        GlStateManager.translate(0, 0.6F, 0);
        body.render(scale);

        for (ModelPart tentacle : tentacles) {
            tentacle.render(scale);
        }

        GlStateManager.popMatrix();
    }
}
