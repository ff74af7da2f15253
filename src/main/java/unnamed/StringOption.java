/*
 * Creates an option that passes its name into two constructor slots and has one null value.
 */
package unnamed;

public class StringOption extends GameOption2 {
   public StringOption(String name) {
      super(name, name, null, new String[]{null}, null, null);
   }
}
