/*
 * Two-way mapping between block states and compact local ids, which can also serialize itself and
 * be duplicated.
 */
package unnamed;

public interface Palette {
	int indexOf(MutableBlockState state);

	MutableBlockState getState(int index);

	void read(PacketBuffer buf);

	void write(PacketBuffer buf);

	int getSerializedSize();

	Palette copy();
}
