package unnamed;

/**
 * Draws with the state, model and buffer captured at creation, even if the block has changed
 * since.
 */
class BlockRenderTask implements Callback {

	final BlockModelRenderer renderer;
	final Vec3 world;
	final BlockAccess2 blockPos;
	final BlockBakedModel model;
	final BlockState2 state;
	final BlockPos2 origin;
	final BufferBuilder lighting;
	final BlockRenderDispatcher dispatcher;

	BlockRenderTask(BlockRenderDispatcher dispatcher, BlockModelRenderer renderer, Vec3 world, BlockAccess2 blockPos, BlockBakedModel model, BlockState2 state, BlockPos2 origin, BufferBuilder lighting) {
		this.dispatcher = dispatcher;
		this.renderer = renderer;
		this.world = world;
		this.blockPos = blockPos;
		this.model = model;
		this.state = state;
		this.origin = origin;
		this.lighting = lighting;
	}

	@Override
	public void run() {
		this.renderer.renderModel(this.world, this.blockPos, this.model, this.state, this.origin, this.lighting, true);
	}
}
