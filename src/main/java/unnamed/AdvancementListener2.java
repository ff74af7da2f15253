/*
 * Callbacks for advancement progress changes and selected tab switches.
 */
package unnamed;

public interface AdvancementListener2 extends AdvancementListListener {
   void onProgressUpdated(Advancement advancement, AdvancementProgress2 progress);

   void onSelectedTabChanged(Advancement advancement);
}
