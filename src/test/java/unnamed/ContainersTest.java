/*
 * Logs in over a loopback peer and builds a survival player and an interaction manager by hand.
 * The test clicks slot 9 of window 0 with PICKUP. It then checks that the stack sits on the cursor
 * and decodes the single serverbound packet the click wrote.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A click in the inventory, as the screen sends it: the very first one picks up the slot's
 * stack and the click packet carries it.
 */
class ContainersTest {

	@TempDir
	Path dir;

	@Test
	void theFirstClickPicksUpTheStackAndSendsIt() throws Exception {
		Bootstrap.bootstrap();
		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
			NetworkConnection connection = server.logIn(client);

			ClientWorld world = new ClientWorld(client, new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
			ClientPlayer player = new ClientPlayer(client, world, connection, new StatTracker(), new RecipeBook());
			client.player = player;
			ClientInteractionManager controller = new ClientInteractionManager(client, connection);
			// Index 9 of mainInventory is container slot 9 in window 0, as the packet's slot check
			// below shows.
			player.playerInventory.mainInventory.set(9, new ItemStack2(Items.STICK, 5));

			controller.performWindowClick(0, 9, 0, InventoryClickType.PICKUP, player);
			assertEquals(Items.STICK, player.playerInventory.getItemStack().getItem());
			assertEquals(5, player.playerInventory.getItemStack().getCount());
			ByteBuf out = server.read();
			// The raw frame begins with a varint packet id, which picks the PLAY serverbound type
			// before the body is read.
			BufferedPacket<?> packet = ConnectionState.PLAY.createPacket(PacketFlow.SERVERBOUND, NetUtil.readVarInt(out));
			packet.read(out);
			assertEquals(9, ((ClickWindowPacket) packet).getY());
			// The packet carries the stack as it was in the slot before the pickup.
			assertEquals(Items.STICK, ((ClickWindowPacket) packet).getClickedItem().getItem());
		}
	}
}
