/*
 * Reads and writes the wire forms that packets share, and each reader undoes exactly what its
 * paired writer put down, in the same order. The codecs are static and take any ByteBuf, so they
 * work with or without a PacketBuffer. The wrapper itself only adds its own reader and writer
 * indexes over the shared bytes. Failures surface as DecoderException on reads and
 * EncoderException on writes, the exception types Netty codecs expect.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.IOException;

/**
 * View of a buffer (same bytes, own indexes), and the codecs of the game's types that packets share:
 * block positions, item stacks, NBT compounds, chat components and ids.
 */
@SuppressWarnings("deprecation")
public class PacketBuffer extends DuplicatedByteBuf {
    /**
     * Most bytes an NBT compound read from the network may take.
     */
    private static final long MAX_NBT_SIZE = 2097152L;

    public PacketBuffer(ByteBuf buf) {
        super(buf);
    }

    public static BlockVector readBlockPos(ByteBuf buf) {
        // One long carries x, y and z together, packed and unpacked by BlockVector.
        return BlockVector.unpack(buf.readLong());
    }

    public static void writeBlockPos(BlockPos2 pos, ByteBuf buf) {
        buf.writeLong(BlockVector.pack(pos.getX(), pos.getY(), pos.getZ()));
    }

    /**
     * A compound is written whole (type, empty name, payload); a lone end tag (0) stands for none.
     */
    public static NBTTagCompound readNbt(ByteBuf buf) {
        // Remembers where the compound starts so the first byte can be peeked.
        int start = buf.readerIndex();
        // A leading 0 is consumed and means no compound, the same byte writeNbt puts down for
        // null.
        if (buf.readByte() == 0) return null;
        // Rewinds so that NbtIo reads the type byte itself as part of the compound.
        buf.readerIndex(start);
        try {
            // The size tracker is given MAX_NBT_SIZE as its limit for this read.
            return NbtIo.read(new ByteBufInputStream(buf), new NbtSizeTracker(MAX_NBT_SIZE));
        } catch (IOException | RuntimeException e) {
            // Wraps I/O errors and runtime errors alike, so a malformed compound fails the packet
            // decode rather than escaping as another exception type.
            throw new DecoderException(e);
        }
    }

    public static void writeNbt(NBTTagCompound nbt, ByteBuf buf) {
        if (nbt == null) {
            buf.writeByte(0);
            return;
        }
        try {
            NbtIo.write(nbt, new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new EncoderException(e);
        }
    }

    public static void skipNbt(ByteBuf buf) {
        // A non-zero type byte is followed by a name with an unsigned short length, which is
        // skipped, and then the compound payload, which is stepped over without building tags.
        if (buf.readByte() != 0) {
            buf.skipBytes(buf.readUnsignedShort());
            new NBTTagCompound().skip(buf);
        }
    }

    /**
     * Item id as a short (-1 for the empty stack), then count byte, damage short and NBT.
     */
    public static ItemStack2 readItemStack(ByteBuf buf) {
        int id = buf.readShort();
        // Any negative id means the empty stack, and nothing else follows, which matches
        // writeItemStack writing only -1.
        if (id < 0) return ItemStack2.EMPTY;
        // readByte is signed, so counts arrive in the range -128 to 127.
        int count = buf.readByte();
        int damage = buf.readShort();
        ItemStack2 stack = new ItemStack2(BaseItem.getItemById(id), count, damage);
        // The tag is null when the stack was sent with a lone 0 byte.
        stack.setTagCompound(readNbt(buf));
        return stack;
    }

    public static void writeItemStack(ItemStack2 stack, ByteBuf buf) {
        if (stack.isEmpty()) {
            buf.writeShort(-1);
            return;
        }
        buf.writeShort(BaseItem.getIdFromItem(stack.getItem()));
        buf.writeByte(stack.getCount());
        // The stack's metadata travels in the damage slot that readItemStack reads.
        buf.writeShort(stack.getMetadata());
        writeNbt(stack.getTagCompound(), buf);
    }

    /**
     * Chat components travel as their JSON text.
     */
    public static TextComponent2 readTextComponent(ByteBuf buf) {
        return TextComponentJsonSerializer.fromJson(NetUtil.readUtf8(buf));
    }

    public static void writeTextComponent(TextComponent2 component, ByteBuf buf) {
        NetUtil.writeUtf8(TextComponentJsonSerializer.toJson(component), buf);
    }

    /**
     * Ids travel as their "namespace:path" text.
     */
    public static void writeTextComponent(NamespacedId id, ByteBuf buf) {
        NetUtil.writeUtf8(id.toString(), buf);
    }

    public static TextComponent2 readResourceLocation(ByteBuf buf) {
        // Same wire form as readTextComponent: UTF-8 JSON text.
        return readTextComponent(buf);
    }

    public static void writeResourceLocation(TextComponent2 component, ByteBuf buf) {
        writeTextComponent(component, buf);
    }

    public static void writeResourceLocation(NamespacedId id, ByteBuf buf) {
        writeTextComponent(id, buf);
    }
}
