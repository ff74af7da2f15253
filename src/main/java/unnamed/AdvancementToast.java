/*
 * Draws a 160×32 toast for an advancement: the background, a label line, the title and the icon.
 * It plays the challenge sound once, and only for challenge frames. A title that fits in one line
 * is drawn under the label. A wrapped title is drawn as lines after the label fades out near the
 * 1500 ms mark. The toast hides once delta reaches 5000, or at once if the advancement has no
 * display info.
 */
package unnamed;

import java.util.List;

public class AdvancementToast implements Toast {
    private final Advancement advancement;
    private boolean soundPlayed = false;

    public AdvancementToast(Advancement advancementIn) {
        this.advancement = advancementIn;
    }

    @Override
    public ToastVisibility render(ToastManager toastGui, long delta) {
        toastGui.getMinecraft().getTextureManager().bindTexture(TEXTURE);
        GlStateManager.color(1.0F, 1.0F, 1.0F);
        AdvancementDisplay displayinfo = this.advancement.getDisplay();
        toastGui.drawTexturedModalRect(0, 0, 0, 0, 160, 32);

        if (displayinfo != null) {
            List<String> list = toastGui.getMinecraft().fontRenderer.listFormattedStringToWidth(displayinfo.getTitle().getFormattedText(), 125);
            // Challenge frames get one label colour and all other frames another; the alpha byte
            // is ORed in later.
            int i = displayinfo.getFrame() == AdvancementFrame.CHALLENGE ? 16746751 : 16776960;

            if (list.size() == 1) {
                // ORing with -16777216 (0xFF000000) forces the alpha byte to fully opaque.
                toastGui.getMinecraft().fontRenderer.drawString(LanguageHelper.formatMessage("advancements.toast." + displayinfo.getFrame().getName(), new Object[0]), 30, 7, i | -16777216);
                toastGui.getMinecraft().fontRenderer.drawString(displayinfo.getTitle().getFormattedText(), 30, 18, -1);
            } else {
                int k1 = 1500;
                float f = 300.0F;

                if (delta < 1500L) {
                    // The label fades out over the 300 ms before 1500; for example, delta 1350
                    // gives 150/300 = 0.5, times 255 floored to 127 as the alpha byte, and ORing
                    // 67108864 (0x04000000) keeps that byte from reaching zero.
                    int j = MathHelper.floor(MathHelper.clamp((float)(1500L - delta) / 300.0F, 0.0F, 1.0F) * 255.0F) << 24 | 67108864;
                    toastGui.getMinecraft().fontRenderer.drawString(LanguageHelper.formatMessage("advancements.toast." + displayinfo.getFrame().getName(), new Object[0]), 30, 11, i | j);
                } else {
                    // The wrapped lines fade in over the 300 ms after 1500, scaled to at most 252
                    // in the alpha byte.
                    int j1 = MathHelper.floor(MathHelper.clamp((float)(delta - 1500L) / 300.0F, 0.0F, 1.0F) * 252.0F) << 24 | 67108864;
                    // The starting y centres the block of lines on 16; for example, two lines with
                    // fontHeight 9 give 16 - 2*9/2 = 7.
                    int k = 16 - list.size() * toastGui.getMinecraft().fontRenderer.fontHeight / 2;

                    for (String s : list) {
                        toastGui.getMinecraft().fontRenderer.drawString(s, 30, k, 16777215 | j1);
                        k += toastGui.getMinecraft().fontRenderer.fontHeight;
                    }
                }
            }

            // The flag makes the sound play on the first frame with positive delta and never
            // again, even if that frame is not a challenge.
            if (!this.soundPlayed && delta > 0L) {
                this.soundPlayed = true;

                if (displayinfo.getFrame() == AdvancementFrame.CHALLENGE) {
                    toastGui.getMinecraft().getSoundHandler().play(SimpleSoundInstance.createMaster(SoundEvents.CHALLENGE_COMPLETE, 1.0F, 1.0F));
                }
            }

            RenderHelper.disableStandardItemLighting();
            toastGui.getMinecraft().getItemRenderer().renderItemIntoGui((EntityLivingBase2) null, displayinfo.getIcon(), 8, 8);
            // The 5000 ms limit is counted from the delta ToastInstance passes in.
            return delta >= 5000L ? ToastVisibility.HIDE : ToastVisibility.SHOW;
        } else {
            return ToastVisibility.HIDE;
        }
    }
}
