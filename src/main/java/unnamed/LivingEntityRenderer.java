/*
 * Draws living entities. doRender pushes a matrix and blends body yaw, head yaw, pitch, limb swing
 * and age between the previous and current tick. It then moves, rotates and scales the matrix and
 * poses the model. After that it draws one of two ways: with outline mode, or with an overlay
 * tint, the body, an optional second TextureHooks pass and then each layer. Every setOverlayColor
 * call that returns true must be followed by unsetBrightness. The matrix and GL state are restored
 * at the end even if drawing throws. Layers, colorBuffer and the two pass flags live on the
 * renderer and persist across entities.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.Logger;

import ru.cristalix.core.datasync.EntityScaleData;

public abstract class LivingEntityRenderer<T extends EntityLivingBase2> extends EntityRenderer<T> {
  private static final Logger LOGGER = GameClient.LOGGER;
  /**
   * The static block fills all 256 texels with -1. During an overlay this texture is bound on
   * GL_TEXTURE2, so that unit modulates the previous result by the lightmap.
   */
  private static final DynamicTexture WHITE_TEXTURE = new DynamicTexture(16, 16);
  /** The model to be used during the render passes. */
  public ModelBase model;

  /** Stores the floating point color values used by OpenGL */
  protected final FloatBuffer colorBuffer = GlBuffers.createFloatBuffer(4);

  /**
   * A raw list drawn in insertion order by renderLayers. getLayersList hands out this same list,
   * so callers can change it.
   */
  protected final List layers = new ArrayList<>();
  /**
   * When true, the outline path skips the body and draws only the layers.
   */
  protected boolean hasRenderedModel;

  /**
   * Both ranges are squared in renderName and compared with a squared distance. Being static, they
   * apply to every renderer at once.
   */
  public static float NAME_TAG_RANGE = 64.0F;
  public static float SNEAKING_NAME_TAG_RANGE = 32.0F;

  /**
   * These are filled only while RenderDebug is enabled, during one doRender call. currentEntity is
   * set back to null after a normal draw.
   */
  public EntityLivingBase2 currentEntity;
  public float limbSwing;
  public float limbSwingAmount;
  public float ageInTicks;
  public float netHeadYaw;
  public float headPitch;
  public float scale;
  public float partialTicks;

  /**
   * Starts true only for a SpiderModel. doRender also sets it to true once TextureHooks has
   * required a pass, and from then on the first body draw is wrapped in a push and pop.
   */
  private boolean isSpiderModel;
  /**
   * Becomes true once a layer has needed a hooked pass. After that, each layer's first draw is
   * wrapped in a push and pop.
   */
  private boolean layerPassActive;

  public LivingEntityRenderer(RenderManager renderManager, ModelBase modelBaseIn, float shadowSizeIn) {
    super(renderManager);
    this.model = modelBaseIn;
    this.shadowSize = shadowSizeIn;
    isSpiderModel = this.model instanceof SpiderModel;
  }

  /**
   * Adds a new layer to the renderer.
   */
  public <V extends EntityLivingBase2, U extends LayerRenderer<V>> boolean addLayer(U layer) {
    // onAdded runs only if the list accepted the layer.
    boolean b = layers.add(layer);
    if (b) {
      layer.onAdded();
    }
    return b;
  }

  /**
   * A layer with resources of its own; the base draws it like any other layer.
   */
  public void addLayer(ExtendedPlayerLayer layer) {
    // Unlike the generic overload, onAdded runs whatever add returns.
    layers.add(layer);
    layer.onAdded();
  }

  protected float interpolateAngle(float from, float to, float percent) {
    // Brings to - from into the range -180 to below 180 so that blending takes the short way
    // round. Example: from 170, to -170 gives -340 + 360 = 20, and at percent 0.5 the result is
    // 180.
    float diff;
    for (diff = to - from; diff < -180.0F; diff += 360.0F) {
    }
    while (diff >= 180.0F) {
      diff -= 360.0F;
    }
    return from + percent * diff;
  }

  public void getLayers() {
  }

  @Override
  public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
    // Paired with the popMatrix after the try block, which still runs when an exception is caught.
    GlStateManager.pushMatrix();
    GlStateManager.disableCull();
    ModelBase model = this.model;
    model.scale = getSwingProgress(entity, partialTicks);
    model.isChild = entity.isChild();
    // This flag records whether the entity is riding or has the SPECIAL flag. It selects the
    // mount-relative yaw below.
    model.visible = isRidingSpecial(entity);
    try {
      // f is the blended body yaw and f1 the blended head yaw.
      float f = interpolateAngle(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
      float f1 = interpolateAngle(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);
      float netHeadYaw = f1 - f;

      // Body yaw is taken from the mount. The head's offset from it is limited to ±85, and beyond
      // 50 the body turns a further fifth of that offset. Example: head 100, mount 0 gives f3 =
      // 85, f = 15 + 17 = 32 and netHeadYaw = 68.
      if (model.visible && entity.getRidingEntity() instanceof EntityLivingBase2) {
        EntityLivingBase2 livingentity = (EntityLivingBase2) entity.getRidingEntity();
        f = interpolateAngle(livingentity.prevRenderYawOffset, livingentity.renderYawOffset, partialTicks);
        float f3 = MathHelper.wrapDegrees(f1 - f);

        if (f3 < -85.0F) {
          f3 = -85.0F;
        }

        if (f3 >= 85.0F) {
          f3 = 85.0F;
        }

        f = f1 - f3;

        // f3 squared above 2500 means the offset's size is greater than 50.
        if (f3 * f3 > 2500.0F) {
          f += f3 * 0.2F;
        }

        netHeadYaw = f1 - f;
      }

      float headPitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
      // The order matters because GL transforms compose: move to the entity, then rotate around
      // it, then scale. Swapping any two would move or stretch the model wrongly.
      renderEntityAt(entity, x, y, z);
      float ageInTicks = getAgeInTicks(entity, partialTicks);
      rotateCorpse(entity, ageInTicks, f, partialTicks);
      // Also flips the matrix and applies subclass scaling. It returns the per-unit model scale
      // passed to every draw call below.
      float scale = this.prepareScale(entity, partialTicks);
      float limbSwing = 0.0F;
      float limbSwingAmount = 0.0F;

      // A riding or special entity keeps both values at 0, so its legs stay still.
      if (!isRidingSpecial(entity)) {
        limbSwingAmount = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
        // The elapsed part of the tick is undone by subtracting prevLimbSwingAmount times (1 -
        // partialTicks). A child's swing is then tripled so its legs move faster.
        limbSwing = entity.limbSwing - entity.prevLimbSwingAmount * (1.0F - partialTicks);

        if (entity.isChild()) {
          limbSwing *= 3.0F;
        }

        // Capped so fast motion cannot swing the limbs past the full amount.
        if (limbSwingAmount > 1.0F) {
          limbSwingAmount = 1.0F;
        }
      }

      GlStateManager.enableAlpha();

      // The model is posed for this frame before any draw, because renderModel and the layers use
      // these angles.
      model.renderItem(entity, limbSwing, limbSwingAmount, partialTicks);
      model.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

      // Exposes this frame's pose to debug tools while the model is drawn.
      if (RenderDebug.isEnabled()) {
        this.currentEntity = entity;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.ageInTicks = ageInTicks;
        this.netHeadYaw = netHeadYaw;
        this.headPitch = headPitch;
        this.scale = scale;
        this.partialTicks = partialTicks;
      }
      if (this.renderOutlines) {
        // The base version always disables lighting and the lightmap texture and returns true, so
        // renderLayersPass later turns them back on.
        boolean flag1 = this.isSpectatorHidden(entity);
        GlStateManager.enableColorMaterial();
        GlStateManager.enableOutlineMode(this.getTeamColor(entity));

        if (!this.hasRenderedModel) {
          this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
        // Spectator players get no layers drawn in either path.
        if (!(entity instanceof EntityPlayer2) || !((EntityPlayer2) entity).isSpectator()) {
          this.renderLayers(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        }
        GlStateManager.disableOutlineMode();
        GlStateManager.disableColorMaterial();

        if (flag1) {
          this.renderLayersPass();
        }
      } else {
        // True only when overlay tint state was set up, which then has to be undone with
        // unsetBrightness.
        boolean flag1 = this.setOverlayColorFor(entity, partialTicks);
        if (TextureHooks.isEnabled()) {
          TextureHooks.beginHook();
        }
        boolean flag1update;
        if (flag1update = isSpiderModel) {
          GlStateManager.pushMatrix();
        }
        this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        if (flag1update) {
          GlStateManager.popMatrix();
        }
        if (TextureHooks.isEnabled()) {
          // When a hook requires it, the body is drawn again inside its own matrix and the
          // spider-style wrapping is switched on for later frames.
          if (TextureHooks.isRequired()) {
            isSpiderModel = true;
            TextureHooks.beginPass();
            GlStateManager.pushMatrix();
            this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlStateManager.popMatrix();
            TextureHooks.endPass();
          }
          TextureHooks.endHook();
        }
        // Undone only if it was set, so an untinted frame leaves the texture units alone.
        if (flag1) {
          this.unsetBrightness();
        }

        GlStateManager.enableAlpha();

        if (!(entity instanceof EntityPlayer2) || !((EntityPlayer2) entity).isSpectator()) {
          this.renderLayers(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        }
      }

      // Not reached if an exception was thrown, so currentEntity may keep pointing at the entity
      // after a failure.
      if (RenderDebug.isEnabled()) {
        this.currentEntity = null;
      }

      GlStateManager.disableRescaleNormal();
    } catch (Exception exception) {
      // Any failure is logged and swallowed, so the restore and popMatrix below still run and the
      // matrix stack stays balanced.
      LOGGER.error("Couldn't render entity", exception);

    }

    // Turns the lightmap texture back on and makes the default unit active again, since the
    // outline path or the overlay path may have changed them.
    GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
    GlStateManager.enableTexture2D();
    GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
    GlStateManager.enableCull();
    GlStateManager.popMatrix();
    // The base renderer runs with the matrix already popped, back in the caller's coordinate
    // space.
    super.doRender(entity, x, y, z, entityYaw, partialTicks);
  }

  protected boolean isSpectatorHidden(T entity) {
    GlStateManager.disableLighting();
    GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
    GlStateManager.disableTexture2D();
    GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
    return true;
  }

  protected void renderLayersPass() {
    GlStateManager.enableLighting();
    GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
    GlStateManager.enableTexture2D();
    GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
  }

  /**
   * Renders the model.
   */
  protected void renderModel(T entity, float f, float f1, float f2, float f3, float f4, float f5) {
    boolean visible = this.isEntityVisible(entity);
    // An invisible entity still gets drawn, blended, if it is not invisible to the local player.
    // Outline mode counts every entity as visible.
    boolean transparent = !visible && !entity.isInvisibleToPlayer(this.renderManager.minecraft.player);

    if (visible || transparent) {
      // If the texture cannot be bound, nothing is drawn, and no blend profile is left enabled.
      if (!this.bindEntityTexture(entity)) return;
      if (transparent) {
        GlStateManager.enableBlendProfile(BlendProfile.TRANSPARENT_MODEL);
      }
      this.model.renderBody(entity, f, f1, f2, f3, f4, f5);
      if (transparent) {
        GlStateManager.disableBlendProfile(BlendProfile.TRANSPARENT_MODEL);
      }
    }
  }

  protected boolean isEntityVisible(EntityLivingBase2 entity) {
    return !entity.isInvisible() || this.renderOutlines;
  }

  protected boolean setOverlayColorFor(T entity, float partialTicks) {
    return setOverlayColor(entity, partialTicks, true);
  }

  /**
   * Returns false, changing nothing, when the overlay colour has zero alpha and the entity is
   * neither hurt nor dying. It also returns false when only hurt or death applies but hasCombiner
   * is false. Otherwise it sets up three texture units and returns true.
   */
  protected boolean setOverlayColor(T entity, float partialTicks, boolean hasCombiner) {
    int col = this.getOverlayColor(entity, entity.getBrightness(), partialTicks);
    // Takes the top byte of the ARGB colour as its alpha. Any non-zero alpha asks for a tint.
    boolean flag = (col >> 24 & 255) > 0;
    boolean flag1 = entity.hurtTime > 0 || entity.deathTime > 0;
    if (flag || flag1) {
      if (!flag && !hasCombiner) {
        return false;
      } else {
        // The default unit multiplies the texture by the primary colour. The lightmap unit then
        // blends between the constant colour and the previous result.
        GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
        GlStateManager.enableTexture2D();
        GlStateManager.texEnv(8960, 8704, GlProgramFunctions.TEXTURE_ENV_MODE);
        GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_RGB, 8448);
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_RGB, GlProgramFunctions.defaultTexUnit);
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE1_RGB, GlProgramFunctions.PRIMARY_COLOR);
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_RGB, 768); // SRC_COLOR
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND1_RGB, 768); // SRC_COLOR
        GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_ALPHA, 7681); // replace
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_ALPHA, GlProgramFunctions.defaultTexUnit);
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_ALPHA, 770); // SRC_ALPHA
        GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
        GlStateManager.enableTexture2D();
        GlStateManager.texEnv(8960, 8704, GlProgramFunctions.TEXTURE_ENV_MODE);
        GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_RGB, GlProgramFunctions.INTERPOLATE);
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_RGB, GlProgramFunctions.CONSTANT);
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE1_RGB, GlProgramFunctions.PREVIOUS);
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE2_RGB, GlProgramFunctions.CONSTANT);
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_RGB, 768); // src col
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND1_RGB, 768); // src col
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND2_RGB, 770); // src alpha
        GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_ALPHA, 7681); // replace
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_ALPHA, GlProgramFunctions.PREVIOUS);
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_ALPHA, 770); // src alpha
        this.colorBuffer.position(0);
        float a, r, g, b;
        // Hurt or death takes priority over the overlay colour and fixes the constant to red with
        // 0.3.
        if (flag1) {
          this.colorBuffer.put(1.0F);
          this.colorBuffer.put(0.0F);
          this.colorBuffer.put(0.0F);
          this.colorBuffer.put(0.3F);
          if (Config.isDebug()) GlStateManager.color(1.0F, 0.0F, 0.0F, 0.3F);
        } else {
          r = (col >> 16 & 255) / 255f;
          g = (col >> 8 & 255) / 255f;
          b = (col & 255) / 255f;
          this.colorBuffer.put(r);
          this.colorBuffer.put(g);
          this.colorBuffer.put(b);
          // The alpha is stored inverted. Example: an alpha byte of 128 gives 128/255 ≈ 0.502, so
          // 0.498 is written.
          a = (col >> 24 & 255) / 255f;
          this.colorBuffer.put(1.0F - a);
          if (Config.isDebug()) GlStateManager.color(r, g, b, 1.0F - a);
        }
        // flip sets the limit to the four floats and rewinds the buffer, so the whole colour is
        // read from the start.
        this.colorBuffer.flip();
        GlStateManager.texEnvBuffer(8960, 8705, this.colorBuffer);
        GlStateManager.setActiveTexture(GlProgramFunctions.GL_TEXTURE2);
        GlStateManager.enableTexture2D();
        GlStateManager.bindTexture(WHITE_TEXTURE.getGlTextureId());
        GlStateManager.texEnv(8960, 8704, GlProgramFunctions.TEXTURE_ENV_MODE);
        GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_RGB, 8448); // modulate
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_RGB, GlProgramFunctions.PREVIOUS);
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE1_RGB, GlProgramFunctions.lightmapTexUnit);
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_RGB, 768); // src color
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND1_RGB, 768); // src color
        GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_ALPHA, 7681); // replace
        GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_ALPHA, GlProgramFunctions.PREVIOUS);
        GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_ALPHA, 770); // src alpha
        GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
        // Callers must call unsetBrightness after drawing when this returns true.
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Puts all three units back to plain texture-times-colour, sets the colour to white, then
   * disables GL_TEXTURE2 and unbinds its texture.
   */
  protected void unsetBrightness() {
    GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
    GlStateManager.enableTexture2D();
    GlStateManager.texEnv(8960, 8704, GlProgramFunctions.TEXTURE_ENV_MODE);
    GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_RGB, 8448);
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_RGB, GlProgramFunctions.defaultTexUnit);
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE1_RGB, GlProgramFunctions.PRIMARY_COLOR);
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_RGB, 768);
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND1_RGB, 768);
    GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_ALPHA, 8448);
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_ALPHA, GlProgramFunctions.defaultTexUnit);
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE1_ALPHA, GlProgramFunctions.PRIMARY_COLOR);
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_ALPHA, 770);
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND1_ALPHA, 770);
    GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
    GlStateManager.texEnv(8960, 8704, GlProgramFunctions.TEXTURE_ENV_MODE);
    GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_RGB, 8448);
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_RGB, 768);
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND1_RGB, 768);
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_RGB, 5890);
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE1_RGB, GlProgramFunctions.PREVIOUS);
    GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_ALPHA, 8448);
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_ALPHA, 770);
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_ALPHA, 5890);
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.setActiveTexture(GlProgramFunctions.GL_TEXTURE2);
    GlStateManager.disableTexture2D();
    GlStateManager.bindTexture(0);
    GlStateManager.texEnv(8960, 8704, GlProgramFunctions.TEXTURE_ENV_MODE);
    GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_RGB, 8448);
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_RGB, 768); // SRC_COLOR
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND1_RGB, 768); // SRC_COLOR
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_RGB, 5890);
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE1_RGB, GlProgramFunctions.PREVIOUS);
    GlStateManager.texEnv(8960, GlProgramFunctions.COMBINE_ALPHA, 8448);
    GlStateManager.texEnv(8960, GlProgramFunctions.OPERAND0_ALPHA, 770); // SRC_ALPHA
    GlStateManager.texEnv(8960, GlProgramFunctions.SOURCE0_ALPHA, 5890);
    GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
    if (Config.isDebug()) GlStateManager.color(0.0F, 0.0F, 0.0F, 0.0F);
  }

  protected void renderEntityAt(EntityLivingBase2 entity, double x, double y, double z) {
    GlStateManager.translate((float) x, (float) y, (float) z);
  }

  protected boolean isDinnerbone(T entity) {
    // Matches the entity's name, with formatting removed, against two fixed names. For a player,
    // it also requires the cape skin layer to be worn.
    String s = ChatFormatting.strip(entity.getName());
    return ("Dinnerbone".equals(s) || "Grumm".equals(s)) && (!(entity instanceof EntityPlayer2) || ((EntityPlayer2) entity).isWearing(SkinLayer.CAPE));
  }

  /**
   * f is unused here, f1 is the body yaw and f2 is partialTicks.
   */
  protected void rotateCorpse(T entity, float f, float f1, float f2) {
    GlStateManager.rotate(180.0F - f1, 0.0F, 1.0F, 0.0F);

    if (entity.deathTime > 0) {
      // The tilt grows as the square root of death progress. Example: deathTime 10 at partialTicks
      // 0 gives √0.72 ≈ 0.85, about 76°. From deathTime 14 the value passes 1 and the full
      // rotation is used.
      float f3 = MathHelper.sqrt((entity.deathTime + f2 - 1.0F) / 20.0F * 1.6F);
      GlStateManager.rotate(Math.min(f3, 1.0F) * this.getDeathMaxRotation(entity), 0.0F, 0.0F, 1.0F);
    } else if (this.isUpsideDown(entity)) {
      // The model is lifted by its height plus 0.1 before the flip around Z, so it lands upside
      // down at the same spot.
      GlStateManager.translate(0.0F, entity.height.get() + 0.1F, 0.0F);
      GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
    }
  }

  protected float getSwingProgress(T livingBase, float partialTicks) {
    return livingBase.getSwingProgress(partialTicks);
  }

  protected float getAgeInTicks(T livingBase, float partialTicks) {
    return livingBase.ticksExisted + partialTicks;
  }

  /**
   * Renders layers of the entity, i.e. armor
   */
  protected void renderLayers(T livingBase, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
    // For each layer the tint is set up again, the layer is drawn, any hooked pass is added, and
    // the tint is undone when it was applied.
    List layers = this.layers;
    for (int size = layers.size(), i = 0; i < size; ++i) {
      LayerRenderer layerrenderer = (LayerRenderer) layers.get(i);
      // A layer that does not combine textures gets no hurt or death tint, only an overlay colour
      // with non-zero alpha.
      boolean flag = this.setOverlayColor(livingBase, partialTicks, layerrenderer.shouldCombineTextures());
      if (TextureHooks.isEnabled()) {
        TextureHooks.beginHook();
      }
      if (layerPassActive) GlStateManager.pushMatrix();
      layerrenderer.doRenderLayer(livingBase, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      if (layerPassActive) GlStateManager.popMatrix();
      if (TextureHooks.isEnabled()) {
        if (TextureHooks.isRequired()) {
          layerPassActive = true;
          TextureHooks.beginPass();
          GlStateManager.pushMatrix();
          layerrenderer.doRenderLayer(livingBase, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scaleFactor);
          GlStateManager.popMatrix();
          TextureHooks.endPass();
        }
        TextureHooks.endHook();
      }

      if (flag) {
        this.unsetBrightness();
      }
    }
  }


  protected float getDeathMaxRotation(T entity) {
    return 90.0F;
  }

  /**
   * Returns an ARGB overlay color for the entity; zero means no overlay.
   */
  protected int getOverlayColor(T livingBase, float overlayR, float partialTicks) {
    // The base returns 0, so only hurt or death tints an entity unless a subclass overrides this.
    return 0;
  }

  protected void preRenderCallback(T livingBase, float partialTicks) {
  }

  @Override
  public void renderName(T entity, double x, double y, double z) {
    if (this.shouldRenderNameTag(entity)) {
      double d0 = entity.getDistanceSqToEntity(this.renderManager.renderViewEntity);
      float renderRange = entity.isSneaking() ? SNEAKING_NAME_TAG_RANGE : NAME_TAG_RANGE;

      // Example: a sneaking entity 40 away has d0 = 1600, which is not below 32² = 1024, so no
      // label is drawn. Not sneaking, 1600 < 4096 and the label shows.
      if (d0 < (double) (renderRange * renderRange)) {
        String displayName = entity.getDisplayNameForRendering();
        GlStateManager.alphaFunc(516, 0.1F);
        this.renderLivingLabel(entity, x, y, z, displayName, d0);
      }
    }
  }

  /**
   * Determines whether name tags of living entities should be rendered.
   */
  protected boolean shouldRenderNameTag(T entity) {
    // The tag is hidden outside a game, for the view entity itself and for anything being ridden.
    if (!GameClient.isIngame()) return false;
    if (entity == this.renderManager.renderViewEntity) return false;
    if (entity.isBeingRidden()) return false;
    ClientPlayer player = this.renderManager.minecraft.player;
    boolean visible = !entity.isInvisibleToPlayer(player);
    // Team rules apply only to other entities that have a team. Otherwise the answer is just
    // whether the entity is visible to the player.
    if (entity != player) {
      Team team = entity.getTeam();
      Team playerTeam = player.getTeam();
      if (team != null) {
        NameTagVisibility nameTagVisibility = team.getNameTagVisibility();
        switch (nameTagVisibility) {
          case NEVER: {
            return false;
          }
          case HIDE_FOR_OTHER_TEAMS: {
            // If the player has no team, visibility decides. Otherwise the tag shows only to
            // teammates, and also when the entity is invisible if the team can see friendly
            // invisibles.
            return playerTeam == null ? visible : team.isSameTeam(playerTeam) && (team.isSeeFriendlyInvisibles() || visible);
          }
          case HIDE_FOR_OWN_TEAM: {
            // If the player has no team, visibility decides. Otherwise the tag shows only to
            // visible members of other teams.
            return playerTeam == null ? visible : !team.isSameTeam(playerTeam) && visible;
          }
          default: {
            // Any other setting shows the tag, even for an invisible entity.
            return true;
          }
        }
      }
    }
    return visible;
  }

  public List getLayersList() {
    return layers;
  }

  @Override
  protected boolean canRenderName(Entity2 targetEntity) {
    // An unchecked cast, so the target must be of this renderer's entity type.
    return shouldRenderNameTag((T) targetEntity);
  }

  private boolean isRidingSpecial(EntityLivingBase2 entity) {
    // The SPECIAL value is cast to Boolean and unboxed.
    return entity.isRiding() || (Boolean) entity.getDataManager().get(DataParameters.SPECIAL);
  }

  protected boolean isUpsideDown(T entity) {
    // True for either of the two name matches, or when UPSIDE_DOWN is set in the entity's data.
    return isDinnerbone(entity) || ((DataManager) entity.getDataManager()).isSet(DataParameters.UPSIDE_DOWN);
  }

  public float prepareScale(T entity, float partialTicks) {
    // X and Y are negated in both branches, so models built with Y pointing down face the right
    // way. Custom scale data multiplies that flip per axis.
    GlStateManager.enableRescaleNormal();
    EntityScaleData data = (EntityScaleData) ((DataManager) entity.getDataManager()).getValue(DataParameters.SCALE);
    if (data.shouldApply()) {
      GlStateManager.scale(-1.0 * data.getX(), -1.0 * data.getY(), 1.0 * data.getZ());
    } else {
      GlStateManager.scale(-1.0F, -1.0F, 1.0F);
    }
    // Subclass scaling runs after the flip but before the shift, so it scales around the entity's
    // origin.
    this.preRenderCallback(entity, partialTicks);
    GlStateManager.translate(0.0F, -1.501F, 0.0F);
    // 1/16, the scale passed to the model's angle and draw calls.
    return 0.0625F;
  }

  static {
    // Runs once when the class loads, filling every texel before the texture is uploaded.
    Arrays.fill(WHITE_TEXTURE.getTextureData(), 0, 256, -1);
    WHITE_TEXTURE.updateDynamicTexture();
  }

  public ModelBase getModel() {
    return model;
  }

  public void setModel(ModelBase model) {
    this.model = model;
  }

  /**
   * Moves the matrix from the arm to where a held item sits; renderers of other shapes adjust it.
   */
  public void translateModel() {
  }
}
