/*
 * Static holder for shader options and per-frame render hooks. translate and getLocaleCode go
 * through LanguageHelper and the client's language manager. getCurrentShaderName asks the client's
 * shader manager. Most hooks here either return fixed values or just record the buffer state and
 * entity they are given.
 */
package unnamed;

/**
 * The state of the shader pack support, with its option values and their labels. The pack is the
 * shader manager's; the options keep their defaults and the per-frame hooks only track which
 * buffer state and entity are current.
 */
public final class I18n {
    /**
     * Left at 0 unless set elsewhere.
     */
    public static int ANTIALIASING;
    public static boolean NORMAL_MAP = true;
    public static boolean SPECULAR_MAP = true;
    public static float RENDER_RES_MUL = 1.0F;
    public static float SHADOW_RES_MUL = 1.0F;
    public static float HAND_DEPTH_MUL = 0.125F;
    public static boolean CLOUD_SHADOW = true;
    public static final TriStateOption OLD_HAND_LIGHT = new TriStateOption("shaders.option.oldHandLight", "", 0);
    public static final TriStateOption OLD_LIGHTING = new TriStateOption("shaders.option.oldLighting", "", 0);
    public static boolean SHADOW_CLIP_FRUSTRUM = true;
    public static boolean TWEAK_BLOCK_DAMAGE;

    /** The pack's old lighting model (items lit as before) is in use. */
    public static boolean legacyMode;
    /** The pack draws text in the unicode font. */
    public static boolean isUnicode;
    /** The pack hides sign text. */
    public static boolean signsDisabled;
    public static BufferState2 currentBufferState;
    private static Object currentEntity;
    private static boolean renderDebugBoxes;

    private I18n() {
    }

    /** The translation of the key, or the fallback when the language has none. */
    public static String translate(String key, String fallback) {
        // With no entry for the key the fallback is returned as is; for example
        // translate("x.missing", "Off") gives "Off".
        return LanguageHelper.hasKey(key) ? LanguageHelper.formatMessage(key) : fallback;
    }

    public static String getLocaleCode() {
        GameClient client = GameClient.getInstance();
        // Gives "en_us" when no client instance exists yet.
        return client == null ? "en_us" : client.getLanguageManager().getCurrentLanguage().getCode();
    }

    /** The name of the shader pack that runs, or null. */
    public static String getCurrentShaderName() {
        GameClient client = GameClient.getInstance();
        ShaderManager manager = client == null ? null : client.shaderManager;
        // Null when there is no client, no shader manager or no active pack.
        return manager != null && manager.isShaderActive() ? manager.getShaderPack().getName() : null;
    }

    public static String describe(ShaderOption option) {
        // Always gives the translated "options.off" label, whatever option is passed.
        return LanguageHelper.formatMessage("options.off");
    }

    public static boolean isFancyGraphics() {
        return GameSettings.fancyGraphics;
    }

    public static boolean isHandEnabled(Hand hand) {
        // True for both hands, and the water overlay below is always on too.
        return true;
    }

    public static boolean isWaterOverlayEnabled() {
        return true;
    }

    /** Uniform names the loaded program lacks: none without a pack. */
    public static int countMissing(String uniformName) {
        return 0;
    }

    public static void notifyMainHandChanged(ItemStack2 stack) {
    }

    public static void notifyOffHandChanged(ItemStack2 stack) {
    }

    public static void preRenderBeam(GameClient client) {
    }

    public static void postRenderBeam(GameClient client) {
    }

    /**
     * Returns the state last passed to restoreState, or null before the first call.
     */
    public static BufferState2 getBeamTextureState() {
        return currentBufferState;
    }

    /**
     * The world is ignored; only the entity is recorded, in the same field setCurrentEntity
     * writes.
     */
    public static void bindState(World2 world, Entity2 entity) {
        currentEntity = entity;
    }

    public static void restoreState(World2 world, BufferState2 state) {
        currentBufferState = state;
    }

    public static void setCurrentEntity(Object entity) {
        currentEntity = entity;
    }

    public static void setRenderDebugBoxes(GameClient client) {
        renderDebugBoxes = true;
    }

    public static void unsetRenderDebugBoxes(GameClient client) {
        renderDebugBoxes = false;
    }
}
