/*
 * Checks the fixed name, extensions, dialog label and description of both AudioTypeFormat
 * implementations, and checks that EmptyAudioConsole prints nothing, not even for a null message.
 */
package org.fensafen.xucker.rcp.audio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.fensafen.xucker.rcp.audio.format.AudioTypeFormat;
import org.fensafen.xucker.rcp.audio.format.OggAudioTypeFormat;
import org.fensafen.xucker.rcp.audio.format.WavAudioTypeFormat;
import org.junit.jupiter.api.Test;

class AudioTest {

	@Test
	void describesAudioFileTypes() {
		AudioTypeFormat ogg = new OggAudioTypeFormat();
		assertEquals("ogg", ogg.getName());
		assertArrayEquals(new String[] { "ogg" }, ogg.getExtension());
		assertEquals("Vorbis Ogg Audio File (*.ogg)", ogg.getFileDialogLabel());
		assertEquals("Opensource compressed Audio File", ogg.getDescription());

		AudioTypeFormat wav = new WavAudioTypeFormat();
		assertEquals("wave", wav.getName());
		assertArrayEquals(new String[] { "wav" }, wav.getExtension());
		assertEquals("Wave Audio File (*.wav)", wav.getFileDialogLabel());
		assertEquals("Windows Basic Audio File", wav.getDescription());
	}

	@Test
	void emptyConsoleDropsMessages() {
		// System.out and System.err both point at one buffer during the calls and are restored in
		// finally, so they are restored even when a call throws; any byte printed to either stream
		// fails the test.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		System.setErr(new PrintStream(printed));
		try {
			AudioConsole console = new EmptyAudioConsole();
			console.println("converted");
			console.errorln("failed");
			console.println(null);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		assertEquals(0, printed.size());
	}
}
