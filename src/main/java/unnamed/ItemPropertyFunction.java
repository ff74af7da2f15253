/*
 * Lets item property logic be written against internal types: the client API's apply converts its
 * stack, world and entity through Adapters and calls the three-argument internal apply.
 */
package unnamed;

import dev.xdark.clientapi.entity.EntityLivingBase;
import dev.xdark.clientapi.item.ItemProperty;
import dev.xdark.clientapi.item.ItemStack;
import dev.xdark.clientapi.world.World;

public interface ItemPropertyFunction extends ItemProperty {
	float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity);

	@Override
	default float apply(ItemStack stack, World world, EntityLivingBase base) {
		return this.apply((ItemStack2) Adapters.adapt(stack), (World2) Adapters.adapt(world), (EntityLivingBase2) Adapters.adapt(base));
	}
}
