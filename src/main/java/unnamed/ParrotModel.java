/*
 * Builds a parrot from eleven box parts on a 32 by 32 texture and animates it by pose. The hat,
 * beak, crest and feather are attached to the head with addChild rather than drawn in renderBody,
 * which renders only the seven top-level parts. renderItem resets fixed base angles and, for a
 * Parrot entity, stores a pose from its perched, sitting or airborne state; setAngles then reads
 * that stored pose to pick the per-frame motion.
 */
package unnamed;

public class ParrotModel extends ModelBase {
    public ModelPart body;
    public ModelPart tail;
    public ModelPart leftWingPart;
    public ModelPart rightWingPart;
    public ModelPart head;
    public ModelPart hat;
    public ModelPart beak;
    public ModelPart crest;
    public ModelPart feather;
    public ModelPart leftLeg;
    public ModelPart rightLeg;
    /**
     * Written by renderItem and read by setAngles; starts as STANDING and keeps its last value
     * when renderItem gets an entity that is not a Parrot.
     */
    private ParrotPose pose;

    public ParrotModel(final GameClient client) {
        this.pose = ParrotPose.STANDING;
        this.textureWidth = 32;
        this.textureHeight = 32;
        (this.body = new ModelPart(client, this, 2, 8)).addBox(-1.5f, 0.0f, -1.5f, 3, 6, 3);
        this.body.setRotationPoint(0.0f, 16.5f, -3.0f);
        (this.tail = new ModelPart(client, this, 22, 1)).addBox(-1.5f, -1.0f, -1.0f, 3, 4, 1);
        this.tail.setRotationPoint(0.0f, 21.07f, 1.16f);
        (this.leftWingPart = new ModelPart(client, this, 19, 8)).addBox(-0.5f, 0.0f, -1.5f, 1, 5, 3);
        this.leftWingPart.setRotationPoint(1.5f, 16.94f, -2.76f);
        (this.rightWingPart = new ModelPart(client, this, 19, 8)).addBox(-0.5f, 0.0f, -1.5f, 1, 5, 3);
        this.rightWingPart.setRotationPoint(-1.5f, 16.94f, -2.76f);
        (this.head = new ModelPart(client, this, 2, 2)).addBox(-1.0f, -1.5f, -1.0f, 2, 3, 2);
        this.head.setRotationPoint(0.0f, 15.69f, -2.76f);
        (this.hat = new ModelPart(client, this, 10, 0)).addBox(-1.0f, -0.5f, -2.0f, 2, 1, 4);
        this.hat.setRotationPoint(0.0f, -2.0f, -1.0f);
        this.head.addChild(this.hat);
        (this.beak = new ModelPart(client, this, 11, 7)).addBox(-0.5f, -1.0f, -0.5f, 1, 2, 1);
        this.beak.setRotationPoint(0.0f, -0.5f, -1.5f);
        this.head.addChild(this.beak);
        (this.crest = new ModelPart(client, this, 16, 7)).addBox(-0.5f, 0.0f, -0.5f, 1, 2, 1);
        this.crest.setRotationPoint(0.0f, -1.75f, -2.45f);
        this.head.addChild(this.crest);
        (this.feather = new ModelPart(client, this, 2, 18)).addBox(0.0f, -4.0f, -2.0f, 0, 5, 4);
        this.feather.setRotationPoint(0.0f, -2.15f, 0.15f);
        this.head.addChild(this.feather);
        (this.leftLeg = new ModelPart(client, this, 14, 18)).addBox(-0.5f, 0.0f, -0.5f, 1, 2, 1);
        this.leftLeg.setRotationPoint(1.0f, 22.0f, -1.05f);
        (this.rightLeg = new ModelPart(client, this, 14, 18)).addBox(-0.5f, 0.0f, -0.5f, 1, 2, 1);
        this.rightLeg.setRotationPoint(-1.0f, 22.0f, -1.05f);
    }

    @Override
    public void renderBody(final Entity2 entity, final float f, final float g, final float h, final float i, final float j, final float k) {
        this.body.render(k);
        this.leftWingPart.render(k);
        this.rightWingPart.render(k);
        this.tail.render(k);
        this.head.render(k);
        this.leftLeg.render(k);
        this.rightLeg.render(k);
    }

