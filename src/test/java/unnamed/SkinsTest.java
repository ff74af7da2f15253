/*
 * Checks how players get skin textures in a joined client. Players without skin data get a default
 * skin chosen from their id. A skin whose hash is already stored under skins/ is loaded from that
 * file. The load happens even though the skin's address cannot be reached. The test's resource
 * pack provides the default skin art.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Skins: a player with no skin of its own wears the default one its id picks, and a skin already in
 * the cache (skins/ and the hash's first two characters) is taken from there, with no download.
 */
class SkinsTest {

	@TempDir
	Path dir;

	@Test
	void playersWearTheDefaultSkinsAndCachedSkinsLoadFromTheCache() throws Exception {
		// The cached file lives at skins/ab/abcdef: the hash abcdef under a folder named by its
		// first two characters.
		Path cached = Files.createDirectories(this.dir.resolve("skins/ab")).resolve("abcdef");
		ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", cached.toFile());
		// the default skin's art, which a skin shows until its own image is read
		Path pack = Files.createDirectories(this.dir.resolve("resourcepacks/art/assets/minecraft/textures/entity"));
		Files.writeString(this.dir.resolve("resourcepacks/art/pack.mcmeta"), "{\"pack\":{\"pack_format\":3,\"description\":\"art\"}}");
		ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", pack.resolve("steve.png").toFile());
		// Selects the art pack for the joined client.
		Files.writeString(this.dir.resolve("options.txt"), "resourcePacks:art\n");
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			joined.onClient(() -> {
				// the players' skins by the lowest bit of their id's hash: even wears steve, odd alex
				UUID steve = new UUID(0L, 2L);
				UUID alex = new UUID(0L, 3L);
				assertEquals(new NamespacedId("textures/entity/steve.png"), new PlayerTextureHolder(new GameProfile(steve, "Steve")).getSkinTexture());
				assertEquals(new NamespacedId("textures/entity/alex.png"), new PlayerTextureHolder(new GameProfile(alex, "Alex")).getSkinTexture());
				// The joined player has no skin data, so it gets whatever default its own id
				// picks.
				assertEquals(DefaultSkins.getSkinTexture(joined.client.player.getUniqueID()), joined.client.player.getSkinTexture());

				// the server at the skin's address is not reachable: only the cache can give it
				List<NamespacedId> loaded = new ArrayList<>();
				// Port 1 on the loopback address has nothing listening, so a download cannot
				// succeed.
				MinecraftProfileTexture texture = new MinecraftProfileTexture("http://127.0.0.1:1/textures/abcdef");
				NamespacedId location = joined.client.getSkinManager().loadTextureWithCallback(texture, MinecraftProfileTexture.Type.SKIN,
						(type, id, skin) -> loaded.add(id));
				// The returned location is skins/ followed by the hash.
				assertEquals(new NamespacedId("skins/abcdef"), location);
				// The callback has already run, once, by the time the call returns.
				assertEquals(List.of(location), loaded);
				// The texture registered at that location is a SkinDownloader.
				assertInstanceOf(SkinDownloader.class, joined.client.getTextureManager().getTexture(location));
			});
		}
	}
}
