/*
 * Decodes map updates: id, scale, tracking flag, a list of icons and an optional rectangular color
 * patch. applyTo then copies the icons and the patch into a MapState's 128×128 grid. A width of 0
 * means there is no patch.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

public class MapDataPacket implements BufferedPacket {
	private int mapId;
	private byte scale;
	private boolean trackingPosition;
	private MapDecoration[] icons;
	private int startX;
	private int startZ;
	private int width;
	private int height;
	private byte[] colors;

	@Override
	public void read(ByteBuf buf) {
		this.mapId = NetUtil.readVarInt(buf);
		this.scale = buf.readByte();
		this.trackingPosition = buf.readBoolean();
		this.icons = new MapDecoration[NetUtil.readVarInt(buf)];
		for (int i = 0; i < this.icons.length; ++i) {
			// readByte sign-extends, but both nibbles are masked afterwards. Example: 0x25 gives
			// type id 2 and a low nibble of 5.
			short packed = buf.readByte();
			this.icons[i] = new MapDecoration(MapDecorationType.byId((byte) ((packed >> 4) & 15)), buf.readByte(), buf.readByte(), (byte) (packed & 15));
		}
		this.width = buf.readUnsignedByte();
		if (this.width > 0) {
			this.height = buf.readUnsignedByte();
			this.startX = buf.readUnsignedByte();
			this.startZ = buf.readUnsignedByte();
			this.colors = NetUtil.readArray(buf);
			// This check keeps applyTo inside the grid. Example: startX 120 with width 8 reaches
			// 128 and passes, but width 9 throws.
			if (this.startX + this.width > 128 || this.startZ + this.height > 128
					|| this.colors.length < this.width * this.height) {
				throw new DecoderException("Map data out of bounds");
			}
		}
	}

	@Override
	public void write(ByteBuf buf) {
		NetUtil.writeVarInt(this.mapId, buf);
		buf.writeByte(this.scale);
		buf.writeBoolean(this.trackingPosition);
		NetUtil.writeVarInt(this.icons.length, buf);
		for (MapDecoration icon : this.icons) {
			buf.writeByte((((icon.getId()) & 15) << 4 | ((icon.getBlockLight()) & 15)));
			buf.writeByte(icon.getLight());
			buf.writeByte(icon.getSkyLight());
		}
		buf.writeByte(this.width);
		// The other patch fields go on the wire only when width is positive, mirroring read.
		if (this.width > 0) {
			buf.writeByte(this.height);
			buf.writeByte(this.startX);
			buf.writeByte(this.startZ);
			NetUtil.writeArray(this.colors, buf);
		}
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
    }

	public int getMapId() {
		return this.mapId;
	}

	public void applyTo(MapState mapState) {
		mapState.scale = this.scale;
		mapState.trackingPosition = this.trackingPosition;
		// Markers are rebuilt on every apply and keyed "icon-0", "icon-1" and so on by list
		// position.
		mapState.markers.clear();
		for (int i = 0; i < this.icons.length; ++i) {
			MapDecoration icon = this.icons[i];
			mapState.markers.put("icon-" + i, icon);
		}
		// copy the updated rectangle into the 128x128 color grid
		for(int i = 0; i < this.width; ++i) {
			for(int j = 0; j < this.height; ++j) {
				// Both arrays are row-major. Example: startX 2, startZ 3, i 1, j 0 writes grid
				// index 387 from patch index 1.
				mapState.colors[this.startX + i + (this.startZ + j) * 128] = this.colors[i + j * this.width];
			}
		}
	}
}
