/*
 * Background task that fetches a profile's textures from the session service with the caller's
 * security flag. When any textures are found, it schedules a notify task on the game client
 * executor to load them; otherwise nothing further happens and the callback is never called.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.InsecureTextureException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.EnumMap;
import java.util.Map;

class TextureFetchTask implements Runnable {
    final GameProfile profile;
    final boolean requireSecure;
    final SkinLoadCallback callback;
    final SkinManagerImpl manager;

    TextureFetchTask(SkinManagerImpl manager, GameProfile profile, boolean requireSecure, SkinLoadCallback callback) {
        this.manager = manager;
        this.profile = profile;
        this.requireSecure = requireSecure;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Copying into an EnumMap gives a mutable map owned by this task for handing to the notify
        // task.
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = new EnumMap<>(MinecraftProfileTexture.Type.class);

        try {
            textures.putAll(this.manager.sessionService.getTextures(this.profile, this.requireSecure));
        } catch (InsecureTextureException e) {
        }

        // An empty result schedules nothing, so the caller's callback is not called for profiles
        // without textures.
        if (!textures.isEmpty()) {
            this.manager.executor.scheduleTask(new TextureNotifyTask(this, textures));
        }
    }
}
