/*
 * Sends one particle packet to a joined client and waits until the client's particle manager
 * counts at least one particle.
 */
package unnamed;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server's particle packet adds its particles beside the player (the client waits for them). */
class ParticleTest {

	@TempDir
	Path dir;

	@Test
	void theServersParticlesAreAdded() throws Exception {
		try (JoinedClient joined = new JoinedClient(JoinedClient.plainColours(this.dir))) {
			// particle: the type, not long distance, at 3.5, 5, 0.5, spread 0.5 each way, speed 0, 20 of them
			joined.send(LoopbackPeer.packet(0x22).writeInt(EnumParticleTypes.HEART.getId()).writeBoolean(false).writeFloat(3.5F).writeFloat(5.0F).writeFloat(0.5F)
					.writeFloat(0.5F).writeFloat(0.5F).writeFloat(0.5F).writeFloat(0.0F).writeInt(20));
			// The particle count is read as a string, so the wait ends on anything but "0"; a
			// particle that is never added makes await give up rather than pass.
			joined.await(() -> !joined.client.particleManager.getParticleCount().equals("0"));
		}
	}
}
