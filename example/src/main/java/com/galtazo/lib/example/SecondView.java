/*
 * A plain view holding one label; LibraryView's button and the ViewUtils checks open it by its ID.
 */
package com.galtazo.lib.example;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

/**
 * The view that the library view's button opens.
 */
public class SecondView extends ViewPart {
	/**
	 * Perspective reserves a placeholder under this ID, and the workbench checks look the view up
	 * by it.
	 */
	public static final String ID = "com.galtazo.lib.example.secondView";

	private Label label;

	@Override
	public void createPartControl(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText("Opened with ViewUtils.showView");
	}

	@Override
	public void setFocus() {
		label.setFocus();
	}
}
