/*
 * Creates each packet from its state, direction and id, reads it from a hex dump of the protocol
 * bytes, and writes it back. roundTrip requires that every input byte is consumed and that the
 * output matches the input exactly. The helpers build the hex pieces: UTF-8 text, packed block
 * positions and one small NBT compound. Item stacks need the bootstrap first, because item ids are
 * resolved through the item registry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** Packets made from their id as the connection makes them, read from the protocol's bytes and written back. */
class NetPacketCodecTest {

    /** Reads the packet of the given id from the bytes as the frame decoder does, checks it used them all, and that write gives them back. */
    private static BufferedPacket<?> roundTrip(ConnectionState state, PacketFlow flow, int id, String hex) {
        byte[] wire = ByteBufUtil.decodeHexDump(hex);
        BufferedPacket<?> packet = state.createPacket(flow, id);
        ByteBuf in = Unpooled.wrappedBuffer(wire);
        packet.read(in);
        // Leftover bytes would mean the packet read fewer fields than the protocol lays out.
        assertFalse(in.isReadable(), "bytes left unread");
        ByteBuf out = Unpooled.buffer();
        packet.write(out);
        assertArrayEquals(wire, ByteBufUtil.getBytes(out));
        return packet;
    }

    private static String utf8(String text) {
        return ByteBufUtil.hexDump(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A position as protocol 340 packs it: x in the top 26 bits, y in the next 12, z in the low 26. */
    private static String position(int x, int y, int z) {
        // Each coordinate is masked to its bit width, so negatives wrap. For example, -5 becomes
        // 0x3FFFFFB before the shift by 38, and reading it back must sign-extend to recover -5.
        return String.format("%016x", ((long) x & 0x3FFFFFF) << 38 | ((long) y & 0xFFF) << 26 | z & 0x3FFFFFF);
    }

    /** The compound {x: int 5}: type, empty name, int tag "x", end. */
    private static final String NBT = "0a0000" + "030001" + utf8("x") + "00000005" + "00";

    @Test
    void packetsOfEachLayoutReadAndWriteTheProtocolsBytes() {
        // handshake: VarInt version 340, string, unsigned short port 25565, VarInt next state
        HandshakePacket handshake = (HandshakePacket) roundTrip(ConnectionState.HANDSHAKING, PacketFlow.SERVERBOUND, 0,
                "d402" + "09" + utf8("localhost") + "63dd" + "02");
        // d4 02 is a VarInt: 0xd4 & 0x7F = 84, plus 2 * 128 = 340. 09 is the length of
        // "localhost".
        assertEquals(ConnectionState.LOGIN, handshake.getNextState());
        // update sign: a position with negative coordinates, then four strings, one of them multi-byte
        SignUpdatePacket sign = (SignUpdatePacket) roundTrip(ConnectionState.PLAY, PacketFlow.SERVERBOUND, 0x1C,
                position(-5, 70, -300000) + "01" + utf8("a") + "00" + "03" + utf8("n\u00ff") + "01" + utf8("d"));
        assertEquals(-5, sign.getPos().getX());
        assertEquals(70, sign.getPos().getY());
        assertEquals(-300000, sign.getPos().getZ());
        assertArrayEquals(new String[] {"a", "", "n\u00ff", "d"}, sign.getLines());
        // update block entity: position, unsigned byte type, NBT compound
        UpdateBlockEntityPacket blockEntity = (UpdateBlockEntityPacket) roundTrip(ConnectionState.PLAY, PacketFlow.CLIENTBOUND, 0x09,
                position(1, 2, 3) + "c8" + NBT);
        // c8 is read unsigned as 200, not the signed -56.
        assertEquals(200, blockEntity.getType());
        assertEquals(5, blockEntity.getValue().getInteger("x"));
        // plugin message: channel, then the payload to the end; the brand's payload is one string
        PluginMessagePacket brand = (PluginMessagePacket) roundTrip(ConnectionState.PLAY, PacketFlow.CLIENTBOUND, 0x18,
                "08" + utf8("MC|Brand") + "08" + utf8("stand-in"));
        // as the play listener reads it (write has read the payload out)
        assertEquals("stand-in", NetUtil.readUtf8(brand.getData().readerIndex(0)));
    }

    @Test
    void itemStacksTravelAsIdCountDamageAndTag() {
        // item ids come from the item registry, which the bootstrap fills
        Bootstrap.bootstrap();
        // set slot: window byte, slot short, then item 1 (stone) x64, damage 3, with its tag
        WindowSlotPacket slot = (WindowSlotPacket) roundTrip(ConnectionState.PLAY, PacketFlow.CLIENTBOUND, 0x16,
                "00" + "0024" + "0001" + "40" + "0003" + NBT);
        // Slot 0x0024 is 36, and count 0x40 is 64.
        assertEquals(36, slot.getSlot());
        assertEquals(BaseItem.getItemById(1), slot.getStack().getItem());
        assertEquals(64, slot.getStack().getCount());
        assertEquals(3, slot.getStack().getMetadata());
        assertEquals(5, slot.getStack().getTagCompound().getInteger("x"));
        // the empty slot is the id -1 alone
        WindowSlotPacket empty = (WindowSlotPacket) roundTrip(ConnectionState.PLAY, PacketFlow.CLIENTBOUND, 0x16, "ff" + "ffff" + "ffff");
        // ff is the window byte read signed as -1. An item id of ffff (-1) has no count, damage or
        // tag after it.
        assertEquals(-1, empty.getWindowId());
        assertTrue(empty.getStack().isEmpty());
    }
}
