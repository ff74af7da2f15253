/*
 * Renders players with a humanoid model, equipment and cosmetic layers, and pre- and post-render
 * hooks around the superclass render. doRender first calls onPreRender, which can cancel the whole
 * render; otherwise it sets model visibility and arm poses from the player's state, draws inside a
 * player-skin blend profile, and then always calls onPostRender. onPreRender and onPostRender
 * share the colour and GL state changes for the client's own player and end in postRenderCleanup.
 * Sleeping and elytra flight change both the render position and the body rotation. The
 * first-person arm methods reuse the same model and visibility logic.
 */
package unnamed;

import dev.xdark.clientapi.entity.EntityLivingBase;
import dev.xdark.clientapi.event.render.EntitySleepingRotate;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class PlayerRenderer extends LivingEntityRenderer<ClientPlayerBase> {

    /**
     * Field initialisers run before the constructor body, so cosmeticConfig is already set when
     * the constructor calls initLayers.
     */
    CosmeticTexture cosmeticTexture = CosmeticsManager.getInstance().texture;
    CosmeticConfig cosmeticConfig = CosmeticsManager.getInstance().config;

    public PlayerRenderer(RenderManager renderManager) {
        // Defaults to the model without small arms.
        this(renderManager, false);
    }

    public PlayerRenderer(RenderManager renderManager, boolean smallArms) {
        super(renderManager, new HumanoidModel2(renderManager.minecraft, 0.0F, smallArms), 0.5F);
        addLayer(new HumanoidArmorLayer(this));
        addLayer(new HeldItemLayer(this));
        addLayer(new ArrowInBodyLayer(this));
        addLayer(new ElytraLayer(this));
        addLayer(new CapeLayer(this));
        addLayer(new HeadItemLayer(renderManager.minecraft, getModel().head));
        addLayer(new BipedArmorLayer(this));
        addLayer(new EarsLayer(renderManager));
        // Passes a CallbackInfo that cannot be cancelled, because construction has nothing to
        // abort.
        initLayers(renderManager, smallArms, new CallbackInfo("<init>", false));
    }

    @Override
    public HumanoidModel2 getModel() {
        return (HumanoidModel2) super.getModel();
    }

    @Override
    public void doRender(ClientPlayerBase player, double x, double y, double z, float yaw, float partialTicks) {
        // This CallbackInfo is cancellable, so onPreRender can stop the render.
        CallbackInfo info = new CallbackInfo("doRender", true);
        onPreRender(player, x, y, z, yaw, partialTicks, info);

        // A cancelled render returns without onPostRender; onPreRender has already run
        // postRenderCleanup on that path.
        if (info.isCancelled()) {
            return;
        }

        // Skips the body render only when isUser() is true and the player is not the client's own
        // player instance.
        if (!player.isUser() || renderManager.minecraft.player == player) {
            double adjustedY = y;

            // Sneaking players are drawn 0.125 lower.
            if (player.isSneaking()) {
                adjustedY = y - 0.125D;
            }

            setModelVisibilities(player);
            // The blend profile encloses only the superclass render and is disabled right after
            // it.
            GlStateManager.enableBlendProfile(BlendProfile.PLAYER_SKIN);
            super.doRender(player, x, adjustedY, z, yaw, partialTicks);
            GlStateManager.disableBlendProfile(BlendProfile.PLAYER_SKIN);
        }

        // Runs whenever the pre-render was not cancelled, even when the body render was skipped.
        onPostRender(player, x, y, z, yaw, partialTicks, new CallbackInfo("doRender", false));
    }

    /**
     * Spectators show only the head and headwear; other players show the skin overlay parts they
     * wear and get arm poses from their held items.
     */
    private void setModelVisibilities(ClientPlayerBase player) {
        HumanoidModel2 model = getModel();

        if (player.isSpectator()) {
            model.setAllVisible(false);
            model.head.showModel = true;
            model.headwear.showModel = true;
        } else {
            ItemStack2 mainHand = ((EntityLivingBase2) player).getHeldItemMainhand();
            ItemStack2 offHand = player.getHeldItemOffhand();
            model.setAllVisible(true);
            model.headwear.showModel = player.isWearing(SkinLayer.HAT);
            model.jacket.showModel = player.isWearing(SkinLayer.JACKET);
            model.leftLeg2.showModel = player.isWearing(SkinLayer.LEFT_PANTS_LEG);
            model.rightLeg2.showModel = player.isWearing(SkinLayer.RIGHT_PANTS_LEG);
            model.leftSleeve.showModel = player.isWearing(SkinLayer.LEFT_SLEEVE);
            model.rightSleeve.showModel = player.isWearing(SkinLayer.RIGHT_SLEEVE);
            model.isSneak = player.isSneaking();
            ArmPose mainPose = ArmPose.EMPTY;
            ArmPose offPose = ArmPose.EMPTY;

            if (!mainHand.isEmpty()) {
                mainPose = ArmPose.ITEM;

                // An active use turns the item pose into a blocking or bow pose; the off hand only
                // switches to blocking.
                if (player.getItemInUseCount() > 0) {
                    ItemUseAction action = mainHand.getItemUseAction();

                    if (action == ItemUseAction.BLOCK) {
                        mainPose = ArmPose.BLOCK;
                    } else if (action == ItemUseAction.BOW) {
                        mainPose = ArmPose.BOW_AND_ARROW;
                    }
                }
            }

            if (!offHand.isEmpty()) {
                offPose = ArmPose.ITEM;

                if (player.getItemInUseCount() > 0 && offHand.getItemUseAction() == ItemUseAction.BLOCK) {
                    offPose = ArmPose.BLOCK;
                }
            }

            // Poses are computed per hand and then mapped to sides; a left-handed player drawing a
            // bow has the bow pose on the left arm.
            if (player.getPrimaryHand() == HandSide.RIGHT) {
                model.rightArmPose = mainPose;
                model.leftArmPose = offPose;
            } else {
                model.rightArmPose = offPose;
                model.leftArmPose = mainPose;
            }
        }
    }

    @Override
    public NamespacedId getEntityTexture(ClientPlayerBase player) {
        return player.getSkinTexture();
    }

    @Override
    public void translateModel() {
        GlStateManager.translate(0.0F, 0.1875F, 0.0F);
    }

    @Override
    protected void preRenderCallback(ClientPlayerBase player, float partialTicks) {
        // Scales the whole player by 15/16.
        GlStateManager.scale(0.9375F, 0.9375F, 0.9375F);
    }

    @Override
    protected boolean shouldRenderNameTag(ClientPlayerBase player) {
        // Hides the tag when the always-render flag is set but no custom name exists; every other
        // case defers to the superclass.
        if (player.getCustomNameTag().isEmpty() && player.getAlwaysRenderNameTag()) {
            return false;
        }

        return super.shouldRenderNameTag(player);
    }

    @Override
    protected void renderLivingLabel(ClientPlayerBase player, double x, double y, double z, String label, double distance) {
        // Near players show the score from display slot 2 above their name, and y is raised one
        // line before the name; with fontHeight 9 that is 9 × 1.15 × 0.025 ≈ 0.259.
        if (distance < 100.0D) {
            Scoreboard scoreboard = player.getScoreboard();
            ScoreObjective objective = scoreboard.getDisplaySlot(2);

            if (objective != null) {
                Score score = scoreboard.getOrCreateScore(player.getName(), objective);
                renderLivingLabel(player, score.getScorePoints() + " " + objective.getDisplayName(), x, y, z, 64);
                y += (double) ((float) getFontRenderer().fontHeight * 1.15F * 0.025F);
            }
        }

        super.renderLivingLabel(player, x, y, z, label, distance);
    }

    /**
     * Draws the right arm and sleeve alone; the sneak flag and scale are cleared, and setAngles
     * runs with zero inputs before the arm's X rotation is forced to zero.
     */
    public void renderRightArm(ClientPlayerBase player) {
        GlStateManager.color(1.0F, 1.0F, 1.0F);
        HumanoidModel2 model = getModel();
        setModelVisibilities(player);
        GlStateManager.enableBlend();
        model.scale = 0.0F;
        model.isSneak = false;
        model.setAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
        model.rightArm.rotateAngleX = 0.0F;
        model.rightArm.render(0.0625F);
        model.rightSleeve.rotateAngleX = 0.0F;
        model.rightSleeve.render(0.0625F);
        GlStateManager.disableBlend();
    }

    /**
     * The left-arm counterpart of renderRightArm, with the same reset of model state before
     * drawing.
     */
    public void renderLeftArm(ClientPlayerBase player) {
        GlStateManager.color(1.0F, 1.0F, 1.0F);
        HumanoidModel2 model = getModel();
        setModelVisibilities(player);
        GlStateManager.enableBlend();
        model.isSneak = false;
        model.scale = 0.0F;
        model.setAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
        model.leftArm.rotateAngleX = 0.0F;
        model.leftArm.render(0.0625F);
        model.leftSleeve.rotateAngleX = 0.0F;
        model.leftSleeve.render(0.0625F);
        GlStateManager.disableBlend();
    }

    /**
     * Living sleeping players are moved by their render offsets; all others render at the given
     * position.
     */
    protected void renderAt(ClientPlayerBase player, double x, double y, double z) {
        if (player.isEntityAlive() && player.isPlayerSleeping()) {
            super.renderEntityAt(player, x + (double) player.renderOffsetX, y + (double) player.renderOffsetY, z + (double) player.renderOffsetZ);
        } else {
            super.renderEntityAt(player, x, y, z);
        }
    }

    /**
     * For living sleepers the rotate event can veto the whole rotation, and otherwise the body
     * turns to the bed orientation and is tipped by the death rotation. Elytra flight adds a pitch
     * and a roll toward the flight direction on top of the superclass rotation.
     */
    protected void rotateCorpse(ClientPlayerBase player, float ageInTicks, float rotationYaw, float partialTicks) {
        if (player.isEntityAlive() && player.isPlayerSleeping()) {
            if (!fireRotateEvent((EntityLivingBase2) player, ageInTicks, rotationYaw, partialTicks)) {
                return;
            }

            GlStateManager.rotate(player.getBedOrientationInDegrees(), 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(getDeathMaxRotation(player), 0.0F, 0.0F, 1.0F);
            GlStateManager.rotate(270.0F, 0.0F, 1.0F, 0.0F);
        } else if (player.isElytraFlying()) {
            super.rotateCorpse(player, ageInTicks, rotationYaw, partialTicks);
            float elytraTicks = (float) player.getTicksElytraFlying() + partialTicks;
            // The pitch blends in with the square of elapsed ticks: 5 ticks gives 25/100 = 0.25 of
            // the full pitch, and 10 ticks or more give all of it.
            GlStateManager.rotate(MathHelper.clamp(elytraTicks * elytraTicks / 100.0F, 0.0F, 1.0F) * (-90.0F - player.rotationPitch), 1.0F, 0.0F, 0.0F);
            Vec3 look = player.getLook(partialTicks);
            double motionLengthSq = player.motionX.get() * player.motionX.get() + player.motionZ.get() * player.motionZ.get();
            double lookLengthSq = look.x * look.x + look.z * look.z;

            // Both horizontal lengths must be non-zero, or the normalisation below would divide by
            // zero.
            if (motionLengthSq > 0.0D && lookLengthSq > 0.0D) {
                double dot = (player.motionX.get() * look.x + player.motionZ.get() * look.z) / (Math.sqrt(motionLengthSq) * Math.sqrt(lookLengthSq));
                // acos of the normalised dot product gives the angle between motion and look, min
                // keeps rounding above 1 out of acos's domain, and the sign of the 2D cross
                // product picks the turn direction.
                GlStateManager.rotate((float) (Math.signum(player.motionX.get() * look.z - player.motionZ.get() * look.x) * Math.acos(Math.min(dot, 1.0D))) * 180.0F / 3.1415927F, 0.0F, 1.0F, 0.0F);
            }
        } else {
            super.rotateCorpse(player, ageInTicks, rotationYaw, partialTicks);
        }
    }

    @Override
    public void addLayer(ExtendedPlayerLayer layer) {
        renderManager.minecraft.getResourceManager().addReloadListener(layer);
    }

    @Override
    protected void renderEntityAt(EntityLivingBase2 entity, double x, double y, double z) {
        renderAt((ClientPlayerBase) entity, x, y, z);
    }

    @Override
    protected boolean canRenderName(Entity2 entity) {
        return shouldRenderNameTag((ClientPlayerBase) entity);
    }

    /**
     * Fires the sleeping-rotate event on the shared bus and returns true when no handler cancelled
     * it.
     */
    protected boolean fireRotateEvent(EntityLivingBase2 entity, float ageInTicks, float rotationYaw, float partialTicks) {
        return !((EntitySleepingRotate) Events.BUS.fire(Events.createSleepingRotate((EntityLivingBase) Checks.checkLivingEntity(entity), ageInTicks, rotationYaw, partialTicks))).isCancelled();
    }

    /**
     * Adds the cosmetic layer, bound to the model's head, body and limb parts.
     */
    public void initLayers(RenderManager renderManager, boolean smallArms, CallbackInfo info) {
        HumanoidModel2 model = getModel();
        addLayer(new CosmeticLayer(cosmeticConfig, model.head, model.jacket, model.rightArm, model.leftArm, model.rightLeg, model.leftLeg));
    }

    /**
     * For the client's own profile with the cosmetic texture disabled, the colour alpha comes from
     * that texture. Spectators return before the player handler is consulted. A true result from
     * the handler cancels the render and runs the cleanup at once.
     */
    public void onPreRender(ClientPlayerBase player, double x, double y, double z, float yaw, float partialTicks, CallbackInfo info) {
        if (player.getGameProfile().getId().equals(GameClient.getInstance().session.getId()) && !cosmeticTexture.isEnabled()) {
            GlStateManager.color(1.0F, 1.0F, 1.0F, cosmeticTexture.getAlpha());
        }

        if (player.isSpectator()) {
            return;
        }

        if (((ExtendedPlayer) player).getHandler().onRender(player, x, y, z, partialTicks)) {
            info.cancel();
            postRenderCleanup();
        }
    }

    /**
     * Resets the colour that onPreRender may have changed for the client's own profile, then runs
     * the shared cleanup.
     */
    public void onPostRender(ClientPlayerBase player, double x, double y, double z, float yaw, float partialTicks, CallbackInfo info) {
        if (player.getGameProfile().getId().equals(GameClient.getInstance().session.getId())) {
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        }

        postRenderCleanup();
    }

    private void postRenderCleanup() {
        GlStateManager.disableLighting();
        GlStateManager.enableRescaleNormal();
        GlStateManager.disableAlpha();
        RenderHelper.enableStandardItemLighting();
    }

}
