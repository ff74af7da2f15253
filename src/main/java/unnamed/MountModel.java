/*
 * Builds and poses a horse-shaped model from separate ModelPart boxes on a 128 by 128 texture. The
 * constructor fixes each part's texture offset, box size and rest pivot. renderItem reads the
 * entity's rearing, standing, eating, riding and chest state plus limb swing, and writes new
 * pivots and angles into the shared part fields. renderBody picks which parts to draw and, for a
 * child, wraps three groups of parts in their own scale and translate. Both methods cast the
 * entity to TameableHorse, so any other entity type makes them throw ClassCastException.
 */
package unnamed;

public class MountModel extends ModelBase
{
    /**
     * Parts are public and final, but renderItem rewrites their pivot and angle fields each call,
     * so any reader sees the pose from the last renderItem call, or the constructor pose before
     * the first one.
     */
    public final ModelPart neck;
    public final ModelPart lowerMouth;
    public final ModelPart upperMouth;
    public final ModelPart horseRightEarShort;
    public final ModelPart horseLeftEarShort;
    public final ModelPart horseRightEarTip;
    public final ModelPart horseLeftEarTip;
    public final ModelPart mane;
    public final ModelPart horseFaceRopes;
    public final ModelPart tail;
    public final ModelPart head;
    public final ModelPart horseLeftEar;
    public final ModelPart horseRightEar;
    public final ModelPart muzzle;
    public final ModelPart horseLeftLegUpper;
    public final ModelPart horseRightLegUpper;
    public final ModelPart horseRightLowerLeg;
    public final ModelPart horseLeftLegLower;
    public final ModelPart horseRightLegLower;
    public final ModelPart horseRightLowerLeg2;
    public final ModelPart horseLeftHindLeg;
    public final ModelPart horseLeftHindLeg2;
    public final ModelPart horseLeftHindLeg3;
    public final ModelPart horseRightHindLeg;
    public final ModelPart horseRightLegUpper2;
    public final ModelPart horseRightHoof;
    public final ModelPart horseLeftWing;
    public final ModelPart horseRightWing;
    public final ModelPart saddle;
    public final ModelPart chestLeftRope;
    public final ModelPart chestRightRope;
    public final ModelPart chestLeftRope2;
    public final ModelPart chest;
    public final ModelPart flankRRope;
    public final ModelPart flankLRope;
    public final ModelPart horseRightLegMane;
    public final ModelPart horseLeftLegMane;
    public final ModelPart horseLeftLegMane3;
    public final ModelPart horseLeftLegMane4;

