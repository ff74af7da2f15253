/*
 * Sets up a stone block and a sound listener on the client, then sends raw play packets for time,
 * weather, the world border, a level effect and an explosion through the joined client. Back on
 * the client, it checks that each of them reached the world. The stone sits at the explosion's
 * centre, so its turning to air shows that the explosion's block list was applied.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The world's state as the server sends it: time, rain and thunder, the world border, a level effect, an explosion. */
class WorldStateTest {

	@TempDir
	Path dir;

	@Test
	void timeWeatherBorderEffectsAndExplosionsReachTheWorld() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			List<NamespacedId> sounds = new ArrayList<>();
			joined.onClient(() -> {
				joined.client.world.loadChunk(0, 0);
				joined.client.world.setBlockState(2, 3, 2, Blocks.STONE.getDefaultState(), 3);
				// Records the location of every resolved sound, so the assertion can check exactly
				// which sounds the packets set off.
				joined.client.getSoundHandler().addListener(new SoundEventListener() {
					public void onSoundResolved(SoundInstance instance, SoundPool pool) {
						sounds.add(instance.getLocation());
					}

					public void onSoundPlayed(SoundInstance instance) {
					}
				});
			});
			// time update: world age, then time of day
			joined.send(LoopbackPeer.packet(0x47).writeLong(24_000L).writeLong(13_000L));
			// change game state: 7 rain level, 8 thunder level
			joined.send(LoopbackPeer.packet(0x1E).writeByte(7).writeFloat(0.5F));
			joined.send(LoopbackPeer.packet(0x1E).writeByte(8).writeFloat(0.25F));
			// world border, initialize: center, old and new diameter, lerp time, portal limit, the two warnings
			joined.send(LoopbackPeer.packet(0x38, 3).writeDouble(100.0D).writeDouble(-50.0D).writeDouble(60.0D).writeDouble(60.0D)
					.writeBytes(new byte[] {0, 0x64, 5, 5}));
			// effect 1000 (a dispenser's click) at 2, 3, 2: the event, the position packed in a long, its data, not global
			joined.send(LoopbackPeer.packet(0x21).writeInt(1000).writeLong(2L << 38 | 3L << 26 | 2L).writeInt(0).writeBoolean(false));
			// explosion at 2, 3, 2 of radius 3, with the block at its center, and the push it gives the player
			joined.send(LoopbackPeer.packet(0x1C).writeFloat(2.0F).writeFloat(3.0F).writeFloat(2.0F).writeFloat(3.0F)
					.writeInt(1).writeBytes(new byte[] {0, 0, 0}).writeFloat(1.5F).writeFloat(0.0F).writeFloat(0.0F));

			joined.onClient(() -> {
				ClientWorld world = joined.client.world;
				// both clocks went on by the ticks since
				assertEquals(11_000L, world.getTotalWorldTime() - world.getWorldTime());
				// An upper bound: the age can have grown by fewer than 200 ticks since the packet.
				assertTrue(world.getTotalWorldTime() < 24_200L, "world age " + world.getTotalWorldTime());
				assertEquals(0.5F, world.getRainStrength(1.0F));
				// Thunder is read as its level times the rain level: 0.25 times 0.5 is 0.125.
				assertEquals(0.25F * 0.5F, world.getThunderStrength(1.0F));
				assertEquals(100.0D, world.getWorldBorder().getCenterX());
				assertEquals(-50.0D, world.getWorldBorder().getCenterZ());
				assertEquals(60.0D, world.getWorldBorder().getSize());
				assertEquals(List.of(SoundEvents.BLOCK_DISPENSER_DISPENSE.getId()), sounds);
				assertSame(ChunkColumn.AIR_STATE, world.getBlockState(2, 3, 2));
				assertTrue(joined.client.player.motionX.get() > 0.0D, "pushed along x: " + joined.client.player.motionX.get());
			});
		}
	}
}
