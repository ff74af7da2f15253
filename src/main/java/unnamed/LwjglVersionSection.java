/*
 * A report entry whose text is the LWJGL version string from Sys.getVersion, fetched on each call.
 */
package unnamed;

import org.lwjgl.Sys;

class LwjglVersionSection implements ReportDetail {
   final GameClient report;

   LwjglVersionSection(GameClient read) {
      report = read;
   }

   public String getInfo() {
      return Sys.getVersion();
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
