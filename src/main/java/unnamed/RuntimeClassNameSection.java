/*
 * A report entry that gives the canonical class name of the client's handler at call time. A null
 * handler makes getClass throw NullPointerException.
 */
package unnamed;

class RuntimeClassNameSection implements ReportDetail {
   final GameClient report;

   RuntimeClassNameSection(GameClient read) {
      report = read;
   }

   public String getInfo() {
      return ((Object) report.handler).getClass().getCanonicalName();
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
