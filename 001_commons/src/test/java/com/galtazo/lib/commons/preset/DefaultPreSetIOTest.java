/*
 * Checks DefaultPreSetIO's round trip between a PreSet and one CSV line, and its turning of a
 * PreSet into command-line arguments. The preSet() fixture has a name with a comma and a newline,
 * a comment with a comma, a value with '=' and an empty value, so each escaping and splitting rule
 * is exercised.
 */
package com.galtazo.lib.commons.preset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DefaultPreSetIOTest {

	private final DefaultPreSetIO io = new DefaultPreSetIO();

	private static PreSet preSet() {
		PreSet preSet = new PreSet();
		preSet.setName("low,small\nclip");
		preSet.setComment("for phones, w=320");
		preSet.setValue("vcodec", "mpeg4");
		preSet.setValue("vf", "scale=320:240");
		preSet.setValue("an", "");
		return preSet;
	}

	@Test
	void writesAndReadsCsv() {
		PreSet preSet = preSet();
		String csv = io.preSetToCsv(preSet);
		// Name and comment come first as #name= and #comment= items. A comma in them becomes %2C
		// and a newline becomes backslash followed by n, so the line still splits cleanly on
		// commas.
		assertTrue(csv.startsWith("#name=low%2Csmall\\nclip,#comment=for phones%2C w=320,"), csv);
		// Only membership is checked, not order; an empty value is written as the bare key 'an'.
		assertTrue(Arrays.asList(csv.split(",")).containsAll(List.of("vcodec=mpeg4", "vf=scale=320:240", "an")), csv);

		PreSet back = io.csvToPreSet(csv);
		assertEquals("low,small\nclip", back.getName());
		assertEquals("for phones, w=320", back.getComment());
		assertEquals(preSet.getParameters(), back.getParameters());

		// With true, only the three parameter items are written and no # items.
		String body = io.preSetToCsv(preSet, true);
		assertFalse(body.contains("#"), body);
		assertEquals(3, body.split(",").length);

		// toString uses upper-case headers, keeps the raw name and comment, and writes one
		// key=value per line, here sorted by key.
		assertEquals("#NAME=low,small\nclip\n#COMMENT=for phones, w=320\nan=\nvcodec=mpeg4\nvf=scale=320:240\n", preSet.toString());
	}

	@Test
	void splitsEachItemAtItsFirstEqualsOnly() {
		// 'vf=scale=320:240' keeps everything after its first '=' as the value. Both 'a=' and a
		// bare 'b' give an empty value, and the trailing CRLF is dropped.
		PreSet preSet = io.csvToPreSet("vf=scale=320:240,a=,#name=,b\r\n");
		assertEquals("scale=320:240", preSet.getValue("vf"));
		assertEquals("", preSet.getValue("a"));
		assertEquals("", preSet.getValue("b"));
		assertEquals("", preSet.getName());
		// The line has four items (vf, a, #name, b) and the map has four entries, so the #name
		// item is read as the name and is also kept among the parameters.
		assertEquals(4, preSet.getParameters().size());
	}

	@Test
	void turnsPreSetIntoArguments() {
		// Keys listed as single params become a lone '-key' flag. Here y, t and n are set to 1,
		// true and yes.
		io.setSingleParams(new String[] { "y", "t", "n" });
		io.setCustomParams(new String[] { "out" });
		PreSet preSet = preSet();
		preSet.setValue("y", "1");
		preSet.setValue("t", "true");
		preSet.setValue("n", "yes");
		preSet.setValue("out", "x.avi");

		List<String> args = Arrays.asList(io.preSetToArgArray(preSet));
		// Six: -y and -t alone, plus -vcodec and -vf each with its value. So n=yes, the custom
		// param out and the empty an add nothing.
		assertEquals(6, args.size(), args.toString());
		assertTrue(args.containsAll(List.of("-y", "-t")), args.toString());
		assertEquals("mpeg4", args.get(args.indexOf("-vcodec") + 1));
		assertEquals("scale=320:240", args.get(args.indexOf("-vf") + 1));
	}
}
