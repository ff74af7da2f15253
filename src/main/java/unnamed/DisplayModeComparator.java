/*
 * Orders display modes ascending by width, then height, then bit depth, then refresh rate, through
 * one shared stateless instance.
 */
package unnamed;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public final class DisplayModeComparator implements Comparator {
   public static final DisplayModeComparator INSTANCE = new DisplayModeComparator();

   private DisplayModeComparator() {
   }

   public int compareModes(DisplayMode mode1, DisplayMode mode2) {
      int value;
      if((value = mode1.getWidth()) != mode2.getWidth()) {
         // Returns the raw difference, so a mode 800 wide against one 1024 wide gives -224, and
         // only the sign decides the order.
         return value - mode2.getWidth();
      } else if((value = mode1.getHeight()) != mode2.getHeight()) {
         return value - mode2.getHeight();
      } else if((value = mode1.getBitsPerPixel()) != mode2.getBitsPerPixel()) {
         return value - mode2.getBitsPerPixel();
      } else {
         return (value = mode1.getFrequency()) != mode2.getFrequency()?value - mode2.getFrequency():0;
      }
   }

   @Override
   public int compare(Object o1, Object o2) {
      // Arguments that are not DisplayMode throw ClassCastException.
      return this.compareModes((DisplayMode)o1, (DisplayMode)o2);
   }
}
