/*
 * Drives the whole market watch through Program, which starts the applet against a local MW server
 * and a page host. The tests read the server's request numbers and sessions, and the host's list
 * of page-script calls. Each test waits with Program.waitFor for a screen state, acts on the Swing
 * event thread through ui, click or close, and then checks labels, grid cells and the logged
 * requests. The grid helpers find columns by name through oColumns, so the checks hold whatever
 * the column order.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/** Market-watch jobs from the program's start, against the MW server stand-in. */
class MarketWatchTest {

	/** Start and log in: the portfolio's scrips fill the grid, the status line and the account id show. */
	@Test
	void startFillsTheMarketWatchWithThePortfoliosScrips() throws Exception {
		// Try-with-resources closes the Program even when an assertion fails.
		try (Program p = new Program()) {
			QuoteApplet q = p.applet;
			// Rows arrive from the client thread after start, so every check waits first instead
			// of reading at once.
			Program.waitFor("the portfolio's scrips", () -> q.table.getRowCount() == 5);
			assertEquals("RELIANCE-EQ|INFY-EQ|SBIN-EQ|RELIANCE|INFY", column(q, "TradeSymbol"));
			assertEquals("NSE|NSE|NSE|BSE|BSE", column(q, "Exchange"));
			Program.waitFor("the feed's status", () -> q.lblStatus.getText().equals("Receiving data from the server..."));
			assertEquals("DEFAULT", q.lPortfolios.getSelectedItem());
			assertEquals("CLIENT1", q.lblAccountIdValue.getText());
			assertTrue(q.isServerRunning);
		}
	}

	/** Connection type 2: the router's address list, not the page's port, leads to the server. */
	@Test
	void theRouterGivesTheServersAddress() throws Exception {
		Properties page = new Properties();
		page.setProperty("ConnectionType", "2");
		// The socket is opened only to get a free port and is closed again at once, so the page's
		// port and backup port lead to no listener. Reaching the rows therefore shows the
		// connection went by another route.
		try (ServerSocket s = new ServerSocket(0)) {
			page.setProperty("port", "" + s.getLocalPort());
			page.setProperty("BackupPort", "" + s.getLocalPort());
		}
		try (Program p = new Program(page)) {
			Program.waitFor("the portfolio's scrips", () -> p.applet.table.getRowCount() == 5);
		}
	}

