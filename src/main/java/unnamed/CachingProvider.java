/*
 * Memoizes the delegate's ModelLocation in the state's extra slot, so later calls for that state
 * skip the delegate while the slot is set.
 */
package unnamed;

final class CachingProvider extends BlockStateMapper {

	final BlockStateMapper delegate;

	CachingProvider(BlockStateMapper delegate) {
		this.delegate = delegate;
	}

	@Override
	public ModelLocation createModel(MutableBlockState state) {
		ModelLocation model = state.getExtra();
		// A null result is stored as well, so the delegate is asked again next time.
		if (model == null) {
			state.setExtra(model = this.delegate.createModel(state));
		}
		return model;
	}
}
