/*
 * Draws an item frame by first rendering the frame block model from the block atlas at the hanging
 * block position, turned by the frame's yaw. The model has a map variant when the held item is an
 * ItemMap. It then draws the held item or the map picture 0.4375 in front of the frame's centre,
 * and finally a name label. Item drawing is culled by a squared distance held in the static
 * maxRenderDistanceSq. updateMaxRenderDistance recomputes that value from the client's view
 * distance and a settings option, and the value is shared by all instances.
 */
package unnamed;

public class ItemFrameRenderer extends EntityRenderer<ItemFrameEntity> {
   private static final TypedResourceLocation MAP_BACKGROUND = new TypedResourceLocation("textures/map/map_background.png");
   private static final NamespacedId MAP_BACKGROUND_LOCATION = ItemFrameRenderer.MAP_BACKGROUND;
   private final ModelLocation normalLocation = new ModelLocation("item_frame", "normal");
   private final ModelLocation mapLocation = new ModelLocation("item_frame", "map");
   private final ItemRenderer itemRenderer;
   /**
    * Default 4096 is 64 squared, so until updateMaxRenderDistance runs, items farther than 64
    * blocks from the view entity are not drawn.
    */
   private static double maxRenderDistanceSq = 4096.0;
   private final GameClient mc;

   public ItemFrameRenderer(final RenderManager renderManagerIn, final ItemRenderer itemRendererIn) {
		super(renderManagerIn);
		this.mc = renderManagerIn.minecraft;
		this.itemRenderer = itemRendererIn;
	}

	@Override
	public void doRender(final ItemFrameEntity entityIn, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
      GlStateManager.pushMatrix();
		final BlockVector blockpos = entityIn.getHangingPosition();
      // The entity coordinates are camera-relative, so the block position minus the entity's world
      // position plus x gives the block corner relative to the camera; the +0.5 below moves to the
      // block centre.
      final double xOff = blockpos.x - entityIn.posX + x;
      final double yOff = blockpos.y - entityIn.posY + y;
      final double zOff = blockpos.z - entityIn.posZ + z;
      GlStateManager.translate(xOff + 0.5D, yOff + 0.5D, zOff + 0.5D);
      GlStateManager.rotate(180.0F - entityIn.rotationYaw, 0.0F, 1.0F, 0.0F);
      renderManager.textureManager.bindTexture(IconRegistry.BLOCK_ATLAS);
		final BlockRenderDispatcher blockrendererdispatcher = mc.getBlockRenderDispatcher();
      BakedModel2 modelmanager;
		final BlockModelManager modelmanager1 = blockrendererdispatcher.getBlockAccess().getModelRenderer();
      
      if (entityIn.getItem().getItem() instanceof ItemMap) {
         modelmanager = modelmanager1.getModel(mapLocation);
      } else {
         modelmanager = modelmanager1.getModel(normalLocation);
      }

      // The inner matrix shifts by -0.5 only for the block model, so after it is popped the item
      // translation starts again from the block centre.
      GlStateManager.pushMatrix();
      GlStateManager.translate(-0.5F, -0.5F, -0.5F);
      // Outline mode is enabled and disabled around the model draw as a pair, so other rendering
      // is not tinted with the team colour.
      if (renderOutlines) {
	      GlStateManager.enableColorMaterial();
	      GlStateManager.enableOutlineMode(getTeamColor(entityIn));
      }

      blockrendererdispatcher.getModelRenderer().renderFlatModelBrightness(modelmanager, 1.0F, 1.0F, 1.0F, 1.0F);
      if (renderOutlines) {
	      GlStateManager.disableColorMaterial();
	      GlStateManager.disableOutlineMode();
      }
      
      GlStateManager.popMatrix();
      GlStateManager.translate(0.0F, 0.0F, 0.4375F);
      this.renderItem(entityIn);
      GlStateManager.popMatrix();
      // The label sits 0.3 out along the facing direction and 0.25 below the frame centre.
      this.renderName(entityIn, x + entityIn.facing.getXOffset() * 0.3F, y - 0.25D, z + entityIn.facing.getZOffset() * 0.3F);
   }
   
	@Override
	protected NamespacedId getEntityTexture(final ItemFrameEntity entity) {
		return null;
	}

