/*
 * Cache loader that fetches a profile's textures from the session service without requiring signed
 * data. Any failure yields an empty map, which the cache keeps like a normal result.
 */
package unnamed;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.util.EnumMap;
import java.util.Map;

class TextureCacheLoader extends CacheLoader {
    final MinecraftSessionService sessionService;
    final SkinManagerImpl manager;

    TextureCacheLoader(SkinManagerImpl manager, MinecraftSessionService sessionService) {
        this.manager = manager;
        this.sessionService = sessionService;
    }

    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> fetchTextures(GameProfile profile) {
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures;
        try {
            // Passing false accepts textures whose signature is not checked, unlike
            // TextureFetchTask, which passes the caller's flag.
            textures = this.sessionService.getTextures(profile, false);
        } catch (Throwable e) {
            // An empty EnumMap on any failure, so callers get no entries rather than an exception;
            // that empty result is cached until it expires.
            textures = new EnumMap<>(MinecraftProfileTexture.Type.class);
        }

        return textures;
    }

    @Override
    public Object load(Object key) {
        return this.fetchTextures((GameProfile)key);
    }
}
