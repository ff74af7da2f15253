package unnamed;

class ThreadNameSection implements ReportDetail {
   final GameClient report;

   ThreadNameSection(GameClient read) {
      report = read;
   }

   /**
    * Name of the thread Thread.currentThread returns at call time.
    */
   public String getInfo() {
      return Thread.currentThread().getName();
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