    public MountModel(GameClient client)
    {
        // Set before any part is created, since every ModelPart below is built with this model and
        // its own texture offset.
        this.textureWidth = 128;
        this.textureHeight = 128;

        this.head = new ModelPart(client, this, 0, 34);
        this.head.addBox(-5.0F, -8.0F, -19.0F, 10, 10, 24);
        this.head.setRotationPoint(0.0F, 11.0F, 9.0F);

        this.horseLeftEar = new ModelPart(client, this, 44, 0);
        this.horseLeftEar.addBox(-1.0F, -1.0F, 0.0F, 2, 2, 3);
        this.horseLeftEar.setRotationPoint(0.0F, 3.0F, 14.0F);
        // Only a rest angle: renderItem overwrites this X angle with hangAngle on every call, and
        // the two parts below get the same treatment.
        this.horseLeftEar.rotateAngleX = -1.134464F;

        this.horseRightEar = new ModelPart(client, this, 38, 7);
        this.horseRightEar.addBox(-1.5F, -2.0F, 3.0F, 3, 4, 7);
        this.horseRightEar.setRotationPoint(0.0F, 3.0F, 14.0F);
        this.horseRightEar.rotateAngleX = -1.134464F;

        this.muzzle = new ModelPart(client, this, 24, 3);
        this.muzzle.addBox(-1.5F, -4.5F, 9.0F, 3, 4, 7);
        this.muzzle.setRotationPoint(0.0F, 3.0F, 14.0F);
        this.muzzle.rotateAngleX = -1.3962634F;

        this.horseLeftLegUpper = new ModelPart(client, this, 78, 29);
        this.horseLeftLegUpper.addBox(-2.5F, -2.0F, -2.5F, 4, 9, 5);
        // renderItem never changes this pivot, so it stays at (4, 9, 11). The lower pieces on the
        // same side are placed 7 units below it, which matches the 9 + 7 = 16 pivot Y used for the
        // next two parts.
        this.horseLeftLegUpper.setRotationPoint(4.0F, 9.0F, 11.0F);

        this.horseRightLegUpper = new ModelPart(client, this, 78, 43);
        this.horseRightLegUpper.addBox(-2.0F, 0.0F, -1.5F, 3, 5, 3);
        this.horseRightLegUpper.setRotationPoint(4.0F, 16.0F, 11.0F);

        this.horseRightLowerLeg = new ModelPart(client, this, 78, 51);
        this.horseRightLowerLeg.addBox(-2.5F, 5.1F, -2.0F, 4, 3, 4);
        this.horseRightLowerLeg.setRotationPoint(4.0F, 16.0F, 11.0F);

        this.horseLeftLegLower = new ModelPart(client, this, 96, 29);
        this.horseLeftLegLower.addBox(-1.5F, -2.0F, -2.5F, 4, 9, 5);
        this.horseLeftLegLower.setRotationPoint(-4.0F, 9.0F, 11.0F);

        this.horseRightLegLower = new ModelPart(client, this, 96, 43);
        this.horseRightLegLower.addBox(-1.0F, 0.0F, -1.5F, 3, 5, 3);
        this.horseRightLegLower.setRotationPoint(-4.0F, 16.0F, 11.0F);

        this.horseRightLowerLeg2 = new ModelPart(client, this, 96, 51);
        this.horseRightLowerLeg2.addBox(-1.5F, 5.1F, -2.0F, 4, 3, 4);
        this.horseRightLowerLeg2.setRotationPoint(-4.0F, 16.0F, 11.0F);

        this.horseLeftHindLeg = new ModelPart(client, this, 44, 29);
        this.horseLeftHindLeg.addBox(-1.9F, -1.0F, -2.1F, 3, 8, 4);
        this.horseLeftHindLeg.setRotationPoint(4.0F, 9.0F, -8.0F);

        this.horseLeftHindLeg2 = new ModelPart(client, this, 44, 41);
        this.horseLeftHindLeg2.addBox(-1.9F, 0.0F, -1.6F, 3, 5, 3);
        this.horseLeftHindLeg2.setRotationPoint(4.0F, 16.0F, -8.0F);

        this.horseLeftHindLeg3 = new ModelPart(client, this, 44, 51);
        this.horseLeftHindLeg3.addBox(-2.4F, 5.1F, -2.1F, 4, 3, 4);
        this.horseLeftHindLeg3.setRotationPoint(4.0F, 16.0F, -8.0F);

        this.horseRightHindLeg = new ModelPart(client, this, 60, 29);
        this.horseRightHindLeg.addBox(-1.1F, -1.0F, -2.1F, 3, 8, 4);
        this.horseRightHindLeg.setRotationPoint(-4.0F, 9.0F, -8.0F);

        this.horseRightLegUpper2 = new ModelPart(client, this, 60, 41);
        this.horseRightLegUpper2.addBox(-1.1F, 0.0F, -1.6F, 3, 5, 3);
        this.horseRightLegUpper2.setRotationPoint(-4.0F, 16.0F, -8.0F);

        this.horseRightHoof = new ModelPart(client, this, 60, 51);
        this.horseRightHoof.addBox(-1.6F, 5.1F, -2.1F, 4, 3, 4);
        this.horseRightHoof.setRotationPoint(-4.0F, 16.0F, -8.0F);

        this.neck = new ModelPart(client, this, 0, 0);
        this.neck.addBox(-2.5F, -10.0F, -1.5F, 5, 5, 7);
        this.neck.setRotationPoint(0.0F, 4.0F, -10.0F);
        // A starting angle only; renderItem rebuilds the neck angle from pitch, yaw, rear and
        // stand weights each call.
        this.neck.rotateAngleX = ((float)Math.PI / 6F);

        this.lowerMouth = new ModelPart(client, this, 24, 18);
        this.lowerMouth.addBox(-2.0F, -10.0F, -7.0F, 4, 3, 6);
        this.lowerMouth.setRotationPoint(0.0F, 3.95F, -10.0F);
        this.lowerMouth.rotateAngleX = ((float)Math.PI / 6F);

        this.upperMouth = new ModelPart(client, this, 24, 27);
        this.upperMouth.addBox(-2.0F, -7.0F, -6.5F, 4, 2, 5);
        this.upperMouth.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.upperMouth.rotateAngleX = ((float)Math.PI / 6F);

        // These are the only child attachments. renderBody never draws lowerMouth or upperMouth
        // itself, so they appear only through neck.render.
        this.neck.addChild(this.lowerMouth);
        this.neck.addChild(this.upperMouth);

        // The short ears and the ear tips are alternative pairs: renderBody draws exactly one
        // pair, chosen by whether the entity is a ChestedHorseBase.
        this.horseRightEarShort = new ModelPart(client, this, 0, 0);
        this.horseRightEarShort.addBox(0.45F, -12.0F, 4.0F, 2, 3, 1);
        this.horseRightEarShort.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.horseRightEarShort.rotateAngleX = ((float)Math.PI / 6F);

        this.horseLeftEarShort = new ModelPart(client, this, 0, 0);
        this.horseLeftEarShort.addBox(-2.45F, -12.0F, 4.0F, 2, 3, 1);
        this.horseLeftEarShort.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.horseLeftEarShort.rotateAngleX = ((float)Math.PI / 6F);

        this.horseRightEarTip = new ModelPart(client, this, 0, 12);
        this.horseRightEarTip.addBox(-2.0F, -16.0F, 4.0F, 2, 7, 1);
        this.horseRightEarTip.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.horseRightEarTip.rotateAngleX = ((float)Math.PI / 6F);
        this.horseRightEarTip.rotateAngleZ = 0.2617994F;

        this.horseLeftEarTip = new ModelPart(client, this, 0, 12);
        this.horseLeftEarTip.addBox(0.0F, -16.0F, 4.0F, 2, 7, 1);
        this.horseLeftEarTip.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.horseLeftEarTip.rotateAngleX = ((float)Math.PI / 6F);
        this.horseLeftEarTip.rotateAngleZ = -0.2617994F;

        this.mane = new ModelPart(client, this, 0, 12);
        this.mane.addBox(-2.05F, -9.8F, -2.0F, 4, 14, 8);
        this.mane.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.mane.rotateAngleX = ((float)Math.PI / 6F);

        // These two parts are drawn only when renderChests holds. They start turned a quarter turn
        // about Y, and renderItem then sways them about X in opposite directions.
        this.horseLeftWing = new ModelPart(client, this, 0, 34);
        this.horseLeftWing.addBox(-3.0F, 0.0F, 0.0F, 8, 8, 3);
        this.horseLeftWing.setRotationPoint(-7.5F, 3.0F, 10.0F);
        this.horseLeftWing.rotateAngleY = ((float)Math.PI / 2F);

        this.horseRightWing = new ModelPart(client, this, 0, 47);
        this.horseRightWing.addBox(-3.0F, 0.0F, 0.0F, 8, 8, 3);
        this.horseRightWing.setRotationPoint(4.5F, 3.0F, 10.0F);
        this.horseRightWing.rotateAngleY = ((float)Math.PI / 2F);

        // The saddle and the six rope and chest parts below share the pivot (0, 2, 2). renderItem
        // moves them together, but only while the entity is chested.
        this.saddle = new ModelPart(client, this, 80, 0);
        this.saddle.addBox(-5.0F, 0.0F, -3.0F, 10, 1, 8);
        this.saddle.setRotationPoint(0.0F, 2.0F, 2.0F);

        this.chestLeftRope = new ModelPart(client, this, 106, 9);
        this.chestLeftRope.addBox(-1.5F, -1.0F, -3.0F, 3, 1, 2);
        this.chestLeftRope.setRotationPoint(0.0F, 2.0F, 2.0F);

        this.chestRightRope = new ModelPart(client, this, 80, 9);
        this.chestRightRope.addBox(-4.0F, -1.0F, 3.0F, 8, 1, 2);
        this.chestRightRope.setRotationPoint(0.0F, 2.0F, 2.0F);

        this.chest = new ModelPart(client, this, 74, 0);
        this.chest.addBox(-0.5F, 6.0F, -1.0F, 1, 2, 2);
        this.chest.setRotationPoint(5.0F, 3.0F, 2.0F);

        this.chestLeftRope2 = new ModelPart(client, this, 70, 0);
        this.chestLeftRope2.addBox(-0.5F, 0.0F, -0.5F, 1, 6, 1);
        this.chestLeftRope2.setRotationPoint(5.0F, 3.0F, 2.0F);

        this.flankLRope = new ModelPart(client, this, 74, 4);
        this.flankLRope.addBox(-0.5F, 6.0F, -1.0F, 1, 2, 2);
        this.flankLRope.setRotationPoint(-5.0F, 3.0F, 2.0F);

        this.flankRRope = new ModelPart(client, this, 80, 0);
        this.flankRRope.addBox(-0.5F, 0.0F, -0.5F, 1, 6, 1);
        this.flankRRope.setRotationPoint(-5.0F, 3.0F, 2.0F);

        this.horseRightLegMane = new ModelPart(client, this, 74, 13);
        this.horseRightLegMane.addBox(1.5F, -8.0F, -4.0F, 1, 2, 2);
        this.horseRightLegMane.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.horseRightLegMane.rotateAngleX = ((float)Math.PI / 6F);

        this.horseLeftLegMane = new ModelPart(client, this, 74, 13);
        this.horseLeftLegMane.addBox(-2.5F, -8.0F, -4.0F, 1, 2, 2);
        this.horseLeftLegMane.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.horseLeftLegMane.rotateAngleX = ((float)Math.PI / 6F);

        this.horseLeftLegMane3 = new ModelPart(client, this, 44, 10);
        // This part and the next one are drawn only while tack is shown and the entity is being
        // ridden. Their X angle follows raw pitch instead of the neck angle.
        this.horseLeftLegMane3.addBox(2.6F, -6.0F, -6.0F, 0, 3, 16);
        this.horseLeftLegMane3.setRotationPoint(0.0F, 4.0F, -10.0F);

        this.horseLeftLegMane4 = new ModelPart(client, this, 44, 5);
        this.horseLeftLegMane4.addBox(-2.6F, -6.0F, -6.0F, 0, 3, 16);
        this.horseLeftLegMane4.setRotationPoint(0.0F, 4.0F, -10.0F);

        this.tail = new ModelPart(client, this, 58, 0);
        this.tail.addBox(-1.0F, -11.5F, 5.0F, 2, 16, 4);
        this.tail.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.tail.rotateAngleX = ((float)Math.PI / 6F);

        this.horseFaceRopes = new ModelPart(client, this, 80, 12);
        // The extra 0.2 argument makes this box a little larger than the neck box it overlays,
        // which is why it shares the neck's pivot and angle.
        this.horseFaceRopes.addBox(-2.5F, -10.1F, -7.0F, 5, 5, 12, 0.2F);
        this.horseFaceRopes.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.horseFaceRopes.rotateAngleX = ((float)Math.PI / 6F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Stand amount is read at partial tick 0 here, while renderItem interpolates it with
        // partialTicks, so the child head offset below can lag the pose by up to a tick.
        TameableHorse entityhorse = (TameableHorse)entity;
        float standAmount = entityhorse.getStandAmount(0.0F);
        boolean isChild = entityhorse.isChild();
        // Tack needs an adult with isChested; the winged parts use the separate isChested2 check
        // and also need the entity to be a ChestedHorseBase.
        boolean renderTack = !isChild && entityhorse.isChested();
        boolean isChestedHorse = entity instanceof ChestedHorseBase;
        boolean renderChests = !isChild && isChestedHorse && ((ChestedHorseBase)entityhorse).isChested2();
        // Used only as a scale factor for the child groups below; for adults it is read but never
        // used.
        float size = entityhorse.getMaxHealthValue();
        boolean beingRidden = entityhorse.isBeingRidden();

        // Drawn before any child scaling. Since renderTack is false for children, tack is never
        // scaled.
        if (renderTack)
        {
            this.horseFaceRopes.render(scale);
            this.saddle.render(scale);
            this.chestLeftRope.render(scale);
            this.chestRightRope.render(scale);
            this.chestLeftRope2.render(scale);
            this.chest.render(scale);
            this.flankRRope.render(scale);
            this.flankLRope.render(scale);
            this.horseRightLegMane.render(scale);
            this.horseLeftLegMane.render(scale);

            if (beingRidden)
            {
                this.horseLeftLegMane3.render(scale);
                this.horseLeftLegMane4.render(scale);
            }
        }

        // Legs get their own squashed scale. For example, size 0.5 gives scale (0.5, 0.75, 0.5)
        // and lifts the group by 0.95 * 0.5 = 0.475.
        if (isChild)
        {
            GlStateManager.pushMatrix();
            GlStateManager.scale(size, 0.5F + size * 0.5F, size);
            GlStateManager.translate(0.0F, 0.95F * (1.0F - size), 0.0F);
        }

        this.horseLeftLegUpper.render(scale);
        this.horseRightLegUpper.render(scale);
        this.horseRightLowerLeg.render(scale);
        this.horseLeftLegLower.render(scale);
        this.horseRightLegLower.render(scale);
        this.horseRightLowerLeg2.render(scale);
        this.horseLeftHindLeg.render(scale);
        this.horseLeftHindLeg2.render(scale);
        this.horseLeftHindLeg3.render(scale);
        this.horseRightHindLeg.render(scale);
        this.horseRightLegUpper2.render(scale);
        this.horseRightHoof.render(scale);

        // Popping before the next push makes each child group start from the caller's matrix
        // rather than building on the leg scaling.
        if (isChild)
        {
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(size, size, size);
            GlStateManager.translate(0.0F, 1.35F * (1.0F - size), 0.0F);
        }

        // Body group; for a child it is scaled evenly by size and lifted by 1.35 * (1 - size).
        this.head.render(scale);
        this.horseLeftEar.render(scale);
        this.horseRightEar.render(scale);
        this.muzzle.render(scale);
        this.mane.render(scale);
        this.tail.render(scale);

        // Head group scale grows with the square of size: size 0.5 gives 0.5 + 0.25 * 0.5 = 0.625.
        if (isChild)
        {
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            float headScale = 0.5F + size * size * 0.5F;
            GlStateManager.scale(headScale, headScale, headScale);

            if (standAmount <= 0.0F)
            {
                GlStateManager.translate(0.0F, 1.35F * (1.0F - size), 0.0F);
            }
            else
            {
                // Blends the lift between a standing value and a resting value by standAmount, and
                // pushes forward in Z while standing. With size 0.5 and standAmount 0.5, Y is
                // 0.225 + 0.3375 = 0.5625 and Z is 0.0375.
                GlStateManager.translate(0.0F, 0.9F * (1.0F - size) * standAmount + 1.35F * (1.0F - size) * (1.0F - standAmount), 0.15F * (1.0F - size) * standAmount);
            }
        }

        // Uses the instanceof test rather than any chest flag, so every ChestedHorseBase gets the
        // tall ears.
        if (isChestedHorse)
        {
            this.horseRightEarTip.render(scale);
            this.horseLeftEarTip.render(scale);
        }
        else
        {
            this.horseRightEarShort.render(scale);
            this.horseLeftEarShort.render(scale);
        }

        // Also draws lowerMouth and upperMouth, its children, under the same head-group matrix.
        this.neck.render(scale);

        // For children there are three pushes and three pops in total; adults push nothing, so the
        // matrix stack stays balanced either way.
        if (isChild)
        {
            GlStateManager.popMatrix();
        }

        // Drawn after every pop, so these parts are never child-scaled; renderChests is false for
        // children anyway.
        if (renderChests)
        {
            this.horseLeftWing.render(scale);
            this.horseRightWing.render(scale);
        }
    }

    // Wraps the angle difference into [-180, 180) before interpolating
    private float interpolateAngle(float from, float to, float a)
    {
        // For example, from 170 to -170 gives delta -340, which becomes 20, so a = 0.5 returns 180
        // instead of sweeping back through 0.
        float delta = to - from;

        while (delta < -180.0F)
        {
            delta += 360.0F;
        }

        while (delta >= 180.0F)
        {
            delta -= 360.0F;
        }

        return from + a * delta;
    }

    @Override
    public void renderItem(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks)
    {
        // The parent runs first; everything below only writes this model's part fields.
        super.renderItem(entity, limbSwing, limbSwingAmount, partialTicks);
        // Yaws are blended through the wrapping helper so a turn across the ±180 seam takes the
        // short way. Pitch is blended linearly.
        float bodyYaw = this.interpolateAngle(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
        float headYaw = this.interpolateAngle(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);
        float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
        float yawDelta = headYaw - bodyYaw;
        // Multiplying by π/180 turns the degree pitch into radians for the part angles.
        float pitchRadians = pitch * 0.017453292F;

        // Limits how far the neck turns from the body. For example, headYaw 50 and bodyYaw 10 give
        // 40, which is clamped to 20 degrees.
        if (yawDelta > 20.0F)
        {
            yawDelta = 20.0F;
        }

        if (yawDelta < -20.0F)
        {
            yawDelta = -20.0F;
        }

        // Adds a nodding bob only while walking fast enough: cos(limbSwing * 0.4) * 0.15 *
        // limbSwingAmount.
        if (limbSwingAmount > 0.2F)
        {
            pitchRadians += MathHelper.cos(limbSwing * 0.4F) * 0.15F * limbSwingAmount;
        }

        TameableHorse entityhorse = (TameableHorse)entity;
        // Three blend weights drive the pose below. Most formulas mix rear and stand targets with
        // the walking pose weighted by 1 - max(rear, stand), or only by rearInverse.
        float standAmount = entityhorse.getStandAmount(partialTicks);
        float rearAmount = entityhorse.getRearAmount(partialTicks);
        float rearInverse = 1.0F - rearAmount;
        float eatAmount = entityhorse.getEatAmount(partialTicks);
        // Any nonzero eatTimer counts as eating and later shakes the ears and lifts hangAngle to
        // 0.
        boolean eatTimerActive = entityhorse.eatTimer != 0;
        boolean chested = entityhorse.isChested();
        boolean beingRidden = entityhorse.isBeingRidden();
        // Fractional tick count; it drives the rearing leg cycle and the eating ear shake.
        float age = entity.ticksExisted + partialTicks;
        // swingCos is in [-1, 1]; legSwing scales it by 0.8 * limbSwingAmount, so standing still
        // (amount 0) gives no swing.
        float swingCos = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI);
        float legSwing = swingCos * 0.8F * limbSwingAmount;
        // These pivots and the head angle are reset to constructor values first because the blend
        // lines below read the current field value. Without the reset, each call would blend
        // against the previous frame's result and drift.
        this.neck.rotationPointY = 4.0F;
        this.neck.rotationPointZ = -10.0F;
        this.horseLeftEar.rotationPointY = 3.0F;
        this.horseRightEar.rotationPointZ = 14.0F;
        this.horseRightWing.rotationPointY = 3.0F;
        this.horseRightWing.rotationPointZ = 10.0F;
        this.head.rotateAngleX = 0.0F;
        this.neck.rotateAngleX = ((float)Math.PI / 6F) + pitchRadians;
        this.neck.rotateAngleY = yawDelta * 0.017453292F;
        // With rear and stand both 0, this keeps π/6 + pitch. With rearAmount 0.5 and standAmount
        // 0, the pivot Y below is 0.5 * -6 + 0.5 * 4 = -1.
        this.neck.rotateAngleX = rearAmount * (0.2617994F + pitchRadians) + standAmount * 2.1816616F + (1.0F - Math.max(rearAmount, standAmount)) * this.neck.rotateAngleX;
        this.neck.rotateAngleY = rearAmount * yawDelta * 0.017453292F + (1.0F - Math.max(rearAmount, standAmount)) * this.neck.rotateAngleY;
        this.neck.rotationPointY = rearAmount * -6.0F + standAmount * 11.0F + (1.0F - Math.max(rearAmount, standAmount)) * this.neck.rotationPointY;
        this.neck.rotationPointZ = rearAmount * -1.0F + standAmount * -10.0F + (1.0F - Math.max(rearAmount, standAmount)) * this.neck.rotationPointZ;
        // These parts blend only by rearAmount, so standing does not move them.
        this.horseLeftEar.rotationPointY = rearAmount * 9.0F + rearInverse * this.horseLeftEar.rotationPointY;
        this.horseRightEar.rotationPointZ = rearAmount * 18.0F + rearInverse * this.horseRightEar.rotationPointZ;
        this.horseRightWing.rotationPointY = rearAmount * 5.5F + rearInverse * this.horseRightWing.rotationPointY;
        this.horseRightWing.rotationPointZ = rearAmount * 15.0F + rearInverse * this.horseRightWing.rotationPointZ;
        this.head.rotateAngleX = rearAmount * -0.7853982F + rearInverse * this.head.rotateAngleX;
        // Ears, mane and tail copy the neck's final pivot and angles so they move as one piece
        // with it.
        this.horseRightEarShort.rotationPointY = this.neck.rotationPointY;
        this.horseLeftEarShort.rotationPointY = this.neck.rotationPointY;
        this.horseRightEarTip.rotationPointY = this.neck.rotationPointY;
        this.horseLeftEarTip.rotationPointY = this.neck.rotationPointY;
        this.mane.rotationPointY = this.neck.rotationPointY;
        // The mouth pivots are set to small fixed values instead of being copied from the neck,
        // since these parts hang under the neck. eatAmount then pulls the two jaws apart in Z.
        this.lowerMouth.rotationPointY = 0.02F;
        this.upperMouth.rotationPointY = 0.0F;
        this.tail.rotationPointY = this.neck.rotationPointY;
        this.horseRightEarShort.rotationPointZ = this.neck.rotationPointZ;
        this.horseLeftEarShort.rotationPointZ = this.neck.rotationPointZ;
        this.horseRightEarTip.rotationPointZ = this.neck.rotationPointZ;
        this.horseLeftEarTip.rotationPointZ = this.neck.rotationPointZ;
        this.mane.rotationPointZ = this.neck.rotationPointZ;
        this.lowerMouth.rotationPointZ = 0.02F - eatAmount;
        this.upperMouth.rotationPointZ = eatAmount;
        this.tail.rotationPointZ = this.neck.rotationPointZ;
        this.horseRightEarShort.rotateAngleX = this.neck.rotateAngleX;
        this.horseLeftEarShort.rotateAngleX = this.neck.rotateAngleX;
        this.horseRightEarTip.rotateAngleX = this.neck.rotateAngleX;
        this.horseLeftEarTip.rotateAngleX = this.neck.rotateAngleX;
        this.mane.rotateAngleX = this.neck.rotateAngleX;
        // At eatAmount 0 both mouth angles are 0, closing the mouth; at eatAmount 1 the jaws tilt
        // in opposite directions.
        this.lowerMouth.rotateAngleX = -0.09424778F * eatAmount;
        this.upperMouth.rotateAngleX = 0.15707964F * eatAmount;
        this.tail.rotateAngleX = this.neck.rotateAngleX;
        this.horseRightEarShort.rotateAngleY = this.neck.rotateAngleY;
        this.horseLeftEarShort.rotateAngleY = this.neck.rotateAngleY;
        this.horseRightEarTip.rotateAngleY = this.neck.rotateAngleY;
        this.horseLeftEarTip.rotateAngleY = this.neck.rotateAngleY;
        this.mane.rotateAngleY = this.neck.rotateAngleY;
        this.lowerMouth.rotateAngleY = 0.0F;
        this.upperMouth.rotateAngleY = 0.0F;
        this.tail.rotateAngleY = this.neck.rotateAngleY;
        // Opposite signs make the two parts sway against each other with the walk.
        this.horseLeftWing.rotateAngleX = legSwing / 5.0F;
        this.horseRightWing.rotateAngleX = -legSwing / 5.0F;
        // hindLegTilt is zero unless rearing. rearCycle oscillates with age and paddles the legs
        // while rearing.
        float hindLegTilt = 0.2617994F * rearAmount;
        float rearCycle = MathHelper.cos(age * 0.6F + (float)Math.PI);
        // Rearing moves the hind leg pivot from (9, -8) at rearAmount 0 to (-2, -2) at rearAmount
        // 1; the right side copies the left.
        this.horseLeftHindLeg.rotationPointY = -2.0F * rearAmount + 9.0F * rearInverse;
        this.horseLeftHindLeg.rotationPointZ = -2.0F * rearAmount + -8.0F * rearInverse;
        this.horseRightHindLeg.rotationPointY = this.horseLeftHindLeg.rotationPointY;
        this.horseRightHindLeg.rotationPointZ = this.horseLeftHindLeg.rotationPointZ;
        // Each lower piece is placed 7 units along its parent's angle, since sin(π/2 + θ) * 7 =
        // 7cos θ and cos(-π/2 + θ) * 7 = 7sin θ. At θ = 0 this gives Y + 7 and Z + 0, which is the
        // constructor pivot 16.
        this.horseRightLegUpper.rotationPointY = this.horseLeftLegUpper.rotationPointY + MathHelper.sin(((float)Math.PI / 2F) + hindLegTilt + rearInverse * -swingCos * 0.5F * limbSwingAmount) * 7.0F;
        this.horseRightLegUpper.rotationPointZ = this.horseLeftLegUpper.rotationPointZ + MathHelper.cos((-(float)Math.PI / 2F) + hindLegTilt + rearInverse * -swingCos * 0.5F * limbSwingAmount) * 7.0F;
        this.horseRightLegLower.rotationPointY = this.horseLeftLegLower.rotationPointY + MathHelper.sin(((float)Math.PI / 2F) + hindLegTilt + rearInverse * swingCos * 0.5F * limbSwingAmount) * 7.0F;
        this.horseRightLegLower.rotationPointZ = this.horseLeftLegLower.rotationPointZ + MathHelper.cos((-(float)Math.PI / 2F) + hindLegTilt + rearInverse * swingCos * 0.5F * limbSwingAmount) * 7.0F;
        // Left and right use opposite signs of rearCycle and legSwing, so the two hind legs move
        // out of phase.
        float leftHindAngle = (-1.0471976F + rearCycle) * rearAmount + legSwing * rearInverse;
        float rightHindAngle = (-1.0471976F - rearCycle) * rearAmount + -legSwing * rearInverse;
        this.horseLeftHindLeg2.rotationPointY = this.horseLeftHindLeg.rotationPointY + MathHelper.sin(((float)Math.PI / 2F) + leftHindAngle) * 7.0F;
        this.horseLeftHindLeg2.rotationPointZ = this.horseLeftHindLeg.rotationPointZ + MathHelper.cos((-(float)Math.PI / 2F) + leftHindAngle) * 7.0F;
        this.horseRightLegUpper2.rotationPointY = this.horseRightHindLeg.rotationPointY + MathHelper.sin(((float)Math.PI / 2F) + rightHindAngle) * 7.0F;
        this.horseRightLegUpper2.rotationPointZ = this.horseRightHindLeg.rotationPointZ + MathHelper.cos((-(float)Math.PI / 2F) + rightHindAngle) * 7.0F;
        this.horseLeftLegUpper.rotateAngleX = hindLegTilt + -swingCos * 0.5F * limbSwingAmount * rearInverse;
        // The extra max term bends this piece further only one way. For example, swingCos * 0.5 *
        // amount = 0.2 gives -0.4, while -0.2 gives 0.2.
        this.horseRightLegUpper.rotateAngleX = -0.08726646F * rearAmount + (-swingCos * 0.5F * limbSwingAmount - Math.max(0.0F, swingCos * 0.5F * limbSwingAmount)) * rearInverse;
        this.horseRightLowerLeg.rotateAngleX = this.horseRightLegUpper.rotateAngleX;
        this.horseLeftLegLower.rotateAngleX = hindLegTilt + swingCos * 0.5F * limbSwingAmount * rearInverse;
        this.horseRightLegLower.rotateAngleX = -0.08726646F * rearAmount + (swingCos * 0.5F * limbSwingAmount - Math.max(0.0F, -swingCos * 0.5F * limbSwingAmount)) * rearInverse;
        this.horseRightLowerLeg2.rotateAngleX = this.horseRightLegLower.rotateAngleX;
        this.horseLeftHindLeg.rotateAngleX = leftHindAngle;
        // While rearing, this adds up to 0.4π of bend when rearCycle is high. While walking, it
        // adds a one-sided bend like the front legs.
        this.horseLeftHindLeg2.rotateAngleX = (this.horseLeftHindLeg.rotateAngleX + (float)Math.PI * Math.max(0.0F, 0.2F + rearCycle * 0.2F)) * rearAmount + (legSwing + Math.max(0.0F, swingCos * 0.5F * limbSwingAmount)) * rearInverse;
        this.horseLeftHindLeg3.rotateAngleX = this.horseLeftHindLeg2.rotateAngleX;
        this.horseRightHindLeg.rotateAngleX = rightHindAngle;
        this.horseRightLegUpper2.rotateAngleX = (this.horseRightHindLeg.rotateAngleX + (float)Math.PI * Math.max(0.0F, 0.2F - rearCycle * 0.2F)) * rearAmount + (-legSwing + Math.max(0.0F, -swingCos * 0.5F * limbSwingAmount)) * rearInverse;
        this.horseRightHoof.rotateAngleX = this.horseRightLegUpper2.rotateAngleX;
        // The lowest pieces copy both the pivot and the angle of the piece above, so each pair
        // moves as a single leg.
        this.horseRightLowerLeg.rotationPointY = this.horseRightLegUpper.rotationPointY;
        this.horseRightLowerLeg.rotationPointZ = this.horseRightLegUpper.rotationPointZ;
        this.horseRightLowerLeg2.rotationPointY = this.horseRightLegLower.rotationPointY;
        this.horseRightLowerLeg2.rotationPointZ = this.horseRightLegLower.rotationPointZ;
        this.horseLeftHindLeg3.rotationPointY = this.horseLeftHindLeg2.rotationPointY;
        this.horseLeftHindLeg3.rotationPointZ = this.horseLeftHindLeg2.rotationPointZ;
        this.horseRightHoof.rotationPointY = this.horseRightLegUpper2.rotationPointY;
        this.horseRightHoof.rotationPointZ = this.horseRightLegUpper2.rotationPointZ;

        // Saddle, rope and chest parts are positioned only in this branch. When not chested they
        // keep whatever values they had, but renderBody then does not draw them.
        if (chested)
        {
            // The saddle pivot goes from (2, 2) at rearAmount 0 to (0.5, 11) at rearAmount 1.
            this.saddle.rotationPointY = rearAmount * 0.5F + rearInverse * 2.0F;
            this.saddle.rotationPointZ = rearAmount * 11.0F + rearInverse * 2.0F;
            this.chestLeftRope.rotationPointY = this.saddle.rotationPointY;
            this.chestRightRope.rotationPointY = this.saddle.rotationPointY;
            this.chestLeftRope2.rotationPointY = this.saddle.rotationPointY;
            this.flankRRope.rotationPointY = this.saddle.rotationPointY;
            this.chest.rotationPointY = this.saddle.rotationPointY;
            this.flankLRope.rotationPointY = this.saddle.rotationPointY;
            // The left part copies the right part's pivot only here, so outside this branch it
            // keeps its constructor pivot.
            this.horseLeftWing.rotationPointY = this.horseRightWing.rotationPointY;
            this.chestLeftRope.rotationPointZ = this.saddle.rotationPointZ;
            this.chestRightRope.rotationPointZ = this.saddle.rotationPointZ;
            this.chestLeftRope2.rotationPointZ = this.saddle.rotationPointZ;
            this.flankRRope.rotationPointZ = this.saddle.rotationPointZ;
            this.chest.rotationPointZ = this.saddle.rotationPointZ;
            this.flankLRope.rotationPointZ = this.saddle.rotationPointZ;
            this.horseLeftWing.rotationPointZ = this.horseRightWing.rotationPointZ;
            // These three parts tilt with the head, which is nonzero only while rearing.
            this.saddle.rotateAngleX = this.head.rotateAngleX;
            this.chestLeftRope.rotateAngleX = this.head.rotateAngleX;
            this.chestRightRope.rotateAngleX = this.head.rotateAngleX;
            this.horseLeftLegMane3.rotationPointY = this.neck.rotationPointY;
            this.horseLeftLegMane4.rotationPointY = this.neck.rotationPointY;
            this.horseFaceRopes.rotationPointY = this.neck.rotationPointY;
            this.horseRightLegMane.rotationPointY = this.neck.rotationPointY;
            this.horseLeftLegMane.rotationPointY = this.neck.rotationPointY;
            this.horseLeftLegMane3.rotationPointZ = this.neck.rotationPointZ;
            this.horseLeftLegMane4.rotationPointZ = this.neck.rotationPointZ;
            this.horseFaceRopes.rotationPointZ = this.neck.rotationPointZ;
            this.horseRightLegMane.rotationPointZ = this.neck.rotationPointZ;
            this.horseLeftLegMane.rotationPointZ = this.neck.rotationPointZ;
            // Uses the raw pitch rather than the neck angle, so these pieces ignore the rear and
            // stand blending.
            this.horseLeftLegMane3.rotateAngleX = pitchRadians;
            this.horseLeftLegMane4.rotateAngleX = pitchRadians;
            this.horseFaceRopes.rotateAngleX = this.neck.rotateAngleX;
            this.horseRightLegMane.rotateAngleX = this.neck.rotateAngleX;
            this.horseLeftLegMane.rotateAngleX = this.neck.rotateAngleX;
            this.horseFaceRopes.rotateAngleY = this.neck.rotateAngleY;
            this.horseRightLegMane.rotateAngleY = this.neck.rotateAngleY;
            this.horseLeftLegMane3.rotateAngleY = this.neck.rotateAngleY;
            this.horseLeftLegMane.rotateAngleY = this.neck.rotateAngleY;
            this.horseLeftLegMane4.rotateAngleY = this.neck.rotateAngleY;

            // While ridden, the hanging pieces are held at a fixed -π/3 with no Z sway.
            if (beingRidden)
            {
                this.chestLeftRope2.rotateAngleX = -((float)Math.PI / 3F);
                this.chest.rotateAngleX = -((float)Math.PI / 3F);
                this.flankRRope.rotateAngleX = -((float)Math.PI / 3F);
                this.flankLRope.rotateAngleX = -((float)Math.PI / 3F);
                this.chestLeftRope2.rotateAngleZ = 0.0F;
                this.chest.rotateAngleZ = 0.0F;
                this.flankRRope.rotateAngleZ = 0.0F;
                this.flankLRope.rotateAngleZ = 0.0F;
            }
            else
            {
                // Unridden, they swing with the walk: legSwing / 3 about X, and ±legSwing / 5
                // about Z in opposite directions on each side.
                this.chestLeftRope2.rotateAngleX = legSwing / 3.0F;
                this.chest.rotateAngleX = legSwing / 3.0F;
                this.flankRRope.rotateAngleX = legSwing / 3.0F;
                this.flankLRope.rotateAngleX = legSwing / 3.0F;
                this.chestLeftRope2.rotateAngleZ = legSwing / 5.0F;
                this.chest.rotateAngleZ = legSwing / 5.0F;
                this.flankRRope.rotateAngleZ = -legSwing / 5.0F;
                this.flankLRope.rotateAngleZ = -legSwing / 5.0F;
            }
        }

        // Ears droop most when still: limbSwingAmount 0 gives -1.3089969. The clamp below caps it
        // at 0, which happens once limbSwingAmount is at least about 0.873.
        float hangAngle = -1.3089969F + limbSwingAmount * 1.5F;

        if (hangAngle > 0.0F)
        {
            hangAngle = 0.0F;
        }

        // Eating shakes the ears side to side with cos(age * 0.7), between -1 and 1 radian, and
        // cancels the droop.
        if (eatTimerActive)
        {
            this.horseLeftEar.rotateAngleY = MathHelper.cos(age * 0.7F);
            hangAngle = 0.0F;
        }
        else
        {
            this.horseLeftEar.rotateAngleY = 0.0F;
        }

        // Both ears and the muzzle share one pivot and Y angle, taken from horseLeftEar after its
        // rear blending.
        this.horseRightEar.rotateAngleY = this.horseLeftEar.rotateAngleY;
        this.muzzle.rotateAngleY = this.horseLeftEar.rotateAngleY;
        this.horseRightEar.rotationPointY = this.horseLeftEar.rotationPointY;
        this.muzzle.rotationPointY = this.horseLeftEar.rotationPointY;
        this.horseRightEar.rotationPointZ = this.horseLeftEar.rotationPointZ;
        this.muzzle.rotationPointZ = this.horseLeftEar.rotationPointZ;
        this.horseLeftEar.rotateAngleX = hangAngle;
        this.horseRightEar.rotateAngleX = hangAngle;
        // The muzzle keeps a fixed extra downward tilt on top of the shared hangAngle.
        this.muzzle.rotateAngleX = -0.2617994F + hangAngle;
    }
}
