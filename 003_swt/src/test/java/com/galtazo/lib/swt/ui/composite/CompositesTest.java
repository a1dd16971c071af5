/*
 * Checks two composites that keep paired widgets in step. LabelScale is a scale whose label shows
 * its value between header and footer text; SpinnerAndScale is a spinner and a scale that share
 * one value. Each test gets a fresh Display and Shell and disposes the display afterwards.
 */
package com.galtazo.lib.swt.ui.composite;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CompositesTest {
	Display display;
	Shell shell;

	@BeforeEach
	void open() {
		display = new Display();
		shell = new Shell(display);
	}

	@AfterEach
	void close() {
		display.dispose();
	}

	/** What a user's move ends with: the widget sends its selection event. */
	static void send(Widget widget) {
		// SWT's setSelection fires no selection event, so the tests set a value and then send the
		// event themselves to run the composite's listeners.
		widget.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void labelFollowsScale() {
		// The label starts out showing the middle argument, 5.
		LabelScale labelScale = new LabelScale(shell, SWT.NONE, 0, 5, 10);
		assertEquals("5", labelScale.getLabel().getText());
		labelScale.setHeaderText("Size: ");
		labelScale.setFooterText("px");
		assertEquals("Size: 5px", labelScale.getLabel().getText());
		labelScale.getScale().setSelection(7);
		send(labelScale.getScale());
		assertEquals("Size: 7px", labelScale.getLabel().getText());
	}

	@Test
	void spinnerAndScaleStayInStep() {
		SpinnerAndScale both = new SpinnerAndScale(shell, SWT.NONE);
		both.setMinimum(0);
		both.setMaximum(1000);
		// With 2 digits, a raw selection of 150 reads as 1.50, so getDigitedSelection is the raw
		// value divided by 10 to the power of digits.
		both.setDigits(2);
		both.setSelection(150);
		assertEquals(150, both.getScale().getSelection());
		assertEquals(1.5, both.getDigitedSelection());
		List<Object> told = new ArrayList<>();
		both.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				told.add(e.getSource());
			}
		});

		// Whichever widget sends its event, the other one is expected to take its value.
		both.getScale().setSelection(300);
		send(both.getScale());
		assertEquals(300, both.getSpinner().getSelection());
		assertEquals(3.0, both.getDigitedSelection());
		both.getSpinner().setSelection(420);
		send(both.getSpinner());
		assertEquals(420, both.getScale().getSelection());
		// A listener on the composite gets one event per widget move, with that widget, not the
		// composite, as the source.
		assertEquals(List.of(both.getScale(), both.getSpinner()), told);
	}
}
