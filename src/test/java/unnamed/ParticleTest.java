package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server's particle packet adds its particles beside the player (the client waits for them); none is made far off. */
class ParticleTest {

	@TempDir
	Path dir;

	@Test
	void theServersParticlesAreAdded() throws Exception {
		try (JoinedClient joined = new JoinedClient(JoinedClient.plainColours(this.dir))) {
			// particle: the type, not long distance, at 3.5, 5, 0.5, spread 0.5 each way, speed 0, 20 of them
			joined.send(LoopbackPeer.packet(0x22).writeInt(EnumParticleTypes.HEART.getId()).writeBoolean(false).writeFloat(3.5F).writeFloat(5.0F).writeFloat(0.5F)
					.writeFloat(0.5F).writeFloat(0.5F).writeFloat(0.5F).writeFloat(0.0F).writeInt(20));
			joined.await(() -> !joined.client.particleManager.getParticleCount().equals("0"));
			// one out of range is not made
			assertNull(joined.onClient(() -> joined.client.renderGlobal.spawnParticle(EnumParticleTypes.HEART, false, 500.5D, 5.0D, 0.5D, 0.0D, 0.0D, 0.0D)));
		}
	}
}
