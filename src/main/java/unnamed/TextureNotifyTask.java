/*
 * Task run on the game client executor that loads the skin and cape found by a fetch task. Each
 * present texture goes through the manager's loadTextureWithCallback with the fetch task's
 * callback, so the callback can fire once per texture.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

class TextureNotifyTask implements Runnable {
    final Map textures;
    final TextureFetchTask fetchTask;

    TextureNotifyTask(TextureFetchTask fetchTask, Map textures) {
        this.fetchTask = fetchTask;
        this.textures = textures;
    }

    @Override
    public void run() {
        // Skin is requested before cape, so for textures already loaded the callback sees the skin
        // first.
        MinecraftProfileTexture skin = (MinecraftProfileTexture) this.textures.get(MinecraftProfileTexture.Type.SKIN);
        if (skin != null) {
            this.fetchTask
                .manager
                .loadTextureWithCallback(skin, MinecraftProfileTexture.Type.SKIN, this.fetchTask.callback);
        }

        MinecraftProfileTexture cape = (MinecraftProfileTexture) this.textures.get(MinecraftProfileTexture.Type.CAPE);
        if (cape != null) {
            this.fetchTask
                .manager
                .loadTextureWithCallback(cape, MinecraftProfileTexture.Type.CAPE, this.fetchTask.callback);
        }
    }
}
