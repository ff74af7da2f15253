/*
 * Draws the in-game heads-up display and keeps the timers it needs between frames. render(f) draws
 * one frame. It lays down the full-screen overlays first (vignette, pumpkin blur, portal), then
 * the hotbar, crosshair, status bars, sleep fade, jump or experience bar, item name, potion icons,
 * action-bar message, title, sidebar, chat and player list, and last the post-HUD hook. f is the
 * fraction of a tick used to interpolate. tick() counts down the message, title and held-item
 * timers that render reads. Several elements first fire a cancellable event on a bus and are
 * skipped when a listener cancels it, and incoming chat is routed by type through listener lists
 * filled in the constructor.
 */
package unnamed;

import com.sha_256.cristalix.Starter;

import dev.xdark.clientapi.event.render.AirBarRender;
import dev.xdark.clientapi.event.render.ArmorRender;
import dev.xdark.clientapi.event.render.ExpBarRender;
import dev.xdark.clientapi.event.render.HealthRender;
import dev.xdark.clientapi.event.render.HotbarRender;
import dev.xdark.clientapi.event.render.HungerRender;
import dev.xdark.clientapi.event.render.JumpPowerRender;
import dev.xdark.clientapi.event.render.PlayerListRender;
import dev.xdark.clientapi.event.render.PotionsRender;
import dev.xdark.clientapi.event.render.VehicleHealthRender;
import dev.xdark.clientapi.gui.ChatOverlay;
import dev.xdark.clientapi.gui.IngameUI;
import dev.xdark.clientapi.render.ScaledResolution;
import dev.xdark.feder.RecyclableArrayList;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.cristalix.core.datasync.EntitySleepData;

public final class HudOverlay extends DrawableGui implements IngameOverlay, IngameUI {
   private static final TypedResourceLocation VIGNETTE_TEXTURE = new TypedResourceLocation("textures/misc/vignette.png");
   private static final TypedResourceLocation WIDGETS_TEXTURE = new TypedResourceLocation("textures/gui/widgets.png");
   private static final TypedResourceLocation PUMPKIN_BLUR_TEXTURE = new TypedResourceLocation("textures/misc/pumpkinblur.png");
   /**
    * Reseeded from ticks in renderStatusBars, so the low-health and hunger shake offsets repeat
    * identically for every frame drawn within the same tick.
    */
   private final Random random = new Random();
   private final GameClient client;
   private final ItemRenderer guiRenderer;
   /**
    * Fixed to the ChatHistory built in the constructor; chatOverlay starts as the same object but
    * can be replaced through setChatOverlay, and render draws whichever chatOverlay currently
    * holds.
    */
   public final ChatHistory chatGuiBase;
   public ChatHistory chatOverlay;
   /**
    * Incremented once per tick(); drives the health blink, the regeneration wave, the hunger
    * shake, the random seed and the chat draw.
    */
   private int ticks;
   private String overlayMessage = "";
   /**
    * Ticks left for the action-bar message; setOverlayMessage sets it to 60 and render fades it
    * over the last 20.
    */
   private int overlayMessageTime;
   private boolean overlayMessageAnimate;
   public float vignetteBrightness = 1.0F;
   /**
    * Set to 40 in tick() when the held item changes, then counted down; render fades the name out
    * over its last 10 ticks.
    */
   private int heldItemTooltipTime;
   private ItemStack2 heldItem = ItemStack2.EMPTY;
   private final DebugOverlayRenderer bossBarRenderer;
   private final EntityTagOverlay tooltipRenderer;
   private final SpectatorHud playerStatusRenderer;
   private final PlayerTabList statusBarRenderer;
   private final BossBarOverlay fxRenderer;
   private final MapTextureManager mapItemRenderer;
   /**
    * Ticks left for the current title, counting down through fade-in, stay and fade-out in that
    * order; render picks the phase from this value.
    */
   private int titleTime;
   private String titleText = "";
   private String subtitleText = "";
   private int titleFadeIn;
   private int titleStay;
   private int titleFadeOut;
   /**
    * lastHealth is the previous frame's rounded health; lastHealthDisplay only catches up after a
    * second without change, so the blink can show the old amount.
    */
   private int lastHealth;
   private int lastHealthDisplay;
   private long lastHealthChangeTime;
   private long healthBlinkTime;
   /**
    * EnumMap keyed by chat type; the constructor puts one list for each entry of ChatType.VALUES,
    * and dispatchMessage iterates the list for a type.
    */
   private final Map<ChatType, List<ChatListener>> messageListeners = new EnumMap<>(ChatType.class);
   /**
    * When true, displayTitle drops every call, so titles, subtitles and timing changes are all
    * ignored.
    */
   private boolean hidden;
   private ChatOverlay defaultChatOverlay;
   private final RenderSettings renderConfig = ClientSettings.getInstance().renderSettings;

   public HudOverlay(GameClient client) {
      this.client = client;
      // The client's tessellator is shared: this overlay and each sub-renderer below get the same
      // instance.
      Tessellator tessellator = this.tessellator = this.client.tessellator;
      ItemRenderer itemRenderer = this.client.getItemRenderer();
      this.guiRenderer = itemRenderer;
      this.bossBarRenderer = new DebugOverlayRenderer(client);
      this.bossBarRenderer.tessellator = tessellator;
      this.playerStatusRenderer = new SpectatorHud(client);
      this.playerStatusRenderer.tessellator = tessellator;
      this.chatOverlay = new ChatHistory(client);
      this.chatOverlay.tessellator = tessellator;
      this.chatGuiBase = this.chatOverlay;
      this.statusBarRenderer = new PlayerTabList(client, this);
      this.statusBarRenderer.tessellator = tessellator;
      this.fxRenderer = new BossBarOverlay(client);
      this.fxRenderer.tessellator = tessellator;
      this.tooltipRenderer = new EntityTagOverlay(client);
      this.tooltipRenderer.tessellator = tessellator;
      this.mapItemRenderer = new MapTextureManager(client.getTextureManager(), tessellator);

      // Each type gets its own small list (initial capacity 2) before any listener is added, so
      // the puts below find a list.
      for (ChatType messageType : ChatType.VALUES) {
         this.messageListeners.put(messageType, new ObjectArrayList(2));
      }

      // CHAT and SYSTEM each get a separate ChatPrintListener instance; GAME_INFO goes to the
      // overlay-message listener.
      this.messageListeners.get(ChatType.CHAT).add(new ChatPrintListener(client));
      this.messageListeners.get(ChatType.SYSTEM).add(new ChatPrintListener(client));
      this.messageListeners.get(ChatType.GAME_INFO).add(new OverlayMessageListener(client));
      // Sets the default title timings; a title shown before any change lasts 10 + 70 + 20 = 100
      // ticks.
      this.initTessellator();
      // Must run after chatGuiBase is assigned, because it wraps that object in the default
      // adapter.
      this.initChatOverlay(client, new CallbackInfo("<init>", false));
   }

   /**
    * Despite the name this only resets the three title phase lengths in ticks.
    */
   public void initTessellator() {
      this.titleFadeIn = 10;
      this.titleStay = 70;
      this.titleFadeOut = 20;
   }

