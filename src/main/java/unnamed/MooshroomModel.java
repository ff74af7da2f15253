/*
 * Replaces the quadruped's head and body with cow-sized parts and nudges the legs that the
 * superclass built.
 */
package unnamed;

/**
 * Cow-shaped quadruped: wide body, head with horns, twelve-pixel legs.
 */
public class MooshroomModel extends QuadrupedModel {
    public MooshroomModel(GameClient client) {
        super(client, 12, 0.0F);
        this.head = new ModelPart(client, this, 0, 0);
        this.head.addBox(-4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F);
        this.head.setRotationPoint(0.0F, 4.0F, -8.0F);
        // Two 1x3x1 horns, one on each side of the head, share texture (22, 0).
        this.head.setTextureOffset(22, 0).addBox(-5.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
        this.head.setTextureOffset(22, 0).addBox(4.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
        this.body = new ModelPart(client, this, 18, 4);
        this.body.addBox(-6.0F, -10.0F, -7.0F, 12, 18, 10, 0.0F);
        this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
        // The six-argument addBox adds this 4x6x1 box from texture (52, 0) with no growth.
        this.body.setTextureOffset(52, 0).addBox(-2.0F, 2.0F, -8.0F, 4, 6, 1);
        // All four legs move 1 pixel outward and the front pair moves 1 pixel forward. The += 0
        // lines change nothing.
        this.backRightLeg.rotationPointX -= 1.0F;
        this.backLeftLeg.rotationPointX += 1.0F;
        this.backRightLeg.rotationPointZ += 0.0F;
        this.backLeftLeg.rotationPointZ += 0.0F;
        this.frontRightLeg.rotationPointX -= 1.0F;
        this.frontLeftLeg.rotationPointX += 1.0F;
        this.frontRightLeg.rotationPointZ -= 1.0F;
        this.frontLeftLeg.rotationPointZ -= 1.0F;
        // babyZOffset ends up 2 larger than the value the superclass set.
        this.babyZOffset += 2.0F;
    }
}
