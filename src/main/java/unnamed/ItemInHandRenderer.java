/*
 * Draws the first-person view of the player's held items and arms, plus the full-screen overlays
 * for being inside a block, under water or on fire. updateEquipProgress runs once per tick: it
 * moves each hand's equip progress toward a target and swaps in the stack to draw once that
 * progress falls below 0.1. renderHands then blends the previous and current progress with
 * partialTicks. It sends each hand through renderHandItem, which picks a bare-arm, map or item
 * path, with applyUseAnimation choosing transforms by use action. Every draw path works on the
 * shared GlStateManager matrix and attribute stacks, bracketed by push/pop pairs.
 */
package unnamed;

public final class ItemInHandRenderer {
   /**
    * Bound by renderMapItem before it draws the map's backdrop quad.
    */
   private static final TypedResourceLocation mapBackground = new TypedResourceLocation("textures/map/map_background.png");
   private static final NamespacedId mapBackgroundLocation;
   /**
    * Assigned in the static block and bound by renderWaterOverlay.
    */
   private static final TypedResourceLocation underwaterTexture;
   private static final NamespacedId underwaterLocation;
   private final GameClient context;
   /**
    * Stack actually drawn in the main hand, not the one currently held; it only catches up in
    * updateEquipProgress once the hand has dropped below 0.1 progress, so the old item lowers
    * before the new one appears.
    */
   private ItemStack2 prevMainHandStack;
   private ItemStack2 prevOffHandStack;
   /**
    * Tick-level raise amount for the main hand, where 1 is fully raised; renderHands turns it into
    * 1 minus the interpolated value, so the transforms receive 0 for raised and 1 for lowered.
    */
   private float mainHandEquipProgress;
   /**
    * Value from the previous tick, used only as the start point of the per-frame interpolation.
    */
   private float prevMainHandEquipProgress;
   private float offHandEquipProgress;
   private float prevOffHandEquipProgress;
   private final RenderManager itemRenderers;
   private final ItemRenderer itemRenderer;
   private final Tessellator tessellator;
   private final TextureManager textureManager;
   private final IconRegistry blockTextureMap;
   private final BlockRenderDispatcher blockRenderDispatcher;

   public ItemInHandRenderer(GameClient context) {
      // Starting from EMPTY rather than null lets renderHandItem call isEmpty before the first
      // tick, and makes the first update count any held item as a change.
      this.prevMainHandStack = ItemStack2.EMPTY;
      this.prevOffHandStack = ItemStack2.EMPTY;
      this.context = context;
      this.itemRenderers = context.getRenderManager();
      this.itemRenderer = context.getItemRenderer();
      this.tessellator = context.tessellator;
      this.textureManager = context.getTextureManager();
      this.blockTextureMap = context.getIconRegistry();
      this.blockRenderDispatcher = context.getBlockRenderDispatcher();
   }

   public void renderItem(EntityLivingBase2 entity, ItemStack2 stack, TransformType type) {
      this.renderItem(entity, stack, type, false);
   }

   /**
    * Empty stacks draw nothing. flag is passed straight to renderItemModel; renderHandItem sets it
    * to true for the left-hand transform.
    */
   public void renderItem(EntityLivingBase2 entity, ItemStack2 stack, TransformType type, boolean flag) {
      if(!stack.isEmpty()) {
         Block2 block = BaseBlock.getBlockFromItem(stack.getItem());
         GlStateManager.pushMatrix();
         // Only block models on the translucent layer get special depth handling.
         boolean translucent = this.itemRenderer.hasBlockModel(stack) && block.getRenderLayer() == BlockRenderLayer.TRANSLUCENT;
         // Depth writes stay on when the mod is enabled and legacyMode is set; otherwise
         // translucent faces are drawn without writing depth.
         if(translucent && (!CollectionUtil.isModEnabled() || !I18n.legacyMode)) {
            GlStateManager.depthMask(false);
         }

         this.itemRenderer.renderItemModel(stack, entity, type, flag);
         // Depth writes are turned back on for every translucent item, even when the branch above
         // left them on.
         if(translucent) {
            GlStateManager.depthMask(true);
         }

         GlStateManager.popMatrix();
      }

   }

   /**
    * The rotation is popped before any geometry is drawn, so it only affects the light directions
    * that enableStandardItemLighting sets under the current matrix.
    */
   private void rotatePitchYaw(float pitch, float yaw) {
      GlStateManager.pushMatrix();
      GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
      GlStateManager.rotate(yaw, 0.0F, 1.0F, 0.0F);
      RenderHelper.enableStandardItemLighting();
      GlStateManager.popMatrix();
   }

