/*
 * Renders zombie pigmen as bipeds with the zombie-arms model, a fixed texture and a matching
 * armour layer.
 */
package unnamed;

public class ZombiePigmanRenderer extends BipedRenderer<ZombiePigman> {

    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/zombie_pigman.png");

    public ZombiePigmanRenderer(RenderManager renderManager) {
        super(renderManager, new ModelZombieArms(renderManager.minecraft), 0.5F);
        GameClient minecraft = renderManager.minecraft;
        addLayer(new ZombiePigmanArmorLayer(this, this, minecraft));
    }

    @Override
    protected NamespacedId getBipedTexture(ZombiePigman pigman) {
        return TEXTURE;
    }

    @Override
    protected NamespacedId getEntityTexture(EntityLivingBase2 entity) {
        return getBipedTexture((ZombiePigman)entity);
    }

}
