/*
 * Checks conversion between 'WIDTHxHEIGHT' size text and a width and height pair; text with no 'x'
 * gives null.
 */
package com.galtazo.lib.commons.video;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class VideoUtilsTest {

	@Test
	void convertsSizeText() {
		assertArrayEquals(new int[] { 640, 480 }, VideoUtils.sizeToWidthHeight("640x480"));
		assertNull(VideoUtils.sizeToWidthHeight("640"));
		assertEquals("640x480", VideoUtils.widthHeightToSizeString(640, 480));
	}
}
