/*
 * Routes block drawing by render type. The constructor builds the model, liquid and entity-block
 * renderers over the shared tint and icon registries and keeps the Tessellator's buffer. prepare
 * and renderModel resolve the block's actual state, look up its baked model and wrap it in an
 * OverlayModelBuilder with the given sprite; prepare defers the drawing into a BlockRenderTask,
 * while renderModel draws at once. tesselate writes a block into a buffer the caller passes and
 * turns any failure into a crash report. A resource reload refreshes the model shapes against the
 * icon registry and reloads the liquid renderer.
 */
package unnamed;

public final class BlockRenderDispatcher implements ReloadListener {
	/**
	 * Shared no-op that prepare returns for non-MODEL states, so callers can run the result
	 * without checking it.
	 */
	private static final Callback EMPTY_TASK = new EmptyRenderTask();
	private final BlockModelShapesImpl blockAccess;
	private final BlockModelRenderer modelRenderer;
	private final EntityBlockRenderer entityRenderer;
	private final LiquidBlockRenderer liquidRenderer;
	/**
	 * Buffer taken from the Tessellator at construction; prepare and renderModel write into this
	 * one buffer rather than into one passed in.
	 */
	private final BufferBuilder lighting;
	private final IconRegistry textureMap;

	public BlockRenderDispatcher(
			IconRegistry textureMapHandle,
			BlockModelShapesImpl blockModelShapes,
			BlockTintRegistry redstoneSignalRegistry,
			ItemStackRenderer itemStackRenderer,
			Tessellator renderContext
	) {
		this.textureMap = textureMapHandle;
		this.blockAccess = blockModelShapes;
		this.modelRenderer = new BlockModelRenderer(
				redstoneSignalRegistry,
				renderContext,
				textureMapHandle,
				blockModelShapes
		);
		this.liquidRenderer = new LiquidBlockRenderer(redstoneSignalRegistry, textureMapHandle);
		this.lighting = renderContext.getBuffer();
		this.entityRenderer = new EntityBlockRenderer(itemStackRenderer);
	}

	public BlockModelShapesImpl getBlockAccess() {
		return blockAccess;
	}

	/**
	 * Only MODEL states yield work; every other render type gets EMPTY_TASK. The task holds the
	 * state object resolved here, so running it later draws with that state rather than looking
	 * the block up again.
	 */
	public Callback prepare(Vec3 worldVec, MutableBlockState state, BlockVector pos, AtlasSprite sprite, WorldView blockAccess) {
		if (state.getRenderType() != BlockRenderType2.MODEL) {
			return EMPTY_TASK;
		}
		// The model lookup below uses the state returned for this position in the world view, not
		// the state passed in.
		state = state.getActualStateAt(blockAccess, pos);
		// this.blockAccess is the model-shape registry; the parameter of the same name is the
		// world view.
		BakedModel2 origin = this.blockAccess.getModel(state);
		BakedModel2 model = (new OverlayModelBuilder(textureMap, state, origin, sprite, pos)).build();
		BlockModelRenderer renderer = this.modelRenderer;
		BufferBuilder buffer = lighting;
		return new BlockRenderTask(this, renderer, worldVec, blockAccess, model, state, pos, buffer);
	}

	/**
	 * Same lookup as prepare, but it draws at once into the shared buffer; non-MODEL states are
	 * skipped without any effect.
	 */
	public void renderModel(Vec3 maybeWorldVec, MutableBlockState state, BlockVector pos, AtlasSprite sprite, WorldView blockAccess) {
		if (state.getRenderType() == BlockRenderType2.MODEL) {
			state = state.getActualStateAt(blockAccess, pos);
			BakedModel2 origin = this.blockAccess.getModel(state);
			BakedModel2 model = (new OverlayModelBuilder(textureMap, state, origin, sprite, pos)).build();
			modelRenderer.renderModel(maybeWorldVec, blockAccess, model, state, pos, lighting, true);
		}
	}

	/**
	 * Returns false for INVISIBLE and for any type other than MODEL or LIQUID; otherwise it
	 * returns what the chosen renderer reports.
	 */
	public boolean tesselate(Vec3 maybeWorldVec, MutableBlockState state, BlockVector pos, WorldView blockAccess, BufferBuilder bufferBuilder) {
		// The type is read before the state is resolved, so the switch below follows the state as
		// passed in.
		BlockRenderType2 renderType = state.getRenderTypeState();
		if (renderType == BlockRenderType2.INVISIBLE) {
			return false;
		}
		try {
			// In DEBUG worlds the state is drawn as given. Elsewhere, an exception while resolving
			// it is ignored and the unresolved state is used.
			if (blockAccess.getWorldType() != LevelType.DEBUG) {
				try {
					state = state.getActualStateAt(blockAccess, pos);
				} catch (Exception ignored) {
				}
			}
			switch (renderType) {
				case MODEL:
					return this.modelRenderer.renderModel(
							maybeWorldVec,
							blockAccess,
							this.getBakedModel(state),
							state,
							pos,
							bufferBuilder,
							true
					);
				case LIQUID:
					return this.liquidRenderer.render(blockAccess, state, pos, bufferBuilder);
				default:
					return false;
			}
		} catch (Throwable t) {
			// Any Throwable, including errors thrown by the renderers, is wrapped in a crash
			// report that records the position, the block and its meta value, and is then
			// rethrown.
			CrashReport crashreport = CrashReport.makeCrashReport(t, "Tesselating block in world");
			CrashReportCategory crashreportcategory = crashreport.makeCategory("Block being tesselated");
			CrashReportCategory.addBlockInfo(crashreportcategory, pos, state.getBlock(), state.getBlock().getMetaFromState(state));
			throw new WrappedErrorException(crashreport);
		}
	}

	public BlockModelRenderer getModelRenderer() {
		return modelRenderer;
	}

	/**
	 * Plain model lookup, with no actual-state resolution and no overlay.
	 */
	public BakedModel2 getBakedModel(MutableBlockState state) {
		return this.blockAccess.getModel(state);
	}

	/**
	 * partialTicks goes to the inventory renderer for MODEL, and it becomes the grey level for
	 * ENTITYBLOCK_ANIMATED; every other type draws nothing.
	 */
	public void renderBlockAnimated(MutableBlockState state, float partialTicks) {
		BlockRenderType2 blockrendertype = state.getRenderTypeState();
		if (blockrendertype != BlockRenderType2.INVISIBLE) {
			switch (blockrendertype) {
				case MODEL:
					BakedModel2 model = this.getBakedModel(state);
					this.modelRenderer.renderInventoryModel(model, state, partialTicks, true);
					break;
				case ENTITYBLOCK_ANIMATED:
					this.entityRenderer.renderEntityBlock(state.getBlock(), partialTicks);
			}
		}
	}

	/**
	 * The model shapes reload first, using the icon registry, and then the liquid renderer
	 * reloads.
	 */
	@Override
	public void onResourceManagerReload(GameResourceManager resourceManager2) {
		this.blockAccess.reload(resourceManager2, this.textureMap);
		this.liquidRenderer.reload();
	}
}
