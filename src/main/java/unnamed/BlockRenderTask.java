/*
 * Deferred call that, when run, draws one prepared baked model through BlockModelRenderer with the
 * arguments captured at construction, including the shared buffer and a true final flag. Here
 * blockPos holds the world view and origin holds the block position. Each run draws the model
 * again.
 */
package unnamed;

class BlockRenderTask implements Callback {

	final BlockModelRenderer renderer;
	final Vec3 world;
	final WorldView blockPos;
	final BakedModel2 model;
	final MutableBlockState state;
	final BlockVector origin;
	final BufferBuilder lighting;
	final BlockRenderDispatcher dispatcher;

	BlockRenderTask(BlockRenderDispatcher dispatcher, BlockModelRenderer renderer, Vec3 world, WorldView blockPos, BakedModel2 model, MutableBlockState state, BlockVector origin, BufferBuilder lighting) {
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
