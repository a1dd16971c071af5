/*
 * Adapts a Swing-style corner-coordinate drawImage call onto an SWT GC that the caller creates and
 * disposes.
 */
package com.galtazo.lib.swt.images;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class SwingLikeDrawer {

	GC gc;
public SwingLikeDrawer(GC gc){
	this.gc=gc;
}

/**
 * Turns corner pairs into origin-plus-size, shortens the source rectangle to what remains inside
 * the image, and floors negative sizes at zero; exceptions are caught and their arguments printed.
 * The final argument is ignored.
 */
public void drawImage(Image img,
		int dx1,
		int dy1,
		int dx2,
		int dy2,
		int sx1,
		int sy1,
		int sx2,
		int sy2,Object dummy) {

	//XXX support scale?
	
	int iw=img.getBounds().width;
	int ih=img.getBounds().height;
	try{
	int sw=sx2-sx1;
	sw=Math.min(sw, iw-sx1);
	int sh=sy2-sy1;
	sh=Math.min(sh, ih-sy1);
	gc.drawImage(img,sx1,sy1,Math.max(0,sw),Math.max(0,sh),
			dx1,dy1,Math.max(0,dx2-dx1),Math.max(0,dy2-dy1));
	}catch(Exception e){
		System.out.println("dx1="+dx1+" dy1="+dy1+" sx1="+sx1+" sy1="+sy1+" sw="+(sx2-sx1)+" iw remain="+(iw-sx1)+" sh="+(sy2-sy1)+" ih remain="+(ih-sy1));
	}
}


public void drawImage(Image img,int sx1,int sy1,Object dummy){
	gc.drawImage(img, sx1, sy1);
}
}
