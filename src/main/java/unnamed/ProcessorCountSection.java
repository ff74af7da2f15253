package unnamed;

class ProcessorCountSection implements ReportDetail {
   final GameClient report;

   ProcessorCountSection(GameClient read) {
      report = read;
   }

   /**
    * GameSettings.processorCount as decimal text, read on each call.
    */
   public String getInfo() {
      return Integer.toString(GameSettings.processorCount);
   }

   @Override
   public Object call() {
      return this.getInfo();
   }
}
