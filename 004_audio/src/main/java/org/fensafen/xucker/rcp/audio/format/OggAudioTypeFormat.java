/*
 * Fixed texts, extension and name describing the Ogg Vorbis audio format.
 */
package org.fensafen.xucker.rcp.audio.format;

public class OggAudioTypeFormat implements AudioTypeFormat {

	public String getDescription() {
		return "Opensource compressed Audio File";
	}

	public String getFileDialogLabel() {
		return "Vorbis Ogg Audio File (*.ogg)";
	}

	public String[] getExtension() {
		// No leading dot; each call builds a new array.
		return new String[] { "ogg" };
	}

	public String getName() {
		return "ogg";
	}
}
