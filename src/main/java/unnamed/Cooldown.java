/*
 * Contract for a tick-based cooldown that can be set, activated, queried and cleared.
 */
package unnamed;

public interface Cooldown {

    void setCooldown(int ticks);

    boolean isCooldownActive();

    void activate(int ticks);

    void deactivate();

}
