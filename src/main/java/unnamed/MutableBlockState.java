/*
 * The internal block state type. It combines the client API BlockState with BlockPredicate and
 * ExtendedBlockProperties, and adds id, cached model and model-location accessors. Its default
 * methods answer the API's property and material calls by casting the API Property to
 * StateProperty and delegating to the typed methods.
 */
package unnamed;

import dev.xdark.clientapi.block.properties.Property;
import dev.xdark.clientapi.block.state.BlockState;

import java.util.Collection;
import java.util.Map;

public interface MutableBlockState extends BlockState, BlockPredicate, ExtendedBlockProperties {

	/**
	 * Returns the id of this BlockState.
	 */
	int getId();

	void setId(int id);

	Collection<StateProperty<?>> getPropertyKeys();

	<T extends Comparable<T>> T getPropertyValue(StateProperty<T> property);

	<T extends Comparable<T>, V extends T> MutableBlockState withPropertyValue(StateProperty<T> property, V value);

	<T extends Comparable<T>> MutableBlockState cycleValue(StateProperty<T> property);

	/**
	 * @return properties assigned to this state.
	 */
	Map<StateProperty<?>, Comparable<?>> getProperties();

	/**
	 * Returns the block that owns this state.
	 */
	Block2 getOwnerBlock();

	BakedModel2 getCache();

	void setCache(BakedModel2 cache);

	ModelLocation getExtra();

	void setExtra(ModelLocation extra);

	/* Block API adapters */
	@Override
	default Block2 getBlock() {
		// The owner Block2 is itself the API Block.
		return getOwnerBlock();
	}

	@Override
	default Comparable getValue(Property property) {
		// The value comes back through the unchecked generic getter, typed here only as
		// Comparable.
		return getPropertyValue((StateProperty) Casts.cast(property));
	}

	@Override
	default MutableBlockState withProperty(Property property, Comparable value) {
		// The value is passed as a raw Comparable, so checking it is left to withPropertyValue,
		// which in BlockStateImpl throws IllegalArgumentException for an absent property or a
		// disallowed value.
		return withPropertyValue((StateProperty) Casts.cast(property), value);
	}

	/**
	 * Resolves both inherited getMaterial declarations and narrows the return type to
	 * BlockMaterial.
	 */
	@Override
	default BlockMaterial getMaterial() {
		return this.getMaterialState();
	}

	@Override
	default BlockState cycleProperty(Property property) {
		return (BlockState) cycleValue((StateProperty) Casts.cast(property));
	}
}
