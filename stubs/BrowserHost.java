/*
 * Stand-in for the browser that hosted the applet: opens QuoteApplet in a window, hands it the
 * parameters of a page (name=value lines of a plain file, applet.properties beside this file by
 * default) and a page-script stand-in (JSContext) whose window object prints and records every
 * call it gets.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import netscape.javascript.JSObject;
import sun.plugin.javascript.JSContext;

public class BrowserHost implements AppletStub, AppletContext, JSContext {
    final Properties params = new Properties();
    /** Every page-script call, as "name(arg, ...)". */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    final Applet applet;
    final Frame frame;
    final URL codeBase;
    /** A page without a script window: getJSObject answers null, so JSObject.getWindow throws. */
    public boolean noScriptWindow;

    final JSObject window = new JSObject() {
        public Object call(String name, Object[] args) {
            String call = name + "(" + (args == null ? "" : Arrays.deepToString(args).replaceAll("^\\[|\\]$", "")) + ")";
            System.out.println("page script: " + call);
            calls.add(call);
            return null;
        }
        public Object eval(String s) { return call("eval", new Object[] {s}); }
        public Object getMember(String name) { return null; }
        public void setMember(String name, Object value) { }
        public void removeMember(String name) { }
        public Object getSlot(int index) { return null; }
        public void setSlot(int index, Object value) { }
    };

    public BrowserHost(Properties page) throws IOException {
        params.putAll(page);
        codeBase = new URL(params.getProperty("codebase", "http://127.0.0.1:8080/"));
        applet = new QuoteApplet();
        applet.setStub(this);
        frame = new Frame("Market Watch");
        frame.add(applet);
        frame.setSize(Integer.parseInt(params.getProperty("width", "1000")), Integer.parseInt(params.getProperty("height", "600")));
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
    }

    /** Shows the window, then init() and start() as a browser would. */
    public Applet open() {
        frame.setVisible(true);
        applet.init();
        applet.start();
        frame.validate();
        return applet;
    }

    public void close() {
        applet.stop();
        applet.destroy();
        frame.dispose();
    }

    public static Properties load(String file) throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        }
        return p;
    }

    public static void main(String[] args) throws IOException {
        new BrowserHost(load(args.length > 0 ? args[0] : "stubs/applet.properties")).open();
    }

    public JSObject getJSObject() { return noScriptWindow ? null : window; }

    // AppletStub
    public boolean isActive() { return true; }
    /**
     * This stub gives the code base as the document base too, where a browser gives the URL of the
     * page that holds the applet.
     */
    public URL getDocumentBase() { return codeBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return params.getProperty(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    // AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().createImage(url); }
    /**
     * This stub answers null for every name, even this applet's, where a browser's context finds
     * an applet of the page by its name.
     */
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return new Vector<Applet>(Collections.singleton(applet)).elements(); }
    public void showDocument(URL url) { showDocument(url, "_self"); }
    public void showDocument(URL url, String target) { window.call("showDocument", new Object[] {url, target}); }
    public void showStatus(String status) { System.out.println("status: " + status); }
    /**
     * This stub drops streams, and getStream always gives null, where a browser's context keeps
     * each stream under its key.
     */
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.<String>emptyList().iterator(); }
}
