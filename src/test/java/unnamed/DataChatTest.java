/*
 * Builds chat packets from raw bytes and checks how translation keys, styles and the optional
 * sender come out. The tests also cover indexed placeholders and a format error. JSON round-trips
 * are checked too, and click actions a server may not send are dropped. Flags and translations are
 * global, so each test resets them afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dev.xdark.feder.NetUtil;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

class DataChatTest {

	@AfterEach
	void clearFlags() {
		// Leaving the flag set would make later tests expect a sender.
		ConstantFlags.flags = 0;
		// as they were: the project ships no lang file, so the map starts, and the client leaves it, empty
		LanguageMap.setTranslations(Map.of());
	}

	/**
	 * Writes the JSON, the position byte and, when a sender is given, a presence flag and the id.
	 * The packet must then consume every byte.
	 */
	private static ChatMessagePacket2 receive(String json, int position, UUID sender) {
		ByteBuf buf = Unpooled.buffer();
		NetUtil.writeUtf8(json, buf);
		buf.writeByte(position);
		if (sender != null) {
			buf.writeBoolean(true);
			NetUtil.writeId(sender, buf);
		}
		ChatMessagePacket2 packet = new ChatMessagePacket2();
		packet.read(buf);
		assertEquals(0, buf.readableBytes());
		return packet;
	}

	@Test
	void aStyledTranslatedChatLineIsParsedAndFormatted() {
		LanguageMap.setTranslations(Map.of("chat.type.text", "<%s> %s"));
		ChatMessagePacket2 packet = receive("{\"translate\":\"chat.type.text\",\"bold\":true,"
				+ "\"with\":[{\"text\":\"Steve\",\"color\":\"gold\"},\"hi 100%\"]}", 0, null);
		assertEquals(ChatType.CHAT, packet.getChatPosition());
		assertEquals("<Steve> hi 100%", packet.getComponent().getUnformattedText());
		// Each piece ends in a reset, so the parent's bold is written again before each part. The
		// gold name gets both colour and bold.
		assertEquals("\u00a7l<\u00a7r\u00a76\u00a7lSteve\u00a7r\u00a7l> \u00a7r\u00a7lhi 100%\u00a7r", packet.getComponent().getFormattedText());
		assertNull(packet.getSender());
	}

	@Test
	void theSenderIsReadOnlyWhenTheProtocolCarriesIt() {
		// With this flag the packet reads the sender. With flags 0, receive writes none.
		ConstantFlags.flags = 0x40;
		UUID id = new UUID(1L, 2L);
		ChatMessagePacket2 packet = receive("\"plain\"", 1, id);
		assertEquals(id, packet.getSender());
		// Position 1 is the system position.
		assertTrue(packet.isSystem());
		// the server's side writes it as the client reads it
		ByteBuf buf = Unpooled.buffer();
		packet.write(buf);
		ChatMessagePacket2 again = new ChatMessagePacket2();
		again.read(buf);
		assertEquals(id, again.getSender());
		assertEquals(0, buf.readableBytes());
	}

	@Test
	void indexedPlaceholdersPickTheirArgument() {
		// %2$s takes the second argument, %% is a literal percent, and %d cannot take a string.
		LanguageMap.setTranslations(Map.of("death", "%2$s was slain by %1$s", "pct", "%s%% of %s", "bad", "%d"));
		assertEquals("Alex was slain by Zombie", new TranslatableComponent("death", "Zombie", "Alex").getUnformattedText());
		assertEquals("5% of all", new TranslatableComponent("pct", "5", "all").getUnformattedText());
		assertEquals("Alex was slain by Zombie", Translations.translate("death", "Zombie", "Alex"));
		// A failed format gives this text rather than throwing.
		assertEquals("Format error: %d", Translations.translate("bad", "x"));
		// An unknown key comes back unchanged.
		assertEquals("no.such.key", Translations.translate("no.such.key"));
	}

	@Test
	void clickActionsAServerMayNotSendAreDropped() {
		TextComponent2 text = TextComponentJsonSerializer.fromJson("[{\"text\":\"a\",\"clickEvent\":{\"action\":\"open_file\",\"value\":\"/etc/passwd\"}},"
				+ "{\"text\":\"b\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://example.org\"},"
				+ "\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"tip\",\"italic\":true}}}]");
		// The first part's click action is dropped, while the second's is kept.
		assertNull(text.getStyleData().getClickEvent());
		ComponentStyle second = text.getSiblings().get(0).getStyleData();
		assertEquals("https://example.org", second.getClickEvent().getValue());
		assertEquals("\u00a7otip\u00a7r", second.getHoverEvent().getRawValue().getFormattedText());
		// Writing to JSON and reading back must give the same formatted text.
		assertEquals(text.getFormattedText(), TextComponentJsonSerializer.fromJson(TextComponentJsonSerializer.toJson(text)).getFormattedText());
	}
}
