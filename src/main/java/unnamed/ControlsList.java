/*
 * Builds the rows of the controls screen's scrolling list. The constructor adds every key binding
 * from the game settings, sorted, with a category header row before each new category.
 * addCustomEntries then puts a header and extra rows for custom bindings at the front. It has to
 * run after the constructor fills the array, because it compacts that array and publishes the
 * widest binding label to ControlsLayout.maxLabelWidth.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ControlsList extends AbstractEntryList {
   final ControlsScreen parent;
   final GameClient settings;
   private ListEntry[] entries;
   int maxWidth;

   public ControlsList(ControlsScreen screen, GameClient mc) {
      super(mc, screen.width + 45, screen.height, 63, screen.height - 32, 20);
      this.parent = screen;
      this.settings = mc;
      // Sorting a clone leaves the settings' own keyBindings array in its original order; the
      // clone is shallow, so the rows still share the same KeyBinding objects.
      KeyBinding[] bindings = (KeyBinding[])mc.gameSettings.keyBindings.clone();
      // There is one slot per binding plus one per known category; slots no header uses stay null
      // until addCustomEntries filters them out. For example, 5 bindings in 2 categories with 3
      // categories known gives 8 slots, 7 of them filled.
      this.entries = new ListEntry[bindings.length + KeyBinding.getCategories().size()];
      Arrays.sort(bindings);
      int index = 0;
      String lastCategory = null;
      KeyBinding[] sorted = bindings;
      int count = bindings.length;

      for(int i = 0; i < count; ++i) {
         KeyBinding binding = sorted[i];
         String category = binding.getCategory();
         // A header is added only when the category differs from the previous binding's, so a
         // category gets a single header only if the sort keeps its bindings adjacent.
         if (!category.equals(lastCategory)) {
            lastCategory = category;
            this.entries[index++] = new CategoryEntry(this, category);
         }

         int width = mc.fontRenderer.getStringWidth(LanguageHelper.formatMessage(binding.getName()));
         if (width > this.maxWidth) {
            this.maxWidth = width;
         }

         this.entries[index++] = new KeyBindingEntry(this, binding);
      }

      this.addCustomEntries(new CallbackInfo("<init>", false));
   }

   @Override
   protected int getItemCount() {
      return this.entries.length;
   }

   @Override
   public ListEntry getEntry(int index) {
      return this.entries[index];
   }

   @Override
   protected int getScrollbarPosition() {
      return super.getScrollbarPosition() + this.getRowWidth(15);
   }

   @Override
   public int getListWidth() {
      return super.getListWidth() + 32;
   }

   // Places the custom binding entries ahead of the regular ones and drops unused slots.
   private void addCustomEntries(CallbackInfo info) {
      List customEntries = new ArrayList();
      customEntries.add(new CustomBindingsHeader());

      for(Iterator groupIterator = CustomBindings.INSTANCE.groups.iterator(); groupIterator.hasNext(); ) {
         List group = (List)groupIterator.next();
         Iterator bindingIterator = group.iterator();

         while(bindingIterator.hasNext()) {
            CustomBinding binding = (CustomBinding)bindingIterator.next();
            if (binding.keys.size() == 0) {
               // Only custom bindings with an empty key list get a row, labelled with the
               // binding's identity hash.
               customEntries.add(new CategoryEntry(this, "key.custom." + System.identityHashCode(binding)));
            }
         }
      }

      ListEntry[] existing = Arrays.stream(this.entries).filter(Objects::nonNull).toArray((size) -> {
         return new ListEntry[size];
      });
      this.entries = new ListEntry[existing.length + customEntries.size()];
      ListEntry[] custom = (ListEntry[])customEntries.toArray(new ListEntry[0]);
      System.arraycopy(custom, 0, this.entries, 0, custom.length);
      System.arraycopy(existing, 0, this.entries, custom.length, existing.length);
      ControlsLayout.maxLabelWidth = this.maxWidth;
   }

   /**
    * The offset is ignored and the width is fixed at 35, so getScrollbarPosition always lands 35
    * past the base position.
    */
   public int getRowWidth(int offset) {
      return 35;
   }
}
