/*
 * Tracks which gbuffers program the world renderer's current drawing belongs to, and keeps the
 * per-draw values the pack reads. Begin hooks push the program in use onto saved and switch; end
 * hooks pop it back, so begins and ends must nest in pairs. The sky has no end hook and is left by
 * the next begin or texture switch. useProgram is the single place where current changes, always
 * together with GlStateManager's texture state.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Where the world renderer tells a running shader pack what it draws (called only while shaders
 * run). Each part of the frame has its gbuffers program in PROGRAMS, a program without its own
 * state standing in for its parent's; switching to one applies the alpha test and blend the pack
 * set on it. The hooks also keep the values the pack's programs read: the entity and block entity
 * being drawn, the sky colour, the fog, and the sun and moon positions in view space.
 */
public final class RenderHooks {
    /** True while the shadow map is drawn; the renderer then keeps its chunk lists as they are. */
    public static boolean isShadowPass;

    /**
     * Programs must be added parent first: each field below passes an earlier one as its parent,
     * and Java static initialisation runs in declaration order, so a parent declared later would
     * still be null.
     */
    public static final BufferRegistry PROGRAMS = new BufferRegistry();
    public static final BufferState2 BASIC = PROGRAMS.addGBuffer("gbuffers_basic", PROGRAMS.getNone());
    public static final BufferState2 TEXTURED = PROGRAMS.addGBuffer("gbuffers_textured", BASIC);
    public static final BufferState2 TEXTURED_LIT = PROGRAMS.addGBuffer("gbuffers_textured_lit", TEXTURED);
    public static final BufferState2 SKY_BASIC = PROGRAMS.addGBuffer("gbuffers_skybasic", BASIC);
    public static final BufferState2 SKY_TEXTURED = PROGRAMS.addGBuffer("gbuffers_skytextured", TEXTURED);
    public static final BufferState2 CLOUDS = PROGRAMS.addGBuffer("gbuffers_clouds", TEXTURED);
    public static final BufferState2 TERRAIN = PROGRAMS.addGBuffer("gbuffers_terrain", TEXTURED_LIT);
    public static final BufferState2 DAMAGED_BLOCK = PROGRAMS.addGBuffer("gbuffers_damagedblock", TERRAIN);
    public static final BufferState2 BLOCK = PROGRAMS.addGBuffer("gbuffers_block", TERRAIN);
    public static final BufferState2 WATER = PROGRAMS.addGBuffer("gbuffers_water", TERRAIN);
    public static final BufferState2 ENTITIES = PROGRAMS.addGBuffer("gbuffers_entities", TEXTURED_LIT);
    public static final BufferState2 ENTITIES_GLOWING = PROGRAMS.addGBuffer("gbuffers_entities_glowing", ENTITIES);

    /** The entity id being drawn, or -1. */
    public static int entityId = -1;
    /** The block id of the block entity being drawn, or -1. */
    public static int blockEntityId = -1;
    public static float skyColorRed;
    public static float skyColorGreen;
    public static float skyColorBlue;
    public static boolean fogEnabled;
    public static final float[] sunPosition = new float[3];
    public static final float[] moonPosition = new float[3];

    /**
     * Declared after PROGRAMS so the registry exists when getNone is called during class
     * initialisation.
     */
    private static BufferState2 current = PROGRAMS.getNone();
    private static final BufferStack saved = new BufferStack();
    /**
     * Sixteen floats, one 4x4 matrix, reused by every postCelestialRotate call.
     */
    private static final FloatBuffer matrix = BufferUtils.createFloatBuffer(16);

    private RenderHooks() {
    }

    public static BufferState2 getCurrentProgram() {
        return current;
    }

    static void useProgram(BufferState2 program) {
        current = program;
        GlStateManager.setTextureState(program);
    }

    static void beginProgram(BufferState2 program) {
        // The sky has no end hook: it is over once anything else begins.
        saved.push(isSky() ? TEXTURED : current);
        useProgram(program);
    }

    /** Goes back to the program in use before the matching begin. */
    static void endProgram() {
        BufferState2 previous = saved.pop();
        // A fallback value popped from saved maps to the none program rather than being used
        // itself.
        useProgram(previous == ShaderContext.fallback ? PROGRAMS.getNone() : previous);
    }

    /** A new world starts from a clean state: nothing drawn yet, no program saved. */
    public static void onWorldChanged(GameClient client, ClientWorld oldWorld, ClientWorld newWorld) {
        // The loop stops at the first pop that gives ShaderContext.fallback, discarding every
        // program pushed by begins that never got their end.
        while (saved.pop() != ShaderContext.fallback) {
            // drop the programs the old world's frame left saved
        }
        current = PROGRAMS.getNone();
        entityId = -1;
        blockEntityId = -1;
        fogEnabled = false;
        isShadowPass = false;
    }

    public static void beginEntities(GameClient client) {
        beginProgram(ENTITIES);
    }

    public static void nextEntity(GameClient client, Entity2 entity) {
        entityId = entity.getEntityId();
    }

