/*
 * Round-trips the server list through servers.dat in the game folder: one ServerList saves and a
 * second one, built over the same client, reads the file in its constructor. A second test shows
 * that a cut-short file gives an empty list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataServersTest {

	@TempDir
	Path dir;

	@Test
	void addedServersAreSavedAndReadBackInOrder() {
		GameClient client = new GameClient(null, this.dir.toFile(), null, 0);
		ServerList servers = new ServerList(client);
		servers.add(new PingResponse("127.0.0.1:25565"));
		servers.add(new PingResponse("play.example.org"));
		servers.save();

		// A fresh list has only the file to go on, so its size and order come from what save()
		// wrote.
		ServerList again = new ServerList(client);
		assertEquals(2, again.size());
		assertEquals("127.0.0.1:25565", again.get(0).address);
		assertEquals("play.example.org", again.get(1).address);
	}

	@Test
	void aTruncatedFileGivesAnEmptyListInsteadOfFailing() throws Exception {
		// a compound that opens a list of servers and then stops
		Files.write(this.dir.resolve("servers.dat"), new byte[] { 10, 0, 0, 9, 0, 7, 's', 'e', 'r', 'v', 'e', 'r', 's', 10, 0, 0, 0, 2 });
		// The constructor reads servers.dat; the cut-off data leaves the list empty rather than
		// throwing.
		ServerList servers = new ServerList(new GameClient(null, this.dir.toFile(), null, 0));
		assertEquals(0, servers.size());
	}
}
