/*
 * Builds BlockLayerRender events for listeners. BUS is the same bus as BlockLayerRender.BUS, so
 * listeners registered on either receive the events fired there.
 */
package unnamed;

import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.render.BlockLayerRender;
import dev.xdark.clientapi.util.BlockRenderLayer;

/**
 * Makes the render events the client fires: the block layer event (on BUS, before each block
 * layer of the world is drawn; a cancelled event skips the layer) and, through each HUD event's
 * FACTORY, a fresh HUD part event.
 */
public final class RenderEventFactory {
    public static final EventBus BUS = BlockLayerRender.BUS;

    private RenderEventFactory() {
    }

    /**
     * Each call returns a new event whose cancelled flag starts false.
     */
    public static BlockLayerRender createBlockLayerRender(BlockRenderLayer layer, float partialTicks, int pass, Entity viewEntity) {
        return new BlockLayerRenderEvent(layer, partialTicks, pass, viewEntity);
    }

    /**
     * Makes a new event for each fire, so no listener sees another frame's cancellation.
     */
    @FunctionalInterface
    public interface Factory<E> {
        E create();
    }

    public static final class BlockLayerRenderEvent implements BlockLayerRender {
        private final BlockRenderLayer layer;
        private final float partialTicks;
        private final int pass;
        private final Entity viewEntity;
        /**
         * The only mutable state: a listener sets it through setCancelled, and the firing code
         * reads it back with isCancelled.
         */
        private boolean cancelled;

        /**
         * Package-private, so outside this package events are made through createBlockLayerRender.
         */
        BlockLayerRenderEvent(BlockRenderLayer layer, float partialTicks, int pass, Entity viewEntity) {
            this.layer = layer;
            this.partialTicks = partialTicks;
            this.pass = pass;
            this.viewEntity = viewEntity;
        }

        public BlockRenderLayer getLayer() {
            return this.layer;
        }

        public float getPartialTicks() {
            return this.partialTicks;
        }

        public int getPass() {
            return this.pass;
        }

        public Entity getViewEntity() {
            return this.viewEntity;
        }

        @Override
        public boolean isCancelled() {
            return this.cancelled;
        }

        @Override
        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }
}
