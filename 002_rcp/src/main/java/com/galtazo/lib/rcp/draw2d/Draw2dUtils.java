/*
 * Wraps an SWT image in a Draw2d Label with no text, so the image can be used as a figure.
 */
package com.galtazo.lib.rcp.draw2d;

import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Image;

public class Draw2dUtils {
	public static Label createImageFigure(Image img){
		Label label=new Label();
		label.setIcon(img);
		return label;
	}
}
