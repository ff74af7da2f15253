package unnamed;

class ThreadNameSection implements ReportDetail {
   final GameClient report;

   ThreadNameSection(GameClient read) {
      report = read;
   }

   /**
    * Name of the thread RuntimeInfo.getCurrentThread returns at call time.
    */
   public String getInfo() {
      return RuntimeInfo.getCurrentThread().getName();
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
