/*
 * Keeps the client's advancement tree and the progress of each advancement in step with server
 * packets, and reports changes to one optional listener. applyProgressPacket rebuilds or patches
 * the AdvancementManager, then attaches each progress entry to its advancement. setListener
 * replays the stored progress and selected tab, so a listener attached late starts from the
 * current state. reset clears the manager, the progress map and the selection together.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public final class AdvancementTracker {
   private static final Logger logger = GameClient.LOGGER;
   private final GameClient client;
   private final AdvancementManager advancements = new AdvancementManager();
   /**
    * Keyed by advancement object rather than id; an entry is only added after its advancement was
    * found in the manager.
    */
   private final Map<Advancement, AdvancementProgress2> progressByAdvancement = new HashMap<>();
   private AdvancementListener2 listener;
   private Advancement selectedAdvancement;

   public AdvancementTracker(GameClient client) {
      this.client = client;
   }

   public void reset() {
      this.advancements.clear();
      this.progressByAdvancement.clear();
      this.selectedAdvancement = null;
   }

   public void applyProgressPacket(AdvancementInfoPacket packet) {
      // A reset packet empties both stores first, so the removals and additions that follow
      // rebuild from nothing.
      if(packet.isReset()) {
         this.advancements.clear();
         this.progressByAdvancement.clear();
      }

      this.advancements.removeAll(packet.getRemovedIds());
      this.advancements.add(packet.getAdvancements());

      for(Map.Entry entry : packet.getProgress().entrySet()) {
         Advancement advancement = this.advancements.get((NamespacedId)entry.getKey());
         if(advancement != null) {
            AdvancementProgress2 progress = (AdvancementProgress2)entry.getValue();
            progress.update(advancement.getCriteria(), advancement.getRequirements());
            this.progressByAdvancement.put(advancement, progress);
            if(this.listener != null) {
               this.listener.onProgressUpdated(advancement, progress);
            }

            // Reset packets show no toasts, so a full resync does not pop one for every
            // advancement that was already complete.
            if(!packet.isReset() && progress.isDone() && advancement.getDisplay() != null && advancement.getDisplay().shouldShowToast()) {
               this.client.getToastManager().add(new AdvancementToast(advancement));
            }
         } else {
            logger.warn("Server informed client about progress for unknown advancement " + entry.getKey());
         }
      }

   }

   public AdvancementManager getAdvancements() {
      return this.advancements;
   }

   public void setSelectedTab(Advancement advancement, boolean notifyServer) {
      NetworkConnection connection = this.client.getConnection();
      // When asked, the server is told about any non-null selection, even if it matches the
      // current one; the listener only hears about real changes.
      if(connection != null && advancement != null && notifyServer) {
         connection.send(TabPacket.ofOpenedTab(advancement));
      }

      if(this.selectedAdvancement != advancement) {
         this.selectedAdvancement = advancement;
         if(this.listener != null) {
            this.listener.onSelectedTabChanged(advancement);
         }
      }

   }

   public void setListener(AdvancementListener2 listener) {
      this.listener = listener;
      this.advancements.setListener(listener);
      if(listener != null) {
         for(Map.Entry entry : this.progressByAdvancement.entrySet()) {
            listener.onProgressUpdated((Advancement)entry.getKey(), (AdvancementProgress2)entry.getValue());
         }

         listener.onSelectedTabChanged(this.selectedAdvancement);
      }

   }
}
