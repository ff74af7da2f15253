/*
 * Hands out consecutive ints from a starting value and can rewind to it.
 */
package unnamed;

public final class IdCounter {
   private final int initialValue;
   private int value;

   public IdCounter(int initialValue) {
      this.initialValue = initialValue;
      this.value = initialValue;
   }

   public synchronized int next() {
      // Returns before incrementing, so a counter built with 1 first yields 1.
      return this.value++;
   }

   public synchronized void reset() {
      this.value = this.initialValue;
   }

   public int getValue() {
      return this.value;
   }
}
