package org.fensafen.xucker.rcp.audio;

/**
 * Takes the messages of audio work, one line each.
 */
public interface AudioConsole {
	public void println(String message);
	public void errorln(String message);
}
