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
		try {
			LoopbackGame.play(this.dir, (client, server) -> {
				server.send(LoopbackPeer.packet(0x50, 0x40)); // the protocol upgrade, before the join
				server.send(LoopbackGame.join(7, true));
				CombatEventPacket death = new CombatEventPacket();
				death.event = CombatEvent.ENTITY_DIED;
				death.entityId = 7;
				death.deathMessage = new TextComponent("Tester fell");
				ByteBuf combat = LoopbackPeer.packet(0x2D);
				death.write(combat);
				server.send(combat);
				server.send(LoopbackPeer.packet(0x41).writeFloat(0.0F).writeByte(20).writeFloat(5.0F)); // health 0, food 20
				LoopbackGame.await(client, () -> client.currentScreen instanceof ConfirmScreen);

				assertEquals(0x40, ConstantFlags.flags);
				assertSame(client.player, LoopbackGame.onClient(client, () -> client.world.getEntityById(7)));
				assertTrue(LoopbackGame.onClient(client, client::isReducedDebugInfo));
				Field lines = ChatHistory.class.getDeclaredField("drawnLines");
				lines.setAccessible(true);
				assertFalse(LoopbackGame.onClient(client, () -> {
					try {
						return ((List<?>) lines.get(client.ingameGui.getChatGui())).isEmpty();
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}));
				// status 23, sent to the player's id, turns reduced debug info off
				server.send(LoopbackPeer.packet(0x1B).writeInt(7).writeByte(23));
				LoopbackGame.await(client, () -> !client.isReducedDebugInfo());

				client.scheduleTask(() -> ((ConfirmScreen) client.currentScreen).callback.confirmClicked(true, 0));
				ClientActionPacket respawn = new ClientActionPacket();
				respawn.read(LoopbackGame.next(server, 0x03));
				assertEquals(ClientActionType.PERFORM_RESPAWN, respawn.getAction());
			});
		} finally {
			ConstantFlags.flags = 0;
		}
	}
}
