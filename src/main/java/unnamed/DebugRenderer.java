/*
 * Keeps an on/off switch for a chunk-border renderer built from the client. Its update call
 * reaches that renderer only while the switch is on and the client is not paused.
 */
package unnamed;

public final class DebugRenderer {
  public final TimedUpdate updater;
  private boolean enabled;
  private final GameClient world;

  public DebugRenderer(GameClient world) {
    this.world = world;
    updater = new ChunkBorderRenderer(world);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean toggle() {
    // Flips the flag and returns the new state, so the caller learns whether debug drawing is now
    // on.
    return enabled = !enabled;
  }

  public void update(float partialTicks, long deltaTime) {
    if (enabled && !world.isPaused()) {
      updater.update(partialTicks, deltaTime);
    }
  }
}
