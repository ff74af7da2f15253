/*
 * Reads and writes a one-byte slot type and then a recipe as its VarInt id in VanillaRecipes, and
 * passes itself to the play handler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class PlaceRecipeResponsePacket implements BufferedPacket {
	private int slotType;
	private Recipe containerType;

	public Recipe getContainerType() {
		return containerType;
	}

	public int getSlotType() {
		return slotType;
	}

	@Override
	public void read(ByteBuf buffer) {
		// The byte is read signed, so values above 127 come back negative.
		slotType = buffer.readByte();
		containerType = VanillaRecipes.getRecipeById(NetUtil.readVarInt(buffer));
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeByte(slotType);
		NetUtil.writeVarInt(VanillaRecipes.getRecipeId(containerType), buffer);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}
}
