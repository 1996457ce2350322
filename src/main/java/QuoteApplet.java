/*
 * Runs a browser-hosted market-watch screen of live quotes for a chosen watch list. init reads
 * applet parameters, loads saved font, color and column settings from a servlet, lays out three
 * panels and starts a HandleMessageThread that calls back into AddNewScrip, ProcessTouchLineInfo,
 * ProcessSensexInfo, SetMarketStatus, ProcessMboMbpFut and HandleLogMessages. Rows are tied to a
 * scrip-number-plus-exchange key in both directions, and updateRow uses that key with oColumns,
 * the header-to-index map, to place values. Buttons, menus and function keys open dialogs, request
 * depth data or call page scripts, most after SessionCheck; settings and deletions go to servlets
 * as serialized objects.
 */
import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CSensexInfo;
import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import netscape.javascript.JSObject;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import netscape.javascript.JSException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import com.cyvitia.mw.gui.SpringUtilities;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.SpringLayout;
import com.cyvitia.mw.gui.TableEvent;
import java.awt.Point;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import java.awt.event.ItemEvent;
import com.cyvitia.mw.classes.CMbpInfoFUT;
import com.cyvitia.mw.classes.CMarketStat;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.util.Enumeration;

public class QuoteApplet extends Applet implements ItemListener, TableListener {
	
	
	/**
	 * Receives pairs appended by saveColumnWidth and saveColumnOrder: first a file name built from
	 * clntid, then a Vector holding that file's column data.
	 */
	Vector oSetVector;

	

	
	/**
	 * Taken from the "colorPath" applet parameter during init and kept public so other windows can
	 * read it.
	 */
	public String colorPath;

    
    // Color fields
    Color cbTableHeader;

    Color cfTableHeader;

    /**
     * Cell foreground colors. updateRow stores cUp or cDown per cell in oRowForColor when a value
     * rises or falls, and cUnchanged is the default row foreground; all three come from the saved
     * color string or from LoadMarketwatchDefaultValue.
     */
    Color cUp, cDown, cUnchanged;

    /**
     * cGridCol comes from the fifth token of the saved font string (white by default) and is
     * applied by SetTableLookAndFeel; cBorderCol is parsed in init from the HEADERBKGCOL parameter
     * and used for button borders.
     */
    Color cGridCol, cBorderCol;

    /**
     * Background painted on the row held in iSelectedRow by tableDefaultSelect, navigation and
     * tableSelection; also passed to the table as its selection background.
     */
    public Color cSelectedRow;

    /**
     * Row backgrounds. Both are set from the same saved background color, so rows look alike
     * whichever of them navigation and tableSelection choose when repainting a deselected row.
     */
    public Color cNSE, cBSE;

    /**
     * setColorChanges replaces any per-cell color in oRowForColor that is this exact Color object
     * with the current cUp or cDown, so cells re-color after the up and down colors change.
     */
    public Color cPrevUp, cPrevDown;

    /**
     * Parsed from the ColorFontGold parameter with getColor; used as the text color of the header
     * labels and the background of the combo boxes.
     */
    public Color cFontGold;

    /**
     * Background of the toolbar buttons: cButtonExit while the pointer is outside a button,
     * cButtonEnter while it is over it, switched by the hover listeners built in init.
     */
    public Color cButtonExit, cButtonEnter;

    /**
     * Foreground of the message tab pane, from the ColorOrdSession parameter.
     */
    public Color cOrdSess;

    /**
     * Window colors parsed by getColor from the ColorHeading, ColorHeader and ColorHeaderText
     * parameters in init; an unparsable parameter leaves this one and every color parsed after it
     * null, since one try covers all of them.
     */
    public Color cWinHeader, cWinHeaderText, cWinTitle;

    /**
     * Table colors for windows, parsed with the group above from ColorTableBack and
     * ColorTableFore.
     */
    public Color cWinTableBack, cWinTableFore;

    /**
     * Grid color for windows, from the ColorGrid parameter.
     */
    public Color cWinGrid;

    
    // Socket connection parameters
    public int sConnectType = 4;
	// default connection type
    
    // "selection" flag
    private boolean selection = false;

    /**
     * Bold 11-point font set in init and used for the "F" font button.
     */
    public Font fTable;


    // Application-level variables
    int port;
                  // Port through which server can be contacted.
    Color cIndexUp;

    /**
     * Color of an index value and its change when the index is above or below its close; init
     * copies cFontGold into both, so the direction shows only through the arrow icon.
     */
    Color cIndexDown;

    /**
     * Parsed leniently with setColor from the STATSBGCOL parameter.
     */
    Color cStatsPanel;

    Color cHome;

    Color cHeader;

    /**
     * Host of the applet's code base; image URLs are built from it and it is passed to
     * HandleMessageThread.
     */
    String host;
               // Host machine name/IP address
    
    // MW server parameters
    String MWServerIp;

    /**
     * Backup server address and port from the BackupMWServerIp and BackupPort parameters;
     * CreateNewThread passes them to HandleMessageThread with the primary address and port.
     * BackupPort stays 0 if its parameter does not parse.
     */
    String BackupMWServerIp;

    int BackupPort;

    
    // Client specific parameters
    public String clntid, sAccountId;

    /**
     * Base URL for the settings, save and delete servlets; each servlet name is resolved relative
     * to it.
     */
    String sServletPath = "";

    /**
     * Latest market status text per exchange segment. SetMarketStatus replaces these from the
     * server, and the cStat handler and SetMarketStatus copy the one for the selected exchange
     * into lblStat; until a status arrives the placeholder text is shown.
     */
    public String sNse 		= "Status Not Available";

    public String sBse 		= "Status Not Available";

    public String sNfo 		= "Status Not Available";

    public String sNcdex 	= "Status Not Available";

    public String sMcx 		= "Status Not Available";

    public String sCfo 		= "Status Not Available";

    public String sNmce 	= "Status Not Available";

    public String sIcx 		= "Status Not Available";

    public String sBfo 		= "Status Not Available";

    public String sProxyUsrName = "N/A";

    public String sProxyPswd 	= "N/A";

    
  
    /**
     * Watch list to open: the "portfolio" parameter, or "defaultportfolio" when that is absent. It
     * goes to the message thread and is selected in lPortfolios at the end of init.
     */
    String sPortfolio;
         // Currently connected portfolio.
    
    String version;

    
    
    
    /**
     * Page window used for every win.call; stays null when JSObject.getWindow fails, which is why
     * each call is wrapped in its own try.
     */
    JSObject win;
 
    
    // Threads
    public HandleMessageThread tClientThread;

    /**
     * True only when the message thread was created and reported a live server; when false init
     * skips start() and shows a failure message in lblStatus.
     */
    boolean isServerRunning;

    /**
     * Set by destroy once the message thread has been disconnected and released.
     */
    boolean bAppletDestroyed;

    public boolean bIsFirst;


	/**
	 * True while a depth dialog (plain or FUT) is open; PopMboMbpFrame does nothing while it is
	 * set, and tableClicked clears it when it disposes the open dialog.
	 */
	public boolean bIsMboMbpShowing = false;

	/**
	 * Set when an MBA dialog is opened; PopMbaFrame does nothing while it is true.
	 */
	public boolean bIsMbaShowing = false;

	/**
	 * Set when an MBA value dialog is opened; PopMbaValueFrame does nothing while it is true.
	 */
	public boolean bIsMbaValueShowing = false;

	
	/**
	 * Static flag set by PopMboMbpFrame(boolean). When a depth or MBA dialog closes, a set flag is
	 * simply cleared; a clear flag instead returns keyboard focus to the table. The constructor
	 * resets it because it is shared by every instance in the same class loader.
	 */
	static boolean controlFlag = false;

    // Object References
    CTouchLineInfo oTouchLine;

	/**
	 * Last depth message handed to ProcessMboMbpFut; kept so its fields are read from one place
	 * while the dialog is filled.
	 */
	com.cyvitia.mw.classes.CMboMbp				oMboMbpFut;

    CSensexInfo oSensex;

    CScripInfo oScrip;

    
    // GUI Components
    MWTable table;

    /**
     * Tables inside the depth dialogs; each is rebuilt every time its dialog opens, and
     * ProcessMboMbpFut writes into mbombpTableFUT.
     */
    Table mbombpTable, mbombpTableFUT, tradeTable;

    Table mbaTable;

    Table mbaValueTable;

   
   
    /**
     * Same object as table: init stores the MWTable returned by PopulateTable here and places it
     * in mwatchPane.
     */
    public Table mwwatch;

    
  
    /**
     * Value labels of the depth dialogs. PopExchangeMboMbpFrame and PopExchangeMboMbpFrameFUT
     * create fresh ones every time a dialog opens, and ProcessMboMbpFut writes into whichever set
     * was created last.
     */
    Label lblPrevCloseVal;

    Label lblOpenVal;

    Label lblHighVal;

    Label lblLowVal;

    Label lblVolTradedVal;

    Label lblTotalSellVal;

    Label lblTotalBuyVal;

    Label lblAvgTrdPriceVal;

    Label lblPerChangeVal;

    Label lblNetChangeVal;

    /**
     * IdealPrice is recreated by each MBA dialog and shown beside the jLIdealPrice caption.
     */
    Label IdealPrice,iLUt;

    Label lblYearlyHighVal;

    Label lblYearlyLowVal;

	 /**
	  * Caption labels shared by every depth dialog. The constructor styles them once; each new
	  * dialog adds these same instances to its own panel, which takes them out of any earlier
	  * dialog's panel.
	  */
	 JLabel jLPrvClse = new JLabel("PrevClose : ",SwingConstants.TRAILING);

	 JLabel jLOpenVal = new JLabel("Open : ",SwingConstants.TRAILING);

	 JLabel jLHighVal = new JLabel("High : ",SwingConstants.TRAILING);

	 JLabel jLLowVal = new JLabel("Low : ",SwingConstants.TRAILING);

	 JLabel jLVolTrade = new JLabel("VolTraded : ",SwingConstants.TRAILING);

	 JLabel jLTotSel = new JLabel("TotalSell : ",SwingConstants.TRAILING);

	 JLabel jLTotBuy = new JLabel("TotalBuy : ",SwingConstants.TRAILING);

	 JLabel jLAvgTrd = new JLabel("AvgTradePrice : ",SwingConstants.TRAILING);

	 JLabel jLPerChng = new JLabel("% Change : ",SwingConstants.TRAILING);

	 JLabel jLNetChng = new JLabel("NetChange : ",SwingConstants.TRAILING);

	 JLabel jLYearHigh = new JLabel("52WeeksHigh : ",SwingConstants.TRAILING);

	 JLabel jLYearLow = new JLabel("52WeeksLow : ",SwingConstants.TRAILING);

	 JLabel jLIdealPrice = new JLabel("Ideal Price:",SwingConstants.TRAILING);

    
    /**
     * Checkboxes of the FUT depth dialog; the applet is their ItemListener, and itemStateChanged
     * mirrors them into fdy and vp.
     */
    JCheckBox jcFDY,jcVP;

    JLabel jLFDY=new JLabel("FDY :", JLabel.TRAILING);

    JLabel jLVP=new JLabel("VP :", JLabel.TRAILING);

    
    /**
     * "Y" or "N" flags read by ProcessMboMbpFut: vp chooses iValPrice over iPrice for the price
     * columns and fdy chooses iFdy over iYield for the yield columns.
     */
    String fdy="N",vp="N";

    
    /**
     * Shows "ExchangeTime : " plus the date passed to SetExchangeTime.
     */
    JLabel lblFeedTime;

    /**
     * lblBSE and lblBSEchange show the value and change of whatever index is chosen in jcIndex1;
     * lblNSE and lblNSEchange do the same for jcIndex2.
     */
    JLabel lblBSE;

    JLabel lblNSE;

    JLabel lblDummy;

    JLabel lblDummy1;

    JLabel lblBSEchange;

    JLabel lblNSEchange;

    JLabel lblPortfolio;

    /**
     * Holds the logo icon loaded from the ImageName parameter.
     */
    JLabel jlImage;

    /**
     * Arrow icons beside the two index values; ProcessSensexInfo shows iiUp when the index is at
     * or above its close and iiDown when it is below.
     */
    JLabel jlImage1;

    JLabel jlImage2;

    JLabel lStat = new JLabel("Market");

    /**
     * Shows the market status string of the exchange picked in cStat.
     */
    JLabel lblStat;

    
    
    Font feedtime;

    Font fRowFont;

    Font fTableHeader;

  
    Font fStatus;

    Font fIndex;

    Font fLog;

   
    int iPrevCloseIndex = 0;

    int iPrevOpenSensex = 0;

    int iPrevBSEIndex = 0;

    int iPrevNSEIndex = 0;

    public int Isensexcloseval = 0;

    public int Iniftycloseval = 0;

   public int iInteractiveDD;

    /**
     * Count of rows added by AddNewScrip; RemoveAllRows sets it back to 0.
     */
    int iRow;

    /**
     * Number of market-watch columns fixed by PopulateTable or UpdateTable; AddNewScrip sizes each
     * row's value array with it and setLookAndFeelHDrop loops over it.
     */
    int ColumnCount;

    /**
     * Row of the touch line being applied; ProcessTouchLineInfo looks it up in oSelectRow just
     * before calling updateRow, which reads it throughout.
     */
    int rowIndex;

    /**
     * Row currently painted with cSelectedRow. navigation and tableSelection repaint it in its
     * exchange background before moving the highlight; -1 means no row is highlighted and makes
     * navigation ignore arrow keys.
     */
    public int iPrevRow;

    /**
     * Row that order, graph, depth, delete and popup actions act on; set by a click, a right-click
     * or an arrow key.
     */
    public int iSelectedRow;

    /**
     * Row recorded at the end of tableClicked; -1 until the first click, which opens a depth
     * dialog without first closing another.
     */
    public int iPrevious = -1;

    /**
     * Copy of iSelectedRow taken at the start of tableClicked and stored into iPrevious at its
     * end.
     */
    public int iSelect;

    int iFontStyle;

    
    StringTokenizer stColor;

    
    // Date format
    SimpleDateFormat sdf;

    /**
     * "dd MMM yy" format created in init beside sdf.
     */
    SimpleDateFormat sdfExpiry;


    // Container component
    private ScrollPane logPane;

    /**
     * Log text area on the "Ord/Trd" tab; HandleLogMessages puts each new message in front of the
     * existing text.
     */
    private TextArea txtLogs;

    /**
     * Status line on the "Session" tab; shows "Receiving data from the server..." while data
     * flows, or the reason the connection was not made.
     */
    public JLabel lblStatus;

    /**
     * Scroll pane holding the market-watch table; tableSelection shows the popup menu relative to
     * it.
     */
    public ScrollPane mwatchPane;

    /**
     * Last plain depth dialog opened; tableClicked reads its oScripInfo to unsubscribe the right
     * scrip before opening the next one.
     */
    public MboMbpDlg dlgMBOMBP;

    /**
     * Last FUT depth dialog opened; tableClicked and itemStateChanged unsubscribe the scrip it
     * holds.
     */
    public MboMbpFUTDlg dlgMBOMBPFUT;

    public MbaDialog dlgMBA;

    public MbaValueDlg dlgMbaValue;

    private JPanel indexPanel;

    public JPanel jIndexInfoPanel=new JPanel();

    private JPanel feedTimePanel;

    private JPanel topPanel;

    private JPanel middlePanel;

    private JPanel bottomPanel;

    private JPanel portfolioPanel;

    private JPanel statusPanel;

    /**
     * Watch-list combo. Its selected index, turned into a string, is the key into oMWWatch, so
     * index 2 looks up the entry "2".
     */
    public JComboBox lPortfolios;

    /**
     * Action list filled by setOptions. The position of each entry is the case number in
     * OptionPerformed and getOptionSelected, so entries must keep that order.
     */
    public JComboBox lOptions;

    /**
     * Exchanges enabled for the user, filled from oExchanges by addExchangestoMrktStat; selecting
     * one copies its status string into lblStat.
     */
    public JComboBox cStat;

    
    
    // Watch info
    public Hashtable oMWWatch;

    /**
     * Trading symbol to CScripInfo, filled by AddNewScrip. Row actions find a row's scrip by
     * looking up the text of its TradeSymbol cell here.
     */
    public Hashtable oScripMap;

    /**
     * Scrip number plus exchange, concatenated, to CScripInfo: scrip "500" on exchange "BSE" has
     * key "500BSE". Depth dialogs and updateRow read scrip details through this key.
     */
    public Hashtable oQuoteMap;

    /**
     * Same key to the Integer row index, used by ProcessTouchLineInfo to find the row a message
     * belongs to.
     */
    public Hashtable oSelectRow;

    /**
     * Integer row index back to the key, so the selected row can reach its CScripInfo through
     * oQuoteMap.
     */
    public Hashtable oRevSelectRow;

    /**
     * Header name to column index. SetTableLookAndFeel and setLookAndFeelHDrop rebuild it after
     * the header is set or a column is dragged; every cell read or write by column name goes
     * through it, and a column that is not shown has no entry.
     */
    public Hashtable oColumns;


    
  
    // For displaying logs
    String sLog;

    /**
     * Text drawn by the log tooltip: the latest message cut into 96-character pieces joined by
     * "^%$", which TokenizeString splits back apart.
     */
    String sLogMessage;

    /**
     * True while a Log_Thread is running for the tooltip, so HandleLogMessages does not start
     * another.
     */
    boolean bLog_Thread_Show = false;

    /**
     * Display countdown for the log tooltip; HandleLogMessages sets it back to 3 on each message.
     */
    int iDuration = 3;

    Log_Thread oLogThread;
    
    /**
     * Canvas that shows the latest log message; created in init after jbLog exists, because its
     * constructor takes jbLog as owner.
     */
    ToolTip oToolTip;

		/**
		 * Toolbar buttons in feedTimePanel; each is positioned with setBounds in init and wired to
		 * a page call or report window.
		 */
		public JButton addscrip = new javax.swing.JButton("Add Scrip");

		public JButton payin = new javax.swing.JButton("Pay In");

		public JButton fundtran = new javax.swing.JButton("Transfer Status");

		public JButton rmslimits = new javax.swing.JButton(" Limits ");

		public JButton holdfund = new javax.swing.JButton("Holding");

		
		public JButton jbRmsSbLmts = new javax.swing.JButton("RMS SubLimits");

    /**
     * jbCol's background holds the grid color that setGrid applies; jbFont shows "F" in the row
     * colors.
     */
    public JButton jbCol,jbFont;

   
    /**
     * Makes setStatus skip its first call and store only later values in iStatus.
     */
    public boolean bSessionFirst = true;
  
 
   
    
   
    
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

    public int iStatus = 2;

    long lWhen = 0;


    /**
     * Row heights 12 to 30, filled in init; choosing one calls setTableRowHeight.
     */
    JComboBox jcHeight = new JComboBox();

    
  

    /**
     * Grid on or off. Every look-and-feel method copies its state to its table, and saved settings
     * set it at start-up.
     */
    JCheckBox jcGrid = new JCheckBox("Grid Lines");

    /**
     * Controls whether log messages pop up; setLog copies its state to bLogPopup.
     */
    JCheckBox jcLog = new JCheckBox("Log Popup");

   
    /**
     * Right-click menu with item1 to item13, shown by tableSelection for a right click inside the
     * table.
     */
    JPopupMenu popup = new JPopupMenu();

    
    JFrame frame;

    
    /**
     * Fixed at two fraction digits with no grouping, so 1234.5 prints as "1234.50"; used for
     * %Change, strike price and open interest.
     */
    NumberFormat NumFormat;

    /**
     * No grouping; updateRow sets its fraction digits to the precision of the scrip being updated
     * before formatting rates with it.
     */
    NumberFormat NumFormat1;

    /**
     * Rebuilt with two fraction digits on each call to ProcessSensexInfo to format the change of
     * an index.
     */
    NumberFormat idf;

    
    // Task Panel Widgets
    JButton colorButton = new JButton("Color");

    JButton colAddRemButton = new JButton("Settings");


    /**
     * Report windows. Each open method builds a new window every time and disposes the old one
     * first if it is still showing.
     */
    TradeBookDialog tbWin;

    OrderBookWindow obWin;

    /**
     * One Vector of seven Colors per row, indexed by row: 0 buy qty, 1 buy rate, 2 sell qty, 3
     * sell rate, 4 last rate, 5 %change, 6 last qty. updateRow sets entries and
     * table.setRowForegroundColor applies the whole list; init pre-fills 50 rows with cUnchanged.
     */
    Vector oRowForColor = new Vector();

    /**
     * Open order windows; opening a buy window disposes a showing buy window, and opening a sell
     * window disposes a showing buy window.
     */
    OrderFrame nseSellFrame, nseBuyFrame;

    /**
     * First-open flags for the report windows: false means the window has never been built, true
     * means the open method must check for and dispose the previous instance.
     */
    boolean tradeFrameShow    = false;

    boolean orderFrameShow    = false;

    boolean bColour           = false;

    boolean bLog              = false;

    boolean bRms			  = false;

    boolean bHold			  = false;

    boolean brmsHold          = false;

    boolean bPosition         = false;

    boolean bAMOrderBook 	  = false;

    
    /**
     * Starts true to match jcLog, which init checks.
     */
    boolean bLogPopup		  = true;

    /**
     * Set after the column dialog is first built, so later opens dispose the earlier dialog.
     */
    boolean bcolumn			  = false;

    /**
     * While true HandleLogMessages ignores messages; the order window methods set it back to
     * false.
     */
    boolean bLogmsg			  = false;

    JButton jbLogoff = new JButton("Logout");

    JButton jbLog = new JButton("Log");

    JButton jbRefresh = new JButton("Refresh");

    JButton jbSave = new JButton("Save");

   
    /**
     * Arrow icons loaded from the image path; they stay null if the URLs cannot be built.
     */
    ImageIcon iiUp;

    ImageIcon iiDown;

    ImageIcon ClientLogo;

    
 
    public String sBSEStatus = "NA";

    public String sNSEStatus = "NA";

    public String sNSEFOStatus = "NA";

   
    
    /**
     * Bottom tab pane with the "Ord/Trd" log tab and the "Session" status tab.
     */
    public JTabbedPane messagePane;

  
    
    boolean bLoop = false;

    boolean bFirstTransaction = true;

    positionReport oPr;

    ColorDialog colorDialog;

    public LogWindow log =null;
	
    RMSHolding rhold;

    test t;

    rmsReport rmslimit;

    /**
     * Tokens of the EXCHANGES parameter split on "|". Its first element is the exchange used for
     * the position report opened by F12 or the options list, and all of them fill cStat.
     */
    public Vector oExchanges = new Vector();

	/**
	 * Tokens of the PRODUCTS parameter, split on "|".
	 */
	public Vector oProducts  = new Vector();

