package org.fensafen.xucker.rcp.audio.format;

/**
 * An audio file type as file dialogs show it.
 */
public interface AudioTypeFormat {
	public String getName();
	public String[] getExtension();
	public String getFileDialogLabel();
	public String getDescription();
}
