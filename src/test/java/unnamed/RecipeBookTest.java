/*
 * Builds a client, world and player by hand without running the game loop, then hands an
 * unlock-recipes packet straight to a play listener. The packet is decoded from hand-written
 * bytes. The test finds the bread recipe list in the food category and checks that it has
 * candidates after the unlock. It then opens the recipe book over a workbench's crafting grid and
 * checks that the list counts as relevant.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A recipe unlocked by the server shows in the recipe book: after the unlock packet its list in
 * the food tab has it as a candidate, and opening the book over a crafting table matches it,
 * although the first tab is the one selected.
 */
class RecipeBookTest {

	@TempDir
	Path dir;

	@Test
	void anUnlockedFoodRecipeIsListedInItsTab() throws Exception {
		// Registries must be bootstrapped before RecipeLookup and Items are read.
		Bootstrap.bootstrap();
		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
			// logIn returns the client's connection, which the player and the listener below both
			// use.
			NetworkConnection connection = server.logIn(client);

			ClientWorld world = new ClientWorld(client, new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
			client.player = new ClientPlayer(client, world, connection, new StatTracker(), new RecipeBook());
			client.fontRenderer = new FontRenderer(new NamespacedId("textures/font/ascii.png"), null, false);
			// Keeps the last food list whose first entry crafts bread; if none matches, bread
			// stays null and the id lookup below throws.
			RecipeList bread = null;
			for (RecipeList list : RecipeLookup.recipesByCategory.get(CreativeTabs.FOOD)) {
				if (list.getEntries().get(0).getCraftingResult().getItem() == Items.BREAD) {
					bread = list;
				}
			}
			// Laid out as the packet's read expects: the INIT action, two booleans (true, false),
			// a count of 1 with the one recipe id, then a second count of 0.
			ByteBuf buf = Unpooled.buffer();
			NetUtil.writeEnum(EntryListAction.INIT, buf);
			buf.writeBoolean(true).writeBoolean(false);
			NetUtil.writeVarInt(1, buf);
			NetUtil.writeVarInt(VanillaRecipes.getRecipeId(bread.getEntries().get(0)), buf);
			NetUtil.writeVarInt(0, buf);
			UnlockRecipesPacket packet = new UnlockRecipesPacket();
			packet.read(buf);
			// The listener is called directly on this thread, with no network round trip.
			new ClientPlayListener(client, connection).visit(packet);
			assertTrue(bread.hasCandidates());

			ContainerWorkbench table = new ContainerWorkbench(client.player.playerInventory, world, new BlockPos2(0, 0, 0));
			// Opened at 400 by 300 over the workbench's crafting matrix, with false as the fourth
			// argument.
			new RecipeBookGui().open(400, 300, client, false, table.craftMatrix);
			assertTrue(bread.hasRelevant());
		}
	}
}
