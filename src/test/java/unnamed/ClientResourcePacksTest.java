/*
 * Builds a resourcepacks folder with two zips and one folder pack and lists what the repository
 * accepts. The test reads each pack's format and chooses the zip. It then saves the options and
 * rebuilds the settings and repository from the same game directory to see the choice restored.
 * Both repositories are given fresh serializer registries, so only the saved options file links
 * the two starts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The packs of resourcepacks/: a zip and a folder with pack.mcmeta are listed (a zip without it
 * is not), each has its format read without a pack.png (the built-in pack without either), and the one chosen is saved in the
 * options and chosen again on the next start.
 */
class ClientResourcePacksTest {

	@TempDir
	Path dir;

	@Test
	void packsAreListedChosenSavedAndLoadedAgain() throws Exception {
		File gameDir = this.dir.toFile();
		Path packs = Files.createDirectories(this.dir.resolve("resourcepacks"));
		zip(packs.resolve("a.zip"), "pack.mcmeta", "{\"pack\":{\"pack_format\":3,\"description\":\"Zip pack\"}}");
		// This zip holds an asset but no pack.mcmeta, so it must not be listed.
		zip(packs.resolve("c.zip"), "assets/minecraft/lang/en_us.lang", "a=b");
		Files.createDirectories(packs.resolve("b"));
		Files.writeString(packs.resolve("b/pack.mcmeta"), "{\"pack\":{\"pack_format\":3,\"description\":\"Folder pack\"}}");
		// No session is needed, because the test never connects.
		GameClient client = new GameClient(null, gameDir, null, 0);
		GameSettings settings = new GameSettings(client, gameDir);
		PackRepository repository = new PackRepository(client, packs.toFile(), new File(gameDir, "server-resource-packs"), new SectionSerializerRegistry(), settings);

		List<ResourcePack> available = repository.getAvailablePacks();
		// Listing order is fixed here: a.zip, then b, with c.zip left out.
		assertEquals(List.of("a.zip", "b"), available.stream().map(ResourcePack::getPackName).toList());
		assertEquals(3, repository.getSource(available.get(0)).getPackFormat());
		assertEquals(3, repository.getSource(available.get(1)).getPackFormat());
		// The built-in pack has no pack.mcmeta, so its format reads as 0.
		assertEquals(0, repository.getSource(repository.getDefaultPack()).getPackFormat());

		repository.setSelectedPacks(List.of(available.get(0)));
		// The choice reaches a later start only after the options are written.
		settings.saveOptions();
		GameSettings loaded = new GameSettings(client, gameDir);
		PackRepository again = new PackRepository(client, packs.toFile(), new File(gameDir, "server-resource-packs"), new SectionSerializerRegistry(), loaded);
		// The second repository reads its choice from the reloaded settings alone.
		assertEquals(List.of("a.zip"), again.getChosenPacks().stream().map(ResourcePack::getPackName).toList());
	}

	/**
	 * Writes one entry into a new zip. Resources close in reverse order, so the zip stream
	 * finishes its directory before the file stream closes.
	 */
	static void zip(Path file, String name, String content) throws Exception {
		try (OutputStream out = Files.newOutputStream(file); ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(content.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
	}
}
