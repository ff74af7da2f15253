/*
 * Draws the custom name of the entity under the crosshair in a translucent box centred just below
 * the screen centre. render returns early when no entity is pointed at, the entity has no custom
 * name, or the GUI is hidden. The text is drawn with a shadow after the box, with blending on only
 * for these two draws.
 */
package unnamed;

/**
 * The name tag of the entity under the crosshair: its display name, when it has a custom one,
 * in a dark box just below the crosshair.
 */
public class EntityTagOverlay extends DrawableGui {
    private final GameClient client;

    public EntityTagOverlay(GameClient client) {
        this.client = client;
    }

    public void render(AutoScaledResolution resolution) {
        Entity2 entity = this.client.pointedEntity;
        if (entity == null || !entity.hasCustomName() || GameSettings.hideGUI) {
            return;
        }
        String name = entity.getDisplayName().getFormattedText();
        FontRenderer font = this.client.fontRenderer;
        int width = font.getStringWidth(name);
        // Starts the text half its width left of the centre of the screen's scaled width.
        int x = resolution.getScaledWidth() / 2 - width / 2;
        // 12 scaled pixels below the screen's centre line, so the tag sits under the crosshair.
        int y = resolution.getScaledHeight() / 2 + 12;
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        // The box runs 2 pixels left, right and above the text and down to its baseline, drawn
        // before the text so the text stays on top.
        this.drawRect(x - 2, y - 2, x + width + 2, y + font.fontHeight, 1073741824);
        font.drawStringWithShadow(name, (float) x, (float) y, 16777215);
        GlStateManager.disableBlend();
    }
}
