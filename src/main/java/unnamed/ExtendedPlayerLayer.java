package unnamed;

/**
 * A player layer that keeps resources of its own, reloaded with the resource packs.
 */
public interface ExtendedPlayerLayer extends LayerRenderer<EntityLivingBase2>, ResourceReloadListener {
}
