/*
 * Contract for turning a PreSet into argument arrays or CSV text and reading CSV back.
 */
package com.galtazo.lib.commons.preset;

public interface IPreSetIO {
	public String[] preSetToArgArray(PreSet param);
	public PreSet csvToPreSet(String csv);

	public String preSetToCsv(PreSet parameters) ;

	public String preSetToCsv(PreSet parameters, boolean removeHeader);

}
