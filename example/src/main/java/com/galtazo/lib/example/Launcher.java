package com.galtazo.lib.example;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Starts Equinox in this process with the bundles that Maven lists in target/bundles.txt and this
 * module's target/classes, runs one application and shuts the framework down. Run from the
 * module's folder.
 */
public class Launcher {

	public static void main(String[] args) throws Exception {
		run("com.galtazo.lib.example.application");
	}

	/**
	 * Returns what the application returned, or null when it failed; extraBundles are more bundle
	 * folders or jars to install.
	 */
	public static Object run(String application, String... extraBundles) throws Exception {
		List<String> paths = new ArrayList<>(List.of(Files.readString(Path.of("target/bundles.txt")).trim().split(File.pathSeparator)));
		paths.add("target/classes");
		paths.addAll(List.of(extraBundles));

		List<String> bundles = new ArrayList<>();
		for (String path : paths) {
			String name = symbolicName(new File(path));
			// org.eclipse.osgi is the framework itself, on the class path.
			if (name == null || name.equals("org.eclipse.osgi")) {
				continue;
			}
			String start = name.equals("org.apache.felix.scr") ? "@2:start" : name.equals("org.eclipse.core.runtime") ? "@start" : "";
			bundles.add("reference:" + new File(path).getAbsoluteFile().toURI() + start);
		}

		Path area = Files.createTempDirectory(Path.of("target"), "osgi");
		Map<String, String> properties = new HashMap<>();
		properties.put("osgi.bundles", String.join(",", bundles));
		properties.put("osgi.bundles.defaultStartLevel", "4");
		for (String kind : new String[] { "install", "configuration", "instance", "user" }) {
			properties.put("osgi." + kind + ".area", area.resolve(kind).toString());
		}
		properties.put("eclipse.application", application);
		properties.put("eclipse.consoleLog", "true");
		EclipseStarter.setInitialProperties(properties);
		return EclipseStarter.run(new String[0], null);
	}

	/** The bundle's symbolic name, or null for a jar or folder that is no bundle. */
	static String symbolicName(File file) {
		try {
			URL url = file.isDirectory() ? new File(file, "META-INF/MANIFEST.MF").toURI().toURL()
					: new URL("jar:" + file.toURI() + "!/META-INF/MANIFEST.MF");
			try (InputStream in = url.openStream()) {
				String name = new Manifest(in).getMainAttributes().getValue("Bundle-SymbolicName");
				return name == null ? null : name.split(";")[0].trim();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
