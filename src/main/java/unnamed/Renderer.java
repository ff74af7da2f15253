package unnamed;

/**
 * Anything a model adapter can hand its model to: an entity renderer or a block-entity renderer.
 */
public interface Renderer {
}
