/*
 * Named bundle of option overrides, keyed by option name and kept in insertion order, plus a
 * separate set of hidden names. setOverride and mergeFrom fill the overrides, and applyTo pushes
 * them into GameOption2 objects by matching each option's name. The hidden set is maintained on
 * its own and is not read by applyTo.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class OptionSet {
   private String name = null;
   private final Map<String, String> overrides = new LinkedHashMap<>();
   private final Set<String> hidden = new LinkedHashSet<>();

   public OptionSet(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   public void setOverride(String key, String value) {
      this.overrides.put(key, value);
   }

   /**
    * Values from the argument replace existing values under the same keys; a null set is ignored.
    */
   public void mergeFrom(OptionSet set) {
      if (set != null) {
         this.overrides.putAll(set.overrides);
      }
   }

   /**
    * Options without an override are left untouched; whether a value is accepted is decided by
    * trySetValue.
    */
   public void applyTo(GameOption2[] options) {
      for (int i = 0; i < options.length; i++) {
         GameOption2 option = options[i];
         String s = option.getName();
         String s1 = this.overrides.get(s);
         if (s1 != null) {
            option.trySetValue(s1);
         }
      }
   }

   public String[] getKeys() {
      return this.overrides.keySet().toArray(new String[0]);
   }

   public String getOverride(String key) {
      return this.overrides.get(key);
   }

   public void hide(String name) {
      this.hidden.add(name);
   }

   public void show(String name) {
      this.hidden.remove(name);
   }

   /**
    * Returns a copy, so changes the caller makes to it do not affect this set.
    */
   public Collection<String> getHidden() {
      return new LinkedHashSet<>(this.hidden);
   }

   public void hideAll(Collection<String> names) {
      this.hidden.addAll(names);
   }

   public boolean isHidden(String name) {
      return this.hidden.contains(name);
   }
}