   private void renderItem(final ItemFrameEntity itemFrame) {
		final ItemStack2 itemstack = itemFrame.getItem();
      // An empty stack draws nothing. Otherwise canRenderItem can veto drawing, and when
      // hideMapDistance is off the player must also be within 4096 squared distance, that is 64
      // blocks.
      if (!itemstack.isEmpty()) {
         if (!canRenderItem(itemFrame)) return;
          if (!Config.hideMapDistance) {
	         final Entity2 player = mc.player;      	  
	         if (itemFrame.distanceSqTo(player.posX, player.posY, player.posZ) > 4096) {
	         	return;
	         }
          }
		  GlStateManager.pushMatrix();
		  GlStateManager.enableBlend();
		  final boolean isMap = itemstack.getItem() instanceof ItemMap;
		  // Rotation is counted in eighths of a turn. Maps use (rotation % 4) * 2, so rotation 5
		  // gives 2 eighths = 90 degrees. Other items use the raw value, so rotation 3 gives 135
		  // degrees.
		  GlStateManager.rotate((isMap ? itemFrame.getRotation() % 4 * 2 : itemFrame.getRotation()) * 360.0F / 8.0F, 0.0F, 0.0F, 1.0F);
		  
		  if (isMap) {
				renderManager.textureManager.bindTexture(ItemFrameRenderer.MAP_BACKGROUND);
				GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
				// A scale of 1/128 with the -64 shift centres a 128-unit map picture on the
				// one-block face. The -1 z shift places it just in front of the background.
				final float scale = 0.0078125F;
				GlStateManager.scale(scale, scale, scale);
				GlStateManager.translate(-64.0F, -64.0F, 0.0F);
				final MapState mapData = Items.FILLED_MAP.getMapData(itemstack, itemFrame.world);
				GlStateManager.translate(0.0F, 0.0F, -1.0F);

				// Without map data only the background texture is bound and nothing more is drawn.
				if (mapData != null) {
					mc.ingameGui.getMapItemRenderer().render(mapData, true);
				}
		  } else {
		  	final float scale = 0.5F;
		  	GlStateManager.scale(scale, scale, scale);
		  	// The attribute push and pop restore the lighting state changed by standard item
		  	// lighting.
		  	GlStateManager.pushAttrib();
		  	RenderHelper.enableStandardItemLighting();
		  	itemRenderer.renderItem(itemstack, TransformType.FIXED);
		  	RenderHelper.disableStandardItemLighting();
		  	GlStateManager.popAttrib();
		  }

		  GlStateManager.disableBlend();
		  GlStateManager.popMatrix();
      }
   }

   @Override
   protected void renderName(final ItemFrameEntity entity, final double x, final double y, final double z) {
      // A label needs fancy graphics and a held item with a display name, and the frame must be
      // the entity being pointed at.
      if (GameClient.isFancyGraphics() && !entity.getItem().isEmpty() && entity.getItem().hasDisplayName() && renderManager.pointedEntity == entity) {
         final double d0 = entity.getDistanceSq(renderManager.renderViewEntity);
         // The range is 32 blocks while sneaking and 64 otherwise, compared as squares: 64 becomes
         // 4096.
         final float f = entity.isSneaking() ? 32.0F : 64.0F;
         if (d0 < (f * f)) {
            final String s = entity.getItem().getDisplayName();
            renderLivingLabel(entity, s, x, y, z, 64);
         }
      }
   }
   
   private boolean canRenderItem(final ItemFrameEntity itemFrame) {
   	// With the GUI hidden, framed items are never drawn.
   	if (GameSettings.hideGUI) {
   		return false;
   	}

		if (!Config.hideMapDistance) {
			final Entity2 entity = mc.getRenderViewEntity();
			return itemFrame.distanceSqTo(entity.posX, entity.posY, entity.posZ) > maxRenderDistanceSq ? false : true;
		}
   	
   	return true;
   }
   
   public static void updateMaxRenderDistance(GameClient client) {
  		// The option is read with bounds 1 and 120. A larger option shrinks the range, but never
  		// below 16 blocks.
  		final double option = Config.getOption(GameSettings.maxRenderDistance,1,120);
  		// For example, view distance 12 with option 2 gives 36, stored as 1296; view distance 2
  		// with option 4 gives 3, raised to 16, stored as 256.
  		final double d = Math.max(6.0 * client.viewDistance / option, 16.0);
  		maxRenderDistanceSq = d * d;
   }
}
