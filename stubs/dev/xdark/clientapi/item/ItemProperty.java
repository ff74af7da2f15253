// Replaces the client mod API's ItemProperty; written from this project's callers.
package dev.xdark.clientapi.item;

import dev.xdark.clientapi.entity.EntityLivingBase;
import dev.xdark.clientapi.world.World;

public interface ItemProperty {
    float apply(ItemStack stack, World world, EntityLivingBase entity);
}
