import com.sun.net.httpserver.HttpServer;
import java.awt.Component;
import java.awt.Container;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;

/**
 * The program as the README starts it: the MW server and the web server stand-ins, then the
 * browser host with the page's parameters, all on free ports of this machine.
 */
class Program implements AutoCloseable {
	final MWServer mw;
	final HttpServer web;
	final BrowserHost host;
	final QuoteApplet applet;

	Program() throws Exception {
		this(new Properties());
	}

	/** overrides replace the page's parameters of the same name. */
	Program(Properties overrides) throws Exception {
		// Port 0 lets each server take a free port, so tests do not collide.
		mw = MWServer.start(0, "stubs/scrips.txt");
		web = WebServer.start(0);
		Properties page = BrowserHost.load("stubs/applet.properties");
		String port = "" + mw.server.getLocalPort(), webBase = "127.0.0.1:" + web.getAddress().getPort();
		mw.web = "http://" + webBase + "/servlet/";
		page.setProperty("port", port);
		// The backup port is the same MW server.
		page.setProperty("BackupPort", port);
		page.setProperty("RouterPort", "" + mw.router.getLocalPort());
		page.setProperty("codebase", "http://" + webBase + "/");
		page.setProperty("ServletPath", "http://" + webBase + "/servlet/");
		page.setProperty("ImagePath", ":" + web.getAddress().getPort() + "/images/");
		// Applied last, so overrides win over the stub file and the ports set above.
		page.putAll(overrides);
		host = new BrowserHost(page);
		applet = (QuoteApplet) host.open();
	}

	/** Waits up to ten seconds for the condition; fails the test when it stays false. */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms and tests the condition before the deadline, so a condition true on
		// its first check never sleeps.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(50))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
	}

	public void close() throws Exception {
		// The host closes before the servers it talks to.
		host.close();
		mw.close();
		web.stop(0);
	}

	/** The first button under c with the text (any text when null). */
	static AbstractButton button(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && (text == null || text.equals(((AbstractButton) k).getText())))
				return (AbstractButton) k;
			AbstractButton b = k instanceof Container ? button((Container) k, text) : null;
			if (b != null)
				return b;
		}
		return null;
	}
}
