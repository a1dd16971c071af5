package com.galtazo.lib.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * Starts the example's real workbench with the test bundle (target/test-classes) and checks what
 * ViewUtilsApplication found there.
 */
class ViewUtilsWorkbenchTest {

	/**
	 * Launches the test application with target/test-classes as an extra bundle and expects
	 * exactly these entries. A caught error adds an 'error' key, which fails the comparison, and
	 * String.valueOf turns a missing active editor into the text 'null'.
	 */
	@Test
	void viewUtilsWorkInARunningWorkbench() throws Exception {
		Object found = Launcher.run("com.galtazo.lib.example.tests.application", "target/test-classes");
		Map<String, Object> expected = new TreeMap<>();
		expected.put("showView off the UI thread throws", true);
		expected.put("syncShowView opens", true);
		expected.put("active id", SecondView.ID);
		expected.put("hidden", true);
		expected.put("showView opens", true);
		expected.put("active editor", "null");
		expected.put("syncExec on the view's display", true);
		expected.put("asyncExec on the view's display", true);
		assertEquals(expected, found);
	}
}
