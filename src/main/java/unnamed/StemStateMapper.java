package unnamed;

import java.util.Map;

final class StemStateMapper extends BlockStateMapper {

	@Override
	public ModelLocation createModel(MutableBlockState state) {
		Map properties = state.getProperties();
		// Unless facing up, AGE is dropped from a copy, so every age maps to one variant.
		if (state.getPropertyValue(StemBlock.FACING) != Direction.UP) {
			properties = BlockModelShapesImpl.copyProperties(properties);
			properties.remove(StemBlock.AGE);
		}
		return BlockModelShapesImpl.getVariantLocation(state, properties);
	}
}
