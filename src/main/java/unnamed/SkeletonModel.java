/*
 * Passes a 64x32 texture size to PlayerModel. With armor false the constructor then replaces both
 * arms and both legs with 2x12x2 boxes; with armor true it keeps the parent's limbs.
 */
package unnamed;

/**
 * Skeleton: the humanoid model with thin two-pixel limbs; armor layers use it inflated with the
 * thick limbs (the armor pieces keep the usual shapes).
 */
public class SkeletonModel extends PlayerModel {
    public SkeletonModel(GameClient client) {
        // The one-argument form gives the uninflated body with thin limbs.
        this(client, 0.0F, false);
    }

    public SkeletonModel(GameClient client, float modelSize, boolean armor) {
        super(client, modelSize, 0.0F, 64, 32);
        if (!armor) {
            this.rightArm = new ModelPart(client, this, 40, 16);
            this.rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, modelSize);
            this.rightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
            this.leftArm = new ModelPart(client, this, 40, 16);
            // The left limbs reuse the right limbs' texture region with mirror set, so one texture
            // area serves both sides.
            this.leftArm.mirror = true;
            this.leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, modelSize);
            this.leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
            this.rightLeg = new ModelPart(client, this, 0, 16);
            this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, modelSize);
            this.rightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
            this.leftLeg = new ModelPart(client, this, 0, 16);
            this.leftLeg.mirror = true;
            this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, modelSize);
            this.leftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
        }
    }
}
