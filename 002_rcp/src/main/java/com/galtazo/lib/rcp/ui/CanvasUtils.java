/*
 * Repaints canvases on the UI thread. ActionRedrawLoop runs a subclass action on its own thread
 * about 30 times a second, then queues a Redraw through asyncRedraw; Redraw repaints only a canvas
 * that is not disposed.
 */
package com.galtazo.lib.rcp.ui;

import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class CanvasUtils {
	public static void asyncRedraw(Display display,Canvas canvas){
		
		
		display.asyncExec(new Redraw(canvas));
		
	}
	
	public static abstract class ActionRedrawLoop extends Thread{
		public abstract void actionInLoop();
		private Shell shell;
		private Canvas canvas;
		private volatile boolean doLoop=true;
		private long frameTime=1000/30;//30 fps
		private long minSleepTime=10;
		
		private long lastDraw;
		public ActionRedrawLoop(Shell shell,Canvas canvas){
			this.shell=shell;
			this.canvas=canvas;
		}
		
		@Override
		public void run() {
			while(doLoop){
				
				lastDraw=System.currentTimeMillis();
				
				actionInLoop();
				
				// Once the shell or its display is disposed, repaints stop being queued, but the
				// loop keeps running.
				if(shell!=null && !shell.isDisposed() && !shell.getDisplay().isDisposed()){
					CanvasUtils.asyncRedraw(shell.getDisplay(), canvas);
				}
				
			
			// Sleeps for the rest of the 33 ms frame (1000/30 in integer math). A 20 ms action
			// leaves 13 ms; a 40 ms action gives -7, which the 10 ms floor raises to 10.
			long diff=frameTime-(System.currentTimeMillis()-lastDraw);
			try {
				
				Thread.sleep(Math.max(diff, minSleepTime));
				
			} catch (InterruptedException e) {
				// An interrupt ends the loop. setDoLoop(false) also ends it, at the next check of
				// the volatile flag.
				doLoop=false;
				e.printStackTrace();
			}
			}
		}
		public boolean isDoLoop() {
			return doLoop;
		}
		public void setDoLoop(boolean doLoop) {
			this.doLoop = doLoop;
		}
		
		
	}
	
	public static class Redraw implements Runnable{
		Canvas canvas;
		public Redraw(Canvas canvas) {
			this.canvas=canvas;
		}
		

		@Override
		public void run() {
			if(!canvas.isDisposed()){
				canvas.redraw();
			}
		}
	};
}
