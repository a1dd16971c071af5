/*
 * Checks two RCP helpers on a live SWT display: a draw2d image figure that paints its image, and
 * CanvasUtils.ActionRedrawLoop, a thread that calls actionInLoop over and over and redraws a
 * canvas. Each test gets a new Display and a 200x200 shell, and disposes the display afterwards.
 */
package com.galtazo.lib.rcp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.galtazo.lib.rcp.draw2d.Draw2dUtils;
import com.galtazo.lib.rcp.ui.CanvasUtils;

class RcpHelpersTest {
	Display display;
	Shell shell;

	@BeforeEach
	void open() {
		display = new Display();
		shell = new Shell(display);
		shell.setSize(200, 200);
	}

	@AfterEach
	void close() {
		display.dispose();
	}

	/**
	 * Pumps the display's event queue for the given time and sleeps when no event is waiting. This
	 * lets paints, and runnables posted from other threads, run on this thread.
	 */
	void runEventLoop(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	@Test
	void imageFigureShowsTheImage() {
		Image red = new Image(display, 20, 20);
		GC gc = new GC(red);
		gc.setBackground(display.getSystemColor(SWT.COLOR_RED));
		gc.fillRectangle(0, 0, 20, 20);
		gc.dispose();

		FigureCanvas canvas = new FigureCanvas(shell);
		canvas.setSize(100, 100);
		canvas.setContents(Draw2dUtils.createImageFigure(red));
		shell.open();
		// The canvas lays out and paints only while events are dispatched, so the loop runs before
		// the figure tree is read.
		runEventLoop(200);

		// Paints the root figure into an off-screen 100x100 image so that pixels can be read back;
		// the pixel at (50,50) is expected to be the image's red.
		IFigure root = canvas.getLightweightSystem().getRootFigure();
		Image shot = new Image(display, 100, 100);
		gc = new GC(shot);
		root.paint(new SWTGraphics(gc));
		gc.dispose();
		ImageData data = shot.getImageData();
		assertEquals(new RGB(255, 0, 0), data.palette.getRGB(data.getPixel(50, 50)));
	}

	@Test
	void redrawLoopRunsUntilStopped() throws Exception {
		Canvas canvas = new Canvas(shell, SWT.NONE);
		canvas.setSize(100, 100);
		AtomicInteger paints = new AtomicInteger(), actions = new AtomicInteger();
		canvas.addPaintListener(e -> paints.incrementAndGet());
		shell.open();
		// actionInLoop runs on the loop's own thread while paint events run on this thread, so
		// both counters are atomic.
		CanvasUtils.ActionRedrawLoop loop = new CanvasUtils.ActionRedrawLoop(shell, canvas) {
			@Override
			public void actionInLoop() {
				actions.incrementAndGet();
			}
		};
		loop.start();
		runEventLoop(500);
		// At least 5 actions and 3 paints are expected within 500 ms, so the loop must act and
		// redraw repeatedly.
		assertTrue(actions.get() >= 5, "actions: " + actions);
		assertTrue(paints.get() >= 3, "paints: " + paints);

		// After the shell is disposed, the action count keeps rising, so the loop goes on until
		// setDoLoop(false). Once told to stop, the thread is expected to end within a second.
		shell.dispose();
		int before = actions.get();
		Thread.sleep(200);
		assertTrue(actions.get() > before, "the loop goes on without the shell");
		loop.setDoLoop(false);
		loop.join(1000);
		assertFalse(loop.isAlive());
	}

	@Test
	void interruptEndsTheRedrawLoop() throws Exception {
		CanvasUtils.ActionRedrawLoop loop = new CanvasUtils.ActionRedrawLoop(shell, new Canvas(shell, SWT.NONE)) {
			@Override
			public void actionInLoop() {
			}
		};
		loop.start();
		// Interrupting the thread also ends the loop, without any call to setDoLoop.
		loop.interrupt();
		loop.join(1000);
		assertFalse(loop.isAlive());
	}
}
