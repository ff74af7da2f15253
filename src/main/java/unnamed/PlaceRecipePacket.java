/*
 * Carries a slot, a recipe and a flag, written and read in that order: the slot as one byte, the
 * recipe as its VarInt id from VanillaRecipes and the flag as a boolean; visit hands the packet to
 * the handler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class PlaceRecipePacket implements BufferedPacket {
	private int slot;
	private Recipe item;
	private boolean present;

    public PlaceRecipePacket()
    {
    }

    public PlaceRecipePacket(int slot, Recipe item, boolean present)
    {
        this.slot = slot;
        this.item = item;
        this.present = present;
    }

	@Override
	public void read(ByteBuf buf) {
		// readByte is signed, so slots above 127 written by write come back negative.
		slot = buf.readByte();
		item = VanillaRecipes.getRecipeById(NetUtil.readVarInt(buf));
		present = buf.readBoolean();
	}

	@Override
	public void write(ByteBuf buf)
    {
		buf.writeByte(slot);
		NetUtil.writeVarInt(VanillaRecipes.getRecipeId(item), buf);
		buf.writeBoolean(present);
	}

    @Override
    public void visit(GamePacketHandler visitor)
    {
        visitor.visit(this);
    }

	public int getSlot() {
		return slot;
	}

	public Recipe getItem() {
		return item;
	}

	public boolean isPresent() {
		return present;
	}
}
