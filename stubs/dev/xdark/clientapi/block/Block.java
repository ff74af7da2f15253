// Replaces the client mod API's Block; written from this project's callers.
package dev.xdark.clientapi.block;

import dev.xdark.clientapi.resource.ResourceLocation;

public interface Block {
    ResourceLocation getRegistryName();

    boolean hasTileEntity();

    float getSlipperiness();
}
