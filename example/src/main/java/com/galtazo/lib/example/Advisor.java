/*
 * A workbench advisor whose one choice is the first window's perspective, Perspective.ID.
 */
package com.galtazo.lib.example;

import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Opens the example's perspective.
 */
public class Advisor extends WorkbenchAdvisor {

	@Override
	public String getInitialWindowPerspectiveId() {
		return Perspective.ID;
	}
}
