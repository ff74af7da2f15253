/*
 * Feeds hand-built play packets to a joined client and checks the world's entities after each
 * batch, with onClient making sure the packets have been handled first. The second test needs no
 * window: it logs a client in to a LoopbackPeer, builds a world and a RemotePlayer directly, and
 * calls onUpdate itself to stand in for the world's ticks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.authlib.GameProfile;

/** Entities as the server sends them: a mob and an object spawned, the mob renamed and moved into the next column, the object removed. */
class EntitiesTest {

	@TempDir
	Path dir;

	@Test
	void entitiesAreSpawnedMovedRenamedAndRemoved() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			joined.onClient(() -> {
				// Both columns are loaded because the sheep starts at x 15.5, which is in chunk 0
				// (blocks 0 to 15), and ends at 16.5, which is in chunk 1.
				joined.client.world.loadChunk(0, 0);
				joined.client.world.loadChunk(1, 0);
			});
			// spawn mob: id, uuid, type, position, yaw, pitch, head yaw, velocity, no metadata
			ByteBuf mob = LoopbackPeer.packet(0x03, 20);
			NetUtil.writeId(new UUID(1L, 20L), mob);
			NetUtil.writeVarInt(ClassRegistry.entityClasses.getId(Sheep.class), mob);
			// The final 0xFF is the metadata's end mark, so the mob spawns with none.
			joined.send(mob.writeDouble(15.5D).writeDouble(4.0D).writeDouble(2.5D).writeBytes(new byte[] {64, 0, 64}).writeShort(0).writeShort(0).writeShort(0).writeByte(0xFF));
			// spawn object: id, uuid, type 10 (minecart), position, pitch, yaw, data, velocity
			ByteBuf object = LoopbackPeer.packet(0x00, 21);
			NetUtil.writeId(new UUID(1L, 21L), object);
			joined.send(object.writeByte(10).writeDouble(-2.5D).writeDouble(4.0D).writeDouble(3.5D).writeByte(0).writeByte(0).writeInt(0).writeShort(0).writeShort(0).writeShort(0));
			joined.onClient(() -> {
				Entity2 sheep = joined.client.world.getEntityById(20);
				assertInstanceOf(Sheep.class, sheep);
				// The sheep's y of 4 falls in the chunk's lowest section, so its list is index 0.
				assertTrue(joined.client.world.getChunk(0, 0).getEntityLists()[0].contains(sheep));
				assertInstanceOf(RideableMinecart.class, joined.client.world.getEntityById(21));
			});

			// entity metadata: the custom name (index 2, a string), then the end mark
			ByteBuf metadata = LoopbackPeer.packet(0x3C, 20).writeByte(2).writeByte(3);
			NetUtil.writeUtf8("Dolly", metadata);
			joined.send(metadata.writeByte(0xFF));
			// entity relative move: one block (4096) along x, on the ground
			joined.send(LoopbackPeer.packet(0x26, 20).writeShort(4096).writeShort(0).writeShort(0).writeBoolean(true));
			// destroy entities: the minecart
			joined.send(LoopbackPeer.packet(0x32, 1, 21));
			joined.onClient(() -> {
				assertEquals("Dolly", joined.client.world.getEntityById(20).getCustomNameTag());
				assertNull(joined.client.world.getEntityById(21));
			});
			// the move is eased in over three ticks; then the world files the sheep in the column it stands in
			Entity2 sheep = joined.onClient(() -> joined.client.world.getEntityById(20));
			// await polls through onClient every 20 ms, for up to 30 seconds.
			joined.await(() -> sheep.posX == 16.5D);
			joined.onClient(() -> {
				assertEquals(16.5D, sheep.posX);
				assertTrue(joined.client.world.getChunk(1, 0).getEntityLists()[0].contains(sheep));
				assertFalse(joined.client.world.getChunk(0, 0).getEntityLists()[0].contains(sheep));
			});
		}
	}

	@Test
	void aRemotePlayerEasesToWhereTheServerMovedItAndSwingsItsLegs() throws Exception {
		Bootstrap.bootstrap();
		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
			client.connectToServer("127.0.0.1", server.port);
			// logIn returns once the connection has its profile, or after about five seconds.
			server.logIn(client.getConnection());
			// The world is built here and not joined, so no game loop ticks the player; the two
			// onUpdate calls below are the only ticks.
			ClientWorld world = new ClientWorld(client, new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
			world.loadChunk(0, 0);
			RemotePlayer player = new RemotePlayer(client, world, new GameProfile(new UUID(1L, 22L), "Alex"));
			player.setPosition(0.5D, 4.0D, 0.5D);
			// three blocks along x, eased in over three ticks; each tick the world updates the player
			player.setPositionAndRotationDirect(3.5D, 4.0D, 0.5D, 0.0F, 0.0F, 3, false);
			player.onUpdate();
			player.onUpdate();
			// Three blocks spread over three ticks comes to one block per tick: 0.5, then 1.5,
			// then 2.5. prevPosX holds the position from before the latest update.
			assertEquals(1.5D, player.prevPosX, 1.0E-9D);
			assertEquals(2.5D, player.posX, 1.0E-9D);
			// Moving in onUpdate must also have made the legs start to swing.
			assertTrue(player.limbSwingAmount > 0.0F);
		}
	}
}
