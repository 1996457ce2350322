/*
 * Drives the quote applet from its keys, popups and dialogs, and checks saved settings, placed
 * orders, the order and trade books, positions, holdings and limits against the replies of the web
 * server that Program starts. Each test opens a Program in try-with-resources and waits for the
 * portfolio grid to fill before sending keys. Steps whose effect is checked at once run through
 * edt (invokeAndWait). Clicks that raise a dialog run through later (invokeLater), and the test
 * then finds that dialog with shown. The submit, select, row and cell helpers hold the repeated
 * order-entry and grid-reading steps. closeWindows disposes every window after each test, so a
 * leftover dialog cannot be matched by shown in the next one.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Order, book and report jobs from the program's start, against the web server stand-in. */
class OrdersTest {

	/** F7 dialog: colours, grid colour, font and a removed column are saved; the next start reads them. */
	@Test
	void settingsAreSavedAndReadByTheNextStart() throws Exception {
		// The Program is closed when the block ends, even when an assertion fails inside it.
		try (Program p = new Program()) {
			QuoteApplet a = p.applet;
			// Waits for the five rows of the starting portfolio before any key is sent to the
			// applet.
			Program.waitFor("the portfolio's scrips", () -> a.table.getRowCount() == 5);
			key(a, KeyEvent.VK_F7, 0);
			// F7 opens the settings dialog of type test; a null title makes shown accept any
			// title.
			test t = shown(test.class, null);
			edt(() -> {
				// Volume is selected in the column list before Remove, so the second start must
				// show 23 header names, none of them Volume.
				t.currentColumn.setSelectedValue("Volume", false);
				t.Remove.doClick();
				// doClick toggles the check box, so it is clicked only when it is off; the grid
				// ends up on whatever state it started in.
				if (!t.jcGrid.isSelected())
					t.jcGrid.doClick();
				// jbCol opens a colour chooser for the grid; the chooser is looked up after this
				// block returns.
				t.jbCol.doClick();
			});
			colorChooserDialog grid = shown(colorChooserDialog.class, null);
			edt(() -> { grid.colorChoose.setColor(new Color(10, 20, 30)); grid.jbOK.doClick(); t.jbFont.doClick(); });
			FontChooserDialog fc = shown(FontChooserDialog.class, null);
			edt(() -> { fc.colorChoose.setFont(new Font("Dialog", Font.ITALIC, 14)); fc.jbOK.doClick(); t.Color.doClick(); });
			ColorDialog cd = shown(ColorDialog.class, null);
			// jbBack is clicked with later, and its chooser is picked out by the title "Color
			// Chooser" rather than by class alone.
			later(cd.jbBack::doClick);
			colorChooserDialog back = shown(colorChooserDialog.class, "Color Chooser");
			edt(() -> { back.colorChoose.setColor(new Color(40, 50, 60)); back.jbOK.doClick(); });
			// colorOK applies the chosen colour before Save writes the settings, so the running
			// applet's cNSE already holds the new back colour.
			edt(() -> { cd.colorOK.doClick(); t.Save.doClick(); });
			assertEquals(new Color(40, 50, 60), a.cNSE);
			// A second BrowserHost built from the same params acts as the next start and must read
			// back everything Save wrote.
			BrowserHost next = new BrowserHost(p.host.params);
			try {
				QuoteApplet b = (QuoteApplet) next.open();
				assertEquals(new Font("Dialog", Font.ITALIC, 14), b.fRowFont);
				assertEquals(20, b.rowHeight);
				assertEquals(new Color(10, 20, 30), b.cGridCol);
				assertEquals(new Color(40, 50, 60), b.cNSE);
				assertEquals(23, b.table.getHeader().length);
				assertFalse(Arrays.asList(b.table.getHeader()).contains("Volume"));
			} finally {
				// The second applet is closed in finally, so it does not outlive a failed
				// assertion.
				next.close();
			}
		}
	}

