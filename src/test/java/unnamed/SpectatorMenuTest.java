/*
 * Connects a client to a loopback server, adds one other player to the connection's player list,
 * and feeds a spectator HUD wheel and middle-click events. Then it decodes the packet the server
 * received. The order of the events matters, because each one acts on the page or item the
 * previous one reached.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.mojang.authlib.GameProfile;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The spectator menu driven by the mouse wheel and the pick key: the wheel opens it and moves to
 * the teleport item, the pick key opens the players page, and on a player it asks the server to
 * teleport there.
 */
class SpectatorMenuTest {

	@TempDir
	Path dir;

	@Test
	void theWheelAndPickKeyTeleportToAPlayer() throws Exception {
		Bootstrap.bootstrap();
		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
			client.connectToServer("127.0.0.1", server.port);
			NetworkConnection connection = client.getConnection();
			// The server side completes the login on the client's own connection.
			server.logIn(connection);

			UUID other = UUID.randomUUID();
			// This entry is the only player, so the players page has exactly one item.
			connection.playerInfoMap.put(other, new PlayerTextureHolder(new GameProfile(other, "Other")));
			SpectatorHud hud = new SpectatorHud(client);
			hud.onMouseScroll(1); // opens the menu
			hud.onMouseScroll(1); // the teleport item
			hud.onMiddleClick(); // the players page
			hud.onMouseScroll(1); // the one player
			hud.onMiddleClick();
			// The bytes of the next packet the client sent.
			ByteBuf out = server.read();
			// A VarInt packet id comes first, which must map to the serverbound spectate packet.
			assertInstanceOf(SpectatePacket.class, ConnectionState.PLAY.createPacket(PacketFlow.SERVERBOUND, NetUtil.readVarInt(out)));
			// The packet body is the target player's id.
			assertEquals(other, NetUtil.readId(out));
		}
	}
}