    @Override
    public void setAngles(final float f, final float g, final float h, final float i, final float j, final float k, final Entity2 entity) {
        // Bob shared by the standing and flying poses: h of 1.0 adds 0.3 to each part's Y, putting
        // the head at 15.99 instead of 15.69.
        final float l = h * 0.3f;
        // Pitch j and yaw i arrive in degrees and become radians, so j of 90 gives about 1.571.
        this.head.rotateAngleX = j * 0.017453292f;
        this.head.rotateAngleY = i * 0.017453292f;
        this.head.rotateAngleZ = 0.0f;
        // X offsets are reset each call because the party branch shifts them; otherwise a bird
        // leaving that pose would stay displaced.
        this.head.rotationPointX = 0.0f;
        this.body.rotationPointX = 0.0f;
        this.tail.rotationPointX = 0.0f;
        this.rightWingPart.rotationPointX = -1.5f;
        this.leftWingPart.rotationPointX = 1.5f;
        if (this.pose != ParrotPose.FLYING) {
            // Returning here keeps the lowered heights and tail angle that renderItem set for
            // sitting.
            if (this.pose == ParrotPose.SITTING) {
                return;
            }
            if (this.pose == ParrotPose.PARTY) {
                // Bob the whole bird along a circle driven by its age
                final float n = MathHelper.cos((float) entity.ticksExisted);
                final float o = MathHelper.sin((float) entity.ticksExisted);
                // n and o lie on a unit circle, so all parts shift together by at most one unit in
                // X and Y, while the head rolls up to 0.4 radians.
                this.head.rotationPointX = n;
                this.head.rotationPointY = 15.69f + o;
                this.head.rotateAngleX = 0.0f;
                this.head.rotateAngleY = 0.0f;
                this.head.rotateAngleZ = MathHelper.sin((float) entity.ticksExisted) * 0.4f;
                this.body.rotationPointX = n;
                this.body.rotationPointY = 16.5f + o;
                this.leftWingPart.rotateAngleZ = -0.0873f - h;
                this.leftWingPart.rotationPointX = 1.5f + n;
                this.leftWingPart.rotationPointY = 16.94f + o;
                this.rightWingPart.rotateAngleZ = 0.0873f + h;
                this.rightWingPart.rotationPointX = -1.5f + n;
                this.rightWingPart.rotationPointY = 16.94f + o;
                this.tail.rotationPointX = n;
                this.tail.rotationPointY = 21.07f + o;
                return;
            }
            // Legs swing half a turn apart, scaled by g; += builds on the base angle renderItem
            // set.
            this.leftLeg.rotateAngleX += MathHelper.cos(f * 0.6662f) * 1.4f * g;
            this.rightLeg.rotateAngleX += MathHelper.cos(f * 0.6662f + 3.1415927f) * 1.4f * g;
        }
        // Flying skips the leg swing and joins here: each part sits at its rest height plus the
        // bob l, and the tail swings around 1.015 radians with the walk cycle.
        this.head.rotationPointY = 15.69f + l;
        this.tail.rotateAngleX = 1.015f + MathHelper.cos(f * 0.6662f) * 0.3f * g;
        this.tail.rotationPointY = 21.07f + l;
        this.body.rotationPointY = 16.5f + l;
        // Wings open by h beyond their 0.0873 radian rest tilt, mirrored on each side.
        this.leftWingPart.rotateAngleZ = -0.0873f - h;
        this.leftWingPart.rotationPointY = 16.94f + l;
        this.rightWingPart.rotateAngleZ = 0.0873f + h;
        this.rightWingPart.rotationPointY = 16.94f + l;
        this.leftLeg.rotationPointY = 22.0f + l;
        this.rightLeg.rotationPointY = 22.0f + l;
    }

    @Override
    public void renderItem(final EntityLivingBase2 entity, final float f, final float g, final float h) {
        // Base angles are reassigned on every call, so the adjustments below and the leg swing in
        // setAngles start from them.
        this.feather.rotateAngleX = -0.2214f;
        this.body.rotateAngleX = 0.4937f;
        // Wings tilt by 0.698 radians (40 degrees) and turn half a turn about Y.
        this.leftWingPart.rotateAngleX = -0.69813174f;
        this.leftWingPart.rotateAngleY = -3.1415927f;
        this.rightWingPart.rotateAngleX = -0.69813174f;
        this.rightWingPart.rotateAngleY = -3.1415927f;
        this.leftLeg.rotateAngleX = -0.0299f;
        this.rightLeg.rotateAngleX = -0.0299f;
        this.leftLeg.rotationPointY = 22.0f;
        this.rightLeg.rotationPointY = 22.0f;
        if (entity instanceof Parrot) {
            final Parrot parrot = (Parrot) entity;
            // Perched selects PARTY with legs splayed 0.349 radians (20 degrees) each way,
            // returning before the Z reset below.
            if (parrot.isPerched()) {
                this.leftLeg.rotateAngleZ = -0.34906584f;
                this.rightLeg.rotateAngleZ = 0.34906584f;
                this.pose = ParrotPose.PARTY;
                return;
            } else if (parrot.isSitting()) {
                // Head, body, tail and wings drop 1.9 from their rest heights (17.59 against
                // 15.69); legs drop 1 and gain 1 radian of pitch.
                this.head.rotationPointY = 17.59f;
                this.tail.rotateAngleX = 1.5388988f;
                this.tail.rotationPointY = 22.97f;
                this.body.rotationPointY = 18.4f;
                this.leftWingPart.rotateAngleZ = -0.0873f;
                this.leftWingPart.rotationPointY = 18.84f;
                this.rightWingPart.rotateAngleZ = 0.0873f;
                this.rightWingPart.rotationPointY = 18.84f;
                final ModelPart leftLeg = this.leftLeg;
                leftLeg.rotationPointY += 1.0f;
                final ModelPart rightLeg = this.rightLeg;
                rightLeg.rotationPointY += 1.0f;
                final ModelPart leftLeg2 = this.leftLeg;
                leftLeg2.rotateAngleX += 1.0f;
                final ModelPart rightLeg2 = this.rightLeg;
                rightLeg2.rotateAngleX += 1.0f;
                this.pose = ParrotPose.SITTING;
            } else if (parrot.isInAir()) {
                final ModelPart leftLeg3 = this.leftLeg;
                // Airborne legs tilt a further 0.698 radians on top of the base angle.
                leftLeg3.rotateAngleX += 0.69813174f;
                final ModelPart rightLeg3 = this.rightLeg;
                rightLeg3.rotateAngleX += 0.69813174f;
                this.pose = ParrotPose.FLYING;
            } else {
                this.pose = ParrotPose.STANDING;
            }
            // Clears any leg splay left over from an earlier perched call.
            this.leftLeg.rotateAngleZ = 0.0f;
            this.rightLeg.rotateAngleZ = 0.0f;
        }
    }
}
