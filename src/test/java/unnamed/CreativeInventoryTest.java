/*
 * Saves hotbar 0 from a creative player to hotbar.nbt. A second client on the same directory
 * stands in for the restart, clears the slot and loads the hotbar back. The test checks the slot
 * and the three creative slot packets sent to the server.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saved hotbars in creative mode: the save key with a hotbar key writes hotbar.nbt; after a
 * restart the load key puts the hotbar back and tells the server through the creative slot packets.
 */
class CreativeInventoryTest {

	@TempDir
	Path dir;

	@Test
	void aSavedHotbarComesBackAfterARestart() throws Exception {
		Bootstrap.bootstrap();
		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
			NetworkConnection connection = server.logIn(client);

			ClientWorld world = new ClientWorld(client, new DimensionSpec(GameType.CREATIVE, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
			ClientPlayer player = new ClientPlayer(client, world, connection, new StatTracker(), new RecipeBook());
			client.player = player;
			client.playerController = new ClientInteractionManager(client, connection);
			client.playerController.setGameType(GameType.CREATIVE);
			player.playerInventory.mainInventory.set(2, new ItemStack2(Items.STICK, 5));
			// Hotbar 0 is saved and not loaded, which must create the file.
			client.handleHotbarSnapshots(0, false, true);
			assertTrue(Files.isRegularFile(this.dir.resolve("hotbar.nbt")));

			// Only the file on disk links this client to the first one.
			GameClient restarted = new GameClient(client.session, this.dir.toFile(), null, 0);
			restarted.player = player;
			restarted.playerController = client.playerController;
			// Emptying the slot proves the load below is what puts the stick back.
			player.playerInventory.mainInventory.set(2, ItemStack2.EMPTY);
			restarted.handleHotbarSnapshots(0, true, false);
			assertEquals(Items.STICK, player.playerInventory.mainInventory.get(2).getItem());
			// Hotbar slot i is container slot 36 + i. Only slot 2 carries the 5 sticks, and the
			// rest come as empty stacks. Only the first three packets are checked.
			for (int slot = 0; slot < 3; ++slot) {
				ByteBuf out = server.read();
				BufferedPacket<?> packet = ConnectionState.PLAY.createPacket(PacketFlow.SERVERBOUND, NetUtil.readVarInt(out));
				packet.read(out);
				assertEquals(36 + slot, ((CreativeSlotPacket) packet).getSlot());
				assertEquals(slot == 2 ? 5 : 0, ((CreativeSlotPacket) packet).getStack().getCount());
			}
		}
	}
}
