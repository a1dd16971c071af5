/*
 * Checks ColorUtils: splitting a packed ARGB int into int channels or 0..1 float channels, packing
 * an RGB value with an alpha, and reading six-hex-digit color text with or without a leading '#'.
 */
package com.galtazo.lib.commons.color;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ColorUtilsTest {

	@Test
	void unpacksAndPacksArgb() {
		// 0x80FF0000 splits byte by byte with alpha first: 0x80 = 128, then red 255, green 0 and
		// blue 0.
		assertArrayEquals(new int[] { 128, 255, 0, 0 }, ColorUtils.toARGB(0x80FF0000));
		int[] ints = new int[4];
		// The form that takes an array is expected to fill and return the caller's array, not a
		// new one.
		assertSame(ints, ColorUtils.toARGB(0x01020304, ints));
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, ints);

		assertArrayEquals(new float[] { 1f, 1f, 0f, 0.2f }, ColorUtils.toARGBf(0xFFFF0033), 1e-6f);
		float[] floats = new float[4];
		assertSame(floats, ColorUtils.toARGBf(0x80336699, floats));
		// Each channel is divided by 255, so 0x33 = 51 gives 0.2 and an alpha of 0x80 gives
		// 128/255.
		assertArrayEquals(new float[] { 128 / 255f, 0.2f, 0.4f, 0.6f }, floats, 1e-6f);
		assertArrayEquals(new float[] { 1f, 0.2f, 0.4f, 0.6f }, ColorUtils.toARGBf(255, 51, 102, 153, new float[4]), 1e-6f);

		// The alpha argument goes into the top byte, above the 24-bit RGB.
		assertEquals(0xFF336699, ColorUtils.toARGB(0x336699, 255));
	}

	@Test
	void readsColorText() {
		assertTrue(ColorUtils.isColorText("#A0b1C2"));
		assertTrue(ColorUtils.isColorText("ffffff"));
		assertEquals(0x336699, ColorUtils.parseColor("#336699"));
		assertEquals(0xA0B1C2, ColorUtils.parseColor("a0b1c2"));
	}

	@Test
	void rejectsTextThatIsNotSixHexDigits() {
		for (String text : new String[] { null, "#fffff", "fffffff", "##ffffff", "12345g", "" }) {
			assertFalse(ColorUtils.isColorText(text), String.valueOf(text));
		}
	}
}
