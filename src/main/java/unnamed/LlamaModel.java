/*
 * Builds the llama's box model on the quadruped parts: a head of four boxes, a tall body, four
 * legs and two extra boxes, leftWing and rightWing, turned sideways. renderBody first poses the
 * parts through setAngles. When visible is true it then draws head, body and legs each under its
 * own scale and offset, and otherwise draws them at plain size. The wing boxes are drawn last, and
 * only for an adult whose isChested2 is true.
 */
package unnamed;

public final class LlamaModel extends QuadrupedModel {
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    public LlamaModel(final GameClient client,final float f) {
        // f is also passed as the last addBox argument of every box below, so one value affects
        // all boxes alike.
        super(client,15, f);
        // A 128 by 64 sheet; every texture offset below indexes into it.
        this.textureWidth = 128;
        this.textureHeight = 64;
        (this.head = new ModelPart(client, this, 0, 0)).addBox(-2.0f, -14.0f, -10.0f, 4, 4, 9, f);
        // All four head boxes share this rotation point at y 7, z -6, so they turn together.
        this.head.setRotationPoint(0.0f, 7.0f, -6.0f);
        // setTextureOffset only changes where the next box takes its texture; the two 3x3x2 boxes
        // share offset 17,0 and sit at x -4 and x 1.
        this.head.setTextureOffset(0, 14).addBox(-4.0f, -16.0f, -6.0f, 8, 18, 6, f);
        this.head.setTextureOffset(17, 0).addBox(-4.0f, -19.0f, -4.0f, 3, 3, 2, f);
        this.head.setTextureOffset(17, 0).addBox(1.0f, -19.0f, -4.0f, 3, 3, 2, f);
        (this.body = new ModelPart(client, this, 29, 0)).addBox(-6.0f, -10.0f, -7.0f, 12, 18, 10, f);
        this.body.setRotationPoint(0.0f, 5.0f, 2.0f);
        (this.leftWing = new ModelPart(client, this, 45, 28)).addBox(-3.0f, 0.0f, 0.0f, 8, 8, 3, f);
        // The two wing boxes use the same box and turn and differ only in rotation point X, -8.5
        // against 5.5, and texture row, 28 against 41.
        this.leftWing.setRotationPoint(-8.5f, 3.0f, 3.0f);
        // 1.5707964 is pi/2, so each wing box is turned 90 degrees about Y.
        this.leftWing.rotateAngleY = 1.5707964f;
        (this.rightWing = new ModelPart(client, this, 45, 41)).addBox(-3.0f, 0.0f, 0.0f, 8, 8, 3, f);
        this.rightWing.setRotationPoint(5.5f, 3.0f, 3.0f);
        this.rightWing.rotateAngleY = 1.5707964f;
        final int i = 4;
        final int j = 14;
        (this.frontRightLeg = new ModelPart(client, this, 29, 29)).addBox(-2.0f, 0.0f, -2.0f, 4, 14, 4, f);
        // All four legs use the same 4x14x4 box and texture 29,29; only their rotation points
        // differ.
        this.frontRightLeg.setRotationPoint(-2.5f, 10.0f, 6.0f);
        (this.frontLeftLeg = new ModelPart(client, this, 29, 29)).addBox(-2.0f, 0.0f, -2.0f, 4, 14, 4, f);
        this.frontLeftLeg.setRotationPoint(2.5f, 10.0f, 6.0f);
        (this.backRightLeg = new ModelPart(client, this, 29, 29)).addBox(-2.0f, 0.0f, -2.0f, 4, 14, 4, f);
        this.backRightLeg.setRotationPoint(-2.5f, 10.0f, -4.0f);
        (this.backLeftLeg = new ModelPart(client, this, 29, 29)).addBox(-2.0f, 0.0f, -2.0f, 4, 14, 4, f);
        this.backLeftLeg.setRotationPoint(2.5f, 10.0f, -4.0f);
        final ModelPart frontRightLeg = this.frontRightLeg;
        // Front legs move 1 outward on X, from -2.5 to -3.5 and from 2.5 to 3.5.
        frontRightLeg.rotationPointX -= 1.0f;
        final ModelPart frontLeftLeg = this.frontLeftLeg;
        frontLeftLeg.rotationPointX += 1.0f;
        final ModelPart frontRightLeg2 = this.frontRightLeg;
        frontRightLeg2.rotationPointZ += 0.0f;
        final ModelPart frontLeftLeg2 = this.frontLeftLeg;
        frontLeftLeg2.rotationPointZ += 0.0f;
        final ModelPart backRightLeg = this.backRightLeg;
        // Back legs also move 1 outward on X and 1 toward negative Z, from -4 to -5.
        backRightLeg.rotationPointX -= 1.0f;
        final ModelPart backLeftLeg = this.backLeftLeg;
        backLeftLeg.rotationPointX += 1.0f;
        final ModelPart backRightLeg2 = this.backRightLeg;
        backRightLeg2.rotationPointZ -= 1.0f;
        final ModelPart backLeftLeg2 = this.backLeftLeg;
        backLeftLeg2.rotationPointZ -= 1.0f;
        // After the adjustments above the front legs sit at x ±3.5, z 6 and the back legs at x
        // ±3.5, z -5; babyZOffset grows by 2 on top of what QuadrupedModel set.
        this.babyZOffset += 2.0f;
    }

