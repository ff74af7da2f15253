/*
 * Encodes and decodes an explosion, then hands it to a PlayPacketHandler through visit. The center
 * and radius are sent as floats, then an int count of affected blocks, each sent as byte offsets,
 * then a player motion vector.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class ExplosionPacket implements BufferedPacket {
	private double x;
	private double y;
	private double z;
	private float radius;
	private List<BlockVector> affectedBlocks;
	private float playerMotionX;
	private float playerMotionY;
	private float playerMotionZ;

	@Override
	public void read(ByteBuf buf) {
		// Coordinates travel as 32-bit floats, so a double center loses precision on write, and
		// read widens the float back to double.
		this.x = buf.readFloat();
		this.y = buf.readFloat();
		this.z = buf.readFloat();
		this.radius = buf.readFloat();
		int amount = buf.readInt();
		this.affectedBlocks = new ObjectArrayList<>(amount);
		// Casting truncates toward zero: a center of -2.7 gives -2 and 10.7 gives 10. read and
		// write use the same truncation.
		int xx = (int) this.x;
		int yy = (int) this.y;
		int zz = (int) this.z;
		// block positions are sent as byte offsets from the explosion center
		for (int i = 0; i < amount; i++) {
			// Example: a center of 10.7 gives xx = 10. A block at x = 5 was written as -5 (byte
			// 0xFB), which readByte sign-extends back to -5, and -5 + 10 gives 5.
			int offX = buf.readByte() + xx;
			int offY = buf.readByte() + yy;
			int offZ = buf.readByte() + zz;
			this.affectedBlocks.add(new BlockVector(offX, offY, offZ));
		}
		this.playerMotionX = buf.readFloat();
		this.playerMotionY = buf.readFloat();
		this.playerMotionZ = buf.readFloat();
	}

	@Override
	public void write(ByteBuf buf)
    {
		buf.writeFloat((float) this.x);
		buf.writeFloat((float) this.y);
		buf.writeFloat((float) this.z);
		buf.writeFloat(this.radius);
		buf.writeInt(this.affectedBlocks.size());
		int xx = (int) this.x;
		int yy = (int) this.y;
		int zz = (int) this.z;
		List<BlockVector> blocks = this.affectedBlocks;
		for (int i = 0, j = blocks.size(); i < j; i++)
        {
			BlockVector blockPos = blocks.get(i);
			int offX = blockPos.x - xx;
			int offY = blockPos.y - yy;
			int offZ = blockPos.z - zz;
			// writeByte keeps only the low eight bits, so each offset must lie in -128..127 to
			// read back unchanged.
			buf.writeByte(offX);
			buf.writeByte(offY);
			buf.writeByte(offZ);
		}
		buf.writeFloat(this.playerMotionX);
		buf.writeFloat(this.playerMotionY);
		buf.writeFloat(this.playerMotionZ);
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
    }

	public float getPlayerMotionX() {
		return this.playerMotionX;
	}

	public float getPlayerMotionY() {
		return this.playerMotionY;
	}

	public float getPlayerMotionZ() {
		return this.playerMotionZ;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public float getRadius() {
		return this.radius;
	}

	public List<BlockVector> getAffectedBlocks() {
		return this.affectedBlocks;
	}
}
