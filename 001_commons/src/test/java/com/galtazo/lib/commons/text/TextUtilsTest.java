/*
 * Checks TextUtils' rewriting of line separators and its digit helpers.
 */
package com.galtazo.lib.commons.text;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TextUtilsTest {

	@Test
	void changesLineSeparators() {
		// CRLF counts as one break, so 'a\r\nb' gives one '|', not two; a lone CR or a lone LF
		// each count as one break too.
		assertEquals("a|b|c|d", TextUtils.changeLineSeparator("a\r\nb\rc\nd", "|"));
		assertEquals("a" + System.lineSeparator() + "b", TextUtils.changeLineSeparator("a\r\nb"));
	}

	@Test
	void readsDigits() {
		assertTrue(TextUtils.isDigitOnly("0123"));
		assertFalse(TextUtils.isDigitOnly("12a"));
		// getDigitsText takes the first run of digits and getLastDigitsText the last run; with no
		// digits, both give an empty string.
		assertEquals("12", TextUtils.getDigitsText("ab12c34"));
		assertEquals("34", TextUtils.getLastDigitsText("ab12c34"));
		assertEquals("", TextUtils.getDigitsText("abc"));
		assertEquals("", TextUtils.getLastDigitsText("abc"));
	}
}