	/**
	 * Tokens of the ORDERTYPE parameter, split on "|".
	 */
	public Vector oOrderType = new Vector();

	
	/**
	 * Indexed by Calendar.MONTH, which counts from 0, so month 0 gives "JAN"; getExpDate uses it
	 * to build expiry text.
	 */
	public String[] monthArray  = { "JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};

		
	/**
	 * Full list of 24 column names, used when no column setting is saved. The names carry no
	 * "=width" part, so readColumnWidth finds no widths for them and SetTableLookAndFeel gives
	 * each column 100 pixels.
	 */
	public String[] sMasterColumnList   = {"ScripName","TradeSymbol","Exchange","BuyQty","BuyRate","SellRate","SellQty",
											"LTRate","LTQty","LTTime","Volume","%Change","CloseRate","OpenRate","High","Low",
											"Symbol","OpenInt","StrikePrice","Option","Instrument","ExpiryDate","TotalBuyQuantity","TotalSellQuantity"};

    
	
	public Button btnTest;


	
	
	/**
	 * Reply of the settings servlet: element 0 is the font string or "NO_DATA", element 1 the
	 * color string, element 2 the column string. It stays empty if the request fails.
	 */
	Vector oUserSettings = new Vector();

	/**
	 * Copied into table.cellBGColor by SetTableLookAndFeel and saved back as the last token of the
	 * font string.
	 */
	boolean bBgColorOn = false;

	/**
	 * Set from the sixth token of the saved font string; init copies it into jcGrid.
	 */
	boolean bIsGridOn = false;

	
	/**
	 * Column entries of the form "name=width". Filled from the saved string into these 24 slots,
	 * or replaced by sMasterColumnList; unused slots stay null.
	 */
	String[] sColumnList = new String[24];

	/**
	 * Row height in pixels, from the first token of the saved font string or 14 by default.
	 */
	int rowHeight = 0;

	/**
	 * Text color of the captions in the depth dialogs.
	 */
	Color cTextmbombp = new Color(176,72,28);

	/**
	 * Two index pickers; each holds "SELECT" plus at most the index named by its INDEX1 or INDEX2
	 * parameter.
	 */
	JComboBox jcIndex1,jcIndex2;

	/**
	 * Index each picker has subscribed through tClientThread; "SELECT" means none, and a change
	 * unsubscribes the old name before subscribing the new one.
	 */
	String sIndex1,sIndex2;

	/**
	 * Initial picker entries read from the INDEX1 and INDEX2 parameters.
	 */
	String sIndex11 ="";

	String sIndex12 = "";

	
	/**
	 * Plain 10-point font for the index pickers.
	 */
	Font	fIndex2;

    /**
     * Runs before init: it only styles the shared captions, resets references and creates the
     * lookup maps, leaving everything that needs applet parameters to init.
     */
    public QuoteApplet() {
    	
		// Assumed true until init asks the message thread whether the server answered.
		isServerRunning = true;
		bIsFirst = true;
		// Every caption label gets the same plain 11-point font and the cTextmbombp color, once,
		// because the depth dialogs reuse these instances.
		jLPrvClse.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLOpenVal.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLHighVal.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLLowVal.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLVolTrade.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLTotSel.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLTotBuy.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLAvgTrd.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLPerChng.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLNetChng.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLYearHigh.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLYearLow.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLIdealPrice.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLFDY.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLVP.setFont(new Font("Verdana", Font.PLAIN, 11));
		jLPrvClse.setForeground(cTextmbombp);
		jLOpenVal.setForeground(cTextmbombp);
		jLHighVal.setForeground(cTextmbombp);
		jLLowVal.setForeground(cTextmbombp);
		jLVolTrade.setForeground(cTextmbombp);
		jLTotSel.setForeground(cTextmbombp);
		jLTotBuy.setForeground(cTextmbombp);
		jLAvgTrd.setForeground(cTextmbombp);
		jLPerChng.setForeground(cTextmbombp);
		jLNetChng.setForeground(cTextmbombp);
		jLYearHigh.setForeground(cTextmbombp);
		jLYearLow.setForeground(cTextmbombp);
		jLIdealPrice.setForeground(cTextmbombp);
		jLFDY.setForeground(cTextmbombp);
		jLVP.setForeground(cTextmbombp);
		lblFeedTime=null;
		lblNSE = null;
	    lblDummy = null;
	    lblDummy1 = null;
	    lblBSEchange = null;
		lblNSEchange = null;
		lblPortfolio  = null;
		feedtime  = null;
		
		fRowFont  = null;
		fStatus = null;
		fIndex = null;
		fIndex2 = null;
		fLog = null;
		lblAccountId = null;
		lblAccountIdValue = null;
		jlOptions = new JLabel();
		iRow = 0;
		iPrevRow = -1;
		iSelectedRow = 0;
		logPane = null;
		txtLogs = null;
		lblStatus = null;;
		mwatchPane = null;
		dlgMBOMBP = null;
		dlgMBOMBPFUT = null;
		dlgMBA  = null;
		dlgMbaValue = null;

		indexPanel = null;
		feedTimePanel = null;
		topPanel = null;
		middlePanel = null;
		bottomPanel = null;
		portfolioPanel = null;
		statusPanel = null;
		lPortfolios = null;
		
		// The lookup maps are created here so they exist before the message thread starts adding
		// rows.
		oMWWatch = new Hashtable();
		oScripMap= new Hashtable();
		oQuoteMap = new Hashtable();
		oSelectRow = new Hashtable();
		oRevSelectRow= new Hashtable();
		oColumns		= new Hashtable();
		
		// controlFlag is static, so it is cleared for each new applet instance.
		controlFlag = false;
		oIndexList = new Hashtable();
		
		// sdf and sdfExpiry stay null until init creates them; updateRow needs sdf for the LTTime
		// column.
		bAppletDestroyed = false;
		sdf = null;
		sdfExpiry = null;
	
   }

    
    JLabel lblAccountId;

	JLabel lblAccountIdValue;


	JLabel jlOptions;

	
	public Hashtable oIndexList;

		
	
		

	
	   class FontActionListener implements ActionListener

	  { QuoteApplet qAp;

		FontActionListener(QuoteApplet qa){
			qAp=qa;	
		}
		public void actionPerformed(ActionEvent e)
	    {
	   
	   }	    
	  }

	  

	  // Initialization
	  public void init()
	  {
	  	
	  		// One try covers almost all setup. An exception anywhere prints its stack trace and
	  		// skips the rest, including starting the message thread, though the portfolio
	  		// selection after this block still runs.
	  		try{
				BorderLayout borderlayout = new BorderLayout();
				borderlayout.setHgap(0);
				borderlayout.setVgap(0);
				FlowLayout flowlayout=new FlowLayout(FlowLayout.LEFT);
				flowlayout.setVgap(0);
				flowlayout.setHgap(5);
				
				setLayout(borderlayout);
				boolean success = false;
				// isserverchkreq starts true and is not changed in init, so the version check
				// further down is always made.
				boolean isserverchkreq=true;
				boolean wrongversion=false;
				boolean jarmissing=false;
				
				iPrevRow = -1;
				requestFocus();
				// NumFormat gets two fixed fraction digits and no grouping; NumFormat1 only loses
				// grouping here because updateRow sets its digits per scrip.
				NumFormat = NumberFormat.getInstance(); 
				NumFormat1 = NumberFormat.getInstance();
				NumFormat.setMaximumFractionDigits(2); 
				NumFormat.setMinimumFractionDigits(2); 
				NumFormat.setGroupingUsed(false) ;     
			    NumFormat1.setGroupingUsed(false) ;  

				
				try
				{
				  // Links the applet to its page window for win.call. Outside a browser page this
				  // fails and win stays null, which every later win.call tolerates through its own
				  // try.
				  win = JSObject.getWindow(this);
	 
				 }
				 catch (JSException jse)
				 {
				 System.out.println("Exception qa-JSException"+jse); 
				 }
				 catch (Exception exc)
				 {
				System.out.println("Exception qa-Exception"+exc);
				}
				 
//				Reading connection parameters
				try
				{
					// Both values must parse. If either is missing or not a number the catch sets
					// sConnectType to 4; when only "port" fails, a parsed ConnectionType is
					// overwritten with 4 and port stays 0.
					sConnectType=Integer.parseInt(getParameter("ConnectionType").trim());
					port=Integer.valueOf(getParameter("port").trim());
					System.out.println("-->sConnectType afterReading from config file--->"+sConnectType);
				}
				catch(Exception ex)
				{
					sConnectType=4;
					System.out.println("Missing Resource---------ConnectionType-----4 WithProxywithRouter "+ex.toString());
				}
				
				
				
				System.out.println(" ---------------  NEST EXPRESS --------------");
				System.out.println(" |                                                              |");
				System.out.println(" |                         Powered by OMNE(r)     |");
				System.out.println(" |                                                              |");
				System.out.println(" |"+new Date()+"               |");		
				System.out.println(" |                                                              |");
				System.out.println("  --------------------------------------------------\n");
				System.out.println(" Basic NEST Version               NEST EXPRESS 3.3.0.0");
				
				// The client id is sent to the servlets and prefixes column file names; it must be
				// present, since trim() is called on it below.
				clntid = getParameter("clntid");
				sAccountId= getParameter("ACID");
				
				
				sServletPath=getParameter("ServletPath");
				
			 try{
				URLConnection con=null;
				
			    // Servlet names are resolved against sServletPath as URLs, so a base ending in "/"
			    // gets the name appended while a base without it has its last path segment
			    // replaced.
			    URL servletBase = new URL(sServletPath);
				URL urlServlet=new URL(servletBase,"NESTGetMwSettings");
	
				// If opening fails, con stays null and the next call throws; the outer catch then
				// leaves oUserSettings empty, which leads to the default settings.
				try{
				con = urlServlet.openConnection();
				} catch(Exception ex){ex.printStackTrace();
				}

			    // Output is enabled so the request can carry the serialized client id; caching is
			    // off so each start reads the current settings.
			    con.setDoInput(true); 
				con.setDoOutput(true);
				con.setUseCaches(false); 
	    		con.setRequestProperty
				("Content-Type", "application/x-java-serialized-object");
			    OutputStream outstream = con.getOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(outstream);
				// The request body is a single serialized String: the trimmed client id.
				oos.writeObject(clntid.trim());
				oos.flush();
				oos.close();
				
				InputStream instr = con.getInputStream();
				// resolveClass admits only Vector, Object[] (the Vector's backing array) and
				// String, so the reply can only build those types; any other class stops the read
				// with InvalidClassException, which the catch below logs.
				ObjectInputStream inputFromServlet = new ObjectInputStream(instr) {
					protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!name.equals("java.util.Vector") && !name.equals("[Ljava.lang.Object;") && !name.equals("java.lang.String")) {
							throw new InvalidClassException(name, "Unexpected class in settings data");
						}
						return super.resolveClass(desc);
					}
				};
				// Replaces the empty Vector only when the whole reply was read and cast
				// successfully.
				oUserSettings=(Vector)inputFromServlet.readObject() ;
				System.out.println("Got the Settings");
				inputFromServlet.close();
				instr.close(); 
			}catch(Exception e){
				System.out.println("exception while NESTGetMwSettings" + e);
				
			}	
	try{	  
			// An empty Vector throws on elementAt(0) and lands in the catch below, so a failed
			// fetch and a "NO_DATA" reply both end in LoadMarketwatchDefaultValue.
			if(((String)oUserSettings.elementAt(0)).equals("NO_DATA")){	
				LoadMarketwatchDefaultValue();
			}
			else
			{	
				
				// Missing color or column entries throw here and are also handled by the catch
				// that loads the defaults.
				String sFontSetting =(String)oUserSettings.elementAt(0);	
				String sColorSetting=(String)oUserSettings.elementAt(1);
				String sColumnSetting=(String)oUserSettings.elementAt(2);
		try{		
				System.out.println("Font--->"+sFontSetting);
				System.out.println("Colour-->"+sColorSetting);
				System.out.println("Columns-->"+sColumnSetting);   
		}
		catch(Exception ex){
			ex.printStackTrace(); 
		}
				// An empty font string keeps the defaults of the else branch; a non-empty one must
				// hold seven comma-separated tokens, or nextToken throws and all defaults are
				// loaded.
				if(!sFontSetting.equals(""))
				{
					// Token order: row height, font name, style, size, grid color as "R|G|B", grid
					// flag, background flag. For "14,Arial,1,11,255|255|255,1,1" the rows use bold
					// (style 1) Arial 11 at height 14, with a white grid, grid on and cell
					// backgrounds on.
					StringTokenizer sSettingTokenizer=new StringTokenizer(sFontSetting+"",",");
					rowHeight=Integer.parseInt(sSettingTokenizer.nextToken().trim());
					String rowFontName=sSettingTokenizer.nextToken().trim();
					String rowFontStyle=sSettingTokenizer.nextToken().trim();
					String rowFontSize=sSettingTokenizer.nextToken().trim();
					cGridCol=setColor(sSettingTokenizer.nextToken().trim());
					// Only "1" turns the grid on; any other flag leaves bIsGridOn false and jcGrid
					// unchecked.
					if((sSettingTokenizer.nextToken().trim()).equals("1"))
					{
						bIsGridOn=true;
					}
					jcGrid.setSelected(bIsGridOn);
					if((sSettingTokenizer.nextToken().trim()).equals("1"))
					{
						bBgColorOn=true;
					}
					
					// Style and size must be integers; otherwise parseInt throws and the defaults
					// are loaded instead.
					fRowFont=new Font(rowFontName,Integer.parseInt(rowFontStyle),Integer.parseInt(rowFontSize));
				}
				else
				{
					// Same values as LoadMarketwatchDefaultValue uses for the font part.
					System.out.println("setting to default font,etc setting");
					rowHeight= 14;
					fRowFont=new Font("ARIAL", Font.BOLD,11);
					cGridCol=Color.WHITE;
					jcGrid.setSelected(true);
					bBgColorOn=true;
				}
				
				
				// Color string order: background, foreground, up, down, selected row, each
				// "R|G|B". Fewer than five tokens throws and loads the defaults.
				if(!sColorSetting.equals(""))
				{
					StringTokenizer sSettingTokenizer=new StringTokenizer(sColorSetting+"",",");
					String backGroundColor=sSettingTokenizer.nextToken().trim();
					String foreGroundColor=sSettingTokenizer.nextToken().trim();
					String upColor=sSettingTokenizer.nextToken().trim();
					String downColor=sSettingTokenizer.nextToken().trim();
					String selectColor=sSettingTokenizer.nextToken().trim();
					
					// The one background color serves both row-background fields.
					cNSE =setColor(backGroundColor);
					cBSE =setColor(backGroundColor);
					cUnchanged =setColor(foreGroundColor);
					cSelectedRow =setColor(selectColor);
					cUp =setColor(upColor);
					cDown= setColor(downColor);
					
				}
				else
				{
					System.out.println("setting to default color settings");
					cNSE =Color.BLACK;
					cBSE =Color.BLACK;
					cUnchanged =Color.WHITE;
					cSelectedRow =Color.BLUE;
					cUp =Color.GREEN;
					cDown= Color.RED;
					
				}
				
				// An empty or single-space column string means no saved layout, so the full master
				// list is used.
				if(sColumnSetting.equals("")||sColumnSetting.equals(" "))
				{
					System.out.println("setting to default column settings");
					sColumnList=new String[24];
					// sColumnList now refers to the same array as sMasterColumnList rather than a
					// copy.
					sColumnList=sMasterColumnList;
				}
				else
				{
					try{
					// Entries are separated by "|", each "name=width". More than 24 entries
					// overflow the array; the empty catch then keeps the first 24, and slots never
					// filled stay null.
					StringTokenizer sSettingTokenizer=new StringTokenizer(sColumnSetting+"","|");
					int i=0;
					while(sSettingTokenizer.hasMoreElements())
					{
						sColumnList[i]=sSettingTokenizer.nextToken().trim();
						
						System.out.println("sColumnList--->["+i+"]"+sColumnList[i]);
						i++;
					}
					}catch(Exception e1){}
				}
			
				}
			}catch(Exception e){
				// Any failure reading or parsing the settings replaces them all with the defaults.
				LoadMarketwatchDefaultValue();
			}	
			
	// Assigning NEST Parameter values 
				sPortfolio = getParameter("portfolio");
				 
				// A page may name the watch list as "portfolio" or, failing that,
				// "defaultportfolio".
				if(sPortfolio==null){
				 sPortfolio = getParameter("defaultportfolio");
				}
			
				version = getParameter("version");

				sIndex11 = getParameter("INDEX1");
				System.out.println("sIndex11"+sIndex11);

				sIndex12 = getParameter("INDEX2");
				System.out.println("sIndex12"+sIndex12);
				
		// Host of the code base; image URLs below are built from it and it is passed to the
		// message thread.
		host = getCodeBase().getHost();
	try{
		MWServerIp= getParameter("MWServerIp");
	}catch(Exception e){
		System.out.println("Exception e===MWServerIp==="+e);
		e.printStackTrace();
	}
	try{
		
		BackupMWServerIp= getParameter("BackupMWServerIp");
	}catch(Exception e){
		System.out.println("Exception e===BackupMWServerIp==="+e);
		e.printStackTrace();
	}
	try{
		// Integer.valueOf(null) throws, so a missing BackupPort parameter is only logged and
		// BackupPort keeps 0.
		BackupPort=Integer.valueOf(getParameter("BackupPort"));
	}catch(Exception e){
		System.out.println("Exception e===BackupPort==="+e);
		e.printStackTrace();
	}
				
				// Look and Feel 
		String sWinCol7= getParameter("ColorFontGold");
		// getColor needs "R|G|B"; a missing parameter throws here and ends setup through the outer
		// catch.
		cFontGold =getColor(sWinCol7);
		// Both index direction colors equal cFontGold, so ProcessSensexInfo's up and down coloring
		// looks the same as the flat case.
		cIndexUp=cFontGold;
		cIndexDown=cFontGold;
		// setColor is lenient: channels that are missing or unreadable stay 255, so "10|20" gives
		// (10,20,255) and a missing parameter gives white.
		cStatsPanel =setColor(getParameter("STATSBGCOL"));  
		
		cHome = new Color(189,210,251);
		cHeader = new Color(223,239,255);

			
				fTable = new Font("verdana",Font.BOLD,11);
				 fTableHeader =new Font("verdana",Font.BOLD,10);
				 fStatus=new Font("verdana",Font.BOLD,11);
				
				
				feedtime=new Font("ARIAL", Font.BOLD,12);
				fIndex=new Font("ARIAL", Font.BOLD,11);
				 
				 fIndex2=new Font("ARIAL", Font.PLAIN,10);// index size 
				
				fLog=new Font("Arial", Font.PLAIN,12);
				
				btnTest=new Button("Test");

				cbTableHeader = new Color(255, 245, 245);
				cfTableHeader =new Color(100,100,100);
				
				
				
				
			
				//  Assigning the Date Format
				try{
				// sdf formats last-trade times as a 12-hour clock with an AM/PM marker, for
				// example "02:15:30 PM".
				sdf = new SimpleDateFormat("hh:mm:ss a");
				sdfExpiry = new SimpleDateFormat("dd MMM yy");
				}
				catch (Exception e1)
				{
					System.out.println("Error in SimpleDateFormat"+e1);	
				}
				// Log Panel
				
				txtLogs=new TextArea("",1,77,TextArea.SCROLLBARS_VERTICAL_ONLY );
				// The log text area is read-only; HandleLogMessages is the only writer.
				txtLogs.setEditable(false);
				txtLogs.setFont(fLog);
				 txtLogs.setColumns(78); 
				lblStatus = new JLabel();
				lblStatus.setFont(fStatus);       
				// Scroll bars appear only when the log outgrows the pane.
				logPane=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
				logPane.add(txtLogs);

				// Labels
				lblPortfolio = new JLabel("MarketWatch");
				lblAccountId =new JLabel("Account Id :");
				// Shows the ACID parameter, the same value stored in sAccountId.
				lblAccountIdValue =new JLabel(getParameter("ACID"));
				
				lblFeedTime = new JLabel("ExchangeTime :                                                                            ");
				
				 lblStat = new JLabel("SELECT EXCH");
				 lblStat.setPreferredSize(new Dimension(200,25));
				 
				 
				 lblBSE= new JLabel(" ");
				 lblNSE=new JLabel(" ");
				 lblBSEchange=new JLabel("--");
				 lblNSEchange=new JLabel("--");
				 jlImage=new JLabel("");
				 jlImage1=new JLabel("");
				 jlImage2=new JLabel("");
				  
				
				
				jcIndex1 = new JComboBox();
				jcIndex2 = new JComboBox();
				

					// Each picker offers "SELECT" and, unless the configured value is "SELECT"
					// itself, the configured index.
					jcIndex1.addItem("SELECT");
					jcIndex2.addItem("SELECT");
					
					
					if(!sIndex11.equals("SELECT"))
					{
						jcIndex1.addItem(sIndex11);
					}
					if(!sIndex12.equals("SELECT"))
					{
						jcIndex2.addItem(sIndex12);
					}
					
				
				// Selection happens before the pickers' listeners are attached, so it does not
				// subscribe anything; sIndex1 and sIndex2 are then set to "SELECT" to record that
				// the pickers have subscribed nothing yet.
				jcIndex1.setSelectedItem(sIndex11);
		    	jcIndex2.setSelectedItem(sIndex12);
				
		    	 sIndex1 = "SELECT";
				 sIndex2 = "SELECT";
				
			    // Created here so setOptions can fill it and the portfolio panel can hold it.
			    lOptions = new JComboBox();
				
                
				
				lblBSE.setPreferredSize(new Dimension(48,13));
				lblNSE.setPreferredSize(new Dimension(48,13));
				lblBSEchange.setPreferredSize(new Dimension(50,13));
				lblNSEchange.setPreferredSize(new Dimension(50,13));
				jlImage.setPreferredSize(new Dimension(131,32));
				
				
				jlImage1.setPreferredSize(new Dimension(15,13));
				jlImage2.setPreferredSize(new Dimension(15,13));
				// URLs are Protocol + "://" + host + ImagePath + file name. A missing parameter or
				// malformed URL is swallowed and leaves the logo and arrows null, so labels show
				// no icon.
				try{
				  String sImageUrl=getParameter("ImagePath"); 
				  URL clientLogo= new URL(getParameter("Protocol")+"://"+ host+sImageUrl+getParameter("ImageName"));
				  URL uUp= new URL(getParameter("Protocol")+"://"+ host+sImageUrl+"arow_green.gif");
				  URL uDown= new URL(getParameter("Protocol")+"://"+ host+sImageUrl+"arow_red.gif");

					
					ClientLogo = new ImageIcon(clientLogo);
					iiUp=new ImageIcon(uUp);
					iiDown=new ImageIcon(uDown);
				}catch(Exception e1){}
				// One try covers all window colors: the first parameter that getColor cannot parse
				// stops the rest, leaving them null.
				try{
					
					String sWinCol1= getParameter("ColorHeading");
					String sWinCol2= getParameter("ColorHeader");
					String sWinCol3= getParameter("ColorHeaderText");
					String sWinCol4= getParameter("ColorTableBack");
					String sWinCol5= getParameter("ColorTableFore");
					String sWinCol6= getParameter("ColorGrid");
					String sWinCol8= getParameter("ColorButtonExit");
					String sWinCol9= getParameter("ColorButtonEnter");
					String sWinCol10= getParameter("ColorOrdSession");

					
					cWinTitle =getColor(sWinCol1);
					cWinHeader=getColor(sWinCol2);
					cWinHeaderText=getColor(sWinCol3);
					cWinTableBack=getColor(sWinCol4);
					cWinTableFore=getColor(sWinCol5);
					cWinGrid=getColor(sWinCol6);
					cFontGold =getColor(sWinCol7);
					
					cButtonExit = getColor(sWinCol8);
					cButtonEnter =getColor(sWinCol9);
					
					cOrdSess =getColor(sWinCol10);
					
					

					
				}catch(Exception e1){}				
				
			
			
			lblPortfolio.setSize(new Dimension(75, 15));
			lblPortfolio.setFont(new Font("ARIAL", Font.BOLD,12));
			lblAccountId.setFont(new Font("ARIAL", Font.BOLD,12));
			lblAccountIdValue.setFont(fIndex );
			lblAccountId.setForeground(cFontGold);
			lblAccountIdValue.setForeground(cFontGold);
			lblFeedTime.setFont(feedtime);
			
			
			lblStat.setFont(fIndex);
	
			 
			jcIndex1.setFont(fIndex2);
			jcIndex2.setFont(fIndex2);
			jcIndex1.setForeground(cFontGold);
			jcIndex2.setForeground(cFontGold);
			
			jcIndex1.setPreferredSize(new Dimension(95,20));
			jcIndex2.setPreferredSize(new Dimension(95,20));
			jcIndex1.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
			jcIndex1.setBackground(cFontGold);
			jcIndex2.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
			jcIndex2.setBackground(cFontGold);
	 
			
			lblBSE.setFont(fIndex);
			lblNSE.setFont(fIndex); 
			lblBSEchange.setFont(fIndex);
			lblNSEchange.setFont(fIndex);
			lblFeedTime.setForeground(cFontGold);
			lblStat.setForeground(cFontGold);
			
			lblPortfolio.setForeground(cFontGold);
			lblBSE.setForeground(cFontGold);
			lblNSE.setForeground(cFontGold);
			lblBSEchange.setForeground(cFontGold);
			lblNSEchange.setForeground(cFontGold);
			
			
			lStat.setForeground(cFontGold);

			jlOptions.setText("Exchange"); 
			
			
				// Combo Box for portfolios names
			lPortfolios = new JComboBox();
			// Both preferred size and plain size are set; the FlowLayout of portfolioPanel uses
			// the preferred size.
			lPortfolios.setPreferredSize(new Dimension(120, 20));
			lPortfolios.setFont(new Font("verdana", Font.BOLD,11));
			lPortfolios.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
			lPortfolios.setBackground(cFontGold);
			lPortfolios.setSize(new Dimension(75, 12));
			// Choosing another watch list checks the session, then asks the message thread to load
			// the list found in oMWWatch under the new index.
			lPortfolios.addActionListener(  
			new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ae) {
				 SessionCheck();
				refreshMarketWatch();
			}
			});
			

			jcIndex1.addActionListener(  
			new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent ex) {
							 
							// Display is reset to a neutral "(--)" with the up arrow until values
							// for the newly chosen index arrive in ProcessSensexInfo.
							lblBSE.setForeground(cIndexUp);
							lblBSEchange.setForeground(cIndexUp);
							lblBSEchange.setText("(--)");
							jlImage1.setIcon(iiUp);
							
							lblBSE.setText("");
	
							
							// The previous index is unsubscribed first, so only one index per
							// picker is streamed.
							if(!sIndex1.equals("SELECT"))
								    tClientThread.unsubscribefromIndex(sIndex1);
							
							String sNewInd =jcIndex1.getSelectedItem().toString().trim();
							
                                             
                                // Only a real index name is subscribed and stored; "SELECT" or an
                                // empty entry leaves nothing new subscribed.
                                if(sNewInd!= null && !sNewInd.equals("SELECT") && !sNewInd.equals(""))
	                               	 {
	                               		tClientThread.subscribefromIndex(sNewInd);
	                               		sIndex1=sNewInd;
	                                 }
				
					}
			});
			 
			// Same sequence as the first picker, for lblNSE, lblNSEchange and sIndex2.
			jcIndex2.addActionListener(  
			new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent ex) {
	         
								lblNSE.setForeground(cFontGold);
								lblNSEchange.setForeground(cFontGold);
								lblNSEchange.setText("(--)");
								jlImage2.setIcon(iiUp);
								lblNSE.setText("");
	
								if(!sIndex2.equals("SELECT"))
								    tClientThread.unsubscribefromIndex(sIndex2);
												   
								String sNewInd = jcIndex2.getSelectedItem().toString().trim(); 
                                             
                                if(sNewInd!= null && !sNewInd.equals("SELECT") && !sNewInd.equals(""))
                              	 {
                              		tClientThread.subscribefromIndex(sNewInd);
                              		sIndex2=sNewInd;
                                }
				
					}
			}); 
			
			  
	
			GridBagLayout gridbaglayout = new GridBagLayout();
			GridBagConstraints gridbagconstraints = new GridBagConstraints();

			
			portfolioPanel = new JPanel(flowlayout);
	        // getSize() at init is the applet area from the page; the panels are sized from it
	        // once and not resized later.
	        portfolioPanel.setPreferredSize(new Dimension(getSize().width-1, 45));	       
            
			
			lOptions.setPreferredSize(new Dimension(145, 20));
			 lOptions.setFont(new Font("verdana", Font.PLAIN,11));
			 lOptions.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
			 lOptions.setBackground(cFontGold);
			 jlOptions.setForeground(cFontGold);
			 jlOptions.setText("Options");
			 jlOptions.setFont(new Font("ARIAL", Font.BOLD,12));  
			 
				
			 lStat.setToolTipText("Market Status");
			 
			 // Filled later by addExchangestoMrktStat from the EXCHANGES parameter.
			 cStat = new JComboBox();
			 cStat.setPreferredSize(new Dimension(75, 20));
			 cStat.setFont(new Font("verdana", Font.BOLD,11));
			 cStat.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
			 cStat.setBackground(cFontGold);
			 cStat.setSize(new Dimension(75, 12));
			 cStat.setToolTipText("Select Exchange");
			 // Copies the stored status string of the chosen exchange into lblStat; "CDS" shows
			 // sCfo, and an exchange with no branch leaves the label unchanged.
			 cStat.addActionListener(  
			new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ae) {
				SessionCheck();
				String sExchange  =(String)cStat.getSelectedItem();
				 if(sExchange.trim().equals("NSE")){
				 lblStat.setText(sNse); // Status shown depends on the exchange
				 } 
				 else if(sExchange.trim().equals("BSE")){
				 lblStat.setText(sBse);
				 } 
				 
				 else if(sExchange.trim().equals("NFO")){
					 lblStat.setText(sNfo);
				 }
				 
				 else if(sExchange.trim().equals("NCDEX")){
					 lblStat.setText(sNcdex);
				 }
				 
				 else if(sExchange.trim().equals("MCX")){
					 lblStat.setText(sMcx);
				 }
				 
				 else if(sExchange.trim().equals("CDS")){
					 lblStat.setText(sCfo);
				 }
				 else if(sExchange.trim().equals("NMCE")){
					 lblStat.setText(sNmce);
				 }
				 else if(sExchange.trim().equals("ICEX")){
					 lblStat.setText(sIcx);
				 }
				 else if(sExchange.trim().equals("BFO")){
					 lblStat.setText(sBfo);
				 }
			}
			});

			jlImage.setIcon(ClientLogo);
			portfolioPanel.add(new JLabel(" "));
			portfolioPanel.add(lblAccountId);
			portfolioPanel.add(lblAccountIdValue);
			 

			portfolioPanel.add(new JLabel("   "));
			
			portfolioPanel.add(lblPortfolio); 
			portfolioPanel.add(lPortfolios);
			portfolioPanel.add(new JLabel("   ")); 
			portfolioPanel.add(jlOptions);
			 
			 
			portfolioPanel.add(lOptions);
			 
			portfolioPanel.add(new JLabel("   "));
			portfolioPanel.add(lStat);                                               
			portfolioPanel.add(cStat);

	portfolioPanel.add(lblStat);
	
	// Saving covers the row height, font and grid settings only; see SaveGridSize.
	jbSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) { 
			saveSetting();
				
				
			}
	});
		
			indexPanel = new JPanel();
			indexPanel.setLayout(flowlayout);
			indexPanel.setPreferredSize(new Dimension(getSize().width - 50, 23));
				
			feedTimePanel = new JPanel();
			// A null layout lets setBounds place each button; preferred sizes set below have no
			// effect on placement in this panel.
			feedTimePanel.setLayout(null);
			feedTimePanel.setPreferredSize(new Dimension(getSize().width - 50, 22));
			
			// The INDEXPANELBKGCOL color, read leniently with setColor, is the common background
			// of the three top panels.
			feedTimePanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			indexPanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			portfolioPanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			
			// Index row: picker, arrow, value and change for the first index, the same for the
			// second, then the exchange time.
			indexPanel.add(jcIndex1);
			indexPanel.add(jlImage1);
			indexPanel.add(lblBSE);
			indexPanel.add(lblBSEchange);
			indexPanel.add(jcIndex2);
			indexPanel.add(jlImage2);
			indexPanel.add(lblNSE); 
			indexPanel.add(lblNSEchange);
			indexPanel.add(lblFeedTime);
   
			
			

			//Check box for log pop up
			indexPanel.add(new JLabel("                   "));   
			// Two wide blank labels push the log checkbox to the right in the FlowLayout.
			indexPanel.add(new JLabel("                   "));
			indexPanel.add(jcLog);


			jcLog.setSelected(true);
			jcLog.setPreferredSize(new Dimension(80,15));
			jcLog.setFont(new Font("Verdana",Font.PLAIN,11));
			jcLog.setBorder(new LineBorder(cBorderCol,1));
			jcLog.setForeground(cFontGold);
			// From here on, borders drawn with cBorderCol use the HEADERBKGCOL color.
			cBorderCol = setColor(getParameter("HEADERBKGCOL"));
			jcLog.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			
			  feedTimePanel.add(new JLabel("   "));
			  
			  // Buttons sit one after another from x=1 at the top of feedTimePanel, each bound set
			  // by hand because the panel has no layout.
			  addscrip.setBounds(1,1,90,21);
			  feedTimePanel.add(addscrip);
			  addscrip.setPreferredSize(new Dimension(90, 21));
			  addscrip.setFont(new Font("Verdana",Font.PLAIN,11));
			  addscrip.setBorder(new LineBorder(cBorderCol,1));
			  addscrip.setForeground(new Color(255,255,255));
			  addscrip.setBackground(cButtonExit);
			  
			 
			  
			  payin.setBounds(91,1,90,21);
			  feedTimePanel.add(payin);
			  payin.setPreferredSize(new Dimension(80, 21));
			  payin.setFont(new Font("Verdana",Font.PLAIN,11));
			  payin.setBorder(new LineBorder(cBorderCol,1));
			  payin.setForeground(new Color(255,255,255));
			  payin.setBackground(cButtonExit);
			  
			  	
			  fundtran.setBounds(181,1,130,21);
			  feedTimePanel.add(fundtran);
			  fundtran.setPreferredSize(new Dimension(120, 21));
			  fundtran.setFont(new Font("Verdana",Font.PLAIN,11));
			  fundtran.setBorder(new LineBorder(cBorderCol,1));
			  fundtran.setForeground(new Color(255,255,255));
			  fundtran.setBackground(cButtonExit);
			  
			  rmslimits.setBounds(311,1,90,21);
			  feedTimePanel.add(rmslimits);
			  rmslimits.setPreferredSize(new Dimension(80, 21));
			  rmslimits.setFont(new Font("Verdana",Font.PLAIN,11));
			  rmslimits.setBorder(new LineBorder(cBorderCol,1));
			  rmslimits.setForeground(new Color(255,255,255));
			  rmslimits.setBackground(cButtonExit);
			  
			  jbRmsSbLmts.setBounds(401,1,100,21);   
			  feedTimePanel.add(jbRmsSbLmts);
			  jbRmsSbLmts.setPreferredSize(new Dimension(100, 21));
			  jbRmsSbLmts.setFont(new Font("Verdana",Font.PLAIN,11));
			  jbRmsSbLmts.setBorder(new LineBorder(cBorderCol,1));
			  jbRmsSbLmts.setForeground(new Color(255,255,255));
			  jbRmsSbLmts.setBackground(cButtonExit);
			  
			  holdfund.setBounds(501,1,90,21);
			  feedTimePanel.add(holdfund);
			  holdfund.setPreferredSize(new Dimension(80, 21));
			  holdfund.setFont(new Font("Verdana",Font.PLAIN,11));
			  holdfund.setBorder(new LineBorder(cBorderCol,1));
			  holdfund.setForeground(new Color(255,255,255));
			  holdfund.setBackground(cButtonExit);
			 
			  colAddRemButton.setBounds(581,1,90,21);
			  feedTimePanel.add(colAddRemButton);
			  colAddRemButton.setPreferredSize(new Dimension(80, 21));
			  colAddRemButton.setFont(new Font("Verdana", Font.PLAIN,11));
			  colAddRemButton.setBorder(new LineBorder(cBorderCol,1));
			  colAddRemButton.setForeground(new Color(255,255,255));
			  colAddRemButton.setBackground(cButtonExit);
			  colAddRemButton.setBorderPainted(true);
				
			  jbRefresh.setBounds(671,1,90,21);
			  feedTimePanel.add(jbRefresh);
			  jbRefresh.setPreferredSize(new Dimension(80, 21));
			  jbRefresh.setFont(new Font("Verdana",Font.PLAIN,11));
			  jbRefresh.setBorder(new LineBorder(cBorderCol,1));
			  jbRefresh.setForeground(new Color(255,255,255));
			  jbRefresh.setBackground(cButtonExit);

			  jbLogoff.setBounds(761,1,90,21);
			  feedTimePanel.add(jbLogoff);
			  jbLogoff.setPreferredSize(new Dimension(80, 21));
			  jbLogoff.setFont(new Font("Verdana", Font.PLAIN,11));
			  jbLogoff.setBorder(new LineBorder(cBorderCol,1));
			  jbLogoff.setForeground(new Color(255,255,255));
			  jbLogoff.setBackground(cButtonExit);

			  jbLog.setBounds(851,1,90,21);
			  feedTimePanel.add(jbLog);
			  jbLog.setPreferredSize(new Dimension(70, 21));
			  jbLog.setFont(new Font("Verdana",Font.PLAIN,11));
			  jbLog.setBorder(new LineBorder(cBorderCol,1));
			  jbLog.setForeground(new Color(255,255,255));
			  jbLog.setBackground(cButtonExit);
			  
			  
			  // The checkbox only toggles bLogPopup through setLog; messages still reach the log
			  // text area either way.
			  jcLog.addActionListener(  
				  new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
								setLog();
					}
					});
				  
				  
				  
			  	// OptionPerformed is attached further down, so selecting index 0 here does not
			  	// open a buy window.
			  	setOptions();
			    lOptions.setSelectedIndex(0);
			
			
			
			// Used to know the path for getting colors folder
			colorPath =getParameter("colorPath");


			// To know whether applet has focus or not for keyboard shortcuts to work only if
			// this applet has focus
			setFocusable(true);

			// ActionListeners for the buttons and menu
			
			colAddRemButton.addActionListener(  
					new java.awt.event.ActionListener() {
				// Most actions call SessionCheck on the page before doing their own work.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					 SessionCheck();
					colAddRemButton_actionPerformed(e);
				}
			});
		colorButton.addActionListener(  
			new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
				 SessionCheck();
					colorButton_actionPerformed(e);
				}
			});


			jbLog.addActionListener(  
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						SessionCheck();
						log_actionPerformed(e);
					}
			});


			// Logout skips SessionCheck and goes straight to Logout_Performed, which disconnects
			// before calling the page.
			jbLogoff.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						Logout_Performed(e);
					}
			});

			jbRefresh.addActionListener(
				new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent ae) {
						 SessionCheck();
						refreshMarketWatch();
					} 
			});

			
			// Function-key shortcuts work while the applet has focus; the mouse adapters on the
			// panels call setFocus on release to take focus back.
			addKeyListener(new shortcut_KeyAdapter());
			feedTimePanel.addMouseListener(new focus_MouseAdapter());
			portfolioPanel.addMouseListener(new focus_MouseAdapter());
			indexPanel.addMouseListener(new focus_MouseAdapter());

		  // Pop up Menu items actionListeners and mouse listener
			try{
				  // One listener serves all popup items; it acts on mousePressed and compares the
				  // event source with each item field.
				  ActionAdapter_popup popupMouseAdapter = new ActionAdapter_popup();
				  
				// The shortcut text in each item is only a label; the keys themselves are handled
				// by shortcut_KeyAdapter.
				popup.add(item1 = new JMenuItem("Buy Order            ( F1 , +)" ));
				item1.setHorizontalTextPosition(SwingConstants.LEFT);
				item1.addMouseListener(popupMouseAdapter);
				
				
				popup.add(item2 = new JMenuItem("SellOrder             ( F2 , - )"));
				item2.setHorizontalTextPosition(SwingConstants.LEFT);
				item2.addMouseListener(popupMouseAdapter);
				
				popup.add(item3 = new JMenuItem("Add Scrip             F4"));
				item3.setHorizontalTextPosition(SwingConstants.LEFT);
				item3.addMouseListener(popupMouseAdapter);
				
				popup.add(item4 = new JMenuItem("Delete Scrip        DEL"));
				item4.setHorizontalTextPosition(SwingConstants.LEFT);
				item4.addMouseListener(popupMouseAdapter);
				
				popup.add(item5 = new JMenuItem("OrderBook           F3"));
				item5.setHorizontalTextPosition(SwingConstants.LEFT);
				
				item5.addMouseListener(popupMouseAdapter);
				
				popup.add(item6 = new JMenuItem("TradeBook           F8"));
				item6.setHorizontalTextPosition(SwingConstants.LEFT);
				item6.addMouseListener(popupMouseAdapter);
				
				popup.add(item7 = new JMenuItem("Graph                    F10"));
				item7.setHorizontalTextPosition(SwingConstants.LEFT);
				item7.addMouseListener(popupMouseAdapter);
				
				popup.add(item8 = new JMenuItem("RMS Limits         F11"));
				item8.setHorizontalTextPosition(SwingConstants.LEFT);
				item8.addMouseListener(popupMouseAdapter);
				
				popup.add(item11 = new JMenuItem("RMS SubLimits"));
				item11.setHorizontalTextPosition(SwingConstants.LEFT);
				item11.addMouseListener(popupMouseAdapter);
			
				popup.add(item9 = new JMenuItem("Position                F12"));
				item9.setHorizontalTextPosition(SwingConstants.LEFT);
				item9.addMouseListener(popupMouseAdapter);
				
				popup.add(item10 = new JMenuItem("Holding                  F9"));
				item10.setHorizontalTextPosition(SwingConstants.LEFT);
				
				item10.addMouseListener(popupMouseAdapter);
//				MBA cumulative quantity and value
				popup.add(item12 = new JMenuItem("Mba Cum Qty    ALT+Q"));
				item12.setHorizontalTextPosition(SwingConstants.LEFT);
				item12.addMouseListener(popupMouseAdapter);
			
				popup.add(item13 = new JMenuItem("Mba Cum Value   ALT+V"));
				item13.setHorizontalTextPosition(SwingConstants.LEFT);
				item13.addMouseListener(popupMouseAdapter);
				
				
				popup.setBorder(new BevelBorder(BevelBorder.RAISED));
				// Fixed popup size; items beyond this height are cut off.
				popup.setPopupSize(new java.awt.Dimension(150, 190));
				popup.setFont(new Font("ARIAL", Font.PLAIN,8)); 
			}catch(Exception exx){System.out.println("exception--->"+exx);}

