// Replaces the client mod API's SkinManager; written from this project's callers.
package dev.xdark.clientapi.skin;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import dev.xdark.clientapi.resource.ResourceLocation;

public interface SkinManager {
    ResourceLocation loadSkin(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type, SkinAvailableCallback callback);
}
