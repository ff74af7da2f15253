/*
 * Writes and reads no bytes for the NBT End marker; its id is 0, its text is END, and a copy is a
 * fresh instance.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Class that represents
 * NBT End tag: the marker after the last entry of a compound. It has no payload.
 */
public final class EndTag extends NbtTag {

	EndTag() {
	}

	@Override
	void write(DataOutput output) {
	}

	@Override
	void read(DataInput input, int depth, NbtSizeTracker sizeTracker) {
		// Still charges 64 against the size tracker, even though nothing is read.
		sizeTracker.add(64L);
	}

	@Override
	public void skip(ByteBuf input) {
	}

	@Override
	public byte getId() {
		return 0;
	}

	@Override
	public String toString() {
		return "END";
	}

	@Override
	public EndTag copy() {
		return new EndTag();
	}
}
