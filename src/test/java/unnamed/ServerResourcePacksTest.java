/*
 * Serves a small zip over a local HTTP server and drives a PackRepository's download of it. Each
 * test gets a fresh server and repository from serve() and has the server stopped by stop(). With
 * the zip's own SHA-1, the downloaded pack becomes the only selected pack and is named by the
 * hash. With a mismatching hash, the future fails and nothing is selected.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.util.concurrent.ListenableFuture;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server's pack fetched over HTTP: with its hash it goes on top of the chosen packs; with a
 * wrong hash the download fails, so the server hears FAILED_DOWNLOAD.
 */
class ServerResourcePacksTest {

	@TempDir
	Path dir;
	HttpServer http;
	String url;
	byte[] zip;
	PackRepository repository;

	@BeforeEach
	void serve() throws Exception {
		Path file = this.dir.resolve("served.zip");
		// The zip helper is shared with ClientResourcePacksTest; the zip holds only a pack.mcmeta.
		ClientResourcePacksTest.zip(file, "pack.mcmeta", "{\"pack\":{\"pack_format\":3,\"description\":\"Server pack\"}}");
		this.zip = Files.readAllBytes(file);
		// Port 0 lets the system pick a free port, which is read back for the URL.
		this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		this.http.createContext("/pack.zip", exchange -> {
			// The length header is the exact size of the zip, so the body is sent in full in one
			// write.
			exchange.sendResponseHeaders(200, this.zip.length);
			exchange.getResponseBody().write(this.zip);
			exchange.close();
		});
		this.http.start();
		this.url = "http://127.0.0.1:" + this.http.getAddress().getPort() + "/pack.zip";
		File gameDir = this.dir.toFile();
		// The client's main thread is another one, so the progress screen waits in its queue.
		GameClient[] client = new GameClient[1];
		// The thread is joined before use, so client[0] is set by the time the repository is
		// built.
		Thread main = new Thread(() -> client[0] = new GameClient(null, gameDir, null, 0));
		main.start();
		main.join();
		this.repository = new PackRepository(client[0], new File(gameDir, "resourcepacks"), new File(gameDir, "server-resource-packs"), new SectionSerializerRegistry(), new GameSettings(client[0], gameDir));
	}

	@AfterEach
	void stop() {
		this.http.stop(0);
	}

	@Test
	void aPackWithItsHashIsDownloadedAndApplied() throws Exception {
		// HexFormat.of() gives lowercase hex of the 20-byte digest, which is 40 characters.
		String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(this.zip));
		this.repository.downloadResourcePack(this.url, hash).get(10, TimeUnit.SECONDS);
		List<ResourcePack> packs = this.repository.getSelectedPacks();
		// The single selected pack is named by the hash, not by the pack's description.
		assertEquals(List.of(hash), packs.stream().map(ResourcePack::getPackName).toList());
	}

	@Test
	void aWrongHashFailsTheDownload() {
		// Forty characters, the length of a SHA-1 hex string, so the hash differs only in its
		// value.
		ListenableFuture<Object> future = this.repository.downloadResourcePack(this.url, "0".repeat(40));
		assertThrows(ExecutionException.class, () -> future.get(10, TimeUnit.SECONDS));
		// The failed download leaves the selection empty.
		assertEquals(List.of(), this.repository.getSelectedPacks());
	}
}
