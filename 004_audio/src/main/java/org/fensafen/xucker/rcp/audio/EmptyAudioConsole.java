/*
 * Console that discards every error and normal message it receives.
 */
package org.fensafen.xucker.rcp.audio;

public class EmptyAudioConsole implements AudioConsole {

	public void errorln(String message) {
		// empty
		
	}

	public void println(String message) {
		// empty
		
	}

}
