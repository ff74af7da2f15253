/*
 * Builds a client and player by hand on a loopback connection and opens the statistics screen.
 * Opening the screen makes the client send a statistics request, which the server side reads back.
 * A statistics reply decoded from hand-written bytes is then handed straight to a play listener.
 * The test checks that the stored value and the screen's items tab follow from it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The statistics screen asks the server for the statistics when it opens, and builds its lists
 * from the reply: an item crafted once makes the items tab usable.
 */
class StatisticsTest {

	@TempDir
	Path dir;

	@Test
	void theScreenRequestsTheStatisticsAndFillsFromTheReply() throws Exception {
		// Registries must be bootstrapped before Items and StatList are used.
		Bootstrap.bootstrap();
		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
			client.connectToServer("127.0.0.1", server.port);
			NetworkConnection connection = client.getConnection();
			server.logIn(connection);

			ClientWorld world = new ClientWorld(client, new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
			client.player = new ClientPlayer(client, world, connection, new StatTracker(), new RecipeBook());
			client.fontRenderer = new FontRenderer(new NamespacedId("textures/font/ascii.png"), null, false);
			StatsScreen screen = new StatsScreen(null, client.player.getInventory());
			// Set directly rather than through displayGuiScreen; the request goes out in the next
			// call.
			client.currentScreen = screen;
			LanguageHelper.setLanguage(new PatternHolder()); // no translations: keys show as they are
			// Laying out the screen at 400 by 300 is what sends the request read below.
			screen.setWorldAndResolution(client, 400, 300);
			ByteBuf out = server.read();
			// The VarInt id picks the packet type, whose read then decodes the rest of the body.
			BufferedPacket<?> request = ConnectionState.PLAY.createPacket(PacketFlow.SERVERBOUND, NetUtil.readVarInt(out));
			request.read(out);
			assertEquals(ClientActionType.REQUEST_STATS, ((ClientActionPacket) request).getAction());

			// One entry: the statistic's name and a value of 4.
			ByteBuf buf = Unpooled.buffer();
			NetUtil.writeVarInt(1, buf);
			NetUtil.writeUtf8("stat.craftItem.minecraft.stick", buf);
			NetUtil.writeVarInt(4, buf);
			StatisticsPacket reply = new StatisticsPacket();
			reply.read(buf);
			new ClientPlayListener(client, connection).visit(reply);
			assertEquals(4, client.player.getInventory().getValue(StatList.craftedStat(Items.STICK)));
			// Button 3 is the items tab, enabled once it has a row, here the stick crafted 4
			// times.
			assertTrue(screen.buttonList.get(3).enabled, "the items tab has a row");
		} finally {
			// The language is global, so it is cleared even when an assertion fails.
			LanguageHelper.setLanguage(null);
		}
	}
}
