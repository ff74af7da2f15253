/*
 * Keeps normal and specular companion textures alongside a base GL texture. Each base texture id
 * maps to a MultiTexture that is created lazily and cached both on the texture object and in a
 * static map. Pixel data moves as one int array of three equal-size layers (base, normal,
 * specular), which is staged through a shared direct IntBuffer and uploaded to each texture in
 * turn. Normal or specular images that are missing get fixed fill values. Atlas uploads take a
 * separate path: allocateTextureMap sets currentMultiTex, and setCurrentTextureName must run
 * before uploadTextureWithMaps so the "_n" and "_s" images can be found. All state is static and
 * shared across calls.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

public final class MultiTextureUtil {

    /**
     * Shared direct staging buffer, 1,048,576 ints to start. ensureIntBuffer frees it and replaces
     * it when more room is needed, so callers should take the buffer that ensureIntBuffer returns
     * rather than keep an older reference.
     */
    public static ByteBuffer byteBuffer = GlBuffers.createByteBuffer(1024 * 1024 * 4); // 4 MB
    /**
     * Int view over byteBuffer; it has to be rebuilt whenever byteBuffer is replaced, as
     * ensureIntBuffer does.
     */
    public static IntBuffer intBuffer = byteBuffer.asIntBuffer();
    /**
     * Scratch space that uploadImageMaps uses for its three stacked layers; it is grown by
     * ensureIntArray.
     */
    public static int[] scratchInts = new int[1024 * 1024]; // 4 MB
    /**
     * Cache from base GL texture id to its MultiTexture. It is consulted when a texture object has
     * no multiTex yet, and deleteMultiTex removes entries from it.
     */
    public static final Int2ObjectMap<MultiTexture> multiTexByTextureId = new Int2ObjectOpenHashMap<>();

    public static AtlasSprite currentEffect = null;
    /**
     * MultiTexture of the atlas being built. allocateTextureMap sets it, and uploadTextureWithMaps
     * and loadMipLevels read it, so they depend on that call having come first.
     */
    public static MultiTexture currentMultiTex = null;

    /**
     * Last MultiTexture passed to setBoundMultiTex, recorded whether or not shaders are active.
     */
    public static MultiTexture boundMultiTex = null;

    /**
     * Name recorded by setCurrentTextureName; uploadTextureWithMaps appends "_n" and "_s" to it to
     * find the maps.
     */
    public static String currentTextureName = null;

    /**
     * Only ever grows, to the next power of two in ints. For example, asking for 1,100,000 ints
     * from the initial 1,048,576-int buffer gives 2,097,152 ints (8 MB). The buffer is returned
     * without being reset, so callers set position and limit themselves.
     */
    public static IntBuffer ensureIntBuffer(final int requiredCapacity) {
        if (intBuffer.capacity() < requiredCapacity) {
            final int newCapacity = nextPowerOfTwo(requiredCapacity);
            GlBuffers.freeBuffer(byteBuffer);
            byteBuffer = GlBuffers.createByteBuffer(newCapacity * Integer.BYTES);
            intBuffer = byteBuffer.asIntBuffer();
        }
        return intBuffer;
    }

    /**
     * Uses the same power-of-two growth as ensureIntBuffer. Old contents are discarded when the
     * array grows and are otherwise left over from earlier use.
     */
    public static int[] ensureIntArray(final int requiredCapacity) {
        if (scratchInts == null || scratchInts.length < requiredCapacity) {
            scratchInts = new int[nextPowerOfTwo(requiredCapacity)];
        }
        return scratchInts;
    }

    /**
     * Spreads the highest set bit of v-1 into every lower bit, then adds one: 1000 -> 999 -> 1023
     * -> 1024. Because of the initial decrement, an exact power such as 1024 returns itself. 0
     * returns 0, and inputs above 2^30 wrap to Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int v) {
        v--;
        v |= v >> 1;
        v |= v >> 2;
        v |= v >> 4;
        v |= v >> 8;
        v |= v >> 16;
        v++;
        return v;
    }

    /**
     * Computes the floor of log2 by binary search over bit ranges. Each test checks for set bits
     * in the upper part of the remaining window, then shifts down and adds the width. For 1000:
     * bits in 0xff00 give shift 8 -> 3 and result 8; then 3 & 2 adds 1 -> 9. Both 0 and 1 give 0.
     */
    public static int log2(int v) {
        int result = 0;
        if ((v & ~0xffff) != 0) {
            v >>= 16;
            result += 16;
        }
        if ((v & 0xff00) != 0) {
            v >>= 8;
            result += 8;
        }
        if ((v & 0x000000f0) != 0) {
            v >>= 4;
            result += 4;
        }
        if ((v & 0x0000000c) != 0) {
            v >>= 2;
            result += 2;
        }
        if ((v & 0x00000002) != 0) {
            result++;
        }
        return result;
    }

    /**
     * Checks the texture's own field first, then the id cache, and only then generates two new GL
     * texture names, reusing the existing id as base. Writing back to glTexture.multiTex lets
     * later calls skip the map lookup.
     */
    public static MultiTexture getOrCreateMultiTex(final BaseGlTexture glTexture) {
        MultiTexture multiTexture = glTexture.multiTex;
        if (multiTexture == null) {
            final int baseTextureId = glTexture.getGlTextureId();
            multiTexture = multiTexByTextureId.get(baseTextureId);
            if (multiTexture == null) {
                multiTexture = new MultiTexture(baseTextureId, GlTextureCalls.genTexture(), GlTextureCalls.genTexture());
                multiTexByTextureId.put(baseTextureId, multiTexture);
            }
            glTexture.multiTex = multiTexture;
        }
        return multiTexture;
    }

    /**
     * Does nothing when the texture object holds no multiTex. When their ids match, the base
     * texture is not deleted here; it is deleted, with a warning, only when its id differs from
     * textureID.
     */
    public static void deleteMultiTex(final BaseGlTexture glTexture, final int textureID) {
        final MultiTexture multiTex = glTexture.multiTex;
        if (multiTex != null) {
            glTexture.multiTex = null;
            multiTexByTextureId.remove(multiTex.base);
            GlStateManager.deleteTexture(multiTex.normal);
            GlStateManager.deleteTexture(multiTex.specular);
            if (multiTex.base != textureID) {
                ShaderLog.warn("Error : MultiTexID.base mismatch: " + multiTex.base + ", texid: " + textureID);
                GlStateManager.deleteTexture(multiTex.base);
            }
        }
    }

    /**
     * Binds the two textures to units 2 and 3 and then reactivates unit 0. This is skipped unless
     * shaders are active and unit 0 is current, so a caller that has switched to another unit gets
     * no change.
     */
    public static void bindLightmapUnits(final int normTex, final int specTex) {
        if (ShaderState.shadersActive && GlStateManager.getActiveTexture() == GL13.GL_TEXTURE0) {
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE0 + 2);
            GlStateManager.bindTexture(normTex);
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE0 + 3);
            GlStateManager.bindTexture(specTex);
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
        }
    }

    public static void bindMultiTexData(final MultiTexture multiTex) {
        bindLightmapUnits(multiTex.normal, multiTex.specular);
    }

    /**
     * Always ends by binding the base texture on whichever unit is active. Units 2 and 3 are
     * refreshed only for the maps whose flags are enabled, and only from unit 0 with shaders on.
     */
    public static void setBoundMultiTex(final MultiTexture multiTex) {
        MultiTextureUtil.boundMultiTex = multiTex;
        if (ShaderState.shadersActive && GlStateManager.getActiveTexture() == GL13.GL_TEXTURE0) {
            if (ShaderState.normalMapEnabled) {
                GlStateManager.setActiveTexture(GL13.GL_TEXTURE0 + 2);
                GlStateManager.bindTexture(multiTex.normal);
            }
            if (ShaderState.specularMapEnabled) {
                GlStateManager.setActiveTexture(GL13.GL_TEXTURE0 + 3);
                GlStateManager.bindTexture(multiTex.specular);
            }
            GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
        }
        GlStateManager.bindTexture(multiTex.base);
    }

    /**
     * On unit 0, pushes the atlas-size uniform only when the size changes. Non-atlas textures
     * count as 0 x 0, so moving from a 1024x512 atlas to a plain texture sends (0, 0) once, and
     * repeated plain binds send nothing.
     */
    public static void bindTexture(final GlTexture tex) {
        tex.getGlTextureId();
        setBoundMultiTex(tex.getSettings());
        if (GlStateManager.getActiveTexture() == GL13.GL_TEXTURE0) {
            final int oldWidth = ShaderState.atlasWidth;
            final int oldHeight = ShaderState.atlasHeight;
            if (tex instanceof IconRegistry) {
                ShaderState.atlasWidth = ((IconRegistry) tex).atlasWidth;
                ShaderState.atlasHeight = ((IconRegistry) tex).atlasHeight;
            } else {
                ShaderState.atlasWidth = 0;
                ShaderState.atlasHeight = 0;
            }
            if (ShaderState.atlasWidth != oldWidth || ShaderState.atlasHeight != oldHeight)
                ShaderState.atlasSizeUniform.setValue(ShaderState.atlasWidth, ShaderState.atlasHeight);
        }
    }

    /**
     * texData must hold at least three width*height layers. Layer 0 is kept, layer 1 gets the
     * normal fill value and layer 2 is zeroed; for 16x16, that is indices 256..511 and 512..767.
     * The filter and clamp calls follow each allocation, so each of the three textures is set in
     * turn.
     */
    public static void initMultiTexData(final int glTextureId, final int width, final int height, final DynamicTexture dynamicTexture) {
        final MultiTexture settings = dynamicTexture.getSettings();
        final int[] texData = dynamicTexture.getTextureData();
        final int size = width * height;
        Arrays.fill(texData, size, size * 2, 0xFF7F7FFF);
        Arrays.fill(texData, size * 2, size * 3, 0x00000000);
        TextureUploader.allocateTexture(settings.base, width, height);
        TextureUploader.setFilter(false, false);
        TextureUploader.setClamp(false);
        TextureUploader.allocateTexture(settings.normal, width, height);
        TextureUploader.setFilter(false, false);
        TextureUploader.setClamp(false);
        TextureUploader.allocateTexture(settings.specular, width, height);
        TextureUploader.setFilter(false, false);
        TextureUploader.setClamp(false);

        GlStateManager.bindTexture(settings.base);
    }

    /**
     * Sends layers 0, 1 and 2 of data to base, normal and specular at offset (0, 0), leaving base
     * bound at the end.
     */
    public static void uploadMultiTexLayers(int glTextureId, int[] data, int width, int height, DynamicTexture dynamicTexture) {
        final MultiTexture settings = dynamicTexture.getSettings();

        GlStateManager.bindTexture(settings.base);
        uploadLayer(data, width, height, 0, 0, 0);
        GlStateManager.bindTexture(settings.normal);
        uploadLayer(data, width, height, 0, 0, 1);
        GlStateManager.bindTexture(settings.specular);
        uploadLayer(data, width, height, 0, 0, 2);

        GlStateManager.bindTexture(settings.base);
    }

    /**
     * Stages the layer that starts at layerIndex*width*height and sends it with texSubImage2D to
     * whatever is bound. If data is too short for that layer, nothing is sent: a 16x16 upload from
     * 512 ints sends layers 0 and 1 but skips layer 2, which needs 768.
     */
    public static void uploadLayer(int[] data, int width, int height, int xOffset, int yOffset, int layerIndex) {
        final int size = width * height;
        final IntBuffer intBuffer = ensureIntBuffer(size);
        intBuffer.clear();
        final int layerOffset = layerIndex * size;
        if (data.length >= layerOffset + size) {
            intBuffer.put(data, layerOffset, size).position(0).limit(size);
            GlTextureCalls.texSubImage2D(GL11.GL_TEXTURE_2D, 0, xOffset, yOffset, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intBuffer);
            intBuffer.clear();
        }
    }

    /**
     * Sets the single pixel of a 1x1 dynamic texture to 0xFFFFFFFF and uploads it at once through
     * updateDynamicTexture.
     */
    public static GlTexture createWhiteTexture() {
        DynamicTexture dynamictexture = new DynamicTexture(1, 1);
        dynamictexture.getTextureData()[0] = 0xFFFFFFFF;
        dynamictexture.updateDynamicTexture();
        return dynamictexture;
    }

    /**
     * Records the atlas size used later by bindTexture and sets currentMultiTex. Normal and
     * specular storage is allocated only for enabled maps, and prevTextureID is rebound at the
     * end.
     */
    public static void allocateTextureMap(int prevTextureID, int miplevels, int width, int height, TextureStitcher stitcher, IconRegistry dest) {
        ShaderLog.info("allocateTextureMap " + miplevels + ' ' + width + ' ' + height + ' ');
        dest.atlasWidth = width;
        dest.atlasHeight = height;

        final MultiTexture multiTex = getOrCreateMultiTex(dest);
        currentMultiTex = multiTex;

        TextureUploader.allocateTextureLevels(multiTex.base, miplevels, width, height);

        if (ShaderState.normalMapEnabled) {
            TextureUploader.allocateTextureLevels(multiTex.normal, miplevels, width, height);
        }

        if (ShaderState.specularMapEnabled) {
            TextureUploader.allocateTextureLevels(multiTex.specular, miplevels, width, height);
        }

        GlStateManager.bindTexture(prevTextureID);
    }

    /**
     * Returns its argument so the call can wrap an expression in place while recording the sprite.
     */
    public static AtlasSprite setCurrentEffect(AtlasSprite registerSprite) {
        currentEffect = registerSprite;
        return registerSprite;
    }

    /**
     * Returns the name unchanged so it can sit inside an expression; uploadTextureWithMaps reads
     * it later.
     */
    public static String setCurrentTextureName(String registerIconName) {
        currentTextureName = registerIconName;
        return registerIconName;
    }

    /**
     * Uploads the base mip chain to the currently bound texture. For each enabled map, it then
     * builds a chain with the same level count from currentTextureName plus "_n" or "_s" and
     * uploads it at the same offsets, finally rebinding base.
     */
    public static void uploadTextureWithMaps(IconRegistry textureMap, GameResourceManager resourceManager, int[][] imageData, int width, int height,
                                             int offsetX, int offsetY, boolean linear, boolean clamp) {
        TextureUploader.uploadMipmapLevels(imageData, width, height, offsetX, offsetY, linear, clamp);

        // Kept false, so loadMipLevels takes an image only when its width equals width exactly,
        // with no added 16-pixel margin.
        final boolean blurred = false;
        if (ShaderState.normalMapEnabled) {
            final int[][] normData = loadMipLevels(textureMap, resourceManager, currentTextureName + "_n", width, height, imageData.length, blurred, 0xFF7F7FFF);
            GlStateManager.bindTexture(currentMultiTex.normal);
            TextureUploader.uploadMipmapLevels(normData, width, height, offsetX, offsetY, linear, clamp);
        }

        if (ShaderState.specularMapEnabled) {
            final int[][] specData = loadMipLevels(textureMap, resourceManager, currentTextureName + "_s", width, height, imageData.length, blurred, 0x00000000);
            GlStateManager.bindTexture(currentMultiTex.specular);
            TextureUploader.uploadMipmapLevels(specData, width, height, offsetX, offsetY, linear, clamp);
        }

        GlStateManager.bindTexture(currentMultiTex.base);
    }

    /**
     * Level 0 comes from the image only when its width matches mipmap0Width (plus 16 when
     * blurred); otherwise every pixel is set to defaultColor. mipLevels must be at least 1 for
     * level 0 to exist.
     */
    public static int[][] loadMipLevels(IconRegistry textureMap, GameResourceManager resourceManager,
                                        String mapNameSuffix, int mipmap0Width, int mipmap0Height, int mipLevels,
                                        boolean blurred, int defaultColor) {
        final int[][] mipmaps = new int[mipLevels][];
        final int[] mipmap0 = new int[mipmap0Width * mipmap0Height];
        mipmaps[0] = mipmap0;
        boolean loadedFromImage = false;
        final NamespacedId resourcelocation = textureMap.resolveLocation(new NamespacedId(mapNameSuffix));
        final BufferedImage bufferedimage = readImage(resourceManager, resourcelocation);

        if (bufferedimage != null) {
            final int w = bufferedimage.getWidth();
            if (w + (blurred ? 2 * 8 : 0) == mipmap0Width) {
                loadedFromImage = true;
                bufferedimage.getRGB(0, 0, w, w, mipmap0, 0, w);
            }
        }

        if (!loadedFromImage) {
            Arrays.fill(mipmap0, defaultColor);
        }

        GlStateManager.bindTexture(currentMultiTex.specular);
        // Only level 0 is filled so far, so generateMipmaps builds levels 1 through mipLevels-1;
        // with one level, nothing is generated.
        generateMipmaps(mipmaps.length - 1, mipmap0Width, mipmaps);
        return mipmaps;
    }

    /**
     * Returns null both when the resource yields no stream and on IOException, so callers treat
     * both cases as having no image.
     */
    public static BufferedImage readImage(GameResourceManager resourceManager, NamespacedId location) {
        try {
            final InputStream stream = resourceManager.getInputStream(location);
            if (stream == null) {
                return null;
            }
            final BufferedImage result = ImageUtil2.readImage(stream);
            stream.close();
            return result;
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            return null;
        }
    }

    /**
     * Fills each missing level at the width of level 0 shifted right by the level, treating levels
     * as square, and averages 2x2 blocks of the level above. For width 16, pixel (1,0) of level 2
     * averages level-1 indices 2, 3, 10 and 11. Levels that are already present are kept.
     */
    public static void generateMipmaps(int maxLevel, int mipmap0Width, int[][] mipmapData) {
        for (int level = 1; level <= maxLevel; ++level) {
            if (mipmapData[level] == null) {
                final int levelWidth = mipmap0Width >> level;
                final int parentWidth = levelWidth * 2;
                final int[] parentData = mipmapData[level - 1];
                final int[] levelData = mipmapData[level] = new int[levelWidth * levelWidth];
                for (int y = 0; y < levelWidth; ++y) {
                    for (int x = 0; x < levelWidth; ++x) {
                        final int parentIndex1 = (y * 2 + 0) * parentWidth + (x * 2 + 0);
                        final int parentIndex2 = (y * 2 + 0) * parentWidth + (x * 2 + 1);
                        final int parentIndex3 = (y * 2 + 1) * parentWidth + (x * 2 + 0);
                        final int parentIndex4 = (y * 2 + 1) * parentWidth + (x * 2 + 1);
                        levelData[y * levelWidth + x] = averageColor4(parentData[parentIndex1], parentData[parentIndex2], parentData[parentIndex3], parentData[parentIndex4]);
                    }
                }
            }
        }
    }

    /**
     * Averages each 8-bit channel on its own, adding 2 before dividing by 4 to round. Alpha values
     * 255, 255, 0, 0 give (510+2)/4 = 128, and the maximum stays 255, so channels never spill into
     * one another.
     */
    public static int averageColor4(final int color1, final int color2, final int color3, final int color4) {
        return (((color1 >>> 24 & 0xFF) + (color2 >>> 24 & 0xFF) + (color3 >>> 24 & 0xFF) + (color4 >>> 24 & 0xFF) + 2) / 4) << 24
             | (((color1 >>> 16 & 0xFF) + (color2 >>> 16 & 0xFF) + (color3 >>> 16 & 0xFF) + (color4 >>> 16 & 0xFF) + 2) / 4) << 16
             | (((color1 >>> 8  & 0xFF) + (color2 >>> 8  & 0xFF) + (color3 >>> 8  & 0xFF) + (color4 >>> 8  & 0xFF) + 2) / 4) << 8
             | (((color1 >>> 0  & 0xFF) + (color2 >>> 0  & 0xFF) + (color3 >>> 0  & 0xFF) + (color4 >>> 0  & 0xFF) + 2) / 4) << 0;
    }

    /**
     * Reallocates each of the three textures with texImage2D from consecutive width*height layers,
     * so texData needs at least 3*width*height entries. All three get the same filter and wrap.
     */
    public static void uploadMultiTexData(final MultiTexture multiTex, final int[] texData, final int width, final int height, final boolean linear, final boolean clamp) {
        // The same filter is used for both min and mag and has no mipmap variant, since only level
        // 0 is uploaded.
        final int fmin = linear ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        final int wrap = clamp ? GL12.GL_CLAMP_TO_EDGE : GL11.GL_REPEAT;

        final int size = width * height;
        final IntBuffer intBuffer = ensureIntBuffer(size);
        intBuffer.clear();
        intBuffer.put(texData, 0, size).position(0).limit(size); // layer 0
        GlStateManager.bindTexture(multiTex.base);
        GlTextureCalls.texImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intBuffer);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, fmin);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, fmin);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
        // After the previous layer, position is 0 and limit is size, so this put overwrites the
        // staged data in place; texImage2D has already copied the earlier layer.
        intBuffer.put(texData, size, size).position(0).limit(size); // layer 1
        GlStateManager.bindTexture(multiTex.normal);
        GlTextureCalls.texImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intBuffer);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, fmin);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, fmin);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
        intBuffer.put(texData, size * 2, size).position(0).limit(size); // layer 2
        GlStateManager.bindTexture(multiTex.specular);
        GlTextureCalls.texImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intBuffer);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, fmin);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, fmin);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);

        GlStateManager.bindTexture(multiTex.base);
    }

    /**
     * Inserts "_suffix" before the extension: "textures/stone.png" with "n" becomes
     * "textures/stone_n.png". split takes a regular expression, so the dot in ".png" matches any
     * character.
     */
    public static NamespacedId appendSuffix(NamespacedId rl, String suffix) {
        if (rl == null) {
            return null;
        }
        final String s = rl.getPath().split(".png")[0];
        return new NamespacedId(rl.getNamespace(), s + '_' + suffix + ".png");
    }

    /**
     * Normal goes into layer 1 at offset width*height, and specular into layer 2 at
     * 2*width*height. A disabled map leaves its layer as it was.
     */
    public static void loadNormalSpecularMaps(GameResourceManager resourceManager, NamespacedId location, int width, int height, int[] texData) {
        if (ShaderState.normalMapEnabled) {
            loadOrFill(resourceManager, appendSuffix(location, "n"), width, height, texData, width * height, 0xFF7F7FFF);
        }
        if (ShaderState.specularMapEnabled) {
            loadOrFill(resourceManager, appendSuffix(location, "s"), width, height, texData, width * height * 2, 0x00000000);
        }
    }

    /**
     * On any load failure, fills exactly one layer, starting at pos, with value.
     */
    private static void loadOrFill(final GameResourceManager resourceManager, final NamespacedId rl, final int width, final int height,
                                   final int[] texData, final int pos, final int value) {
        if (!tryLoadMap(resourceManager, rl, width, height, texData, pos)) {
            Arrays.fill(texData, pos, pos + width * height, value);
        }
    }

    /**
     * Takes the map only when its size matches width by height exactly. A null location, a missing
     * image, a size mismatch or an IOException all return false, so the caller fills the default
     * instead.
     */
    private static boolean tryLoadMap(GameResourceManager resourceManager, NamespacedId rl, int width, int height, int[] texData, int offset) {
        if (rl == null) {
            return false;
        }
        try {
            final PixelImage nsMap = resourceManager.loadImage(rl);
            if (nsMap == null) {
                return false;
            }
            final BufferedImage bufferedImage = nsMap.image;
            if (bufferedImage.getWidth() != width || bufferedImage.getHeight() != height) {
                return false;
            }
            bufferedImage.getRGB(0, 0, width, height, texData, offset, width);
            return true;
        } catch (IOException e) {
            GameClient.LOGGER.warn("Could not load NSMap file at location {}", rl, e);
            return false;
        }
    }
    
    /**
     * Builds the three layers in the shared scratch array and uploads them to multiTex, returning
     * glTextureId unchanged. A 64x32 image needs 6144 ints, well within the initial array.
     */
    public static int uploadImageMaps(int glTextureId, BufferedImage image, final boolean linear, final boolean clamp, GameResourceManager resourceManager, NamespacedId imageLocation, final MultiTexture multiTex) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final int[] texData = ensureIntArray(width * height * 3); // base, normal, specular

        image.getRGB(0, 0, width, height, texData, 0, width);
        loadNormalSpecularMaps(resourceManager, imageLocation, width, height, texData);

        uploadMultiTexData(multiTex, texData, width, height, linear, clamp);

        return glTextureId;
    }

    /**
     * Does nothing if the block atlas is not registered. Filter choices are indexes into
     * ShaderState's value tables, one pair per map. Texture 0 is bound at the end on the active
     * unit.
     */
    public static void applyTextureFilters(final TextureManager textureManager) {
        final GlTexture tex = textureManager.getTexture(IconRegistry.BLOCK_ATLAS);
        if (tex != null) {
            final MultiTexture multiTex = tex.getSettings();
            GlStateManager.bindTexture(multiTex.base);
            GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, ShaderState.minFilterValues[ShaderState.baseMinFilter]);
            GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, ShaderState.magFilterValues[ShaderState.baseMagFilter]);
            GlStateManager.bindTexture(multiTex.normal);
            GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, ShaderState.minFilterValues[ShaderState.normalMinFilter]);
            GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, ShaderState.magFilterValues[ShaderState.normalMagFilter]);
            GlStateManager.bindTexture(multiTex.specular);
            GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, ShaderState.minFilterValues[ShaderState.specularMinFilter]);
            GlTextureCalls.texParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, ShaderState.magFilterValues[ShaderState.specularMagFilter]);
            GlStateManager.bindTexture(0);
        }
    }

}
