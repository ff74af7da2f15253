/*
 * Skin manager that maps a profile texture to a location named by its hash and starts a download
 * when no texture is registered there. Textures already loaded are reported to the callback at
 * once. Profile texture lookups use the session service, either through a task scheduled
 * off-thread that loads skin and cape or through a short-lived cache. The loadSkin overload adapts
 * the client API callback to the internal one.
 */
package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import dev.xdark.clientapi.resource.ResourceLocation;
import dev.xdark.clientapi.skin.SkinAvailableCallback;
import dev.xdark.clientapi.skin.SkinManager;
import dev.xdark.feder.text.CompactCharSequences;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SkinManagerImpl implements SkinManager {
    final GameClient executor;
    private final TextureManager skinCache;
    private final File cacheDir;
    final MinecraftSessionService sessionService;
    private final LoadingCache<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> textureCache;

    public SkinManagerImpl(
        GameClient executor,
        TextureManager skinCache,
        File cacheDir,
        MinecraftSessionService sessionService
    ) {
        this.executor = executor;
        this.skinCache = skinCache;
        this.cacheDir = cacheDir;
        this.sessionService = sessionService;
        // Entries expire 15 seconds after their last access, so repeated lookups of a profile
        // within that window skip the session service.
        this.textureCache = CacheBuilder.newBuilder().<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>>expireAfterAccess(15L, TimeUnit.SECONDS)
            .build(new TextureCacheLoader(this, sessionService));
    }

    public NamespacedId loadTexture(
        MinecraftProfileTexture texture,
        MinecraftProfileTexture.Type type
    ) {
        return this.loadTextureWithCallback(texture, type, null);
    }

    public NamespacedId loadTextureWithCallback(
        MinecraftProfileTexture texture,
        MinecraftProfileTexture.Type type,
        SkinLoadCallback callback
    ) {
        // The location is derived from the texture hash alone, so textures with equal hashes share
        // one location and one download.
        NamespacedId location = new NamespacedId("skins/" + texture.getHash());
        // An already registered texture fires the callback synchronously on the calling thread,
        // with no download.
        if (this.skinCache.getTexture(location) != null) {
            if (callback != null) {
                callback.skinAvailable(type, location, texture);
            }
        } else {
            String hash = CompactCharSequences.cut(texture.getHash(), "..");
            // Files are sharded by the first two characters of the cut hash, e.g. abcdef goes to
            // cacheDir/ab/abcdef; hashes of two characters or fewer go under xx.
            File dir = new File(this.cacheDir, hash.length() > 2 ? hash.substring(0, 2) : "xx");
            File file = new File(dir, hash);
            String url = texture.getUrl();
            // Only SKIN textures get the skin image processor; capes and other types are
            // downloaded unfiltered.
            ImageTransformer transformer = type == MinecraftProfileTexture.Type.SKIN ? new SkinImageProcessor() : null;
            SkinDownloader downloader = new SkinDownloader(
                this.executor,
                file,
                url,
                DefaultSkins.getDefaultTexture(),
                new SkinImageCallback(this, transformer, callback, type, location, texture)
            );
            this.skinCache.loadTexture(location, downloader);
        }

        return location;
    }

    public void loadProfileTextures(GameProfile profile, SkinLoadCallback callback, boolean requireSecure) {
        // Runs the session lookup off the calling thread; results come back through a task
        // scheduled on the executor.
        ClientUtil.runAsync(new TextureFetchTask(this, profile, requireSecure, callback));
    }

    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> loadSkinFromCache(GameProfile profile) {
        // getUnchecked wraps loader exceptions unchecked, but the loader itself maps failures to
        // an empty map.
        return this.textureCache.getUnchecked(profile);
    }

    @Override
    public ResourceLocation loadSkin(
        MinecraftProfileTexture texture,
        MinecraftProfileTexture.Type type,
        SkinAvailableCallback callback
    ) {
        SkinLoadCallback loadCallback;
        if (callback == null) {
            loadCallback = null;
        } else {
            // The cast requires that locations built by loadTextureWithCallback are
            // ResourceLocation instances at runtime.
            loadCallback = (loadedType, location, loadedTexture) -> callback.skinAvailable(loadedType, (ResourceLocation)location, loadedTexture);
        }

        // A null callback is passed through as null, so nothing is called when the texture loads.
        return (ResourceLocation)this.loadTextureWithCallback(texture, type, loadCallback);
    }
}
