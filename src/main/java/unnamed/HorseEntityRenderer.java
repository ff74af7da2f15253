/*
 * Renderer for horses that builds one layered texture per distinct texture string a horse reports.
 * Each new string is turned into a NamespacedId, has its layered texture loaded under that id, and
 * is cached, so later horses with the same string share the loaded texture.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HorseEntityRenderer extends LeashingMobRenderer<Horse> {

    /**
     * Static cache shared by all instances and keyed by texture string. This class only ever adds
     * entries, and HashMap is not synchronized.
     */
    private static final Map<String, NamespacedId> SKIN_CACHE;

    public HorseEntityRenderer(final RenderManager renderManager) {
        // Uses a MountModel for the body and 0.75 as the shadow size.
        super(renderManager, new MountModel(renderManager.minecraft), 0.75f);
    }

    @Override
    protected NamespacedId getEntityTexture(final Horse horse) {
        final String s = horse.getTexture();
        NamespacedId resourceLocation2 = HorseEntityRenderer.SKIN_CACHE.get(s);
        // The first request for a string loads a LayeredTexture from that horse's layers. Later
        // requests with the same string reuse it without looking at the layers.
        if (resourceLocation2 == null) {
            resourceLocation2 = new NamespacedId(s);
            // Registers the layered texture under the new id before caching it, so the returned id
            // is already loaded.
            this.renderManager.textureManager.loadTexture(resourceLocation2, new LayeredTexture(horse.getTextureLayers()));
            HorseEntityRenderer.SKIN_CACHE.put(s, resourceLocation2);
        }
        return resourceLocation2;
    }

    static {
        SKIN_CACHE = new HashMap<String, NamespacedId>();
    }

}
