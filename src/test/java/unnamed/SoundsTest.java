/*
 * Installs a sounds pack with two sound events, listens on the client's sound handler, and sends
 * the two server sound packets. One packet names the event by its registry number and the other by
 * its name. On the client thread, it checks that both sounds resolved to the pack's ogg files. It
 * also checks that they were placed by the packets' fixed-point positions and are still playing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server's sounds, by id and by name, resolved through the sound definitions of a chosen pack
 * and handed to the sound device as playing sources at their places.
 */
class SoundsTest {

	@TempDir
	Path dir;

	@Test
	void serverSoundsByIdAndByNamePlayOnTheDevice() throws Exception {
		Path pack = Files.createDirectories(this.dir.resolve("resourcepacks/sounds/assets/minecraft"));
		// Two levels up from assets/minecraft is the pack's root, resourcepacks/sounds.
		Files.writeString(pack.resolve("../../pack.mcmeta"), "{\"pack\":{\"pack_format\":3,\"description\":\"sounds\"}}");
		// The click event plays random/click; custom.bell plays custom/bell and is marked as
		// streamed.
		Files.writeString(pack.resolve("sounds.json"), "{\"ui.button.click\":{\"sounds\":[\"random/click\"]},"
				+ "\"custom.bell\":{\"sounds\":[{\"name\":\"custom/bell\",\"stream\":true}]}}");
		Files.writeString(this.dir.resolve("options.txt"), "resourcePacks:sounds\n");
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			List<SoundInstance> played = new ArrayList<>();
			// Only played sounds are recorded, in the order they start.
			joined.onClient(() -> joined.client.getSoundHandler().addListener(new SoundEventListener() {
				public void onSoundResolved(SoundInstance instance, SoundPool pool) {
				}

				public void onSoundPlayed(SoundInstance instance) {
					played.add(instance);
				}
			}));
			// sound effect: the event's number, category 0 (master), position in eighths of a block, volume, pitch
			ByteBuf byId = LoopbackPeer.packet(0x49, SoundEvent2.REGISTRY.getId(SoundEvents.UI_BUTTON_CLICK), 0);
			// For example, 24, 32 and -16 eighths give a position of 3, 4 and -2 blocks.
			joined.send(byId.writeInt(8 * 3).writeInt(8 * 4).writeInt(-8 * 2).writeFloat(1.0F).writeFloat(1.0F));
			// named sound effect: the same with the name
			ByteBuf byName = LoopbackPeer.packet(0x19, "minecraft:custom.bell", 0);
			// 40, 32 and 8 eighths give 5, 4 and 1 block, at half volume.
			joined.send(byName.writeInt(8 * 5).writeInt(8 * 4).writeInt(8).writeFloat(0.5F).writeFloat(1.0F));
			joined.onClient(() -> {
				assertEquals(2, played.size());
				// A sound name maps to sounds/<name>.ogg.
				assertEquals(new NamespacedId("sounds/random/click.ogg"), played.get(0).getSound().getOggLocation());
				assertEquals(3.0F, played.get(0).getX());
				assertEquals(-2.0F, played.get(0).getZ());
				assertEquals(new NamespacedId("sounds/custom/bell.ogg"), played.get(1).getSound().getOggLocation());
				assertTrue(played.get(1).getSound().isStreaming());
				assertEquals(5.0F, played.get(1).getX());
				for (SoundInstance sound : played) {
					// Each recorded instance must still be playing on the device.
					assertTrue(joined.client.getSoundHandler().isSoundPlaying(sound));
				}
			});
		}
	}
}
