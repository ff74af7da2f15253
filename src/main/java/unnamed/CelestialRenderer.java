/*
 * Finds sky textures for each dimension and draws them at night. layersOf looks up sky1.png,
 * sky2.png and so on in order, stops at the first missing one or after 16, and caches the list per
 * dimension. The cache is dropped whenever the client's resource manager is a different object.
 * hasCustomSky and render both go through that cache; render fades the layers in with the star
 * brightness and turns them with the celestial angle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom skies from the resource packs: textures sky/&lt;dimension&gt;/sky1.png, sky2.png, ... are
 * drawn as boxes around the camera, turned with the sun and shown as the stars are (at night).
 */
public final class CelestialRenderer {
    /**
     * An empty list is cached too, so a dimension without sky textures is not looked up again
     * until the cache is cleared.
     */
    private static final Map<DimensionType, List<NamespacedId>> LAYERS = new IdentityHashMap<>();
    /**
     * The resource manager the cache was built with, compared by identity.
     */
    private static GameResourceManager checkedWith;

    private CelestialRenderer() {
    }

    /**
     * Synchronized, so two threads cannot clear and fill the cache at the same time.
     */
    private static synchronized List<NamespacedId> layersOf(ClientWorld world) {
        GameResourceManager resources = GameClient.getInstance().getResourceManager();
        if (resources != checkedWith) {
            LAYERS.clear();
            checkedWith = resources;
        }
        DimensionType dimension = world.provider.getDimensionType();
        List<NamespacedId> layers = LAYERS.get(dimension);
        if (layers == null) {
            layers = new ArrayList<>();
            // A dimension whose name() is ABC gives sky/abc/sky1.png, sky/abc/sky2.png and so on.
            String folder = "sky/" + dimension.name().toLowerCase(java.util.Locale.ROOT) + "/sky";
            for (int i = 1; i <= 16; ++i) {
                NamespacedId texture = new NamespacedId(folder + i + ".png");
                // The numbers must run without gaps: with sky1 and sky3 but no sky2, only sky1 is
                // used. A null resource manager yields an empty list, which stays cached until the
                // manager changes.
                if (resources == null || !resources.hasResource(texture)) {
                    break;
                }
                layers.add(texture);
            }
            LAYERS.put(dimension, layers);
        }
        return layers;
    }

    public static boolean hasCustomSky(ClientWorld world) {
        return world != null && !layersOf(world).isEmpty();
    }

    public static void render(ClientWorld world, GameClient client, Tessellator tessellator, float partialTicks) {
        if (world == null) {
            return;
        }
        List<NamespacedId> layers = layersOf(world);
        if (layers.isEmpty()) {
            return;
        }
        // Doubling lets the layers reach full opacity when the stars are at half: brightness 0.25
        // gives alpha 0.5, and 0.5 or more gives 1.
        float night = world.getStarBrightness(partialTicks) * 2.0F;
        // With no star brightness nothing is drawn and no GL state is touched.
        if (night <= 0.0F) {
            return;
        }
        GlStateManager.enableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 1);
        // The blend function, depth writes and colour changed here are restored after the loop.
        GlStateManager.depthMask(false);
        for (NamespacedId texture : layers) {
            client.getTextureManager().bindTexture(texture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, Math.min(1.0F, night));
            GlStateManager.pushMatrix();
            // Every layer turns by the same angle about x, so an angle of 0.25 gives 90 degrees.
            GlStateManager.rotate(world.getCelestialAngle(partialTicks) * 360.0F, 1.0F, 0.0F, 0.0F);
            drawBox(tessellator);
            GlStateManager.popMatrix();
        }
        GlStateManager.depthMask(true);
        GlStateManager.blendFunc(770, 771);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** A box of side 200 around the camera, the texture laid out as a 3x2 grid of its faces. */
    private static void drawBox(Tessellator tessellator) {
        BufferBuilder buffer = tessellator.getBuffer();
        // Each face is the same quad at y=-100 turned into place: face 0 as drawn, faces 1 and 2
        // by plus and minus 90 degrees about x, face 3 by 180, and faces 4 and 5 by plus and minus
        // 90 degrees about z.
        for (int face = 0; face < 6; ++face) {
            GlStateManager.pushMatrix();
            if (face == 1) {
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            } else if (face == 2) {
                GlStateManager.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
            } else if (face == 3) {
                GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
            } else if (face == 4) {
                GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
            } else if (face == 5) {
                GlStateManager.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
            }
            // Faces 0 to 2 take the top row of the grid and 3 to 5 the bottom. Face 4 gives u =
            // 1/3 and v = 0.5, a cell one third wide and half high.
            double u = (double) (face % 3) / 3.0D;
            double v = (double) (face / 3) / 2.0D;
            buffer.begin(7, VertexFormats.fogFormat);
            buffer.pos(-100.0D, -100.0D, -100.0D).tex(u, v).endVertex();
            buffer.pos(-100.0D, -100.0D, 100.0D).tex(u, v + 0.5D).endVertex();
            buffer.pos(100.0D, -100.0D, 100.0D).tex(u + 1.0D / 3.0D, v + 0.5D).endVertex();
            buffer.pos(100.0D, -100.0D, -100.0D).tex(u + 1.0D / 3.0D, v).endVertex();
            tessellator.draw();
            GlStateManager.popMatrix();
        }
    }
}
