package com.galtazo.lib.example;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The library view, with room on its right for the second view.
 */
public class Perspective implements IPerspectiveFactory {
	public static final String ID = "com.galtazo.lib.example.perspective";

	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		layout.addView(LibraryView.ID, IPageLayout.LEFT, 0.95f, layout.getEditorArea());
		layout.addPlaceholder(SecondView.ID, IPageLayout.RIGHT, 0.6f, LibraryView.ID);
	}
}
