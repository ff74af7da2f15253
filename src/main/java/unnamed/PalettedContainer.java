/*
 * Stores the 4096 block states of a 16x16x16 section as palette ids packed into a bit array,
 * indexed by y<<8|z<<4|x. Every palette is built with this container as its PaletteResizer, so a
 * write that calls palette.indexOf can route back into onResize. onResize swaps in a wider palette
 * and storage, then replays the old entries into them. The section can be read from and written to
 * a packet buffer, split into and rebuilt from block-id, metadata and extension arrays through
 * BaseBlock.STATE_IDS, and deep-copied.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

public final class PalettedContainer implements PaletteResizer {
    /**
     * One shared instance, used by every container whose entries are wider than 8 bits.
     */
    public static final Palette EMPTY_PALETTE = new GlobalPalette();
    public static final MutableBlockState DEFAULT_STATE = ChunkColumn.AIR_STATE;
    protected PackedBitArray storage;
    protected Palette palette;
    private int bitsPerEntry;

    private PalettedContainer(final PackedBitArray storage,
                              final Palette palette,
                              final int bitsPerEntry) {
        this.storage = storage;
        this.palette = palette;
        this.bitsPerEntry = bitsPerEntry;
    }

    public PalettedContainer() {
        // bitsPerEntry is still 0 here, so this call always passes setBits' change check and
        // allocates a palette and a 4096-entry storage.
        this.setBits(4);
    }

    /**
     * Each coordinate is expected in 0..15, which gives a 12-bit index: x=3, y=2, z=1 gives
     * 512+16+3 = 531. Larger values spill into the neighbouring field.
     */
    private static int encode(final int x, final int y, final int z) {
        return y << 8 | z << 4 | x;
    }

    /**
     * When the width is unchanged this does nothing. Otherwise it drops the current palette and
     * storage, so a caller that still needs the old data must hold references to it first, as
     * onResize does.
     */
    private void setBits(final int bits) {
        if (bits != this.bitsPerEntry) {
            this.bitsPerEntry = bits;
            final Palette newPalette;
            // Requests of up to 4 bits are widened to 4 and use an array palette. Up to 8 bits use
            // a hash palette. Anything wider uses the shared EMPTY_PALETTE at
            // GlobalPalette.bits.
            if (bits <= 4) {
                this.bitsPerEntry = 4;
                newPalette = new ArrayPalette(this.bitsPerEntry, this);
            } else if (bits <= 8) {
                newPalette = new HashPalette(this.bitsPerEntry, this);
            } else {
                newPalette = PalettedContainer.EMPTY_PALETTE;
                this.bitsPerEntry = GlobalPalette.bits;
            }
            // Adds the default state before any other state, so it has an id in every fresh
            // palette.
            newPalette.indexOf(DEFAULT_STATE);
            this.palette = newPalette;
            this.storage = new PackedBitArray(this.bitsPerEntry, 4096);
        }
    }

    @Override
    public int onResize(final int bits, final MutableBlockState state) {
        // These are captured before setBits replaces the fields, because the copy loop below reads
        // the old ids through them.
        final PackedBitArray storage = this.storage;
        final Palette palette = this.palette;
        this.setBits(bits);
        // Copy the old entries into the resized storage
        for (int index = 0; index < storage.getSize(); ++index) {
            final MutableBlockState existing = palette.getState(storage.get(index));
            if (existing != null) {
                this.setRaw(index, existing);
            }
        }
        // The state that triggered the resize is added last, and its id in the new palette is
        // returned.
        return this.palette.indexOf(state);
    }

    public void set(final int x, final int y, final int z, final MutableBlockState state) {
        this.setRaw(encode(x, y, z), state);
    }

    protected void setRaw(final int index, final MutableBlockState state) {
        // indexOf may grow the palette and reallocate storage before it returns, which is why
        // storage is read from the field only after the id is known.
        final int id = this.palette.indexOf(state);
        this.storage.set(index, id);
    }

    public MutableBlockState get(final int x, final int y, final int z) {
        return this.getRaw(encode(x, y, z));
    }

    public MutableBlockState getRaw(final int index) {
        final MutableBlockState state = this.palette.getState(this.storage.get(index));
        // An id with no palette entry reads back as air.
        return (state == null) ? PalettedContainer.DEFAULT_STATE : state;
    }

    public void read(final PacketBuffer buffer) {
        // setBits runs first, so storage already has the length that the long array is read into.
        // The wire order is one width byte, then the palette, then the packed longs.
        this.setBits(buffer.readByte());
        this.palette.read(buffer);
        NetUtil.readLongArray(buffer, this.storage.getData());
    }

    public void write(final PacketBuffer buffer) {
        buffer.writeByte(this.bitsPerEntry);
        this.palette.write(buffer);
        NetUtil.writeLongArray(this.storage.getData(), buffer);
    }

    /**
     * Splits each state id into three parts: bits 4..11 go to blockIds, bits 0..3 go to metadata,
     * and bits 12..15 go to an extension array. That array is created only when some id needs it
     * and is otherwise returned as null. For example, id 0x1234 gives extension 1, block byte 0x23
     * and metadata 4.
     */
    public NibbleArray exportBlocks(final byte[] blockIds, final NibbleArray metadata) {
        NibbleArray extension = null;

        for (int i = 0; i < 4096; ++i) {
            final int stateId = BaseBlock.STATE_IDS.indexOf(this.getRaw(i));
            final int x = i & 0xF;
            final int y = i >> 8 & 0xF;
            final int z = i >> 4 & 0xF;

            if ((stateId >> 12 & 0xF) != 0) {
                if (extension == null) {
                    extension = new NibbleArray();
                }
                extension.set(x, y, z, stateId >> 12 & 0xF);
            }

            blockIds[i] = (byte) (stateId >> 4 & 0xFF);
            metadata.set(x, y, z, stateId & 0xF);
        }

        return extension;
    }

    public void importBlocks(final byte[] blockIds, final NibbleArray metadata, final NibbleArray extension) {
        for (int i = 0; i < 4096; ++i) {
            final int x = i & 0xF;
            final int y = i >> 8 & 0xF;
            final int z = i >> 4 & 0xF;

            // Rebuilds the id in the reverse order of exportBlocks, treating a null extension as
            // zero high bits.
            final int stateId = (extension == null ? 0 : extension.get(x, y, z)) << 12 | (blockIds[i] & 0xFF) << 4 | metadata.get(x, y, z);

            this.setRaw(i, (MutableBlockState) BaseBlock.STATE_IDS.get(stateId));
        }
    }

    public int getSerializedSize() {
        // Counts one width byte, the palette's own size, a VarInt of the entry count and 8 bytes
        // per packed long.
        return 1 + this.palette.getSerializedSize() + NetUtil.varIntSize(this.storage.getSize()) + this.storage.getData().length * 8;
    }

    public PalettedContainer copy() {
        // Goes through the private constructor, so setBits is skipped and the copy keeps the same
        // width.
        return new PalettedContainer(this.storage.copy(), this.palette.copy(), this.bitsPerEntry);
    }

}
