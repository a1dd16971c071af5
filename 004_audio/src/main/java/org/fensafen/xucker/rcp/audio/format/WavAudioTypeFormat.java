/*
 * Fixed texts, extension and name describing the WAV audio format.
 */
package org.fensafen.xucker.rcp.audio.format;

public class WavAudioTypeFormat implements AudioTypeFormat {

	public String getDescription() {
		return "Windows Basic Audio File";
	}

	public String getFileDialogLabel() {
		return "Wave Audio File (*.wav)";
	}

	public String[] getExtension() {
		return new String[] { "wav" };
	}

	public String getName() {
		// The name "wave" differs from the "wav" extension.
		return "wave";
	}
}
