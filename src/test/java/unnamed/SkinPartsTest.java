/*
 * Clicks through the skin options screen on the client thread and checks what the client sends and
 * saves. Hiding the hat makes the client send its settings again with a reduced part mask.
 * Choosing the next cosmetics option and pressing Done saves both choices to their files. The
 * shared personalisation setting is restored afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The skin options screen: a part switched off leaves the mask the client settings send, and the
 * part and a personalisation choice are saved when Done is pressed.
 */
class SkinPartsTest {

	@TempDir
	Path dir;

	@Test
	void aHiddenPartLeavesTheSentMaskAndTheChoicesAreSaved() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			// PersonalisationSettings.instance is shared, so the current value is kept to be
			// restored in finally.
			PersonalisationSettings.RenderWhen renderWhen = PersonalisationSettings.instance.config.renderWhen;
			try {
				joined.onClient(() -> {
					SkinOptionsScreen screen = new SkinOptionsScreen(null);
					joined.client.displayGuiScreen(screen);
					// A part's button is clicked by its part id, so this switches off the hat.
					JoinedClient.click(screen, SkinLayer.HAT.getPartId());
					// when cosmetics show (500): the next choice; then Done (200)
					JoinedClient.click(screen, 500);
					JoinedClient.click(screen, 200);
					// The screen was opened with a null parent, so Done leaves no screen.
					assertNull(joined.client.currentScreen);
				});
				// the join's settings carry every part; the switch sends them again without the hat
				assertEquals(0x7F, joined.next(ClientSettingsPacket.class).getSkinParts());
				// The second settings packet clears only the hat's bit; for example, a hat mask of
				// 0x40 would give 0x3F.
				assertEquals(0x7F & ~SkinLayer.HAT.getPartMask(), joined.next(ClientSettingsPacket.class).getSkinParts());
				assertTrue(Files.readAllLines(this.dir.resolve("options.txt")).contains("modelPart_hat:false"));
				// The saved choice is the one after the starting value in enum order.
				assertTrue(Files.readAllLines(this.dir.resolve("personalisation.properties")).contains("renderWhen=" + PersonalisationSettings.RenderWhen.values()[renderWhen.ordinal() + 1]));
			} finally {
				PersonalisationSettings.instance.config.renderWhen = renderWhen;
			}
		}
	}
}
