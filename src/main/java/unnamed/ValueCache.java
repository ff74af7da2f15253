/*
 * Keeps one ValueCurve per integer id, built on the first request for that id, and hands out fresh
 * ids starting at 1.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public final class ValueCache {
   private static final Int2ObjectMap<ValueCurve> cache = new Int2ObjectOpenHashMap<>();
   private static final IdCounter counter = new IdCounter(1);

   public static float getValue(int id, float time, float height, float factor) {
      synchronized(cache) {
         ValueCurve curve = cache.get(id);
         if(curve == null) {
            // The arguments of the first call for an id build the curve; later calls pass theirs
            // only to evaluate.
            curve = new ValueCurve(time, height, factor);
            cache.put(id, curve);
         }

         return curve.evaluate(time, height, factor);
      }
   }

   public static int nextId() {
      return counter.next();
   }

   public static void clear() {
      cache.clear();
   }
}
