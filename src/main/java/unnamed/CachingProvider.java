package unnamed;

final class CachingProvider extends BlockStateMapper {

	final BlockStateMapper delegate;

	CachingProvider(BlockStateMapper delegate) {
		this.delegate = delegate;
	}

	@Override
	public TileData createModel(MutableBlockState state) {
		// The model is memoized on the state itself; a null result is recomputed on every call.
		TileData model = state.getExtra();
		if (model == null) {
			state.setExtra(model = this.delegate.createModel(state));
		}
		return model;
	}
}
