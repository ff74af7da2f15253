/*
 * Keeps an emissive texture for each GL texture name and uses it to draw a block entity a second
 * time, lit at full brightness. apply fills the map whenever a texture is uploaded. A draw runs
 * beginHook, the first draw, isRequired, then, if that returned true, beginPass, the second draw
 * and endPass, and finally endHook. The static fields carry state between those calls, so the
 * order must hold.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import org.lwjgl.opengl.GL11;

/**
 * Emissive textures for the textures the client loads one by one (entities, block entities): a
 * texture "name.png" may come with "name_e.png", which is drawn at full brightness over it. While
 * a block entity is drawn (the hook), the texture it left bound tells whether it has one; if so it
 * is drawn a second time (the pass) with the emissive texture in place of its own.
 */
public final class TextureHooks {
    private static final String EMISSIVE_SUFFIX = "_e";
    private static final float FULL_BRIGHT = 240.0F;

    /** Emissive textures by the GL name of the texture they belong to. */
    private static final Int2ObjectMap<MetadataTexture> EMISSIVE = new Int2ObjectOpenHashMap<>();

    /**
     * Set by isRequired and read by beginPass.
     */
    private static MetadataTexture pending;
    private static boolean blendWasEnabled;
    /**
     * The lightmap coordinates from before beginPass, put back by endPass.
     */
    private static float savedBrightnessX;
    private static float savedBrightnessY;

    private TextureHooks() {
    }

    public static boolean isEnabled() {
        return CollectionUtil.isEmissiveTextures();
    }

    /**
     * False when nothing emissive is loaded, so callers can skip the hook.
     */
    public static boolean isActive() {
        return isEnabled() && !EMISSIVE.isEmpty();
    }

    /**
     * Runs after a texture was uploaded: loads its emissive companion, if the resources have one,
     * and drops whatever belonged to the texture's GL name before.
     */
    public static void apply(GameResourceManager resourceManager, NamespacedId location, MetadataTexture texture) {
        String path = location.getPath();
        // Emissive files are skipped themselves, so "x_e.png" never looks for "x_e_e.png".
        if (!path.endsWith(".png") || path.endsWith(EMISSIVE_SUFFIX + ".png")) {
            return;
        }
        int id = texture.getGlTextureId();
        // A GL name can be handed out again once its texture is deleted, so the old entry is
        // removed and its texture freed before this texture's companion is looked up.
        MetadataTexture previous = EMISSIVE.remove(id);
        if (previous != null) {
            previous.deleteGlTexture();
        }
        // Cutting the four characters of ".png" turns "entity/chest.png" into
        // "entity/chest_e.png".
        String emissivePath = path.substring(0, path.length() - 4) + EMISSIVE_SUFFIX + ".png";
        MetadataTexture emissive = new MetadataTexture(new NamespacedId(location.getNamespace(), emissivePath));
        try {
            emissive.load(resourceManager);
        } catch (Exception absent) {
            // Most textures have no emissive part.
            emissive.deleteGlTexture();
            return;
        }
        EMISSIVE.put(id, emissive);
    }

    public static void beginHook() {
        pending = null;
    }

    /**
     * Whether the block entity just drawn needs the emissive pass: the texture it left bound has
     * an emissive texture.
     */
    public static boolean isRequired() {
        // The lookup uses whatever texture the renderer bound last.
        pending = EMISSIVE.get(GlStateManager.getBoundTextureId());
        return pending != null;
    }

    /**
     * Binds the emissive texture behind the state cache's back: the cache still names the base
     * texture, so the renderer's own bind of it is skipped and the second draw samples the
     * emissive one, at full brightness and blended over the first.
     */
    public static void beginPass() {
        // pending is non-null only after isRequired returned true, so beginPass must not be called
        // otherwise.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, pending.getGlTextureId());
        blendWasEnabled = GL11.glIsEnabled(GL11.GL_BLEND);
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        savedBrightnessX = GlProgramFunctions.lastBrightnessX;
        savedBrightnessY = GlProgramFunctions.lastBrightnessY;
        GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, FULL_BRIGHT, FULL_BRIGHT);
    }

    public static void endPass() {
        GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, savedBrightnessX, savedBrightnessY);
        // Blending is turned off only if it was off before beginPass, so a caller's own blending
        // survives.
        if (!blendWasEnabled) {
            GlStateManager.disableBlend();
        }
        // Rebinding the texture the state cache names brings GL and the cache back into agreement.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, GlStateManager.getBoundTextureId());
    }

    public static void endHook() {
        pending = null;
    }
}
