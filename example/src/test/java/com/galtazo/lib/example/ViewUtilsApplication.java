/*
 * Runs the example workbench from the test bundle. After startup, a worker thread exercises
 * ViewUtils' view opening, lookup and exec helpers, recording each outcome under a name in found.
 * The worker ends by scheduling the workbench close, which makes createAndRunWorkbench return;
 * start then returns the map for the test to compare.
 */
package com.galtazo.lib.example;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

import com.galtazo.lib.rcp.ui.ViewUtils;

/**
 * Runs in the test bundle inside the example's workbench: once the window is up, a worker thread
 * calls ViewUtils as a plug-in's thread would, then closes the workbench. Returns what it found.
 */
public class ViewUtilsApplication implements IApplication {
	/**
	 * Filled from the worker thread and from runnables on the UI thread, then returned once the
	 * workbench has ended; the TreeMap keeps entries sorted by name.
	 */
	private final Map<String, Object> found = new TreeMap<>();

	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		PlatformUI.createAndRunWorkbench(display, new Advisor() {
			@Override
			public void postStartup() {
				// postStartup runs on the UI thread, so the checks go to a new thread. Blocking
				// here would stall the event loop that their syncExec and asyncExec calls depend
				// on.
				new Thread(() -> check(display)).start();
			}
		});
		display.dispose();
		return found;
	}

	void check(Display display) {
		try {
			try {
				// Off the UI thread, showView is expected to throw PartInitException; only then is
				// the entry recorded as true.
				ViewUtils.showView(SecondView.ID);
			} catch (PartInitException e) {
				found.put("showView off the UI thread throws", true);
			}
			ViewUtils.syncShowView(SecondView.ID);
			ViewPart[] shown = new ViewPart[1];
			// Everything in this block runs on the UI thread, where the page can be read and
			// changed directly; shown carries the view out of the lambda.
			display.syncExec(() -> {
				found.put("syncShowView opens", ViewUtils.findView(SecondView.ID) != null);
				found.put("active id", ViewUtils.getCurrentActiveId());
				// The view is hidden and then shown again, so showView has to open it anew rather
				// than just find it already open.
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(ViewUtils.findView(SecondView.ID));
				found.put("hidden", ViewUtils.findView(SecondView.ID) == null);
				try {
					shown[0] = (ViewPart) ViewUtils.showView(SecondView.ID);
					found.put("showView opens", shown[0] != null && shown[0] == ViewUtils.findView(SecondView.ID));
				} catch (PartInitException e) {
					found.put("showView", e.toString());
				}
				found.put("active editor", String.valueOf(ViewUtils.getActiveEditor()));
			});
			ViewPart view = shown[0];
			// Inside the view's syncExec, the current display must be the view's own display.
			ViewUtils.syncExec(view, () -> found.put("syncExec on the view's display", Display.getCurrent() == ViewUtils.getDisplay(view)));
			CountDownLatch ran = new CountDownLatch(1);
			ViewUtils.asyncExec(view, () -> {
				found.put("asyncExec on the view's display", Display.getCurrent() == display);
				ran.countDown();
			});
			// Waits at most 10 seconds for the async runnable. If it never runs, its entry is
			// missing and the map comparison fails instead of hanging.
			ran.await(10, TimeUnit.SECONDS);
		} catch (Throwable e) {
			found.put("error", e.toString());
		} finally {
			// Runs in finally so the workbench closes on errors too; the close itself runs on the
			// UI thread after a 300 ms timer.
			display.asyncExec(() -> display.timerExec(300, () -> PlatformUI.getWorkbench().close()));
		}
	}

	public void stop() {
	}
}