	/** Touch lines move their row in the up/down colours and the index; exchange time and market status follow. */
	@Test
	void livePricesMoveTheRowTheIndexAndTheStatus() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet q = p.applet;
			// Waits for a non-empty last price, since parsing an empty cell would throw.
			Program.waitFor("RELIANCE's last price", () -> q.table.getRowCount() == 5 && !cell(q, 0, "LTRate").isEmpty());
			double last = price(q, 0);
			p.mw.trade("nse_cm:2885", last * 1.05);
			// The wait is for more than 4 percent rather than exactly 5, leaving room for how the
			// price is rounded on display.
			Program.waitFor("the trade up", () -> price(q, 0) > last * 1.04);
			// Row 0's colour entry, at index 4 of its vector in oRowForColor, must switch to the
			// up colour after the rise.
			assertEquals(q.cUp, ((Vector) q.oRowForColor.get(0)).get(4));
			assertTrue(Double.parseDouble(cell(q, 0, "%Change")) > 4);
			// NIFTY (first index panel) shows its value and the change from its close, 24085.35
			Program.waitFor("NIFTY up", () -> q.jlImage1.getIcon() == q.iiUp
				&& Math.abs(num(q.lblBSE.getText()) - 24085.35 - num(q.lblBSEchange.getText())) < 0.02);
			// Trades at 90 percent of the first price, and the wait below 91 percent again leaves
			// room for rounding.
			p.mw.trade("nse_cm:2885", last * 0.9);
			Program.waitFor("the trade down", () -> price(q, 0) < last * 0.91);
			assertEquals(q.cDown, ((Vector) q.oRowForColor.get(0)).get(4));
			Program.waitFor("NIFTY down", () -> q.jlImage1.getIcon() == q.iiDown && num(q.lblBSEchange.getText()) < 0);
			assertTrue(q.lblNSE.getText().trim().matches("\\d+\\.\\d+"), "SENSEX " + q.lblNSE.getText());
			String time = q.lblFeedTime.getText();
			assertTrue(time.startsWith("ExchangeTime : "), time);
			// A changed exchange time shows that the feed keeps arriving, not just that one stamp
			// came.
			Program.waitFor("the next exchange time", () -> !q.lblFeedTime.getText().equals(time));
			for (int i = 0; i < q.cStat.getItemCount(); i++) {
				String exchange = (String) q.cStat.getItemAt(i);
				// Selecting an item updates lblStat through the combo's listener, so each
				// selection runs on the event thread before the label is read.
				ui(() -> q.cStat.setSelectedItem(exchange));
				assertTrue(q.lblStat.getText().matches("Open|Closed"), exchange + ": " + q.lblStat.getText());
			}
		}
	}

	/** Switch the market-watch group, delete a scrip through the web server; it stays deleted on reload and refresh. */
	@Test
	void switchRefreshAndDeleteAScrip() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet q = p.applet;
			Program.waitFor("the portfolio's scrips", () -> q.table.getRowCount() == 5);
			ui(() -> q.lPortfolios.setSelectedItem("DERIVATIVES"));
			String all = "RELIANCE30JANFUT|NIFTY30JANFUT|NIFTY30JAN24000CE|USDINR30JANFUT|GS202630JANFUT|GOLD30FEBFUT|NIFTY30JAN30FEBSP";
			Program.waitFor("the DERIVATIVES scrips", () -> column(q, "TradeSymbol").equals(all));
			// Request 463 has been sent once after the group switch; the delete below must send it
			// a second time.
			assertEquals(1, count(p.mw.requests, 463));
			// Row 3 is USDINR30JANFUT, the scrip that is deleted below.
			click(q, 3, MouseEvent.BUTTON1, 1);
			// invokeLater rather than ui, because the confirmation dialog would block
			// invokeAndWait until someone answers it.
			SwingUtilities.invokeLater(() -> q.lOptions.setSelectedIndex(7)); // Del Scrip asks first
			Dialog no = dialog("Delete Security");
			// Answering No must leave the scrip in place; the Delete key below asks the same
			// question again.
			ui(() -> Program.button(no, "No").doClick());
			SwingUtilities.invokeLater(() -> q.table.dispatchEvent(new KeyEvent(q.table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
			Dialog yes = dialog("Delete Security");
			ui(() -> Program.button(yes, "Yes").doClick());
			String left = all.replace("USDINR30JANFUT|", "");
			// The deleted scrip must be gone both from the reload that follows the second 463 and
			// from the grid.
			Program.waitFor("the reload without it", () -> count(p.mw.requests, 463) == 2 && column(q, "TradeSymbol").equals(left));
			// Kept by identity, so the wait below shows that the refresh put a new object in
			// oScripMap rather than only repainting.
			Object last = q.oScripMap.get("NIFTY30JAN30FEBSP");
			ui(() -> q.jbRefresh.doClick());
			Program.waitFor("the refresh without it", () -> q.oScripMap.get("NIFTY30JAN30FEBSP") != last && column(q, "TradeSymbol").equals(left));
		}
	}

	/** MBO/MBP of NSE, BSE, CDS futures and F&O scrips (double click), MBA quantity and value (popup). */
	@Test
	void depthWindowsFillFromTheServersAnswers() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet q = p.applet;
			Program.waitFor("the portfolio's scrips", () -> q.table.getRowCount() == 5);
			click(q, 0, MouseEvent.BUTTON1, 2);
			// The same labels and tables are reused for each scrip, so each wait names the
			// previous close expected for that scrip.
			Program.waitFor("NSE depth", () -> "1285.40".equals(q.lblPrevCloseVal.getText()) && number(q.mbombpTable.getCell(0, 2)));
			click(q, 3, MouseEvent.BUTTON1, 2);
			Program.waitFor("BSE depth", () -> "1285.90".equals(q.lblPrevCloseVal.getText()) && number(q.mbombpTable.getCell(0, 1)));
			// This depth table has four header columns.
			assertEquals(4, q.mbombpTable.getHeader().length);
			ui(() -> q.lPortfolios.setSelectedItem("DERIVATIVES"));
			Program.waitFor("the DERIVATIVES scrips", () -> "GS202630JANFUT".equals(cell(q, 4, "TradeSymbol")));
			click(q, 4, MouseEvent.BUTTON1, 2);
			// The futures scrip opens its own window with its own table, mbombpTableFUT.
			Program.waitFor("CDS futures depth", () -> q.dlgMBOMBPFUT.isShowing() && "101.2500".equals(q.lblPrevCloseVal.getText()) && number(q.mbombpTableFUT.getCell(0, 3)));
			click(q, 0, MouseEvent.BUTTON1, 2);
			Program.waitFor("F&O depth", () -> "1291.20".equals(q.lblPrevCloseVal.getText()) && number(q.mbombpTable.getCell(0, 2)));
			// each window's feed is dropped when the next one opens (NSE, BSE, CDS futures) or it closes (F&O)
			assertTrue(p.mw.requests.containsAll(List.of(466, 468, 533)), "" + p.mw.requests);
			// Closing the window the way its close box does runs its windowClosing handler, which
			// should send request 470.
			close(q.dlgMBOMBP);
			Program.waitFor("the F&O feed dropped", () -> p.mw.requests.contains(470));
			// A right click on row 3 opens the grid's popup menu.
			click(q, 3, MouseEvent.BUTTON3, 1);
			for (Component item : new Component[] {q.item12, q.item13})
				ui(() -> item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
			ui(() -> q.popup.setVisible(false));
			Program.waitFor("MBA quantities", () -> q.dlgMBA.isShowing() && number(q.mbaTable.getCell(0, 3)) && number(q.mbaTable.getCell(0, 7)));
			Program.waitFor("MBA values", () -> q.dlgMbaValue.isShowing() && number(q.mbaValueTable.getCell(0, 3)) && number(q.mbaValueTable.getCell(0, 7)));
			close(q.dlgMBA);
			close(q.dlgMbaValue);
			// Closing the two windows must send both requests 501 and 503.
			Program.waitFor("the MBA feeds dropped", () -> p.mw.requests.containsAll(List.of(501, 503)));
		}
	}

	/** Order logs (message 6) pop up until Log_Thread takes them down; the Log button shows them all. */
	@Test
	void orderLogsReachTheLogWindow() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet q = p.applet;
			// sLog collects the order log text; the wait lasts until the third order's log has
			// arrived.
			Program.waitFor("the order logs", () -> q.sLog != null && q.sLog.contains("Order No :1003"));
			assertTrue(q.oToolTip.isShowing());
			// The popup counts as taken down only once Log_Thread has cleared its flag and the
			// tool tip has been removed from its parent.
			Program.waitFor("Log_Thread to take the popup down", () -> !q.bLog_Thread_Show && q.oToolTip.getParent() == null);
			ui(() -> q.jbLog.doClick());
			assertTrue(q.log.isShowing());
			String text = q.log.jtLogText.getText();
			for (String no : new String[] {"1001", "1002", "1003"})
				assertTrue(text.contains("Order No :" + no), no);
			ui(() -> q.log.jbClose.doClick());
			assertFalse(q.log.isShowing());
		}
	}

	/**
	 * Logout sends the disconnect request and ends the session; an unreachable server leaves a
	 * status, and a server that closes the session leaves its own.
	 */
	@Test
	void logoutEndsTheSessionAndNoServerLeavesAStatus() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet q = p.applet;
			Program.waitFor("the portfolio's scrips", () -> q.table.getRowCount() == 5);
			// The thread is kept before logoff so that the wait below checks this very thread.
			HandleMessageThread t = q.tClientThread;
			ui(() -> q.jbLogoff.doClick());
			Program.waitFor("the session's end", () -> p.mw.sessions.isEmpty() && !t.isAlive());
			assertTrue(p.mw.requests.contains(461));
			assertFalse(t.isServerRunning());
			// The host records page-script calls as name(argument), so logoff must reach the
			// page's SessionExp.
			assertTrue(p.host.calls.contains("SessionExp(null)"));
		}
		Properties closed = new Properties();
		try (ServerSocket s = new ServerSocket(0)) {
			closed.setProperty("port", "" + s.getLocalPort());
			closed.setProperty("BackupPort", "" + s.getLocalPort());
		}
		try (Program p = new Program(closed)) {
			// Checked without waiting: with nothing listening, the status is already set by the
			// time Program returns, and no rows load.
			assertEquals("Server could not be contacted.Please try again later.", p.applet.lblStatus.getText());
			assertFalse(p.applet.isServerRunning);
			assertEquals(0, p.applet.table.getRowCount());
		}
		Properties noClient = new Properties();
		// A blank client id makes the server end the session, and the applet shows that reason.
		noClient.setProperty("clntid", " ");
		try (Program p = new Program(noClient)) {
			Program.waitFor("the session's end", () -> !p.applet.tClientThread.isAlive());
			assertEquals("Invalid client id", p.applet.lblStatus.getText());
		}
	}

	static void ui(Runnable r) throws Exception {
		// invokeAndWait returns only after r has run, so the next check sees its effect.
		SwingUtilities.invokeAndWait(r);
	}

	/** Presses, releases and clicks the mouse button on a row of the market watch, clicks times. */
	static void click(QuoteApplet q, int row, int button, int clicks) throws Exception {
		// The 25 pixels skip the header. As an example, an iRowHeight of 18 puts row 3 at y 79.
		int y = 25 + row * q.table.iRowHeight; // below the header row
		// Each round sends press, release and click with click count n, so the second round
		// carries count 2, the value a double-click handler looks for.
		for (int n = 1; n <= clicks; n++)
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
				MouseEvent e = new MouseEvent(q.table, id, System.currentTimeMillis(), InputEvent.getMaskForButton(button), 60, y, n, false, button);
				ui(() -> q.table.dispatchEvent(e));
			}
	}

	static String cell(QuoteApplet q, int row, String column) {
		// oColumns maps a column name to its current index.
		return (String) q.table.getCell(row, (Integer) q.oColumns.get(column));
	}

	static String column(QuoteApplet q, String column) {
		// Joining the cells with | lets a whole column be compared to one string; an empty grid
		// gives "".
		String[] s = new String[q.table.getRowCount()];
		for (int r = 0; r < s.length; r++)
			s[r] = cell(q, r, column);
		return String.join("|", s);
	}

	static double price(QuoteApplet q, int row) {
		return Double.parseDouble(cell(q, row, "LTRate"));
	}

	/** The number a label shows, as in " 24081.4" or "(+12.30)"; NaN for none. */
	static double num(String label) {
		try {
			// Drops spaces, brackets and plus signs but keeps a minus, so "(+12.30)" reads 12.3
			// and "(-5.10)" reads -5.1.
			return Double.parseDouble(label.replaceAll("[ ()+]", ""));
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** Closes a window as its close box would. */
	static void close(Window w) throws Exception {
		// A WINDOW_CLOSING event runs the window's listeners just as the close box would.
		ui(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	static boolean number(Object cell) {
		// Only digits, commas and dots count, so null, an empty cell or any text gives false.
		return cell != null && cell.toString().matches("[\\d,.]+");
	}

	static long count(List<Integer> requests, int type) {
		// Each Integer t is unboxed for the comparison with type.
		return requests.stream().filter(t -> t == type).count();
	}

	static Dialog dialog(String title) throws InterruptedException {
		Dialog[] found = new Dialog[1];
		// The assignment inside anyMatch records the dialog that matched; the != null test is
		// always true once it runs, and anyMatch stops at the first match.
		Program.waitFor(title, () -> Arrays.stream(Window.getWindows())
			.anyMatch(w -> w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()) && (found[0] = (Dialog) w) != null));
		return found[0];
	}
}
