/*
 * Checks that two neighbouring positions share one byte yet keep separate four-bit values.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
		// Byte 0 holds position (0,0,0) in its low four bits and (1,0,0) in its high four, so 15
		// and 7 give 0x7F.
		assertEquals((byte) 0x7F, light.getData()[0]);
	}
}
