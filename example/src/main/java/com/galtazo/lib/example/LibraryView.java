/*
 * Builds the example view. A speed LabelScale sets the step that a redraw loop adds to x on each
 * pass, and a canvas draws a 48x48 thumbnail at x wrapped to the canvas width. The view also holds
 * a zoom SpinnerAndScale, a FigureCanvas showing the same image, and a button that opens
 * SecondView. The loop thread and the UI thread share x and step; dispose stops the loop, then
 * frees the image.
 */
package com.galtazo.lib.example;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

import com.galtazo.lib.rcp.draw2d.Draw2dUtils;
import com.galtazo.lib.rcp.ui.CanvasUtils;
import com.galtazo.lib.rcp.ui.ViewUtils;
import com.galtazo.lib.swt.images.SWTImageUtils;
import com.galtazo.lib.swt.ui.composite.LabelScale;
import com.galtazo.lib.swt.ui.composite.SpinnerAndScale;

/**
 * Uses the library as an RCP plug-in would: its two composites, a canvas that a redraw loop
 * moves an image across, the same image as a draw2d figure, and a button that opens the second
 * view.
 */
public class LibraryView extends ViewPart {
	public static final String ID = "com.galtazo.lib.example.libraryView";

	private Image image;
	private CanvasUtils.ActionRedrawLoop loop;
	/**
	 * The loop thread writes x and the UI thread writes step, and each is read by the other
	 * thread, so volatile makes each write visible across threads.
	 */
	private volatile int x, step = 3;
	private Button button;

	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		// Starts the scale at step's initial value, so the label and the loop agree from the first
		// frame.
		LabelScale speed = new LabelScale(parent, SWT.NONE, 1, step, 20);
		speed.setHeaderText("Speed: ");
		speed.setFooterText(" px a frame");
		speed.setLayoutData(new GridData(GridData.FILL_HORIZONTAL), new GridData(), new GridData(GridData.FILL_HORIZONTAL));
		// step changes only when the scale sends its Selection event.
		speed.getScale().addListener(SWT.Selection, e -> step = speed.getScale().getSelection());

		SpinnerAndScale zoom = new SpinnerAndScale(parent, SWT.NONE);
		zoom.setMaximum(400);
		zoom.setDigits(2);
		zoom.setSelection(100);
		zoom.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The thumbnail is a new image owned by this view and freed in dispose; the system image
		// belongs to the display and is not freed here.
		image = SWTImageUtils.createThumbnail(parent.getDisplay().getSystemImage(SWT.ICON_INFORMATION), 48, 48);
		Canvas canvas = new Canvas(parent, SWT.DOUBLE_BUFFERED);
		canvas.setLayoutData(new GridData(GridData.FILL_BOTH));
		// x only grows, so the modulo wraps it into the canvas width; Math.max(1, ...) avoids
		// dividing by zero while the canvas still has no width.
		canvas.addPaintListener(e -> e.gc.drawImage(image, x % Math.max(1, canvas.getSize().x), 10));
		loop = new CanvasUtils.ActionRedrawLoop(parent.getShell(), canvas) {
			@Override
			public void actionInLoop() {
				x += step;
			}
		};
		loop.start();

		FigureCanvas figureCanvas = new FigureCanvas(parent);
		figureCanvas.setContents(Draw2dUtils.createImageFigure(image));
		figureCanvas.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		button = new Button(parent, SWT.PUSH);
		button.setText("Open the second view");
		// The listener cannot throw the checked PartInitException, so a failed open is printed
		// instead.
		button.addListener(SWT.Selection, e -> {
			try {
				ViewUtils.showView(SecondView.ID);
			} catch (PartInitException ex) {
				ex.printStackTrace();
			}
		});
	}

	@Override
	public void setFocus() {
		button.setFocus();
	}

	@Override
	public void dispose() {
		// The loop does not end when its widgets go away, so it is told to stop before the image
		// it draws is disposed.
		loop.setDoLoop(false);
		image.dispose();
		super.dispose();
	}
}
