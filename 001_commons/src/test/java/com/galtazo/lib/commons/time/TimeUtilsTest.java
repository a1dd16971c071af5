/*
 * Checks TimeUtils' parsing of clock-style and unit-suffixed time text into milliseconds, its
 * splitting into hour, minute, second and millisecond parts, and its formatting back to text.
 */
package com.galtazo.lib.commons.time;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimeUtilsTest {

	@Test
	void readsTimeText() {
		// Fields are read from the right: one field is seconds, two are minutes:seconds, and three
		// add hours. For example 2:03 = 2*60000 + 3000 = 123000.
		assertEquals(5000, TimeUtils.toMillisecond("5"));
		assertEquals(123000, TimeUtils.toMillisecond("2:03"));
		assertEquals(3723000, TimeUtils.toMillisecond("1:02:03"));
		assertEquals(3723004, TimeUtils.toMillisecond("01:02:03.004"));
		// A fourth field after '.' or ':' is milliseconds: 3600000 + 120000 + 3000 + 4 = 3723004.
		assertEquals(3723004, TimeUtils.toMillisecond("1:02:03:004"));
		// 3*3600000 + 56*60000 + 54*1000 + 100 = 10800000 + 3360000 + 54000 + 100 = 14214100.
		assertEquals(14214100, TimeUtils.toMillisecond("3h 56m 54s 100ms"));
		// The flag decides how the fraction is read: with false, '10' is 10 ms; with true, it is a
		// decimal fraction, so .10 s = 100 ms.
		assertEquals(10, TimeUtils.toMillisecond("00:00:00.10", false));
		assertEquals(100, TimeUtils.toMillisecond("00:00:00.10", true));
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, TimeUtils.toHourMinSecMilliSecond("1:02:03.004"));
		assertTrue(TimeUtils.isTimeText("1:02:03"));
		assertEquals(3723004, TimeUtils.toMillisecond(new int[] { 1, 2, 3, 4 }));
		assertEquals(3723004, TimeUtils.toMillisecond(1, 2, 3, 4));
	}

	@Test
	void countsHoursPastTheIntRange() {
		// 600 h = 600 * 3600000 = 2160000000 ms, which is above Integer.MAX_VALUE, so the full
		// value is expected as a long.
		assertEquals(2160000000L, TimeUtils.toMillisecond(600, 0, 0, 0));
		assertEquals(2160000000L, TimeUtils.toMillisecond("600:00:00"));
	}

	@Test
	void rejectsBadTimeText() {
		assertFalse(TimeUtils.isTimeText("abc"));
		// Five fields, dots as the only separators, or a non-digit inside a field all give null.
		// An empty field, as in '1::03', or a unit with no number gives all zeros instead.
		assertNull(TimeUtils.toHourMinSecMilliSecond("1:2:3:4:5"));
		assertNull(TimeUtils.toHourMinSecMilliSecond("1.2.3"));
		assertNull(TimeUtils.toHourMinSecMilliSecond("1:02:03.0x4"));
		assertEquals(0, TimeUtils.toMillisecond("x"));
		// An array with fewer than four parts gives 0.
		assertEquals(0, TimeUtils.toMillisecond(new int[] { 1, 2, 3 }));
		assertFalse(TimeUtils.isTimeText(""));
		assertEquals(0, TimeUtils.toMillisecond("1:02:.5"));
		assertArrayEquals(new int[4], TimeUtils.toHourMinSecMilliSecond("1::03"));
		assertArrayEquals(new int[4], TimeUtils.toHourMinSecMilliSecond("h5m"));
	}

	@Test
	void writesTimeText() {
		assertEquals("01:02:03.004", TimeUtils.toTimeText(3723004));
		// The flags are hours, minutes, seconds and milliseconds. With hours off, the hours field
		// is dropped; with minutes or seconds off, that field prints as 00; with milliseconds off,
		// the fraction is dropped.
		assertEquals("02:03.004", TimeUtils.toTimeText(3723004, false, true, true, true));
		assertEquals("01:00:03", TimeUtils.toTimeText(3723004, true, false, true, false));
		assertEquals("01:02:00", TimeUtils.toTimeText(3723004, true, true, false, false));
		// Rounds to three decimal places, so 1.23456 becomes 1.235; NaN gives 0.
		assertEquals(1.235, TimeUtils.toBigDecimalTime(1.23456));
		assertEquals(0, TimeUtils.toBigDecimalTime(Double.NaN));
	}
}
