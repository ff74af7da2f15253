/*
 * Tracks per-item cooldowns on a tick clock. startCooldown records a start and an end tick,
 * advanceTick moves the clock and drops finished entries, and getRemaining reports the fraction
 * still left. Items are keyed by identity, not by equals.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Reference2ObjectOpenHashMap;

import java.util.Iterator;
import java.util.Map;

public final class CooldownTracker {

  /**
   * Each value holds the start tick in first and the end tick in second.
   */
  private final Map<BaseItem, IntPair> cooldowns = new Reference2ObjectOpenHashMap<>();
  private int tick;

  public boolean isCoolingDown(BaseItem item) {
    return getRemaining(item, 0f) > 0f;
  }

  @SuppressWarnings("SuspiciousMethodCalls")
  public float getRemaining(BaseItem item, float partialTicks) {
    // When ConstantFlags.lookupsDisabled is set, this yields null, so every item reads as not
    // cooling down.
    IntPair pair = (IntPair) lookup(cooldowns, item);
    if (pair != null) {
      float duration = (float) (pair.second - pair.first);
      // Example: start 100, end 140, tick 120 and partialTicks 0.5 give (140 - 120.5) / 40 =
      // 0.4875.
      return MathHelper.clamp((float) (pair.second - (tick + partialTicks)) / duration, 0f, 1f);
    }
    return 0.0F;
  }

  public void advanceTick() {
    ++tick;

    if (!cooldowns.isEmpty()) {
      for (Iterator<Map.Entry<BaseItem, IntPair>> i = cooldowns.entrySet().iterator(); i.hasNext(); ) {
        Map.Entry<BaseItem, IntPair> e = i.next();
        // An entry ends as soon as the clock reaches its end tick.
        if (e.getValue().second <= tick) {
          i.remove();
        }
      }
    }
  }

  public void startCooldown(BaseItem item, int ticks) {
    // Replaces any running cooldown for the same item.
    cooldowns.put(item, new IntPair(tick, tick + ticks));
  }

  public void cancelCooldown(BaseItem item) {
    cooldowns.remove(item);
  }

  private Object lookup(Map<?, ?> m, Object key) {
    return ConstantFlags.lookupsDisabled ? null : m.get(key);
  }
}
