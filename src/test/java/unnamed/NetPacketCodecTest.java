package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;

/**
 * Packets made from their id as the connection makes them, read from bytes laid out as the protocol
 * says, and written back byte for byte.
 */
class NetPacketCodecTest {

    /** Reads the packet of the given id from the bytes, checks it used them all, and that write gives them back. */
    private static BufferedPacket<?> roundTrip(ConnectionState state, PacketFlow flow, int id, byte[] wire) {
        BufferedPacket<?> packet = state.createPacket(flow, id);
        ByteBuf in = Unpooled.wrappedBuffer(wire);
        packet.read(in);
        assertFalse(in.isReadable(), "bytes left unread");
        ByteBuf out = Unpooled.buffer();
        packet.write(out);
        assertArrayEquals(wire, ByteBufUtil.getBytes(out));
        return packet;
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }

    private static byte[] concat(byte[]... parts) {
        ByteBuf buf = Unpooled.buffer();
        for (byte[] part : parts) buf.writeBytes(part);
        return ByteBufUtil.getBytes(buf);
    }

    /** A position as protocol 340 packs it: x in the top 26 bits, y in the next 12, z in the low 26. */
    private static byte[] position(int x, int y, int z) {
        long packed = ((long) x & 0x3FFFFFF) << 38 | ((long) y & 0xFFF) << 26 | z & 0x3FFFFFF;
        return ByteBufUtil.getBytes(Unpooled.buffer().writeLong(packed));
    }

    @Test
    void packetsOfEachLayoutReadAndWriteTheProtocolsBytes() {
        // VarInt version 340, string, unsigned short port 25565, VarInt next state
        HandshakePacket handshake = (HandshakePacket) roundTrip(ConnectionState.HANDSHAKING, PacketFlow.SERVERBOUND, 0,
                concat(bytes(0xD4, 0x02, 9), "localhost".getBytes(), bytes(0x63, 0xDD, 2)));
        assertEquals(340, handshake.getProtocolVersion());
        assertEquals(ConnectionState.LOGIN, handshake.getNextState());

        // update sign: position with negative coordinates, then four strings, one of them multi-byte UTF-8
        SignUpdatePacket sign = (SignUpdatePacket) roundTrip(ConnectionState.PLAY, PacketFlow.SERVERBOUND, 0x1C,
                concat(position(-5, 70, -300000), bytes(1, 'a', 0, 3, 'n', 0xC3, 0xBF, 1, 'd')));
        assertEquals(-5, sign.packetClass().getX());
        assertEquals(70, sign.packetClass().getY());
        assertEquals(-300000, sign.packetClass().getZ());
        assertArrayEquals(new String[] {"a", "", "n\u00ff", "d"}, sign.getLines());

        // update block entity: position, unsigned byte type, NBT compound {x: int 5, id: "sign"}
        BlockEventPacket blockEntity = (BlockEventPacket) roundTrip(ConnectionState.PLAY, PacketFlow.CLIENTBOUND, 0x09,
                concat(position(1, 2, 3), bytes(200, 0x0A, 0, 0, 3, 0, 1, 'x', 0, 0, 0, 5, 8, 0, 2, 'i', 'd', 0, 4, 's', 'i', 'g', 'n', 0)));
        assertEquals(200, blockEntity.getType());
        assertEquals(5, blockEntity.getValue().getInteger("x"));
        assertEquals("sign", blockEntity.getValue().getString("id"));
    }

    @Test
    void itemStacksTravelAsIdCountDamageAndTag() {
        // item ids come from the item registry, which the bootstrap fills
        Bootstrap.bootstrap();
        // set slot: window byte, slot short, item 1 (stone) x64 damage 3 with tag {x: int 5}; then the empty slot
        WindowSlotPacket slot = (WindowSlotPacket) roundTrip(ConnectionState.PLAY, PacketFlow.CLIENTBOUND, 0x16,
                bytes(0, 0, 36, 0, 1, 64, 0, 3, 0x0A, 0, 0, 3, 0, 1, 'x', 0, 0, 0, 5, 0));
        assertEquals(36, slot.getSlot());
        assertEquals(BaseItem.getItemById(1), slot.packetClass().getItem());
        assertEquals(64, slot.packetClass().getCount());
        assertEquals(3, slot.packetClass().getMetadata());
        assertEquals(5, slot.packetClass().getTagCompound().getInteger("x"));
        WindowSlotPacket empty = (WindowSlotPacket) roundTrip(ConnectionState.PLAY, PacketFlow.CLIENTBOUND, 0x16, bytes(-1, 0xFF, 0xFF, 0xFF, 0xFF));
        assertEquals(-1, empty.getWindowId());
        assertEquals(-1, empty.getSlot());
        assertEquals(true, empty.packetClass().isEmpty());
    }
}
