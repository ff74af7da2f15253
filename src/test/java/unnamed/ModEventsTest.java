/*
 * Registers listeners on the ChatSend and PlayerJump buses, then drives a ClientPlayer logged in
 * to a LoopbackPeer and checks what reaches the server and what happens to the player's motion.
 * The chat listener records every message, cancels one and replaces another. The jump listener's
 * cancel flag sits in a one-element array so the lambda can see it change between the two jumps.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.clientapi.event.chat.ChatSend;
import dev.xdark.clientapi.event.entity.PlayerJump;
import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A mod's listeners on the API buses, seeing what the client's player fires: a cancelled chat
 * message or jump does nothing, a replaced message is what goes out (sanitized and trimmed).
 */
class ModEventsTest {

	@TempDir
	Path dir;

	@Test
	void listenersSeeChatAndJumpsAndTheirCancelStopsThem() throws Exception {
		Bootstrap.bootstrap();
		List<String> seen = new ArrayList<>();
		// Nothing here unregisters this listener or the jump one, so both stay on the buses after
		// the test ends.
		ChatSend.BUS.register(ChatSend.class, event -> {
			seen.add(event.getMessage());
			if (event.getMessage().equals("mod:secret")) event.setCancelled(true);
			if (event.getMessage().equals("mod:hi")) event.setMessage("  hello\u00a7r there  ");
		});
		boolean[] cancelJumps = {true};
		PlayerJump.BUS.register(PlayerJump.class, event -> event.setCancelled(cancelJumps[0]));

		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
			NetworkConnection connection = server.logIn(client);

			ClientWorld world = new ClientWorld(client, new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
			ClientPlayer player = new ClientPlayer(client, world, connection, new StatTracker(), new RecipeBook());
			player.sendChatMessage("mod:secret");
			player.sendChatMessage("mod:hi");
			assertEquals(List.of("mod:secret", "mod:hi"), seen);
			// the cancelled message sent nothing: the first packet out is the replaced one
			ByteBuf out = server.read();
			BufferedPacket<?> packet = ConnectionState.PLAY.createPacket(PacketFlow.SERVERBOUND, NetUtil.readVarInt(out));
			packet.read(out);
			assertEquals("hellor there", ((ChatPacket) packet).getMessage());

			player.jump();
			// While the jump is cancelled, motionY stays at zero; after the flag turns false, the
			// same call makes it positive.
			assertEquals(0.0D, player.motionY.get());
			cancelJumps[0] = false;
			player.jump();
			assertTrue(player.motionY.get() > 0.0D);
		}
	}
}
