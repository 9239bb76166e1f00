/*
 * Unlike the plug-in's JSObject, getWindow ignores the applet and eval runs no JavaScript: any
 * script other than the two SCORM calls throws IllegalArgumentException.
 */
package netscape.javascript;

import java.applet.Applet;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the browser plug-in's bridge to the page's JavaScript, with the page's SCORM API
 * and the learning platform behind it. eval runs only doLMSSetValue("name", value) and
 * doLMSGetValue("name"); the LMS data is the properties file lms.properties, or the one the
 * system property lms names, read on each call and written on each change.
 */
public class JSObject {

	static final Pattern CHAMADA = Pattern.compile(
			"doLMS(Set|Get)Value\\(\\s*\"([^\"]*)\"\\s*(?:,\\s*(?:\"([^\"]*)\"|([^\\s)]+))\\s*)?\\)");

	public static JSObject getWindow(Applet applet) {
		return new JSObject();
	}

	public Object eval(String script) {
		Matcher m = CHAMADA.matcher(script.trim());
		if (!m.matches() || m.group(1).equals("Set") == (m.group(3) == null && m.group(4) == null)) {
			throw new IllegalArgumentException("not a SCORM call: " + script);
		}
		boolean set = m.group(1).equals("Set");
		String valor = m.group(3) != null ? m.group(3) : m.group(4);
		String ficheiro = System.getProperty("lms", "lms.properties");
		Properties lms = new Properties();
		try {
			try (InputStream in = new FileInputStream(ficheiro)) {
				lms.load(in);
			} catch (java.io.FileNotFoundException novo) {
				// a lesson the LMS has never seen
			}
			if (!set) {
				return lms.getProperty(m.group(2), "");
			}
			if (!valor.equals(lms.getProperty(m.group(2)))) {
				lms.setProperty(m.group(2), valor);
				try (OutputStream out = new FileOutputStream(ficheiro)) {
					lms.store(out, "LMS");
				}
				System.out.println(m.group(2) + " = " + valor);
			}
			return "true";
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