    @Override
    public void renderBody(final Entity2 entity, final float f, final float g, final float h, final float i, final float j, final float k) {
        // Only ChestedHorseBase entities are accepted; any other type throws ClassCastException
        // here.
        final ChestedHorseBase chestedHorse = (ChestedHorseBase) entity;
        // Wings are drawn only for adults where isChested2 is true.
        final boolean bl = !chestedHorse.isChild() && chestedHorse.isChested2();
        // Posing runs before any drawing, so every part, wings included, is drawn with this
        // frame's angles.
        this.setAngles(f, g, h, i, j, k, entity);
        if (this.visible) {
            final float l = 2.0f;
            GlStateManager.pushMatrix();
            GlStateManager.translate(0.0f, this.babyYOffset * k, this.babyZOffset * k);
            GlStateManager.popMatrix();
            // Each part group gets its own push/pop so its scale and translate never carry over to
            // the next group.
            GlStateManager.pushMatrix();
            final float m = 0.7f;
            // The head shrinks on all three axes, e.g. a box 9 deep draws about 7.1 deep (9 ×
            // 0.7936508).
            GlStateManager.scale(0.71428573f, 0.64935064f, 0.7936508f);
            // The translation is multiplied by k so it matches the part scale passed to render.
            GlStateManager.translate(0.0f, 21.0f * k, 0.22f);
            this.head.render(k);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            final float n = 1.1f;
            GlStateManager.scale(0.625f, 0.45454544f, 0.45454544f);
            // The translate comes after the scale, so the shift itself is scaled: with k = 0.0625
            // the body moves 33 × 0.0625 × 0.45454544 ≈ 0.94 down.
            GlStateManager.translate(0.0f, 33.0f * k, 0.0f);
            this.body.render(k);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            // All four legs share one scale, shorter in Y (0.41322312) than the body's 0.45454544.
            GlStateManager.scale(0.45454544f, 0.41322312f, 0.45454544f);
            GlStateManager.translate(0.0f, 33.0f * k, 0.0f);
            this.frontRightLeg.render(k);
            this.frontLeftLeg.render(k);
            this.backRightLeg.render(k);
            this.backLeftLeg.render(k);
            GlStateManager.popMatrix();
        } else {
            // Without visible, the parts draw at their own size with no extra transforms.
            this.head.render(k);
            this.body.render(k);
            this.frontRightLeg.render(k);
            this.frontLeftLeg.render(k);
            this.backRightLeg.render(k);
            this.backLeftLeg.render(k);
        }
        // Wings render outside every push/pop block, so they get no group scaling in either
        // branch.
        if (bl) {
            this.leftWing.render(k);
            this.rightWing.render(k);
        }
    }
}
