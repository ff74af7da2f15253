/*
 * Draws zombie-like walkers with the raised-arm zombie model and a 0.5 shadow. A held-item layer
 * is added, and so is an armour layer whose inner and outer models are the same arms model at 0.5
 * and 1.0. The living-entity texture lookup is handed to the Zombie overload.
 */
package unnamed;

/**
 * Zombie-like undead walkers (the husk): the zombie model with raised arms, held items and armour.
 */
public abstract class ZombieRenderer2 extends LeashingMobRenderer<Zombie> {
    public ZombieRenderer2(RenderManager renderManager) {
        super(renderManager, new ModelZombieArms(renderManager.minecraft), 0.5F);
        // This is kept in a local so the anonymous layer's initArmor can reach it.
        GameClient client = renderManager.minecraft;
        this.addLayer(new HeldItemLayer(this));
        this.addLayer(new HumanoidArmorLayer(this) {
            @Override
            protected void initArmor() {
                this.innerArmor = new ModelZombieArms(client, 0.5F, true);
                this.outerArmor = new ModelZombieArms(client, 1.0F, true);
            }
        });
    }

    /** The texture by the plain living-entity type; subclasses may answer here instead. */
    protected NamespacedId getEntityTexture(EntityLivingBase2 entity) {
        // The cast throws ClassCastException for any entity that is not a Zombie.
        return this.getEntityTexture((Zombie) entity);
    }

    @Override
    public void translateModel() {
        GlStateManager.translate(0.09375F, 0.1875F, 0.0F);
    }
}
