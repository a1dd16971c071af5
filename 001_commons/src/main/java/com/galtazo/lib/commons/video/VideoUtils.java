/*
 * Converts between a "WxH" size string, such as "640x480", and a width/height pair.
 */
package com.galtazo.lib.commons.video;

public class VideoUtils {
	public static int[] sizeToWidthHeight(String size){
		String[] vs=size.split("x");
		// A string without "x" splits into one part, so null is returned.
		if(vs.length==1){
			return null;
		}
		return new int[]{Integer.parseInt(vs[0]),Integer.parseInt(vs[1])};
	}

	public static String widthHeightToSizeString(int width,int height){
		return width+"x"+height;
	}
}
