// Replaces the client mod API's SkinAvailableCallback; written from this project's callers.
package dev.xdark.clientapi.skin;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import dev.xdark.clientapi.resource.ResourceLocation;

public interface SkinAvailableCallback {
    void skinAvailable(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture);
}
