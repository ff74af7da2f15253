/*
 * Drives a joined client through death and respawn by sending it play packets and reading back
 * what it sends. The combat packet and a zero-health update bring up the confirm screen. Checks
 * run on the client thread through onClient. These cover the static protocol flags, the player
 * registered under the join's entity id, reduced debug info, and the chat lines. The final click
 * must be scheduled on the client thread, and its respawn action is read from the client's
 * outgoing packets. The static flags are reset in finally so later tests start from 0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The local player as the server drives it: joined under its id (a status packet to that id
 * reaches it), reduced debug info from the join, the protocol flags the server announced, and
 * death: the message in chat, the death screen, and Respawn sending the respawn request.
 */
class PlayerStateTest {

	@TempDir
	Path dir;

	@Test
	void theJoinedPlayerDiesAndAsksToRespawn() throws Exception {
		// joined under id 7 with reduced debug info, the protocol upgrade sent before the join
		try (JoinedClient joined = new JoinedClient(this.dir.toFile(), LoopbackPeer.packet(0x50, 0x40), JoinedClient.join(7, true))) {
			GameClient client = joined.client;
			// The combat event is filled as an object and written with its own write method after
			// the 0x2D packet id, instead of being laid out byte by byte.
			CombatEventPacket death = new CombatEventPacket();
			death.event = CombatEvent.ENTITY_DIED;
			death.entityId = 7;
			death.deathMessage = new TextComponent("Tester fell");
			ByteBuf combat = LoopbackPeer.packet(0x2D);
			death.write(combat);
			joined.send(combat);
			joined.send(LoopbackPeer.packet(0x41).writeFloat(0.0F).writeByte(20).writeFloat(5.0F)); // health 0, food 20
			// The confirm screen is the death screen; waiting for it ensures both packets above
			// have been handled before the checks.
			joined.await(() -> client.currentScreen instanceof ConfirmScreen);

			// ConstantFlags.flags is static and was set by the 0x50 packet sent before the join.
			assertEquals(0x40, ConstantFlags.flags);
			// The world's entity 7 is the local player object itself, since the join used id 7.
			assertSame(client.player, joined.onClient(() -> client.world.getEntityById(7)));
			assertTrue(joined.onClient(client::isReducedDebugInfo));
			// drawnLines is private, so it is read by reflection to see that the death message
			// reached the chat.
			Field lines = ChatHistory.class.getDeclaredField("drawnLines");
			lines.setAccessible(true);
			assertFalse(joined.onClient(() -> ((List<?>) lines.get(client.ingameGui.getChatGui())).isEmpty()));
			// status 23, sent to the player's id, turns reduced debug info off
			joined.send(LoopbackPeer.packet(0x1B).writeInt(7).writeByte(23));
			joined.await(() -> !client.isReducedDebugInfo());

			// The button callback is called on the client thread; confirmClicked(true, 0) stands
			// for pressing Respawn.
			client.scheduleTask(() -> ((ConfirmScreen) client.currentScreen).callback.confirmClicked(true, 0));
			// next returns the next outgoing ClientActionPacket, which must carry the respawn
			// request.
			assertEquals(ClientActionType.PERFORM_RESPAWN, joined.next(ClientActionPacket.class).getAction());
		} finally {
			// Cleared even when an assertion fails, because the static value would otherwise leak
			// into other tests.
			ConstantFlags.flags = 0;
		}
	}
}
