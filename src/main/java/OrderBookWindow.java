/*
 * Swing window that fetches a client's order book from servlets, shows it in a table, and lets the
 * user narrow it and start modify, cancel or history actions on the highlighted row. Each fetch
 * returns a Vector of row Vectors whose fields are read by fixed index. oOrderList holds the whole
 * fetch, rejOpenFilter narrows it by status into oList and oFilterSym, and the symbol, side,
 * product and order-type steps narrow further through oFiltered1, oFiltered2 and oFiltered3 before
 * display_Orders redraws the table and recomputes the buy and sell totals. JComboBox fires action
 * events on programmatic changes, so the flags bSubmit, bCombo, bRejOpen and bFilter1 to bFilter3
 * are set around such changes to stop the listeners from filtering again. Cells are located by
 * header name through getColumnPos, so the header (as or asFo) and asMaster must be set together
 * before rows are written or read.
 */
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

public class OrderBookWindow extends JFrame implements TableListener
{
	/**
	 * Shared applet object: supplies the exchange, product and order-type lists, the client id and
	 * servlet base path, and opens the trade book, buy and sell windows for the keyboard
	 * shortcuts.
	 */
	QuoteApplet qaa;
	/**
	 * Table created in jbInit with 22 columns, matching the 22 names in as and asFo; this window
	 * receives its selection, click and header-drop events.
	 */
	MWTable orderTable;
	/**
	 * Header used for the ALL view and for the two exchange codes that submitPerformed pairs with
	 * it; it differs from asFo only at index 5.
	 */
	String[] as = { "NowOrderNo", "Status", "ReqId/TimeStamp", "Symbol", "OrdType", "Series/Book", "Buy/Sell", "PCode/Val", "Price/Trigger", "PndQty/Qty", "Exec/disc", "ExchTimeStmp","Exch", 
		"ExchOrderNo", "Channel", "Opt", "StrkPrc", "RejectedReason", "ExpDate","OrderGenType","FilledShares","GoodTillDate"};
	String[] asFo = { "NowOrderNo", "Status", "ReqId/TimeStamp", "Symbol", "OrdType", "Instrmnt/Book", "Buy/Sell", "PCode/Val", "Price/Trigger", "PndQty/Qty", "Exec/disc", "ExchTimeStmp","Exch", 
			"ExchOrderNo", "Channel", "Opt", "StrkPrc", "RejectedReason", "ExpDate","OrderGenType","FilledShares","GoodTillDate"};
	/**
	 * Header array last passed to getHeader; display_Orders reads entries 0 to 21 of it to find
	 * the column for each field, so it must always have 22 entries.
	 */
	String[] asMaster;
	JPanel buttonPanel = new JPanel();
	JPanel filterPanel = new JPanel();
	JPanel centrePanel = new JPanel();
	String[]as1 = new String[20];
	BorderLayout borderlayout = new BorderLayout();
	int iDefault = 10;
	JComboBox jcExch;
	JComboBox jcSymbols = new JComboBox();
	FlowLayout flow = new FlowLayout();
	JButton jbShow = new JButton("GO");
	JButton jbModify = new JButton("Modify Ord");
	JButton jbCancel = new JButton("Cancel Ord");
	JButton jbOrderHistory = new JButton("Ord History");
	/**
	 * Complete result of the last fetch. Each element is a row Vector of Strings read by index: 0
	 * order number, 1 status, 3 symbol, 6 side, 7 product code, 22 order type.
	 */
	Vector oOrderList;
	Vector oSym;
	/**
	 * When true and no filter step is running, display_Orders rebuilds the symbol combo from the
	 * rows it shows; the filter methods clear it so the combo keeps its full list of symbols.
	 */
	boolean bRefresh = true;
	/**
	 * True while the symbol combo is being rebuilt or a symbol filter is running; the combo
	 * listeners check it to ignore events that this code causes itself.
	 */
	boolean bCombo = false;
	boolean bFilter = false;
	/**
	 * Set only while submitPerformed resets the combos, so the status and filter listeners skip
	 * those resets.
	 */
	boolean bSubmit = false;
	/**
	 * Mark which filter step filter_Performed should run; the product and order-type listeners
	 * also check them because step one resets those combos and would otherwise fire them.
	 */
	boolean bFilter1 = false;
	boolean bFilter2 = false;
	boolean bFilter3 = false;
	/**
	 * Set by the status combo listener while rejOpenFilter runs; display_Orders then resets every
	 * downstream combo and the symbol and filter listeners skip the events this causes.
	 */
	boolean bRejOpen = false;
	/**
	 * Table row index currently highlighted in gray; iPrevRow is -1 when nothing is highlighted,
	 * and navigation does nothing in that state.
	 */
	int iSelectedRow = 0;
	int iPrevRow = -1;
	/**
	 * Order details fetched by modify_Performed and read by position in getModifyData.
	 */
	Vector oOrderData = null;
	OrderHistoryWindow ohw;
	boolean bEligible = true;
	JPanel extendPanel = new JPanel();
	JPanel lowerPanel = new JPanel();
	JLabel jlOrderInfo1 = new JLabel();
	JLabel jlOrderInfo2 = new JLabel();
	JLabel jlOrderInfo3 = new JLabel();
	JLabel jlOrderInfo4 = new JLabel();
	JComboBox jcFilter1 = new JComboBox();
	JComboBox jcFilter2 = new JComboBox();
	JComboBox jcFilter3 = new JComboBox();
	JComboBox jcRejOpen = new JComboBox(); 
	/**
	 * Filter chain: oFilterSym holds rows after the status and symbol steps, then oFiltered1 after
	 * side, oFiltered2 after product and oFiltered3 after order type. A step that passes
	 * everything shares the previous Vector instead of copying it.
	 */
	Vector oFilterSym, oFiltered1, oFiltered2, oFiltered3,
			oFiltered0;
	/**
	 * Result of rejOpenFilter; the symbol filter starts from this list, and "Select All" restores
	 * it.
	 */
	Vector oList = new Vector();  
	/**
	 * Display names of the order types built in addOrderType, for example "Limit" for the code
	 * "L".
	 */
	Vector oOrdTyp = new Vector();

	/**
	 * Totals gathered row by row in display_Orders and shown by getNset; all four are reset at the
	 * start of each display.
	 */
	int buyQty=0;
	int sellQty=0;
	double buyAmount =0;
	double sellAmount =0;
	
	/**
	 * Exchange code that initialList uses to choose what to fetch; jbInit overwrites the
	 * constructor's value with the exchange combo's first item before initialList reads it.
	 */
	String sExch;
	
	  Vector oFilter1, oFilter2, oFilter3, oFilter0;
	boolean borderType;

