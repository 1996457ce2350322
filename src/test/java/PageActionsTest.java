import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.Table;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Jobs the market watch hands to its page's script, its menus, keys and grid, and the proxy login. */
class PageActionsTest {

	/**
	 * Lets a job be a lambda that throws checked exceptions, which Runnable does not allow.
	 */
	interface Action {
		void run() throws Exception;
	}

	/** A page-script job as the user or the page starts it, and the page-script calls it must make. */
	record Job(String name, List<String> calls, Action run) {
	}

	/**
	 * Expected calls are built from the row selected when this runs, so callers must settle the
	 * selection first. Key jobs expect a SessionCheck(null) before their own call. The portfolio
	 * argument is the oMWWatch entry keyed by the selected index as a string.
	 */
	static List<Job> jobs(QuoteApplet a) {
		CScripInfo row = selected(a);
		String pf = a.oMWWatch.get("" + a.lPortfolios.getSelectedIndex()).toString();
		String check = "SessionCheck(null)";
		return List.of(
			new Job("F10 graph", List.of(check, "showGraph(NSE, " + row.oScripName + ", " + row.oScripNo + ", " + row.oSymbol + ", , Buy,  )"),
					() -> key(a.table, KeyEvent.VK_F10, 0)),
			new Job("F4 add scrip", List.of(check, "addScrip(" + pf + ")"), () -> key(a.table, KeyEvent.VK_F4, 0)),
			new Job("Ctrl+S spread book", List.of(check, "sporderbook(null)"), () -> key(a.table, KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK)),
			new Job("Ctrl+R RMS sub-limits", List.of(check, "rmssublmts(null)"), () -> key(a.table, KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK)),
			new Job("Pay In", List.of("payincall(null)"), () -> edt(a.payin::doClick)),
			new Job("Transfer Status", List.of("fundtran(null)"), () -> edt(a.fundtran::doClick)),
			// the page's own script calls these
			new Job("payout", List.of("payoutcall(null)"), () -> edt(a::payoutcall)),
			new Job("allocate funds", List.of("AllocateFund(" + a.clntid + ")"), () -> edt(a::AllocateFunds)),
			new Job("hold funds", List.of("HoldFund(null)"), () -> edt(a::Holdfundcall)),
			new Job("RMS limits", List.of("RMSLimits(null)"), () -> edt(a::RMSLimitscall)),
			new Job("F7 grid dialog saved", List.of(check, check, "refershwin(null, null)"), () -> {
				// F7 opens the grid dialog and Save closes it. Each step does its own session
				// check, so two are expected before refershwin.
				key(a.table, KeyEvent.VK_F7, 0);
				edt(a.t.Save::doClick);
			}),
			new Job("Logoff", List.of("SessionExp(null)"), () -> edt(a.jbLogoff::doClick)));
	}

