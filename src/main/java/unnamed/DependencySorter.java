/*
 * Reorders a sprite list so each entry's dependencies sit in front of it, moving dependencies that
 * appear later forward, inserting newly created ones, and logging circular chains. resolveOrder
 * keeps calling addDependencies on whatever entry occupies the index until nothing moves, while a
 * static counter tallies every dependency examined.
 */
package unnamed;

import java.util.List;

import org.apache.logging.log4j.Logger;

public final class DependencySorter {
   private static final Logger LOGGER;
   private static int resolvedCount;

   public static AtlasSprite resolveOrder(List<AtlasSprite> sprites, int index, IconRegistry registry) {
      AtlasSprite sprite;
      // keep inserting dependencies in front of the entry until none are left to move
      for(sprite = sprites.get(index); addDependencies(sprites, index, sprite, registry); sprite = sprites.get(index)) {
      }

      sprite.resolving = false;
      return sprite;
   }

   private static boolean addDependencies(List<AtlasSprite> sprites, int index, AtlasSprite sprite, IconRegistry registry) {
      int inserted = 0;
      if(!sprite.getDependencies().isEmpty()) {
         for(NamespacedId dependency : sprite.getDependencies()) {
            ++resolvedCount;
            AtlasSprite icon = registry.getSprite(dependency);
            if(icon == null) {
               icon = registry.createSprite(dependency);
            } else {
               int position = sprites.indexOf(icon);
               // Leaves alone entries at or before the fill point, and entries absent from the
               // list, for which indexOf gives -1.
               if(position <= index + inserted) {
                  continue;
               }

               if(icon.resolving) {
                  String msg = "circular dependency: " + sprite.getIconName() + " -> " + icon.getIconName();
                  LOGGER.error(msg);
                  break;
               }

               sprites.remove(position);
            }

            sprite.resolving = true;
            sprites.add(index + inserted, icon);
            ++inserted;
         }
      }

      return inserted > 0;
   }

   public static void resetCount() {
      resolvedCount = 0;
   }

   public static int getCount() {
      return resolvedCount;
   }

   static {
      LOGGER = GameClient.LOGGER;
   }
}
