/*
 * Joins a client, sends one advancements packet holding two roots, then opens the screen on the
 * client and clicks the second tab. Two tab packets come back. The first is the tab chosen as the
 * screen opens, and the second is the clicked one. The test checks the second is OPENED_TAB and
 * that the two name both roots.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The advancements screen: a tab for each root advancement the server sends, and the chosen tab told to the server. */
class AdvancementsTest {

	@TempDir
	Path dir;

	@Test
	void theServersRootsBecomeTabsAndTheChosenTabIsSent() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			// advancements: a reset, two root advancements with their display, none removed, no progress
			ByteBuf packet = LoopbackPeer.packet(0x4D).writeBoolean(true).writeByte(2);
			for (String id : new String[] {"story/root", "nether/root"}) {
				NetUtil.writeUtf8(id, packet);
				// no parent; the display: title, description, icon (one stone), frame, flags, x, y
				NetUtil.writeUtf8("{\"text\":\"" + id + "\"}", packet.writeBoolean(false).writeBoolean(true));
				NetUtil.writeUtf8("\"\"", packet);
				packet.writeShort(1).writeByte(1).writeShort(0).writeByte(0).writeByte(0).writeInt(0).writeFloat(0.0F).writeFloat(0.0F);
				// no criteria, no requirements
				packet.writeByte(0).writeByte(0);
			}
			// These two zero counts close the packet once, after the loop, rather than once for
			// each advancement.
			joined.send(packet.writeByte(0).writeByte(0));
			joined.onClient(() -> {
				AdvancementsGui screen = new AdvancementsGui(joined.client.advancementTracker);
				joined.client.displayGuiScreen(screen);
				AdvancementManager advancements = joined.client.advancementTracker.getAdvancements();
				assertNotNull(screen.findWidget(advancements.get(new NamespacedId("story/root"))));
				assertNotNull(screen.findWidget(advancements.get(new NamespacedId("nether/root"))));
				// the second tab along the window's top edge
				screen.mouseClicked((screen.width - 252) / 2 + 32 + 14, (screen.height - 140) / 2 - 28 + 16, 0);
			});
			// the first tab, selected as the screen opens, then the clicked one
			TabPacket first = joined.next(TabPacket.class);
			TabPacket second = joined.next(TabPacket.class);
			assertEquals(TabAction.OPENED_TAB, second.getAction());
			// The test compares sets because either root may be the tab chosen first. Only the
			// clicked one's action is checked.
			assertEquals(Set.of(new NamespacedId("story/root"), new NamespacedId("nether/root")), Set.of(first.getTabId(), second.getTabId()));
		}
	}
}
