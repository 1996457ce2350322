/*
 * Checks Table's sorting, filtering and row selection from outside: rows go in through setRow as
 * space-split strings, and results come back as one column of the displayed rows joined by spaces,
 * or as the events a TableListener receives.
 */
package com.cyvitia.mw.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class TableTest {

	/** A market watch table: rows set as callers do, sorted, filtered, one clicked. */
	@Test
	void sortedFilteredRowClickReachesListenerAsSelected() throws Exception {
		Table t = table("Symbol", "LTRate", "Exchange");
		t.setSelectionMode(1);
		// The list must be thread-safe because the listener runs on the event thread inside
		// invokeAndWait while the test thread reads it.
		List<TableEvent> events = new CopyOnWriteArrayList<>();
		t.addTableListener(new TableListener() {
			public void tableSelection(TableEvent e) { events.add(e); }
			public void tableClicked(TableEvent e) {}
			public void headerDropped(TableEvent e, int from, int to) {}
		});
		rows(t, "TCS 9.5 NSE", "INFY 10.25 BSE", "ACC 100 NSE", "WIPRO 2 NSE");
		t.sortColumn(1, 0);
		t.setFilterOn(2, true);
		t.setFilter(2, "nse");
		// The NSE filter matches without regard to case and drops INFY, then the LTRate sort
		// orders 2, 9.5 and 100 as numbers, giving WIPRO TCS ACC.
		assertEquals("WIPRO TCS ACC", shown(t, 0));

		Frame f = new Frame();
		f.add(t);
		f.setSize(400, 300);
		f.setVisible(true);
		try {
			EventQueue.invokeAndWait(() -> t.paint(t.getGraphics()));
			int[] cell = new int[3];
			int y = 0;
			while (y < t.getHeight() && cell[2] != 1) t.calculateCellInfo(20, ++y, cell);
			MouseEvent press = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK, 20, y + 1, 1, false, MouseEvent.BUTTON1);
			EventQueue.invokeAndWait(() -> t.dispatchEvent(press));

			assertEquals(1, events.size());
			TableEvent e = events.get(0);
			assertEquals(TableEvent.SELECTED, e.getType());
			// Position 1 is TCS's place among the displayed rows, while index 0 is the row it was
			// set as.
			assertEquals(1, e.getRowPos());
			assertEquals(0, e.getRowIndex());
			assertEquals("TCS", e.getFields()[0]);
		} finally {
			f.dispose();
			t.stop();
		}
	}

	/** Text columns sort as text; market rate columns as numbers, and stay sorted as rows change. */
	@Test
	void textSortsAsTextRatesAsNumbersAndStaySortedOnRepaint() {
		Table t = table("Code", "LTRate");
		rows(t, "9 9.5", "10 10.25", "100 100", "2 2");
		t.sortColumn(0, 0);
		// In text order "10" and "100" come before "2".
		assertEquals("10 100 2 9", shown(t, 0));
		t.sortColumn(1, 1);
		assertEquals("100 10.25 9.5 2", shown(t, 1));

		// Row 4 is new and row 0 changes from 9.5 to 500; the expected order after the paint has
		// the descending sort applied to both.
		t.setRow(4, new String[] {"50", "50"});
		t.setRow(0, new String[] {"9", "500"});
		t.setSize(300, 200);
		t.paint(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).getGraphics());
		assertEquals("500 100 50 10.25 2", shown(t, 1));
		t.stop();
	}

	/** Filters apply only while on; the wildcard marks start, end or inside, plain text is whole. */
	@Test
	void filterWildcardMatchesStartEndInsideAndPlainTextWhole() {
		Table t = table("Symbol");
		rows(t, "TCS", "Tata", "ACC", "INFY");
		t.setFilter(0, "t*");
		// The filter is stored but has no effect until setFilterOn turns it on.
		assertEquals("TCS Tata ACC INFY", shown(t, 0));
		t.setFilterOn(0, true);
		assertEquals("TCS Tata", shown(t, 0));
		t.setFilter(0, "*a");
		assertEquals("Tata", shown(t, 0));
		t.setFilter(0, "*c*");
		assertEquals("TCS ACC", shown(t, 0));
		// Without a wildcard the text must match the whole cell, ignoring case.
		t.setFilter(0, "tcs");
		assertEquals("TCS", shown(t, 0));
		t.setFilter(0, null);
		assertEquals("TCS Tata ACC INFY", shown(t, 0));
		t.stop();
	}

	private static Table table(String... header) {
		Table t = new Table(header.length);
		t.setHeader(header);
		return t;
	}

	private static void rows(Table t, String... rows) {
		for (int i = 0; i < rows.length; i++) t.setRow(i, rows[i].split(" "));
	}

	private static String shown(Table t, int column) {
		StringBuilder sb = new StringBuilder();
		for (int row : t.getDisplayedRows()) sb.append(sb.length() > 0 ? " " : "").append(t.getCell(row, column));
		return sb.toString();
	}
}
