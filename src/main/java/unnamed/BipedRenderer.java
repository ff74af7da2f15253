/*
 * Both texture overloads lead to the subclass's getBipedTexture, crossing from the generic type to
 * the living-entity type and back.
 */
package unnamed;

/**
 * Humanoid mobs drawn with a PlayerModel, holding items in their hands; each subclass names its
 * texture through getBipedTexture.
 */
public abstract class BipedRenderer<T extends Mob> extends LeashingMobRenderer<T> {
    public BipedRenderer(RenderManager renderManager, PlayerModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    protected abstract NamespacedId getBipedTexture(T entity);

    @Override
    protected NamespacedId getEntityTexture(T entity) {
        // The cast makes this call pick the EntityLivingBase2 overload, so a subclass overriding
        // that overload decides the texture.
        return this.getEntityTexture((EntityLivingBase2) entity);
    }

    /** The texture by the plain living-entity type; subclasses may answer here instead. */
    @SuppressWarnings("unchecked")
    protected NamespacedId getEntityTexture(EntityLivingBase2 entity) {
        // At run time the unchecked cast is checked only against Mob, the erasure of T, so a
        // living entity that is not a Mob throws ClassCastException here.
        return this.getBipedTexture((T) entity);
    }
}