	/** Each job reaches the page's script with the values computed from the selected row. */
	@Test
	void pageScriptCallsCarryTheSelectedRowsValues() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = started(p.applet);
			// HOME then DOWN selects position 1, so a job that read the first row instead of the
			// selected one would fail.
			key(a.table, KeyEvent.VK_HOME, 0);
			key(a.table, KeyEvent.VK_DOWN, 0);
			for (Job job : jobs(a)) {
				// Cleared per job so startup calls and earlier jobs do not count.
				p.host.calls.clear();
				job.run().run();
				// Copied so the comparison sees a snapshot of the recorded calls.
				assertEquals(job.calls(), new ArrayList<>(p.host.calls), job.name());
			}
		}
	}

	/** The DERIVATIVES group's spread contract: F1 and F2 on its row go to the page's SPOrder, no order window opens. */
	@Test
	void aSpreadIsOrderedThroughThePage() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = started(p.applet);
			edt(() -> a.lPortfolios.setSelectedItem("DERIVATIVES"));
			// DERIVATIVES has seven rows, and the spread contract is the last, at position 6.
			Program.waitFor("the spread", () -> a.table.getRowCount() == 7);
			press(a.table, MouseEvent.BUTTON1, columnX(a.table, 0), rowY(a.table, 6));
			assertEquals("SPOrder(35004|NIFTY30JAN30FEBSP, NFO, B)", outcome(p, () -> key(a.table, KeyEvent.VK_F1, 0)));
			assertEquals("SPOrder(35004|NIFTY30JAN30FEBSP, NFO, S)", outcome(p, () -> key(a.table, KeyEvent.VK_F2, 0)));
		}
	}

	/** A page without a script window: the applet starts, and every job drops its call quietly. */
	@Test
	void aPageWithoutScriptWindowLosesTheCallsQuietly() throws Exception {
		try (Program p = new Program()) {
			// A second host with the same parameters but no script window.
			BrowserHost h = new BrowserHost(p.host.params);
			h.noScriptWindow = true;
			try {
				QuoteApplet a = started((QuoteApplet) h.open());
				assertNull(a.win);
				key(a.table, KeyEvent.VK_HOME, 0);
				for (Job job : jobs(a))
					job.run().run();
				// No job may reach a script, and none may throw.
				assertEquals(List.of(), h.calls);
			} finally {
				h.close();
			}
		}
	}

	/** The options list and the grid's right-click menu reach the same jobs as the keys. */
	@Test
	void optionsListAndPopupMenuDoWhatTheKeysDo() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = started(p.applet);
			// job: key, options list index, popup item (null: not in the popup)
			Object[][] jobs = {
				{KeyEvent.VK_F10, 0, 8, a.item7},
				{KeyEvent.VK_F4, 0, 6, a.item3},
				{KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK, 12, a.item11},
				{KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK, 13, null},
				{KeyEvent.VK_F3, 0, 4, a.item5},
				{KeyEvent.VK_F8, 0, 5, a.item6},
				{KeyEvent.VK_F11, 0, 11, a.item8},
				{KeyEvent.VK_F9, 0, 10, a.item10},
			};
			// A right click shows the popup and also selects the row, so every job below acts on
			// position 2.
			press(a.table, MouseEvent.BUTTON3, columnX(a.table, 0), rowY(a.table, 2));
			assertTrue(a.popup.isShowing());
			assertEquals(a.table.getRowIndex(2), a.iSelectedRow);
			for (Object[] job : jobs) {
				String byKey = outcome(p, () -> key(a.table, (Integer) job[0], (Integer) job[1]));
				// An empty outcome would make the later equality checks pass trivially.
				assertNotEquals("", byKey, "key " + job[0]);
				assertEquals(byKey, outcome(p, () -> edt(() -> a.lOptions.setSelectedIndex((Integer) job[2]))), "option " + job[2]);
				if (job[3] != null)
					assertEquals(byKey, outcome(p, () -> press((Component) job[3], MouseEvent.BUTTON1, 5, 5)), "menu " + job[3]);
			}
			// Escape must close the popup left open by the right click.
			key(a.table, KeyEvent.VK_ESCAPE, 0);
			assertFalse(a.popup.isShowing());
		}
	}

	/** After a click on a row, arrow, page, home and end keys move the market watch's selected row. */
	@Test
	void keysMoveTheSelectedRow() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = started(p.applet);
			press(a.table, MouseEvent.BUTTON1, columnX(a.table, 0), rowY(a.table, 2));
			assertEquals(a.table.getRowIndex(2), a.iSelectedRow);
			// Pairs of key and expected position, starting at 2 among five rows: DOWN 3, PAGE_UP
			// 0, DOWN 1, PAGE_DOWN 4, UP 3, HOME 0, END 4, DOWN stays at 4 because there is no
			// wrap.
			int[][] moves = {{KeyEvent.VK_DOWN, 3}, {KeyEvent.VK_PAGE_UP, 0}, {KeyEvent.VK_DOWN, 1}, {KeyEvent.VK_PAGE_DOWN, 4},
					{KeyEvent.VK_UP, 3}, {KeyEvent.VK_HOME, 0}, {KeyEvent.VK_END, 4}, {KeyEvent.VK_DOWN, 4}};
			for (int[] m : moves) {
				key(a.table, m[0], 0);
				assertEquals(a.table.getRowIndex(m[1]), a.iSelectedRow, KeyEvent.getKeyText(m[0]));
				assertEquals(a.cSelectedRow, a.table.getRowBackground(a.iSelectedRow));
			}
		}
	}

	/** A dragged column keeps its place as prices move, and the saved settings bring it back next time. */
	@Test
	void draggedColumnStaysAndIsSavedWithTheSettings() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = started(p.applet);
			List<String> order = new ArrayList<>(Arrays.asList(a.table.getHeader()));
			// Column 1 is moved to position 3: A,B,C,D becomes A,C,D,B.
			order.add(3, order.remove(1));
			// LTRate's width is looked up by name in the new order, so it must travel with its
			// column.
			int ltWidth = a.table.getColumnWidth(order.indexOf("LTRate")), y = headerY(a.table);
			press(a.table, MouseEvent.BUTTON1, columnX(a.table, 1), y);
			mouse(a.table, MouseEvent.MOUSE_DRAGGED, columnX(a.table, 3), y, MouseEvent.BUTTON1);
			mouse(a.table, MouseEvent.MOUSE_RELEASED, columnX(a.table, 3), y, MouseEvent.BUTTON1);
			assertEquals(order, Arrays.asList(a.table.getHeader()));
			assertEquals(ltWidth, a.table.getColumnWidth(order.indexOf("LTRate")));
			// Price updates repaint the grid, and the dragged order must survive them.
			Thread.sleep(1500); // prices move meanwhile
			assertEquals(order, Arrays.asList(a.table.getHeader()));
			// Cells must have moved with their headers: a TradeSymbol cell still names a known
			// scrip, and an Exchange cell still holds an exchange.
			for (int r = 0; r < 5; r++) {
				assertTrue(a.oScripMap.containsKey(a.table.getCell(r, order.indexOf("TradeSymbol"))));
				assertTrue(Arrays.asList("NSE", "BSE").contains(a.table.getCell(r, order.indexOf("Exchange"))));
			}
			// Saving the grid settings lets a new host with the same parameters start with the
			// dragged order.
			key(a, KeyEvent.VK_F7, 0);
			edt(a.t.Save::doClick);
			BrowserHost again = new BrowserHost(p.host.params);
			try {
				QuoteApplet b = started((QuoteApplet) again.open());
				assertEquals(order, Arrays.asList(b.table.getHeader()));
			} finally {
				again.close();
			}
		}
	}

	/** An order's log message shows over the grid for a few seconds. */
	@Test
	void logToolTipShowsOverTheGrid() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = started(p.applet);
			Program.waitFor("the log tool tip", () -> a.oToolTip.isShowing());
			assertTrue(a.oToolTip.getBounds().intersects(SwingUtilities.convertRectangle(a.table.getParent(), a.table.getBounds(), a)));
			// Index 0 in a Swing container is the top of the z-order, so the tip paints over the
			// grid.
			assertEquals(a.oToolTip, a.getComponent(0));
			Program.waitFor("the tool tip to go", () -> !a.oToolTip.isShowing());
			assertTrue(a.getLayout() instanceof BorderLayout);
		}
	}

	/** Proxy asking for credentials (connection types 1 and 4): the panel asks, OK with them connects. */
	@Test
	void proxyCredentialsAreAskedAndSent() throws Exception {
		// The default selector and the system-proxy property are process-wide, so both are
		// restored for later tests.
		ProxySelector before = ProxySelector.getDefault();
		try (AuthProxy proxy = new AuthProxy("me", "secret")) {
			ProxySelector.setDefault(proxy);
			for (String type : new String[] {"1", "4"}) {
				proxy.connects.clear();
				Properties page = new Properties();
				page.setProperty("ConnectionType", type);
				// Starting the program waits on the credentials panel, so it runs on another
				// thread while this one answers the panel.
				CompletableFuture<Program> start = CompletableFuture.supplyAsync(() -> {
					try {
						return new Program(page);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				});
				JFrame f = shown(JFrame.class, UserNamePswd.class);
				UserNamePswd panel = (UserNamePswd) f.getContentPane().getComponent(0);
				JButton ok = find(f, JButton.class, "OK");
				// invokeLater, because the modal message for blank fields would block an
				// invokeAndWait call.
				SwingUtilities.invokeLater(ok::doClick);
				JDialog blank = shown(JDialog.class, JOptionPane.class);
				assertTrue(panel.bWait, "blank fields keep the panel waiting");
				edt(blank::dispose);
				edt(() -> {
					find(f, JTextField.class, null).setText("me");
					find(f, JPasswordField.class, null).setText("secret");
					ok.doClick();
				});
				try (Program p = start.get(20, TimeUnit.SECONDS)) {
					started(p.applet);
					assertFalse(f.isShowing());
					// The leading space matches the form in which AuthProxy records an accepted
					// CONNECT.
					String auth = " Basic " + Base64.getEncoder().encodeToString("me:secret".getBytes());
					String mw = "127.0.0.1:" + p.mw.server.getLocalPort(), router = "127.0.0.1:" + p.mw.router.getLocalPort();
					// Type 1 goes straight to the MW port: first refused, then sent again with
					// credentials. Type 4 does the same at the router, then reaches MW with
					// credentials.
					assertEquals(type.equals("1") ? List.of(mw, mw + auth) : List.of(router, router + auth, mw + auth), proxy.connects);
				}
			}
		} finally {
			ProxySelector.setDefault(before);
			System.clearProperty("java.net.useSystemProxies");
		}
	}

	/**
	 * Proxy stand-in on this machine for the MW host's URI (no port): CONNECT without the right
	 * Proxy-Authorization gets 407; with it the tunnel relays bytes both ways.
	 */
	static class AuthProxy extends ProxySelector implements AutoCloseable {
		final ServerSocket server = new ServerSocket(0);
		final String auth;
		final List<String> connects = new CopyOnWriteArrayList<>();

		AuthProxy(String user, String password) throws IOException {
			auth = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
			// The accept loop ends when close() shuts the server socket and accept throws.
			new Thread(() -> {
				try {
					while (true) {
						Socket s = server.accept();
						new Thread(() -> tunnel(s)).start();
					}
				} catch (IOException e) {
				}
			}).start();
		}

		void tunnel(Socket s) {
			try (s) {
				String head = "";
				// The header is read byte by byte so no tunnel bytes after the blank line are
				// consumed. Dropping CR makes the end of the header "\n\n".
				for (int c; !head.endsWith("\n\n") && (c = s.getInputStream().read()) >= 0;)
					head += c == '\r' ? "" : (char) c;
				// CONNECT request line: the second word is host:port.
				String target = head.split(" ")[1];
				// Matches only this exact header spelling, with a single space after the colon.
				boolean ok = head.contains("\nProxy-Authorization: " + auth + "\n");
				// Every attempt is recorded; the credentials are appended only when accepted.
				connects.add(target + (ok ? " " + auth : ""));
				if (!ok) {
					s.getOutputStream().write("HTTP/1.0 407 Proxy Authentication Required\r\nProxy-Authenticate: Basic realm=\"mw\"\r\n\r\n".getBytes());
					return;
				}
				try (Socket t = new Socket(target.split(":")[0], Integer.parseInt(target.split(":")[1]))) {
					// The 200 is sent only once the target connection exists.
					s.getOutputStream().write("HTTP/1.0 200 Connection established\r\n\r\n".getBytes());
					Thread back = new Thread(() -> relay(t, s));
					back.start();
					relay(s, t);
					// Waits for the reverse direction so both sockets close only after both
					// streams end.
					back.join();
				}
			} catch (Exception e) {
			}
		}

		static void relay(Socket from, Socket to) {
			try {
				from.getInputStream().transferTo(to.getOutputStream());
			} catch (IOException e) {
			}
			try {
				// Half-closing passes end-of-stream on while the other direction keeps running.
				to.shutdownOutput();
			} catch (IOException e) {
			}
		}

		public List<Proxy> select(URI uri) {
			// URIs with no port go through this proxy; all others connect directly.
			return List.of(uri.getPort() == -1 ? new Proxy(Proxy.Type.HTTP, server.getLocalSocketAddress()) : Proxy.NO_PROXY);
		}

		public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
		}

		public void close() throws IOException {
			server.close();
		}
	}

	static QuoteApplet started(QuoteApplet a) throws Exception {
		// The default portfolio holds five scrips, and its arrival marks the applet as started.
		Program.waitFor("the portfolio's scrips", () -> a.table.getRowCount() == 5);
		return a;
	}

	static CScripInfo selected(QuoteApplet a) {
		// oColumns maps a column name to its index, and the TradeSymbol cell is the key into
		// oScripMap.
		return (CScripInfo) a.oScripMap.get(a.table.getCell(a.iSelectedRow, (Integer) a.oColumns.get("TradeSymbol")));
	}

	/** What a job did: the page-script calls besides the session check, and the windows it opened (closed again). */
	static String outcome(Program p, Action job) throws Exception {
		List<Window> before = Arrays.asList(Window.getWindows());
		p.host.calls.clear();
		job.run();
		// Session checks are dropped, so only the job's own calls remain. Nothing at all gives "".
		String done = String.join(" ", p.host.calls).replace("SessionCheck(null)", "").trim();
		for (Window w : Window.getWindows())
			if (w.isShowing() && !before.contains(w)) {
				done += " " + w.getClass().getName();
				edt(w::dispose);
			}
		return done.trim();
	}

	/** A y in the row at the position: rows begin below the header, iRowHeight apart. */
	static int rowY(Table t, int pos) throws Exception {
		// The middle of the row: with rows starting at 30 and a height of 20, position 2 gives
		// 30+40+10=80.
		return rowsTop(t) + pos * t.iRowHeight + t.iRowHeight / 2;
	}

	/** First y below the header, found as the mouse finds it: where the hand cursor stops. */
	static int rowsTop(Table t) throws Exception {
		// Precondition: the header is found; the walk down stops at the first y with the default
		// cursor.
		int y = headerY(t);
		do
			mouse(t, MouseEvent.MOUSE_MOVED, columnX(t, 0), ++y, 0);
		while (t.getCursor().getType() != Cursor.DEFAULT_CURSOR);
		return y;
	}

	/** A y in the header row: where the mouse shows the hand cursor. */
	static int headerY(Table t) throws Exception {
		for (int y = 0; y < 50; y++) {
			mouse(t, MouseEvent.MOUSE_MOVED, columnX(t, 0), y, 0);
			if (t.getCursor().getType() == Cursor.HAND_CURSOR)
				return y;
		}
		throw new AssertionError("no header");
	}

	static int columnX(Table t, int col) {
		// The middle of the column from the left inset: with inset 2 and widths 60 and 80, column
		// 1 gives 2+60+40=102.
		int x = t.getInsets().left;
		for (int i = 0; i < col; i++)
			x += t.getColumnWidth(i);
		return x + t.getColumnWidth(col) / 2;
	}

	static void press(Component c, int button, int x, int y) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, button);
	}

	static void mouse(Component c, int id, int x, int y, int button) throws Exception {
		// Button 0 means a plain move with no button mask.
		int mask = button == 0 ? 0 : InputEvent.getMaskForButton(button);
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, x, y, 1, false, button)));
	}

	/** Presses the key on the component, giving it the keyboard focus first as a click would. */
	static void key(Component c, int code, int mods) throws Exception {
		// Focus is requested only when missing, and awaited, because focus changes arrive
		// asynchronously.
		if (!c.isFocusOwner()) {
			edt(c::requestFocus);
			Program.waitFor("focus on " + c.getClass(), c::isFocusOwner);
		}
		// Only KEY_PRESSED is sent; no typed or released events follow.
		edt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), mods, code, KeyEvent.CHAR_UNDEFINED)));
	}

	static void edt(Action r) throws Exception {
		// Runs on the event thread and waits. A checked exception surfaces wrapped, inside the
		// InvocationTargetException from invokeAndWait.
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Waits for a showing window of the class (holding a component of the given class, when given). */
	static <T extends Window> T shown(Class<T> c, Class<?> holding) throws Exception {
		Window[] found = new Window[1];
		Program.waitFor(c.getSimpleName(), () -> {
			for (Window w : Window.getWindows())
				if (c.isInstance(w) && w.isShowing() && (holding == null || find(w, holding, null) != null))
					found[0] = w;
			return found[0] != null;
		});
		return c.cast(found[0]);
	}

	static <T> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			// A text match casts to JButton, so text may only be given for buttons. A JTextField
			// search skips JPasswordField, which extends it.
			if (type.isInstance(k) && (text == null || text.equals(((JButton) k).getText())) && !(type == JTextField.class && k instanceof JPasswordField))
				return type.cast(k);
			if (k instanceof Container) {
				T t = find((Container) k, type, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
