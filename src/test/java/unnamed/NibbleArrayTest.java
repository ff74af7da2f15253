package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class NibbleArrayTest {

	@Test
	void neighbouringNibblesShareAByteWithoutTouchingEachOther() {
		NibbleArray light = new NibbleArray();
		light.set(0, 0, 0, 15);
		light.set(1, 0, 0, 7);
		light.set(15, 15, 15, 0x1A);
		assertEquals(15, light.get(0, 0, 0));
		assertEquals(7, light.get(1, 0, 0));
		// only the low four bits are kept
		assertEquals(0xA, light.get(15, 15, 15));
		assertEquals((byte) 0x7F, light.getData()[0]);
	}

	@Test
	void readsTheBytesTheChunkPacketCarries() {
		byte[] data = new byte[2048];
		data[1] = (byte) 0x4C;
		NibbleArray light = new NibbleArray(data);
		assertEquals(0xC, light.get(2, 0, 0));
		assertEquals(0x4, light.get(3, 0, 0));
		NibbleArray copy = light.copy();
		copy.set(2, 0, 0, 1);
		assertEquals(0xC, light.get(2, 0, 0));
		assertArrayEquals(new byte[] { 0, 0x41 }, java.util.Arrays.copyOf(copy.getData(), 2));
		assertThrows(IllegalArgumentException.class, () -> new NibbleArray(new byte[16]));
	}
}
