package unnamed;

public interface AdvancementListener2 extends ProgressListener {
   void onProgressUpdated(Advancement advancement, AdvancementProgress2 progress);

   /**
    * Called with null when no tab is selected.
    */
   void onSelectedTabChanged(Advancement advancement);
}
