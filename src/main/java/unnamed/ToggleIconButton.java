/*
 * Provides a 22×22 beacon-style button that draws a state-dependent frame and then an 18×18 icon
 * inset by 2 pixels. The toggled flag is kept here and changed only through setToggled.
 */
package unnamed;

class ToggleIconButton extends ButtonWidget {
   private final NamespacedId texture;
   private final int iconU;
   private final int iconV;
   private boolean toggled;

   protected ToggleIconButton(int id, int x, int y, NamespacedId texture, int iconU, int iconV) {
      super(id, x, y, 22, 22, "");
      this.texture = texture;
      this.iconU = iconU;
      this.iconV = iconV;
   }

   @Override
   public void render(GameClient minecraft, int mouseX, int mouseY, float partialTicks) {
      if (this.visible) {
         minecraft.getTextureManager().bindTexture(BeaconGui.backgroundTexture);
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         // The hover flag is recomputed on every render from the mouse position. The right and
         // bottom edges are exclusive.
         this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
         int v = 219;
         int u = 0;
         // States are checked in a fixed order: disabled first, then toggled, then hovered. A
         // disabled button therefore shows the disabled frame even when it is toggled. With width
         // 22, the frame offsets are u = 44, 22, 66, or 0 for idle.
         if (!this.enabled) {
            u += this.width * 2;
         } else if (this.toggled) {
            u += this.width;
         } else if (this.hovered) {
            u += this.width * 3;
         }

         this.drawTexturedModalRect(this.x, this.y, u, v, this.width, this.height);
         // The frame always comes from the beacon texture. The icon texture is rebound only when
         // it differs, as with the effect icons.
         if (!BeaconGui.backgroundTexture.equals(this.texture)) {
            minecraft.getTextureManager().bindTexture(this.texture);
         }

         this.drawTexturedModalRect(this.x + 2, this.y + 2, this.iconU, this.iconV, 18, 18);
      }
   }

   public boolean isToggled() {
      return this.toggled;
   }

   public void setToggled(boolean toggled) {
      this.toggled = toggled;
   }
}