   public void render(float f) {
      AutoScaledResolution resolution = this.client.getScaledResolution();
      int scaledWidth = resolution.getScaledWidth();
      int scaledHeight = resolution.getScaledHeight();
      FontRenderer font = this.getFont();
      GlStateManager.enableBlend();
      Starter.render2D();
      // With the vignette off, depth and the standard alpha blend are still set, matching the
      // state renderVignette leaves behind for the draws that follow.
      if (Config.isVignetteEnabled()) {
         this.renderVignette(this.client.player.getBrightness(), resolution);
      } else {
         GlStateManager.enableDepth();
         GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
      }

      // Armor slot 3 is compared with the pumpkin block item; the blur is only drawn in
      // first-person view (thirdPersonView 0).
      ItemStack2 itemstack = this.client.player.inventory.armorItemInSlot(3);
      if (GameSettings.thirdPersonView == 0 && itemstack.getItem() == BaseItem.getItemFromBlock(Blocks.PUMPKIN)) {
         this.renderPumpkinBlur(resolution);
      }

      // Portal time is interpolated between the last two ticks, e.g. prev 0.2, current 0.3, f 0.5
      // gives 0.25; nothing is drawn under nausea or at 0.
      if (!this.client.player.isPotionActive(Potion.NAUSEA)) {
         float portalTime = this.client.player.prevTimeInPortal + (this.client.player.timeInPortal - this.client.player.prevTimeInPortal) * f;
         if (portalTime > 0.0F) {
            this.renderBlockOverlay(portalTime, resolution);
         }
      }

      // A spectator gets the spectator HUD in place of the hotbar.
      if (this.client.playerController.isSpectator()) {
         this.playerStatusRenderer.render(resolution, f);
      } else {
         renderHotbarIfEnabled(this, resolution, f);
      }

      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.client.getTextureManager().bindTexture(DrawableGui.iconsTexture);
      GlStateManager.enableBlend();
      this.renderAttackIndicator(f, resolution);
      GlStateManager.enableAlpha();
      GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
      this.fxRenderer.initTessellator();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      // The icons texture is bound again before the status bars, which sample from it, so textures
      // bound by the preceding calls do not carry over.
      this.client.getTextureManager().bindTexture(DrawableGui.iconsTexture);
      if (this.client.playerController.shouldDrawHUD()) {
         this.renderStatusBars(resolution);
      }

      this.renderMountHealth(resolution);
      GlStateManager.disableBlend();
      // Sleep fade: alpha rises as sleepTime/100 and past 100 falls back, e.g. 50 gives 0.5, 105
      // gives 1 - 5/10 = 0.5; 220 times alpha becomes the top colour byte, so the tint never
      // exceeds 220 opacity.
      int sleepTime = this.getSleepTimerValue(this.client.player);
      if (sleepTime > 0) {
         GlStateManager.disableDepth();
         GlStateManager.disableAlpha();
         float alpha = sleepTime / 100.0F;
         if (alpha > 1.0F) {
            alpha = 1.0F - (float)(sleepTime - 100) / 10.0F;
         }

         int alphaComponent = (int)(220.0F * alpha) << 24 | 1052704;
         this.drawRect(0, 0, scaledWidth, scaledHeight, alphaComponent);
         GlStateManager.enableAlpha();
         GlStateManager.enableDepth();
      }

      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      // Left edge of the 182-pixel-wide bars, centred on the screen.
      int barX = scaledWidth / 2 - 91;
      // The horse jump bar takes the experience bar's place while riding a horse; with neither
      // condition nothing is drawn here.
      if (this.client.player.isRidingHorse()) {
         this.renderJumpBar(resolution, barX);
      } else if (this.client.playerController.hasSurvivalInventory()) {
         renderExpBarIfEnabled(this, resolution, barX);
      }

      // The item name needs both the setting and a non-spectator controller; otherwise a spectator
      // player gets the selected spectator entry name.
      if (GameSettings.heldItemTooltips && !this.client.playerController.isSpectator()) {
         this.renderHeldItemName(resolution);
      } else if (this.client.player.isSpectator()) {
         this.playerStatusRenderer.renderSelectedName(resolution);
      }

      renderPotionsIfEnabled(this, resolution);
      if (GameSettings.showDebugInfo) {
         this.bossBarRenderer.render(resolution);
      }

      // Alpha comes from remaining ticks minus f, so only the last 20 ticks fade: with 10 left
      // alpha is 127, with 40 it clamps to 255; values of 8 or less are not drawn.
      if (this.overlayMessageTime > 0) {
         float messageTicks = this.overlayMessageTime - f;
         int messageAlpha = (int)(messageTicks * 255.0F / 20.0F);
         if (messageAlpha > 255) {
            messageAlpha = 255;
         }

         if (messageAlpha > 8) {
            GlStateManager.pushMatrix();
            GlStateManager.translate(scaledWidth / 2, scaledHeight - 68, 0.0F);
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
            int messageColor = 16777215;
            // Animated messages cycle hue with the remaining time; the mask keeps only the RGB
            // bits so the alpha byte can be added after.
            if (this.overlayMessageAnimate) {
               messageColor = MathHelper.hsvToRgb(messageTicks / 50.0F, 0.7F, 0.6F) & 16777215;
            }

            // Drawn centred on the translated origin by shifting left half the string width, with
            // alpha placed in the top byte.
            font.drawString(this.overlayMessage, -font.getStringWidth(this.overlayMessage) / 2, -4, messageColor + (messageAlpha << 24 & 0xFF000000));
            GlStateManager.disableBlend();
            GlStateManager.popMatrix();
         }
      }

      this.tooltipRenderer.render(resolution);
      // During fade-in (titleTime above fadeOut + stay) alpha grows with elapsed ticks, e.g. with
      // 10/70/20 and titleTime 95 it is 5 * 255 / 10 = 127; in the last fadeOut ticks it shrinks,
      // e.g. 10 left gives 127.
      if (this.titleTime > 0) {
         float titleTicks = this.titleTime - f;
         int titleAlpha = 255;
         if (this.titleTime > this.titleFadeOut + this.titleStay) {
            float fadeInTicks = this.titleFadeIn + this.titleStay + this.titleFadeOut - titleTicks;
            titleAlpha = (int)(fadeInTicks * 255.0F / this.titleFadeIn);
         }

         if (this.titleTime <= this.titleFadeOut) {
            titleAlpha = (int)(titleTicks * 255.0F / this.titleFadeOut);
         }

         titleAlpha = MathHelper.clamp(titleAlpha, 0, 255);
         if (titleAlpha > 8) {
            GlStateManager.pushMatrix();
            GlStateManager.translate(scaledWidth / 2, scaledHeight / 2, 0.0F);
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
            GlStateManager.pushMatrix();
            // The title is drawn at four times and the subtitle at twice scale, each centred in
            // its own scaled space with its own push/pop.
            GlStateManager.scale(4.0F, 4.0F, 4.0F);
            int titleAlphaMask = titleAlpha << 24 & 0xFF000000;
            font.drawString(this.titleText, -font.getStringWidth(this.titleText) / 2, -10.0F, 16777215 | titleAlphaMask, true);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(2.0F, 2.0F, 2.0F);
            font.drawString(this.subtitleText, -font.getStringWidth(this.subtitleText) / 2, 5.0F, 16777215 | titleAlphaMask, true);
            GlStateManager.popMatrix();
            GlStateManager.disableBlend();
            GlStateManager.popMatrix();
         }
      }

      // A team with a colour index selects display slot 3 plus that index; when that slot is empty
      // or there is no team, slot 1 is used.
      Scoreboard scoreBoard = this.client.world.getScoreboard();
      ScoreObjective scoreObjective = null;
      ScorePlayerTeam team = scoreBoard.getPlayerTeam(this.client.player.getName());
      if (team != null) {
         int colorIndex = team.getColor().getColorIndex();
         if (colorIndex >= 0) {
            scoreObjective = scoreBoard.getDisplaySlot(3 + colorIndex);
         }
      }

      ScoreObjective sidebarObjective = scoreObjective != null ? scoreObjective : scoreBoard.getDisplaySlot(1);
      if (sidebarObjective != null) {
         this.renderScoreboard(sidebarObjective, resolution);
      }

      GlStateManager.enableBlend();
      GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
      GlStateManager.disableAlpha();
      GlStateManager.pushMatrix();
      // Chat is drawn with its origin 48 pixels above the bottom edge.
      GlStateManager.translate(0.0F, (float)(scaledHeight - 48), 0.0F);
      this.chatOverlay.drawChat(this.ticks);
      GlStateManager.popMatrix();
      // Slot 0 holds the objective passed to the player list.
      ScoreObjective scoreboardobjective1 = scoreBoard.getDisplaySlot(0);
      // The tab list's visible flag follows the key and the event each frame, so it turns off as
      // soon as either fails.
      if (this.isPlayerListVisible(this.client.gameSettings.keyBindPlayerList)) {
         this.statusBarRenderer.setVisible(true);
         this.statusBarRenderer.renderPlayerList(scaledWidth, scoreBoard, scoreboardobjective1);
      } else {
         this.statusBarRenderer.setVisible(false);
      }

      // Runs last so external HUD drawing lands on top of everything above.
      this.renderPostHud(f);
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.disableLighting();
      GlStateManager.enableAlpha();
   }

