/*
 * Callback reporting that a profile texture of a given type is registered at a location.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public interface SkinLoadCallback {
    void skinAvailable(MinecraftProfileTexture.Type type, NamespacedId location, MinecraftProfileTexture texture);
}
