/*
 * A report entry that joins three GlStateManager strings in the form "X GL version Y, Z", queried
 * on each call.
 */
package unnamed;

class OpenGlInfoSection implements ReportDetail {
   final GameClient report;

   OpenGlInfoSection(GameClient read) {
      report = read;
   }

   public String getInfo() {
      return GlStateManager.getString(7937) + " GL version " + GlStateManager.getString(7938) + ", "
            + GlStateManager.getString(7936);
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