   private void applyLightmap() {
      ClientPlayerBase player = this.context.player;
      // The combined light value packs two channels into one int.
      int light = this.context.world.getCombinedLight(player.posX, player.posY + (double)player.getEyeHeight(), player.posZ, 0);
      if(CollectionUtil.isLightingEnabled()) {
         light = EntityLighting.getLightLevel(this.context, this.context.getRenderViewEntity(), light);
      }

      // The low 16 bits become the first lightmap coordinate and the high bits the second; for
      // example 0x00F000A0 gives 160 and 240.
      GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, (float)(light & '\uffff'), (float)(light >> 16));
   }

   /**
    * Rotates by a tenth of the gap between the real and the smoothed view angles, so held items
    * trail the camera when turning; a yaw of 100 against a smoothed 90 gives a 1 degree turn about
    * Y.
    */
   private void applyPlayerRotation(float partialTicks) {
      ClientPlayer player = this.context.player;
      float pitch = player.prevSmoothPitch + (player.smoothPitch - player.prevSmoothPitch) * partialTicks;
      float yaw = player.prevSmoothYaw + (player.smoothYaw - player.prevSmoothYaw) * partialTicks;
      GlStateManager.rotate((player.rotationPitch - pitch) * 0.1F, 1.0F, 0.0F, 0.0F);
      GlStateManager.rotate((player.rotationYaw - yaw) * 0.1F, 0.0F, 1.0F, 0.0F);
   }

   /**
    * Maps pitch onto a cosine ease in [0, 1]. A pitch of 4.5 or less gives clamp input 1 and a
    * result of 1; at 49.5 or more the input is 0 and the result is 0. At 45 the input is 0.1 and
    * the result is about 0.024.
    */
   private float computeEquipCurve(float pitch) {
      return -MathHelper.cos(MathHelper.clamp(1.0F - pitch / 45.0F + 0.1F, 0.0F, 1.0F) * 3.1415927F) * 0.5F + 0.5F;
   }

   private void renderPlayerArms() {
      // Invisible players get no arms. The attribute and matrix pushes keep the arm draws from
      // changing state for the map drawn afterwards.
      if(!this.context.player.isInvisible()) {
         GlStateManager.pushAttrib();
         GlStateManager.pushMatrix();
         GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
         this.renderArm(HandSide.RIGHT);
         this.renderArm(HandSide.LEFT);
         GlStateManager.popMatrix();
         GlStateManager.popAttrib();
      }

   }

   private void renderArm(HandSide side) {
      this.textureManager.bindTexture(this.context.player.getSkinTexture());
      PlayerRenderer playerRenderer = (PlayerRenderer)this.itemRenderers.getEntityRenderObject(this.context.player);
      GlStateManager.pushMatrix();
      // The sign mirrors every offset and Z-rotation so one set of numbers serves both arms.
      float sideSign = side == HandSide.RIGHT?1.0F:-1.0F;
      GlStateManager.rotate(92.0F, 0.0F, 1.0F, 0.0F);
      GlStateManager.rotate(45.0F, 1.0F, 0.0F, 0.0F);
      GlStateManager.rotate(sideSign * -41.0F, 0.0F, 0.0F, 1.0F);
      GlStateManager.translate(sideSign * 0.3F, -1.1F, 0.45F);
      if(side == HandSide.RIGHT) {
         playerRenderer.renderRightArm(this.context.player);
      } else {
         playerRenderer.renderLeftArm(this.context.player);
      }

      GlStateManager.popMatrix();
   }

   /**
    * One-handed map pose. It is used when the map is in the off hand, or when the off hand also
    * holds something.
    */
   private void renderArmHoldingItem(float equipProgress, HandSide side, float swingProgress, ItemStack2 stack) {
      float sideSign = side == HandSide.RIGHT?1.0F:-1.0F;
      // This shift comes before the push, so it moves both the arm and the map.
      GlStateManager.translate(sideSign * 0.125F, -0.125F, 0.0F);
      if(!this.context.player.isInvisible()) {
         GlStateManager.pushMatrix();
         GlStateManager.rotate(sideSign * 10.0F, 0.0F, 0.0F, 1.0F);
         this.renderArmSwing(equipProgress, swingProgress, side);
         GlStateManager.popMatrix();
      }

      GlStateManager.pushMatrix();
      // equipProgress 1 lowers the map by 1.2 units.
      GlStateManager.translate(sideSign * 0.51F, -0.08F + equipProgress * -1.2F, -0.75F);
      float sqrtSwing = MathHelper.sqrt(swingProgress);
      float swingCurve = MathHelper.sin(sqrtSwing * 3.1415927F);
      // For swingProgress 0.25, sqrtSwing is 0.5 and swingCurve is 1, so the map shifts 0.5 inward
      // and then tilts -45 degrees about X.
      GlStateManager.translate(sideSign * (-0.5F * swingCurve), 0.4F * MathHelper.sin(sqrtSwing * 6.2831855F) - 0.3F * swingCurve, -0.3F * MathHelper.sin(swingProgress * 3.1415927F));
      GlStateManager.rotate(swingCurve * -45.0F, 1.0F, 0.0F, 0.0F);
      GlStateManager.rotate(sideSign * swingCurve * -30.0F, 0.0F, 1.0F, 0.0F);
      this.renderMapItem(stack);
      GlStateManager.popMatrix();
   }

   /**
    * Two-handed map pose, chosen by renderHandItem when the main hand holds a map and the off hand
    * is empty.
    */
   private void applySwingTransform(float pitch, float equipProgress, float swingProgress) {
      float sqrtSwing = MathHelper.sqrt(swingProgress);
      float swingBob = -0.2F * MathHelper.sin(swingProgress * 3.1415927F);
      GlStateManager.translate(0.0F, -swingBob / 2.0F, -0.4F * MathHelper.sin(sqrtSwing * 3.1415927F));
      float equipCurve = this.computeEquipCurve(pitch);
      // The pitch curve lowers the map by up to 0.5 and tilts it by up to -85 degrees when looking
      // level; at steep pitch the curve is 0 and the map sits centred.
      GlStateManager.translate(0.0F, 0.04F + equipProgress * -1.2F + equipCurve * -0.5F, -0.72F);
      GlStateManager.rotate(equipCurve * -85.0F, 1.0F, 0.0F, 0.0F);
      // Both arms are drawn under the tilt but before the swing rotation and the 2x scale, so only
      // the map is enlarged.
      this.renderPlayerArms();
      GlStateManager.rotate(MathHelper.sin(sqrtSwing * 3.1415927F) * 20.0F, 1.0F, 0.0F, 0.0F);
      GlStateManager.scale(2.0F, 2.0F, 2.0F);
      // Draws prevMainHandStack, which is the same stack renderHandItem passes for the main hand.
      this.renderMapItem(this.prevMainHandStack);
   }

   private void renderMapItem(ItemStack2 stack) {
      // Turning 180 degrees about Y and then Z makes the map face the camera upright.
      GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
      GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
      GlStateManager.scale(0.38F, 0.38F, 0.38F);
      GlStateManager.enableRescaleNormal();
      this.textureManager.bindTexture(mapBackground);
      Tessellator tessellator = this.tessellator;
      BufferBuilder buffer = tessellator.getBuffer();
      GlStateManager.translate(-0.5F, -0.5F, 0.0F);
      // Scales by 1/128 so that map coordinates 0..128 span one unit after the -0.5 centring.
      GlStateManager.scale(0.0078125F, 0.0078125F, 0.0078125F);
      // Mode 7 is GL_QUADS. The quad runs from -7 to 135, leaving a 7-unit border of background
      // around the 128-unit map area.
      buffer.begin(7, VertexFormats.fogFormat);
      buffer.pos(-7.0D, 135.0D, 0.0D).tex(0.0D, 1.0D).endVertex();
      buffer.pos(135.0D, 135.0D, 0.0D).tex(1.0D, 1.0D).endVertex();
      buffer.pos(135.0D, -7.0D, 0.0D).tex(1.0D, 0.0D).endVertex();
      buffer.pos(-7.0D, -7.0D, 0.0D).tex(0.0D, 0.0D).endVertex();
      tessellator.draw();
      MapState mapState = Items.FILLED_MAP.getMapState(stack, this.context.world);
      // The map contents are drawn only when the stack resolves to a map state; otherwise only the
      // blank background shows.
      if(mapState != null) {
         this.context.ingameGui.getMapItemRenderer().render(mapState, false);
      }

      GlStateManager.disableRescaleNormal();
   }

   /**
    * Draws the bare arm at its hand-slot position, offset by the swing and lowered by up to 0.6
    * with equipProgress.
    */
   private void renderArmSwing(float equipProgress, float swingProgress, HandSide side) {
      boolean rightSide = side != HandSide.LEFT;
      float sideSign = (float)(rightSide?1:-1);
      float sqrtSwing = MathHelper.sqrt(swingProgress);
      float swingX = -0.3F * MathHelper.sin(sqrtSwing * 3.1415927F);
      float swingY = 0.4F * MathHelper.sin(sqrtSwing * 6.2831855F);
      float swingZ = -0.4F * MathHelper.sin(swingProgress * 3.1415927F);
      GlStateManager.translate(sideSign * (swingX + 0.64000005F), swingY + -0.6F + equipProgress * -0.6F, swingZ + -0.71999997F);
      GlStateManager.rotate(sideSign * 45.0F, 0.0F, 1.0F, 0.0F);
      // Squaring the progress before the sine makes this twist peak later in the swing than the
      // sqrt-based curve.
      float swingSquaredCurve = MathHelper.sin(swingProgress * swingProgress * 3.1415927F);
      float swingCurve = MathHelper.sin(sqrtSwing * 3.1415927F);
      GlStateManager.rotate(sideSign * swingCurve * 70.0F, 0.0F, 1.0F, 0.0F);
      GlStateManager.rotate(sideSign * swingSquaredCurve * -20.0F, 0.0F, 0.0F, 1.0F);
      ClientPlayerBase player = this.context.player;
      this.textureManager.bindTexture(player.getSkinTexture());
      // Positions the arm model, which is drawn under the skin texture bound just above.
      GlStateManager.translate(sideSign * -1.0F, 3.6F, 3.5F);
      GlStateManager.rotate(sideSign * 120.0F, 0.0F, 0.0F, 1.0F);
      GlStateManager.rotate(200.0F, 1.0F, 0.0F, 0.0F);
      GlStateManager.rotate(sideSign * -135.0F, 0.0F, 1.0F, 0.0F);
      GlStateManager.translate(sideSign * 5.6F, 0.0F, 0.0F);
      PlayerRenderer playerRenderer = (PlayerRenderer)this.itemRenderers.getEntityRenderObject(player);
      // The attribute push keeps the arm renderer from leaving state changes behind.
      GlStateManager.pushAttrib();
      if(rightSide) {
         playerRenderer.renderRightArm(player);
      } else {
         playerRenderer.renderLeftArm(player);
      }

      GlStateManager.popAttrib();
   }

   /**
    * Eating and drinking motion. useTicks counts the remaining use ticks, so useFraction starts
    * near 1 and falls toward 0 as the item is used.
    */
   private void applyItemUseTransform(float partialTicks, HandSide side, ItemStack2 stack) {
      float useTicks = (float)this.context.player.getItemInUseCount() - partialTicks + 1.0F;
      float useFraction = useTicks / (float)stack.getMaxItemUseDuration();
      // The bob starts once 20% of the use time has passed. Because of abs(), it repeats every 4
      // ticks.
      if(useFraction < 0.8F) {
         float bob = Math.abs(MathHelper.cos(useTicks / 4.0F * 3.1415927F) * 0.1F);
         GlStateManager.translate(0.0F, bob, 0.0F);
      }

      // The 27th power keeps useCurve near 0 only at the very start: a fraction of 0.9 gives
      // 0.9^27 ≈ 0.058, so useCurve is already about 0.94.
      float useCurve = 1.0F - (float)Math.pow((double)useFraction, 27.0D);
      int sideSign = side == HandSide.RIGHT?1:-1;
      GlStateManager.translate(useCurve * 0.6F * (float)sideSign, useCurve * -0.5F, useCurve * 0.0F);
      GlStateManager.rotate((float)sideSign * useCurve * 90.0F, 0.0F, 1.0F, 0.0F);
      GlStateManager.rotate(useCurve * 10.0F, 1.0F, 0.0F, 0.0F);
      GlStateManager.rotate((float)sideSign * useCurve * 30.0F, 0.0F, 0.0F, 1.0F);
   }

   /**
    * At swingProgress 0 both sine terms are 0, and the first and last Y rotations (45 and -45)
    * cancel, leaving the item unrotated.
    */
   private void applySwingRotation(HandSide side, float swingProgress) {
      int sideSign = side == HandSide.RIGHT?1:-1;
      float swingSquaredCurve = MathHelper.sin(swingProgress * swingProgress * 3.1415927F);
      GlStateManager.rotate((float)sideSign * (45.0F + swingSquaredCurve * -20.0F), 0.0F, 1.0F, 0.0F);
      float sqrtSwing = MathHelper.sin(MathHelper.sqrt(swingProgress) * 3.1415927F);
      GlStateManager.rotate((float)sideSign * sqrtSwing * -20.0F, 0.0F, 0.0F, 1.0F);
      GlStateManager.rotate(sqrtSwing * -80.0F, 1.0F, 0.0F, 0.0F);
      GlStateManager.rotate((float)sideSign * -45.0F, 0.0F, 1.0F, 0.0F);
   }

   /**
    * Base hand-slot position used for every held item, not only for empty hands. For the right
    * hand at equipProgress 0 it is (0.56, -0.52, -0.72), and equipProgress 1 lowers it by 0.6
    * more.
    */
   private void applyEmptyHandTransform(HandSide side, float equipProgress) {
      GlStateManager.translate((float)(side == HandSide.RIGHT?1:-1) * 0.56F, -0.52F + equipProgress * -0.6F, -0.72F);
   }

   public void renderHands(float partialTicks) {
      ClientPlayerBase player = this.context.player;
      float swingProgress = player.getSwingProgress(partialTicks);
      // A null swinging hand counts as the main hand.
      Hand hand = player.hand != null?player.hand:Hand.MAIN_HAND;
      float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
      float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
      boolean mainHandActive = true;
      boolean offHandActive = true;
      // While a bow is being drawn, only the hand holding it is rendered.
      if(player.isHandActive()) {
         ItemStack2 activeStack = player.getActiveItemStack();
         if(activeStack.getItem() instanceof BowItem) {
            Hand activeHand = player.getActiveHand();
            mainHandActive = activeHand == Hand.MAIN_HAND;
            offHandActive = !mainHandActive;
         }
      }

      // The order matters: the light directions are set first, then the lightmap coordinates, then
      // the lag rotation that both hands share.
      this.rotatePitchYaw(pitch, yaw);
      this.applyLightmap();
      this.applyPlayerRotation(partialTicks);
      GlStateManager.enableLighting();
      float swing;
      float equip;
      if(mainHandActive) {
         // The swing only animates the hand that is swinging; the other hand gets 0.
         swing = hand == Hand.MAIN_HAND?swingProgress:0.0F;
         equip = 1.0F - (this.prevMainHandEquipProgress + (this.mainHandEquipProgress - this.prevMainHandEquipProgress) * partialTicks);
         this.renderHandItem(player, partialTicks, pitch, Hand.MAIN_HAND, swing, this.prevMainHandStack, equip);
      }

      if(offHandActive) {
         swing = hand == Hand.OFF_HAND?swingProgress:0.0F;
         equip = 1.0F - (this.prevOffHandEquipProgress + (this.offHandEquipProgress - this.prevOffHandEquipProgress) * partialTicks);
         this.renderHandItem(player, partialTicks, pitch, Hand.OFF_HAND, swing, this.prevOffHandStack, equip);
      }

      GlStateManager.disableLighting();
      RenderHelper.disableStandardItemLighting();
   }

   public void renderHandItem(ClientPlayerBase player, float partialTicks, float pitch, Hand hand, float swingProgress, ItemStack2 stack, float equipProgress) {
      // The whole hand is skipped only when the mod is enabled and I18n.isHandEnabled returns true
      // for this hand.
      if(!CollectionUtil.isModEnabled() || !I18n.isHandEnabled(hand)) {
         boolean mainHand = hand == Hand.MAIN_HAND;
         // The off hand is drawn on the side opposite the player's primary hand.
         HandSide side = mainHand?player.getPrimaryHand():player.getPrimaryHand().opposite();
         GlStateManager.pushMatrix();
         if(stack.isEmpty()) {
            // With an empty stack, only the main hand shows a bare arm; an empty off hand draws
            // nothing.
            if(mainHand && !player.isInvisible()) {
               this.renderArmSwing(equipProgress, swingProgress, side);
            }
         } else if(stack.getItem() instanceof ItemMap) {
            // prevOffHandStack is the displayed off-hand stack, so the two-handed map pose is used
            // only when nothing is shown in the off hand.
            if(mainHand && this.prevOffHandStack.isEmpty()) {
               this.applySwingTransform(pitch, equipProgress, swingProgress);
            } else {
               this.renderArmHoldingItem(equipProgress, side, swingProgress, stack);
            }
         } else {
            boolean rightHand = this.applyUseAnimation(player, partialTicks, hand, swingProgress, stack, equipProgress, side);
            // The transform type follows the screen side, not the hand. The left-side flag is
            // passed as true.
            this.renderItem(player, stack, rightHand ? TransformType.FIRST_PERSON_RIGHT_HAND:TransformType.FIRST_PERSON_LEFT_HAND, !rightHand);
         }

         GlStateManager.popMatrix();
      }
   }

   /**
    * Applies the hand's pose transforms and returns whether it is on the right side.
    */
   private boolean applyUseAnimation(ClientPlayerBase player, float partialTicks, Hand hand, float swingProgress, ItemStack2 stack, float equipProgress, HandSide side) {
      boolean rightSide = side == HandSide.RIGHT;
      // The use pose applies only while this same hand is actively using the item with ticks
      // remaining; otherwise the swing pose below is used.
      if(player.isHandActive() && player.getItemInUseCount() > 0 && player.getActiveHand() == hand) {
         int sideSign = rightSide?1:-1;
         switch(stack.getItemUseAction()) {
         case NONE:
            this.applyEmptyHandTransform(side, equipProgress);
            break;
         case EAT:
         case DRINK:
            this.applyItemUseTransform(partialTicks, side, stack);
            this.applyEmptyHandTransform(side, equipProgress);
            break;
         case BLOCK:
            this.applyEmptyHandTransform(side, equipProgress);
            break;
         case BOW:
            this.applyEmptyHandTransform(side, equipProgress);
            GlStateManager.translate((float)sideSign * -0.2785682F, 0.18344387F, 0.15731531F);
            GlStateManager.rotate(-13.935F, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate((float)sideSign * 35.3F, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate((float)sideSign * -9.785F, 0.0F, 0.0F, 1.0F);
            // pullTicks is the number of ticks elapsed since the draw started, and pullSeconds
            // assumes 20 ticks per second.
            float pullTicks = (float)stack.getMaxItemUseDuration() - ((float)this.context.player.getItemInUseCount() - partialTicks + 1.0F);
            float pullSeconds = pullTicks / 20.0F;
            // For example, 10 ticks gives 0.5 seconds and a power of (0.25 + 1) / 3 ≈ 0.417. From
            // 20 ticks on, the power is capped at 1.
            float power = (pullSeconds * pullSeconds + pullSeconds * 2.0F) / 3.0F;
            if(power > 1.0F) {
               power = 1.0F;
            }

            // A small vertical wobble appears only above 0.1 power, and it grows with the power
            // beyond that.
            if(power > 0.1F) {
               float wobble = MathHelper.sin((pullTicks - 0.1F) * 1.3F);
               float wobbleAmount = power - 0.1F;
               float offset = wobble * wobbleAmount;
               GlStateManager.translate(offset * 0.0F, offset * 0.004F, offset * 0.0F);
            }

            GlStateManager.translate(power * 0.0F, power * 0.0F, power * 0.04F);
            // A full draw stretches the bow's depth by 20%.
            GlStateManager.scale(1.0F, 1.0F, 1.0F + power * 0.2F);
            GlStateManager.rotate((float)sideSign * 45.0F, 0.0F, -1.0F, 0.0F);
            break;
         // Any other use action adds no transform, not even the base hand position.
         default:
            break;
         }
      } else {
         // Swing offsets, applied before the base position so they move the hand in view space.
         float swingX = -0.4F * MathHelper.sin(MathHelper.sqrt(swingProgress) * 3.1415927F);
         float swingY = 0.2F * MathHelper.sin(MathHelper.sqrt(swingProgress) * 6.2831855F);
         float swingZ = -0.2F * MathHelper.sin(swingProgress * 3.1415927F);
         int sideSign = rightSide?1:-1;
         GlStateManager.translate((float)sideSign * swingX, swingY, swingZ);
         this.applyEmptyHandTransform(side, equipProgress);
         this.applySwingRotation(side, swingProgress);
      }

      return rightSide;
   }

   public void renderFirstPersonOverlays(float partialTicks) {
      GlStateManager.beginOverlays();
      if(this.context.player.isEntityInsideOpaqueBlock()) {
         // Falls back to the block at the player's own position if no sampled point suffocates.
         MutableBlockState blockState = this.context.world.getBlockState(new BlockVector(this.context.player));
         EntityPlayer2 player = this.context.player;

         // Sample eight points around the player's eye for a suffocating block.
         for(int i = 0; i < 8; ++i) {
            // Bits 0, 1 and 2 of i choose -0.5 or +0.5 on X, Y and Z. For i = 5 (binary 101) that
            // is +X, -Y, +Z: 0.4 of the width sideways and 0.05 from eye height.
            double sampleX = player.posX + (double)(((float)(i >> 0) % 2.0F - 0.5F) * player.width.get() * 0.8F);
            double sampleY = player.posY + (double)(((float)(i >> 1) % 2.0F - 0.5F) * 0.1F);
            double sampleZ = player.posZ + (double)(((float)(i >> 2) % 2.0F - 0.5F) * player.width.get() * 0.8F);
            MutableBlockState sampledState = this.context.world.getBlockState(sampleX, sampleY + (double)player.getEyeHeight(), sampleZ);
            if(sampledState.causesSuffocation()) {
               // A later suffocating sample replaces an earlier one, so the last match in loop
               // order decides the texture.
               blockState = sampledState;
            }
         }

         // Blocks with an INVISIBLE render type show no overlay.
         if(blockState.getRenderType() != BlockRenderType2.INVISIBLE) {
            this.renderInsideBlockOverlay(this.blockRenderDispatcher.getBlockAccess().getTexture(blockState));
         }
      }

      // Spectators get no water or fire overlay.
      if(!this.context.player.isSpectator()) {
         if(this.context.player.isInsideOfMaterial(BlockMaterial.WATER)) {
            this.renderWaterOverlay(partialTicks);
         }

         if(this.context.player.isBurning()) {
            this.renderFireOverlay();
         }
      }

      GlStateManager.endOverlays();
   }

   private void renderInsideBlockOverlay(AtlasSprite sprite) {
      this.textureManager.bindTexture(IconRegistry.BLOCK_ATLAS);
      Tessellator tessellator = this.tessellator;
      BufferBuilder buffer = tessellator.getBuffer();
      // A dark, half-transparent tint. The colour is reset to white at the end so later draws are
      // not tinted.
      GlStateManager.color(0.1F, 0.1F, 0.1F, 0.5F);
      GlStateManager.pushMatrix();
      float minTexU = sprite.getMinU();
      float maxTexU = sprite.getMaxU();
      float minTexV = sprite.getMinV();
      float maxTexV = sprite.getMaxV();
      buffer.begin(7, VertexFormats.fogFormat);
      // The U coordinates run from max on the left to min on the right, so the sprite appears
      // mirrored sideways.
      buffer.pos(-1.0D, -1.0D, -0.5D).tex(maxTexU, maxTexV).endVertex();
      buffer.pos(1.0D, -1.0D, -0.5D).tex(minTexU, maxTexV).endVertex();
      buffer.pos(1.0D, 1.0D, -0.5D).tex(minTexU, minTexV).endVertex();
      buffer.pos(-1.0D, 1.0D, -0.5D).tex(maxTexU, minTexV).endVertex();
      tessellator.draw();
      GlStateManager.popMatrix();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
   }

   private void renderWaterOverlay(float partialTicks) {
      // Drawn unless the mod is enabled and I18n.isWaterOverlayEnabled returns false.
      if(!CollectionUtil.isModEnabled() || I18n.isWaterOverlayEnabled()) {
         this.textureManager.bindTexture(underwaterTexture);
         Tessellator tessellator = this.tessellator;
         BufferBuilder buffer = tessellator.getBuffer();
         float brightness = this.context.player.getBrightness();
         // The overlay is dimmed by the player's brightness and drawn at half alpha.
         GlStateManager.color(brightness, brightness, brightness, 0.5F);
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
         GlStateManager.pushMatrix();
         float uvScale = 4.0F;
         float left = -1.0F;
         float right = 1.0F;
         float bottom = -1.0F;
         float top = 1.0F;
         float depth = -0.5F;
         // Scroll the texture with the player's view direction.
         float uOffset = -this.context.player.rotationYaw / 64.0F;
         float vOffset = ((ClientPlayer)this.context.player).rotationPitch / 64.0F;
         buffer.begin(7, VertexFormats.fogFormat);
         // A UV span of 4 tiles the texture four times across the quad. With the offsets above, a
         // yaw of 128 shifts U by -2, which is two whole tiles.
         buffer.pos(-1.0D, -1.0D, -0.5D).tex(4.0F + uOffset, 4.0F + vOffset).endVertex();
         buffer.pos(1.0D, -1.0D, -0.5D).tex(0.0F + uOffset, 4.0F + vOffset).endVertex();
         buffer.pos(1.0D, 1.0D, -0.5D).tex(0.0F + uOffset, 0.0F + vOffset).endVertex();
         buffer.pos(-1.0D, 1.0D, -0.5D).tex(4.0F + uOffset, 0.0F + vOffset).endVertex();
         tessellator.draw();
         GlStateManager.popMatrix();
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         GlStateManager.disableBlend();
      }
   }

   private void renderFireOverlay() {
      Tessellator tessellator = this.tessellator;
      BufferBuilder buffer = tessellator.getBuffer();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 0.9F);
      // 519 is GL_ALWAYS. Together with depth writes turned off, the flames draw over everything
      // and leave the depth buffer unchanged.
      GlStateManager.depthFunc(519);
      GlStateManager.depthMask(false);
      GlStateManager.enableBlend();
      GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);

      // Two flame quads. i = 0 shifts right by 0.24 and turns -10 degrees; i = 1 mirrors that on
      // the left.
      for(int i = 0; i < 2; ++i) {
         GlStateManager.pushMatrix();
         AtlasSprite sprite = this.blockTextureMap.getSprite("minecraft:blocks/fire_layer_1");
         this.textureManager.bindTexture(IconRegistry.BLOCK_ATLAS);
         float minTexU = sprite.getMinU();
         float maxTexU = sprite.getMaxU();
         float minTexV = sprite.getMinV();
         float maxTexV = sprite.getMaxV();
         GlStateManager.translate((float)(-(i * 2 - 1)) * 0.24F, -0.3F, 0.0F);
         GlStateManager.rotate((float)(i * 2 - 1) * 10.0F, 0.0F, 1.0F, 0.0F);
         buffer.begin(7, VertexFormats.fogFormat);
         buffer.setSprite(sprite);
         buffer.pos(-0.5D, -0.5D, -0.5D).tex(maxTexU, maxTexV).endVertex();
         buffer.pos(0.5D, -0.5D, -0.5D).tex(minTexU, maxTexV).endVertex();
         buffer.pos(0.5D, 0.5D, -0.5D).tex(minTexU, minTexV).endVertex();
         buffer.pos(-0.5D, 0.5D, -0.5D).tex(maxTexU, minTexV).endVertex();
         tessellator.draw();
         GlStateManager.popMatrix();
      }

      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.disableBlend();
      GlStateManager.depthMask(true);
      // 515 is GL_LEQUAL, which restores the depth test used elsewhere.
      GlStateManager.depthFunc(515);
   }

   /**
    * Call once per tick. Copying the current values into the prev fields first is what gives
    * renderHands a range to interpolate over.
    */
   public void updateEquipProgress() {
      this.prevMainHandEquipProgress = this.mainHandEquipProgress;
      this.prevOffHandEquipProgress = this.offHandEquipProgress;
      ClientPlayer player = this.context.player;
      ItemStack2 mainHandStack = player.getHeldItemMainhand();
      ItemStack2 offHandStack = player.getHeldItemOffhand();
      if(player.isRowingBoat()) {
         // While rowing, both hands sink by 0.4 per tick down to 0, so each displayed stack is
         // soon replaced.
         this.mainHandEquipProgress = MathHelper.clamp(this.mainHandEquipProgress - 0.4F, 0.0F, 1.0F);
         this.offHandEquipProgress = MathHelper.clamp(this.offHandEquipProgress - 0.4F, 0.0F, 1.0F);
      } else {
         float cooldown = player.getCooledAttackStrength(1.0F);
         // == compares stack identity, so a different ItemStack2 object counts as a change and
         // sends the target to 0. Otherwise the target is the attack cooldown cubed; a cooldown of
         // 0.5 gives 0.125. Each step is limited to 0.4.
         this.mainHandEquipProgress += MathHelper.clamp((this.prevMainHandStack == mainHandStack?cooldown * cooldown * cooldown:0.0F) - this.mainHandEquipProgress, -0.4F, 0.4F);
         // The off hand aims for 1 when the stack is unchanged and 0 otherwise; from 0 it rises
         // 0.4, 0.8, 1.0 over three ticks.
         this.offHandEquipProgress += MathHelper.clamp((float)(this.prevOffHandStack == offHandStack?1:0) - this.offHandEquipProgress, -0.4F, 0.4F);
      }

      // The new stack is swapped in only while the hand is almost fully lowered. Once the stacks
      // match again, the hand rises back up.
      if(this.mainHandEquipProgress < 0.1F) {
         this.prevMainHandStack = mainHandStack;
         if(CollectionUtil.isModEnabled()) {
            I18n.notifyMainHandChanged(this.prevMainHandStack);
         }
      }

      if(this.offHandEquipProgress < 0.1F) {
         this.prevOffHandStack = offHandStack;
         if(CollectionUtil.isModEnabled()) {
            I18n.notifyOffHandChanged(this.prevOffHandStack);
         }
      }

   }

   /**
    * Drops the hand to 0 at once without touching the prev value, so the next frames interpolate
    * downward and the next update swaps in the held stack.
    */
   public void resetEquipProgress(Hand hand) {
      if(hand == Hand.MAIN_HAND) {
         this.mainHandEquipProgress = 0.0F;
      } else {
         this.offHandEquipProgress = 0.0F;
      }

   }

   static {
      // The Location fields refer to the same objects as their texture fields.
      mapBackgroundLocation = mapBackground;
      underwaterTexture = new TypedResourceLocation("textures/misc/underwater.png");
      underwaterLocation = underwaterTexture;
   }
}
