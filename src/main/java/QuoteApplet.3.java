import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class QuoteApplet extends Applet implements ItemListener, TableListener {
	 Vector oSetVector;

	public Color cSelectedRow;
	public Color cNSE;
	public String clntid;
	String sServletPath="";
	JSObject win;
	public boolean bIsMboMbpShowing;
	static boolean controlFlag;
	MWTable table;
	Font fRowFont;
	int ColumnCount;
	public int iPrevRow; // Previously selected row
	public int iSelectedRow;
	public JComboBox lPortfolios;
	public JComboBox lOptions;
	public Hashtable oScripMap;
	public Hashtable oColumns;
	String sLog;

	public JButton jbCol;
	JMenuItem item1;
	JMenuItem item2;
	JMenuItem item3;
	JMenuItem item4;
	JMenuItem item5;
	JMenuItem item6;
	JMenuItem item7;
	JMenuItem item8;
	JMenuItem item9;
	JMenuItem item10;
	JMenuItem item11;
	JMenuItem item12;
	JMenuItem item13;

	JCheckBox jcGrid = new JCheckBox("Grid Lines");
	JCheckBox jcLog = new JCheckBox("Log Popup");

	boolean bLog = false;
	boolean bLogPopup = true;
	boolean bcolumn = false;
	public LogWindow log = null;
	test t;
	public Vector oExchanges = new Vector();
	public Vector oProducts = new Vector();
	public Vector oOrderType = new Vector();

	String sColumnList[] = new String[24];

	int rowHeight = 0;

	void setTableRowHeight() {
		table.iRowHeight = rowHeight;
		table.bRowHeight = true;
		table.repaint();
	}

	void setLog() {
		if (jcLog.isSelected()) {
			bLogPopup = true;
		} else {
			bLogPopup = false;
		}
	}

	void setGrid() {
		if (jcGrid.isSelected()) {
			table.setGridOn(true);
			table.setGridColor(jbCol.getBackground());
			table.repaint();
		} else {
			table.setGridOn(false);
			table.repaint();
		}
	}

	public void tableDefaultSelect(int iRow) {
		try {
			// -1 appears to repaint every row in cNSE before the selected row is highlighted
			// again. The highlight uses iSelectedRow, and iRow is ignored.
			table.setRowBackground(-1, cNSE);
			table.setRowBackground(iSelectedRow, cSelectedRow);
			iPrevRow = iSelectedRow;
		} catch (Exception e) {
		}
	}

	public Hashtable getColumnAsHash() {
		Hashtable colmn = new Hashtable();
		try {
			String hName[] = table.getHeader();
			for (int i = 0; i < hName.length; i++) {
				int temp = table.getColumnWidth(i);
				Integer in = new Integer(temp);
				String s = in.toString();
				colmn.put(hName[i], s);
			}
			return colmn;
		} catch (Exception e) {
			System.out.println(e);
		}
		return colmn;

	}

	public Vector readColumns() {
		Hashtable col = new Hashtable();
		Vector colname = new Vector();
		String fileName = null;
		try {

			// The live table is the first source of column names and widths. The file is read only
			// when reading the table throws, for example while the table is still null.
			col = getColumnAsHash();

			String hName[] = table.getHeader();
			for (int i = 0; i < hName.length; i++) {
				colname.add(hName[i]);
			}

		} catch (Exception e) {
			// Fall back to the column file stored next to the applet
			fileName = clntid + "columns.txt";
			URL url = null;
			String line = "";
			String columnname = "";
			String width = "";
			try {
				url = new URL(getCodeBase(), fileName);
			} catch (Exception ex)
			{
				System.out.println("errorcol" + ex);
			}

			try {
				InputStream in = url.openStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(in));

				// Each line must look like "name=width". A line without "=" throws
				// ArrayIndexOutOfBoundsException, which ends the loop, so only the columns read
				// before it are kept.
				while ((line = br.readLine()) != null) {

					String[] column = line.split("=");

					col.put(column[0], column[1]);
					colname.addElement(column[0]);

				}
			} catch (Exception ex)
			{
				System.out.println("errorcolum" + ex);
			}

		}

		// Callers index the result by position: element 0 is the name-to-width Hashtable and
		// element 1 is the ordered name Vector. Both may be empty.
		Vector finalcol = new Vector();
		finalcol.addElement(col);
		finalcol.addElement(colname);
		return finalcol;
	}

	void colAddRemButton_actionPerformed(ActionEvent e) {
		Object[] aobj = new Object[2];
		Vector col = new Vector();
		col = readColumns();
		// bcolumn only records that a dialog was created once. Later calls close the old dialog if
		// it is still showing and build a fresh one with re-read columns.
		if (!bcolumn) {
			t = new test(this, getCodeBase(), clntid, col, table);
			t.setSize(390, 330);
			bcolumn = true;
			t.show();
		} else {
			if (t.isShowing()) {
				t.dispose();
			}
			t = new test(this, getCodeBase(), clntid, col, table);
			t.setSize(390, 330);
			t.show();
		}
	}

	public void setOptions() {
		lOptions.addItem("Buy Order      (F1,+)");
		lOptions.addItem("Sell Order       (F2,-)");
		lOptions.addItem("AMBuyOrder  Ctrl+F1");
		lOptions.addItem("AMSellOrder  Ctrl+F2");
		lOptions.addItem("Order Book        F3");
		lOptions.addItem("Trade Book        F8");
		lOptions.addItem("Add Scrip           F4");
		lOptions.addItem("Del Scrip          DEL");
		lOptions.addItem("IDayGraph        F10");
		lOptions.addItem("Position             F12");
		lOptions.addItem("Holding               F9");
		lOptions.addItem("RMS Limits         F11");
		lOptions.addItem("RMSSubLimits  Ctrl+R");
		lOptions.addItem("SpreadOrdRep Ctrl+S");

	}

	void colorButton_actionPerformed(ActionEvent e) {
		shortcut_action();
	}

	void AllocateFunds() {

		try {
			Object[] oObj = new Object[1];
			oObj[0] = clntid;

			win.call("AllocateFund", oObj);
		} catch (JSException ex) {
		}
	}

	void Logout_Performed(ActionEvent ae) {
		try {
			Object[] oObject = new Object[1];
			try {
				// destroy runs before the page is told the session ended, so applet teardown
				// happens even when the JavaScript call fails. Its own errors are swallowed.
				destroy();
			} catch (Exception e) {
			}
			win.call("SessionExp", oObject);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	void getExchangesEnabled() {
		StringTokenizer sTokens;

		try {
			// A missing parameter makes StringTokenizer throw NullPointerException, which is
			// caught and leaves oExchanges unchanged. Entries are "|" separated and empty tokens
			// are skipped.
			sTokens = new StringTokenizer(getParameter("EXCHANGES"), "|");
			while (sTokens.hasMoreTokens()) {

				oExchanges.add(sTokens.nextToken());

			}
			return;
		} catch (Exception ex) {
			return;
		}

	}

	void getProductsEnabled() {
		StringTokenizer sTokens;

		try {
			sTokens = new StringTokenizer(getParameter("PRODUCTS"), "|");
			while (sTokens.hasMoreTokens()) {

				oProducts.add(sTokens.nextToken());

			}
			return;
		} catch (Exception ex) {
			return;
		}

	}

	void getOrderTypeEnabled() {
		StringTokenizer sTokens;
		try {
			sTokens = new StringTokenizer(getParameter("ORDERTYPE"), "|");
			while (sTokens.hasMoreTokens()) {

				oOrderType.add(sTokens.nextToken());
			}
			return;
		} catch (Exception ex) {
			System.out.println("Exception in getOrderTypeEnabled:QuoteApplet:" + ex);
			return;
		}
	}

	public void log_actionPerformed(ActionEvent e) {
		// The same pattern as the column dialog: after the first creation, an open log window is
		// replaced rather than reused.
		if (!bLog) {
			log = new LogWindow(this, sLog);
			log.show();
			bLog = true;
		} else {
			if (log.isShowing())
				log.dispose();
			log = new LogWindow(this, sLog);
			log.show();
		}
	}

	private URLConnection getServletConnectionToSave() throws MalformedURLException, IOException {
		URLConnection con = null;
		try {
			URL ul = new URL(sServletPath);

			URL urlServlet = new URL(ul, "SaveRowSettingsIntermediet");

			con = urlServlet.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		}

		catch (Exception e) {
			System.out.println(e);
		}
		return con;
	}

	private URLConnection getServletConnectionToSaveGridEtc() throws MalformedURLException, IOException {
		URLConnection con = null;
		try {
			URL ul = new URL(sServletPath);

			URL urlServlet = new URL(ul, "NESTSetMwSettings");

			con = urlServlet.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		}

		catch (Exception e) {
			System.out.println(e);
		}
		return con;
	}

	public void refreshPortfolio() {
		refreshMarketWatch();
		return;
	}

	private URLConnection getServletConnectionToDel() throws MalformedURLException, IOException {
		URLConnection con = null;
		try {
			URL ul = new URL(sServletPath);

			URL urlServlet = new URL(ul, "NESTDelScripApplet");

			con = urlServlet.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		}

		catch (Exception e) {
			System.out.println(e);
		}
		return con;
	}

	// Servlet replies carry a status string only
	private static ObjectInputStream openResponseStream(InputStream in) throws IOException {
		// Replies are read as a single String, so any other class in the stream fails here with
		// InvalidClassException before it is resolved or built, and dynamic proxies are refused
		// outright. Callers catch that as a failed save.
		return new ObjectInputStream(in) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// The check compares exact class names, so subclasses and arrays of String are
				// rejected too; widening the response type means adding its name here.
				if (!String.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "unexpected type in servlet response");
				}
				return super.resolveClass(desc);
			}

			protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("proxy", "unexpected type in servlet response");
			}
		};
	}

	public void saveSetting() {

		callRef();
		SessionCheck();
		try {
			SaveGridSize();
		} catch (Exception e) {
			System.out.println("Error in saveSetting" + e);
			e.printStackTrace();
		}

	}

	void saveColumnWidth()
	{
		try {
			String hName[] = table.getHeader();
			String oFile = clntid + "columns.txt";
			Vector vOutputToServlet = new Vector();
			Vector oColumnWidth = new Vector();
			// oSetVector collects pairs of file name then payload. It must already be created, or
			// the add throws and is only printed.
			oSetVector.add(oFile);
			// Column names alternate with their widths
			for (int i = 0; i < hName.length; i++) {
				oColumnWidth.add(hName[i]);
				int temp = table.getColumnWidth(i);
				Integer in = new Integer(temp);
				String s = in.toString();
				oColumnWidth.add(s);
			}
			oSetVector.add(oColumnWidth);

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	void SaveGridSize() {

		int size = table.iRowHeight;
		String sGridColor = null;
		String sBGColor = null;
		String sIsGridOnOff = "0";
		String sBgcolor = "0";
		Vector vOutputToServlet = new Vector();
		String sOutputToServlet = null; // comma separated string, e.g. 2,Dialog,0,12,255|200|5,0,0
		String successOrFailure = null;
		if (table.isGridOn()) {
			sIsGridOnOff = "1";
		};
		if (table.cellBGColor == true) {
			sBgcolor = "1";
		};

		sGridColor = String.valueOf(table.getGridColor().getRed()) + "|"
				+ String.valueOf(table.getGridColor().getGreen()) + "|" + String.valueOf(table
						.getGridColor().getBlue());

		// The payload is comma separated: row height, font name, font style, font size, grid
		// colour as R|G|B, grid flag and background flag. For example,
		// "2,Dialog,0,12,255|200|5,0,0". A font name containing a comma would shift every later
		// field.
		sOutputToServlet = Integer.toString(size) + "," + table.getFont("rowFont").getName() + "," + Integer.toString(table
				.getFont("rowFont").getStyle()) + "," + Integer.toString(table.getFont("rowFont").getSize()) + "," + sGridColor
				+ "," + sIsGridOnOff + "," + sBgcolor;

		// The servlet receives four elements: client id, settings string, and two nulls. Keep the
		// positions stable.
		vOutputToServlet.add(clntid);
		vOutputToServlet.add(sOutputToServlet);
		vOutputToServlet.add(null);
		vOutputToServlet.add(null);
		try {
			URLConnection urlCon = getServletConnectionToSaveGridEtc();
			OutputStream outstream = urlCon.getOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(outstream);
			oos.writeObject(vOutputToServlet);
			oos.flush();
			oos.close();
			//Reading Input from the servlet.
			InputStream instr = urlCon.getInputStream();
			ObjectInputStream inputFromServlet = openResponseStream(instr);
			successOrFailure = (String) inputFromServlet.readObject();
			inputFromServlet.close();
			instr.close();
		} catch (Exception ex)
		{
			System.out.println(ex.getStackTrace());
		}

	}

	void saveColumnOrder() {
		try {
			String sArr[] = table.getHeader();
			// The file name differs from saveColumnWidth only by case ("Column.txt" vs
			// "columns.txt").
			String oFileToWrite = clntid + "Column.txt";
			Vector oColumn = new Vector();
			for (int i = 0; i < sArr.length; i++) {
				oColumn.add(sArr[i]);
			}
			oSetVector.add(oFileToWrite);
			oSetVector.add(oColumn);

		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	void saveRowOrder() {
		String oResult = "";
		int iRowCount = table.getRowCount();
		Vector oRowSet = new Vector();
		try {

			oRowSet.add(clntid);
			oRowSet.add(lPortfolios.getSelectedItem());
			Vector oRows = new Vector();
			// Rows are inserted at index 0, so the saved list runs from the last display row to
			// the first. The row at display position 0 is stored last.
			for (int iInd = 0; iInd < iRowCount; iInd++) {
				Vector oTemp = new Vector();
				// Display positions go through getRowIndex before the lookup. Using iInd directly
				// would save rows in model order rather than the order shown. A symbol missing
				// from oScripMap gives a null and throws, which drops every row after it but still
				// sends the partial set.
				CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(table.getRowIndex(iInd), ((Integer) oColumns
						.get("TradeSymbol")).intValue()));
				oTemp.add(cScripinfo.oExchange);
				oTemp.add(cScripinfo.oScripNo);
				oTemp.add(cScripinfo.oScripName);
				oRows.add(0, oTemp);
			}

			oRowSet.add(oRows);

		} catch (Exception ex) {
			System.out.println("Error at row saving");
		}
		// The request is sent even when building oRowSet failed, so the servlet may get only the
		// client id and portfolio.
		try {
			URLConnection urlCon = getServletConnectionToSave();
			OutputStream outstream = urlCon.getOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(outstream);
			oos.writeObject(oRowSet);
			oos.flush();
			oos.close();
			//Reading Input from the servlet.
			InputStream instr = urlCon.getInputStream();
			ObjectInputStream inputFromServlet = openResponseStream(instr);
			oResult = (String) inputFromServlet.readObject();

			inputFromServlet.close();
			instr.close();

		} catch (Exception ex)
		{
			System.out.println("exec-qa" + ex);
			// oResult is local and is never shown, so a failed save is visible only on the
			// console.
			oResult = " Error  while  Saving                      " + ex;

		}

	}

	public void shortcut_action() {
		try {
			Vector col = new Vector();
			col = readColumns();
			if (!bcolumn) {
				t = new test(this, getCodeBase(), clntid, col, table);
				t.setSize(460, 330);
				bcolumn = true;
				t.setVisible(true);
			} else {
				if (t.isShowing()) {
					t.dispose();
				}
				t = new test(this, getCodeBase(), clntid, col, table);
				t.setSize(460, 330);
				t.setVisible(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	class ActionAdapter_popup implements java.awt.event.MouseListener {
		public ActionAdapter_popup() {
		}

		public void mouseReleased(MouseEvent me) {
		}

		public void mouseClicked(MouseEvent me) {
		}

		public void mouseExited(MouseEvent me) {
		}

		public void mouseEntered(MouseEvent me) {
		}

		public void mousePressed(MouseEvent event) {

			SessionCheck();

			// This assumes a selected row and an "Exchange" column exist. If oColumns has no such
			// key, the unboxing throws before any menu action runs.
			System.out.println("mousePressed------------------->" + (String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange"))
					.intValue()));

			// Only left-button presses act. Each menu item is compared in turn, and the matching
			// ones each fire their own action.
			if (event.getButton() == MouseEvent.BUTTON1) {

				if (((JMenuItem) event.getSource()).equals(item1)) {
					buyOrderWindow(true);
				}
				if (((JMenuItem) event.getSource()).equals(item2)) {
					sellOrderWindow(true);

				}
				if (((JMenuItem) event.getSource()).equals(item5)) {
					OrderBookWindow(((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())));
				}
				if (((JMenuItem) event.getSource()).equals(item6)) {
					tradeBookWindow((String) (table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())));
				}
				if (((JMenuItem) event.getSource()).equals(item7)) {

					showGraph();
				}
				if (((JMenuItem) event.getSource()).equals(item3)) {
					addScrip();
				}
				if (((JMenuItem) event.getSource()).equals(item4)) {
					deleteScrip();

				}
				if (((JMenuItem) event.getSource()).equals(item8)) {
					rmsReport();

				}
				if (((JMenuItem) event.getSource()).equals(item9)) {
					positionReport((String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()));
				}
				if (((JMenuItem) event.getSource()).equals(item10)) {
					RMSholdingReport();
				}

				if (((JMenuItem) event.getSource()).equals(item11)) {
					RMSSublimits();
				}

				if (((JMenuItem) event.getSource()).equals(item12)) {
					PopMbaFrame();
				}
				if (((JMenuItem) event.getSource()).equals(item13)) {
					PopMbaValueFrame();
				}
			}

		}

	}

	public void UpdateTable() {
		System.out.println("Coming in Update Table");
		System.out.println("in Update Table --->" + sColumnList.length);
		String as[];
		Vector oVecColumns = new Vector();
		try {
			// Column entries are "name=width"; stop at the first unusable entry
			for (int i = 0; i < sColumnList.length; i++) {
				try
				{
					String[] column = sColumnList[i].split("\\=");
					oVecColumns.add(column[0]);
				} catch (Exception ex) {
					ex.printStackTrace();
					break;
				}
			}
			as = new String[oVecColumns.size()];
			for (int iInd = 0; iInd < oVecColumns.size(); iInd++) {
				as[iInd] = (String) oVecColumns.get(iInd);
			}
		} catch (Exception e) {
			System.out.println(e.toString());

			as = new String[sMasterColumnList.length];
			as = sMasterColumnList;
		}
		// ColumnCount must match the header length set next. PopulateTable builds MWTable with
		// this count before setHeader.
		ColumnCount = as.length;

		try {
			table.setHeader(as);
			SetTableLookAndFeel();
		} catch (Exception e)
		{
		}
	}

	public Table PopulateTable() {
		System.out.println("Coming in Populate Table");
		System.out.println("The Size of the Columnlist-->" + sColumnList.length);
		String as[];
		Vector oVecColumns = new Vector();

		try {
			// Column entries are "name=width"; unusable entries are skipped
			for (int i = 0; i < sColumnList.length; i++) {
				try {
					String[] column = sColumnList[i].split("\\=");
					oVecColumns.add(column[0]);
				} catch (Exception ex) {
					System.out.println("Initialized to 24 but Removed some" + ex.toString());
				}
			}
			as = new String[oVecColumns.size()];
			for (int iInd = 0; iInd < oVecColumns.size(); iInd++) {
				as[iInd] = (String) oVecColumns.get(iInd);
			}
		} catch (Exception e) {
			System.out.println(e.toString() + " Column file not found ");

			as = new String[sMasterColumnList.length];
			as = sMasterColumnList;
		}
		ColumnCount = as.length;

		table = new MWTable(ColumnCount, this);
		table.addTableListener(this);

		table.setFont("rowFont", fRowFont);
		table.setBackground(new Color(214, 214, 206));
		table.setSelectionMode(1);
		table.setSelectionBackground(cSelectedRow);
		table.setSelectionForeground(Color.blue);

		// TABLEHEIGHT must be an integer applet parameter. A missing or non-numeric value throws
		// here, and nothing in this method catches it. The table gets 100 pixels less than that
		// height and 6 pixels less than the applet width; for example, TABLEHEIGHT=500 gives a
		// height of 400.
		table.setPreferredSize(getSize().width - 6, new Integer(getParameter("TABLEHEIGHT")).intValue() - 100);

		try {
			table.setHeader(as);
			SetTableLookAndFeel();
		} catch (Exception e)
		{
		}

		return table;
	}

	public void PopMboMbpFrame() {
		if (!bIsMboMbpShowing) {
			CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, ((Integer) oColumns.get("TradeSymbol")).intValue()));

			// The FUTIRT and FUTIRD symbols, in any case, use the FUT frame variant, and all other
			// symbols use the generic one. A null symbol also takes the generic path.
			if (cScripinfo.oSymbol != null
					&& (cScripinfo.oSymbol.equalsIgnoreCase("FUTIRT") || cScripinfo.oSymbol.equalsIgnoreCase("FUTIRD"))) {
				PopExchangeMboMbpFrameFUT(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())
						.toString());

			} else {
				PopExchangeMboMbpFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
			}
		}
	}

	public void PopMboMbpFrame(boolean control) {
		// The flag is static, so it is shared by every instance of the applet in the same JVM and
		// is set even when no frame opens.
		controlFlag = control;
		if (!bIsMboMbpShowing) {
			CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, ((Integer) oColumns.get("TradeSymbol")).intValue()));

			if (cScripinfo.oSymbol != null
					&& (cScripinfo.oSymbol.equalsIgnoreCase("FUTIRT") || cScripinfo.oSymbol.equalsIgnoreCase("FUTIRD"))) {
				PopExchangeMboMbpFrameFUT(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue())
						.toString());

			} else {
				PopExchangeMboMbpFrame(table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange")).intValue()).toString());
			}
		}
	}

}
