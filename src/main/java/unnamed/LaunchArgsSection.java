/*
 * A report entry whose text is the launch-argument string returned by
 * GlProgramFunctions.getLaunchArguments on each call.
 */
package unnamed;

class LaunchArgsSection implements ReportDetail {
   final GameClient report;

   LaunchArgsSection(GameClient read) {
      report = read;
   }

   public String getInfo() {
      return GlProgramFunctions.getLaunchArguments();
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
