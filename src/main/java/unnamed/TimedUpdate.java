/*
 * A callback given partial ticks and elapsed time on each update.
 */
package unnamed;

public interface TimedUpdate {
  void update(float partialTicks, long deltaTime);
}