    public static void endEntities(GameClient client) {
        // Cleared before the end so drawing after this pass is not tagged with the last entity.
        entityId = -1;
        endProgram();
    }

    public static void beginEntitiesGlowing() {
        beginProgram(ENTITIES_GLOWING);
    }

    public static void endEntitiesGlowing() {
        entityId = -1;
        endProgram();
    }

    public static void beginBlockEntities(GameClient client) {
        beginProgram(BLOCK);
    }

    public static void nextBlockEntity(GameClient client, TileEntity2 tileEntity) {
        blockEntityId = BaseBlock.getIdFromBlock(tileEntity.getBlockType());
    }

    public static void endBlockEntities(GameClient client) {
        blockEntityId = -1;
        endProgram();
    }

    public static void beginClouds(GameClient client) {
        beginProgram(CLOUDS);
    }

    public static void endClouds(GameClient client) {
        endProgram();
    }

    /** Untextured drawing: the sky's programs while the sky is drawn, the basic one otherwise. */
    public static void disableTexture2D(GameClient client) {
        // While a sky program is current, texture switches stay within the sky's pair; otherwise
        // they move between BASIC and TEXTURED, replacing whatever program a begin hook had set.
        useProgram(isSky() ? SKY_BASIC : BASIC);
    }

    public static void enableTexture2D(GameClient client) {
        useProgram(isSky() ? SKY_TEXTURED : TEXTURED);
    }

    private static boolean isSky() {
        return current == SKY_BASIC || current == SKY_TEXTURED;
    }

    /** The sky starts here: its colour is kept for the programs and the sky program is used. */
    public static void setSkyColor(float red, float green, float blue) {
        skyColorRed = red;
        skyColorGreen = green;
        skyColorBlue = blue;
        // Switching to SKY_BASIC is what marks the sky as begun for isSky.
        useProgram(SKY_BASIC);
    }

    public static void enableFog() {
        fogEnabled = true;
    }

    public static void disableFog() {
        fogEnabled = false;
    }

    /**
     * Shader packs draw no void plane, so the sky colour (already set by the caller) is carried
     * down to below the horizon: a sixteen-sided wall around the camera at the render distance,
     * from just above the horizon down, closed underneath.
     */
    public static void drawHorizon(GameSettings settings, Tessellator tessellator) {
        // The radius is the render distance in chunks times 16, with at least 2 chunks: a distance
        // of 8 gives 128, and a distance of 1 gives 32.
        double radius = Math.max(GameSettings.getRenderDistance(), 2) * 16.0D;
        double top = 16.0D;
        double bottom = -radius;
        int sides = 16;
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats.skyFormat);
        // Sixteen wall quads, each spanning 2π/16 of the circle; for i = 0 the edge runs in x and
        // z from (0, radius) to (sin π/8, cos π/8) times radius.
        for (int i = 0; i < sides; ++i) {
            double a1 = Math.PI * 2.0D * i / sides;
            double a2 = Math.PI * 2.0D * (i + 1) / sides;
            double x1 = Math.sin(a1) * radius;
            double z1 = Math.cos(a1) * radius;
            double x2 = Math.sin(a2) * radius;
            double z2 = Math.cos(a2) * radius;
            buffer.pos(x1, bottom, z1).endVertex();
            buffer.pos(x1, top, z1).endVertex();
            buffer.pos(x2, top, z2).endVertex();
            buffer.pos(x2, bottom, z2).endVertex();
        }
        // The floor is a square of side 2 × radius at the wall's bottom; the wall's circle fits
        // inside it, so the base is closed.
        buffer.pos(-radius, bottom, -radius).endVertex();
        buffer.pos(-radius, bottom, radius).endVertex();
        buffer.pos(radius, bottom, radius).endVertex();
        buffer.pos(radius, bottom, -radius).endVertex();
        tessellator.draw();
    }

    /** Tilts the path of the sun and moon by the pack's sun path rotation. */
    public static void preCelestialRotate() {
        // The rotation is about the z axis on the current matrix, so it must come before the sun
        // and moon are drawn and before postCelestialRotate reads the matrix.
        GlStateManager.rotate(ShaderState.celestialRotation, 0.0F, 0.0F, 1.0F);
    }

    /**
     * Reads the sun and moon positions in view space from the sky's modelview matrix: the sun is
     * drawn at 100 blocks up, the moon at 100 down.
     */
    public static void postCelestialRotate(GameClient client) {
        // clear resets the position to 0 so glGetFloat fills all 16 values from the start.
        matrix.clear();
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrix);
        for (int i = 0; i < 3; ++i) {
            // Column-major: the y axis column scaled by 100, plus the translation column.
            float up = matrix.get(4 + i) * 100.0F;
            float origin = matrix.get(12 + i);
            // With no rotation and a zero translation, up is (0, 100, 0), so the sun lands at (0,
            // 100, 0) and the moon at (0, -100, 0).
            sunPosition[i] = origin + up;
            moonPosition[i] = origin - up;
        }
    }
}
