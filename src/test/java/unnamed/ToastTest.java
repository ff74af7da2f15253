/*
 * Builds an unlock-recipes packet from raw bytes and hands it straight to a fresh play listener,
 * without the network. It then takes frames for one second and checks the last of them for the
 * toast's colour at the top right. Everything from building the packet to keeping the last frame
 * runs inside onClient, whose result is the Frame the assertion reads.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A recipe the server unlocks pops a toast, which slides in at the top right of the frame. */
class ToastTest {

	@TempDir
	Path dir;

	@Test
	void aRecipeUnlockPopsAToast() throws Exception {
		try (JoinedClient joined = new JoinedClient(JoinedClient.plainColours(this.dir))) {
			JoinedClient.Frame frame = joined.onClient(() -> {
				ByteBuf buf = Unpooled.buffer();
				// Bytes in the order packet.read takes them: the ADD action's ordinal, two false
				// flags, then 1 and 0.
				NetUtil.writeVarInt(EntryListAction.ADD.ordinal(), buf);
				buf.writeBoolean(false).writeBoolean(false);
				NetUtil.writeVarInt(1, buf);
				NetUtil.writeVarInt(0, buf);
				UnlockRecipesPacket packet = new UnlockRecipesPacket();
				packet.read(buf);
				new ClientPlayListener(joined.client, joined.client.getConnection()).visit(packet);
				long end = System.currentTimeMillis() + 1000L; // the toast slides in over 600 ms from its first frame
				// Taken once before the loop, so last holds a frame even if the deadline has
				// already passed.
				JoinedClient.Frame last = joined.frame();
				while (System.currentTimeMillis() < end) {
					last = joined.frame();
				}
				return last;
			});
			int width = frame.guiWidth();
			// the toast's blue as the item lighting the toasts are drawn under shades it (ambient 0.4)
			assertTrue(frame.has(0x13204D, width - 160, 0, width, 32), "the toast");
		}
	}
}
