package unnamed;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server's particle packet adds its particles beside the player (the client waits for them). */
class ParticleTest {

	@TempDir
	Path dir;

	@Test
	void theServersParticlesAreAdded() throws Exception {
		InWorld.play(this.dir, List.of(
				"ScriptedActionPacket {\"action\":\"HEART\",\"longDistance\":false,\"duration\":3.5,\"x\":5.0,\"y\":0.5,\"z\":0.5,\"dirX\":0.5,\"dirY\":0.5,\"dirZ\":0.0,\"particleId\":20,\"arguments\":[]}"),
				client -> !client.particleManager.getParticleCount().equals("0"), client -> null);
	}
}