   /**
    * Draws the crosshair, or the debug axes, plus the attack cooldown indicator under the
    * crosshair when that setting is 1.
    */
   private void renderAttackIndicator(float f, AutoScaledResolution resolution) {
      // The callback is cancelled by cancelRenderIfConfigured when render settings hide the
      // indicator, which skips all drawing here.
      CallbackInfo renderCallbackInfo = new CallbackInfo("renderAttackIndicator", true);
      this.cancelRenderIfConfigured(f, resolution, renderCallbackInfo);
      if (renderCallbackInfo.isCancelled()) {
         return;
      }

      GameClient client = this.client;
      GameSettings settings = client.gameSettings;
      // Only drawn in first-person view.
      if (GameSettings.thirdPersonView != 0) {
         return;
      }

      // A spectator with no pointed entity gets a crosshair only when aiming at a block whose tile
      // entity is an ItemInventory.
      if (client.playerController.isSpectator() && client.pointedEntity == null) {
         HitResult rayTrace = client.hitResult;
         if (rayTrace == null || rayTrace.type != HitResultType.BLOCK) {
            return;
         }

         BlockPos2 blockPos = rayTrace.getBlockPos();
         ClientWorld world = client.world;
         if (!world.getBlockState(blockPos).getBlock().hasTileEntity() || !(world.getTileEntity(blockPos) instanceof ItemInventory)) {
            return;
         }
      }

      AutoScaledResolution sr = resolution;
      int scaledWidth = sr.getScaledWidth();
      int scaledHeight = sr.getScaledHeight();
      // With the debug screen on and debug info not reduced, the axes follow the interpolated
      // pitch and yaw of the view entity instead of the crosshair.
      if (GameSettings.showDebugInfo && !GameSettings.hideGUI && !client.player.hasReducedDebug() && !GameSettings.reducedDebugInfo) {
         GlStateManager.pushMatrix();
         GlStateManager.translate(scaledWidth / 2, scaledHeight / 2, this.zLevel);
         Entity2 entity = client.getRenderViewEntity();
         GlStateManager.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * f, -1.0F, 0.0F, 0.0F);
         GlStateManager.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * f, 0.0F, 1.0F, 0.0F);
         GlStateManager.scale(-1.0F, -1.0F, -1.0F);
         GlProgramFunctions.renderDirections(client.tessellator, 10);
         GlStateManager.popMatrix();
      } else {
         // This blend inverts the colour beneath, so the crosshair contrasts with any background.
         GlStateManager.tryBlendFuncSeparate(SourceFactor.ONE_MINUS_DST_COLOR, DestFactor.ONE_MINUS_SRC_COLOR, SourceFactor.ONE, DestFactor.ZERO);
         GlStateManager.enableAlpha();
         this.drawTexturedModalRect(scaledWidth / 2 - 7, scaledHeight / 2 - 7, 0, 0, 16, 16);
         // A full icon shows when charge is complete, the target is a living entity still alive
         // and the cooldown period exceeds 5; otherwise a bar shows while charging, e.g. cooldown
         // 0.5 gives a fill of 8 pixels.
         if (GameSettings.attackIndicator == 1) {
            float cooldown = client.player.getCooledAttackStrength(0.0F);
            boolean infoResId = false;
            if (client.pointedEntity instanceof EntityLivingBase2 && cooldown >= 1.0F) {
               infoResId = client.player.getCooldownPeriod() > 5.0F;
               infoResId &= client.pointedEntity.isEntityAlive();
            }

            int y = scaledHeight / 2 - 7 + 16;
            int x = scaledWidth / 2 - 8;
            if (infoResId) {
               this.drawTexturedModalRect(x, y, 68, 94, 16, 16);
            } else if (cooldown < 1.0F) {
               int width = (int)(cooldown * 17.0F);
               this.drawTexturedModalRect(x, y, 36, 94, 16, 4);
               this.drawTexturedModalRect(x, y, 52, 94, width, 4);
            }
         }
      }
   }

   /**
    * Sorted in reverse order, beneficial effects fill the top row and harmful ones a second row 26
    * pixels lower, each 25 pixels further left from the right edge, e.g. the third beneficial icon
    * sits at width - 75.
    */
   public void renderPotionEffects(AutoScaledResolution resolution) {
      Collection<PotionEffect> effects = this.client.player.getActivePotionEffects();
      if (!effects.isEmpty()) {
         this.client.getTextureManager().bindTexture(AbstractContainerScreen.BACKGROUND_TEXTURE);
         GlStateManager.enableBlend();
         int typeIndex = 0;
         int negativeIndex = 0;
         // A recyclable copy is sorted so the player's collection is untouched; it is recycled at
         // the end and must not be used after that.
         RecyclableArrayList list = RecyclableArrayList.newInstance(effects);
         list.sort(Collections.reverseOrder());
         int size = list.size();
         for (int i=0;i<size;i++) {
            PotionEffect effect = (PotionEffect) list.get(i);
            Potion2 potion = effect.getPotion();
            // Effects without a status icon or with particles hidden are skipped and do not take a
            // position.
            if (potion.hasStatusIcon() && effect.doesShowParticles()) {
               int scaledWidth = resolution.getScaledWidth();
               int y = 1;
               int index = potion.getStatusIconIndex();
               int x;
               if (potion.isBeneficial()) {
                  ++typeIndex;
                  x = scaledWidth - 25 * typeIndex;
               } else {
                  ++negativeIndex;
                  x = scaledWidth - 25 * negativeIndex;
                  y += 26;
               }

               GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
               float f1 = 1.0F;
               if (effect.isAmbient()) {
                  this.drawTexturedModalRect(x, y, 165, 166, 24, 24);
               } else {
                  this.drawTexturedModalRect(x, y, 141, 166, 24, 24);
                  // In the last 200 ticks the icon pulses: duration 100 gives 0.5 + cos(20π) *
                  // 0.125 = 0.625, duration 0 gives 0.25.
                  if (effect.getDuration() <= 200) {
                     int j = 10 - effect.getDuration() / 20;
                     f1 = MathHelper.clamp((float) effect.getDuration() / 10.0F / 5.0F * 0.5F, 0.0F, 0.5F) + MathHelper.cos((float) effect.getDuration() * 3.1415927F / 5.0F) * MathHelper.clamp((float) j / 10.0F * 0.25F, 0.0F, 0.25F);
                  }
               }

               GlStateManager.color(1.0F, 1.0F, 1.0F, f1);
               // Icons sit in an 8-column grid of 18-pixel cells starting at v 198, e.g. index 10
               // reads from u 36, v 216.
               this.drawTexturedModalRect(x + 3, y + 3, index % 8 * 18, 198 + index / 8 * 18, 18, 18);
            }
         }

         list.recycle();
      }
   }

   /**
    * Only drawn when the view entity is a player.
    */
   public void renderHotbar(AutoScaledResolution resolution, float f) {
      if (this.client.getRenderViewEntity() instanceof EntityPlayer2) {
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         this.client.getTextureManager().bindTexture(WIDGETS_TEXTURE);
         EntityPlayer2 player = (EntityPlayer2)this.client.getRenderViewEntity();
         ItemStack2 itemstack = player.getHeldItemOffhand();
         HandSide offhandSide = player.getPrimaryHand().opposite();
         int i = resolution.getScaledWidth() / 2;
         // The background quads are drawn at z -90, and zLevel is restored before the items are
         // drawn.
         float savedZLevel = this.zLevel;
         this.zLevel = -90.0F;
         this.drawTexturedModalRect(i  - 91, resolution.getScaledHeight() - 22, 0, 0, 182, 22);
         // The selection frame moves 20 pixels per slot and is one pixel larger on each side.
         this.drawTexturedModalRect(i  - 91 - 1 + player.inventory.currentItem * 20, resolution.getScaledHeight() - 22 - 1, 0, 22, 24, 22);
         // The offhand slot frame is drawn on the side opposite the primary hand, and only when
         // the offhand holds something.
         if (!itemstack.isEmpty()) {
            if (offhandSide == HandSide.LEFT) {
               this.drawTexturedModalRect(i  - 91 - 29, resolution.getScaledHeight() - 23, 24, 22, 29, 24);
            } else {
               this.drawTexturedModalRect(i  + 91, resolution.getScaledHeight() - 23, 53, 22, 29, 24);
            }
         }

         this.zLevel = savedZLevel;
         GlStateManager.enableRescaleNormal();
         GlStateManager.enableBlend();
         GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
         RenderHelper.enableGUIStandardItemLighting();
         // The offhand flag stays false for the nine main slots and is true only while the offhand
         // item is drawn, then reset.
         ItemOverlayState.setOffhand(false);

         // Nine slots 20 pixels apart, the first at centre - 88.
         for(int j = 0; j < 9; ++j) {
            int k = i  - 90 + j * 20 + 2;
            int j2 = resolution.getScaledHeight() - 16 - 3;
            this.renderHotbarSlot(k, j2, f, player, (ItemStack2) player.inventory.mainInventory.get(j));
         }

         if (!itemstack.isEmpty()) {
            ItemOverlayState.setOffhand(true);
            int l2 = resolution.getScaledHeight() - 16 - 3;
            if (offhandSide == HandSide.LEFT) {
               this.renderHotbarSlot(i  - 91 - 26, l2, f, player, itemstack);
            } else {
               this.renderHotbarSlot(i  + 91 + 10, l2, f, player, itemstack);
            }
            ItemOverlayState.setOffhand(false);
         }

         // Setting 2 puts the cooldown icon beside the hotbar on the side away from the offhand
         // slot; it fills from the bottom, e.g. cooldown 0.5 gives 9 pixels.
         if (GameSettings.attackIndicator == 2) {
            float cooldown = this.client.player.getCooledAttackStrength(0.0F);
            if (cooldown < 1.0F) {
               int invPad = resolution.getScaledHeight() - 20;
               int scaledWidth = i  + 91 + 6;
               if (offhandSide == HandSide.RIGHT) {
                  scaledWidth = i  - 91 - 22;
               }
               this.client.getTextureManager().bindTexture(DrawableGui.iconsTexture);
               int width = (int) (cooldown * 19.0F);
               GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
               this.drawTexturedModalRect(scaledWidth, invPad, 0, 94, 18, 18);
               this.drawTexturedModalRect(scaledWidth, invPad + 18 - width, 18, 112 - width, 18, width);
            }
         }

         RenderHelper.disableStandardItemLighting();
         GlStateManager.disableRescaleNormal();
         GlStateManager.disableBlend();
      }
   }

   /**
    * The fill width is jump power times 183, e.g. 0.5 gives 91 pixels; nothing is filled at 0.
    */
   public void renderJumpBar(AutoScaledResolution resolution, int offset) {
      if (!this.shouldRenderJumpBar()) {
         return;
      }
      this.client.getTextureManager().bindTexture(DrawableGui.iconsTexture);
      int j = (int)(this.client.player.getHorseJumpPower() * 183.0F);
      int k = resolution.getScaledHeight() - 32 + 3;
      this.drawTexturedModalRect(offset, k, 0, 84, 182, 5);
      if (j > 0) {
         this.drawTexturedModalRect(offset, k, 0, 89, j, 5);
      }
   }

   /**
    * The bar is skipped when the level cap is 0; the fill is experience times 183 pixels.
    */
   public void renderExpBar(AutoScaledResolution resolution, int offset) {
      this.client.getTextureManager().bindTexture(DrawableGui.iconsTexture);
      if (this.client.player.xpBarCap() > 0) {
         int i = (int)(this.client.player.experience * 183.0F);
         int j = resolution.getScaledHeight() - 32 + 3;
         this.drawTexturedModalRect(offset, j, 0, 64, 182, 5);
         if (i > 0) {
            this.drawTexturedModalRect(offset, j, 0, 69, i, 5);
         }
      }

      if (this.client.player.experienceLevel > 0) {
         int i = 8453920;
         if (Config.isCustomColors()) {
            i = ColorCalculator.getExpBarTextColor(i);
         }

         // The level number is drawn four times in black offset by one pixel, then in colour on
         // top, which outlines it.
         String s = IntCache.intToString(this.client.player.experienceLevel);
         int k = (resolution.getScaledWidth() - this.getFont().getStringWidth(s)) / 2;
         int l = resolution.getScaledHeight() - 31 - 4;
         FontRenderer font = this.getFont();
         font.drawString(s, k + 1, l, 0);
         font.drawString(s, k - 1, l, 0);
         font.drawString(s, k, l + 1, 0);
         font.drawString(s, k, l - 1, 0);
         font.drawString(s, k, l, i);
      }
   }

   /**
    * Names with a custom display name are italic; the text sits 59 pixels above the bottom, 14
    * lower when the HUD is not drawn.
    */
   public void renderHeldItemName(AutoScaledResolution resolution) {
      if (this.heldItemTooltipTime > 0 && !this.heldItem.isEmpty()) {
         String s = this.heldItem.getDisplayName();
         if (this.heldItem.hasDisplayName()) {
            s = ChatFormatting.ITALIC + s;
         }

         int i = (resolution.getScaledWidth() - this.getFont().getStringWidth(s)) / 2;
         int j = resolution.getScaledHeight() - 59;
         if (!this.client.playerController.shouldDrawHUD()) {
            j += 14;
         }

         // Fully opaque until the last 10 ticks, e.g. 5 ticks left gives alpha 128; 0 draws
         // nothing.
         int k = (int)(this.heldItemTooltipTime * 256.0F / 10.0F);
         if (k > 255) {
            k = 255;
         }

         if (k > 0) {
            GlStateManager.pushMatrix();
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
            this.getFont().drawStringWithShadow(s, i , j, 16777215 + (k << 24));
            GlStateManager.disableBlend();
            GlStateManager.popMatrix();
         }
      }
   }

   /**
    * Only scores whose name is set and does not start with '#' are shown. The width is the widest
    * of the title and formatted names. Rows stack upward from a baseline at half height plus (rows
    * × font height - 10) / 3 + 5, the first score lowest, with the title above the last row and a
    * fixed footer band below. E.g. 5 rows of height 9 put the baseline 16 below centre.
    */
   private void renderScoreboard(ScoreObjective objective, AutoScaledResolution resolution) {
      FontRenderer fontrenderer = this.getFont();
      Scoreboard scoreboard = objective.getScoreboard();
      RecyclableArrayList list = scoreboard.getScoresForObjective(objective);
      RecyclableArrayList list1 = RecyclableArrayList.newInstance();
      int listSize = list.size();
      for (int index=0;index<listSize;index++) {
         Score score = (Score)list.get(index);
         if (score.getPlayerName() != null && !score.getPlayerName().startsWith("#")) {
            list1.add(score);
         }
      }
      // The source list is recycled once filtered; only the filtered copy is used after this.
      list.recycle();
      int i = fontrenderer.getStringWidth(objective.getDisplayName());
      int listIndex = list1.size();
      for (int index=0;index<listIndex;index++) {
         Score score1 = (Score)list1.get(index);
         ScorePlayerTeam scoreplayerteam = scoreboard.getPlayerTeam(score1.getPlayerName());
         String s = ScorePlayerTeam.formatTeamName(scoreplayerteam, score1.getPlayerName());
         i = Math.max(i, fontrenderer.getStringWidth(s));
      }
      int k1 = fontrenderer.fontHeight;
      int l1 = list1.size() * k1 - 10;
      int i2 = resolution.getScaledHeight() / 2 + l1 / 3 + 5;
      // Left edge: right margin minus the widest text minus 13 pixels of padding.
      int k2 = resolution.getScaledWidth() - i - 3 - 10;
      int j2 = 0;
      listIndex = list1.size();
      for (int index1=0;index1<listIndex;index1++) {
         Score score2 = (Score)list1.get(index1);
         ++j2;
         ScorePlayerTeam scoreplayerteam1 = scoreboard.getPlayerTeam(score2.getPlayerName());
         String s1 = ScorePlayerTeam.formatTeamName(scoreplayerteam1, score2.getPlayerName());
         int l2 = i2 - j2 * k1;
         int i3 = resolution.getScaledWidth() - 3 + 2;
         this.drawRect(k2 - 2, l2, i3, l2 + k1, 1342177280);
         fontrenderer.drawString(s1, k2 + 5, l2, 553648127);
         // The header is drawn with the last row, because only then is the top row's position
         // known.
         if (j2 == listIndex) {
            String s2 = objective.getDisplayName();
            this.drawRect(k2 - 2, l2 - k1 - 1 - 5, i3, l2 - 1 - 5, 1610612736);
            this.drawRect(k2 - 2, l2 - 1 - 5, i3, l2 - 5, 1342177280);
            this.drawRect(k2 - 2, l2 - 5, i3, l2 - 5 + 1 + 5 - 1, 1342177280);
            fontrenderer.drawString(s2, k2 + i / 2 - fontrenderer.getStringWidth(s2) / 2 + 5, l2 - k1 - 5, 553648127);
         }
      }

      // Footer band below the baseline, two font heights plus margins.
      int j1 = i2 + k1 + 2;
      listIndex = resolution.getScaledWidth() - 3 + 2;
      drawRect(k2-2, j1-k1-2-1-5+5+1, listIndex, j1-k1-1-1+5, 1342177280);
      drawRect(k2-2, j1-k1-2+5, listIndex, j1-k1-1+5, 1342177280);
      drawRect(k2-2, j1-k1-1+5, listIndex, j1-1+5, 1610612736);

      fontrenderer.drawString("www.gameserver.example", k2+i/2-fontrenderer.getStringWidth("www.gameserver.example")/2+5, j1-k1+5, 553648127);
      list1.recycle();
   }

   private void renderStatusBars(AutoScaledResolution resolution) {
      if (this.client.getRenderViewEntity() instanceof EntityPlayer2) {
         EntityPlayer2 player = (EntityPlayer2)this.client.getRenderViewEntity();
         // Health is rounded up to whole points, two per heart.
         int i = MathHelper.ceil(player.getHealth());
         // Blink is on while healthBlinkTime is ahead of ticks and in every other 3-tick span,
         // e.g. with 20 left, remainders 17 to 15 give span 5, which is odd and highlighted.
         boolean flag = this.healthBlinkTime > (long)this.ticks && (this.healthBlinkTime - (long)this.ticks) / 3L % 2L == 1L;
         // A loss during hurt resistance blinks for 20 ticks and a gain for 10.
         if (i < this.lastHealth && player.hurtResistantTime > 0) {
            this.lastHealthChangeTime = GameClient.getSystemTime();
            this.healthBlinkTime = this.ticks + 20;
         } else if (i > this.lastHealth && player.hurtResistantTime > 0) {
            this.lastHealthChangeTime = GameClient.getSystemTime();
            this.healthBlinkTime = this.ticks + 10;
         }

         // After one second without change, the displayed old health catches up, ending the
         // old-value highlight.
         if (GameClient.getSystemTime() - this.lastHealthChangeTime > 1000L) {
            this.lastHealth = i;
            this.lastHealthDisplay = i;
            this.lastHealthChangeTime = GameClient.getSystemTime();
         }

         this.lastHealth = i;
         int j = this.lastHealthDisplay;
         this.random.setSeed(this.ticks * 312871L);
         int k = player.getFoodStats().getFoodLevel();
         AttributeInstance iattributeinstance = player.getEntityAttribute(Attributes.MAX_HEALTH);
         int l = resolution.getScaledWidth() / 2 - 91;
         int i1 = resolution.getScaledWidth() / 2 + 91;
         int j1 = resolution.getScaledHeight() - 39;
         float f = (float)iattributeinstance.getValue();
         int k1 = MathHelper.ceil(player.getAbsorptionAmount());
         // Heart rows cover max health plus absorption, e.g. 20 + 8 gives 1.4 rows rounded up to
         // 2; row spacing shrinks by one per extra row, down to 3.
         int rowCount = MathHelper.ceil((f + (float)k1) / 2.0F / 10.0F);
         int rowHeight = Math.max(10 - (rowCount - 2), 3);
         // Armor goes above the top heart row, air 10 pixels above the bottom row.
         int l1 = j1 - (rowCount - 1) * rowHeight - 10;
         int i2 = j1 - 10;
         int j2 = k1;
         int k2 = player.getTotalArmorValue();
         // With regeneration the heart whose index equals ticks modulo ceil(max + 5) is lifted 2
         // pixels; -1 means no wave.
         int l2 = -1;
         if (player.isPotionActive(Potion.REGENERATION)) {
            l2 = this.ticks % MathHelper.ceil(f + 5.0F);
         }

         if (this.shouldRenderArmor()) {
            // Ten icons of two points each: armor 7 gives three full, one half and six empty;
            // nothing is drawn at 0 armor.
            for(int i3 = 0; i3 < 10; ++i3) {
               if (k2 > 0) {
                  int j3 = l + i3 * 8;
                  if (i3 * 2 + 1 < k2) {
                     this.drawTexturedModalRect(j3, l1, 34, 9, 9, 9);
                  }

                  if (i3 * 2 + 1 == k2) {
                     this.drawTexturedModalRect(j3, l1, 25, 9, 9, 9);
                  }

                  if (i3 * 2 + 1 > k2) {
                     this.drawTexturedModalRect(j3, l1, 16, 9, 9, 9);
                  }
               }
            }
         }

         if (this.shouldRenderHealth()) {
            // Hearts run from the highest index down, so the top ones consume absorption first,
            // e.g. max 20 and absorption 8 give indices 13 to 10 as absorption and 9 to 0 as
            // health.
            for(int i3 = MathHelper.ceil((f + (float)k1) / 2.0F) - 1; i3 >= 0; --i3) {
               int b0 = 16;
               if (player.isPotionActive(Potion.POISON)) {
                  b0 += 36;
               } else if (player.isPotionActive(Potion.WITHER)) {
                  b0 += 72;
               }

               int j3 = 0;
               if (flag) {
                  j3 = 1;
               }

               // Row and column from the index, e.g. index 13 is row 1, column 3.
               int k3 = MathHelper.ceil((float)(i3 + 1) / 10.0F) - 1;
               int l3 = l + i3 % 10 * 8;
               int i4 = j1 - k3 * rowHeight;
               // At 4 health or less each heart jitters by 0 or 1 pixel.
               if (i <= 4) {
                  i4 += this.random.nextInt(2);
               }

               if (j2 <= 0 && i3 == l2) {
                  i4 -= 2;
               }

               int j4 = 0;
               if (player.world.getWorldInfo().isHardcore()) {
                  j4 = 5;
               }

               this.drawTexturedModalRect(l3, i4, 16 + j3 * 9, 9 * j4, 9, 9);
               // While blinking, the old displayed health j is drawn behind the current value.
               if (flag) {
                  if (i3 * 2 + 1 < j) {
                     this.drawTexturedModalRect(l3, i4, b0 + 54, 9 * j4, 9, 9);
                  }

                  if (i3 * 2 + 1 == j) {
                     this.drawTexturedModalRect(l3, i4, b0 + 63, 9 * j4, 9, 9);
                  }
               }

               if (j2 > 0) {
                  // An odd absorption amount makes the first absorption heart a half, e.g. 3 gives
                  // a half then one full.
                  if (j2 == k1 && k1 % 2 == 1) {
                     this.drawTexturedModalRect(l3, i4, b0 + 153, 9 * j4, 9, 9);
                     --j2;
                  } else {
                     this.drawTexturedModalRect(l3, i4, b0 + 144, 9 * j4, 9, 9);
                     j2 -= 2;
                  }
               } else {
                  if (i3 * 2 + 1 < i) {
                     this.drawTexturedModalRect(l3, i4, b0 + 36, 9 * j4, 9, 9);
                  }

                  if (i3 * 2 + 1 == i) {
                     this.drawTexturedModalRect(l3, i4, b0 + 45, 9 * j4, 9, 9);
                  }
               }
            }
         }

         // Hunger is skipped while riding a living entity, whose hearts take that space.
         if (!(player.getRidingEntity() instanceof EntityLivingBase2) && this.shouldRenderHunger()) {
            for(int i3 = 0; i3 < 10; ++i3) {
               int j3 = j1;
               int k3 = 16;
               int l3 = 0;
               if (player.isPotionActive(Potion.HUNGER)) {
                  k3 += 36;
                  l3 = 13;
               }

               // With no saturation, the bar shakes when ticks is a multiple of food × 3 + 1,
               // every tick at food 0, every 61 at food 20.
               if (player.getFoodStats().getSaturationLevel() <= 0.0F && this.ticks % (k * 3 + 1) == 0) {
                  j3 = j1 + (this.random.nextInt(3) - 1);
               }

               int i4 = i1 - i3 * 8 - 9;
               this.drawTexturedModalRect(i4, j3, 16 + l3 * 9, 27, 9, 9);
               if (i3 * 2 + 1 < k) {
                  this.drawTexturedModalRect(i4, j3, k3 + 36, 27, 9, 9);
               }

               if (i3 * 2 + 1 == k) {
                  this.drawTexturedModalRect(i4, j3, k3 + 45, 27, 9, 9);
               }
            }
         }

         if (this.shouldRenderAir(player, BlockMaterial.WATER)) {
            int i3 = this.client.player.getAir();
            // Full bubbles come from air minus 2 and a popping bubble appears when the plain count
            // is higher, e.g. air 151 gives 5 full and 1 popping, air 150 gives 5 and none.
            int j3 = MathHelper.ceil((double)(i3 - 2) * 10.0 / 300.0);
            int k3 = MathHelper.ceil((double)i3 * 10.0 / 300.0) - j3;

            for(int l3 = 0; l3 < j3 + k3; ++l3) {
               if (l3 < j3) {
                  this.drawTexturedModalRect(i1 - l3 * 8 - 9, i2, 16, 18, 9, 9);
               } else {
                  this.drawTexturedModalRect(i1 - l3 * 8 - 9, i2, 25, 18, 9, 9);
               }
            }
         }
      }
   }

   private void renderMountHealth(AutoScaledResolution resolution) {
      if (this.client.getRenderViewEntity() instanceof EntityPlayer2) {
         EntityPlayer2 player = (EntityPlayer2)this.client.getRenderViewEntity();
         Entity2 ridingEntity = player.getRidingEntity();
         if (ridingEntity instanceof EntityLivingBase2) {
            if (!this.shouldRenderVehicleHealth()) {
               return;
            }
            EntityLivingBase2 mount = (EntityLivingBase2)ridingEntity;
            // Hearts come from half of max health rounded, capped at 30, e.g. max 53 gives 26;
            // rows of 10 stack upward by 10 pixels.
            int j = (int)Math.ceil(mount.getHealth());
            int i = (int)(mount.getMaxHealth() + 0.5F) / 2;
            if (i > 30) {
               i = 30;
            }

            int l2 = resolution.getScaledHeight() - 39;
            int i3 = resolution.getScaledWidth() / 2 + 91;
            int k = l2;
            int l = 0;

            while(i > 0) {
               int rowHearts = Math.min(i, 10);
               i -= rowHearts;

               for(int i1 = 0; i1 < rowHearts; ++i1) {
                  int j1 = i3 - i1 * 8 - 9;
                  this.drawTexturedModalRect(j1, k, 52, 9, 9, 9);
                  // l adds 20 health points per finished row, e.g. health 25 in the second row
                  // makes heart 2 a half.
                  if (i1 * 2 + 1 + l < j) {
                     this.drawTexturedModalRect(j1, k, 88, 9, 9, 9);
                  }

                  if (i1 * 2 + 1 + l == j) {
                     this.drawTexturedModalRect(j1, k, 97, 9, 9, 9);
                  }
               }

               k -= 10;
               l += 20;
            }

         }
      }
   }

   /**
    * Draws the texture as one full-screen quad at z -90 with depth writes off, then restores
    * depth, alpha and colour.
    */
   public void renderPumpkinBlur(AutoScaledResolution resolution) {
      GlStateManager.disableDepth();
      GlStateManager.depthMask(false);
      GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.disableAlpha();
      this.client.getTextureManager().bindTexture(PUMPKIN_BLUR_TEXTURE);
      Tessellator tessellator = this.client.tessellator;
      BufferBuilder bufferbuilder = tessellator.getBuffer();
      bufferbuilder.begin(7, VertexFormats.fogFormat);
      bufferbuilder.pos((double)0.0D, (double)resolution.getScaledHeight(), (double)-90.0D).tex((double)0.0D, (double)1.0D).endVertex();
      bufferbuilder.pos((double)resolution.getScaledWidth(), (double)resolution.getScaledHeight(), (double)-90.0D).tex((double)1.0D, (double)1.0D).endVertex();
      bufferbuilder.pos((double)resolution.getScaledWidth(), (double)0.0D, (double)-90.0D).tex((double)1.0D, (double)0.0D).endVertex();
      bufferbuilder.pos((double)0.0D, (double)0.0D, (double)-90.0D).tex((double)0.0D, (double)0.0D).endVertex();
      tessellator.draw();
      GlStateManager.depthMask(true);
      GlStateManager.enableDepth();
      GlStateManager.enableAlpha();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
   }

   private void renderVignette(float lightLevel, AutoScaledResolution resolution) {
      if (!Config.isVignetteEnabled()) {
         GlStateManager.enableDepth();
      } else {
         // Light is inverted and clamped, and vignetteBrightness moves 1% toward it per call, e.g.
         // from 1.0 toward 0 it becomes 0.99.
         lightLevel = 1.0F - lightLevel;
         lightLevel = MathHelper.clamp(lightLevel, 0.0F, 1.0F);
         WorldBorder worldBorder = this.client.world.getWorldBorder();
         float k = (float)worldBorder.distanceToEdge(this.client.player);
         double d0 = Math.min(worldBorder.getLerpSpeed() * (double)worldBorder.getWarningTime() * 1000.0D, Math.abs(worldBorder.getTargetSize() - worldBorder.getSize()));
         double d1 = Math.max(worldBorder.getWarningDistance(), d0);
         // Closer than the warning distance (or the shrink amount, if larger) the tint strength is
         // 1 minus distance over that limit, e.g. 2 of 10 blocks gives 0.8.
         if ((double)k < d1) {
            k = 1.0F - (float)((double)k / d1);
         } else {
            k = 0.0F;
         }

         this.vignetteBrightness = (float) ((double)this.vignetteBrightness + (lightLevel - this.vignetteBrightness) * 0.01D);
         GlStateManager.disableDepth();
         GlStateManager.depthMask(false);
         // This blend darkens the screen by the texture times the colour rather than painting over
         // it.
         GlStateManager.tryBlendFuncSeparate(SourceFactor.ZERO, DestFactor.ONE_MINUS_SRC_COLOR, SourceFactor.ONE, DestFactor.ZERO);
         if (k > 0.0F) {
            GlStateManager.color(0.0F, k, k, 1.0F);
         } else {
            GlStateManager.color(this.vignetteBrightness, this.vignetteBrightness, this.vignetteBrightness, 1.0F);
         }

         this.client.getTextureManager().bindTexture(VIGNETTE_TEXTURE);
         Tessellator tessellator = this.client.tessellator;
         BufferBuilder bufferbuilder = tessellator.getBuffer();
         bufferbuilder.begin(7, VertexFormats.fogFormat);
         bufferbuilder.pos((double)0.0D, (double)resolution.getScaledHeight(), -90.0D).tex((double)0.0D, (double)1.0D).endVertex();
         bufferbuilder.pos((double)resolution.getScaledWidth(), (double)resolution.getScaledHeight(), -90.0D).tex((double)1.0D, (double)1.0D).endVertex();
         bufferbuilder.pos((double)resolution.getScaledWidth(), (double)0.0D, -90.0D).tex((double)1.0D, (double)0.0D).endVertex();
         bufferbuilder.pos((double)0.0D, (double)0.0D, -90.0D).tex((double)0.0D, (double)0.0D).endVertex();
         tessellator.draw();
         GlStateManager.depthMask(true);
         GlStateManager.enableDepth();
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      }
      // Both branches end with the standard alpha blend restored.
      GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
   }

   private void renderBlockOverlay(float brightness, AutoScaledResolution resolution) {
      // Values under 1 become b⁴ × 0.8 + 0.2, e.g. 0.5 gives 0.25; 1 or more is used as is.
      if (brightness < 1.0F) {
         brightness *= brightness;
         brightness *= brightness;
         brightness = brightness * 0.8F + 0.2F;
      }

      GlStateManager.disableAlpha();
      GlStateManager.disableDepth();
      GlStateManager.depthMask(false);
      GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
      GlStateManager.color(1.0F, 1.0F, 1.0F, brightness);
      this.client.getTextureManager().bindTexture(IconRegistry.BLOCK_ATLAS);
      // The portal block sprite's UV range from the block atlas is stretched over the whole
      // screen.
      AtlasSprite textureatlassprite = this.client.getBlockRenderDispatcher().getBlockAccess().getTexture(Blocks.PORTAL.getDefaultState());
      float f = textureatlassprite.getMinU();
      float f1 = textureatlassprite.getMinV();
      float f2 = textureatlassprite.getMaxU();
      float f3 = textureatlassprite.getMaxV();
      Tessellator tessellator = this.client.tessellator;
      BufferBuilder bufferbuilder = tessellator.getBuffer();
      bufferbuilder.begin(7, VertexFormats.fogFormat);
      bufferbuilder.pos((double)0.0D, (double)resolution.getScaledHeight(), -90.0D).tex((double)f, (double)f3).endVertex();
      bufferbuilder.pos((double)resolution.getScaledWidth(), (double)resolution.getScaledHeight(), -90.0D).tex((double)f2, (double)f3).endVertex();
      bufferbuilder.pos((double)resolution.getScaledWidth(), (double)0.0D, -90.0D).tex((double)f2, (double)f1).endVertex();
      bufferbuilder.pos((double)0.0D, (double)0.0D, -90.0D).tex((double)f, (double)f1).endVertex();
      tessellator.draw();
      GlStateManager.depthMask(true);
      GlStateManager.enableDepth();
      GlStateManager.enableAlpha();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
   }

   private void renderHotbarSlot(int xPos, int yPos, float partialTicks, EntityPlayer2 player, ItemStack2 itemStack) {
      if (!itemStack.isEmpty()) {
         // While a pickup animation runs, the item squashes around (x+8, y+12), e.g. 5 ticks left
         // scales width by 1/2 and height by 1.5; push and pop are both guarded by the same f, so
         // they stay paired.
         float f = itemStack.getAnimationsToGo() - partialTicks;
         if (f > 0.0F) {
            GlStateManager.pushMatrix();
            float f1 = 1.0F + f / 5.0F;
            GlStateManager.translate(xPos + 8, yPos + 12, 0.0F);
            GlStateManager.scale(1.0F / f1, (f1 + 1.0F) / 2.0F, 1.0F);
            GlStateManager.translate(-(xPos + 8), -(yPos + 12), 0.0F);
         }

         this.guiRenderer.renderItemIntoGui(player, itemStack, xPos, yPos);
         if (f > 0.0F) {
            GlStateManager.popMatrix();
         }

         this.guiRenderer.renderItemOverlays(this.client.fontRenderer, itemStack, xPos, yPos);
      }
   }

   public void tick() {
      GameClient client = this.client;
      // Without a world only the background ticker runs; the timers below still count.
      if (client.world == null) {
         BackgroundTicker.tick(client.getGameWindow(), client.getTextureManager(), client.timer.partialTicks);
      }

      if (this.overlayMessageTime > 0) {
         --this.overlayMessageTime;
      }

      if (this.titleTime > 0) {
         --this.titleTime;
         // Title and subtitle text are cleared when the timer reaches 0.
         if (this.titleTime <= 0) {
            this.titleText = "";
            this.subtitleText = "";
         }
      }

      ++this.ticks;
      if (this.client.player != null) {
         ItemStack2 currentItem = this.client.player.inventory.getCurrentItem();
         if (currentItem.isEmpty()) {
            this.heldItemTooltipTime = 0;
         } else if (this.heldItem.isEmpty() || currentItem.getItem() != this.heldItem.getItem() || !ItemStack2.areItemStackTagsEqual(currentItem, this.heldItem) || !currentItem.isItemStackDamageable() && currentItem.getMetadata() != this.heldItem.getMetadata()) {
            this.heldItemTooltipTime = 40;
         } else if (this.heldItemTooltipTime > 0) {
            --this.heldItemTooltipTime;
         }

         // Stored after comparing, so the next tick compares against this one.
         this.heldItem = currentItem;
      }

   }

   public void displayNowPlaying(String recordName) {
      this.setOverlayMessage(LanguageHelper.formatMessage("record.nowPlaying", recordName), true);
   }

   public void setOverlayMessage(String message, boolean animate) {
      this.overlayMessage = message;
      this.overlayMessageTime = 60;
      this.overlayMessageAnimate = animate;
   }

   public void displayTitle(String title, String subtitle, int timeFadeIn, int displayTime, int timeFadeOut) {
      CallbackInfo ci = new CallbackInfo("displayTitle", true);
      this.cancelTitleIfHidden(title, subtitle, timeFadeIn, displayTime, timeFadeOut, ci);
      if (ci.isCancelled()) {
         return;
      }
      // All-null and all-negative arguments clear everything. Otherwise a title replaces the text
      // and restarts the timer, and any timings in that call are not applied. A subtitle alone
      // only stores text. Timings alone update each non-negative value and restart a running
      // title.
      if (title == null && subtitle == null && timeFadeIn < 0 && displayTime < 0 && timeFadeOut < 0) {
         this.titleText = "";
         this.subtitleText = "";
         this.titleTime = 0;
      } else if (title != null) {
         this.titleText = title;
         this.titleTime = this.titleFadeIn + this.titleStay + titleFadeOut;
      } else if (subtitle != null) {
         this.subtitleText = subtitle;
      } else {
         if (timeFadeIn >= 0) {
            this.titleFadeIn = timeFadeIn;
         }

         if (displayTime >= 0) {
            this.titleStay = displayTime;
         }

         if (timeFadeOut >= 0) {
            this.titleFadeOut = timeFadeOut;
         }

         if (this.titleTime > 0) {
            this.titleTime = this.titleFadeIn + this.titleStay + titleFadeOut;
         }
      }

   }

   public void setOverlayMessageText(TextComponent2 message, boolean animate) {
      this.setOverlayMessage(message.getUnformattedText(), animate);
   }

   /**
    * Listeners run in insertion order; this relies on the constructor having created a list for
    * the type, since a missing entry makes get return null.
    */
   public void dispatchMessage(ChatType type, TextComponent2 message) {
      for(ChatListener iChatListener : this.messageListeners.get(type)) {
         iChatListener.handle(type, message);
      }

   }

   public ChatHistory getChatGui() {
      return this.chatOverlay;
   }

   public int getTicks() {
      return this.ticks;
   }

   public FontRenderer getFont() {
      return this.client.fontRenderer;
   }

   public SpectatorHud getPlayerStatusRenderer() {
      return this.playerStatusRenderer;
   }

   public PlayerTabList getStatusBarRenderer() {
      return this.statusBarRenderer;
   }

   /**
    * Clears the tab list header and footer, the boss bar overlay and all toasts.
    */
   public void reset() {
      this.statusBarRenderer.clearHeaderFooter();
      this.fxRenderer.clear();
      this.client.getToastManager().clear();
   }

   public BossBarOverlay getFxRenderer() {
      return this.fxRenderer;
   }

   /** The textures of the maps drawn in hand and in item frames, one per map id. */
   public MapTextureManager getMapItemRenderer() {
      return this.mapItemRenderer;
   }

   protected void renderPostHud(float deltaTime) {
      GameClient client = this.client;
      AutoScaledResolution resolution = client.getScaledResolution();
      UiRenderContext context = this.getRenderContext();
      // The context's tick handler is updated before its overlay renderer draws, and the HUD event
      // is fired after both.
      context.tickHandler.update();
      context.overlayRenderer.render(client, resolution, client.fontRenderer);
      HudRenderImpl.BUS.fireAndForget(HudRenderImpl.create(deltaTime, (ScaledResolution) Checks.cast(resolution)));
      GlStateManager.enableDepth();
      // Depth and the default GL state are restored for whatever renders after the HUD.
      GlStateManager.restoreDefaults();
   }

   private int getSleepTimerValue(ClientPlayer player) {
      // Returns 0, suppressing the fade, when the synced sleep data says shouldApply; otherwise
      // the player's sleep timer.
      return ((EntitySleepData) player.getDataSync().get(DataSyncKeys.SLEEP)).shouldApply() ? 0 : player.getSleepTimer();
   }

   private boolean isPlayerListVisible(KeyBinding key) {
      // The event is fired only while the key is held, because && short-circuits.
      return key.isKeyDown() && !((PlayerListRender) PlayerListRenderImpl.BUS.fire(PlayerListRenderImpl.FACTORY.create())).isCancelled();
   }

   private boolean shouldRenderAir(EntityPlayer2 player, BlockMaterial air) {
      // Checks water only, and fires its event only while the player is inside it.
      return player.isInsideOfMaterial(BlockMaterial.WATER) && !((AirBarRender) AirBarRenderImpl.BUS.fire(AirBarRenderImpl.FACTORY.create())).isCancelled();
   }

   /**
    * Each of these fires a fresh event per frame, and a listener cancelling it skips that element
    * for this frame.
    */
   private void renderHotbarIfEnabled(HudOverlay overlay, AutoScaledResolution resolution, float deltaTime) {
      boolean enabled = !((HotbarRender) HotbarRenderImpl.BUS.fire(HotbarRenderImpl.FACTORY.create())).isCancelled();
      if (enabled) {
         overlay.renderHotbar(resolution, deltaTime);
      }
   }

   private void renderPotionsIfEnabled(HudOverlay overlay, AutoScaledResolution resolution) {
      boolean enabled = !((PotionsRender) PotionsRenderImpl.BUS.fire(PotionsRenderImpl.FACTORY.create())).isCancelled();
      if (enabled) {
         overlay.renderPotionEffects(resolution);
      }
   }

   private void renderExpBarIfEnabled(HudOverlay overlay, AutoScaledResolution resolution, int offset) {
      boolean enabled = !((ExpBarRender) ExpBarRenderImpl.BUS.fire(ExpBarRenderImpl.FACTORY.create())).isCancelled();
      if (enabled) {
         overlay.renderExpBar(resolution, offset);
      }
   }

   /**
    * Each check fires a new cancellable event per call, letting listeners hide that bar.
    */
   protected boolean shouldRenderArmor() {
      return !((ArmorRender) ArmorRenderImpl.BUS.fire(ArmorRenderImpl.FACTORY.create())).isCancelled();
   }

   protected boolean shouldRenderHealth() {
      return !((HealthRender) HealthRenderImpl.BUS.fire(HealthRenderImpl.FACTORY.create())).isCancelled();
   }

   protected boolean shouldRenderHunger() {
      return !((HungerRender) HungerRenderImpl.BUS.fire(HungerRenderImpl.FACTORY.create())).isCancelled();
   }

   protected boolean shouldRenderVehicleHealth() {
      return !((VehicleHealthRender) VehicleHealthRenderImpl.BUS.fire(VehicleHealthRenderImpl.FACTORY.create())).isCancelled();
   }

   protected boolean shouldRenderJumpBar() {
      return !((JumpPowerRender) JumpPowerRenderImpl.BUS.fire(JumpPowerRenderImpl.FACTORY.create())).isCancelled();
   }

   /**
    * Only the hidden flag decides; the title arguments are not inspected.
    */
   private void cancelTitleIfHidden(String title, String subtitle, int timeFadeIn, int displayTime, int timeFadeOut, CallbackInfo ci) {
      if (this.hidden) {
         ci.cancel();
      }
   }

   private UiRenderContext getRenderContext() {
      // A ClassCastException results if the client does not implement UiContextHolder.
      return ((UiContextHolder) this.client).getUiContext();
   }

   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   private void initChatOverlay(GameClient client, CallbackInfo ci) {
      // Wraps the original history once; this adapter stays the default even after chatOverlay is
      // replaced.
      this.defaultChatOverlay = new ChatOverlayAdapter((ChatOverlay) Checks.cast(this.chatGuiBase));
   }

   public ChatOverlay getDefaultChatOverlay() {
      return this.defaultChatOverlay;
   }

   public ChatOverlay getChatOverlay() {
      ChatHistory chatOverlay = this.chatOverlay;
      // Exactly ChatHistory gets the stored adapter; a subclass is returned itself, cast to
      // ChatOverlay.
      return ((Object) chatOverlay).getClass() == ChatHistory.class ? this.defaultChatOverlay : (ChatOverlay) Checks.cast(chatOverlay);
   }

   public void setChatOverlay(ChatOverlay overlay) {
      // Adapters are unwrapped first, so passing getDefaultChatOverlay() restores the original
      // history.
      this.chatOverlay = (ChatHistory) Checks.cast(unwrapChatOverlay(overlay));
   }

   private static ChatOverlay unwrapChatOverlay(ChatOverlay overlay) {
      // Unwraps any depth of nested adapters; null falls straight through.
      while (overlay instanceof ChatOverlayAdapter) {
         overlay = ((ChatOverlayAdapter) overlay).getDelegate();
      }
      return overlay;
   }

   public void cancelRenderIfConfigured(float f, AutoScaledResolution resolution, CallbackInfo ci) {
      // Cancelling here skips the whole crosshair and cooldown drawing, not only the indicator.
      if (this.renderConfig.isAttackIndicatorHidden()) {
         ci.cancel();
      }
   }
}
