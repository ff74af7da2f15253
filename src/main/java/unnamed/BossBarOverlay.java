/*
 * Holds the bars in a LinkedHashMap keyed by boss id, which only read fills, so bars are drawn in
 * the order they were first added. An ADD for an id already present replaces that bar but keeps
 * its place. initTessellator walks the map each frame, drawing each bar with drawBar and its title
 * above it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The boss bars at the top of the screen, kept by id as the boss bar packets add, change and
 * remove them, drawn one under the other with their titles.
 */
public class BossBarOverlay extends DrawableGui {
    private static final NamespacedId BARS_TEXTURE = new NamespacedId("textures/gui/bars.png");
    private final GameClient client;
    private final Map<UUID, ClientBossBar> bars = new LinkedHashMap<>();

    public BossBarOverlay(GameClient client) {
        this.client = client;
    }

    /** Applies a boss bar packet: adds, removes or updates the bar with the packet's id. */
    public void read(BossBarPacket packet) {
        if (packet.getAction() == BossBarAction.ADD) {
            this.bars.put(packet.getBossId(), new ClientBossBar(packet));
        } else if (packet.getAction() == BossBarAction.REMOVE) {
            this.bars.remove(packet.getBossId());
        } else {
            // Any action other than ADD or REMOVE counts as an update, and updates for ids never
            // added are dropped.
            ClientBossBar bar = this.bars.get(packet.getBossId());
            if (bar != null) {
                bar.update(packet);
            }
        }
    }

    /** Draws the bars, 19 pixels apart, stopping a third of the way down the screen. */
    public void initTessellator() {
        if (this.bars.isEmpty()) {
            return;
        }
        AutoScaledResolution resolution = this.client.getScaledResolution();
        int screenWidth = resolution.getScaledWidth();
        int y = 12;
        for (ClientBossBar bar : this.bars.values()) {
            int x = screenWidth / 2 - 91;
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.client.getTextureManager().bindTexture(BARS_TEXTURE);
            this.drawBar(x, y, bar);
            String title = bar.getTitle().getFormattedText();
            FontRenderer font = this.client.fontRenderer;
            // The title is centred on the screen and drawn 9 pixels above its bar.
            font.drawStringWithShadow(title, (float) (screenWidth / 2 - font.getStringWidth(title) / 2), (float) (y - 9), 16777215);
            y += 10 + font.fontHeight;
            // With a scaled height of 240 the limit is 80. If the font is 9 high, bars start at y
            // 12, 31, 50 and 69, and a fifth bar is never drawn.
            if (y >= resolution.getScaledHeight() / 3) {
                break;
            }
        }
    }

    /** The bars texture has two rows (back, fill) per colour, then the notch overlays per style. */
    private void drawBar(int x, int y, BossInfo bar) {
        // Colour ordinal c picks texture row c * 10 for the empty bar and c * 10 + 5 for the fill.
        // A style ordinal s other than PROGRESS picks 80 + (s - 1) * 10, so style 1 uses rows 80
        // and 85.
        this.drawTexturedModalRect(x, y, 0, bar.getColor().ordinal() * 5 * 2, 182, 5);
        if (bar.getStyle() != BossStyle.PROGRESS) {
            this.drawTexturedModalRect(x, y, 0, 80 + (bar.getStyle().ordinal() - 1) * 5 * 2, 182, 5);
        }
        int filled = (int) (bar.getProgress() * 183.0F);
        if (filled > 0) {
            this.drawTexturedModalRect(x, y, 0, bar.getColor().ordinal() * 5 * 2 + 5, filled, 5);
            if (bar.getStyle() != BossStyle.PROGRESS) {
                this.drawTexturedModalRect(x, y, 0, 80 + (bar.getStyle().ordinal() - 1) * 5 * 2 + 5, filled, 5);
            }
        }
    }

    public void clear() {
        this.bars.clear();
    }
}
