/*
 * Decodes and encodes a chat packet: a text component, a one-byte chat position and, only when bit
 * 0x40 of ConstantFlags.flags is set, a presence boolean followed by a sender UUID. read and write
 * keep the same field order, so a written packet reads back unchanged. handle passes the decoded
 * packet to the handler's visit.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ChatMessagePacket2 implements BufferedPacket, UuidHolder {
	private TextComponent2 component;
	private ChatType chatPosition;
	private UUID sender;

	@Override
	public void read(ByteBuf buffer) {
		component = PacketBuffer.readResourceLocation(buffer);
		chatPosition = ChatType.fromId(buffer.readByte());
		readSender(buffer, new CallbackInfo("read", false));
	}

	@Override
	public void write(ByteBuf buffer) {
		PacketBuffer.writeResourceLocation(component, buffer);
		buffer.writeByte(chatPosition.getId());
		if ((ConstantFlags.flags & 0x40) != 0) {
			buffer.writeBoolean(sender != null);
			if (sender != null)
				NetUtil.writeId(sender, buffer);
		}
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public TextComponent2 getComponent() {
		return component;
	}

	/**
	 * Both SYSTEM and GAME_INFO count as system messages, and every other position does not.
	 */
	public boolean isSystem() {
		return chatPosition == ChatType.SYSTEM || chatPosition == ChatType.GAME_INFO;
	}

	public ChatType getChatPosition() {
		return chatPosition;
	}

	private void readSender(ByteBuf buffer, CallbackInfo info) {
		if ((ConstantFlags.flags & 0x40) != 0 && buffer.readBoolean())
			sender = NetUtil.readId(buffer);
	}

	@Override
	public UUID getSender() {
		return sender;
	}

}
