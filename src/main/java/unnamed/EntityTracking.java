/*
 * Reacts on the client when an entity joins or leaves the world. entityAdded starts a looping
 * movement sound for minecarts and does nothing else; the world argument is not read.
 * entityRemoved resets the camera to the player when the removed entity was the camera.
 */
package unnamed;

/**
 * What the client does when the world gains or loses an entity: a minecart starts its rolling
 * sound, and a camera entity that goes away hands the view back to the player.
 */
public final class EntityTracking {
    private EntityTracking() {
    }

    public static void entityAdded(GameClient client, Entity2 entity, ClientWorld world) {
        if (entity instanceof Minecart) {
            // A new sound object is made for each minecart added.
            client.getSoundHandler().play(new VehicleMovementSound((Minecart) entity));
        }
    }

    public static void entityRemoved(GameClient client, Entity2 entity) {
        // Only a removed entity that is not the player and is the camera causes a switch; the
        // player stays the camera even when removed.
        if (entity != client.player && client.getRenderViewEntity() == entity) {
            client.setRenderViewEntity(client.player);
        }
    }
}
