/*
 * Guava predicate accepting a non-null entity only when its horizontal facing equals the direction
 * given at construction.
 */
package unnamed;

import com.google.common.base.Predicate;

final class FacingMatchPredicate implements Predicate<ItemFrameEntity> {

	final Direction facing;

	FacingMatchPredicate(final Direction facing) {
		this.facing = facing;
	}

	public boolean matches(Entity2 entity) {
		return entity != null && entity.getHorizontalFacing() == facing;
	}

	@Override
	public boolean apply(final ItemFrameEntity input) {
		return matches(input);
	}

}