// Font Setting Button
jbFont=new JButton();
			// The "F" button shows the row colors: unchanged-text foreground on the row
			// background.
			jbFont.setForeground(cUnchanged);
			  jbFont.setBackground(cNSE);
			  jbFont.setPreferredSize(new Dimension(30, 20));
			  jbFont.setToolTipText("Font");
			  jbFont.setText("F");
			  jbFont.setFont(fTable);
			  jbFont.setBorder(new LineBorder(cBorderCol,1));

				// Assigning Panels and other components
			// Top Panel
			topPanel = new JPanel();
			BorderLayout borderlayout1 = new BorderLayout();
			borderlayout1.setHgap(0);
			borderlayout1.setVgap(0);
			topPanel.setLayout(borderlayout1);
			// Top panel stacks the portfolio row (north), the index row (center) and the button
			// row (south).
			topPanel.setPreferredSize(new Dimension(getSize().width, 100));
			topPanel.setBackground(setColor(getParameter("TOPPANELBKGCOL")));
			topPanel.add(portfolioPanel, BorderLayout.NORTH);
			topPanel.add(indexPanel, BorderLayout.CENTER);	
			topPanel.add(feedTimePanel, BorderLayout.SOUTH);
			
		
			// Middle Panel
			BorderLayout borderlayout2 = new BorderLayout();
			borderlayout2.setHgap(0);
			borderlayout2.setVgap(0);
			middlePanel = new JPanel();
			middlePanel.setLayout(borderlayout2);
			mwatchPane=new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
			// TABLEHEIGHT must be an integer parameter; the middle panel is 120 pixels shorter and
			// the scroll pane 50 pixels shorter than it.
			middlePanel.setPreferredSize(new Dimension(getSize().width, (new Integer (getParameter("TABLEHEIGHT")).intValue())- 120));
			mwatchPane.setSize(new Dimension(getSize().width, (new Integer (getParameter("TABLEHEIGHT")).intValue())- 50));

			// PopulateTable creates table, sets its header and fills oColumns, which the rest of
			// setup and all row methods rely on.
			mwwatch = PopulateTable();
			mwatchPane.add(mwwatch, BorderLayout.CENTER);
			mwatchPane.setBackground(new Color(200,255,240));
			// Highlights row iSelectedRow, which starts at 0, and records it in iPrevRow.
			tableDefaultSelect(-1);
			middlePanel.add(mwatchPane, BorderLayout.CENTER);
			
			middlePanel.setBackground(new Color(220,255,210)); 
			
 
			// Lower panel
			bottomPanel = new JPanel(new BorderLayout());
			bottomPanel.setPreferredSize(new Dimension(getSize().width, 120));
			
			logPane.setSize(new Dimension(getSize().width-9, 90));
			txtLogs.setSize(new Dimension(getSize().width, 60));
			
			// TabbedPane.selected is set in UIManager before tabs are added, so the selected tab
			// uses cFontGold.
			messagePane = new JTabbedPane();
			UIManager.put("TabbedPane.selected", cFontGold);
			statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			statusPanel.setPreferredSize(new Dimension(getSize().width - 75, 90));
			lblStatus.setPreferredSize(new Dimension(getSize().width -250, 60));

			lblStatus.setBackground(setColor(getParameter("TOPPANELBKGCOL")));
			lblStatus.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
			statusPanel.setBackground(cFontGold);
			messagePane.setForeground(cOrdSess);
			logPane.setBackground(cFontGold);
			txtLogs.setBackground(cFontGold);
			messagePane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			messagePane.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			bottomPanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			
			
			// The applet uses a BorderLayout: top panel north, table center, message tabs south.
			add(topPanel,BorderLayout.NORTH);
		 	add(middlePanel,BorderLayout.CENTER);
			 add(bottomPanel, BorderLayout.SOUTH);
			
			
			
			messagePane.addTab("Ord/Trd",logPane);
			statusPanel.add(lblStatus);
			statusPanel.add(new JLabel("   "));
			
			               
			messagePane.addTab("Session", statusPanel);
			// Added once its tabs are in: a tab added while the pane is on the showing applet can fail
			// (the scroll tab layout casts the applet, its validate root, to JComponent).
			bottomPanel.add(messagePane,BorderLayout.NORTH);
	
			
		// Add Mouse Listeners
			
			// For Button color change on mouse over
			
			jbCol = new JButton();
			
			// Each toolbar button gets a listener that swaps its background between cButtonExit
			// and cButtonEnter as the pointer leaves or enters.
			MouseListener buttonListener1 = new MouseAdapter() {
				public void mouseExited(MouseEvent me){
					addscrip.setBackground(cButtonExit);
				}
				
				public void mouseEntered(MouseEvent me){
					addscrip.setBackground(cButtonEnter);
				}
				};
				
				MouseListener buttonListener2 = new MouseAdapter() {
					public void mouseExited(MouseEvent me){
						payin.setBackground(cButtonExit);
					}
					
					public void mouseEntered(MouseEvent me){
						payin.setBackground(cButtonEnter);
					}
					};
					
					MouseListener buttonListener4 = new MouseAdapter() {
						public void mouseExited(MouseEvent me){
							fundtran.setBackground(cButtonExit);
						}
						
						public void mouseEntered(MouseEvent me){
							fundtran.setBackground(cButtonEnter);
						}
						};
					
					MouseListener buttonListener5 = new MouseAdapter() {
						public void mouseExited(MouseEvent me){
							rmslimits.setBackground(cButtonExit);
						}
						
						public void mouseEntered(MouseEvent me){
							rmslimits.setBackground(cButtonEnter);
						}
						};
							
							MouseListener buttonListener6 = new MouseAdapter() {
								public void mouseExited(MouseEvent me){
									holdfund.setBackground(cButtonExit);
								}
								
								public void mouseEntered(MouseEvent me){
									holdfund.setBackground(cButtonEnter);
								}
								};
								
								MouseListener buttonListener7 = new MouseAdapter() {
									public void mouseExited(MouseEvent me){
										colAddRemButton.setBackground(cButtonExit);
									}
									
									public void mouseEntered(MouseEvent me){
										colAddRemButton.setBackground(cButtonEnter);
									}
									};
									
									MouseListener buttonListener8 = new MouseAdapter() {
										public void mouseExited(MouseEvent me){
											jbRefresh.setBackground(cButtonExit);
										}
										
										public void mouseEntered(MouseEvent me){
											jbRefresh.setBackground(cButtonEnter);
										}
										};
										
										MouseListener buttonListener9 = new MouseAdapter() {
											public void mouseExited(MouseEvent me){
												jbLogoff.setBackground(cButtonExit);
											}
											
											public void mouseEntered(MouseEvent me){
												jbLogoff.setBackground(cButtonEnter);
											}
											};
											
											MouseListener buttonListener10 = new MouseAdapter() {
												public void mouseExited(MouseEvent me){
													jbLog.setBackground(cButtonExit);
												}
												
												public void mouseEntered(MouseEvent me){
													jbLog.setBackground(cButtonEnter);
												}
												};
											MouseListener buttonListener11 = new MouseAdapter() {
												public void mouseExited(MouseEvent me){
													jbRmsSbLmts.setBackground(cButtonExit);
												}
												
												public void mouseEntered(MouseEvent me){
													jbRmsSbLmts.setBackground(cButtonEnter);
												}
												};
									
												// Pressing the mouse on the options combo runs the
												// entry already selected, through getOptionSelected.
												MouseListener optionListener = new MouseAdapter() {
													public void mousePressed(MouseEvent me){
														 SessionCheck();
														 getOptionSelected();
														
														 
													}
												};
			addscrip.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent ae) {
						addScrip();
					}
					});

			addscrip.addMouseListener(buttonListener1);
				
			payin.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae) {
					payincall();
				}
					});
							
			payin.addMouseListener(buttonListener2);
					
					
			fundtran.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae) {
					fundtrancall();
						}
				});
								
			fundtran.addMouseListener(buttonListener4);
						
				
			 
					rmslimits.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent ae) {
						SessionCheck();
							rmsReport();
								}
						});
										
			rmslimits.addMouseListener(buttonListener5);
			
			jbRmsSbLmts.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae) {
				SessionCheck();
					RMSSublimits();
			 	} 
				});
			jbRmsSbLmts.addMouseListener(buttonListener11);

			holdfund.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae) {
					SessionCheck();
					RMSholdingReport();
				} 
					});
			holdfund.addMouseListener(buttonListener6);

			colAddRemButton.addMouseListener(buttonListener7);
			
			jbRefresh.addMouseListener(buttonListener8);
			
			jbLogoff.addMouseListener(buttonListener9);
										
			jbLog.addMouseListener(buttonListener10);

														
		 // Row heights 12 through 30 are offered; the table itself takes the stored rowHeight
		 // directly.
		 for(int i=12;i<31;i++) 
				  jcHeight.addItem(i+"");
				// bRowHeight tells MWTable to use iRowHeight instead of its own height.
				table.bRowHeight = true;
				table.iRowHeight = rowHeight;
				table.repaint();
			colorButton.setPreferredSize(new Dimension(80, 20));
	  		colorButton.setFont(new Font("Verdana",Font.PLAIN,11));
	  		colorButton.setBorder(new LineBorder(cBorderCol,1));
			colorButton.setForeground(new Color(255,255,255));
			colorButton.setBackground(new Color(24,27,10));
			
			jcHeight.setForeground(new Color(2,44,153));
			jcHeight.setBackground(Color.WHITE);
			jcHeight.setPreferredSize(new Dimension(50, 20));
			
			// jbCol carries the grid color that setGrid reapplies when the grid is switched on.
			jbCol.setBackground(table.getGridColor());
			jbCol.setPreferredSize(new Dimension(13, 13));
			jbCol.setToolTipText("Click It!");
			
			// Selecting an entry runs it through OptionPerformed.
			lOptions.addActionListener(new OptionPerformed());
			lOptions.addMouseListener(optionListener);
			
			
			jcHeight.addActionListener( 
					new ActionListener() { 
			public void actionPerformed(ActionEvent ae) { 
				SessionCheck();
				setTableRowHeight();
			} });
			
			
			//Button for setting grid color in the marketwatch screen
			jbCol.addActionListener( new GridActionListener(this));
			
			//Button for setting font setting in the marketwatch screen
			jbFont.addActionListener( new FontActionListener(this));
			
			//Button for setting grid on and off in the marketwatch screen
			jcGrid.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			jcGrid.setForeground(Color.BLUE);
			// Switching the checkbox shows or hides the grid through setGrid.
			jcGrid.addActionListener( 
					new ActionListener() {
					public void actionPerformed(ActionEvent e) { 
							SessionCheck();
							setGrid();
					}
			}); 
	 
	// Default column colours for the first 50 rows
	for(int iInd=0; iInd <50; iInd++)
	{
		// Seven cUnchanged entries per row, one for each colored cell kind listed at oRowForColor.
		Vector oColumnColor=new Vector(7);
		for(int iIndex=0; iIndex < 7; iIndex++)
		{
			oColumnColor.add(iIndex,cUnchanged);
		}
		oRowForColor.add(iInd,oColumnColor);
	}
	
	// Exchanges, products and order types that are enabled; set before the message thread
	// starts, as its first messages (indices, market status, order logs) use them
	getExchangesEnabled();
	getProductsEnabled();
	getOrderTypeEnabled();
			
	// used to create the status of different exchanges for getting the right status messages
	addExchangestoMrktStat();  
				
	// The tooltip's constructor reads jbLog, so it must be built after that button exists.
	oToolTip = new ToolTip();
	oLogThread = new Log_Thread(this);

	// First check whether client is having a jar file.
	// Checking the version also
	if(isserverchkreq)
	{
		// The thread is created only when the "Version" parameter equals the "version" value read
		// earlier; otherwise wrongversion selects the status message.
		if(getParameter("Version").equals(version))
		{
		try
		{
			// CreateNewThread builds the thread with the server addresses, client id, portfolio,
			// host and ports gathered above.
			tClientThread = CreateNewThread();

			// The thread is started below only when it reports the server reachable.
			isServerRunning = tClientThread.isServerRunning();
				System.out.println("server status--->"+isServerRunning);

		}
		catch (Exception err){System.out.println(err);}
		}
		else
		{
			// Version mismatch: no thread, and the status line asks the user to clear the browser
			// cache.
			isServerRunning=false;
			wrongversion=true;
		}
	
	}else 
	{
		// Not reached while isserverchkreq stays true.
		isServerRunning=false;
		jarmissing=true;
	}
		
	
	// Starting the thread is the last setup step, after the table, maps and enabled lists it calls
	// back into are ready.
	if(isServerRunning)
	{
		try
		{
		 tClientThread.start();
		
		}
		catch (Exception err){System.out.println(err);}
	}
	else
	{
		// Without a server the table area is shown greyed and the status line explains why.
		mwatchPane.setBackground(new Color(245,245,245));
		middlePanel.add(mwatchPane);
		add(middlePanel,BorderLayout.CENTER);
		System.out.println(isserverchkreq);
		System.out.println(wrongversion);
		System.out.println(jarmissing);
		if(wrongversion)
		{
			lblStatus.setText("Version conflicts found.Cannot connect to server.Please clear browser cache & try again!");
		}
	else if(jarmissing)
		{
		lblStatus.setText("Inappropriate jar file found.Cannot connect to server.Please clear browser cache & try again!");
	}	
		else
		{
			lblStatus.setText("Server could not be contacted.Please try again later.");
		}
		
	}
	
  }catch(Exception exception){
		
		exception.printStackTrace();
  }
	// Runs even when setup above failed part way; a failure here is only printed.
	try
	{
		// Selects the configured watch list in the combo.
		lPortfolios.setSelectedItem(sPortfolio);
	}
	catch(Exception e1)
	{
		System.out.println("marketwatch default sertting err"+e1);
	}
	
	
  }


	/**
	 * Pushes rowHeight into MWTable's row-height fields and repaints.
	 */
	void setTableRowHeight() {
		table.iRowHeight = rowHeight;
		table.bRowHeight = true;
		table.repaint();
	}


	/**
	 * Copies the log checkbox state into bLogPopup, which HandleLogMessages reads.
	 */
	void setLog() {
		if (jcLog.isSelected()) {
			bLogPopup = true;
		} else {
			bLogPopup = false;
		}
	}


	/**
	 * Switching on uses the color held by jbCol's background as the grid color.
	 */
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


	/**
	 * Works from iSelectedRow whatever the argument: row -1 is passed to Table with cNSE, then the
	 * selected row is painted cSelectedRow and stored in iPrevRow. Any exception, such as no table
	 * yet, is ignored.
	 */
	public void tableDefaultSelect(int iRow) {
		try {
			table.setRowBackground(-1, cNSE);
			table.setRowBackground(iSelectedRow, cSelectedRow);
			iPrevRow = iSelectedRow;
		} catch (Exception e) {
		}
	}


	/**
	 * Maps each header name to its current width as a string, for example "LTRate" to "60"; on
	 * failure returns whatever was collected so far.
	 */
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


	/**
	 * Returns a two-element Vector: a map of column name to width string and the ordered list of
	 * names.
	 */
	public Vector readColumns() {
		Hashtable col = new Hashtable();
		Vector colname = new Vector();
		String fileName = null;
		try {

			// getColumnAsHash catches its own errors, so the fallback below runs only when
			// table.getHeader throws on the next line.
			col = getColumnAsHash();

			String hName[] = table.getHeader();
			for (int i = 0; i < hName.length; i++) {
				colname.add(hName[i]);
			}

		} catch (Exception e) {
			// Fall back to the column file stored next to the applet
			fileName = clntid + "columns.txt";
			// Fallback reads clntid + "columns.txt" from the code base, one "name=width" per line;
			// a line without "=" throws and ends the read with the entries collected so far.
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

		// Element 0 is the width map and element 1 the name list, the same layout readColumnWidth
		// returns.
		Vector finalcol = new Vector();
		finalcol.addElement(col);
		finalcol.addElement(colname);
		return finalcol;
	}


	/**
	 * Opens the column dialog at 390 by 330, giving it the current column names and widths; a
	 * dialog still showing from an earlier open is disposed first.
	 */
	void colAddRemButton_actionPerformed(ActionEvent e) {
		Object[] aobj = new Object[2];
		Vector col = new Vector();
		col = readColumns();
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


	/**
	 * Order matters: each entry's index is the case number in OptionPerformed and
	 * getOptionSelected.
	 */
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


	/**
	 * The "Color" button opens the same column dialog as F7, through shortcut_action.
	 */
	void colorButton_actionPerformed(ActionEvent e) {
		shortcut_action();
	}


	/**
	 * Passes the client id to the page function "AllocateFund"; failures are ignored.
	 */
	public void AllocateFunds() {

		try {
			Object[] oObj = new Object[1];
			oObj[0] = clntid;

			win.call("AllocateFund", oObj);
		} catch (Exception ex) {
		}
	}


	/**
	 * Disconnects the message thread through destroy first, then asks the page to run "SessionExp"
	 * with a one-slot array holding null.
	 */
	void Logout_Performed(ActionEvent ae) {
		try {
			Object[] oObject = new Object[1];
			try {
				destroy();
			} catch (Exception e) {
			}
			win.call("SessionExp", oObject);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}


	/**
	 * Splits the EXCHANGES parameter on "|", so "A|B|C" adds three entries. A missing parameter
	 * makes the tokenizer throw and leaves oExchanges empty.
	 */
	void getExchangesEnabled() {
		StringTokenizer sTokens;

		try {
			sTokens = new StringTokenizer(getParameter("EXCHANGES"), "|");
			while (sTokens.hasMoreTokens()) {

				oExchanges.add(sTokens.nextToken());

			}
			return;
		} catch (Exception ex) {
			return;
		}

	}


	/**
	 * Same splitting for PRODUCTS into oProducts.
	 */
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


	/**
	 * Same splitting for ORDERTYPE into oOrderType; a failure is printed.
	 */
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


	/**
	 * Opens a LogWindow with the full log text in sLog, disposing one that is still showing.
	 */
	public void log_actionPerformed(ActionEvent e) {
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


	/**
	 * Returns a connection set up to post a serialized object to "SaveRowSettingsIntermediet", or
	 * null if the URL cannot be built or opened; callers then fail inside their own try.
	 */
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


	/**
	 * Same setup for the "NESTSetMwSettings" servlet used by SaveGridSize.
	 */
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


	/**
	 * Reloads the current watch list through refreshMarketWatch.
	 */
	public void refreshPortfolio() {
		refreshMarketWatch();
		return;
	}


	/**
	 * Same setup for the "NESTDelScripApplet" servlet used by deleteScrip.
	 */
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
		// Each servlet reply is read through this stream: any class other than String, or any
		// proxy class, stops the read with InvalidClassException.
		return new ObjectInputStream(in) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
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


	/**
	 * Checks the session, then saves the row height, font and grid settings; errors are printed.
	 */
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


	/**
	 * Appends the column file name and a Vector that alternates names and widths, such as
	 * "LTRate", "60", "Volume", "80", to oSetVector.
	 */
	void saveColumnWidth()
	{
		try {
			String hName[] = table.getHeader();
			String oFile = clntid + "columns.txt";
			Vector vOutputToServlet = new Vector();
			Vector oColumnWidth = new Vector();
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


	/**
	 * Builds the comma-separated font string in the same token order init parses, and sends it as
	 * element 1 of [clntid, font string, null, null]; the null slots stand where the color and
	 * column strings go.
	 */
	void SaveGridSize() {

		int size = table.iRowHeight;
		String sGridColor = null;
		String sBGColor = null;
		String sIsGridOnOff = "0";
		String sBgcolor = "0";
		Vector vOutputToServlet = new Vector();
		String sOutputToServlet = null; // comma separated string, e.g. 2,Dialog,0,12,255|200|5,0,0
		String successOrFailure = null;
		// Grid and background flags are saved as "1" or "0", which init reads back.
		if (table.isGridOn()) {
			sIsGridOnOff = "1";
		};
		if (table.cellBGColor == true) {
			sBgcolor = "1";
		};

		// Grid color is written as "R|G|B", the form setColor reads back.
		sGridColor = String.valueOf(table.getGridColor().getRed()) + "|"
				+ String.valueOf(table.getGridColor().getGreen()) + "|" + String.valueOf(table
						.getGridColor().getBlue());

		sOutputToServlet = Integer.toString(size) + "," + table.getFont("rowFont").getName() + "," + Integer.toString(table
				.getFont("rowFont").getStyle()) + "," + Integer.toString(table.getFont("rowFont").getSize()) + "," + sGridColor
				+ "," + sIsGridOnOff + "," + sBgcolor;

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
			// The reply must be a String; it is read but does not change anything here.
			successOrFailure = (String) inputFromServlet.readObject();
			inputFromServlet.close();
			instr.close();
		} catch (Exception ex)
		{
			System.out.println(ex.getStackTrace());
		}

	}


	/**
	 * Appends the file name clntid + "Column.txt" and the header names in their current order to
	 * oSetVector.
	 */
	void saveColumnOrder() {
		try {
			String sArr[] = table.getHeader();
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


	/**
	 * Sends [clntid, selected watch list, rows] to the row-order servlet; each row is [exchange,
	 * scrip number, scrip name] found from its TradeSymbol cell in oScripMap.
	 */
	void saveRowOrder() {
		String oResult = "";
		int iRowCount = table.getRowCount();
		Vector oRowSet = new Vector();
		try {

			oRowSet.add(clntid);
			oRowSet.add(lPortfolios.getSelectedItem());
			Vector oRows = new Vector();
			// table.getRowIndex maps a display position to a row index, so rows are read in the
			// order shown.
			for (int iInd = 0; iInd < iRowCount; iInd++) {
				Vector oTemp = new Vector();
				CScripInfo cScripinfo = (CScripInfo) oScripMap.get(table.getCell(table.getRowIndex(iInd), ((Integer) oColumns
						.get("TradeSymbol")).intValue()));
				oTemp.add(cScripinfo.oExchange);
				oTemp.add(cScripinfo.oScripNo);
				oTemp.add(cScripinfo.oScripName);
				// Inserting at index 0 reverses the order: rows shown as A, B, C are sent as C, B,
				// A.
				oRows.add(0, oTemp);
			}

			oRowSet.add(oRows);

		} catch (Exception ex) {
			System.out.println("Error at row saving");
		}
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
			// Failures only fill oResult, which is not shown.
			oResult = " Error  while  Saving                      " + ex;

		}

	}


	/**
	 * Opens the column dialog at 460 by 330, disposing one that is still showing; used by F7 and
	 * the "Color" button.
	 */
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


	/**
	 * Popup-menu handler: only mousePressed does anything.
	 */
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

			System.out.println("mousePressed------------------->" + (String) table.getCell(iSelectedRow, ((Integer) oColumns.get("Exchange"))
					.intValue()));

			// Only the left button triggers an item; each item is matched against the event
			// source.
			if (event.getButton() == MouseEvent.BUTTON1) {

				if (((JMenuItem) event.getSource()).equals(item1)) {
					buyOrderWindow(true);
				}
				if (((JMenuItem) event.getSource()).equals(item2)) {
					sellOrderWindow(true);

				}
				if (((JMenuItem) event.getSource()).equals(item5)) {
					// Order and trade books open filtered to the exchange in the selected row's
					// Exchange cell.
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


	/**
	 * Rebuilds the header from sColumnList; called when the column layout changes.
	 */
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
		// ColumnCount follows the new header so later rows are built with the right width.
		ColumnCount = as.length;

		try {
			// SetTableLookAndFeel rebuilds oColumns, so all column lookups follow the new header.
			table.setHeader(as);
			SetTableLookAndFeel();
		} catch (Exception e)
		{
		}
	}


	/**
	 * Builds the market-watch table from sColumnList and returns it; init calls this once.
	 */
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

		// The table gets ColumnCount columns and the applet as its listener for selection, clicks
		// and header drops.
		table = new MWTable(ColumnCount, this);
		table.addTableListener(this);

		table.setFont("rowFont", fRowFont);
		table.setBackground(new Color(214, 214, 206));
		table.setSelectionMode(Table.SELECT_SINGLE);
		table.setSelectionBackground(cSelectedRow);
		table.setSelectionForeground(Color.blue);

		// Height is the TABLEHEIGHT parameter less 100 pixels, width the applet width less 6.
		table.setPreferredSize(getSize().width - 6, new Integer(getParameter("TABLEHEIGHT")).intValue() - 100);

		try {
			table.setHeader(as);
			SetTableLookAndFeel();
		} catch (Exception e)
		{
		}

		return table;
	}


	/**
	 * Opens the depth dialog for the selected row unless one is already open; symbols FUTIRT or
	 * FUTIRD, in any case, get the FUT dialog.
	 */
	public void PopMboMbpFrame() {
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


	/**
	 * Same as PopMboMbpFrame, but first stores the flag that decides whether closing the dialog
	 * refocuses the table.
	 */
	public void PopMboMbpFrame(boolean control) {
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


    /*
     * Method Name        :        <b> PopMbaFrame </b>
     * Description        :        populates the MBA frame for the selected CDS script.
     */
     public void PopMbaFrame()
    {
    	// Opens the MBA dialog only for rows whose Exchange cell is "CDS" in any case; any other
    	// row gets a warning instead.
    	if(!this.bIsMbaShowing)
		{
    		if(!(table.getCell(this.iSelectedRow, (Integer)oColumns.get("Exchange")).toString().equalsIgnoreCase("CDS")))
    		{System.out.println("OTHER THAN CDS");
	    		warningDialog waring;
	    		waring=new warningDialog(this," Please Select CDS script to View MBA ");
	    		waring.setAlwaysOnTop(true);
	    		waring.setVisible(true);
	    	}
    		else
    		{
    			PopExchangeMbaFrame(table.getCell(this.iSelectedRow, (Integer)oColumns.get("Exchange")).toString());
    		}	
		}
    }


	/*
	* Method Name: <b> PopMbaValueFrame </b>
	* Description: it will populates MbaValue Frame
	*/
     public void PopMbaValueFrame()
    {
    	// Same check as PopMbaFrame, leading to the MBA value dialog.
    	if(!this.bIsMbaValueShowing)
		{

    		if(!(table.getCell(this.iSelectedRow, (Integer)oColumns.get("Exchange")).toString().equalsIgnoreCase("CDS")))
    		{System.out.println("OTHER THAN CDS");
    			try
	    		{
	    			warningDialog waring=new warningDialog(this," Please Select CDS script to View MBA ");
	    			waring.setAlwaysOnTop(true);
	    			waring.setVisible(true);
	    		}
	    		catch(Exception e)
	    		{

	    		}
	    	}
    		else
    		{
    			PopExchangeMbaValueFrame(table.getCell(this.iSelectedRow, (Integer)oColumns.get("Exchange")).toString());
    		}
		}
    }


   	/*
   	* Method Name: <b> PopExchangeMbaValueFrame </b>
   	* Description: it will populates exchange specific Mba Value frame
   	*/
   	public void PopExchangeMbaValueFrame(String Exchange_seg)
  	{
   		// Eleven columns: buy side, a blank divider, then the sell side; five blank rows wait for
   		// data.
   		mbaValueTable = new Table(11);
   		mbaValueTable.setColumnStretchOn(true);
		String []headerNames = {"Impact Cost","Buy Total Value","Buy WAP", "Cum Buy Qty", "Buy Price","","Sell Price","Cum Sell Qty","Sell WAP", "Sell Total Value", "Impact Cost"};
		String strBlankArray[] = new String[11];
 		for(int i = 0 ; i < 11 ; i++)
 			strBlankArray[i] = "";

 		for(int i = 0 ; i < 5 ; i++)
 			mbaValueTable.setRow(i,strBlankArray);
 			Color cHeader = new Color(176, 72, 28);
  			// The selected row reaches its scrip through oRevSelectRow then oQuoteMap.
  			CScripInfo cscripinfo = (CScripInfo)oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
  			BorderLayout bl = new BorderLayout();
 			bl.setVgap(0);
  			bl.setHgap(0);

   			dlgMbaValue = new MbaValueDlg("MBAValue",cscripinfo,this);
  			SpringLayout layout = new SpringLayout();
    			Panel labelPan = new Panel();
    			labelPan.setLayout(layout);

    			 IdealPrice = new Label();
    			IdealPrice.setFont(new Font("Verdana", Font.PLAIN, 11));
    			labelPan.add(jLIdealPrice);
    			labelPan.add(IdealPrice);
    			jLIdealPrice.setLabelFor(IdealPrice);

				try
  				{
     					SpringUtilities.makeCompactGrid(labelPan,1,2,5,5,6,6);
  				}
  				catch(Exception e){}

				try
	 			{
  					mbaValueTable.setHeader( headerNames );
	 	 	 			mbaValueTable.setBackground(new Color(249, 234, 217));
         				mbaValueTable.setForeground(new Color(176, 72, 28));

					// Rows take the market-watch row colors before SetMba sizes the columns.
					int rowCount = mbaValueTable.getRowCount();
					for(int i = 0;i < rowCount; i++)
   					{
						mbaValueTable.setRowBackground(i,cNSE);
 						mbaValueTable.setRowForeground(i,cUnchanged);
 					}
 					SetMba(mbaValueTable);
  					if(dlgMbaValue.getSize()==null)
 						dlgMbaValue.getSize().width=200;
 					mbaValueTable.setPreferredSize(dlgMbaValue.getSize().width,110);
 	 			}
 			catch(Exception e)
 			{
 				System.out.println("exception!!!!!!!!!!!!!!!!!!" +e);
 				e.printStackTrace();
 			}
 			dlgMbaValue.setLayout( bl);
   			// Fixed 900 by 200 size, set after the table's preferred width was taken from the
   			// dialog's earlier size.
   			dlgMbaValue.setSize(900,200);
  			dlgMbaValue.setResizable(false);
   			dlgMbaValue.add(mbaValueTable,BorderLayout.NORTH);
   			dlgMbaValue.add(labelPan,BorderLayout.CENTER);

			
			dlgMbaValue.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
				
					if(controlFlag)
					{
						controlFlag = false;
					}
					else
					{
						table.requestFocus();
					}
				}
			});
			
				Rectangle r = this.getBounds();
				r.x = getLocationOnScreen().x;
  				r.y = getLocationOnScreen().y;

  			// Centers the dialog on the applet's screen position: an applet at x=100 and width
  			// 1000 puts a 900-wide dialog at x=150.
  			dlgMbaValue.setBounds(
	 				r.x + (r.width - dlgMbaValue.getSize().width)/2,
     					r.y + (r.height - dlgMbaValue.getSize().height)/2,
     							dlgMbaValue.getSize().width, dlgMbaValue.getSize().height);
     			Graphics g = getGraphics();
     				g.setColor(Color.black);
        			g.draw3DRect(
 					r.x + (r.width - dlgMbaValue.getSize().width)/2,
        				r.y + (r.height - dlgMbaValue.getSize().height)/2,
 	 					dlgMbaValue.getSize().width, dlgMbaValue.getSize().height,true);

		
		
      			// Only "CDS" sends a request for MBA value data.
      			if( Exchange_seg.equals("CDS"))
	 			tClientThread.GetCdeMbaValue(cscripinfo.oScripNo);

 			// Marked open before it is shown, so a second request while it is open does nothing.
 			bIsMbaValueShowing = true;
 			dlgMbaValue.setVisible(true);

 }

 	/**
 	 * <p><b>TITLE : </b>PopExchangeMbaFrame</p>
     * <p><b>DESCRIPTION : </b> it will populates exchange specific Mba frame </p>
     */
 	public void PopExchangeMbaFrame(String Exchange_seg)
 	{	
 		// Builds the MBA dialog the same way as the MBA value dialog, then requests MBA data for a
 		// "CDS" scrip.
 		mbaTable = new Table(11);
        mbaTable.setColumnStretchOn(true);
		String []headerNames = {"Impact Cost","Buy Total Value","Buy WAP", "Cum Buy Qty", "Buy Price","","Sell Price","Cum Sell Qty","Sell WAP", "Sell Total Value", "Impact Cost"};

		String strBlankArray[] = new String[11];
 		for(int i = 0 ; i < 11 ; i++)
 			strBlankArray[i] = "";

 		for(int i = 0 ; i < 5 ; i++)
 			mbaTable.setRow(i,strBlankArray);
 			Color cHeader = new Color(176, 72, 28);
 			CScripInfo cscripinfo = (CScripInfo)oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
 			BorderLayout bl = new BorderLayout();
 			bl.setVgap(0);
 			bl.setHgap(0);

 				dlgMBA =  new MbaDialog("MBA",cscripinfo,this);

 				SpringLayout layout = new SpringLayout();
    			Panel labelPan = new Panel();
    			labelPan.setLayout(layout);

    			 IdealPrice = new Label();

    			IdealPrice.setFont(new Font("Verdana", Font.PLAIN, 11));
    			labelPan.add(jLIdealPrice);
    			labelPan.add(IdealPrice);
    			jLIdealPrice.setLabelFor(IdealPrice);

				try
  				{
     					SpringUtilities.makeCompactGrid(labelPan,
        										1,2, 5, 5, 6, 6);

  				}
  				catch(Exception e){}

				try
 			{
 					mbaTable.setHeader( headerNames );

 	 				mbaTable.setBackground(new Color(249, 234, 217));
         			mbaTable.setForeground(new Color(176, 72, 28));

  					int rowCount = mbaTable.getRowCount();
  					System.out.println("iRowCount------------------------------>"+rowCount);
					for(int i = 0;i < rowCount; i++)
   				  {
						mbaTable.setRowBackground(i,cNSE);
 						mbaTable.setRowForeground(i,cUnchanged);
 					}
 					SetMba(mbaTable);
  					if(dlgMBA.getSize()==null)
 						dlgMBA.getSize().width=200;
 					mbaTable.setPreferredSize(dlgMBA.getSize().width,110);
 	 			}
 	 			catch(Exception e)
 			{
 				System.out.println("exception!!!!!!!!!!!!!!!!!!" +e);
 				e.printStackTrace();
 			}
 			dlgMBA.setLayout( bl);
   			dlgMBA.setSize(900,200);
   			dlgMBA.setResizable(false);
   			dlgMBA.add(mbaTable,BorderLayout.NORTH);
  			dlgMBA.add(labelPan,BorderLayout.CENTER);
   				
			
   			dlgMBA.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					if(controlFlag)
					{
						
						controlFlag = false;
					}
					else
					{
						table.requestFocus();
					}
				}
			});  

				Rectangle r = this.getBounds();
				r.x = getLocationOnScreen().x;
  				r.y = getLocationOnScreen().y;

  			dlgMBA.setBounds(
	 				r.x + (r.width - dlgMBA.getSize().width)/2,
     					r.y + (r.height - dlgMBA.getSize().height)/2,
     							dlgMBA.getSize().width, dlgMBA.getSize().height);
     			Graphics g = getGraphics();
     				g.setColor(Color.black);
        			g.draw3DRect(
 					r.x + (r.width - dlgMBA.getSize().width)/2,
        				r.y + (r.height - dlgMBA.getSize().height)/2,
 	 					dlgMBA.getSize().width, dlgMBA.getSize().height,true);

			

			if( Exchange_seg.equals("CDS"))
	 			tClientThread.GetCdeMba(cscripinfo.oScripNo);
	 		
			bIsMbaShowing  = true;
 			dlgMBA.setVisible(true);
 	}





public void PopExchangeMboMbpFrame(String Exchange_seg)
	{
	    // Six columns of order counts, quantities and rates for both sides; the "BSE" branch keeps
	    // four columns with the count columns removed.
	    String []headerNames ={"No","BuyQty", "BuyRate", "SellRate", "SellQty","No"};
	    if(Exchange_seg.equals("BSE")){
 	    	mbombpTable = new Table(4);
 	        headerNames[0] = "BuyQty";
 	        headerNames[1] = "BuyRate";
 	        headerNames[2] = "SellRate";
 	        headerNames[3] = "SellQty";
	    }else{
	    	mbombpTable = new Table(6);
	    }
 			        mbombpTable.setColumnStretchOn(true);
		
		String strBlankArray[] = new String[6];
 		for(int i = 0 ; i < 6 ; i++)
 			strBlankArray[i] = "";

 		// Five blank rows are written before any data, one per depth level.
 		for(int i = 0 ; i < 5 ; i++)
 			mbombpTable.setRow(i,strBlankArray);

 			Color cHeader = new Color(176, 72, 28);
 			// The selected row's scrip, found through oRevSelectRow then oQuoteMap; its scrip
 			// number is sent in the request below.
 			CScripInfo cscripinfo = (CScripInfo)oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
 			BorderLayout bl = new BorderLayout();
 			bl.setVgap(0);
 			bl.setHgap(0);

 		dlgMBOMBP =  new MboMbpDlg("MBOMBP",cscripinfo,this);


 		
 				SpringLayout layout = new SpringLayout();
    			Panel panel = new Panel();
    			panel.setLayout(layout);

    			 // New value labels every time, so ProcessMboMbpFut and the thread write into this
    			 // dialog's labels.
    			 lblPrevCloseVal = new Label();
    			 lblOpenVal = new Label();
    			 lblHighVal = new Label();
    			 lblLowVal = new Label();
    			 lblTotalBuyVal = new Label();
    			 lblTotalSellVal = new Label();
    			 lblNetChangeVal = new Label();
    			 lblPerChangeVal = new Label();
    			 lblVolTradedVal = new Label();
    			 lblAvgTrdPriceVal = new Label();
    			 lblYearlyHighVal = new Label();
    			 lblYearlyLowVal = new Label();

    			 lblPrevCloseVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblOpenVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblHighVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblLowVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblTotalBuyVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblTotalSellVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblNetChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblPerChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblVolTradedVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    		  	 lblAvgTrdPriceVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblYearlyHighVal.setFont(new Font("Verdana", Font.PLAIN, 11));
    			 lblYearlyLowVal.setFont(new Font("Verdana", Font.PLAIN, 11));

				panel.add(jLPrvClse);
				panel.add(lblPrevCloseVal);
				jLPrvClse.setLabelFor(lblPrevCloseVal);
   				panel.add(jLOpenVal);
				panel.add(lblOpenVal);
				jLOpenVal.setLabelFor(lblOpenVal);

				panel.add(jLHighVal);
				panel.add(lblHighVal);
				jLHighVal.setLabelFor(lblHighVal);

  				panel.add(jLLowVal);
				panel.add(lblLowVal);
				jLLowVal.setLabelFor(lblLowVal);

				panel.add(jLTotBuy);
				panel.add(lblTotalBuyVal);
				jLTotBuy.setLabelFor(lblTotalBuyVal);

				panel.add(jLTotSel);
				panel.add(lblTotalSellVal);
				jLTotSel.setLabelFor(lblTotalSellVal);


				panel.add(jLNetChng);
				panel.add(lblNetChangeVal);
				jLNetChng.setLabelFor(lblNetChangeVal);

				panel.add(jLPerChng);
				panel.add(lblPerChangeVal);
				jLPerChng.setLabelFor(lblPerChangeVal);



				panel.add(jLVolTrade);
				panel.add(lblVolTradedVal);
				jLVolTrade.setLabelFor(lblVolTradedVal);

				panel.add(jLAvgTrd);
				panel.add(lblAvgTrdPriceVal);
				jLAvgTrd.setLabelFor(lblAvgTrdPriceVal);

   				panel.add(jLYearHigh);
  				panel.add(lblYearlyHighVal);
				jLYearHigh.setLabelFor(lblYearlyHighVal);

				panel.add(jLYearLow);
				panel.add(lblYearlyLowVal);
				jLYearLow.setLabelFor(lblYearlyLowVal);

				// Twelve caption and value pairs laid out as 6 rows of 4 cells, two pairs per row.
				SpringUtilities.makeCompactGrid(panel,
                        						6, 4, 5, 5, 6, 6);

	try
 			{
 		 		mbombpTable.setHeader( headerNames );

 	 		mbombpTable.setBackground(new Color(249, 234, 217));
         			mbombpTable.setForeground(new Color(176, 72, 28));

					int rowCount = mbombpTable.getRowCount();
					for(int i = 0;i < rowCount; i++)
   					{
						mbombpTable.setRowBackground(i,cNSE);
 						mbombpTable.setRowForeground(i,cUnchanged);
 					}
 					
				// "BSE" gets the four-column widths; every other exchange the six-column ones.
				if(Exchange_seg.equals("BSE")){
					SetBseMboMbpTableLookAndFeel(mbombpTable);
				}else{
					SetMboMbpTableLookAndFeel(mbombpTable);
				}
					mbombpTable.setPreferredSize(dlgMBOMBP.getSize().width,110);
 	 		}
 	 		catch(Exception e){}
 			dlgMBOMBP.setLayout( bl);
   			// Fixed size; the table's preferred width above was taken before this size was set.
   			dlgMBOMBP.setSize(380,370);
   			dlgMBOMBP.setResizable(false);
   			dlgMBOMBP.add(mbombpTable,BorderLayout.NORTH);
   			dlgMBOMBP.add(panel,BorderLayout.CENTER);
			
  				dlgMBOMBP.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					if(controlFlag)
					{
						controlFlag = false;
					}
					else
					{
						table.requestFocus();
					}
				}
			});

		 		Rectangle r = this.getBounds();
				r.x = getLocationOnScreen().x;
  				r.y = getLocationOnScreen().y;

  			dlgMBOMBP.setBounds(
	 				r.x + (r.width - dlgMBOMBP.getSize().width)/2,
     					r.y + (r.height - dlgMBOMBP.getSize().height)/2,
     					dlgMBOMBP.getSize().width, dlgMBOMBP.getSize().height);
     			Graphics g = getGraphics();
     				g.setColor(Color.black);

        			g.draw3DRect(
 					r.x + (r.width - dlgMBOMBP.getSize().width)/2,
        				r.y + (r.height - dlgMBOMBP.getSize().height)/2,
 	 					dlgMBOMBP.getSize().width, dlgMBOMBP.getSize().height,true);

		 			// Requests depth for the scrip from the exchange-specific thread method; an
		 			// exchange not listed sends no request, though the dialog still opens.
		 			if( Exchange_seg.equals("NSE"))
		 				tClientThread.GetNseMboMbp(cscripinfo.oScripNo);
		 			else if( Exchange_seg.equals("BSE"))
		 				tClientThread.GetBseMboMbp(cscripinfo.oScripNo);
		 			else if( Exchange_seg.equals("NFO"))
		 				tClientThread.GetNseFoMboMbp(cscripinfo.oScripNo);
		 			else if( Exchange_seg.equals("NCDEX"))
		 				tClientThread.GetNcxFoMboMbp(cscripinfo.oScripNo);
		 			else if( Exchange_seg.equals("CDS"))
		 				tClientThread.GetCfoMboMbp(cscripinfo.oScripNo);
		 			else if( Exchange_seg.equals("NMCE"))
		 				tClientThread.GetNmceMboMbp(cscripinfo.oScripNo);
		 			else if( Exchange_seg.equals("ICEX"))
		 				tClientThread.GetIcxMboMbp(cscripinfo.oScripNo);
		 			else if( Exchange_seg.equals("MCX"))
		 				tClientThread.GetMcxFoMboMbp(cscripinfo.oScripNo);
		 			else if( Exchange_seg.equals("BFO"))
		 				tClientThread.GetBfoMboMbp(cscripinfo.oScripNo);

		 // Marked open before showing, so PopMboMbpFrame ignores further calls until tableClicked
		 // closes it.
		 bIsMboMbpShowing = true;
 			  	dlgMBOMBP.setVisible(true);

  	}


    
    /**
     * Builds the eight-column FUT depth dialog with yield columns and the FDY and VP checkboxes,
     * then requests its data for a "CDS" scrip.
     */
    public void PopExchangeMboMbpFrameFUT(String Exchange_seg) {
     try {

            mbombpTableFUT = new Table(8);

            mbombpTableFUT.setColumnStretchOn(true);

            // Buy side in columns 0 to 3, sell side mirrored in columns 4 to 7; ProcessMboMbpFut
            // writes to them in that order.
            String[] saHeader = {"No", "BuyQty", "BuyYield", "BuyRate", "SellRate",
                "SellYield", "SellQty", "No"
            };

            String[] saFirstRow = new String[8];
            for (int i = 0; i < 8; i++) {
                saFirstRow[i] = "";
            }
            for (int j = 0; j < 5; j++) {
                mbombpTableFUT.setRow(j, saFirstRow);
            }
            Color cThemeColor = new Color(176, 72, 28);

            CScripInfo cscripinfo = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));

            BorderLayout borderlayout = new BorderLayout();
            borderlayout.setVgap(0);
            borderlayout.setHgap(0);


            dlgMBOMBPFUT = new MboMbpFUTDlg("MBOMBPFUT", cscripinfo, this);

            SpringLayout sprlay = new SpringLayout();

            Panel panel = new Panel();
            panel.setLayout(sprlay);

            jcFDY = new JCheckBox("");
            jcVP = new JCheckBox("");


            lblPrevCloseVal = new Label();
            lblOpenVal = new Label();
            lblHighVal = new Label();
            lblLowVal = new Label();
            lblTotalBuyVal = new Label();
            lblTotalSellVal = new Label();
            lblNetChangeVal = new Label();
            lblPerChangeVal = new Label();
            lblVolTradedVal = new Label();
            lblAvgTrdPriceVal = new Label();
            lblYearlyHighVal = new Label();
            lblYearlyLowVal = new Label();


            lblPrevCloseVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblOpenVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblHighVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblLowVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblTotalBuyVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblTotalSellVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblNetChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblPerChangeVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblVolTradedVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblAvgTrdPriceVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblYearlyHighVal.setFont(new Font("Verdana", Font.PLAIN, 11));
            lblYearlyLowVal.setFont(new Font("Verdana", Font.PLAIN, 11));



            jcFDY.setBackground(new Color(236, 233, 216));
            jcFDY.setForeground(new Color(176, 72, 28));

            jcVP.setBackground(new Color(236, 233, 216));
            jcVP.setForeground(new Color(176, 72, 28));


            panel.add(jLPrvClse);
            panel.add(lblPrevCloseVal);
            jLPrvClse.setLabelFor(lblPrevCloseVal);

            panel.add(jLOpenVal);
            panel.add(lblOpenVal);
            jLOpenVal.setLabelFor(lblOpenVal);

            panel.add(jLHighVal);
            panel.add(lblHighVal);
            jLHighVal.setLabelFor(lblHighVal);

            panel.add(jLLowVal);
            panel.add(lblLowVal);
            jLLowVal.setLabelFor(lblLowVal);

            panel.add(jLTotBuy);
            panel.add(lblTotalBuyVal);
            jLTotBuy.setLabelFor(lblTotalBuyVal);

            panel.add(jLTotSel);
            panel.add(lblTotalSellVal);
            jLTotSel.setLabelFor(lblTotalSellVal);

            panel.add(jLNetChng);
            panel.add(lblNetChangeVal);
            jLNetChng.setLabelFor(lblNetChangeVal);

            panel.add(jLPerChng);
            panel.add(lblPerChangeVal);
            jLPerChng.setLabelFor(lblPerChangeVal);

            panel.add(jLVolTrade);
            panel.add(lblVolTradedVal);
            jLVolTrade.setLabelFor(lblVolTradedVal);

            panel.add(jLAvgTrd);
            panel.add(lblAvgTrdPriceVal);
            jLAvgTrd.setLabelFor(lblAvgTrdPriceVal);

            panel.add(jLYearHigh);
            panel.add(lblYearlyHighVal);
            jLYearHigh.setLabelFor(lblYearlyHighVal);

            panel.add(jLYearLow);
            panel.add(lblYearlyLowVal);
            jLYearLow.setLabelFor(lblYearlyLowVal);

            panel.add(jLFDY);
            panel.add(jcFDY);
            jLFDY.setLabelFor(jcFDY);

            panel.add(jLVP);
            panel.add(jcVP);
            jLVP.setLabelFor(jcVP);

            // The applet's itemStateChanged reacts to both boxes, updating fdy and vp and
            // requesting the data again.
            jcFDY.addItemListener(this);
            jcVP.addItemListener(this);

            //checkboxes are not selected at the start
            jcFDY.setSelected(false);
            jcVP.setSelected(false);
            jcFDY.setFocusable(false);
            jcVP.setFocusable(false);

            //For the SpringLayout layout manager
            SpringUtilities.makeCompactGrid(panel, 7, 4, 5, 5, 6, 6);

            try {

                mbombpTableFUT.setHeader(saHeader);
                mbombpTableFUT.setBackground(new Color(249, 234, 217));
                mbombpTableFUT.setForeground(new Color(176, 72, 28));
                int iRowCount = mbombpTableFUT.getRowCount();
                int iInd;

                for (iInd = 0; iInd < iRowCount; iInd++) {
                    mbombpTableFUT.setRowBackground(iInd, cNSE);
                    mbombpTableFUT.setRowForeground(iInd, cUnchanged);
                }

                SetMboMbpTableLookAndFeelFUT(mbombpTableFUT);

                mbombpTableFUT.setPreferredSize(dlgMBOMBPFUT.getSize().width, 110);

            } catch (Exception Ex) {
            }

            dlgMBOMBPFUT.setLayout(borderlayout);
            dlgMBOMBPFUT.setSize(470, 370);
            dlgMBOMBPFUT.setResizable(false);


            dlgMBOMBPFUT.add(mbombpTableFUT, BorderLayout.NORTH);
            dlgMBOMBPFUT.add(panel, BorderLayout.CENTER);

            dlgMBOMBPFUT.addWindowListener(
                                       new WindowAdapter() {

                                           @Override
                                           public void windowClosing(WindowEvent evt) {

                                               if (controlFlag == true) {
                                                   controlFlag = false;
                                               } else {
                                                   table.requestFocus();
                                               }
                                           }
                                       });


            Rectangle r = getBounds();
            r.x = getLocationOnScreen().x;
            r.y = getLocationOnScreen().y;

            dlgMBOMBPFUT.setBounds(r.x + (r.width - dlgMBOMBPFUT.getSize().width) / 2, r.y + (r.height - dlgMBOMBPFUT.getSize().height) / 2, dlgMBOMBPFUT.getSize().width, dlgMBOMBPFUT.getSize().height);

            Graphics ogg = this.getGraphics();
            ogg.setColor(Color.black);
            ogg.draw3DRect(r.x + (r.width - dlgMBOMBPFUT.getSize().width) / 2, r.y + (r.height - dlgMBOMBPFUT.getSize().height) / 2, dlgMBOMBPFUT.getSize().width, dlgMBOMBPFUT.getSize().height, true);

            
                // Only "CDS" is requested for this dialog.
                if(Exchange_seg.equals("CDS")) {
                    tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
                }


            bIsMboMbpShowing = true;

            dlgMBOMBPFUT.setVisible(true);
            
        } catch (Exception ex) {ex.printStackTrace();}
        
    }


    /**
     * Sizes the first ten columns of an MBA-style table: column 0 gets 39 pixels, matched headers
     * 60 pixels, right alignment (2) and two decimals where set.
     */
    public void SetMbaTableLookAndFeel(Table guiTable)
    {
        String saHeader [] = guiTable.getHeader();
        guiTable.setEnabled(false);
        for ( int i = 0; i < 10; i++)
        {
            String szHeader = saHeader[i];
            System.out.println(szHeader);
            if ( i == 0)
            guiTable.setColumnWidth(i , 39);

            else if (szHeader.equals("ImpactCost"))
            {
                guiTable.setColumnWidth(i ,60);
                guiTable.setColumnAlignment(i, 2);
            }

            else if ( szHeader.equals("Buy Total Value"))
            {
               guiTable.setColumnWidth(i ,60);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i, 2);
            }

            else if ( szHeader.equals(" Buy WAP"))
            {
               guiTable.setColumnWidth(i ,60);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i,2);
            }
            
            else if ( szHeader.equals("Cum Buy Qty"))
            {
               guiTable.setColumnWidth(i ,60);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i ,2);
            }

            else if ( szHeader.equals("Buy Price "))
            {
               guiTable.setColumnWidth(i ,60);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i, 2);
            }

            else if (i == 5)
            {
               guiTable.setColumnWidth(i ,60);
               guiTable.setColumnAlignment(i ,2);
            }

            else if ( szHeader.equals("Sell Price"))
            {
               guiTable.setColumnWidth(i ,60);
               guiTable.setColumnAlignment(i ,2);
            }

            else if ( szHeader.equals("Cum Sell Qty"))
            {
               guiTable.setColumnWidth(i ,60);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i ,2);
            }
            else if ( szHeader.equals("Sell WAP"))
            {
               guiTable.setColumnWidth(i ,60);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i ,2);
            }
            else if ( szHeader.equals("Sell Total Value"))
            {
               guiTable.setColumnWidth(i ,60);
               guiTable.setColumnAlignment(i,  2);
               guiTable.setDecimalCount(i, 2); 
            }

            else if ( szHeader.equals("ImpactCost"))
            {
                guiTable.setColumnWidth(i , 60);
                guiTable.setColumnAlignment(i, 2);
                guiTable.setDecimalCount(i,2);
            }

        }
       guiTable.setGridOn(jcGrid.isSelected());
    }

    
    /**
     * Sizes all eleven MBA columns by header name; the blank divider header "" is tested before
     * the column-5 rule, so column 5 of the standard header ends up 3 pixels wide.
     */
    public void SetMba(Table guiTable)
    {
       String saHeader [] = guiTable.getHeader();
       guiTable.setEnabled(false);
       for ( int i = 0; i < 11; i++)
       {
          String szHeader = saHeader[i];
          if ( i == 0)
          guiTable.setColumnWidth(i ,95);

          else if (szHeader.equals("Impact Cost"))
          {
              guiTable.setColumnWidth(i , 95);
              guiTable.setColumnAlignment(i, 2);
          }

          else if ( szHeader.equals("Buy Total Value"))
          {
              guiTable.setColumnWidth(i , 110);
              guiTable.setColumnAlignment(i, 2);
              guiTable.setDecimalCount(i , 2);
          }

          else if ( szHeader.equals(" Buy WAP"))
          {
              guiTable.setColumnWidth(i , 70);
              guiTable.setColumnAlignment(i, 2);
              guiTable.setDecimalCount(i , 2);
          }

          else if ( szHeader.equals("Cum Buy Qty"))
          {
              guiTable.setColumnWidth(i , 95);
              guiTable.setColumnAlignment(i, 2);
              guiTable.setDecimalCount(i , 2);
          }

          else if ( szHeader.equals("Buy Price "))
          {
              guiTable.setColumnWidth(i ,70);
              guiTable.setColumnAlignment(i, 2);
              guiTable.setDecimalCount(i ,2);
          }


          else if (szHeader.equals(""))
          {
              guiTable.setColumnWidth(i , 3);
              guiTable.setColumnAlignment(i, 2);
              guiTable.setDecimalCount(i , 2);
          }

          else if (i == 5)
          {
              guiTable.setColumnWidth(i, 90);
              guiTable.setColumnAlignment(i, 2);
          }

          else if ( szHeader.equals("Sell Price"))
          {
              guiTable.setColumnWidth(i ,90);
              guiTable.setColumnAlignment(i,2);
          }

          else if ( szHeader.equals("Cum Sell Qty"))
          {
              guiTable.setColumnWidth(i , 95);
              guiTable.setColumnAlignment(i, 2);
              guiTable.setDecimalCount(i , 2);
          }
          else if ( szHeader.equals("Sell WAP"))
          {
              guiTable.setColumnWidth(i ,70);
              guiTable.setColumnAlignment(i, 2);
              guiTable.setDecimalCount(i , 2);
          }
          else if ( szHeader.equals("Sell Total Value"))
          {
              guiTable.setColumnWidth(i , 110);
              guiTable.setColumnAlignment(i,  2);
              guiTable.setDecimalCount(i , 2);
          }

          else if ( szHeader.equals("Impact Cost"))
          {
              guiTable.setColumnWidth(i , 95);
              guiTable.setColumnAlignment(i, 2);
              guiTable.setDecimalCount(i , 2);
          }
       }
      guiTable.setGridOn(jcGrid.isSelected());
    }



    /**
     * Sizes the six plain depth columns: 39 pixels for column 0, 51 to 53 for the others, right
     * aligned, rates with two decimals.
     */
    public void SetMboMbpTableLookAndFeel(Table guiTable)
    {
       String saHeader [] = guiTable.getHeader();
       guiTable.setEnabled(false);
       for ( int i = 0; i < 6; i++)
       {
           String szHeader = saHeader[i];

           if ( i == 0)
           {
               guiTable.setColumnWidth(i , 39);
           }

           else if ( szHeader.equals("BuyQty"))
           {
               guiTable.setColumnWidth(i, 51);
               guiTable.setColumnAlignment(i, 2);
           }
          
           else if ( szHeader.equals("BuyRate"))
           {
               guiTable.setColumnWidth(i , 53);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i, 2);
           }

           else if ( i == 5)
           {
               guiTable.setColumnWidth(i, 53);
               guiTable.setColumnAlignment(i, 2);
           }

           else if ( szHeader.equals("SellQty"))
           {
               guiTable.setColumnWidth(i, 51);
               guiTable.setColumnAlignment(i, 2);
           }
           else if ( szHeader.equals("SellRate"))
           {
               guiTable.setColumnWidth(i ,51);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i,2);
           }
       }
      guiTable.setGridOn(jcGrid.isSelected());

    }


     /**
      * Sizes the eight FUT depth columns: 39 pixels for both count columns, 58 for the rest, right
      * aligned, rates with two decimals.
      */
     public void SetMboMbpTableLookAndFeelFUT(Table guiTable)
    {
       String saHeader [] = guiTable.getHeader();
       guiTable.setEnabled(false);
       for ( int i = 0; i < 8; i++)
       {
           String szHeader = saHeader[i];

           if ( i == 0)
           {
               guiTable.setColumnWidth(i , 39);
           }

           else if ( szHeader.equals("BuyQty"))
           {
               guiTable.setColumnWidth(i , 58);
               guiTable.setColumnAlignment(i, 2);
           }

           else if ( szHeader.equals("BuyYield"))
           {
               guiTable.setColumnWidth(i, 58);
               guiTable.setColumnAlignment(i, 2);
           }
          
           else if ( szHeader.equals("BuyRate"))
           {
               guiTable.setColumnWidth(i , 58);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i, 2);
           }

           else if ( i == 7)
           {
               guiTable.setColumnWidth(i, 39);
               guiTable.setColumnAlignment(i, 2);
           }

           else if ( szHeader.equals("SellQty"))
           {
               guiTable.setColumnWidth(i, 58);
               guiTable.setColumnAlignment(i, 2);
           }
           else if ( szHeader.equals("SellYield"))
           {
               guiTable.setColumnWidth(i ,58);
               guiTable.setColumnAlignment(i, 2);
           }
           else if ( szHeader.equals("SellRate"))
           {
               guiTable.setColumnWidth(i ,58);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i,2);
           }
       }
      guiTable.setGridOn(jcGrid.isSelected());

    }



    /**
     * Sizes the four columns of the "BSE" depth table at 74 pixels each, right aligned, rates with
     * two decimals.
     */
    public void SetBseMboMbpTableLookAndFeel(Table guiTable)
    {
       String saHeader [] = guiTable.getHeader();
       guiTable.setEnabled(false);
       for ( int i = 0; i < 4; i++)
       {
           String szHeader = saHeader[i];

           if ( i == 0)
           {
               guiTable.setColumnWidth(i , 74);
               guiTable.setColumnAlignment(i, 2);
           }

           else if ( szHeader.equals("BuyRate"))
           {
               guiTable.setColumnWidth(i , 74);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i, 2);
           }

           else if ( i == 3)
           {
               guiTable.setColumnWidth(i, 74);
               guiTable.setColumnAlignment(i, 2);
           }
           else if ( szHeader.equals("SellRate"))
           {
               guiTable.setColumnWidth(i ,74);
               guiTable.setColumnAlignment(i, 2);
               guiTable.setDecimalCount(i,2);
           }
       }
      guiTable.setGridOn(jcGrid.isSelected());

    }



  /**
   * Moves the highlight one row up or down in display order, repainting the old row in its
   * exchange background; nothing happens while iPrevRow is -1.
   */
  public void navigation(KeyEvent e)
  {
    if (e.getKeyCode() == KeyEvent.VK_UP)
    {
      try
      {

        if (iPrevRow != -1)
        {
          // Positions are display order and indexes are row ids; moving up from position 0 keeps
          // the same row.
          int iPosition = table.getRowPosition( iPrevRow );
          if(iPosition == 0)
            iSelectedRow += 0;
          else
            iSelectedRow  = table.getRowIndex( iPosition - 1 );
              
          // Only "BSE" rows return to cBSE; every other listed exchange returns to cNSE.
          if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NSE"))
          {
            table.setRowBackground(iPrevRow,cNSE);
          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("BSE"))
          {
            table.setRowBackground(iPrevRow,cBSE);
          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NFO"))
          {
            table.setRowBackground(iPrevRow,cNSE);
          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NCDEX"))
          {
            table.setRowBackground(iPrevRow,cNSE);
          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("CDS"))
          {
            table.setRowBackground(iPrevRow,cNSE);
          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NMCE"))
          {
            table.setRowBackground(iPrevRow,cNSE);
          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("ICEX"))
          {
            table.setRowBackground(iPrevRow,cNSE);
          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("MCX"))
          {
            table.setRowBackground(iPrevRow,cNSE);
          }
          else if (table.getCell( iPrevRow,(Integer)oColumns.get("Exchange")).equals("BFO"))
          {
            table.setRowBackground(iPrevRow,cNSE);
          }

          iPrevRow = iSelectedRow;
          table.setRowBackground(iSelectedRow,cSelectedRow);

        }
      }
      catch (Exception e1)
      {
      }

    }

    else if (e.getKeyCode() == KeyEvent.VK_DOWN)
    {
      try
      {
        if (iPrevRow != -1)
        {
          // At the last position, iSelectedRow stays as it is.
          int iRowcnt = table.getRowCount();
          int iPosition =table.getRowPosition( iPrevRow );
          if(iPosition == iRowcnt -1)
             iSelectedRow +=0;
          else
            iSelectedRow = table.getRowIndex( iPosition + 1 );
          if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NSE"))
          {
            table.setRowBackground(iPrevRow,cNSE);

          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("BSE"))
          {
            table.setRowBackground(iPrevRow,cBSE);

          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NFO"))
          {
            table.setRowBackground(iPrevRow,cNSE);

          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NCDEX"))
          {
            table.setRowBackground(iPrevRow,cNSE);

          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("CDS"))
          {
            table.setRowBackground(iPrevRow,cNSE);

          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NMCE"))
          {
            table.setRowBackground(iPrevRow,cNSE);

          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("ICEX"))
          {
            table.setRowBackground(iPrevRow,cNSE);

          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("MCX"))
          {
            table.setRowBackground(iPrevRow,cNSE);

          }
          else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("BFO"))
          {
            table.setRowBackground(iPrevRow,cNSE);

          }

          iPrevRow = iSelectedRow;
          table.setRowBackground(iSelectedRow,cSelectedRow);

        }
      }
      catch (Exception e1)
      {
      }
    }
  }


  /**
   * Called by the table for selection events; type 3 is a right click and type 0 a plain
   * selection.
   */
  @Override
  public void tableSelection(TableEvent e)
  {

    // type 3: right mouse button, shows the popup menu
    if (e.getType() == 3)
    {
      try
      {       
        // The mouse point is shifted 2 pixels up before checking that it falls on a row of the
        // table.
        Point mPoint = e.getMousePosition();
        mPoint.y -= 2;        
         if(table.isSelectedRowInTable(mPoint) )
         {

                     Object [] oFields = new Object[7];
                               
                           // The right-clicked row becomes the selection before the popup opens,
                           // so menu items act on it.
                           iSelectedRow = e.getRowIndex();
         
           
                     if (iPrevRow != -1)
                       {
                         if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NSE"))
                         {
                           table.setRowBackground(iPrevRow,cNSE);
         
                         }
                         else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("BSE"))
                         {
                           table.setRowBackground(iPrevRow,cBSE);
         
                         }
                         else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NFO"))
                         {
                           table.setRowBackground(iPrevRow,cNSE);
         
                         }
                         else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NCDEX"))
                         {
                           table.setRowBackground(iPrevRow,cNSE);
         
                         }
                         else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("CDS"))
                         {
                           table.setRowBackground(iPrevRow,cNSE);
         
                         }
                         else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NMCE"))
                         {
                           table.setRowBackground(iPrevRow,cNSE);
         
                         }
                         else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("ICEX"))
                         {
                           table.setRowBackground(iPrevRow,cNSE);
         
                         }
                         else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("MCX"))
                         {
                           table.setRowBackground(iPrevRow,cNSE);
         
                         }
                         else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("BFO"))
                         {
                           table.setRowBackground(iPrevRow,cNSE);
         
                         }
         
                       }
         
                     iPrevRow = iSelectedRow;
                     table.setRowBackground(iSelectedRow,cSelectedRow);
         
                  Point p = e.getMousePosition();
                  // The popup is shown relative to the scroll pane at the mouse point.
                  popup.show(mwatchPane,p.x,p.y);
         }
        
      }
      catch (Exception ex)
      {

      }
    }


    // type 0: plain row selection
    if (e.getType() == 0)
    {

      try
      {
          // A plain selection closes any open popup first.
          if(popup.isShowing())
             popup.setVisible(false);

              Object [] oFields = new Object[7];
                        
                    iSelectedRow = e.getRowIndex();
      
                   // selection is true only during a selection; tableClicked sets it back to
                   // false.
                   selection=true;

                     if (iPrevRow != -1)
                     {
                       if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NSE"))
                       {
                         table.setRowBackground(iPrevRow,cNSE);

                       }
                       else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("BSE"))
                       {
                         table.setRowBackground(iPrevRow,cBSE);

                       }
                       else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NFO"))
                       {
                         table.setRowBackground(iPrevRow,cNSE);

                       }
                       else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NCDEX"))
                       {
                         table.setRowBackground(iPrevRow,cNSE);

                       }
                       else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("CDS"))
                       {
                         table.setRowBackground(iPrevRow,cNSE);

                       }
                       else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("NMCE"))
                       {
                         table.setRowBackground(iPrevRow,cNSE);

                       }
                       else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("ICEX"))
                       {
                         table.setRowBackground(iPrevRow,cNSE);

                       }
                       else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("MCX"))
                       {
                         table.setRowBackground(iPrevRow,cNSE);

                       }
                       else if (table.getCell(iPrevRow,(Integer)oColumns.get("Exchange")).equals("BFO"))
                       {
                         table.setRowBackground(iPrevRow,cNSE);

                       }

                     }
                     iPrevRow = iSelectedRow;
                     table.setRowBackground(iSelectedRow,cSelectedRow);


      }
      catch (Exception ex)
      {


      }
    }

  }



  @Override
  public void tableClicked(TableEvent e)
  {
      // Called after a click on a row; opens the depth dialog for the row the click selected.
      iSelect = iSelectedRow;


      if (iPrevious == -1)
      {
         PopMboMbpFrame(true);
      }


      else
      {

        // Before a new dialog opens, a showing plain dialog is closed and its scrip unsubscribed
        // with the thread method of its exchange, so only one depth stream runs.
        if (dlgMBOMBP != null && dlgMBOMBP.isShowing())
        {
           dlgMBOMBP.dispose();
           bIsMboMbpShowing = false;
  
  
           // Unsubscribing is keyed on the exchange and scrip number the dialog holds.
           String sExch = dlgMBOMBP.oScripInfo.oExchange;
           if (sExch.equals("NSE"))
           {
              tClientThread.UnSubNseMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
  
           else if (sExch.equals("BSE"))
           {
              tClientThread.UnSubBseMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
           else if (sExch.equals("NCDEX"))
           {
              tClientThread.UnSubNcxFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
           else if (sExch.equals("NFO"))
           {
              tClientThread.UnSubNseFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
  
           else if (sExch.equals("CDS"))
           {
              tClientThread.UnSubCFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
  
           else if (sExch.equals("NMCE"))
           {
              tClientThread.UnSubNmceMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
           else if (sExch.equals("ICEX"))
           {
              tClientThread.UnSubIcxMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
           else if (sExch.equals("MCX"))
           {
              tClientThread.UnSubMcxMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
           else if (sExch.equals("BFO"))
           {
              tClientThread.UnSubBfoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }

           }
 
           else if(dlgMBOMBPFUT != null && dlgMBOMBPFUT.isShowing())
           {
             // The FUT dialog is closed and unsubscribed in the same way when it is the one
             // showing.
             dlgMBOMBPFUT.dispose();
             bIsMboMbpShowing = false;
           
             // This dialog only ever holds a CDS interest-rate future (FUTIRT, FUTIRD).
             tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
           } 
         // Reopens with controlFlag true, so closing this dialog later does not force focus back
         // to the table.
         PopMboMbpFrame(true);
      }   
      selection=false;
      iPrevious = iSelect;

  }


 /**
  * The first call only clears bSessionFirst; later calls store their value in iStatus.
  */
 public void setStatus(int iStat)
	{
      if(bSessionFirst)
      {
         bSessionFirst = false;
      }
		else
		{
          iStatus = iStat;
 		}
	}

  

  /**
   * Checks the session, blocks orders for "UND" or "COMDTY" symbols and global-index scrips, then
   * opens a buy OrderFrame; spread contracts ("SP") go to the page's "SPOrder" function instead.
   * The flag is passed to OrderFrame as is.
   */
  public void buyOrderWindow(boolean oOType)
  {

    SessionCheck();
    bLogmsg = false;
    
      CScripInfo cScripinfo = null;
      try
      {
         // The scrip is found by the text of the selected row's TradeSymbol cell; a failed lookup
         // leaves null.
         cScripinfo  = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow,((Integer)oColumns.get("TradeSymbol"))));
      }
      catch(Exception e)
      {
      
      }
      if(cScripinfo.oSymbol != null && cScripinfo.oSymbol.startsWith("UND"))
      {
          warningDialog warning = new warningDialog(this,"Place Order Not allowed for "+cScripinfo.oSymbol +"   Contracts");
              warning.show();
      }
      else if (cScripinfo.oSymbol != null && cScripinfo.oSymbol.equals("COMDTY"))
      {
         warningDialog warning = new warningDialog(this,"Place Order Not allowed for "+cScripinfo.oSymbol +"   Contracts");
         warning.show();
      }
      //Restriction for Global index Market watch scrips
      else if(cScripinfo.sGI.equalsIgnoreCase("GI"))
      {
        warningDialog warning = new warningDialog(this,"Cannot Place Orders for Global Index Contracts");
        warning.show();       
      }  
     // check for sp orders
      else  if (!cScripinfo.sContract_Id.equals("SP"))
      {
  
         try
         {
   
             Object [] orderArgs = new Object[16];
             cScripinfo  = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow,((Integer)oColumns.get("TradeSymbol"))));
   
                      // Scrip names must contain "--"; without it substring throws and the catch
                      // below quietly drops the request. For derivative exchanges only the part
                      // before "--" is kept; otherwise the part after it is the series.
                      String sName = cScripinfo.oScripName;
                      String sSeries = "";
                      if (cScripinfo.oExchange.equals("BFO") || cScripinfo.oExchange.equals("MCX") || cScripinfo.oExchange.equals("NFO") || cScripinfo.oExchange.equals("NCDEX")|| cScripinfo.oExchange.equals("CDS")|| cScripinfo.oExchange.equals("NMCE")|| cScripinfo.oExchange.equals("ICEX"))
                      {
                      sName = sName.substring(0, sName.indexOf("--"));
                      }
                      else
                      {
                      sName = sName.substring(0, sName.indexOf("--"));
                      sSeries = cScripinfo.oScripName.substring(cScripinfo.oScripName.indexOf("--") + 2, cScripinfo.oScripName.trim().length());
                      }
                      // Argument slots: 0 exchange, 1 name, 2 series, 3 scrip number, 4 last rate
                      // text, 5 side, 6 to 11 derivative symbol, expiry text, option type, strike,
                      // raw expiry and lot size, 12 display name, 13 trading symbol, 14 the flag,
                      // 15 precision.
                      orderArgs[0] = cScripinfo.oExchange;
                      System.out.println("cScripinfo.oExchange---------->" + cScripinfo.oExchange);
                      orderArgs[1] = sName;
                      orderArgs[2] = sSeries;
                      System.out.println("sSeries-->" + sSeries);
                      orderArgs[3] = cScripinfo.oScripNo;
     
                      orderArgs[4] =(String)table.getCell(iSelectedRow,((Integer)oColumns.get("LTRate")).intValue())+"";
     
                      orderArgs[5] = "Buy";
                      // Stored prices are scaled integers: multiplier 1 and precision 2 give 100,
                      // so a strike of 150000 becomes "1500.0".
                      float priceFactor = cScripinfo.iMultiplier * ((int)Math.pow((double)10,(double)cScripinfo.shPrecision));
     
                       if (orderArgs[0].equals("BFO")||orderArgs[0].equals("MCX")||orderArgs[0].equals("NFO")||orderArgs[0].equals("NCDEX")||orderArgs[0].equals("CDS")||orderArgs[0].equals("NMCE")|| orderArgs[0].equals("ICEX"))
                       {
                       orderArgs[6] = cScripinfo.oSymbol;
                       orderArgs[7] = (this.getExpDate(cScripinfo.iExpiryDate,cScripinfo.oExchange)).toString();
                       orderArgs[8] = cScripinfo.sOptionType;
                       // Futures and symbols starting "USD" have no strike, so "0" is sent.
                       if (!cScripinfo.oSymbol.startsWith("FUT") && !cScripinfo.oSymbol.startsWith("USD") )
                       {
                       orderArgs[9] = String.valueOf((float) cScripinfo.iStrikePrice / priceFactor);
                       }
                       else
                       {
                          orderArgs[9] = "0";
                       }
                      orderArgs[10] = String.valueOf(cScripinfo.iExpiryDate );
                      orderArgs[11] = String.valueOf(cScripinfo.iBoardLotQty );
                      }
     
                      if(!cScripinfo.oExchange.equals("BFO") && !cScripinfo.oExchange.equals("MCX") && !cScripinfo.oExchange.equals("NFO") && !cScripinfo.oExchange.equals("NCDEX") && !cScripinfo.oExchange.equals("CDS") && !cScripinfo.oExchange.equals("NMCE") && !cScripinfo.oExchange.equals("ICEX"))
                      {
                      orderArgs[12]=cScripinfo.oScripName;
                      }
                      else
                      {
                      orderArgs[12]= sName;
                      }
                      orderArgs[13] = cScripinfo.sTradingSym;
                       orderArgs[14] = new Boolean(oOType);
                  Short sObj = new Short(cScripinfo.shPrecision);
                       orderArgs[15] = sObj;
                 
                       String sType = "B";
                       String sMtouchLine = "";
                       // The buy window's starting price is the best sell rate; an "ATO" cell
                       // gives "0".
                       if (table.getCell(iSelectedRow,((Integer)oColumns.get("SellRate"))).equals("ATO"))
                       {
                         sMtouchLine = "0";
                       }
                       else
                       {
                         sMtouchLine = (String)table.getCell(iSelectedRow,((Integer)oColumns.get("SellRate")));
                       }
                
                      try
                      {
                        
                            // nseBuyFrame is null before the first buy window, so the check throws
                            // and is ignored.
                            if (nseBuyFrame.isShowing())
                              nseBuyFrame.dispose();                
                          
                      }
                      catch (Exception exp)
                      {
                      }
                         // The new window is built before it is shown, and its quantity field asks
                         // for focus.
                         nseBuyFrame = new OrderFrame(this,sType,sMtouchLine,orderArgs,oOType);
                         nseBuyFrame.jtTotalQty.requestFocusInWindow();
                      try
                      {                    
                            if (nseSellFrame.isShowing())
                              nseSellFrame.dispose();                
                          
                      }
                      catch (Exception exp)
                      {
                      }
                         nseBuyFrame.setVisible(true);
   
        }
        catch (Exception excep)
        {
   
        }
     }
     else
     {
       // Spread contracts go to the page with "scrip number|trading symbol", or for "BFO" the
       // combined symbol instead of the scrip number, plus exchange and "B".
       Object [] spOrderArgs = new Object[3];
       if(cScripinfo.oExchange.equals("BFO"))
         {
	         spOrderArgs[0] = cScripinfo.s_cmb_symbl +"|"+ cScripinfo.sTradingSym;
         }else	         
	        {
	          spOrderArgs[0] = cScripinfo.oScripNo+ "|" + cScripinfo.sTradingSym;
            }
       spOrderArgs[1] = cScripinfo.oExchange;
       spOrderArgs[2] = "B";
       try
       {
         win.call("SPOrder",spOrderArgs);
       }
       catch (Exception jserr)
       {
         jserr.printStackTrace();
       }
     }
  }


	/**
	 * Mirror of buyOrderWindow for the sell side: same checks and argument slots, side "Sell" or
	 * "S", and the starting price taken from the best buy rate.
	 */
	public void sellOrderWindow(boolean oOtype) {
		SessionCheck();
		String sName;
		CScripInfo cScripinfo = null;

		bLogmsg = false;

		try {
			cScripinfo = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, (Integer) oColumns.get("TradeSymbol")));
		} catch (Exception e) {

		}

		{
			if (cScripinfo.oSymbol != null && cScripinfo.oSymbol.startsWith("UND")) {
				warningDialog warning = new warningDialog(this,
						"Place Order Not allowed for " + cScripinfo.oSymbol + "   Contracts");
				warning.show();
			} else if (cScripinfo.oSymbol != null && cScripinfo.oSymbol.equals("COMDTY")) {
				warningDialog warning = new warningDialog(this,
						"Place Order Not allowed for " + cScripinfo.oSymbol + "   Contracts");
				warning.show();
			} else if (cScripinfo.sGI.equalsIgnoreCase("GI")) {
				warningDialog warning = new warningDialog(this, "Cannot Place Orders for Global Index Contracts");
				warning.show();
			} else if (!cScripinfo.sContract_Id.equals("SP")) {

				// callRef has an empty body, so this call only marks the step.
				callRef();
				try {
					Object oJsParameters[] = new Object[16];
					cScripinfo = (CScripInfo) oScripMap
							.get(table.getCell(iSelectedRow, (Integer) oColumns.get("TradeSymbol")));

					sName = cScripinfo.oScripName;

					String sSeries = "";
					if (cScripinfo.oExchange.equals("BFO") || cScripinfo.oExchange.equals("MCX")
							|| cScripinfo.oExchange.equals("NFO") || cScripinfo.oExchange.equals("NCDEX")
							|| cScripinfo.oExchange.equals("CDS") || cScripinfo.oExchange.equals("NMCE")
							|| cScripinfo.oExchange.equals("ICEX")) {
						sName = sName.substring(0, sName.indexOf("--"));
					} else {
						sName = sName.substring(0, sName.indexOf("--"));
						sSeries = cScripinfo.oScripName.substring(cScripinfo.oScripName.indexOf("--") + 2,
								cScripinfo.oScripName.trim().length());
					}

					oJsParameters[0] = cScripinfo.oExchange;
					oJsParameters[1] = sName;

					oJsParameters[2] = sSeries;
					oJsParameters[3] = cScripinfo.oScripNo;

					oJsParameters[4] = (String) table.getCell(iSelectedRow, ((Integer) oColumns.get("LTRate")).intValue())
							+ "";
					oJsParameters[5] = "Sell";

					// Same scaling as buyOrderWindow: multiplier times 10 to the precision divides
					// the stored strike.
					float dPrecision = cScripinfo.iMultiplier * (int) Math.pow(10, cScripinfo.shPrecision);

					if (oJsParameters[0].equals("BFO") || oJsParameters[0].equals("MCX")
							|| oJsParameters[0].equals("NFO") || oJsParameters[0].equals("NCDEX")
							|| oJsParameters[0].equals("CDS") || oJsParameters[0].equals("NMCE")
							|| oJsParameters[0].equals("ICEX")) {
						oJsParameters[6] = cScripinfo.oSymbol;
						oJsParameters[7] = (getExpDate(cScripinfo.iExpiryDate, cScripinfo.oExchange)).toString();
						oJsParameters[8] = cScripinfo.sOptionType;
						if ((cScripinfo.oSymbol.startsWith("FUT")) || (cScripinfo.oSymbol.startsWith("USD")))
							oJsParameters[9] = "0";
						else
							oJsParameters[9] = String.valueOf(cScripinfo.iStrikePrice / dPrecision);
						oJsParameters[10] = String.valueOf(cScripinfo.iExpiryDate);
						oJsParameters[11] = String.valueOf(cScripinfo.iBoardLotQty);
					}
					if (!cScripinfo.oExchange.equals("BFO") && !cScripinfo.oExchange.equals("MCX")
							&& !cScripinfo.oExchange.equals("NFO") && !cScripinfo.oExchange.equals("NCDEX")
							&& !cScripinfo.oExchange.equals("CDS") && !cScripinfo.oExchange.equals("NMCE")
							&& !cScripinfo.oExchange.equals("ICEX"))
						oJsParameters[12] = cScripinfo.oScripName;
					else
						oJsParameters[12] = sName;
					oJsParameters[13] = cScripinfo.sTradingSym;
					oJsParameters[14] = new Boolean(oOtype);
					Short sObj = new Short(cScripinfo.shPrecision);
					oJsParameters[15] = sObj;
					String sType = "S";
					String sMtouchLine = "";

					// An "ATO" best buy rate gives a starting price of "0".
					if (table.getCell(iSelectedRow, (Integer) oColumns.get("BuyRate")).equals("ATO")) {
						sMtouchLine = "0";
					} else {
						sMtouchLine = (String) table.getCell(iSelectedRow, (Integer) oColumns.get("BuyRate"));
					}
					try {
						// Any open buy window is disposed before the sell window is shown, so only
						// one order window is visible. nseBuyFrame is null until a buy window has
						// been opened.
						if (nseBuyFrame.isShowing()) {
							nseBuyFrame.dispose();
						}
					} catch (Exception e) {
					}

					nseSellFrame = new OrderFrame(this, sType, sMtouchLine, oJsParameters, oOtype);

					nseSellFrame.jtTotalQty.requestFocusInWindow();

					if (nseBuyFrame != null && nseBuyFrame.isShowing()) {
						nseBuyFrame.dispose();
					}

					nseSellFrame.show();
				} catch (Exception exception) {
					System.out.println("exception1" + exception);
				}
			} else {
				Object oJsParameters[] = new Object[3];
				System.out.println("Coming into CDS Scripts");
				if (cScripinfo.oExchange.equals("BFO")) {

					oJsParameters[0] = cScripinfo.s_cmb_symbl + "|" + cScripinfo.sTradingSym;
				} else {
					oJsParameters[0] = cScripinfo.oScripNo + "|" + cScripinfo.sTradingSym;
				}
				oJsParameters[1] = cScripinfo.oExchange;
				oJsParameters[2] = "S";
				try {

					win.call("SPOrder", oJsParameters);
				} catch (Exception jsexception) {

				}

			}
		}
	}


	/**
	 * Sends the selected scrip to the page function "showGraph": exchange, name, number, then the
	 * symbol for "NSE" rows or "nodata" plus the last rate for others.
	 */
	public void showGraph() {
		Object oJsParameters[] = new Object[7];
		CScripInfo oRefItem = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, (Integer) oColumns.get("TradeSymbol")));

		oJsParameters[0] = oRefItem.oExchange;
		oJsParameters[1] = oRefItem.oScripName;
		oJsParameters[2] = oRefItem.oScripNo;
		try {
			if (oJsParameters[0].equals("NSE")) {
				oJsParameters[3] = oRefItem.oSymbol;
				oJsParameters[4] = "";
			} else {
				oJsParameters[3] = "nodata";
				oJsParameters[4] = (String) table.getCell(iSelectedRow, ((Integer) oColumns.get("LTRate")).intValue())
						+ "";
			}

		} catch (Exception ex) {
			oJsParameters[3] = "nodata";
			oJsParameters[4] = "0";
		}
		oJsParameters[5] = "Buy";
		oJsParameters[6] = "nodata";
		// Slot 6 is always "nodata" at this point, so a single space is sent.
		if (oJsParameters[6].equals("nodata"))
			oJsParameters[6] = " ";

		try {
			win.call("showGraph", oJsParameters);
		} catch (JSException jsexception) {
		} catch (Exception ex) {
		}
	}


	/**
	 * Asks the message thread to load the watch list stored in oMWWatch under the combo's index as
	 * a string.
	 */
	public void refreshMarketWatch() {

		tClientThread.ChangeMarketWatch(oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex())).toString());
	}


	/**
	 * Passes the current watch list name to the page function "addScrip"; with no watch lists
	 * known, the slot stays null.
	 */
	public void addScrip() {
		Object oJsParameters[] = new Object[1];
		if (!(oMWWatch.isEmpty())) {
			oJsParameters[0] = oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex())).toString();
		}
		try {
			win.call("addScrip", oJsParameters);

		} catch (Exception jsexception) {

		}
	}


	/**
	 * Calls the page function "rmssublmts" with a one-slot array holding null; failures are
	 * ignored.
	 */
	public void RMSSublimits() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("rmssublmts", oJsParameters);

		} catch (Exception jsexception) {

		}
	}


	/**
	 * Calls the page function "payincall"; failures are printed.
	 */
	public void payincall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("payincall", oJsParameters);

		} catch (Exception jsexception) {
			System.out.println(jsexception);
		}
	}


	/**
	 * Calls the page function "payoutcall"; failures are ignored.
	 */
	public void payoutcall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("payoutcall", oJsParameters);

		} catch (Exception jsexception) {

		}
	}


	/**
	 * Calls the page function "fundtran"; failures are ignored.
	 */
	public void fundtrancall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("fundtran", oJsParameters);

		} catch (Exception jsexception) {

		}
	}


	/**
	 * Calls the page function "HoldFund"; failures are ignored.
	 */
	public void Holdfundcall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("HoldFund", oJsParameters);

		} catch (Exception jsexception) {

		}
	}


	/**
	 * Calls the page function "RMSLimits"; failures are ignored.
	 */
	public void RMSLimitscall() {
		Object oJsParameters[] = new Object[1];
		try {
			win.call("RMSLimits", oJsParameters);

		} catch (Exception jsexception) {

		}
	}


	public void callRef() {
	}


	/**
	 * After a Yes in the confirmation, sends [clntid, watch list, segment code, scrip number] to
	 * the delete servlet and reloads the watch list when the reply is "SUCCESS".
	 */
	public void deleteScrip() {
		JFrame ownerFrame = null;
		Vector oDeleteScrip = null;
		int n;
		Object[] options = { "Yes", "No" };
		n = JOptionPane.showOptionDialog(
				ownerFrame, "Are you sure you want to delete selected security ?",
				"Delete Security",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, // do not use a custom Icon
				options, // the titles of buttons
				options[0]); // default button title
		// No keeps the applet focused; closing the dialog does neither.
		if (n == JOptionPane.YES_OPTION) {
			try {
				System.out.println("Coming in YES Option");
				oDeleteScrip = new Vector();
				String sReport = "N/A";
				CScripInfo oRefScrp = (CScripInfo) oScripMap.get(table.getCell(iSelectedRow, (Integer) oColumns.get("TradeSymbol")));

				// Client Id
				oDeleteScrip.add(clntid);
				// MW
				oDeleteScrip.add(oMWWatch.get(String.valueOf(lPortfolios.getSelectedIndex())).toString().trim());
				// Exchange segment
				if (oRefScrp.oExchange.equals("NSE")) {
					oDeleteScrip.add("nse_cm");
				} else if (oRefScrp.oExchange.equals("BSE")) {
					oDeleteScrip.add("bse_cm");
				} else if (oRefScrp.oExchange.equals("NFO")) {
					oDeleteScrip.add("nse_fo");
				} else if (oRefScrp.oExchange.equals("NCDEX")) {
					oDeleteScrip.add("ncx_fo");
				} else if (oRefScrp.oExchange.equals("MCX")) {
					oDeleteScrip.add("mcx_fo");
				} else if (oRefScrp.oExchange.equals("CDS")) {
					oDeleteScrip.add("cde_fo");
				} else if (oRefScrp.oExchange.equals("NMCE")) {
					oDeleteScrip.add("nmc_fo");
				} else if (oRefScrp.oExchange.equals("ICEX")) {
					oDeleteScrip.add("icx_fo");
				} else if (oRefScrp.oExchange.equals("BFO")) {
					oDeleteScrip.add("bse_fo");
				}

				// Token No
				oDeleteScrip.add(oRefScrp.oScripNo);

				try {
					URLConnection urlConn = getServletConnectionToDel();
					OutputStream oServletOutStream = urlConn.getOutputStream();
					ObjectOutputStream oToSend = new ObjectOutputStream(oServletOutStream);
					System.out.println("The Size of Del vector is -->" + oDeleteScrip.size());
					oToSend.writeObject(oDeleteScrip);
					// to send
					oToSend.flush();
					oToSend.close();
					// to receive
					InputStream configServerlet = urlConn.getInputStream();
					// The reply may only contain a String; any other class stops the read.
					ObjectInputStream inputFromServlet = new ObjectInputStream(configServerlet) {
						protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
							if (!String.class.getName().equals(desc.getName())) {
								throw new InvalidClassException(desc.getName(), "Unexpected class in response");
							}
							return super.resolveClass(desc);
						}
					};
					sReport = (String) inputFromServlet.readObject();
					inputFromServlet.close();
					configServerlet.close();
					if (sReport.equals("SUCCESS")) {
						refreshMarketWatch();
					}

				} catch (Exception e) {
					System.out.println("Exception in Sending Recieving Del Script --->" + e.toString());
				}
			} catch (Exception ex) {
				System.out.println("Exception in YES Option Del Script--->" + ex.toString());
			}
		} else if (n == JOptionPane.NO_OPTION)
			requestFocus();
	}


	// ***Market Watch***

	// **Set up Table for market Watch**
	public void SetTableLookAndFeel() {

		// Applies widths, alignment and decimals to every market-watch column and rebuilds
		// oColumns from the current header.
		Hashtable col = new Hashtable();
		Vector colw = new Vector();
		Vector hname = new Vector();
		int numcol = 0;
		// Widths come from the "name=width" entries of sColumnList; a column with no usable width
		// gets 100 pixels.
		colw = readColumnWidth();
		col = (Hashtable) colw.get(0);
		String header[] = table.getHeader();
		for (int i = 0; i < header.length; i++) {
			// oColumns is refilled before any cell is read or written by name; a column no longer
			// in the header keeps its old entry.
			oColumns.put(header[i], Integer.valueOf(i + ""));
			table.setHeaderBackground(i, setColor(getParameter("HEADERBKGCOL")));
		}
		table.setForeground(Color.BLACK);
		table.setBackground(setColor(getParameter("HEADERBKGCOL")));
		for (int i = 0; i < header.length; i++) {
			String name1 = header[i];

			if (name1.equals("ScripName")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
				// Alignment 0 is used for name columns and 2 for numbers; price-like columns also
				// get two decimals.
				table.setColumnAlignment(i, 0);
			} else if (name1.equals("Instrument")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("ExpiryDate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Option")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("StrikePrice")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Exchange")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("BuyQty")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("BuyRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("SellRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("SellQty")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("CloseRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("OpenRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("LTQty")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("LTRate")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Volume")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("%Change")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Symbol")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 0);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("LTTime")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("High")) {
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("Low"))
			{
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("OpenInt"))
			{
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 2);
				table.setDecimalCount(i, 2);
				table.setColumnCollapsable(i, true);
			} else if (name1.equals("TradeSymbol"))
			{
				String name;
				int width = 10;
				try {
					name = (String) col.get(name1);
					width = Integer.parseInt(name);
				} catch (Exception e) {
					width = 100;
				}
				table.setColumnWidth(i, width);
				table.setColumnAlignment(i, 0);
				table.setColumnCollapsable(i, true);
			}
		}
		// Grid state, grid color, header font and the cell-background flag are applied after the
		// columns.
		table.setGridOn(jcGrid.isSelected());
		table.setGridColor(cGridCol);

		table.setFont("headerFont", fTableHeader);
		table.cellBGColor = bBgColorOn;

	}


	// **reading MW Column Width and Heading**
	public Vector readColumnWidth() {
		Hashtable col = new Hashtable();
		Vector hname = new Vector();
		try {
			for (int i = 0; i < sColumnList.length; i++) {
				try {
					String column[] = sColumnList[i].split("\\=");
					col.put(column[0], (column[1]));
					hname.add(column[0]);
				} catch (Exception ex) {
					break;
				}
			}
		} catch (Exception r) {
		}
		Vector colw = new Vector();
		colw.add(col);
		colw.add(hname);
		return colw;

	}

    
 @Override
 public void itemStateChanged(ItemEvent e) {
        // Updates fdy or vp for whichever FUT checkbox changed state.
        Object source = e.getItemSelectable();
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (source == jcFDY) {
                fdy = "Y";
            }
            if (source == jcVP) {
               vp="Y";
            }

        }
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            if (source == jcFDY) {
                fdy = "N";
            }
            if (source == jcVP) {
               vp="N";
            }

        }for (int q = 0; q < 5; q++) {
                    if (q < 5) {
                        try {
                            mbombpTableFUT.setCell(q, 0, "");
                            mbombpTableFUT.setCell(q, 1, "");
                            mbombpTableFUT.setCell(q, 2, "");
                            mbombpTableFUT.setCell(q, 3, "");

                        } catch (Exception ex) {

                        }

                    } else {
                        try {

                            mbombpTableFUT.setCell((q - 7), 4, "");
                            mbombpTableFUT.setCell((q - 7), 5, "");
                            mbombpTableFUT.setCell((q - 7), 6, "");
                            mbombpTableFUT.setCell((q - 7), 7, "");

                        } catch (Exception ex) {

                        }

                    }
                }
      System.out.println("vp==="+vp);
      System.out.println("fdy==="+fdy);
          // Every combination of the flags leads to the same calls: unsubscribe the dialog's
          // scrip, then subscribe the selected row's scrip again; ProcessMboMbpFut then shows the
          // fields the flags pick.
          CScripInfo sSI = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
            if (fdy.equals("Y") && vp.equals("Y")) {
                
                tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);                
                tClientThread.GetCfoMboMbpFUT(sSI.oScripNo);
                
            } else if (vp.equals("Y") && fdy.equals("N")) {
               tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);                
               tClientThread.GetCfoMboMbpFUT(sSI.oScripNo);
            } else if (fdy.equals("Y") && vp.equals("N")) {
               tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);                
               tClientThread.GetCfoMboMbpFUT(sSI.oScripNo);
            } else if (fdy.equals("N") && vp.equals("N")) {                
                tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);                
                tClientThread.GetCfoMboMbpFUT(sSI.oScripNo);
            }
        }
 

    /**
     * Lenient "R|G|B" parser: channels that are missing or unreadable stay 255, so a null string
     * gives white and "0|0" gives blue.
     */
    Color setColor(String sBuffer) {
        int iRed = 255;
        int iGreen = 255;
        int iBlue = 255;
        try {
            StringTokenizer stCol = new StringTokenizer(sBuffer, "|");
            int i = 0;
            while (stCol.hasMoreTokens()) {
                String sRGB = stCol.nextToken();
                switch (i) {
                    case 0:
                        iRed = new Integer(sRGB).intValue();
                        break;
                    case 1:
                        iGreen = new Integer(sRGB).intValue();
                        break;
                    case 2:
                        iBlue = new Integer(sRGB).intValue();
                        break;
                }
                i++;
            }
        } catch (Exception e) {
        }
        return new Color(iRed, iGreen, iBlue);
    }


    /**
     * Builds the message thread from fields init filled; it must run after the parameters are
     * read.
     */
    public HandleMessageThread CreateNewThread() {
        return new HandleMessageThread(this, MWServerIp, clntid, sPortfolio, host, port,BackupMWServerIp,BackupPort);
    }

    /**
     * Writes one touch line into row rowIndex, coloring each changed value up or down through
     * oRowForColor, then applies all row colors. The scrip is found in oQuoteMap under scrip
     * number plus exchange, so an unknown scrip throws here, before any cell is touched.
     */
    public void updateRow(CTouchLineInfo oTouchLine) {

        // Rates print with the scrip's precision: precision 4 makes NumFormat1 show four decimals.
        NumFormat1.setMaximumFractionDigits(((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).shPrecision);
         NumFormat1.setMinimumFractionDigits(((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).shPrecision);
         // Lot size of the scrip; "ICEX" quantities are divided by it with integer division, so
         // 250 with a lot of 100 shows "2".
         int BoardLot=((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).iBoardLotQty;
         try {
             
              // Every sign indicator sets the same unchanged foreground; direction shows only in
              // per-cell colors.
              if (oTouchLine.bNetChgInd > 0) {
                switch (oTouchLine.bNetChgInd) {
                    case ((int) '+'):
                        table.setRowForeground(rowIndex,cUnchanged);         
                        break;
                    case ((int) '-'):
                         table.setRowForeground(rowIndex,cUnchanged);
                        break;
                    default:
                        table.setRowForeground(rowIndex,cUnchanged);
                        break;
                }
            }
             

    // TradeSymbol is always rewritten; other descriptive columns are only rewritten when shown.
    table.setCell(rowIndex,((Integer) oColumns.get("TradeSymbol")).intValue(),((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).sTradingSym);
          if (oColumns.get("ScripName") != null) {
               table.setCell(rowIndex, ((Integer) oColumns.get("ScripName")).intValue(),
                            ((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).oScripName);

                }
    
     if (oColumns.get("Exchange") != null) {
               table.setCell(rowIndex, ((Integer) oColumns.get("Exchange")).intValue(),
                            table.getCell(rowIndex,((Integer) oColumns.get("Exchange")).intValue()));

                }
     
     
      if (oColumns.get("Instrument") != null) {
               table.setCell(rowIndex, ((Integer) oColumns.get("Instrument")).intValue(),
                            table.getCell(rowIndex,((Integer) oColumns.get("Instrument")).intValue()));

                }
      if (oColumns.get("ExpiryDate") != null) {
               table.setCell(rowIndex, ((Integer) oColumns.get("ExpiryDate")).intValue(),
                            table.getCell(rowIndex,((Integer) oColumns.get("ExpiryDate")).intValue()));

                }
          if (oColumns.get("Symbol") != null) {
               table.setCell(rowIndex, ((Integer) oColumns.get("Symbol")).intValue(),
                            table.getCell(rowIndex,((Integer) oColumns.get("Symbol")).intValue()));

                }
           //based on instrument type strike price and option type will be set
           if (oColumns.get("Instrument") != null) {
               // For instruments starting "FUT", strike and option type show " --      ".
               if(((String) table.getCell(rowIndex,((Integer) oColumns.get("Instrument")).intValue())).startsWith("FUT"))//For Future
               {
                if (oColumns.get("StrikePrice") != null) {
               table.setCell(rowIndex, ((Integer) oColumns.get("StrikePrice")).intValue()," --      ");// StrikePrice

                }
                 if (oColumns.get("Option") != null) {
               table.setCell(rowIndex, ((Integer) oColumns.get("Option")).intValue()," --      ");// Option Type

                }
               }
               else
               {
                if (oColumns.get("StrikePrice") != null) {
                    table.setCell(rowIndex, ((Integer) oColumns.get("StrikePrice")).intValue(),
               table.getCell(rowIndex,((Integer) oColumns.get("StrikePrice")).intValue()));// StrikePrice
                }
                  if (oColumns.get("Option") != null) {
                table.setCell(rowIndex, ((Integer) oColumns.get("Option")).intValue(),
               table.getCell(rowIndex,((Integer) oColumns.get("Option")).intValue()));// Option Type
                }
               }
           }
                     
           
           
    //--------------------------------------------------
    //         BUY QTY....................................
    //--------------------------------------------------
          try{   
                 // Quantities of -1 or less are skipped, keeping the old cell. An empty cell is
                 // written without coloring; otherwise a rise sets cUp, a fall cDown and an equal
                 // value keeps the old color.
                 if (oColumns.get("BuyQty")!= null) {
                    if (oTouchLine.iBuyQty > -1) {

                        String sBuyQty = (String) (table.getCell(rowIndex,((Integer) (oColumns.get("BuyQty"))).intValue()));
                        if (sBuyQty.length() > 0) {
                            if (oTouchLine.iBuyQty > Integer.parseInt(sBuyQty)) {

                                Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                oVec.setElementAt(cUp, 0);
                                this.oRowForColor.setElementAt(oVec, rowIndex);
                                oVec = null;
                            } else {
                                if (oTouchLine.iBuyQty < Integer.parseInt(sBuyQty)) {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cDown, 0);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                }
                            }
                        }if(oTouchLine.oExchange.equals("ICEX")){
                            System.out.println("ctouchlineinfo.iBuyQty=="+oTouchLine.iBuyQty);
                            System.out.println("BoardLot=="+BoardLot);
                         table.setCell(rowIndex, ((Integer) oColumns.get("BuyQty")).intValue(),String.valueOf(oTouchLine.iBuyQty/BoardLot));
                        }else{ table.setCell(rowIndex, ((Integer) oColumns.get("BuyQty")).intValue(),String.valueOf(oTouchLine.iBuyQty));}
                    } 
                } 
               }catch(Exception e){System.out.println("exception in buy qty-->"+e);}
                try{   
                    if (oColumns.get("BuyRate") != null) {
                        // A rate of Integer.MIN_VALUE means no value. Integer.MIN_VALUE+2 is shown
                        // as "ATO", and an "ATO" cell is not compared, so no color change follows
                        // it.
                        if (oTouchLine.iBuyRate > Integer.MIN_VALUE) {

                            String sBuyRate = (String) (table.getCell(rowIndex,((Integer) oColumns.get("BuyRate")).intValue()));
                            if (sBuyRate.length() > 0&&!sBuyRate.equals("ATO")) {
                                // Any rate not above the old one counts as down, equal values
                                // included.
                                if (oTouchLine.iBuyRate > Double.parseDouble(sBuyRate)) {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cUp, 1);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                } else {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cDown, 1);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                }
                                
                            } if(oTouchLine.iBuyRate==Integer.MIN_VALUE+2){
                            table.setCell(rowIndex, ((Integer) oColumns.get("BuyRate")).intValue(),"ATO");
                            }else{table.setCell(rowIndex, ((Integer) oColumns.get("BuyRate")).intValue(),String.valueOf(NumFormat1.format(oTouchLine.iBuyRate)));}
                        } 
                    } 
                }catch(Exception e){System.out.println("exception in buy rate-->"+e);}
               
                
    //--------------------------------------------------
    //         Sell Rate................................
    //--------------------------------------------------
                 try{   
                    if (oColumns.get("SellRate") != null) {
                        // Sell rate follows the buy-rate rules and colors slot 3.
                        if (oTouchLine.iSellRate > Integer.MIN_VALUE) {

                            String sSellRate = (String) (table.getCell(rowIndex,((Integer) oColumns.get("SellRate")).intValue()));
                            if (sSellRate.length() > 0&&!sSellRate.equals("ATO")) {
                                if (oTouchLine.iSellRate > Double.parseDouble(sSellRate)) {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cUp, 3);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                } else {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cDown, 3);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                }
                            }if(oTouchLine.iSellRate==Integer.MIN_VALUE+2){
                            table.setCell(rowIndex, ((Integer) oColumns.get("SellRate")).intValue(),"ATO");
                            }else{table.setCell(rowIndex, ((Integer) oColumns.get("SellRate")).intValue(),String.valueOf(NumFormat1.format(oTouchLine.iSellRate)));}
                            
                        }

    //--------------------------------------------------
    //         Sell Qty....................................
    //--------------------------------------------------
                    }
                }catch(Exception e){System.out.println("exception in sell rate-->"+e);}
                 
                   try{ 
                    if (oColumns.get("SellQty") != null) {
                        // Sell quantity follows the buy-quantity rules and colors slot 2, with an
                        // equal value counted as down.
                        if (oTouchLine.iSellQty > -1) {

                            String sSellQty = (String) (table.getCell(rowIndex,((Integer) oColumns.get("SellQty")).intValue()));
                            if (sSellQty.length() > 0) {
                                if (oTouchLine.iSellQty > Integer.parseInt(sSellQty)) {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cUp, 2);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                } else {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cDown, 2);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                }
                            }if(oTouchLine.oExchange.equals("ICEX")){
                    table.setCell(rowIndex, ((Integer) oColumns.get("SellQty")).intValue(),String.valueOf(oTouchLine.iSellQty/BoardLot));
                     }else{ table.setCell(rowIndex, ((Integer) oColumns.get("SellQty")).intValue(),String.valueOf(oTouchLine.iSellQty));}
                        }

    //--------------------------------------------------
    //         Last Trade Rate............................
    //--------------------------------------------------
                    }
                }catch(Exception e){System.out.println("exception in sell qty-->"+e);}
               
            try{ 
                    if (oColumns.get("LTRate") != null) {
                        // Last rate colors slot 4; an equal value counts as up.
                        if (oTouchLine.iLTRate > Integer.MIN_VALUE) {

                            String sLTRate = (String) (table.getCell(rowIndex,((Integer) oColumns.get("LTRate")).intValue()));
                            if (sLTRate.length() > 0) {
                                if (oTouchLine.iLTRate >= Double.parseDouble(sLTRate)) {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cUp, 4);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                } else {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cDown, 4);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                }
                            }
                        table.setCell(rowIndex, ((Integer) oColumns.get("LTRate")).intValue(),String.valueOf(NumFormat1.format(oTouchLine.iLTRate)));
                        }

    //--------------------------------------------------
    //         Last Trade Qty............................
    //--------------------------------------------------
                    }
                }catch(Exception e){System.out.println("exception in lt rate-->"+e);}
                    
                    // lFeedTime is in seconds and is multiplied by 1000 for Date, then shown
                    // through sdf.
                    if (oColumns.get("LTTime") != null&& oTouchLine.lFeedTime > 0)
            table.setCell(rowIndex, ((Integer) oColumns.get("LTTime")).intValue(),
                        String.valueOf(sdf.format(new Date(oTouchLine.lFeedTime*1000L))));
   
                     try{   

                  if (oColumns.get("LTQty") != null) {
                        // Last quantity is written only when positive; it colors slot 6, equal
                        // counting as up.
                        if (oTouchLine.iLTQty > 0) {

                            String sLTQty = (String) (table.getCell(rowIndex,((Integer) oColumns.get("LTQty")).intValue()));
                            if (sLTQty.length() > 0) {
                                if (oTouchLine.iLTQty >= Integer.parseInt(sLTQty)) {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cUp, 6);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                } else {

                                    Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                    oVec.setElementAt(cDown, 6);
                                    this.oRowForColor.setElementAt(oVec, rowIndex);
                                    oVec = null;
                                }
                            }if(oTouchLine.oExchange.equals("ICEX")){
                     table.setCell(rowIndex, ((Integer) oColumns.get("LTQty")).intValue(),String.valueOf(oTouchLine.iLTQty/BoardLot));}
                            else{  table.setCell(rowIndex, ((Integer) oColumns.get("LTQty")).intValue(),String.valueOf(oTouchLine.iLTQty));}
                        } 
                    }
                      }catch(Exception e){System.out.println("exception in Lt qty-->"+e);}

               // Volume is written only when positive.
               if (oColumns.get("Volume") != null&& oTouchLine.iCumTrade > 0){

                    if(oTouchLine.oExchange.equals("ICEX")){
                                         
                     table.setCell(rowIndex, ((Integer) oColumns.get("Volume")).intValue(),String.valueOf(oTouchLine.iCumTrade/BoardLot));}
                            else{  table.setCell(rowIndex, ((Integer) oColumns.get("Volume")).intValue(),String.valueOf(oTouchLine.iCumTrade));}
                                  }
                                  

                  // Close Rate and change

                    if (oTouchLine.oExchange != null || oTouchLine.oExchange.compareTo("BSE") != 0) {

                        // When the message carries a net change, %Change shows it scaled by 100
                        // through NumFormat and CloseRate is written as is.
                        if (oTouchLine.iNetChange != Integer.MIN_VALUE) {
                            if (oColumns.get("%Change") != null) {

                                String sPerChange = String.valueOf(NumFormat.format(oTouchLine.iNetChange / 100));
                                table.setCell(rowIndex, ((Integer) oColumns.get("%Change")).intValue(), sPerChange);

                            } // Set Clas Rate
                            if (oColumns.get("CloseRate") != null && this.oTouchLine.iCloseRate != Integer.MIN_VALUE) {

                               table.setCell(rowIndex, ((Integer) oColumns.get("CloseRate")).intValue(), String.valueOf(NumFormat1.format(oTouchLine.iCloseRate)));

                                }

                  //----------------------------------------------
                    // Calculating Change
                    //---------------------------------------------
                        } else if (oTouchLine.iCloseRate > Integer.MIN_VALUE) {
                            if (oColumns.get("%Change") != null) {

                                // Otherwise %Change is computed as (last - close) * 100 / close:
                                // last 105 and close 100 give "5.00" and color slot 5 up; a zero
                                // close shows "0.00".
                                if (oTouchLine.iCloseRate != 0) {

                                    if (isNumber(oTouchLine.iLTRate) && isNumber(oTouchLine.iCloseRate) && oTouchLine.iCloseRate > Integer.MIN_VALUE && oTouchLine.iLTRate > Integer.MIN_VALUE) {

                                        String sPerChange = String.valueOf(NumFormat.format((float) (oTouchLine.iLTRate - oTouchLine.iCloseRate) * 100 / (float) oTouchLine.iCloseRate));
                                        if (Float.parseFloat(sPerChange) >= 0) {

                                            Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                            oVec.setElementAt(cUp, 5);
                                            this.oRowForColor.setElementAt(oVec, rowIndex);
                                            oVec = null;
                                        } else if (Float.parseFloat(sPerChange) < 0) {

                                            Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                            oVec.setElementAt(cDown, 5);
                                            this.oRowForColor.setElementAt(oVec, rowIndex);
                                            oVec = null;
                                        }
                                      
                                        table.setCell(rowIndex, ((Integer) oColumns.get("%Change")).intValue(), sPerChange);
                                    }

                                } else {
                                    String sPerChange = "0.00";
                                   table.setCell(rowIndex, ((Integer) oColumns.get("%Change")).intValue(), sPerChange);
                                }

                            }
                            if (oColumns.get("CloseRate") != null) {
                                   table.setCell(rowIndex, ((Integer) oColumns.get("CloseRate")).intValue(), String.valueOf(NumFormat1.format(oTouchLine.iCloseRate)));
                            }
                        }
                
    //for Open Rate
                    } if (oColumns.get("OpenRate") != null  && oTouchLine.iOpenRate > Integer.MIN_VALUE){
                        table.setCell(rowIndex, ((Integer) oColumns.get("OpenRate")).intValue(),String.valueOf(NumFormat1.format(oTouchLine.iOpenRate)));
                    }

                 // For High

                    if (oColumns.get("High") != null && ((Integer) oColumns.get("High")).intValue() != -1 && oTouchLine.iHiRate > Integer.MIN_VALUE) {
                       table.setCell(rowIndex, ((Integer) oColumns.get("High")).intValue(), String.valueOf(oTouchLine.iHiRate));
                    }

             // For Low

                    if (oColumns.get("Low") != null && oTouchLine.iLoRate > Integer.MIN_VALUE) {
                       table.setCell(rowIndex, ((Integer) oColumns.get("Low")).intValue(), String.valueOf(oTouchLine.iLoRate));
                    }

             // For Open Interest

                    if (oColumns.get("OpenInt") != null && oTouchLine.iOpenInterest > 0) {

                        // Open interest is written only when positive, with two decimals, "ICEX"
                        // values divided by the lot size first.
                        if((oTouchLine.oExchange.equals("ICEX")))
                        table.setCell(rowIndex, ((Integer) oColumns.get("OpenInt")).intValue(), String.valueOf(NumFormat.format(oTouchLine.iOpenInterest/BoardLot)));
                        else table.setCell(rowIndex, ((Integer) oColumns.get("OpenInt")).intValue(), String.valueOf(NumFormat.format(oTouchLine.iOpenInterest)));
                    
                    }
                    
                    //For Over All Buy Quantity

                    if (oColumns.get("TotalBuyQuantity") != null && !oTouchLine.iTotalBuyQuantity.equals("")) {
                    
                                            // Total quantities arrive as strings; "ICEX" values
                                            // are parsed and divided by the lot size, others
                                            // copied as is, and an empty string keeps the old
                                            // cell.
                                            if((oTouchLine.oExchange.equals("ICEX")))
                                             table.setCell(rowIndex, ((Integer) oColumns.get("TotalBuyQuantity")).intValue(), ""+(Integer.parseInt(oTouchLine.iTotalBuyQuantity)/BoardLot));
                    
                                            else     table.setCell(rowIndex, ((Integer) oColumns.get("TotalBuyQuantity")).intValue(), oTouchLine.iTotalBuyQuantity);
                    }        
                    
                        //For Over All Sell Quantity

                    if (oColumns.get("TotalSellQuantity") != null && !oTouchLine.iTotalSellQuantity.equals("")) {
                          if((oTouchLine.oExchange.equals("ICEX")))
                          table.setCell(rowIndex, ((Integer) oColumns.get("TotalSellQuantity")).intValue(), ""+(Integer.parseInt(oTouchLine.iTotalSellQuantity)/BoardLot));  
                        
                          else  table.setCell(rowIndex, ((Integer) oColumns.get("TotalSellQuantity")).intValue(), oTouchLine.iTotalSellQuantity);
                    }
             
                    } catch (Exception e) {
            System.out.println("Exception in Updating Rows >>>>>>>>" + e.toString());
            e.printStackTrace();
        }

        
     // Applies all per-cell colors at once, whatever happened above.
     table.setRowForegroundColor(oRowForColor);
    }


    

    /**
     * After the up and down colors change, swaps old up or down entries in the first six slots of
     * every row for the new colors, then repaints all rows and restores the highlight.
     */
    public void setColorChanges() {
        int iTotalRows = table.getRowCount();
        int iInd;
        Vector oVec;
        for(int iIndex=0; iIndex<iTotalRows; iIndex++) {
            oVec = (Vector) oRowForColor.get(iIndex);
            // Slot 6, last quantity, is left as it was.
            for(iInd=0; iInd<6; iInd++) {
                if((Color)oVec.get(iInd) == cPrevUp)
                    oVec.setElementAt(cUp, iInd);
                else if((Color)oVec.get(iInd) == cPrevDown)
                    oVec.setElementAt(cDown, iInd);
            }
            oRowForColor.setElementAt(oVec, iIndex);
        }
        table.setRowForegroundColor(oRowForColor);
        
        for(int iIndex=0; iIndex<iTotalRows; iIndex++) {
            table.setRowBackground(iIndex, cNSE);
            table.setRowForeground(iIndex, cUnchanged);
        }
        jbFont.setBackground(cNSE);
        jbFont.setForeground(cUnchanged);
        tableDefaultSelect(iPrevRow);
    }

	/**
	 * Float.valueOf accepts every text a double prints as, including NaN and Infinity, so this
	 * returns true for any argument.
	 */
	public boolean isNumber(double i)
	{

		try{
			Float.valueOf(""+i);

			return true;}
		catch(NumberFormatException numberformatexception){

			return false;}
	}



    /**
     * Adds a server message to the log and, when pop-ups are on, to the tooltip; nothing happens
     * while bLogmsg is true.
     */
    public void HandleLogMessages(String s) {
        if(!bLogmsg) {
            try {
                // sLog collects every message, newest first, each marked and followed by a blank
                // line; LogWindow shows this text.
                sLog = ">>>>>>" + s + "\n\n" + sLog;
                String temp = txtLogs.getText();
                txtLogs.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
                
                txtLogs.setText(" >>>>>>> " + s + temp);
                
                
                if(bLogPopup ){
                    try {
                        String sSub, sElapsed;
                        sElapsed = s;

                        // break the message into 96-character lines separated by "^%$" for the tooltip
                        sLogMessage = "";
                        // Cutting into 96-character pieces: a 200-character message becomes 96, 96
                        // and 8 characters.
                        while(sElapsed.length() > 95) {
                            sSub = sElapsed.substring(0, 96);
                            sLogMessage += sSub + "^%$";
                            sElapsed = sElapsed.substring(96);
                        }
                        sLogMessage += sElapsed;
                        // Only an empty message leaves this empty, in which case the whole log is
                        // shown.
                        if(sLogMessage.equals(""))
                            sLogMessage = sLog;

                        // Resets the display countdown on every message so a running Log_Thread
                        // keeps the popup up; only one thread is started (by its constructor)
                        // while bLog_Thread_Show stays true.
                        iDuration = 3;
                        oToolTip.showLog(100, 300);
                        if(!bLog_Thread_Show){
                            bLog_Thread_Show = true;
                            oLogThread = new Log_Thread(this);
                        }
                    }
                    catch(Exception ex) {
                        System.out.println(ex+"--->>>>");
                    }
                }
                try {
                    // A showing order book is refreshed on each message; obWin is null until one
                    // opens, and the throw is ignored.
                    if(obWin.isShowing())
                        obWin.submitPerformed();
                } catch(Exception ex){}
            } catch(Exception ex){}
        }
    }


    /**
     * Shows an index update beside whichever picker currently names its token. Values come in
     * hundredths: a value of 1234567 against a close of 1230000 shows " 12345.67" and "(+45.67)"
     * with the up arrow.
     */
    public void ProcessSensexInfo(CSensexInfo csensexinfo)
    {
		idf = NumberFormat.getInstance();
		idf.setMaximumFractionDigits(2);
		idf.setMinimumFractionDigits(2);
		String Temp = jcIndex1.getSelectedItem().toString();
		String Temp1 = jcIndex2.getSelectedItem().toString();

                    if(csensexinfo.oToken.equals(Temp)){
                        double dNet =0;
                        String sNet ="";
                        // -1 means missing: without a close only the value is shown, and without a
                        // value nothing changes.
                        if(csensexinfo.iCloseIndex == -1 || csensexinfo.iValue ==-1) {
                            if(csensexinfo.iValue != -1) {
                                lblBSE.setText(" "+csensexinfo.iValue/100f);
                            }
                        } else {
                           dNet = (csensexinfo.iValue - csensexinfo.iCloseIndex)/100f;
                           sNet =  idf.format((csensexinfo.iValue - csensexinfo.iCloseIndex)/100f);
				
                            if(dNet > 0) {
                                lblBSE.setForeground(cIndexUp);
                                lblBSEchange.setForeground(cIndexUp);
                                lblBSEchange.setText("(+"+sNet+")");
                                jlImage1.setIcon(iiUp);
                            } else if(dNet == 0) {
                                lblBSE.setForeground(cFontGold);
                                lblBSEchange.setForeground(cFontGold);
                                lblBSEchange.setText("("+sNet+")");
                                jlImage1.setIcon(iiUp);
                             } else {
                                lblBSE.setForeground(cIndexDown);
                                lblBSEchange.setForeground(cIndexDown);
                                lblBSEchange.setText("("+sNet+")");
                                jlImage1.setIcon(iiDown);
                            }
                            lblBSE.setText(" "+csensexinfo.iValue/100f);
                        }
                    } //Done For BSE Index
                    else if(csensexinfo.oToken.equals(Temp1)) {
                        double dNet =0;
                        String sNet ="";
                        if(csensexinfo.iCloseIndex == -1 || csensexinfo.iValue ==-1) {
                            if(csensexinfo.iValue != -1) {
                                lblNSE.setText(" "+csensexinfo.iValue/100f);
                            }
                        } else {
                            dNet = (csensexinfo.iValue -csensexinfo.iCloseIndex)/100f;
                            sNet =  idf.format((csensexinfo.iValue -csensexinfo.iCloseIndex)/100f);
                             if(dNet > 0) {
                                lblNSE.setForeground(cIndexUp);
                                lblNSEchange.setForeground(cIndexUp);
                                lblNSEchange.setText("(+"+sNet+")");
                                jlImage2.setIcon(iiUp);
                            } else if(dNet == 0) {
                                lblNSE.setForeground(cFontGold);
                                lblNSEchange.setForeground(cFontGold);
                                lblNSEchange.setText("("+sNet+")");
                                jlImage2.setIcon(iiUp);
                             } else {
                                lblNSE.setForeground(cIndexDown);
                                lblNSEchange.setForeground(cIndexDown);
                                lblNSEchange.setText("("+sNet+")");
                                jlImage2.setIcon(iiDown);
                            }
                            lblNSE.setText(" "+csensexinfo.iValue/100f);
                       }
                    }// Done for NSE
		
    }


    /**
     * Applies a touch line to its row: the scrip number plus exchange key gives the row through
     * oSelectRow, and an unknown scrip throws and is only printed.
     */
    public void ProcessTouchLineInfo(CTouchLineInfo ctouchlineinfo)
    {
        if(table != null) {
            try{
                // oTouchLine and rowIndex are fields, so updateRow reads them instead of
                // parameters; oTouchLine is cleared again afterwards.
                oTouchLine = ctouchlineinfo;

                rowIndex = ((Integer)oSelectRow.get(String.valueOf(oTouchLine.oScripNo)+oTouchLine.oExchange)).intValue();
                lblStatus.setText("Receiving data from the server...");
                updateRow(oTouchLine);
                oTouchLine = null;
            } catch(Exception exception){
            	System.out.println("print in process touchline info" + exception.toString());
            	exception.printStackTrace();
            }
        }
    }

	
	// Rows 0-4 of the best-rates table hold the buy side (columns 0-3), later entries the sell side (columns 4-7).
	// A price of -2147483646 marks an "ATO" order.
	 public void ProcessMboMbpFut( CMboMbp oCfoMboMbp ) 
		{
		// Four branches write the same labels with the same formats and differ only in the
		// best-rate columns: iValPrice or iPrice for price, iFdy or iYield for yield.
		System.out.println("in ProcessMboMbpFut===") ;  
		oMboMbpFut = oCfoMboMbp;

		// CDS rates show four decimals, yearly high and low two, and counts none, without
		// grouping.
		NumberFormat mbombpCdsNumFormat 	= NumberFormat.getInstance();	
		mbombpCdsNumFormat.setMinimumFractionDigits(4);
		mbombpCdsNumFormat.setMaximumFractionDigits(4);

		NumberFormat mbombpNumFormat 	= NumberFormat.getInstance();
		mbombpNumFormat.setMaximumFractionDigits(2);
		mbombpNumFormat.setMinimumFractionDigits(2);
		
		NumberFormat  nfNseFractionless	= NumberFormat.getInstance();
		nfNseFractionless.setMaximumFractionDigits(0);
		nfNseFractionless.setMinimumFractionDigits(0);
		nfNseFractionless.setGroupingUsed(false);
		
		if(fdy.equals("Y") && vp.equals("Y")) {
			System.out.println("vp & fdy====") ;
			
			if ( oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
			lblPrevCloseVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dCloseRate ) );

		if ( oMboMbpFut.dOpenRate > Integer.MIN_VALUE )
		{
			lblOpenVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dOpenRate)  );
		}

		if ( oMboMbpFut.dHighRate > Integer.MIN_VALUE )
		{
			lblHighVal.setText(""+ mbombpCdsNumFormat.format( oMboMbpFut.dHighRate ) );
		}

		if ( oMboMbpFut.dLowRate > Integer.MIN_VALUE )
		{
			lblLowVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dLowRate ) );
		}

		if ( oMboMbpFut.iNoOfTrades > 0 )
		{
			lblVolTradedVal.setText(""+  nfNseFractionless.format (oMboMbpFut.iNoOfTrades ) );
		}

		if ( oMboMbpFut.dTotSellQty > 0) 
		{
			lblTotalSellVal.setText(""+ nfNseFractionless.format ( oMboMbpFut.dTotSellQty ) );
		}

		if ( oMboMbpFut.dTotBuyQty > 0 )
		{
			lblTotalBuyVal.setText(""+  nfNseFractionless.format (oMboMbpFut.dTotBuyQty ) );
		}

		if ( oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE )
		{
			lblAvgTrdPriceVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice ) );
		}

		if ( oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE && oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
		{
			// Net change is last minus close; percent is that times 100 over close, so 101.5
			// against 100 shows "1.5000", and a zero close shows "0.00".
			lblNetChangeVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate   ));
			
			if (oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText(""+  mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate )*100.0/oMboMbpFut.dCloseRate) ));
			else
				lblPerChangeVal.setText("0.00");
		}

		if ( oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE )
		{
			lblYearlyHighVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice ) );
		}

		if ( oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE )
		{
			lblYearlyLowVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice ) );
		}

		CMbpInfoFUT cmbpinfo = null;
		for (int q=0; q< oMboMbpFut.vBestRates.size(); q++)
		{
			cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
		
				// Entries 0 to 4 fill the buy side, orders, quantity, yield and price in columns 0
				// to 3; later entries fill row q-5 of the sell side in reverse order.
				if (q<5)
				{
					
						try{
								if (cmbpinfo.siNoofOrders > 0)				
									{
										mbombpTableFUT.setCell(q,0,  String.valueOf(cmbpinfo.siNoofOrders));
									}
								if (cmbpinfo.iQty > -1 )				
									{
										mbombpTableFUT.setCell(q,1,  String.valueOf(cmbpinfo.iQty));
									}
								if (cmbpinfo.iFdy > -1 )				
									{
										mbombpTableFUT.setCell(q,2,  String.valueOf(cmbpinfo.iFdy));
									}
									
								if ( cmbpinfo.iValPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iValPrice == -2.147483646E09 )
									{
										mbombpTableFUT.setCell(q,3,  "ATO");
									}
									else
									{
										mbombpTableFUT.setCell(q,3,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)));
									}
								}
							
						}
						catch(Exception e) {
							e.printStackTrace();
						}  
				}
 				else
				{
					
						try{
							if ( cmbpinfo.iValPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iValPrice == -2.147483646E09 )
										{
											mbombpTableFUT.setCell(q-5,4,  "ATO");
										}
									else
										{
											mbombpTableFUT.setCell(q-5,4,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)));
										}
								}

							if (cmbpinfo.iFdy > -1 )				
							{
								mbombpTableFUT.setCell(q-5,5,  String.valueOf(cmbpinfo.iFdy));
							}

							if (cmbpinfo.iQty > -1 )				
							{
								mbombpTableFUT.setCell(q-5,6,  String.valueOf(cmbpinfo.iQty));
							}

							if (cmbpinfo.siNoofOrders > 0 )				
							{
								mbombpTableFUT.setCell(q-5,7,  String.valueOf(cmbpinfo.siNoofOrders));
							}

						}
						catch(Exception e)
						{}
				}	
			
		 }
		}
		else if(vp.equals("Y") && fdy.equals("N")){
			// Value price with yield: same labels, iYield in the yield columns and iValPrice as
			// price.
			System.out.println("vp====") ;
		if ( oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
			lblPrevCloseVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dCloseRate ) );

		if ( oMboMbpFut.dOpenRate > Integer.MIN_VALUE )
		{
			lblOpenVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dOpenRate)  );
		}

		if ( oMboMbpFut.dHighRate > Integer.MIN_VALUE )
		{
			lblHighVal.setText(""+ mbombpCdsNumFormat.format( oMboMbpFut.dHighRate ) );
		}

		if ( oMboMbpFut.dLowRate > Integer.MIN_VALUE )
		{
			lblLowVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dLowRate ) );
		}

		if ( oMboMbpFut.iNoOfTrades > 0 )
		{
			lblVolTradedVal.setText(""+  nfNseFractionless.format (oMboMbpFut.iNoOfTrades ) );
		}

		if ( oMboMbpFut.dTotSellQty > 0) 
		{
			lblTotalSellVal.setText(""+ nfNseFractionless.format ( oMboMbpFut.dTotSellQty ) );
		}

		if ( oMboMbpFut.dTotBuyQty > 0 )
		{
			lblTotalBuyVal.setText(""+  nfNseFractionless.format (oMboMbpFut.dTotBuyQty ) );
		}

		if ( oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE )
		{
			lblAvgTrdPriceVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice ) );
		}

		if ( oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE && oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
		{
			lblNetChangeVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate   ));
			
			if (oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText(""+  mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate )*100.0/oMboMbpFut.dCloseRate) ));
			else
				lblPerChangeVal.setText("0.00");
		}

		if ( oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE )
		{
			lblYearlyHighVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice ) );
		}

		if ( oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE )
		{
			lblYearlyLowVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice ) );
		}

		CMbpInfoFUT cmbpinfo = null;
		for (int q=0; q< oMboMbpFut.vBestRates.size(); q++)
		{
			cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
		
				if (q<5)
				{
					
						try{
								if (cmbpinfo.siNoofOrders > 0)				
									{
										mbombpTableFUT.setCell(q,0,  String.valueOf(cmbpinfo.siNoofOrders));
									}
								if (cmbpinfo.iQty > -1 )				
									{
										mbombpTableFUT.setCell(q,1,  String.valueOf(cmbpinfo.iQty));
									}
								if (cmbpinfo.iYield > -1 )				
									{
										mbombpTableFUT.setCell(q,2,  String.valueOf(cmbpinfo.iYield));
									}
									
								if ( cmbpinfo.iValPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iValPrice == -2.147483646E09 )
									{
										mbombpTableFUT.setCell(q,3,  "ATO");
									}
									else
									{
										mbombpTableFUT.setCell(q,3,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)));
									}
								}
							
						}
						catch(Exception e) {
						}  
				}
 				else
				{
					
						try{
							if ( cmbpinfo.iValPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iValPrice == -2.147483646E09 )
										{
											mbombpTableFUT.setCell(q-5,4,  "ATO");
										}
									else
										{
											mbombpTableFUT.setCell(q-5,4,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iValPrice)));
										}
								}

							if (cmbpinfo.iYield > -1 )				
							{
								mbombpTableFUT.setCell(q-5,5,  String.valueOf(cmbpinfo.iYield));
							}

							if (cmbpinfo.iQty > -1 )				
							{
								mbombpTableFUT.setCell(q-5,6,  String.valueOf(cmbpinfo.iQty));
							}

							if (cmbpinfo.siNoofOrders > 0 )				
							{
								mbombpTableFUT.setCell(q-5,7,  String.valueOf(cmbpinfo.siNoofOrders));
							}

						}
						catch(Exception e)
						{}
				}	
			
		 }
		}
		else if(fdy.equals("Y") && vp.equals("N")){
			// Fixed yield with plain price: iFdy in the yield columns and iPrice as price.
			System.out.println("fdy====") ;
		if ( oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
			lblPrevCloseVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dCloseRate ) );

		if ( oMboMbpFut.dOpenRate > Integer.MIN_VALUE )
		{
			lblOpenVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dOpenRate)  );
		}

		if ( oMboMbpFut.dHighRate > Integer.MIN_VALUE )
		{
			lblHighVal.setText(""+ mbombpCdsNumFormat.format( oMboMbpFut.dHighRate ) );
		}

		if ( oMboMbpFut.dLowRate > Integer.MIN_VALUE )
		{
			lblLowVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dLowRate ) );
		}

		if ( oMboMbpFut.iNoOfTrades > 0 )
		{
			lblVolTradedVal.setText(""+  nfNseFractionless.format (oMboMbpFut.iNoOfTrades ) );
		}

		if ( oMboMbpFut.dTotSellQty > 0) 
		{
			lblTotalSellVal.setText(""+ nfNseFractionless.format ( oMboMbpFut.dTotSellQty ) );
		}

		if ( oMboMbpFut.dTotBuyQty > 0 )
		{
			lblTotalBuyVal.setText(""+  nfNseFractionless.format (oMboMbpFut.dTotBuyQty ) );
		}

		if ( oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE )
		{
			lblAvgTrdPriceVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice ) );
		}

		if ( oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE && oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
		{
			lblNetChangeVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate   ));
			
			if (oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText(""+  mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate )*100.0/oMboMbpFut.dCloseRate) ));
			else
				lblPerChangeVal.setText("0.00");
		}

		if ( oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE )
		{
			lblYearlyHighVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice ) );
		}

		if ( oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE )
		{
			lblYearlyLowVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice ) );
		}

		CMbpInfoFUT cmbpinfo = null;
		for (int q=0; q< oMboMbpFut.vBestRates.size(); q++)
		{
			cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
		
				if (q<5)
				{
					
						try{
								if (cmbpinfo.siNoofOrders > 0)				
									{
										mbombpTableFUT.setCell(q,0,  String.valueOf(cmbpinfo.siNoofOrders));
									}
								if (cmbpinfo.iQty > -1 )				
									{
										mbombpTableFUT.setCell(q,1,  String.valueOf(cmbpinfo.iQty));
									}
								if (cmbpinfo.iFdy > -1 )				
									{
										mbombpTableFUT.setCell(q,2,  String.valueOf(cmbpinfo.iFdy));
									}
									
								if ( cmbpinfo.iPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iPrice == -2.147483646E09 )
									{
										mbombpTableFUT.setCell(q,3,  "ATO");
									}
									else
									{
										mbombpTableFUT.setCell(q,3,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
									}
								}
							
						}
						catch(Exception e) {
						}  
				}
 				else
				{
					
						try{
							if ( cmbpinfo.iPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iPrice == -2.147483646E09 )
										{
											mbombpTableFUT.setCell(q-5,4,  "ATO");
										}
									else
										{
											mbombpTableFUT.setCell(q-5,4,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
										}
								}

							if (cmbpinfo.iFdy > -1 )				
							{
								mbombpTableFUT.setCell(q-5,5,  String.valueOf(cmbpinfo.iFdy));
							}

							if (cmbpinfo.iQty > -1 )				
							{
								mbombpTableFUT.setCell(q-5,6,  String.valueOf(cmbpinfo.iQty));
							}

							if (cmbpinfo.siNoofOrders > 0 )				
							{
								mbombpTableFUT.setCell(q-5,7,  String.valueOf(cmbpinfo.siNoofOrders));
							}
						}
						catch(Exception e)
						{}
				}	
			
		 }
	}
		else if(fdy.equals("N") && vp.equals("N")){
			// Neither box checked: iYield in the yield columns and iPrice as price.
			System.out.println("yield & price====") ;
		if ( oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
			lblPrevCloseVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dCloseRate ) );

		if ( oMboMbpFut.dOpenRate > Integer.MIN_VALUE )
		{
			lblOpenVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dOpenRate)  );
		}

		if ( oMboMbpFut.dHighRate > Integer.MIN_VALUE )
		{
			lblHighVal.setText(""+ mbombpCdsNumFormat.format( oMboMbpFut.dHighRate ) );
		}

		if ( oMboMbpFut.dLowRate > Integer.MIN_VALUE )
		{
			lblLowVal.setText(""+mbombpCdsNumFormat.format( oMboMbpFut.dLowRate ) );
		}

		if ( oMboMbpFut.iNoOfTrades > 0 )
		{
			lblVolTradedVal.setText(""+  nfNseFractionless.format (oMboMbpFut.iNoOfTrades ) );
		}

		if ( oMboMbpFut.dTotSellQty > 0) 
		{
			lblTotalSellVal.setText(""+ nfNseFractionless.format ( oMboMbpFut.dTotSellQty ) );
		}

		if ( oMboMbpFut.dTotBuyQty > 0 )
		{
			lblTotalBuyVal.setText(""+  nfNseFractionless.format (oMboMbpFut.dTotBuyQty ) );
		}

		if ( oMboMbpFut.iAvgTradePrice > Integer.MIN_VALUE )
		{
			lblAvgTrdPriceVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.iAvgTradePrice ) );
		}

		if ( oMboMbpFut.dLastTradeRate > Integer.MIN_VALUE && oMboMbpFut.dCloseRate > Integer.MIN_VALUE )
		{
			lblNetChangeVal.setText(""+  mbombpCdsNumFormat.format(oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate   ));
			
			if (oMboMbpFut.dCloseRate != 0)
				lblPerChangeVal.setText(""+  mbombpCdsNumFormat.format(((oMboMbpFut.dLastTradeRate - oMboMbpFut.dCloseRate )*100.0/oMboMbpFut.dCloseRate) ));
			else
				lblPerChangeVal.setText("0.00");
		}

		if ( oMboMbpFut.dYearlyHighPrice > Integer.MIN_VALUE )
		{
			lblYearlyHighVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyHighPrice ) );
		}

		if ( oMboMbpFut.dYearlyLowPrice > Integer.MIN_VALUE )
		{
			lblYearlyLowVal.setText(""+  mbombpNumFormat.format(oMboMbpFut.dYearlyLowPrice ) );
		}

		CMbpInfoFUT cmbpinfo = null;
		for (int q=0; q< oMboMbpFut.vBestRates.size(); q++)
		{
			cmbpinfo = (CMbpInfoFUT)(oMboMbpFut.vBestRates.elementAt(q));
		
				if (q<5)
				{
					
						try{
								if (cmbpinfo.siNoofOrders > 0)				
									{
										mbombpTableFUT.setCell(q,0,  String.valueOf(cmbpinfo.siNoofOrders));
									}
								if (cmbpinfo.iQty > -1 )				
									{
										mbombpTableFUT.setCell(q,1,  String.valueOf(cmbpinfo.iQty));
									}
								if (cmbpinfo.iYield > -1 )				
									{
										mbombpTableFUT.setCell(q,2,  String.valueOf(cmbpinfo.iYield));
									}
									
								if ( cmbpinfo.iPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iPrice == -2.147483646E09 )
									{
										mbombpTableFUT.setCell(q,3,  "ATO");
									}
									else
									{
										mbombpTableFUT.setCell(q,3,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
									}
								}
							
						}
						catch(Exception e) {
						}  
				}
 				else
				{
					
						try{
							if ( cmbpinfo.iPrice > Integer.MIN_VALUE )
								{
									if (cmbpinfo.iPrice == -2.147483646E09 )
										{
											mbombpTableFUT.setCell(q-5,4,  "ATO");
										}
									else
										{
											mbombpTableFUT.setCell(q-5,4,  String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice)));
										}
								}

							if (cmbpinfo.iYield > -1 )				
							{
								mbombpTableFUT.setCell(q-5,5,  String.valueOf(cmbpinfo.iYield));
							}

							if (cmbpinfo.iQty > -1 )				
							{
								mbombpTableFUT.setCell(q-5,6,  String.valueOf(cmbpinfo.iQty));
							}

							if (cmbpinfo.siNoofOrders > 0 )				
							{
								mbombpTableFUT.setCell(q-5,7,  String.valueOf(cmbpinfo.siNoofOrders));
							}
						}
						catch(Exception e)
						{}
				}	
			
		 }
				}
	}


	/**
	 * Turns an expiry in seconds into day, three-letter month and four-digit year joined without
	 * spaces. "BFO" counts from the second day of the 1970 base; others from day 0 of January
	 * 1980, which the lenient calendar rolls back one day, with "ICEX" not adding the extra 86400
	 * seconds the default branch adds.
	 */
	public String getExpDate(int time, String Exch_seg) {
		// Expiry is given in seconds from an exchange-specific epoch
		Calendar now = Calendar.getInstance();
		now.clear();
		if (Exch_seg.equals("ICEX")) {
			now.set(1980, 0, 0, 0, 0, 0);
			now.add(Calendar.SECOND, time);
		}

		else if (Exch_seg.equals("BFO")) {
			now.set(1970, Calendar.JANUARY, 2, 0, 0, 0);
			now.add(Calendar.SECOND, time);

		} else {
			now.set(1980, 0, 0, 0, 0, 0);
			now.add(Calendar.SECOND, time + 86400);
		}
		// Calendar.MONTH counts from 0, matching monthArray.
		return (now.get(Calendar.DAY_OF_MONTH) + monthArray[now
				.get(Calendar.MONTH)] + now.get(Calendar.YEAR));

	}


	/**
	 * Clears the table, the row counter and the highlight; the lookup maps keep their entries.
	 */
	public void RemoveAllRows() {
		try {
			table.removeAll();
			iRow = 0;
			iPrevRow = -1;
			
		} catch (Exception ex) {
		}
	}


	/**
	 * Fills row iUpdatePrice for a scrip: registers it in oQuoteMap, oScripMap, oSelectRow and
	 * oRevSelectRow, then writes the shown columns. TradeSymbol must be shown; every other column
	 * is written only when oColumns has it.
	 */
	public void AddNewScrip(CScripInfo cscripinfo, int iUpdatePrice) {
		try {
			if (table != null) {
				String values[] = new String[ColumnCount];
				int iTSName = ((Integer) oColumns.get("TradeSymbol"))
						.intValue();
				int iSName;
				// A column that is not shown gives -1, which each write below checks.
				try {
					iSName = ((Integer) oColumns.get("ScripName"))
							.intValue();
				} catch (Exception ex) {
					iSName = -1;
				}
				int iExch;
				try {
					iExch = ((Integer) oColumns.get("Exchange"))
							.intValue();
				} catch (Exception ex) {
					iExch = -1;
				}
				int iInstr;
				try {
					iInstr = ((Integer) oColumns.get("Instrument"))
							.intValue();
				} catch (Exception ex) {
					iInstr = -1;
				}
				int iExp;
				try {
					iExp = ((Integer) oColumns.get("ExpiryDate")).intValue();
				} catch (Exception ex) {
					iExp = -1;
				}
				int iOpt;
				try {
					iOpt = ((Integer) oColumns.get("Option")).intValue();
				} catch (Exception ex) {
					iOpt = -1;
				}
				int iStrk;
				try {
					iStrk = ((Integer) oColumns.get("StrikePrice"))
							.intValue();
				} catch (Exception ex) {
					iStrk = -1;

				}
				int iSym;
				try {
					iSym = ((Integer) oColumns.get("Symbol")).intValue();
				} catch (Exception ex) {
					iSym = -1;
				}

				oScrip = cscripinfo;
			
				iRow++;

				// Maps are filled before the row is written, so a touch line arriving next can
				// already find it.
				oQuoteMap.put(oScrip.oScripNo + oScrip.oExchange, oScrip); // oScripNo
																			// +
																			// oExch
																			// Key
				oScripMap.put(oScrip.sTradingSym, oScrip);
				for (int i = 0; i < ColumnCount; i++)
					values[i] = "";

				values[iTSName] = oScrip.sTradingSym;

				if (iSName != -1)
					values[iSName] = oScrip.oScripName;

				if (iExch != -1)
					values[iExch] = oScrip.oExchange;

				// For "BSE" the Instrument column shows the scrip number.
				if (iInstr != -1 && oScrip.oExchange.equals("BSE"))
					values[iInstr] = oScrip.oScripNo;
				if (oScrip.oExchange.equals("BFO")
						|| oScrip.oExchange.equals("MCX")
						|| oScrip.oExchange.equals("NFO")
						|| oScrip.oExchange.equals("NCDEX")
						|| oScrip.oExchange.equals("CDS")
						|| oScrip.oExchange.equals("NMCE")
						|| oScrip.oExchange.equals("ICEX")) {
					table.setRowForeground(iUpdatePrice, cUnchanged);
					table.setRowBackground(iUpdatePrice, cNSE);

					if (iInstr != -1)
						values[iInstr] = oScrip.oSymbol;

					if (iExp != -1)
						values[iExp] = this.getExpDate(oScrip.iExpiryDate,
								oScrip.oExchange);

					if (!oScrip.oSymbol.startsWith("FUT")
							&& !oScrip.oSymbol.startsWith("CF")) {

						// Strike is the stored value divided by multiplier times 10 to the
						// precision: 150000 with multiplier 1 and precision 2 shows "1500.00". A
						// negative result is shown as -1.
						float fStrkPrice = (float) oScrip.iStrikePrice
								/ (float) (oScrip.iMultiplier * Math.pow(10,
										oScrip.shPrecision));
						if (fStrkPrice < 0)
							fStrkPrice = -1;

						if (iStrk != -1)
							values[iStrk] = String.valueOf(NumFormat
									.format(fStrkPrice));

					} else if (iStrk != -1)
						values[iStrk] = " --      ";

					// Symbols starting "FUT" or "CF" show " --      " for option type; others show
					// the option type when present.
					if (oScrip.oSymbol.startsWith("FUT")
							|| oScrip.oSymbol.startsWith("CF")) {
						if (iOpt != -1)
							values[iOpt] = " --      ";
					} else {
						if (oScrip.sOptionType != null && iOpt != -1)
							values[iOpt] = oScrip.sOptionType;
					}

				}
				// Symbol column by exchange: the symbol for "NSE", "MCX" and "BFO", the scrip
				// number for "BSE", and the name part before "--" for the others listed.
				if (iSym != -1) {
					if (oScrip.oExchange.equals("NSE"))
						values[iSym] = oScrip.oSymbol;
					else if (oScrip.oExchange.equals("BSE"))
						values[iSym] = oScrip.oScripNo;
					else if (oScrip.oExchange.equals("NFO")
							|| oScrip.oExchange.equals("CDS")
							|| oScrip.oExchange.equals("NMCE")
							|| oScrip.oExchange.equals("ICEX")) {
						values[iSym] = oScrip.oScripName.substring(0,
								oScrip.oScripName.indexOf("--"));

					} else if (oScrip.oExchange.equals("NCDEX")) {
						values[iSym] = oScrip.oScripName.substring(0,
								oScrip.oScripName.indexOf("--"));

					} else if (oScrip.oExchange.equals("MCX")) {
						values[iSym] = oScrip.oSymbol;
					} else if (oScrip.oExchange.equals("BFO")) {
						values[iSym] = oScrip.oSymbol;

					}

				}

				// Two-way link between the scrip key and the row index.
				oSelectRow.put(oScrip.oScripNo + oScrip.oExchange,
						Integer.valueOf("" + iUpdatePrice));
				oRevSelectRow.put(Integer.valueOf("" + iUpdatePrice),
						oScrip.oScripNo + oScrip.oExchange);

				table.setRow(iUpdatePrice, values);
				table.setRowForeground(iUpdatePrice, cUnchanged);
				table.setRowBackground(iUpdatePrice, cNSE); 
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Shows the exchange time and marks data as arriving.
	 */
	public void SetExchangeTime(java.util.Date dt) {
		try {
			lblFeedTime.setText("ExchangeTime : " + dt);
			
			lblStatus.setText("Receiving data from the server...");
		} catch (Exception creatingex) {
		}
	}


	/**
	 * Stores the status text for the segment code in the message, then shows the status of the
	 * exchange selected in cStat; unknown codes store nothing.
	 */
	public void SetMarketStatus(CMarketStat cMStat) {
		try {
			if (cMStat.sExch.equals("nse_cm"))
				sNse = cMStat.sNse.trim();
			else if (cMStat.sExch.equals("bse_cm"))
				sBse = cMStat.sBse.trim();
			else if (cMStat.sExch.equals("nse_fo"))
				sNfo = cMStat.sNfo.trim();
			else if (cMStat.sExch.equals("ncx_fo"))
				sNcdex = cMStat.sNcdex.trim();
			else if (cMStat.sExch.equals("mcx_fo"))
				sMcx = cMStat.sMcx.trim();
			else if (cMStat.sExch.equals("cde_fo"))
				sCfo = cMStat.sCfo.trim();
			else if (cMStat.sExch.equals("nmc_fo"))
				sNmce = cMStat.sNmce.trim();
			else if (cMStat.sExch.equals("icx_fo"))
				sIcx = cMStat.sIcx.trim();
			else if (cMStat.sExch.equals("bse_fo"))
				sBfo = cMStat.sBfo.trim();
			String sExchange = (String) cStat.getSelectedItem();

			if (sExchange.trim().equals("NSE"))
				lblStat.setText(sNse);
			else if (sExchange.trim().equals("BSE"))
				lblStat.setText(sBse);
			else if (sExchange.trim().equals("NFO"))
				lblStat.setText(sNfo);
			else if (sExchange.trim().equals("NCDEX"))
				lblStat.setText(sNcdex);
			else if (sExchange.trim().equals("MCX"))
				lblStat.setText(sMcx);
			else if (sExchange.trim().equals("CDS"))
				lblStat.setText(sCfo);
			else if (sExchange.trim().equals("NMCE"))
				lblStat.setText(sNmce);
			else if (sExchange.trim().equals("ICEX"))
				lblStat.setText(sIcx);
			else if (sExchange.trim().equals("BFO"))
				lblStat.setText(sBfo);

		} catch (Exception ex) {
		}
	}


	/**
	 * Disconnects and releases the message thread; if anything fails, bAppletDestroyed stays
	 * false.
	 */
	public void destroy() {
		try {

			tClientThread.DisconnectFromServer();

			tClientThread.CleanUpResources();
			tClientThread = null;

			bAppletDestroyed = true;
		} catch (Exception ex) {
		}
	}


	// ///INNER CLASSES----------------

	class focus_MouseAdapter implements MouseListener {
		public void mouseClicked(MouseEvent e) {

		}

		public void mousePressed(MouseEvent e) {

		}

		/**
		 * Releasing the mouse on a panel takes focus back for the keyboard shortcuts.
		 */
		public void mouseReleased(MouseEvent e) {
			setFocus();

		}

		public void mouseEntered(MouseEvent e) {

		}

		public void mouseExited(MouseEvent e) {

		}
	}


	/**
	 * Splits tooltip text on "^%$". StringTokenizer treats each of the three characters as a
	 * delimiter on its own and drops empty tokens, so a message containing "%" or "$" is also
	 * split there.
	 */
	public String[] TokenizeString(String sTip) {

		StringTokenizer st = new StringTokenizer(sTip, "^%$");
		String[] sTokens = new String[st.countTokens()];

		int i = 0;
		while (st.hasMoreTokens()) {
			sTokens[i] = st.nextToken();
			i++;
		}

		return sTokens;
	}


	/**
	 * Opens the holdings window for the account id, disposing one that is still showing.
	 */
	void RMSholdingReport() {
		callRef();
		SessionCheck();
		
		if (!brmsHold) {
			rhold = new RMSHolding(this, sAccountId);
			brmsHold = true;
			rhold.show();
		} else {
			if (rhold.isShowing())
				rhold.dispose();
			rhold = new RMSHolding(this, sAccountId);
			rhold.show();

		}

	}


	/**
	 * Opens the RMS limits window for the client id, disposing one that is still showing.
	 */
	void rmsReport() {
		callRef();
		SessionCheck();
		if (!bRms) {
			rmslimit = new rmsReport(this, clntid);
			bRms = true;
			rmslimit.show();
		} else {
			if (rmslimit.isShowing())
				rmslimit.dispose();
			rmslimit = new rmsReport(this, clntid);
			rmslimit.show();

		}
	}


	/**
	 * Opens the position window for the account and the given exchange, disposing one that is
	 * still showing.
	 */
	void positionReport(String sExch) {
		callRef();
		SessionCheck();
		if (!bPosition) {
			oPr = new positionReport(this, sAccountId, sExch);
			bPosition = true;
			oPr.show();
		} else {
			if (oPr.isShowing())
				oPr.dispose();
			oPr = new positionReport(this, sAccountId, sExch);
			oPr.show();

		}

	}


	/**
	 * Opens the trade book for an exchange, or "ALL", disposing one that is still showing.
	 */
	void tradeBookWindow(String exc) {
		callRef();
		SessionCheck();
		if (!tradeFrameShow) {
			tbWin = new TradeBookDialog(this, exc);
			tradeFrameShow = true;
			tbWin.show();
		} else {
			if (tbWin.isShowing())
				tbWin.dispose();
			tbWin = new TradeBookDialog(this, exc);
			tbWin.show();

		}
	}


	/**
	 * Opens the order book for an exchange, or "ALL"; HandleLogMessages refreshes it while it
	 * shows.
	 */
	void OrderBookWindow(String exc) {
		callRef();
		SessionCheck();
		if (!orderFrameShow) {
			obWin = new OrderBookWindow(this, exc);
			orderFrameShow = true;
			obWin.show();
		} else {
			if (obWin.isShowing())
				obWin.dispose();
			obWin = new OrderBookWindow(this, exc);
			obWin.show();

		}
	}


	// Parses a color given as "R|G|B"
	Color getColor(String sCol) {
		// Strict parser expecting exactly three tokens: a missing channel stays -1 and makes the
		// Color constructor throw, and a non-number throws from parseInt.
		StringTokenizer st = new StringTokenizer(sCol, "|");
		int i = 0;
		int iR = -1, g = -1, b = -1;

		while (st.hasMoreTokens()) {
			i++;

			if (i == 1)
				iR = Integer.parseInt(st.nextToken());

			if (i == 2)
				g = Integer.parseInt(st.nextToken());

			if (i == 3)
				b = Integer.parseInt(st.nextToken());

		}
		return new Color(iR, g, b);
	}


	/**
	 * Keyboard shortcuts on the applet: function keys open order, report and graph windows, with
	 * Ctrl on F1 or F2 passing false to the order window; S and R act without any modifier check.
	 */
	class shortcut_KeyAdapter implements KeyListener {

		public void keyTyped(KeyEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			// Every key press checks the session first, before the key is looked at.
			SessionCheck();
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				popup.setVisible(false);
			} else if (e.getKeyCode() == KeyEvent.VK_F7) {
				shortcut_action();
			} else if (e.getKeyCode() == KeyEvent.VK_F1) {
				buyOrderWindow(!e.isControlDown());
			} else if (e.getKeyCode() == KeyEvent.VK_F3) {
				OrderBookWindow("ALL");
			} else if (e.getKeyCode() == KeyEvent.VK_F2) {
				if (e.isControlDown()) {
					sellOrderWindow(false);
				} else {
					sellOrderWindow(true);
				}
			} else if (e.getKeyCode() == KeyEvent.VK_F8) {
				tradeBookWindow("ALL");
			} else if (e.getKeyCode() == KeyEvent.VK_F5) {
				refreshMarketWatch();
			} else if (e.getKeyCode() == KeyEvent.VK_F11) {
				rmsReport();
			} else if (e.getKeyCode() == KeyEvent.VK_F12) {
				// The position window uses the first enabled exchange; with none enabled, get(0)
				// throws.
				positionReport((String) oExchanges.get(0));
			} else if (e.getKeyCode() == KeyEvent.VK_F9) {
				RMSholdingReport();
			} else if (e.getKeyCode() == KeyEvent.VK_F10) {
				showGraph();
			} else if (e.getKeyCode() == KeyEvent.VK_F4) {
				addScrip();
			} else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
				deleteScrip();
			} else if (e.getKeyCode() == KeyEvent.VK_ADD) {
				buyOrderWindow(true);
			} else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT) {
				sellOrderWindow(true);
			} else if (e.getKeyCode() == KeyEvent.VK_S) {
				SpreadOrderBook();
			} else if (e.getKeyCode() == KeyEvent.VK_R) {
				RMSSublimits();
			} else if (e.getKeyCode() == KeyEvent.VK_Q) {
				// Q and V only print which combination was pressed.
				if (e.isAltDown()) {
					System.out.println(" ALT + Q");
				} else
					System.out.println("ONLY Q");
			} 
			else if (e.getKeyCode() == KeyEvent.VK_V) {
				if (e.isAltDown()) {
					System.out.println(" ALT + V");
				} else
					System.out.println("ONLY V");
			}
		}

		public void keyReleased(KeyEvent e) {
		}

	}


	/**
	 * Runs the action at the selected index of lOptions; case numbers must match the order set by
	 * setOptions.
	 */
	class OptionPerformed implements ActionListener {

		public void actionPerformed(ActionEvent ae) {
			SessionCheck();

			int iIndex = lOptions.getSelectedIndex();
			switch (iIndex) {

			case 0:
				buyOrderWindow(true);
				break;
			case 1:
				sellOrderWindow(true);
				break;
			case 2:
				buyOrderWindow(false);
				break;
			case 3:
				sellOrderWindow(false);
				break;
			case 4:
				OrderBookWindow("ALL");
				break;
			case 5:
				tradeBookWindow("ALL");
				break;
			case 6:
				addScrip();
				break;
			case 7:
				deleteScrip();
				break;
			case 8:
				showGraph();
				break;
			case 9:
				positionReport((String) oExchanges.get(0));
				break;
			case 10:
				RMSholdingReport();
				break;
			case 11:
				rmsReport();
				break;
				
			case 12:
				RMSSublimits();
				break;
				
			case 13:
				SpreadOrderBook();
				break;

			}

		}

	}


	/**
	 * Requests focus so the key listener gets shortcuts.
	 */
	public void setFocus() {
		requestFocus();
		setFocusable(true);
	}




    /**
     * Reapplies column settings after a header drag: rebuilds oColumns from the new order and
     * keeps each column's current width while resetting alignment and decimals.
     */
    public void setLookAndFeelHDrop()
    {

        String[] headers = table.getHeader();

        for(int i=0;i<headers.length;i++)
        {
            // Indexes must be current before anything reads cells by name.
            oColumns.put(headers[i], Integer.valueOf(i));
        }

        table.setForeground(Color.BLACK);

        for(int j=0;j< ColumnCount;j++)
        {
            String s = headers[j];
            
            int width = 10;

            if(s.equals("ScripName"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);

                table.setColumnAlignment(j, 0);
            }
            else if(s.equals("Instrument"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("ExpiryDate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);
            }
            else if(s.equals("Option"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("StrikePrice"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("Exchange"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("BuyQty"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("BuyRate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);

            }

            else if(s.equals("SellRate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);

            }

            else if(s.equals("SellQty"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("CloseRate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("OpenRate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }

             else if(s.equals("LTQty"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }

             else if(s.equals("LTRate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }
             else if(s.equals("Volume"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }
             else if(s.equals("%Change"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }
             else if(s.equals("Symbol"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }
              else if(s.equals("LTTime"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);


                table.setColumnCollapsable(j, true);
            }
            else if(s.equals("High"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }
            else if(s.equals("Low"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }
            if(s.equals("OpenInt"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }



            if(s.equals("TradeSymbol"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 0);

                table.setColumnCollapsable(j, true);
            }



        }

        table.setGridOn(jcGrid.isSelected());							//Show Grid Lines
        table.setGridColor(cGridCol);
        table.setFont("headerFont", fTableHeader);

    }


        /**
         * After a column is dropped at a new position, the column settings and grid are applied
         * again.
         */
        public void headerDropped(TableEvent e, int src, int dest)
        {
            setLookAndFeelHDrop();

            setGrid();
        }


    class GridActionListener implements ActionListener
    {
        QuoteApplet qAp;

        GridActionListener(QuoteApplet qa) {qAp = qa;}

        public void actionPerformed(ActionEvent e)
        {

        }

    }


/**
 * Canvas that shows the latest log message over the applet; showLog places it the first time and
 * repaints it afterwards, and removeToolTip takes it off again.
 */
public class ToolTip extends Canvas
{
  protected String tip;

  // component the popup is placed relative to
  protected Component owner;

  private Container mainContainer;
  private LayoutManager mainLayout;

  private boolean shown;

  // vertical offset -- how far down from the place
  // we want to show the tool tip
  private final int VERTICAL_OFFSET = 30;
  // horizontal extension -- how much wider than our
  // string's width to make the rectangle surrounding
  // our string
  private final int HORIZONTAL_ENLARGE = 10;

  public ToolTip()
  {
    // The owner fixes which window holds the tooltip: findMainContainer walks up from jbLog.
    owner = jbLog;

    setBackground(new Color(0, 0 ,0));
    setForeground(new Color(255, 36, 36));
    setFont(new Font("verdana", Font.BOLD, 11));
  }

  public void paint(Graphics g)
  {
      // Each paint clears the box, draws its border, a fixed hint line, then one line per piece of
      // sLogMessage, 15 pixels apart starting at y=35.
      g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);

      int iHeight=20;

      g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

      String[] sArray = TokenizeString(sLogMessage);

      

      g.drawString("Click \"LOG\" for more details ",10, iHeight );

                        // With a 100-pixel box, pieces at y=35, 50, 65, 80 and 95 fit; further
                        // pieces fall outside.
                        for (int i= 1; i <=sArray.length; i++)
                        {
                            g.drawString(sArray[i-1],10, iHeight+ (i)*15);
                        }

        
  }

  /**
   * Switches the container to a null layout so the fixed bounds hold, then adds the tooltip at
   * index 0, where AWT draws it above its siblings.
   */
  private void addToolTip(int hor,int ver)
  {
    // remove layout for the owner temporarily
    mainContainer.setLayout(null);

    getFontMetrics(owner.getFont());

    setSize(700, 100);

    setLocation(hor, ver);

    setVisible(false);
    mainContainer.add(this, 0);
    setVisible(true);

    mainContainer.validate();

    repaint();

    shown = true;
  }

  /**
   * Undoes addToolTip: removes component 0, which must still be the tooltip, and restores the
   * saved layout.
   */
  public void removeToolTip()
  {
    System.out.println("in Remove Tool Tip");
    if (shown) {
      mainContainer.remove(0);
      mainContainer.setLayout(mainLayout);
      mainContainer.validate();
    }
    shown = false;
  }

  /**
   * Walks up from the owner to the first Applet or Frame and remembers its layout for
   * removeToolTip; the owner must sit inside one, or getLayout is called on null.
   */
  private void findMainContainer()
  {
    Container c;

    c = owner.getParent();
    while (c != null) {
      if (c instanceof Applet || c instanceof Frame) {
        break;
      }
      else {
        c = c.getParent();
      }
    }

    mainContainer = c;
    mainLayout = c.getLayout();
  }

  /**
   * Position is used only when the tooltip is first added; later calls just repaint with the new
   * text.
   */
  public void showLog(int horizntl, int verticl)
  {
    if (!shown) {
        findMainContainer();
        addToolTip(horizntl, verticl);
    }
    else {
      repaint();
    }
  }
}


    /**
     * Fills the exchange combo from oExchanges, so getExchangesEnabled must run first.
     */
    public void addExchangestoMrktStat()
    {
        try
                    {
                        Enumeration items = oExchanges.elements();
                        String sEx;
                        while (items.hasMoreElements())
                        {
                            sEx = (String)items.nextElement();
                            cStat.addItem(sEx);
                        }

                    }

                    catch(Exception e){}

    }


    /**
     * Same mapping as OptionPerformed for indexes 0 to 12; index 13 does nothing here.
     */
    public void getOptionSelected()
    {
        SessionCheck();
        int iIndex = lOptions.getSelectedIndex();

        switch(iIndex)
        {
            case 0:
                buyOrderWindow(true);
                break;
            case 1:
                sellOrderWindow(true);
                break;
            case 2:
                buyOrderWindow(false);
                break;
            case 3:
                sellOrderWindow(false);
                break;
            case 4:
                OrderBookWindow("ALL");
                break;
            case 5:
                tradeBookWindow("ALL");
                break;
            case 6:
                addScrip();
                break;
            case 7:
                deleteScrip();
                break;
            case 8:
                showGraph();
                break;
            case 9:
                positionReport((String)oExchanges.get(0));
                break;
            case 10:
                RMSholdingReport();
                break;
            case 11:
                rmsReport();
                break;
            case 12:
                RMSSublimits();
                break;
             
        }

    }


    
    
    /**
     * Defaults: height 14, bold Arial 11, white grid shown, cell backgrounds on, black rows, white
     * text, blue selection, green up, red down and the master column list.
     */
    private void LoadMarketwatchDefaultValue()
    {
        System.out.println("User Settings are not set!Hence taking up the default settings.");

        rowHeight = 14;

        fRowFont = new Font("ARIAL", Font.BOLD, 11);
        cGridCol = Color.WHITE;

        jcGrid.setSelected(true);
        bBgColorOn = true;

        cNSE=Color.BLACK;
        cBSE=Color.BLACK;

        cUnchanged = Color.WHITE;
        cSelectedRow = Color.BLUE;
        cUp = Color.GREEN;
        cDown = Color.RED;


        sColumnList = sMasterColumnList;

    }


    /**
     * Calls the page function "sporderbook"; failures are printed.
     */
    public void SpreadOrderBook()
    {

        Object[] params = new Object[1];

        try
        {
        	this.win.call( "sporderbook", params );
        }

        catch ( Exception ex )
        {
            ex.printStackTrace();
        }

    }


    /**
     * Asks the page to run "SessionCheck"; called before most user actions, and a failure is only
     * printed, so the action still runs.
     */
    public void SessionCheck()
     {

        Object[] params = new Object[1];

        try
        {
        	this.win.call( "SessionCheck", params );
        }

        catch ( Exception ex )
        {
            ex.printStackTrace();
        }

    }
}