	/**
	 * Builds the window through jbInit, which also performs the first fetch, and then positions
	 * it. Any exception during setup is swallowed, so the frame may come up partly built.
	 */
	public OrderBookWindow(QuoteApplet qa , String exc)
	{
		sExch=exc;
		qaa = qa;
		try
		{
			jbInit();
			Dimension screenSize = Toolkit.getDefaultToolkit()
					.getScreenSize();
			Dimension frameSize = getSize();
			// Each dimension is clamped to the screen before the offset is computed. The window
			// sits at a third of the spare width less 10 and a third of the spare height plus 80;
			// on a 1366x768 screen with the 950x425 frame this gives x = 416/3 - 10 = 128 and y =
			// 343/3 + 80 = 194, using integer division.
			if (frameSize.height > screenSize.height)
			{
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width)
			{
				frameSize.width = screenSize.width;
			}
			setLocation((screenSize.width - frameSize.width) / 3 - 10,
					(screenSize.height - frameSize.height) / 3 + 180
							- 100);
		} catch (Exception e)
		{
		}
	}
	/**
	 * Lays out three areas (table in the centre, then a lower panel holding the filter row, the
	 * button row and the totals row), fills the combos, sets up the table and runs the first
	 * fetch. All action listeners are added only after tableSet and initialList, so the addItem
	 * and setSelectedIndex calls made during setup filter nothing.
	 */
	public void jbInit()
	{
		setTitle("Pending Order Book");
		getContentPane().add(centrePanel);
		setSize(new Dimension(950, 425));
		setResizable(false);
		FlowLayout flo = new FlowLayout(FlowLayout.CENTER);
		// The column count of 22 must match the length of as and asFo.
		orderTable = new MWTable(22, this);
		centrePanel.setSize(new Dimension(950, 415));
		centrePanel.setLayout(borderlayout);
		buttonPanel.setSize(new Dimension(950, 35));
		filterPanel.setSize(new Dimension(950, 35));
		extendPanel.setSize(new Dimension(950,30));
		extendPanel.setLayout(flo);
		flo.setHgap(50);
		jlOrderInfo1.setForeground(new Color(0,130,0));
		jlOrderInfo2.setForeground(new Color(0,130,0));
		jlOrderInfo3.setForeground(new Color(254,27,1));
		jlOrderInfo4.setForeground(new Color(254,27,1));
		extendPanel.add(jlOrderInfo1);
		extendPanel.add(jlOrderInfo2);
		extendPanel.add(jlOrderInfo3);
		extendPanel.add(jlOrderInfo4);
		// Fixed height that holds the filter row (north), the button row (centre) and the green
		// and red total labels (south).
		lowerPanel.setPreferredSize(new Dimension(950, 106));
		lowerPanel.setLayout(new BorderLayout());
		orderTable.setSize(new Dimension(940, 268));
		orderTable.addTableListener(this);
		jcExch = new JComboBox();
		centrePanel.add(orderTable,"Center");
		centrePanel.add(lowerPanel, "South");
		lowerPanel.add(filterPanel, "North");
		lowerPanel.add(buttonPanel, "Center");
		lowerPanel.add(extendPanel,"South");
		
		// Both buttons stay disabled until Order_selected_Performed sees an actionable status;
		// rejOpenFilter can also switch Modify on.
		jbModify.setEnabled(false);
		jbCancel.setEnabled(false);
		orderTable.setBackground(new Color(204, 206, 157));
		orderTable.setForeground(Color.BLACK);
		// addExchanges puts "ALL" first only when more than one exchange exists, so index 0 is
		// either "ALL" or the single exchange. With no exchanges the combo is empty,
		// setSelectedIndex(0) throws, and the constructor's catch stops setup at this point.
		addExchanges();
		jcExch.setSelectedIndex(0);
		sExch = (jcExch.getSelectedItem()).toString().trim();
		
		jcExch.setEnabled(true);
		
		jcFilter2.setEnabled(true);
		jcExch.setPreferredSize(new Dimension(70, 25));
		flow.setAlignment(FlowLayout.LEFT);
		Font fButton = new Font("Verdana",Font.BOLD,11);
		SoftBevelBorder sbb = new SoftBevelBorder(0);
		jbModify.setPreferredSize(new Dimension(80, 30));
		jbCancel.setPreferredSize(new Dimension(80, 30));
		jbOrderHistory.setPreferredSize(new Dimension(80, 30));
		jbShow.setPreferredSize(new Dimension(40, 25));
		jcSymbols.setPreferredSize(new Dimension(225, 25));
		filterPanel.setLayout(flow);
		jbModify.setFont(fButton);
		jbCancel.setFont(fButton);
		jbOrderHistory.setFont(fButton);
		jbShow.setFont(fButton);
		jbModify.setBorder(sbb);
		jbCancel.setBorder(sbb);
		jbOrderHistory.setBorder(sbb);
		jbShow.setBorder(sbb);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(new JLabel("   "));
		JLabel jlBlank = new JLabel("  ");
		buttonPanel.add(jlBlank);
		buttonPanel.add(jbModify);
		buttonPanel.add(new JLabel("   "));
		buttonPanel.add(jbCancel);
		buttonPanel.add(new JLabel("   "));
		buttonPanel.add(jbOrderHistory);
		buttonPanel.add(new JLabel("                      "));
		filterPanel.add(new JLabel("     "));
		filterPanel.add(jcExch);
		filterPanel.add(new JLabel(" "));
		filterPanel.add(jbShow);
		filterPanel.add(new JLabel("  "));
		filterPanel.add(jcRejOpen);
		filterPanel.add(new JLabel("  "));
		filterPanel.add(jcSymbols);
		filterPanel.add(new JLabel("  "));
		filterPanel.add(jcFilter1);
		filterPanel.add(new JLabel("  "));
		filterPanel.add(jcFilter2);
		filterPanel.add(new JLabel("  "));
		filterPanel.add(jcFilter3);
		filterPanel.add(new JLabel("  "));
		borderlayout.setVgap(0);
		borderlayout.setHgap(0);
		// Index 0 of each option list is a "no filter" label ("Buy/Sell", "PCode", "OrderType",
		// "ALL") that filter_Performed and rejOpenFilter treat as passing every row.
		oFilter1 = new Vector();
		oFilter2 = new Vector();
	    oFilter3 = new Vector();
	    oFilter0 = new Vector();
		oFilter1.add("Buy/Sell");
		oFilter1.add("BUY");
		oFilter1.add("SELL");
		// addOrderType must run before this loop: it adds the "OrderType" label to oFilter3 first
		// and fills oOrdTyp, which the loop then appends after that label.
		addProducts();
		addOrderType();
		for(int i=0;i<oOrdTyp.size();i++){
			    oFilter3.add(oOrdTyp.get(i));
		}
		oFilter0.add("ALL");
		oFilter0.add("Open");
		oFilter0.add("Rejected");
		oFilter0.add("complete");
		 for (int iInd = 0; iInd < oFilter1.size(); iInd++)
		{
			jcFilter1.addItem(oFilter1.get(iInd));
		 }
		 for (int iInd = 0; iInd < oFilter2.size(); iInd++)
		 {
			jcFilter2.addItem(oFilter2.get(iInd));
		 }
		 for (int iInd = 0; iInd < oFilter3.size(); iInd++)
		 {
			jcFilter3.addItem(oFilter3.get(iInd));
		 }
		 for (int iInd = 0; iInd < oFilter0.size(); iInd++)
		 {
			jcRejOpen.addItem(oFilter0.get(iInd));
		 }
		 // rejOpenFilter, called through initialList, reads this selection; index 0 is "ALL", so
		 // the first view shows every status.
		 jcRejOpen.setSelectedIndex(0);
		// tableSet must come before initialList, because display_Orders needs asMaster and the
		// table header to place each cell.
		tableSet();
		initialList();
		jbShow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					submitPerformed();
			}
		});
		jbCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel_Performed();
			}
		});
		jbOrderHistory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Order_History_Performed();
			}
		});
		jbModify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modify_Performed();
			}
		});
		jbShow.addKeyListener(new Key_Performed(this));
		jbCancel.addKeyListener(new Key_Cancel_Performed(this));
		jbModify.addKeyListener(new Key_Modify_Performed(this));
		jbOrderHistory.addKeyListener(new key_History_Performed(this));
		// The status listener is skipped while submitPerformed resets the combos; otherwise each
		// reset would run a status filter on stale data.
		jcRejOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!bSubmit) {
					bRejOpen = true;
					rejOpenFilter();
				}
			}
		});
		// Ignores events raised while display_Orders rebuilds the list (bCombo) and while a status
		// change resets the combo to "Select All" (bRejOpen).
		jcSymbols.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!bCombo && !bRejOpen) {
					filter_sym_Performed();
				}
			}
		});
		jcFilter1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!bSubmit && !bCombo && !bRejOpen) {
					bFilter1 = true;
					filter_Performed();
				}
			}
		});
		// Also blocked while bFilter1 is set, because step one of filter_Performed selects "PCode"
		// here and that selection must not start step two.
		jcFilter2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!bSubmit && !bFilter1 && !bCombo && !bRejOpen) {
					bFilter2 = true;
					filter_Performed();
				}
			}
		});
		// Blocked during step one and step two for the same reason: both reset this combo to
		// "OrderType".
		jcFilter3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!bSubmit && !bFilter1 && !bFilter2 && !bCombo
						&& !bRejOpen) {
					bFilter3 = true;
					filter_Performed();
				}
			}
		});
		// Enter on a symbol or filter combo runs its filter method; the other keys share the
		// window-wide shortcuts.
		jcSymbols.addKeyListener(new Key_Sym_Combo_Performed(this,
				"symbol"));
		jcFilter1.addKeyListener(new Key_Sym_Combo_Performed(this,
				"filter"));
		jcFilter2.addKeyListener(new Key_Sym_Combo_Performed(this,
				"filter"));
		jcFilter3.addKeyListener(new Key_Sym_Combo_Performed(this,
				"filter"));
		jcExch.addKeyListener(new Key_Combo_Performed(this));
		this.addKeyListener(new Key_Table_Performed(this));
	}
	
	/**
	 * Adds an "ALL" entry only when there are at least two exchanges, then one entry per exchange
	 * in the order they are enumerated. Any exception, such as a missing list, is swallowed and
	 * leaves the combo as it is.
	 */
	public void addExchanges(){
		try{
			 if(qaa.oExchanges.size()>1){
				jcExch.addItem("ALL");
			}
			Enumeration enu=qaa.oExchanges.elements();
			while(enu.hasMoreElements())
			{
				jcExch.addItem((String)enu.nextElement());
			}
		}catch(Exception e){}
	}
	/**
	 * Builds the product option list for jcFilter2, with the "PCode" label first only when there
	 * are at least two products. filter_Performed has branches for six product codes, and
	 * selecting any other code changes nothing.
	 */
	public void addProducts(){
		try{
			 if(qaa.oProducts.size()>1){
				oFilter2.add("PCode");
			}
			Enumeration enu=qaa.oProducts.elements();
			while(enu.hasMoreElements())
			{
				oFilter2.add((String)enu.nextElement());
			}
		}catch(Exception e){}
	} 
	/**
	 * Converts raw order-type codes to display names: "L" becomes "Limit", "MKT" becomes "Market",
	 * "SL" becomes "SL-L", and "SL-M" and any unknown code stay as they are. The "OrderType" label
	 * goes into oFilter3 directly, while the names go to oOrdTyp, which jbInit appends afterwards.
	 */
	public void addOrderType(){
		try{
			 if(qaa.oOrderType.size()>1){
				oFilter3.add("OrderType");
			}
			Enumeration enu=qaa.oOrderType.elements();
			while(enu.hasMoreElements())
			{
				oOrdTyp.add((String)enu.nextElement());
			}
			for(int i=0;i<oOrdTyp.size();i++){
				if(oOrdTyp.get(i).equals("L"))
					oOrdTyp.set(i, "Limit");
				else if(oOrdTyp.get(i).equals("MKT"))
					oOrdTyp.set(i, "Market");
				else if(oOrdTyp.get(i).equals("SL"))
					oOrdTyp.set(i, "SL-L");
				else if(oOrdTyp.get(i).equals("SL-M"))
					oOrdTyp.set(i, "SL-M");
			}
		}catch(Exception e){}
	}
	/**
	 * Applies the status combo to oOrderList, reading field 1 of each row. "Rejected" and
	 * "complete" need an exact match; any other label, including "Open", keeps rows whose status
	 * starts with "Open" or "trigger pending". The result becomes both oList and oFilterSym, so
	 * the symbol and later steps start from it. oOrderList must already be filled.
	 */
	public void rejOpenFilter() 
	{
		
		jbModify.setEnabled(false);
		String sKey = (String)jcRejOpen.getSelectedItem();
		sKey = sKey.trim();
		if (sKey.equals("ALL"))
		{
			// Each pass overwrites the Modify button's state, so after the loop it is enabled only
			// if the last row's status starts with "Open" or "trigger pending"; an empty list
			// leaves it disabled from the call above.
			for (int iInd = 0; iInd < oOrderList.size(); iInd++) {
				if (((String) ((Vector) oOrderList.get(iInd)).get(1)).startsWith("Open") || (((String) ((Vector) oOrderList.get(iInd)).get(1)).startsWith("trigger pending"))) {
					jbModify.setEnabled(true);
				} else {
					jbModify.setEnabled(false);
				}
			}
			// In the ALL case oList and oFilterSym share the oOrderList object itself instead of a
			// filtered copy.
			oList = oOrderList;
			oFilterSym = oOrderList;
			display_Orders(oOrderList);
		}
		else if (sKey.equals("Rejected")) {
			oFilterSym = new Vector();
			for (int iInd = 0; iInd < oOrderList.size(); iInd++) {
				if (((String) ((Vector) oOrderList.get(iInd)).get(1)).equals("Rejected")) {
					oFilterSym.add(oOrderList.get(iInd));
				}
			}
			jbModify.setEnabled(false);
			oList = oFilterSym;
			display_Orders(oFilterSym);
		} else if (sKey.equals("complete")) {
			oFilterSym = new Vector();
			for (int iInd = 0; iInd < oOrderList.size(); iInd++) {
				if (((String) ((Vector) oOrderList.get(iInd)).get(1)).equals("complete")) {
					oFilterSym.add(oOrderList.get(iInd));
				}
			}
			jbModify.setEnabled(false);
			oList = oFilterSym;
			display_Orders(oFilterSym);
		} else {
			oFilterSym = new Vector();
			for (int iInd = 0; iInd < oOrderList.size(); iInd++) {
				if (((String) ((Vector) oOrderList.get(iInd)).get(1)).startsWith("Open") || (((String) ((Vector) oOrderList.get(iInd)).get(1)).startsWith("trigger pending"))) {
					oFilterSym.add(oOrderList.get(iInd));
				}
			}
			jbModify.setEnabled(true);
			oList = oFilterSym;
			display_Orders(oFilterSym);
		}
		// Cleared only after display_Orders returns, so the combo resets done inside the display
		// still see it set and their listeners skip.
		bRejOpen = false;
	}
	/**
	 * Keeps rows of oList whose field 3, trimmed, equals the chosen symbol; "Select All" restores
	 * oList. bRefresh is false during display so the symbol combo is not rebuilt under the
	 * selection being used. bCombo is true so display_Orders resets the side, product and type
	 * combos and points oFiltered1 to oFiltered3 at the new rows.
	 */
	public void filter_sym_Performed() {
		bRefresh = false;
		bCombo = true;
		String sKey = (String) jcSymbols.getSelectedItem();
		sKey = sKey.trim();
		if (!sKey.equals("Select All")) {
			oFilterSym = new Vector();
			for (int iInd = 0; iInd < oList.size(); iInd++) {
				if (((String) (((Vector) oList.get(iInd))).get(3)).trim().equals(
						sKey)) {
					oFilterSym.add(oList.get(iInd));
				}
			}
			display_Orders(oFilterSym);
			bRefresh = true;
		} else {
			oFilterSym = oList;
			display_Orders(oList);
			bRefresh = true;
		}
		bCombo = false;
	}
	/**
	 * Runs one cascade step, chosen by whichever flag a listener set. Step one filters oFilterSym
	 * on field 6 (side), step two filters oFiltered1 on field 7 (product), and step three filters
	 * oFiltered2 on field 22 (order type), each by exact match. Each step copies its result into
	 * the later lists, so a later step narrows the current result. For example, 5 rows with 3 BUY
	 * give 3 rows for BUY, and then CNC keeps only the CNC rows among those 3. With no flag set,
	 * no step runs.
	 */
	public void filter_Performed()
	{
		// Does nothing while the symbol combo is being rebuilt or a symbol filter is running.
		if (!bCombo) {
			bRefresh = false;
			if (bFilter1) {
				bFilter2 = false;
				bFilter3 = false;
				// Resets the later combos to their labels; their listeners skip because bFilter1
				// is still set.
				jcFilter2.setSelectedItem("PCode");
			    jcFilter3.setSelectedItem("OrderType");
			    String sKey = (String) jcFilter1.getSelectedItem();
				if (sKey.equals("Buy/Sell")) {
					oFiltered1 = oFilterSym;
					oFiltered2 = oFiltered1;
					oFiltered3 = oFiltered1;
			        display_Orders(oFiltered1);
					bFilter1 = false;
				} else if (sKey.equals("BUY")) {
					oFiltered1 = new Vector();
					for (int iInd = 0; iInd < oFilterSym.size(); iInd++) {
						if (((String) (((Vector) oFilterSym.get(iInd))).get(6)).equals("BUY")) {
							oFiltered1.add(oFilterSym.get(iInd));
						}
					}
					oFiltered2 = oFiltered1;
					oFiltered3 = oFiltered1;
					display_Orders(oFiltered1);
					bFilter1 = false;
				} else if (sKey.equals("SELL")) {
					oFiltered1 = new Vector();
					for (int iInd = 0; iInd < oFilterSym.size(); iInd++) {
						if (((String) (((Vector) oFilterSym.get(iInd))).get(6)).equals("SELL")) {
							oFiltered1.add(oFilterSym.get(iInd));
						}
					}
					oFiltered2 = oFiltered1;
					oFiltered3 = oFiltered1;
					display_Orders(oFiltered1);
					bFilter1 = false;
				}
			}
			// Runs only on a direct product change, never in the same call as step one, because
			// step one clears bFilter2 and bFilter3.
			if (bFilter2 && !bFilter1)
			{
				bFilter3 = false;
				jcFilter3.setSelectedItem("OrderType");
				String sKey = (String) jcFilter2.getSelectedItem();
				if (sKey.equals("PCode")) {
					oFiltered2 = oFiltered1;
					oFiltered3 = oFiltered2;
					display_Orders(oFiltered2);
					bFilter2 = false;
				} else if (sKey.equals("MIS")) {
					oFiltered2 = new Vector();
					for (int iInd = 0; iInd < oFiltered1.size(); iInd++) {
						if (((String) (((Vector) oFiltered1.get(iInd))).get(7)).equals("MIS")) {
							oFiltered2.add(oFiltered1.get(iInd));
						}
					}
					oFiltered3 = oFiltered2;
					display_Orders(oFiltered2);
					bFilter2 = false;
				} else if (sKey.equals("CNC")) {
					oFiltered2 = new Vector();
					for (int iInd = 0; iInd < oFiltered1.size(); iInd++) {
						if (((String) (((Vector) oFiltered1.get(iInd))).get(7)).equals("CNC")) {
							oFiltered2.add(oFiltered1.get(iInd));
						}
					}
					oFiltered3 = oFiltered2;
					display_Orders(oFiltered2);
					bFilter2 = false;
				} else if (sKey.equals("ARB")) {
					oFiltered2 = new Vector();
					for (int iInd = 0; iInd < oFiltered1.size(); iInd++) {
						if (((String) (((Vector) oFiltered1.get(iInd))).get(7)).equals("ARB")) {
							oFiltered2.add(oFiltered1.get(iInd));
						}
					}
					oFiltered3 = oFiltered2;
					display_Orders(oFiltered2);
					bFilter2 = false;
				} else if (sKey.equals("ML")) {
					oFiltered2 = new Vector();
					for (int iInd = 0; iInd < oFiltered1.size(); iInd++) {
						if (((String) (((Vector) oFiltered1.get(iInd))).get(7)).equals("ML")) {
							oFiltered2.add(oFiltered1.get(iInd));
						}
					}
					oFiltered3 = oFiltered2;
					display_Orders(oFiltered2);
					bFilter2 = false;
				} else if (sKey.equals("PMS")) {
					oFiltered2 = new Vector();
					for (int iInd = 0; iInd < oFiltered1.size(); iInd++) {
						if (((String) (((Vector) oFiltered1.get(iInd))).get(7)).equals("PMS")) {
							oFiltered2.add(oFiltered1.get(iInd));
						}
					}
					oFiltered3 = oFiltered2;
					display_Orders(oFiltered2);
					bFilter2 = false;
				}else if (sKey.equals("NRML")) {
					oFiltered2 = new Vector();
					for (int iInd = 0; iInd < oFiltered1.size(); iInd++) {
						if (((String) (((Vector) oFiltered1.get(iInd))).get(7)).equals("NRML")) {
							oFiltered2.add(oFiltered1.get(iInd));
						}
					}
					oFiltered3 = oFiltered2;
					display_Orders(oFiltered2);
					bFilter2 = false;
				}					
			}
			if (bFilter3 && !bFilter1 && !bFilter2) {
				String sKey = (String) jcFilter3.getSelectedItem();
				if (sKey.equals("Limit")) {
					oFiltered3 = new Vector();
					for (int iInd = 0; iInd < oFiltered2.size(); iInd++) {
						if (((String) (((Vector) oFiltered2.get(iInd))).get(22)).equals("Limit")) {
							oFiltered3.add(oFiltered2.get(iInd));
						}
					}
					display_Orders(oFiltered3);
					bFilter3 = false;
				} else if (sKey.equals("Market")) {
					oFiltered3 = new Vector();
					for (int iInd = 0; iInd < oFiltered2.size(); iInd++) {
						if (((String) (((Vector) oFiltered2.get(iInd))).get(22)).equals("Market")) {
							oFiltered3.add(oFiltered2.get(iInd));
						}
					}
					display_Orders(oFiltered3);
					bFilter3 = false;
				} else if (sKey.equals("SL-L")) {
					oFiltered3 = new Vector();
					for (int iInd = 0; iInd < oFiltered2.size(); iInd++) {
						// The "SL-L" option matches rows whose field 22 is "SL", because
						// addOrderType renamed only the combo entry, not the row data.
						if (((String) (((Vector) oFiltered2.get(iInd))).get(22)).equals("SL")) {
							oFiltered3.add(oFiltered2.get(iInd));
						}
					}
					display_Orders(oFiltered3);
					bFilter3 = false;
				} else if (sKey.equals("SL-M")) {
					oFiltered3 = new Vector();
					for (int iInd = 0; iInd < oFiltered2.size(); iInd++) {
						if (((String) (((Vector) oFiltered2.get(iInd))).get(22)).equals("SL-M"))
						{
							oFiltered3.add(oFiltered2.get(iInd));
						}
					}
					display_Orders(oFiltered3);
					bFilter3 = false;
				}else if (sKey.equals("OrderType")) {					
					oFiltered3 = oFiltered2;					
					display_Orders(oFiltered3);
					bFilter3 = false;
				}
			}
			// Turns symbol rebuilding back on and clears bFilter1 for the next event.
			bRefresh = true;
			bFilter1 = false;
		}
	}
	/**
	 * Fetches the book for sExch into a fresh oOrderList, selects that code in jcExch and sets the
	 * title, then runs the status filter and resets the chain to its result. jcExch has only a key
	 * listener, so selecting an item here triggers no fetch. Any code not listed, including "ALL",
	 * falls through to defaultList.
	 */
	public void initialList() {
		oOrderList = new Vector();
		if (sExch.equals("NSE")) {
			Vector oNSE = defaultDisplay("NSE");
			for (int i = 0; i < oNSE.size(); i++) {
				oOrderList.add(oNSE.get(i));
			}
			jcExch.setSelectedItem("NSE");
			setTitle(" NSE Pending Order Book");
			rejOpenFilter();
			setFilterList(oList);
		} else if (sExch.equals("BSE")) {
			Vector oBSE = defaultDisplay("BSE");
			for (int i = 0; i < oBSE.size(); i++) {
				oOrderList.add(oBSE.get(i));
			}
			jcExch.setSelectedItem("BSE");
			setTitle(" BSE Pending Order Book");
			rejOpenFilter();
			setFilterList(oList);
		} else if (sExch.equals("NFO")) {
			Vector oNFO = defaultDisplay("NFO");
			for (int i = 0; i < oNFO.size(); i++) {
				oOrderList.add(oNFO.get(i));
			}
			jcExch.setSelectedItem("NFO");
			setTitle(" NFO Pending Order Book");
			rejOpenFilter();
			setFilterList(oList);
		} else if (sExch.equals("CDS")) {
			Vector oCDS = defaultDisplay("CDS");
			for (int i = 0; i < oCDS.size(); i++) {
				oOrderList.add(oCDS.get(i));
			}
			jcExch.setSelectedItem("CDS");
			setTitle(" CDS Pending Order Book");
			rejOpenFilter();
			setFilterList(oList);
		} else if (sExch.equals("NCDEX")) {
			Vector oNFO = defaultDisplay("NCDEX");
			for (int i = 0; i < oNFO.size(); i++) {
				oOrderList.add(oNFO.get(i));
			}
			jcExch.setSelectedItem("NCDEX");
			setTitle(" NCDEX Pending Order Book");
			rejOpenFilter();
			setFilterList(oList);
		}else if (sExch.equals("NMCE")) {
			Vector oNMCE = defaultDisplay("NMCE");
			for (int i = 0; i < oNMCE.size(); i++) {
				oOrderList.add(oNMCE.get(i));
			}
			jcExch.setSelectedItem("NMCE");
			setTitle(" NMCE Pending Order Book");
			rejOpenFilter();
			setFilterList(oList);
		}else if (sExch.equals("ICEX")) {
			Vector oICEX = defaultDisplay("ICEX");
			for (int i = 0; i < oICEX.size(); i++) {
				oOrderList.add(oICEX.get(i));
			}
			jcExch.setSelectedItem("ICEX");
			setTitle(" ICEX Pending Order Book");
			rejOpenFilter();
			setFilterList(oList);
		}else if (sExch.equals("MCX")) {
			Vector oMCX = defaultDisplay("MCX");
			for (int i = 0; i < oMCX.size(); i++) {
				oOrderList.add(oMCX.get(i));
			}
			jcExch.setSelectedItem("MCX");
			setTitle(" MCX Pending Order Book");
			rejOpenFilter();
			setFilterList(oList);
		}
		else if (sExch.equals("BFO")) {
			Vector oMCX = defaultDisplay("BFO");
			for (int i = 0; i < oMCX.size(); i++) {
				oOrderList.add(oMCX.get(i));
			}
			jcExch.setSelectedItem("BFO");
			setTitle(" BFO Pending Order Book");
			rejOpenFilter();
			setFilterList(oList);
		}
		else {
			// Fetches every exchange under the code "ALL".
			defaultList();
		}
	}

	/**
	 * Same sequence as one branch of initialList, but requesting "ALL" and leaving the title and
	 * exchange combo as they are.
	 */
	public void defaultList()
	{
		System.out.println("In Default List");
		oOrderList = new Vector();
		Vector oDefault = defaultDisplay("ALL");
		for (int i = 0; i < oDefault.size(); i++)
		{
			oOrderList.add(oDefault.get(i));
		}
		rejOpenFilter();
		setFilterList(oList);
	}
	/**
	 * Points all four stages at the same list, so each filter step starts from the status-filtered
	 * rows with nothing narrowed yet.
	 */
	void setFilterList(Vector oList1)
	{
		oFilterSym = oList1;
		oFiltered1 = oFilterSym;
		oFiltered2 = oFilterSym;
		oFiltered3 = oFilterSym;
	}
	/**
	 * Opens a connection to a servlet whose name is resolved against qaa.sServletPath by the usual
	 * relative-URL rules, so it replaces whatever follows the base's last slash. Enabling output
	 * makes the HTTP request a POST carrying a serialized Java object. On any error it prints the
	 * exception and returns null; the caller's getOutputStream then throws inside the caller's own
	 * catch, which reports the failure.
	 */
	private URLConnection getServletConnection() throws MalformedURLException, IOException	//Function to set the Servlet connection
	{ 
		 URLConnection con = null;
		 try {
			 URL ul=new URL(this.qaa.sServletPath);
		 		URL urlServlet =new URL(ul, "NESTOrderIntermediet"); 
				con=urlServlet.openConnection();
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setUseCaches(false);
				con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		 }catch(Exception e){System.out.println(e);}
		 return con; 	 
	}
	/**
	 * Same setup as getServletConnection, but for the cancel servlet used for AMO statuses;
	 * cancel_Performed picks this one from the row's status.
	 */
	private URLConnection getCancelServletConnectionAMO(String sEx) throws MalformedURLException, IOException	//Function to set the Servlet connection
	{ 
		 URLConnection con = null;
		 try {
			 URL ul=new URL(this.qaa.sServletPath);
		 		URL urlServlet =new URL(ul,"NESTAMOrderCancelIntermediet"); 
				con=urlServlet.openConnection();
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setUseCaches(false);
				con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		 }catch(Exception e){System.out.println(e);}
		 return con; 	 
	}
	/**
	 * Same setup, aimed at the cancel servlet for all other statuses.
	 */
	private URLConnection getCancelServletConnection(String sEx) throws MalformedURLException, IOException	//Function to set the Servlet connection
	{ 
		 URLConnection con = null;
		 try {
			 URL ul=new URL(this.qaa.sServletPath);
		 		URL urlServlet =new URL(ul,"NESTOrderCancelIntermediet"); 
				con=urlServlet.openConnection();
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setUseCaches(false);
				con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		 }catch(Exception e){System.out.println(e);}
		 return con; 	 
	}
	/**
	 * Same setup, aimed at the servlet that returns one order's details for modify_Performed.
	 */
	private URLConnection getModifyServletConnection(String sEx) throws MalformedURLException, IOException	//Function to set the Servlet connection
	{ 
		 URLConnection con = null;
		 try {
				URL ul=new URL(this.qaa.sServletPath);
		 		URL urlServlet =new URL(ul,"NESTGetOrderDataIntermediet"); 
				con=urlServlet.openConnection();
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setUseCaches(false);
				con.setRequestProperty("Content-Type","application/x-java-serialized-object");
		 }catch(Exception e){System.out.println(e);}
		 return con; 	 
	}

	/**
	 * Same setup, aimed at the order-history servlet.
	 */
	private URLConnection getOrderHistoryConnection() throws MalformedURLException, IOException	//Function to set the Servlet connection
	{
			 URLConnection con = null;
			 try {
				 URL ul=new URL(this.qaa.sServletPath);
			 		URL urlServlet =new URL(ul,"NESTGetOrderHistoryIntermediet"); 
					con=urlServlet.openConnection();
					con.setDoInput(true);
					con.setDoOutput(true);
					con.setUseCaches(false);
					con.setRequestProperty("Content-Type","application/x-java-serialized-object");
			 }catch(Exception e){System.out.println(e);}
			 return con; 	 
	}
	/**
	 * Sends the request Vector [client id, exchange code, exchange list] and reads back one Vector
	 * of row Vectors. The serialized body is written and closed before getInputStream, which sends
	 * the request and waits for the reply. On any failure a warning dialog shows the exception and
	 * the empty Vector is returned, so callers show an empty book.
	 */
	public Vector defaultDisplay(String sEx)
	{
		 Vector oTrades = new Vector();
		 System.out.println("In Default Display Exchange is ---->"+sEx);
		 try
	     {
			 Vector oSubmit = new Vector();
			 oSubmit.add(qaa.clntid);
			 oSubmit.add(sEx);
			 oSubmit.add(qaa.oExchanges);
			 URLConnection con = getServletConnection();
			 OutputStream outstream =con.getOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(outstream);
             oos.writeObject(oSubmit);
             oos.flush();
             oos.close();
             InputStream instr = con.getInputStream();
             ObjectInputStream inputFromServlet = new ObjectInputStream(instr);
             
             oTrades =(Vector)inputFromServlet.readObject();
             inputFromServlet.close();
             instr.close();
	     }
	     catch(Exception e){
	    	 warningDialog wd = new warningDialog("    " + e.toString());
	    	 wd.show();
	    	 }
        return oTrades;
	}
	/**
	 * Sets column alignment and header colours, installs the as header, records it in asMaster,
	 * applies widths and highlights row 0. Any exception is swallowed, so a table failure here
	 * leaves default styling.
	 */
	public void tableSet() 
	{
		for (int i = 0; i < as.length; i++)
		{
			orderTable.setColumnAlignment(i, 1);
		}
		try {
			for (int i = 0; i < as.length; i++)
			{
				orderTable.setHeaderBackground(i, new Color(204, 206, 157));
			}
			orderTable.setHeader(as);
			getHeader(as);
			SetorderTableLookAndFeel(orderTable);
			tableDefaultSelect();
		} catch (Exception ex) {
		}
	}
	/**
	 * Only stores the array; together with setHeader it keeps asMaster in step with the table
	 * header that getColumnPos searches.
	 */
	public void getHeader(String[] aCol)
	{
		asMaster = aCol;
	}
	/**
	 * Up and Down move the gray highlight by screen position: the highlighted row's index is
	 * turned into its position, stepped by one and turned back into an index. At the first or last
	 * position the selection stays where it is. When nothing is highlighted (iPrevRow -1), the
	 * keys do nothing.
	 */
	public void navigation(KeyEvent keyevent)
	{
		Object aobj[] = new Object[7];
		if (keyevent.getKeyCode() == KeyEvent.VK_UP)//Up
		{
			try
			{
				if (iPrevRow != -1)
				{
					int iPosition = orderTable.getRowPosition(iPrevRow);
					if (iPosition == 0)
					{
						iSelectedRow += 0;
					} else
					{
						iSelectedRow = orderTable.getRowIndex(iPosition - 1);
					}
					orderTable.setRowBackground(iPrevRow, Color.BLACK);
					iPrevRow = iSelectedRow;
					orderTable.setRowBackground(iSelectedRow, Color.GRAY);
				}
			}
			catch (Exception e)
			{
			}
		} else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN)//down
		{
			try
			{
				if (iPrevRow != -1)
				{
					int iRowcnt = orderTable.getRowCount();
					int iPosition = orderTable.getRowPosition(iPrevRow);
					if (iPosition == iRowcnt - 1)
					{
						iSelectedRow += 0;
					} else
					{
						iSelectedRow = orderTable
								.getRowIndex(iPosition + 1);
					}
					orderTable.setRowBackground(iPrevRow, Color.BLACK);
					iPrevRow = iSelectedRow;
					orderTable.setRowBackground(iSelectedRow, Color.GRAY);
				}
			} catch (Exception e)
			{
			}
		}
	}
	/**
	 * Puts the highlight on row 0 and un-highlights the previous row; any table exception is
	 * swallowed.
	 */
	public void tableDefaultSelect()
	{
		try
		{
			iSelectedRow = 0;
			orderTable.setRowBackground(iPrevRow, Color.BLACK);
			iPrevRow = iSelectedRow;
			orderTable.setRowBackground(iSelectedRow, Color.GRAY);
		} catch (Exception e)
		{
		}
	} 
	/**
	 * Event types 3 and 0 take the same path: highlight the event's row, restore black on the old
	 * row, then update the Modify and Cancel buttons for its status.
	 */
	public void tableSelection(TableEvent tableevent)
	{   
		if (tableevent.getType() == 3)
		{  
			try
			{
				
				iSelectedRow = tableevent.getRowIndex();
				orderTable.setRowBackground(iPrevRow, Color.BLACK);//Change row Back_color
				iPrevRow = iSelectedRow;
				orderTable.setRowBackground(iSelectedRow, Color.GRAY);//change row Back_Color
				Order_selected_Performed();
			} catch (Exception e)
			{
			}
		}
		if (tableevent.getType() == 0)
		{
			try
			{
				iSelectedRow = tableevent.getRowIndex();
				orderTable.setRowBackground(iPrevRow, Color.BLACK);
				iPrevRow = iSelectedRow;
				orderTable.setRowBackground(iSelectedRow, Color.GRAY);
				Order_selected_Performed();
			} catch (Exception e)
			{
			}
		}
	}
	/**
	 * Type 2 opens the history of the highlighted row; type 1 only refreshes the button states.
	 */
	public void tableClicked(TableEvent tableevent)
	{
		if (tableevent.getType() == 2)
		{
			Order_History_Performed();
		}
		if (tableevent.getType() == 1)
		{
			Order_selected_Performed();
		}
	}
	/**
	 * Enables both Modify and Cancel only for the statuses "Open", "trigger pending", "AMO req
	 * received" and "modify AMO req received", matched exactly; any other value, such as
	 * "complete", disables both.
	 */
	void Order_selected_Performed()
	{
		int iSelected = iSelectedRow;
		String sOrderNo = (String) orderTable.getCell(iSelected, getColumnPos("Status"));
		
		if ((sOrderNo.equals("Open")) || (sOrderNo.equals("trigger pending")) || 
				(sOrderNo.equals("AMO req received")) || (sOrderNo.equals("modify AMO req received")))
		{
			jbModify.setEnabled(true);
			jbCancel.setEnabled(true);
		} else
		{
			jbModify.setEnabled(false);
			jbCancel.setEnabled(false);
		}
	}
	/**
	 * Clears the table and rebuilds one row per entry, placing each field in the column named by
	 * asMaster at that index, for example NowOrderNo from field 0 and Symbol from field 3. Each
	 * cell has its own try, so a missing or badly typed field leaves that cell empty without
	 * dropping the row. The selection is reset to nothing highlighted, because the old row indices
	 * no longer refer to the same orders.
	 */
	void display_Orders(Vector oResult1)
	{
		oSym = new Vector();
		oSym.add("Select All");
		buyQty = 0;
		sellQty=0;
		buyAmount =0;
		sellAmount =0;
		orderTable.getRowCount();
		orderTable.removeAll();
		iPrevRow = -1;
		iSelectedRow = 0;
		for (int i = 0; i < oResult1.size(); i++)
		{
			String asColumns[] = new String[orderTable.getHeader().length];
			String sStat = " ";
			Vector oResult = (Vector) oResult1.get(i);
			try{	
				// Parses through double and casts to long, so "1234.0" is shown as "1234"; a value
				// that won't parse leaves the cell empty.
				long iNestOrderNo = (long)Double.parseDouble((String)oResult.get(0));
				asColumns[getColumnPos(asMaster[0].trim())] = iNestOrderNo + "";
				
			}
			catch(Exception e)
			{
				
			}
			try
			{
				asColumns[getColumnPos(asMaster[1].trim())] = (String) oResult.get(1);
			} catch (Exception ex)
			{
				System.out.println("exception in orderwindow" + ex);
				ex.printStackTrace();
			}
			try
			{
				// Joins fields 20 and 15 with " / "; modify_Performed and getModifyData later take
				// the text before the first slash as the request id.
				asColumns[getColumnPos(asMaster[2].trim())] = ((String) oResult.get(20)) + " / " + ((String) oResult.get(15));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[3].trim())] = ((String) oResult.get(3));
				// Symbols are collected with duplicates; checkCombo removes them when the combo is
				// rebuilt.
				oSym.add(((String) oResult.get(3)));
			} catch (Exception ex)
			{
				System.out.println("exception ex" + ex);
				ex.printStackTrace();
			}
			try
			{
				asColumns[getColumnPos(asMaster[4].trim())] = ((String) oResult.get(22)).trim();//Order type 
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[5].trim())] = ((String) oResult.get(4)).trim() + "/" + ((String) oResult.get(5));
			} catch (Exception e)
			{
			}
			try {
				// Sums the quantity (field 10) and amount for BUY and SELL rows: the amount is
				// quantity × price (field 8) × field 27, and rows whose field 16 matches the one
				// named exchange code are also multiplied by field 28. For example, 10 × 250.5 × 1
				// adds 2505.0, and with field 28 equal to 5 it adds 12525.0. The quantity is added
				// before the amount is parsed, so a parse failure in the amount keeps the quantity
				// but skips the amount.
				if (((String)oResult.get(6)).equals("BUY"))
					{if(((String) oResult.get(16)).equals("ICEX")){
							buyQty += Integer.parseInt( ((String) oResult.get(10)));
							buyAmount += Integer.parseInt( ((String) oResult.get(10)))* Integer.parseInt( ((String) oResult.get(28)))*Double.parseDouble((String)oResult.get(8))*(Double.parseDouble((String)oResult.get(27)));
					}else{
							buyQty += Integer.parseInt( ((String) oResult.get(10)));
							buyAmount += Integer.parseInt( ((String) oResult.get(10)))*Double.parseDouble((String)oResult.get(8))*(Double.parseDouble((String)oResult.get(27)));
						}
					}							
				else if (((String)oResult.get(6)).equals("SELL"))
					{if(((String) oResult.get(16)).equals("ICEX")){
							sellQty += Integer.parseInt( ((String) oResult.get(10)));
							sellAmount += Integer.parseInt( ((String) oResult.get(10)))* Integer.parseInt( ((String) oResult.get(28)))*Double.parseDouble((String)oResult.get(8))*(Double.parseDouble((String)oResult.get(27)));
						}else{
							sellQty += Integer.parseInt( ((String) oResult.get(10)));
							sellAmount += Integer.parseInt( ((String) oResult.get(10)))*Double.parseDouble((String)oResult.get(8))*(Double.parseDouble((String)oResult.get(27)));
						}
					}					
			} catch (Exception e) {
			}
			try
			{
				asColumns[getColumnPos(asMaster[6].trim())] = ((String) oResult.get(6));
				
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[7].trim())] = ((String) oResult.get(7)) + "/" + ((String) oResult.get(23));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[8].trim())] = ((String) oResult.get(8)) + "/" + ((String) oResult.get(9));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[9].trim())] = ((String) oResult.get(11)) + "/" + ((String) oResult.get(10));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[10].trim())] = ((String) oResult.get(12)) + "/" + ((String) oResult.get(13));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[11].trim())] = ((String) oResult.get(15)) + "";
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[12].trim())] = ((String) oResult.get(16));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[13].trim())] = ((String) oResult.get(14)) + "";
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[14].trim())] = ((String) oResult.get(21));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[15].trim())] = ((String) oResult.get(17));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[16].trim())] = ((String) oResult.get(18));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[17].trim())] = ((String) oResult.get(24));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[18].trim())] = ((String) oResult.get(19));
			} catch (Exception ex)
			{
				System.out.println("Exception while getting Expiry Date------>" + ex.toString());
			}
			try
			{
				asColumns[getColumnPos(asMaster[19].trim())] = ((String) oResult.get(25));				
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[20].trim())] = ((String) oResult.get(26));
			} catch (Exception e)
			{
			}
			try
			{
				asColumns[getColumnPos(asMaster[21].trim())] = ((String) oResult.get(29));
			} catch (Exception ex)
			{
				System.out.println("Exception While taking Validity Date ==========" + ex.toString());
				ex.printStackTrace();
			}
			// Rows are written at positions 0 to n-1 in list order, black with white text; only
			// the selected row turns gray.
			orderTable.setRow(i, asColumns);
			orderTable.setRowBackground(i, Color.BLACK);
			orderTable.setRowForeground(i, Color.WHITE);
		}
		try
		{
			SetorderTableLookAndFeel(orderTable);
		} catch (Exception ex)
		{
			System.out.println(ex + "------>");
		}
		getNset();
		
		// Rebuilds the symbol list only on a plain refresh. bCombo is held true meanwhile so the
		// removeAllItems and addItem events don't reach filter_sym_Performed, then cleared again.
		if (bRefresh && !bFilter1 && !bFilter2 && !bFilter3)
		{
			bCombo = true;
			jcSymbols.removeAllItems();
			jcSymbols.removeAllItems();
			for (int ind = 0; ind < oSym.size(); ind++)
			{
				if (!(checkCombo(((String) oSym.get(ind)).trim())))
				{
					jcSymbols.addItem(((String) oSym.get(ind)).trim());
				}
			}
			bCombo = false;
		}
		// bCombo is still true here only when the call came from filter_sym_Performed, because the
		// rebuild block above clears it. The side, product and type combos are reset to their
		// labels, and the chain is pointed at the symbol-filtered rows.
		if (bCombo)
		{
			jcFilter1.setSelectedItem("Buy/Sell");
			oFiltered1 = oResult1;
			oFiltered2 = oResult1;
			oFiltered3 = oResult1;
		    jcFilter1.setSelectedIndex(0);
		    jcFilter2.setSelectedIndex(0);
		    jcFilter3.setSelectedIndex(0);
	    }
		// After a status change, every downstream combo goes back to index 0 and the chain
		// restarts from the newly displayed rows.
		if (bRejOpen) 
		{
			oFiltered1 = oResult1;
			oFiltered2 = oResult1;
			oFiltered3 = oResult1;
			jcSymbols.setSelectedIndex(0);
			jcFilter1.setSelectedIndex(0);
			jcFilter2.setSelectedIndex(0);
			jcFilter3.setSelectedIndex(0);
		}
	}
	/**
	 * Linear search of the symbol combo for a trimmed match, so rebuilding it costs time
	 * proportional to the square of the number of symbols.
	 */
	public boolean checkCombo(String s)
	{
		int iCnt = jcSymbols.getItemCount();
		for (int i = 0; i < iCnt; i++)
		{
			if (((String) jcSymbols.getItemAt(i)).trim().equals(s))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Sets column widths by header name rather than by position, so it gives the same widths after
	 * a column drag or a header swap. Three columns also get two decimals. Names with no branch,
	 * such as "PCode/Val", keep the table's own width.
	 */
	public void SetorderTableLookAndFeel(Table table1)
	{
		String as1[] = table1.getHeader();
		table1.setEnabled(true);
		table1.setColumnStretchOn(false);
		for (int i = 0; i < as1.length; i++)
		{
			String s = as1[i];
			if (s.equals("NowOrderNo"))
			{
				table1.setColumnWidth(i, 100);
			} else if (s.equals("Status"))
			{
				table1.setColumnWidth(i, 100);
			} else if (s.equals("ReqId/TimeStamp"))
			{
				table1.setColumnWidth(i, 95);
			} else if (s.equals("Symbol"))
			{
				table1.setColumnWidth(i, 95);
			} else if (s.equals("Series/Book"))
			{
				table1.setColumnWidth(i, 65);
			} else if (s.equals("Instrmnt/Book"))
			{
				table1.setColumnWidth(i, 90);
			} else if (s.equals("Buy/Sell"))
			{
				table1.setColumnWidth(i, 50);
			} else if (s.equals("PCode"))
			{
				table1.setColumnWidth(i, 50);
			} else if (s.equals("Price/Trigger"))
			{
				table1.setColumnWidth(i, 95);
			} else if (s.equals("OrdType"))
			{
				table1.setColumnWidth(i, 60);
			} else if (s.equals("PndQty/Qty"))
			{
				table1.setColumnWidth(i, 70);
			} else if (s.equals("Exec/disc"))
			{
				table1.setColumnWidth(i, 65);
				table1.setDecimalCount(i, 2);
			} else if (s.equals("ExchTimeStmp"))
			{
				table1.setColumnWidth(i, 80);
			} else if (s.equals("Exch"))
			{
				table1.setColumnWidth(i, 50);
				table1.setDecimalCount(i, 2);
			} else if (s.equals("ExchOrderNo"))
			{
				table1.setColumnWidth(i, 90);
			} else if (s.equals("Channel"))
			{
				table1.setColumnWidth(i, 60);
			} else if (s.equals("Opt"))
			{
				table1.setColumnWidth(i, 45);
			} else if (s.equals("StrkPrc"))
			{
				table1.setColumnWidth(i, 50);
				table1.setDecimalCount(i, 2);
			} else if (s.equals("ExpDate"))
			{
				table1.setColumnWidth(i, 80);
			} else if (s.equals("RejectedReason"))
			{
				table1.setColumnWidth(i, 100);
			} else if (s.equals("OrderGenType")){
				table1.setColumnWidth(i, 100);
			} else if (s.equals("FilledShares")){
				table1.setColumnWidth(i, 100);
			} else if (s.equals("GoodTillDate")){
				table1.setColumnWidth(i, 100);
			}
			
		}
		table1.setGridOn(false);
	}
	/**
	 * Refreshes for the exchange chosen in jcExch. The combo resets run inside bSubmit, so their
	 * listeners skip, and the status combo goes back to "ALL". For "ALL" it uses the as header and
	 * defaultList. Otherwise it picks as or asFo by exchange code, then fetches, copies, runs the
	 * status filter and resets the chain. An unmatched code keeps the previous header.
	 */
	public void submitPerformed()
	{
		qaa.callRef();
		qaa.SessionCheck();
        try
        {
			String ex = (String) jcExch.getSelectedItem();
			bSubmit = true;
			jcRejOpen.setSelectedIndex(0);
			jcFilter1.setSelectedIndex(0);
			jcFilter2.setSelectedIndex(0);
			jcFilter3.setSelectedIndex(0);
			bSubmit=false;
			if (ex.equals("ALL"))
			{
				setTitle("Order Book");
				// setHeader and getHeader are always called as a pair so that getColumnPos finds
				// every asMaster name. A mismatch would resolve to column 0 and overwrite the
				// order number.
				orderTable.setHeader(as);
				getHeader(as);
				defaultList();
			} else
			{
				if (ex.equals("NFO"))
				{
					setTitle(" NFO Pending Order Book");
					orderTable.setHeader(asFo);
					getHeader(asFo);
				}else if (ex.equals("CDS"))
				{
					setTitle(" CDS Pending Order Book");
					orderTable.setHeader(asFo);
					getHeader(asFo);
				}
				else if (ex.equals("NSE"))
				{
					setTitle(" NSE Pending Order Book");
					orderTable.setHeader(as);
					getHeader(as);
				} else if (ex.equals("NCDEX"))
				{
					setTitle(" NCDEX Pending Order Book");
					orderTable.setHeader(asFo);
					getHeader(asFo);
				} else if (ex.equals("BSE"))
				{
					setTitle(" BSE Pending Order Book");
					orderTable.setHeader(as);
					getHeader(as);
				}if (ex.equals("NMCE"))
				{
					setTitle(" NMCE Pending Order Book");
					orderTable.setHeader(asFo);
					getHeader(asFo);
				}if (ex.equals("ICEX"))
				{
					setTitle(" ICEX Pending Order Book");
					orderTable.setHeader(asFo);
					getHeader(asFo);
				}
				if (ex.equals("MCX"))
				{
					setTitle(" MCX Pending Order Book");
					orderTable.setHeader(asFo);
					getHeader(asFo);
				}if (ex.equals("BFO")){
					setTitle(" BFO Pending Order Book");
					orderTable.setHeader(asFo);
					getHeader(asFo);
				}
				Vector oResult = defaultDisplay(ex);
				exchOrderList(oResult);
				rejOpenFilter();
				setFilterList(oList);
			}
           }catch (Exception ex) {System.out.println("Exceptionnnnn = " + ex); }
	}
	/**
	 * Copies element by element into a new Vector, so oOrderList is a separate list from the
	 * fetched one, though the row Vectors themselves are shared.
	 */
	public void exchOrderList(Vector orders)
	{
		oOrderList = new Vector();
		for(int i=0;i<orders.size();i++)
		{
			oOrderList.add(orders.get(i));
		}
	}
	/**
	 * Sends [client id, order number of the highlighted row] to the history servlet and shows the
	 * reply in a new history window. On a fetch failure it shows a warning and returns. A
	 * previously open history window is disposed first; on the first call ohw is null and the
	 * exception is swallowed. This local sExch hides the field of the same name.
	 */
	public void Order_History_Performed()
	{
		qaa.callRef();
		qaa.SessionCheck();
		String symStr = null, orderNo = null, sExch = null;
        Vector oOrderHistory = new Vector(); 
		int iSelected = iSelectedRow;
		String sOrderNo = (String) orderTable.getCell(iSelected, getColumnPos("NowOrderNo"));
		try
		{
			Vector oSubmit = new Vector();
			oSubmit.add(qaa.clntid);
			oSubmit.add(sOrderNo);
			URLConnection con = getOrderHistoryConnection();
			OutputStream outstream =con.getOutputStream();
			
	            ObjectOutputStream oos = new ObjectOutputStream(outstream);
	            oos.writeObject(oSubmit);
	            oos.flush();
	            oos.close();
	            InputStream instr = con.getInputStream();
	            ObjectInputStream inputFromServlet = new ObjectInputStream(instr);
	            oOrderHistory =(Vector)inputFromServlet.readObject();
	            
	            inputFromServlet.close();
	            instr.close();
        } catch (Exception e) {
			warningDialog wd = new warningDialog("    Order history could not be read : " + e.toString());
			wd.show();
			return;
		}
		try {
			// Symbol, order number and exchange are read only for the window's labels; if any read
			// fails, the later ones stay null and the window still opens.
			symStr = ((String) orderTable.getCell(iSelected, getColumnPos("Symbol"))).trim();
			orderNo = ((String) orderTable.getCell(iSelected, getColumnPos("NowOrderNo"))).trim(); 
			sExch = ((String) orderTable.getCell(iSelected, getColumnPos("Exch"))).trim();
		} catch (Exception e) {}
		try {
			if (ohw.isShowing())
			{
				ohw.dispose();
			}
		} catch (Exception e) {}
		ohw = new OrderHistoryWindow(this, oOrderHistory, symStr,orderNo,sExch);
		ohw.show();
	}
	/**
	 * Posts [client id, order number] to one of two cancel servlets, chosen by status: AMO
	 * statuses use the AMO endpoint and all others the regular one. A missing Status cell counts
	 * as an empty string. The String reply is shown in a dialog; the book is not fetched again
	 * here, so new statuses appear on the next GO.
	 */
	public void cancel_Performed()
	{
		qaa.callRef();
		qaa.SessionCheck();
		int iSelected = iSelectedRow;
		String sOrderNo = null;
		String sstatus=null;
		String sResult;
		sOrderNo = (String) orderTable.getCell(iSelected, getColumnPos("NowOrderNo"));
		try{
			sstatus = (String)orderTable.getCell(iSelected, getColumnPos("Status"));
		}catch(Exception e){
			sstatus ="";
		}
		try
		{
			Vector oSubmit = new Vector();
			oSubmit.add(qaa.clntid);
			oSubmit.add(sOrderNo);
			URLConnection con = null;
			if((sstatus.equals("AMO req received")) || (sstatus.equals("modify AMO req received")) )
			{
				con = getCancelServletConnectionAMO(sExch);
			}
			else
			{
				con = getCancelServletConnection(sExch);
			}
			OutputStream outstream =con.getOutputStream();
		    ObjectOutputStream oos = new ObjectOutputStream(outstream);
		    oos.writeObject(oSubmit);
		    oos.flush();
		    oos.close();
		    InputStream instr = con.getInputStream();
		    ObjectInputStream inputFromServlet = new ObjectInputStream(instr);
			sResult =(String)inputFromServlet.readObject();
		            
			inputFromServlet.close();
	        instr.close();
			warningDialog wd = new warningDialog(this, "    " + sResult);
			wd.show();
			
		} catch (Exception e) {
			warningDialog wd = new warningDialog("    Order could not be cancelled : " + e.toString());
			wd.show();
		}
	}
	/**
	 * Fetches the highlighted order's details with [client id, order number, exchange, request
	 * id], then packs them with getModifyData and opens the modify frame. The flag passed to the
	 * frame is false for the two AMO statuses and true otherwise. The ReqId/TimeStamp cell must
	 * contain a slash; otherwise substring gets -1 and throws before the try.
	 */
	public void modify_Performed()
	{
		boolean bOrdertaype = true; 
		qaa.callRef();
		qaa.SessionCheck();
		oOrderData = new Vector();
		int iSelected = iSelectedRow;
		String sOrderNo = (String) orderTable.getCell(iSelected, getColumnPos("NowOrderNo"));
		String sExch = ((String) orderTable.getCell(iSelected, getColumnPos("Exch"))).trim();
		String sTemp = ((String) orderTable.getCell(iSelected, getColumnPos("ReqId/TimeStamp"))).trim();
		String sReqId = sTemp.substring(0, sTemp.indexOf("/"));
		String sOrderType = (String) orderTable.getCell(iSelected, getColumnPos("Status"));
		if((sOrderType.equals("AMO req received")) || (sOrderType.equals("modify AMO req received")) ){
			bOrdertaype = false;
		}
		try
		{
			Vector oSubmit = new Vector();
			oSubmit.add(qaa.clntid);
			oSubmit.add(sOrderNo);
			oSubmit.add(sExch);
			oSubmit.add(sReqId);
			URLConnection con = getModifyServletConnection(sExch);
			OutputStream outstream =con.getOutputStream();
	        ObjectOutputStream oos = new ObjectOutputStream(outstream);
            oos.writeObject(oSubmit);
            oos.flush();
            oos.close();
            InputStream instr = con.getInputStream();
            ObjectInputStream inputFromServlet = new ObjectInputStream(instr);
            oOrderData =(Vector)inputFromServlet.readObject();
            inputFromServlet.close();
            instr.close();
			
		} catch (Exception e) {
			warningDialog wd = new warningDialog(this, "    " + e.toString());
			wd.show();
			return;
		}
		Vector oSub = getModifyData();
		ModifyOrderFrame mof = new ModifyOrderFrame(this, oSub,bOrdertaype);
		// Focus is requested on the frame's quantity field before it is shown.
		mof.jtTotalQty.requestFocusInWindow();
		mof.show(); 
	}
	/**
	 * Builds the Vector for the modify frame in a fixed order, noted in the position comments;
	 * position 10 is the applet object itself. Position 5 is the quantity still pending, field 2
	 * minus field 10, for example 100 - 40 gives "60". Reordering the add calls shifts every later
	 * position. A failure stops packing and returns what was added so far, and the last entry sits
	 * in its own try so positions 0 to 17 survive if it fails.
	 */
	Vector getModifyData()
	{
		Vector oSub = new Vector();
		try
		{
			int iSelected = iSelectedRow;
			String sBuySell = ((String) orderTable.getCell(iSelected,getColumnPos("Buy/Sell"))).trim();
		    String sTemp = ((String) orderTable.getCell(iSelected,getColumnPos("ReqId/TimeStamp"))).trim();
			String sReqId = sTemp.substring(0, sTemp.indexOf("/"));
			oSub.add(oOrderData.get(9));//0
			oSub.add(oOrderData.get(0));//1
			oSub.add(oOrderData.get(8));//2
			oSub.add(sBuySell);//3
            oSub.add(oOrderData.get(1));//4
            oSub.add((Integer.parseInt((String)oOrderData.get(2))-Integer.parseInt((String) oOrderData.get(10)))+"");//5
            oSub.add(oOrderData.get(3));//6
            oSub.add(oOrderData.get(4));//7
            oSub.add(oOrderData.get(6));//8
            oSub.add(oOrderData.get(5));//9
            oSub.add(qaa);
            oSub.add(oOrderData.get(7));//11
            oSub.add(sReqId);//12
            oSub.add(((String) oOrderData.get(10)));//13
            oSub.add((oOrderData.get(11)));//14
            oSub.add(((String) oOrderData.get(12)));//15
            oSub.add((String) orderTable.getCell(iSelected,getColumnPos("ExpDate")));
            oSub.add((String) oOrderData.get(13));
            try{
            	oSub.add((String) orderTable.getCell(iSelected,getColumnPos("GoodTillDate")));//18
            	
            }catch(Exception e){}
            
		}catch(Exception ex){ System.out.println("Exception in getModifydata"+ex.toString()); }
		return oSub;
	}
	/**
	 * Constructing an instance minimizes the given window and then disposes it.
	 */
	class Dispose 
	{
		OrderBookWindow adaptee;
		Dispose(OrderBookWindow ada)
		{
			adaptee = ada;
			adaptee.setState(JFrame.ICONIFIED);
			adaptee.dispose();
		}
	}
	/**
	 * Key listener for the GO button: Enter fetches again and Escape closes the window. F8 opens
	 * the trade book for the selected exchange, B or keypad plus opens a buy window, and S or
	 * keypad minus opens a sell window. The other listeners below repeat these shortcuts and
	 * change only the Enter action.
	 */
	class Key_Performed implements KeyListener
	{
		OrderBookWindow tradebd;
 	
		Key_Performed(OrderBookWindow tbd)
		{
			tradebd = tbd;  
		}
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
		    {
				submitPerformed();
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				tradebd.dispose();
			}else if(e.getKeyCode() == KeyEvent.VK_F8){
				qaa.tradeBookWindow((String)jcExch.getSelectedItem());
			} 
            else if(e.getKeyCode() == KeyEvent.VK_B)
			{
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_ADD){
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_S ){
				qaa.sellOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT){
				qaa.sellOrderWindow(true);
		    }
			
			
		}
		public void keyTyped (KeyEvent e) {}
		public void keyReleased (KeyEvent e) {} 
	}
	/**
	 * Enter on the Cancel button cancels the highlighted order.
	 */
	class Key_Cancel_Performed implements KeyListener
	{
		OrderBookWindow tradebd;
		Key_Cancel_Performed(OrderBookWindow tbd)
		{
			tradebd = tbd;
		}
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				cancel_Performed();
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				tradebd.dispose();
			}else if(e.getKeyCode() == KeyEvent.VK_F8){
				qaa.tradeBookWindow((String)jcExch.getSelectedItem());
			} 
            else if(e.getKeyCode() == KeyEvent.VK_B)
			{
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_ADD){
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_S ){
				qaa.sellOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT){
				qaa.sellOrderWindow(true);
		    }
		}
		public void keyTyped(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {}
	}
	/**
	 * Enter on the Modify button opens the modify flow for the highlighted order.
	 */
	class Key_Modify_Performed implements KeyListener
	{
		OrderBookWindow tradebd;
		Key_Modify_Performed(OrderBookWindow tbd)
		{
			tradebd = tbd;
		}
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				modify_Performed();
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				tradebd.dispose();
			}else if(e.getKeyCode() == KeyEvent.VK_F8){
				qaa.tradeBookWindow((String)jcExch.getSelectedItem());
			} 
            else if(e.getKeyCode() == KeyEvent.VK_B)
			{
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_ADD){
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_S ){
				qaa.sellOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT){
				qaa.sellOrderWindow(true);
		    }
		}
		public void keyTyped(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {}
	}
	/**
	 * Enter on the history button opens the highlighted order's history.
	 */
	class key_History_Performed implements KeyListener
	{
		OrderBookWindow tradebd;
		key_History_Performed(OrderBookWindow tbd)
		{
			tradebd = tbd;
		} 
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				Order_History_Performed();
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				tradebd.dispose();
			}else if(e.getKeyCode() == KeyEvent.VK_F8){
				qaa.tradeBookWindow((String)jcExch.getSelectedItem());
			} 
            else if(e.getKeyCode() == KeyEvent.VK_B)
			{
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_ADD){
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_S ){
				qaa.sellOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT){
				qaa.sellOrderWindow(true);
		    }
		}
		public void keyTyped(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {}
	}
	/**
	 * Enter closes the exchange popup if it is open and moves focus to GO in both cases, so a
	 * second Enter fetches the chosen exchange.
	 */
	class Key_Combo_Performed implements KeyListener
	{
		OrderBookWindow tradebd;
		Key_Combo_Performed(OrderBookWindow tbd)
		{
			tradebd = tbd;
		}
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				if (jcExch.isPopupVisible())
				{
					jcExch.hidePopup();
					jbShow.requestFocus();
				} else
				{
					jbShow.requestFocus();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				tradebd.dispose();
			}else if(e.getKeyCode() == KeyEvent.VK_F8){
				qaa.tradeBookWindow((String)jcExch.getSelectedItem());
			} 
            else if(e.getKeyCode() == KeyEvent.VK_B)
			{
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_ADD){
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_S ){
				qaa.sellOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT){
				qaa.sellOrderWindow(true);
		    }
		}
		public void keyTyped(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {} 
	}
	/**
	 * sType picks the handler ("symbol" or "filter"). Enter acts only while the symbol combo's
	 * popup is visible, whichever combo the listener is attached to.
	 */
	class Key_Sym_Combo_Performed implements KeyListener
	{
		OrderBookWindow tradebd;
		String sType;
		Key_Sym_Combo_Performed(OrderBookWindow tbd, String type)
		{
			tradebd = tbd;
			sType = type;
		}
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				if (jcSymbols.isPopupVisible())
				{
					if (sType.equals("symbol"))
					{
						filter_sym_Performed();
					} else if (sType.equals("filter"))
					{
						filter_Performed();
					}
				}
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				tradebd.dispose();
			}else if(e.getKeyCode() == KeyEvent.VK_F8){
				qaa.tradeBookWindow((String)jcExch.getSelectedItem());
			} 
            else if(e.getKeyCode() == KeyEvent.VK_B)
			{
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_ADD){
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_S ){
				qaa.sellOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT){
				qaa.sellOrderWindow(true);
		    }
		}
		public void keyTyped(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {} 
	}
	/**
	 * Listener on the frame itself; it carries the shared shortcuts but does nothing on Enter.
	 */
	class Key_Table_Performed implements KeyListener
	{
		OrderBookWindow tradebd;
		Key_Table_Performed(OrderBookWindow tbd)
		{
			tradebd = tbd;
		}
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				tradebd.dispose();
			}else if(e.getKeyCode() == KeyEvent.VK_F8){
				qaa.tradeBookWindow((String)jcExch.getSelectedItem());
			} 
            else if(e.getKeyCode() == KeyEvent.VK_B)
			{
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_ADD){
				qaa.buyOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_S ){
				qaa.sellOrderWindow(true);
			}else if(e.getKeyCode() == KeyEvent.VK_SUBTRACT){
				qaa.sellOrderWindow(true);
		    }
		}
		public void keyTyped(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {}
	}
    public void setFocus()
	{
    	requestFocus();
		setFocusable(true);
	}
    /**
     * Writes the four totals from the last display_Orders call into the labels, with amounts to
     * two places, for example 2505.0 as "2505.00".
     */
    public void getNset(){
    	DecimalFormat df= new DecimalFormat("0.00");
    	jlOrderInfo1.setText("NO. of BUYs  : " + buyQty);
		jlOrderInfo2.setText("Total Buy Amount  : " +df.format(buyAmount));
		jlOrderInfo3.setText("NO. of SELLs  : " + sellQty);
		jlOrderInfo4.setText("Total Sell Amount  : " +df.format(sellAmount));
    }
	/**
	 * Widths are re-applied after a column drag because they are set by header name and the names
	 * have moved to new positions.
	 */
	@Override
	public void headerDropped(TableEvent e, int src, int dest) {
		try
		{
			SetorderTableLookAndFeel(orderTable);
		}
		catch(Exception ex)
		{
			
		}
		
	}
	/**
	 * Returns the index of the header whose trimmed name equals the trimmed argument. Because
	 * lookup is by name, cells are still found after columns are reordered. An unknown name
	 * returns 0, so reads and writes for it go to the first column.
	 */
	int getColumnPos(String  name)
	{
		String[] sCol =orderTable.getHeader();
		for(int i=0;i<sCol.length;i++)
		{
			if(name.trim().equals(sCol[i].trim()))
				return i;
		}
		return 0;
	}
}
