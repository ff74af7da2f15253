/*
 * Renders sheep with the sheep model, a public fixed texture and a wool layer drawn over the body.
 */
package unnamed;

public class SheepRenderer extends LeashingMobRenderer<Sheep> {

    public static final NamespacedId TEXTURE = new NamespacedId("textures/entity/sheep/sheep.png");

    public SheepRenderer(RenderManager renderManager) {
        super(renderManager, new SheepModel(renderManager.minecraft), 0.7F);
        addLayer(new SheepWoolLayer(this));
    }

    @Override
    protected NamespacedId getEntityTexture(Sheep sheep) {
        return TEXTURE;
    }

}
