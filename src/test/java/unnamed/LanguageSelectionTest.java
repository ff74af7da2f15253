/*
 * Builds a resource pack in the folder that declares de_de and translates three keys, selects it,
 * and reloads resources through a LanguageManager set to de_de. It then checks the language list,
 * a translated GUI string and two block names. The language statics are reset in finally so later
 * tests start without German.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LanguageSelectionTest {

	@TempDir
	Path dir;

	@Test
	void aLanguageAPackDeclaresIsListedWithItsNameAndTranslatesBlockNames() throws Exception {
		Path pack = Files.createDirectories(this.dir.resolve("resourcepacks/german/assets/minecraft/lang"));
		// gui.done checks the translation map; the two tile keys check block names, one taken from
		// the registry name and one set by the block itself.
		Files.writeString(pack.resolve("de_de.lang"), "gui.done=Fertig\ntile.stone.name=Stein\ntile.daylightDetector.name=Sensor\n");
		// The language section in pack.mcmeta is what adds de_de to the list, with its name and
		// region.
		Files.writeString(this.dir.resolve("resourcepacks/german/pack.mcmeta"), "{\"pack\": {\"pack_format\": 3, \"description\": \"German\"},"
				+ " \"language\": {\"de_de\": {\"name\": \"Deutsch\", \"region\": \"Deutschland\"}}}");
		Bootstrap.bootstrap();
		File gameDir = this.dir.toFile();
		GameClient client = new GameClient(null, gameDir, null, 0);
		GameSettings settings = new GameSettings(client, gameDir);
		// The pack has to be in the settings' selection for getSelectedPacks() to include it.
		settings.resourcePacks.add("german");
		SectionSerializerRegistry serializer = new SectionSerializerRegistry();
		PackRepository packs = new PackRepository(client, new File(gameDir, "resourcepacks"), new File(gameDir, "server-resource-packs"), serializer, settings);
		MultiResourceManager resources = new MultiResourceManager(serializer);
		LanguageManager languages = new LanguageManager(packs, serializer, "de_de");
		try {
			// The listener is added before the reload, so the reload loads the de_de translations.
			resources.addReloadListener(languages);
			resources.reloadResources(packs.getSelectedPacks());
			// The pack's language shows up next to the built-in English (US).
			assertEquals("[Deutsch (Deutschland), English (US)]", languages.getLanguages().toString());
			assertEquals("Fertig", LanguageMap.getInstance().translate("gui.done"));
			// a block is named by its registry name unless it set its own key
			assertEquals("Stein", Blocks.STONE.getLocalizedName());
			assertEquals("Sensor", Blocks.DAYLIGHT_DETECTOR.getLocalizedName());
		} finally {
			// LanguageMap and LanguageHelper are global, so they are reset here even when an
			// assertion fails.
			LanguageMap.setTranslations(Map.of());
			LanguageHelper.setLanguage(null);
		}
	}
}
