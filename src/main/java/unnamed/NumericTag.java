/*
 * Abstract tag type that adds a getter for each primitive numeric type; each subclass decides how
 * its stored number converts to them.
 */
package unnamed;

/**
 * NBT tag that holds one number, readable as any primitive numeric type.
 */
public abstract class NumericTag extends NbtTag {

	public abstract long getLong();

	public abstract int getInt();

	public abstract short getShort();

	public abstract byte getByte();

	public abstract double getDouble();

	public abstract float getFloat();
}
