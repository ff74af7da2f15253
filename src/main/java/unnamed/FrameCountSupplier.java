/*
 * Reports an atlas sprite's frame count as text such as "4 frames"; call() returns what
 * describeFrames() builds.
 */
package unnamed;

class FrameCountSupplier implements ReportDetail {

   /** Обрабатываемый спрайт */
   final AtlasSprite frameSource;

   final IconRegistry owner;

   FrameCountSupplier(IconRegistry owner, AtlasSprite frameSource) {
      this.owner = owner;
      this.frameSource = frameSource;
   }

   public String describeFrames() {
      return this.frameSource.getFrameCount() + " frames";
   }
   
   @Override
   public Object call() {
      return this.describeFrames();
   }
   
}
