/*
 * A report entry listing the mod loader's mod ids, joined with commas, with incompatible ones
 * marked.
 */
package unnamed;

class ModListSection implements ReportDetail {
   final GameClient report;

   ModListSection(GameClient modListIn) {
      report = modListIn;
   }

   public String getInfo() {
      StringBuilder stringbuilder = new StringBuilder();
      for (String s : report.modLoader.modIds) {
         // A separator goes only before ids after the first. Example: ids [a, b] with b
         // incompatible give "a, b (incompatible)"; an empty list gives "".
         if (stringbuilder.length() > 0) {
            stringbuilder.append(", ");
         }

         stringbuilder.append(s);
         // The mark is appended right after the id, before the next separator.
         if (report.modLoader.incompatibleMods.contains(s)) {
            stringbuilder.append(" (incompatible)");
         }
      }

      return stringbuilder.toString();
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