	/**
	 * NSE (password flag 0): the popup sells, an empty quantity is refused, F1 buys and Ctrl+F1
	 * places an after-market order without a password; an MCX GTD order (flag 1) asks for it. An
	 * order that the web server can't take any more is said to be not placed.
	 */
	@Test
	void ordersAreCheckedAndPlaced() throws Exception {
		Properties page = new Properties();
		// The per-exchange password flags are passed to the started applet as a page parameter.
		page.setProperty("BseNseNcdexNfoMcxCfo", "1|0|1|1|1|1|1|1|1");
		try (Program p = new Program(page)) {
			QuoteApplet a = p.applet;
			Program.waitFor("the portfolio's scrips", () -> a.table.getRowCount() == 5);
			select(a, "RELIANCE-EQ");
			// A mouse press, not a click, is dispatched to item2; the frame it opens must be a
			// sell order.
			edt(() -> a.item2.dispatchEvent(new MouseEvent(a.item2, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
			OrderFrame sell = shown(OrderFrame.class, null);
			assertTrue(sell.getTitle().contains("Sell Order"), sell.getTitle());
			// Order numbers count up from 1000001 within one start: the sell is 1000001, the buy
			// 1000002, the after-market order 1000003 and the gold order 1000004.
			assertTrue(submit(sell, "4").contains("Order No : 1000001"));
			key(a, KeyEvent.VK_F1, 0);
			OrderFrame buy = shown(OrderFrame.class, null);
			edt(() -> buy.jtTotalQty.setText(""));
			// Submit is clicked with later because the empty quantity raises a warning dialog that
			// is found next.
			later(buy.jbSubmit::doClick);
			warningDialog empty = shown(warningDialog.class, null);
			assertTrue(empty.sMsg.contains("Quantity can not be 0"), empty.sMsg);
			close(empty);
			assertTrue(submit(buy, "10").contains("Order No : 1000002"));
			key(a, KeyEvent.VK_F1, InputEvent.CTRL_DOWN_MASK);
			OrderFrame amo = shown(OrderFrame.class, null);
			assertTrue(amo.getTitle().contains("After Market Buy Order"), amo.getTitle());
			assertTrue(submit(amo, "2").contains("After Market Order Placed at NSE"));
			// bFirstTransaction is still true after three orders, so no password has been asked
			// for in this start.
			assertTrue(a.bFirstTransaction, "no password asked yet");

			edt(() -> a.lPortfolios.setSelectedItem("DERIVATIVES"));
			// The DERIVATIVES portfolio has seven rows; the wait keeps select from reading the old
			// grid.
			Program.waitFor("the derivatives", () -> a.table.getRowCount() == 7);
			select(a, "GOLD30FEBFUT");
			key(a, KeyEvent.VK_F1, 0);
			OrderFrame gold = shown(OrderFrame.class, null);
			edt(() -> { gold.jcValidity.setSelectedItem("GTD"); gold.jbCalendar.doClick(); });
			NESTCalendar cal = shown(NESTCalendar.class, null);
			// Tomorrow's date in the Asia/Calcutta zone. When tomorrow is the 1st, it lies in the
			// next month, so jbNext is clicked before its day button is looked for.
			LocalDate day = LocalDate.now(ZoneId.of("Asia/Calcutta")).plusDays(1);
			edt(() -> {
				if (day.getDayOfMonth() == 1)
					cal.jbNext.doClick();
				// Day buttons are matched by their text; for the 7th, the button reads "7".
				for (Component c : cal.jpDays.getComponents())
					if (c instanceof JButton && ((JButton) c).getText().equals("" + day.getDayOfMonth()))
						((JButton) c).doClick();
			});
			String gtd = day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
			assertEquals(gtd, gold.jtGTD.getText());
			later(gold.jbSubmit::doClick);
			passwordDialog pw = shown(passwordDialog.class, null);
			// "0000" is refused, whereas submit answers "1234".
			edt(() -> { pw.jPassword.setText("0000"); pw.jbOk.doClick(); });
			warningDialog wrong = shown(warningDialog.class, null);
			assertTrue(wrong.sMsg.contains("INVALID PASSWORD"), wrong.sMsg);
			close(wrong);
			// After the refusal the button is back at SUBMIT, so submit(gold, null) runs the whole
			// flow again and keeps the quantity already typed.
			assertEquals("SUBMIT", gold.jbSubmit.getText());
			assertTrue(submit(gold, null).contains("Order No : 1000004"));

			key(a, KeyEvent.VK_F3, 0);
			OrderBookWindow ob = shown(OrderBookWindow.class, null);
			// Four rows: the sell, the buy, the after-market order and the gold order; the
			// empty-quantity attempt placed nothing.
			assertEquals(4, ob.orderTable.getRowCount());
			assertEquals(gtd, cell(ob.orderTable, row(ob.orderTable, ob.getColumnPos("Symbol"), "GOLD30FEBFUT"), ob.getColumnPos("GoodTillDate")));
			// The after-market row is found by its quantity 2/2.
			assertEquals("AMO req received", cell(ob.orderTable, row(ob.orderTable, ob.getColumnPos("PndQty/Qty"), "2/2"), ob.getColumnPos("Status")));

			key(a, KeyEvent.VK_F1, 0);
			OrderFrame lost = shown(OrderFrame.class, null);
			later(lost.jbSubmit::doClick);
			// The first click only turns the button into Confirm. The server is stopped before the
			// second click, so the confirmation cannot reach it.
			Program.waitFor("Confirm", () -> lost.jbSubmit.getText().equals("Confirm"));
			p.web.stop(0);
			later(lost.jbSubmit::doClick);
			warningDialog down = shown(warningDialog.class, null);
			assertTrue(down.sMsg.contains("Order could not be confirmed"), down.sMsg);
		}
	}

	/** F&O board lot 500: a quantity under the lot or not a multiple of it is refused, a multiple is placed. */
	@Test
	void quantityMustBeInWholeBoardLots() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = p.applet;
			Program.waitFor("the portfolio's scrips", () -> a.table.getRowCount() == 5);
			edt(() -> a.lPortfolios.setSelectedItem("DERIVATIVES"));
			Program.waitFor("the derivatives", () -> a.table.getRowCount() == 7);
			select(a, "RELIANCE30JANFUT");
			key(a, KeyEvent.VK_F1, 0);
			OrderFrame buy = shown(OrderFrame.class, null);
			// Each pair holds a refused quantity and the text its warning must contain. With a lot
			// of 500, 750 is one and a half lots and 250 is under one lot.
			for (String[] refused : new String[][] {{"750", "multiple of BoardLotQuantity 500"}, {"250", "less than BoardLotQuantity"}}) {
				edt(() -> buy.jtTotalQty.setText(refused[0]));
				later(buy.jbSubmit::doClick);
				// A password dialog comes first only while one is still asked for, so either
				// dialog ends the wait.
				Program.waitFor("a dialog", () -> showing(passwordDialog.class) != null || showing(warningDialog.class) != null);
				passwordDialog pw = showing(passwordDialog.class);
				if (pw != null)
					edt(() -> { pw.jPassword.setText("1234"); pw.jbOk.doClick(); });
				warningDialog w = shown(warningDialog.class, null);
				assertTrue(w.sMsg.contains(refused[1]), w.sMsg);
				close(w);
			}
			// 1000 is two whole lots, and it becomes the first order placed in this start.
			assertTrue(submit(buy, "1000").contains("Order No : 1000001"));
		}
	}

	/**
	 * F3: an open order is modified (Down opens its order type list), its history lists the steps,
	 * it is cancelled after the order number column is dragged from the front, and an AMO is
	 * cancelled.
	 */
	@Test
	void orderBookModifiesCancelsAndShowsHistory() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = p.applet;
			Program.waitFor("the portfolio's scrips", () -> a.table.getRowCount() == 5);
			select(a, "INFY-EQ");
			key(a, KeyEvent.VK_F1, 0);
			// Two INFY orders at 1500 and 1400 and an after-market order at 1300. The open row is
			// the 1400 order, as the modify frame's price shows.
			submit(shown(OrderFrame.class, null), "10", "1500");
			key(a, KeyEvent.VK_F1, 0);
			submit(shown(OrderFrame.class, null), "5", "1400");
			key(a, KeyEvent.VK_F1, InputEvent.CTRL_DOWN_MASK);
			submit(shown(OrderFrame.class, null), "3", "1300");
			key(a, KeyEvent.VK_F3, 0);
			OrderBookWindow ob = shown(OrderBookWindow.class, null);
			int status = ob.getColumnPos("Status"), qty = ob.getColumnPos("PndQty/Qty");
			int open = row(ob.orderTable, status, "Open");
			// A TableEvent with the row as both ends is handed to tableSelection directly, as a
			// selection of that row.
			edt(() -> ob.tableSelection(new TableEvent(ob.orderTable, null, 0, -1, open, open, null)));
			edt(ob.jbModify::doClick);
			ModifyOrderFrame mof = shown(ModifyOrderFrame.class, null);
			assertEquals("1400.00", mof.jtPrice.getText());
			// Down on the order type box must open its list before anything else is typed.
			PageActionsTest.key(mof.jcOrderType, KeyEvent.VK_DOWN, 0); // the order type list opens
			assertTrue(mof.jcOrderType.isPopupVisible());
			edt(mof.jcOrderType::hidePopup);
			edt(() -> mof.jtTotalQty.setText("7"));
			edt(mof.jbSubmit::doClick);
			// The first click only turns the button into Confirm; the second click sends the
			// change.
			assertEquals("Confirm", mof.jbSubmit.getText());
			edt(mof.jbSubmit::doClick);
			warningDialog modified = shown(warningDialog.class, null);
			assertTrue(modified.sMsg.contains("modified"), modified.sMsg);
			close(modified);
			// The open row is searched for again on each poll, because the modify reply can change
			// where it sits.
			Program.waitFor("the modified quantity", () -> "7/7".equals(cell(ob.orderTable, row(ob.orderTable, status, "Open"), qty)));
			int open2 = row(ob.orderTable, status, "Open");
			edt(() -> ob.tableSelection(new TableEvent(ob.orderTable, null, 0, -1, open2, open2, null)));
			edt(ob.jbOrderHistory::doClick);
			OrderHistoryWindow h = shown(OrderHistoryWindow.class, null);
			// The history has two rows, and the second one records the modification.
			assertEquals(2, h.orderHistoryTable.getRowCount());
			assertEquals("modified", cell(h.orderHistoryTable, 1, 0));
			edt(h::dispose);
			// The header is dragged from column 0 to the x of column 2. Afterwards getColumnPos
			// puts NowOrderNo at 2, so it has moved out of the front.
			int y = PageActionsTest.headerY(ob.orderTable), to = PageActionsTest.columnX(ob.orderTable, 2);
			PageActionsTest.press(ob.orderTable, MouseEvent.BUTTON1, PageActionsTest.columnX(ob.orderTable, 0), y);
			PageActionsTest.mouse(ob.orderTable, MouseEvent.MOUSE_DRAGGED, to, y, MouseEvent.BUTTON1);
			PageActionsTest.mouse(ob.orderTable, MouseEvent.MOUSE_RELEASED, to, y, MouseEvent.BUTTON1);
			assertEquals(2, ob.getColumnPos("NowOrderNo"));
			// Cancel still acts on the selected open row after the column move.
			edt(ob.jbCancel::doClick);
			close(shown(warningDialog.class, null));
			int amo = row(ob.orderTable, status, "AMO req received");
			edt(() -> ob.tableSelection(new TableEvent(ob.orderTable, null, 0, -1, amo, amo, null)));
			edt(ob.jbCancel::doClick);
			close(shown(warningDialog.class, null));
			// The wait succeeds only when a row is cancelled and neither an Open row nor an
			// after-market row is left.
			Program.waitFor("both cancelled", () -> row(ob.orderTable, status, "cancelled") >= 0 && row(ob.orderTable, status, "Open") < 0
				&& row(ob.orderTable, status, "AMO req received") < 0);
			edt(ob::dispose);
		}
	}

	/**
	 * Keys on a grid after a mouse press reach its window: F1 buys the pressed row, Down then F2 sells
	 * the next one; in the order book Down moves one row, Cancel acts on it and Escape closes the history.
	 * With the web server down, Cancel and Ord History say that they failed.
	 */
	@Test
	void keysOnAGridReachItsWindow() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = p.applet;
			Program.waitFor("the portfolio's scrips", () -> a.table.getRowCount() == 5);
			select(a, "INFY-EQ"); // quotes are in; the press picks RELIANCE-EQ
			// The press lands on displayed row 0 and sets the selection there, in place of the one
			// made by select.
			PageActionsTest.press(a.table, MouseEvent.BUTTON1, PageActionsTest.columnX(a.table, 0), PageActionsTest.rowY(a.table, 0));
			key(a.table, KeyEvent.VK_F1, 0);
			OrderFrame buy = shown(OrderFrame.class, null);
			assertTrue(buy.getTitle().contains("Buy Order ..... RELIANCE-"), buy.getTitle());
			submit(buy, "10", "900"); // fills: no last price yet
			for (String price : new String[] {"800", "700"}) { // stay open below it
				key(a.table, KeyEvent.VK_F1, 0);
				submit(shown(OrderFrame.class, null), "10", price);
			}
			key(a.table, KeyEvent.VK_F3, 0);
			OrderBookWindow ob = shown(OrderBookWindow.class, null);
			// getRowPosition turns the open order's row index into its displayed position. The
			// press uses that position, and getRowIndex(open + 1) maps the next displayed row back
			// to an index.
			int status = ob.getColumnPos("Status"), open = ob.orderTable.getRowPosition(row(ob.orderTable, status, "Open"));
			PageActionsTest.press(ob.orderTable, MouseEvent.BUTTON1, PageActionsTest.columnX(ob.orderTable, 0), PageActionsTest.rowY(ob.orderTable, open));
			key(ob.orderTable, KeyEvent.VK_DOWN, 0);
			int next = ob.orderTable.getRowIndex(open + 1);
			// Down moves the selection by one displayed row, so iSelectedRow must be that next
			// row's index.
			assertEquals(next, ob.iSelectedRow);
			edt(ob.jbCancel::doClick);
			close(shown(warningDialog.class, null));
			Program.waitFor("the next row cancelled", () -> "cancelled".equals(cell(ob.orderTable, next, status)));
			// The pressed row stays Open; only the row that Down reached is cancelled.
			assertEquals("Open", cell(ob.orderTable, ob.orderTable.getRowIndex(open), status));
			edt(ob.jbOrderHistory::doClick);
			OrderHistoryWindow h = shown(OrderHistoryWindow.class, null);
			// Escape on the history grid must close its window.
			key(h.orderHistoryTable, KeyEvent.VK_ESCAPE, 0);
			assertFalse(h.isShowing());
			// Down moves from RELIANCE-EQ to INFY-EQ, and F2 opens a sell order for it.
			key(a.table, KeyEvent.VK_DOWN, 0);
			key(a.table, KeyEvent.VK_F2, 0);
			OrderFrame sell = shown(OrderFrame.class, null);
			assertTrue(sell.getTitle().contains("Sell Order ..... INFY-"), sell.getTitle());
			edt(sell::dispose);
			// With the server stopped, cancel and history are both clicked with later, because
			// each raises a warning.
			p.web.stop(0);
			later(ob.jbCancel::doClick);
			warningDialog lost = shown(warningDialog.class, null);
			assertTrue(lost.sMsg.contains("Order could not be cancelled"), lost.sMsg);
			close(lost);
			later(ob.jbOrderHistory::doClick);
			assertTrue(shown(warningDialog.class, null).sMsg.contains("Order history could not be read"));
			// A failed history read opens no history window.
			assertNull(showing(OrderHistoryWindow.class));
		}
	}

	/**
	 * F8 trade and its conversion to CNC; F12 position, F9 holding and F11 limits follow it. With the
	 * web server down, the trade's order history says that it failed.
	 */
	@Test
	void tradesMakePositionsHoldingsAndLimits() throws Exception {
		try (Program p = new Program()) {
			QuoteApplet a = p.applet;
			Program.waitFor("the portfolio's scrips", () -> a.table.getRowCount() == 5);
			select(a, "SBIN-EQ");
			key(a, KeyEvent.VK_F1, 0);
			// 20 shares at 800 give the 16000.00 value checked later in holdings and limits.
			submit(shown(OrderFrame.class, null), "20", "800");
			key(a, KeyEvent.VK_F8, 0);
			TradeBookDialog tb = shown(TradeBookDialog.class, null);
			assertEquals(1, tb.tradeTable.getRowCount());
			int pcode = tb.getColumnPos("PCode");
			assertEquals("MIS", cell(tb.tradeTable, 0, pcode));
			edt(() -> tb.tableSelection(new TableEvent(tb.tradeTable, null, 0, -1, 0, 0, null)));
			edt(tb.jbOrderHistory::doClick);
			OrderHistoryWindow h = shown(OrderHistoryWindow.class, null);
			// The last history row must read complete, because the order filled.
			assertEquals("complete", cell(h.orderHistoryTable, h.orderHistoryTable.getRowCount() - 1, 0));
			edt(h::dispose);
			edt(tb.jbTDConvert::doClick);
			JMenuItem cnc = null;
			// Each popup component is cast to JMenuItem; the one labelled CNC is kept.
			for (Component c : tb.productPopup.getComponents())
				if (((JMenuItem) c).getText().equals("CNC"))
					cnc = (JMenuItem) c;
			// The item is copied to a final local so that the lambda below can use it.
			JMenuItem item = cnc;
			// The press is sent with later, because it raises the confirmation dialog that is
			// looked up next.
			later(() -> item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
			JDialog sure = shown(JDialog.class, "Position Conversion");
			edt(() -> Program.button(sure, "Yes").doClick());
			JDialog done = shown(JDialog.class, "Product warning");
			assertTrue(text(done).contains("Converted Successfully from MIS to CNC"), text(done));
			close(done);
			// The trade row only shows CNC once the book has been read again.
			Program.waitFor("the converted trade", () -> "CNC".equals(cell(tb.tradeTable, 0, pcode)));
			edt(tb::dispose);

			key(a, KeyEvent.VK_F12, 0);
			positionReport pr = shown(positionReport.class, null);
			assertEquals("SBIN-EQ", cell(pr.positionTable, 0, pr.getColumnPos("Symbol")));
			assertEquals("CNC", cell(pr.positionTable, 0, pr.getColumnPos("PCode")));
			assertEquals("20", cell(pr.positionTable, 0, pr.getColumnPos("NetQty")));
			edt(pr::dispose);
			key(a, KeyEvent.VK_F9, 0);
			RMSHolding rh = shown(RMSHolding.class, null);
			assertEquals("SBIN-EQ", cell(rh.holdingTable, 0, 2));
			assertEquals("16000.00", rh.nseLtpValTotalValue.getText());
			edt(rh::dispose);
			key(a, KeyEvent.VK_F11, 0);
			rmsReport rr = shown(rmsReport.class, null);
			assertEquals("16000.00", cell(rr.rmsTable, 5, 1));
			// 984000.00 and the 16000.00 above add up to 1000000.00.
			assertEquals("984000.00", cell(rr.rmsTable, 3, 1));
			edt(rr::dispose);
			key(a, KeyEvent.VK_F8, 0);
			TradeBookDialog tb2 = shown(TradeBookDialog.class, null);
			edt(() -> tb2.tableSelection(new TableEvent(tb2.tradeTable, null, 0, -1, 0, 0, null)));
			p.web.stop(0);
			later(tb2.jbOrderHistory::doClick);
			assertTrue(shown(warningDialog.class, null).sMsg.contains("Order history could not be read"));
			assertNull(showing(OrderHistoryWindow.class));
		}
	}

	/**
	 * Disposes every window on the event thread after each test, so no window is left for the next
	 * test's lookups.
	 */
	@AfterEach
	void closeWindows() throws Exception {
		edt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	/** Fills quantity (and price), submits, answers the password once, confirms; returns the reply shown. */
	static String submit(OrderFrame of, String qty, String... price) throws Exception {
		// Quantity and price are set in one event-thread step, before submit is clicked.
		edt(() -> {
			if (qty != null)
				of.jtTotalQty.setText(qty);
			// The price is optional; when no price is passed, the frame's own price is kept.
			if (price.length > 0)
				of.jtPrice.setText(price[0]);
		});
		later(of.jbSubmit::doClick);
		// A single click ends in one of three states: Confirm, a password prompt or a warning.
		Program.waitFor("Confirm or a dialog", () -> of.jbSubmit.getText().equals("Confirm") || showing(passwordDialog.class) != null
			|| showing(warningDialog.class) != null);
		warningDialog w = showing(warningDialog.class);
		// Compares the warning's text with null, so any warning fails the test and shows its
		// message.
		assertEquals(null, w == null ? null : w.sMsg);
		passwordDialog pw = showing(passwordDialog.class);
		// A password is typed only when the dialog is asked for; otherwise this step is skipped.
		if (pw != null)
			edt(() -> { pw.jPassword.setText("1234"); pw.jbOk.doClick(); });
		Program.waitFor("Confirm", () -> of.jbSubmit.getText().equals("Confirm"));
		later(of.jbSubmit::doClick);
		// The reply title depends on bOrderType: "Order Placed" when it is true, "AMOrder Placed"
		// when it is false.
		JDialog d = shown(JDialog.class, of.bOrderType ? "Order Placed" : "AMOrder Placed");
		String s = text(d);
		close(d);
		return s;
	}

	/** Selects the market-watch row of the trading symbol, as a click on it does, once it has quotes. */
	static void select(QuoteApplet a, String symbol) throws Exception {
		// oColumns maps a column name to its index in the grid.
		int r = row(a.table, (Integer) a.oColumns.get("TradeSymbol"), symbol);
		// Each rate must contain a digit from 1 to 9. "1402.50 1403.00" passes, whereas "0.00
		// 0.00" or empty cells keep the wait going.
		Program.waitFor(symbol + " quotes", () -> (cell(a.table, r, (Integer) a.oColumns.get("SellRate")) + " " + cell(a.table, r, (Integer) a.oColumns.get("BuyRate")))
			.matches("[0-9.]*[1-9][0-9.]* [0-9.]*[1-9][0-9.]*"));
		// Sets iSelectedRow directly rather than sending a click.
		edt(() -> a.iSelectedRow = r);
	}

	/**
	 * Returns the first row whose trimmed cell equals value, or -1 when no row matches. value must
	 * not be null.
	 */
	static int row(Table t, int col, String value) {
		for (int i = 0; i < t.getRowCount(); i++)
			if (value.equals(cell(t, i, col)))
				return i;
		return -1;
	}

	static String cell(Table t, int row, int col) {
		// A negative row gives null, so a -1 from row can be passed in without a check.
		Object o = row < 0 ? null : t.getCell(row, col);
		return o == null ? null : o.toString().trim();
	}

	static void key(Component c, int code, int mods) throws Exception {
		// Only KEY_PRESSED is sent, with no character, and it is dispatched on the event thread.
		edt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), mods, code, KeyEvent.CHAR_UNDEFINED)));
	}

	static void edt(Runnable r) throws Exception {
		// Blocks until r has run on the event thread and passes on any failure in r.
		SwingUtilities.invokeAndWait(r);
	}

	static void later(Runnable r) {
		// Returns at once, so the test thread can go on to wait for the dialog that r may open.
		SwingUtilities.invokeLater(r);
	}

	/** Waits for a showing window of the class (and title, when given). */
	static <T extends Window> T shown(Class<T> c, String title) throws Exception {
		// The AtomicReference carries the match out of the polled lambda. The title goes into the
		// wait's name, and shows as null when no title is given.
		AtomicReference<T> found = new AtomicReference<>();
		Program.waitFor(c.getSimpleName() + " " + title, () -> {
			found.set(showing(c, title));
			return found.get() != null;
		});
		return found.get();
	}

	/**
	 * With no title, or a null title, any showing window of the class matches. Otherwise the
	 * window must be a Dialog with exactly that title. The first match in getWindows order is
	 * returned.
	 */
	static <T extends Window> T showing(Class<T> c, String... title) {
		for (Window w : Window.getWindows())
			if (c.isInstance(w) && w.isShowing() && (title.length == 0 || title[0] == null || w instanceof Dialog && title[0].equals(((Dialog) w).getTitle())))
				return c.cast(w);
		return null;
	}

	/** Clicks the window's first button (its OK). */
	static void close(Window w) throws Exception {
		edt(() -> Program.button(w, null).doClick());
	}

	static String text(Container c) {
		// Collects JLabel texts depth-first, each followed by a space; a JLabel is itself a
		// Container, so its children are visited too.
		StringBuilder s = new StringBuilder();
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel)
				s.append(((JLabel) k).getText()).append(' ');
			if (k instanceof Container)
				s.append(text((Container) k));
		}
		return s.toString();
	}
}
