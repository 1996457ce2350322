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

public class QuoteApplet extends Applet implements ItemListener, TableListener {
	
	
	Vector oSetVector;
	

	
	public String colorPath;
    
    // Color fields
    Color cbTableHeader;
    Color cfTableHeader;
    Color cUp, cDown, cUnchanged;
    Color cGridCol, cBorderCol;
    public Color cSelectedRow;
    public Color cNSE, cBSE;
    public Color cPrevUp, cPrevDown;
    public Color cFontGold;
    public Color cButtonExit, cButtonEnter;
    public Color cOrdSess;
    public Color cWinHeader, cWinHeaderText, cWinTitle;
    public Color cWinTableBack, cWinTableFore;
    public Color cWinGrid;
    
    // Socket connection parameters
    public int sConnectType = 4;	// default connection type
    
    // "selection" flag
    private boolean selection = false;
    public Font fTable;

    // Application-level variables
    int port;                  // Port through which server can be contacted.
    Color cIndexUp;
    Color cIndexDown;
    Color cStatsPanel;
    Color cHome;
    Color cHeader;
    String host;               // Host machine name/IP address
    
    // MW server parameters
    String MWServerIp;
    String BackupMWServerIp;
    int BackupPort;
    
    // Client specific parameters
    public String clntid, sAccountId;
    String sServletPath = "";
    /**
     * Each exchange status shows this text until the server sends a real one, so the UI never
     * shows an empty or null status.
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
    /**
     * "N/A" marks proxy credentials that have not been supplied, so these fields are never null.
     */
    public String sProxyUsrName = "N/A";
    public String sProxyPswd 	= "N/A";
    
  
    String sPortfolio;         // Currently connected portfolio.
    
    String version;
    
    
    
    JSObject win; 
    
    // Threads
    public HandleMessageThread tClientThread;
    boolean isServerRunning;
    boolean bAppletDestroyed;
    public boolean bIsFirst;
    public boolean bIsMboMbpShowing;
    public boolean bIsMbaShowing;
    public boolean bIsMbaValueShowing;
    /**
     * Static, so its value is shared across applet instances loaded by the same class loader, not
     * kept per applet.
     */
    static boolean controlFlag;
    // Object References
    CTouchLineInfo oTouchLine;
    CMboMbp oMboMbpFut;
    CSensexInfo oSensex;
    CScripInfo oScrip;
    
    // GUI Components
    MWTable table;
    Table mbombpTable, mbombpTableFUT, tradeTable;
    Table mbaTable;
    Table mbaValueTable;
   
   
    public Table mwwatch;
    
  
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
    Label IdealPrice,iLUt;
    Label lblYearlyHighVal;
    Label lblYearlyLowVal;
    
    JLabel jLPrvClse=new JLabel("PrevClose : ", JLabel.TRAILING);
    JLabel jLOpenVal=new JLabel("Open : ", JLabel.TRAILING);
    JLabel jLHighVal=new JLabel("High : ", JLabel.TRAILING);
    JLabel jLLowVal=new JLabel("Low : ", JLabel.TRAILING);
    JLabel jLVolTrade=new JLabel("VolTraded : ", JLabel.TRAILING);
    JLabel jLTotSel=new JLabel("TotalSell : ", JLabel.TRAILING);
    JLabel jLTotBuy=new JLabel("TotalBuy : ", JLabel.TRAILING);
    JLabel jLAvgTrd=new JLabel("AvgTradePrice : ", JLabel.TRAILING);
    JLabel jLPerChng=new JLabel("% Change : ", JLabel.TRAILING);
    JLabel jLNetChng=new JLabel("NetChange : ", JLabel.TRAILING);
    JLabel jLYearHigh=new JLabel("52WeeksHigh : ", JLabel.TRAILING);
    JLabel jLYearLow=new JLabel("52WeeksLow : ", JLabel.TRAILING);
    JLabel jLIdealPrice=new JLabel("Ideal Price:", JLabel.TRAILING);
    
    JCheckBox jcFDY,jcVP;
    JLabel jLFDY=new JLabel("FDY :", JLabel.TRAILING);
    JLabel jLVP=new JLabel("VP :", JLabel.TRAILING);
    
    /**
     * "N" is the unchecked state for the FDY and VP options. These strings hold a flag, not a
     * number.
     */
    String fdy="N",vp="N";
    
    JLabel lblFeedTime;
    JLabel lblBSE;
    JLabel lblNSE;
    JLabel lblDummy;
    JLabel lblDummy1;
    JLabel lblBSEchange;
    JLabel lblNSEchange;
    JLabel lblPortfolio;
    JLabel jlImage;
    JLabel jlImage1;
    JLabel jlImage2;
    /**
     * Created eagerly with the fixed text "Market", unlike lblStat, which stays null until
     * assigned.
     */
    JLabel lStat = new JLabel("Market");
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
    int iRow;
    int ColumnCount;
    int rowIndex;
    public int iPrevRow;
    public int iSelectedRow;
    /**
     * -1 marks that no previous index has been recorded.
     */
    public int iPrevious = -1;
    public int iSelect;
    int iFontStyle;
    
    StringTokenizer stColor;
    
    // Date format
    SimpleDateFormat sdf;
    SimpleDateFormat sdfExpiry;

    // Container component
    private ScrollPane logPane;
    private TextArea txtLogs;
    public JLabel lblStatus;
    public ScrollPane mwatchPane;
    public MboMbpDlg dlgMBOMBP;
    public MboMbpFUTDlg dlgMBOMBPFUT;
    public MbaDialog dlgMBA;
    public MbaValueDlg dlgMbaValue;
    private JPanel indexPanel;
    /**
     * Created at declaration, so it is never null. By contrast, indexPanel and the other private
     * panels are nulled in the constructor.
     */
    public JPanel jIndexInfoPanel=new JPanel();
    private JPanel feedTimePanel;
    private JPanel topPanel;
    private JPanel middlePanel;
    private JPanel bottomPanel;
    private JPanel portfolioPanel;
    private JPanel statusPanel;
    public JComboBox lPortfolios;
    public JComboBox lOptions;
    public JComboBox cStat;
    
    
    // Watch info
    public Hashtable oMWWatch;
    public Hashtable oScripMap;
    public Hashtable oQuoteMap;
    public Hashtable oSelectRow;
    public Hashtable oRevSelectRow;
    public Hashtable oColumns;

    
  
    // For displaying logs
    String sLog;
    String sLogMessage;
    /**
     * The log popup thread is off at start. iDuration gives how long it runs, in units the thread
     * itself defines.
     */
    boolean bLog_Thread_Show = false;
    int iDuration = 3;
    Log_Thread oLogThread;    
    ToolTip oToolTip;
    
    public JButton addscrip   =     new JButton("Add Scrip");
    public JButton payin      =     new JButton("Pay In");
    public JButton fundtran   =     new JButton("Transfer Status");
    public JButton rmslimits  =     new JButton(" Limits ");
    public JButton holdfund   =     new JButton("Holding");
    public JButton jbRmsSbLmts = new JButton("RMS SubLimits");
    public JButton jbCol,jbFont;
   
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
    /**
     * Starts at 2. The meaning of each value depends on the code that reads iStatus.
     */
    public int iStatus = 2;
    long lWhen = 0;

    JComboBox jcHeight = new JComboBox();
    
  

    JCheckBox jcGrid = new JCheckBox("Grid Lines");
    JCheckBox jcLog = new JCheckBox("Log Popup");
   
    JPopupMenu popup = new JPopupMenu();
    
    JFrame frame;
    
    NumberFormat NumFormat;
    NumberFormat NumFormat1;
    NumberFormat idf;
    
    // Task Panel Widgets
    JButton colorButton = new JButton("Color");
    JButton colAddRemButton = new JButton("Settings");

    TradeBookDialog tbWin;
    OrderBookWindow obWin;
    Vector oRowForColor = new Vector();
    OrderFrame nseSellFrame, nseBuyFrame;
    boolean tradeFrameShow    = false;
    boolean orderFrameShow    = false;
    boolean bColour           = false;
    boolean bLog              = false;
    boolean bRms			  = false;
    boolean bHold			  = false;
    boolean brmsHold          = false;
    boolean bPosition         = false;
    boolean bAMOrderBook 	  = false;
    
    boolean bLogPopup		  = true;
    boolean bcolumn			  = false;
    boolean bLogmsg			  = false;
    JButton jbLogoff = new JButton("Logout");
    JButton jbLog = new JButton("Log");
    JButton jbRefresh = new JButton("Refresh");
    JButton jbSave = new JButton("Save");
   
    ImageIcon iiUp;
    ImageIcon iiDown;
    ImageIcon ClientLogo;
    
 
    public String sBSEStatus = "NA";
    public String sNSEStatus = "NA";
    public String sNSEFOStatus = "NA";
   
    
    public JTabbedPane messagePane;
  
    
    boolean bLoop = false;
    boolean bFirstTransaction = true;
    positionReport oPr;
    ColorDialog colorDialog;
    /**
     * Stays null until a log window is opened, so callers must check it before use.
     */
    public LogWindow log =null;	
    RMSHolding rhold;
    test t;
    rmsReport rmslimit;
    public Vector oExchanges = new Vector();
	public Vector oProducts  = new Vector();
	public Vector oOrderType = new Vector();
	
	/**
	 * Index 0 is JAN, so a 1-based month number m maps to monthArray[m - 1]. For example, 3 maps
	 * to "MAR".
	 */
	public String[] monthArray  = { "JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
		
	/**
	 * This list holds 24 names, the same size as sColumnList. The order is the canonical column
	 * order, so adding or removing a name changes every index that depends on it.
	 */
	public String[] sMasterColumnList   = {"ScripName","TradeSymbol","Exchange","BuyQty","BuyRate","SellRate","SellQty",
											"LTRate","LTQty","LTTime","Volume","%Change","CloseRate","OpenRate","High","Low",
											"Symbol","OpenInt","StrikePrice","Option","Instrument","ExpiryDate","TotalBuyQuantity","TotalSellQuantity"};
    
	
	public Button btnTest;

	
	
	/**
	 * Starts empty so that saved settings can be appended without a null check.
	 */
	Vector oUserSettings = new Vector();
	boolean bBgColorOn = false;
	boolean bIsGridOn = false;
	
	/**
	 * Sized 24 to match sMasterColumnList. If the master list grows, an index past 23 here will
	 * throw ArrayIndexOutOfBoundsException.
	 */
	String[] sColumnList = new String[24];
	int rowHeight = 0;
	Color cTextmbombp = new Color(176,72,28);
	JComboBox jcIndex1,jcIndex2;
	String sIndex1,sIndex2;
	String sIndex11 ="";
	String sIndex12 = "";
	
	Font	fIndex2;
    /**
     * Field initializers, including the JLabel captions and cTextmbombp, run in declaration order
     * before this body. The labels and the colour therefore already exist when they are styled
     * below, even though cTextmbombp is declared after the labels. An Applet is built before the
     * browser calls init(), so applet parameters and the page context cannot be read here. That is
     * why fonts, panels, date formats and dialogs are only reset to null and left for later setup.
     */
    public QuoteApplet() {
    	
		isServerRunning = true;
		bIsFirst = true;
		// Every caption gets the same 11 pt plain Verdana font. A caption added later must be
		// styled here too, or it will keep the default look.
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
		// Captions share cTextmbombp (RGB 176,72,28). Changing that one field recolours all of
		// them, but only if it is changed before this constructor runs.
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
		// These fields are declared after the constructor, but they are still instance fields and
		// can be assigned here.
		lblAccountId = null;
		lblAccountIdValue = null;
		jlOptions = new JLabel();
		iRow = 0;
		// -1 means no row has been selected yet. Row 0 is a real row, so it cannot serve as the
		// "none" value.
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
		
		// Every lookup table starts empty rather than null, so code that reads them before any
		// data arrives gets no entry instead of a NullPointerException. Hashtable is synchronized,
		// so the message thread and the UI thread can each make single calls on these tables
		// safely.
		oMWWatch = new Hashtable();
		oScripMap= new Hashtable();
		oQuoteMap = new Hashtable();
		oSelectRow = new Hashtable();
		oRevSelectRow= new Hashtable();
		oColumns		= new Hashtable();
		
		// controlFlag is static and shared by every instance in the JVM. Building a new applet
		// resets it for every other instance as well.
		controlFlag = false;
		// oIndexList is declared at the end of the class and, like the other tables, is created
		// here so that it is never null once construction ends.
		oIndexList = new Hashtable();
		
		// This stays false until the applet is torn down. Threads can check it to stop touching
		// components after destruction.
		bAppletDestroyed = false;
		sdf = null;
		sdfExpiry = null;
	
   }
    
    JLabel lblAccountId;
	JLabel lblAccountIdValue;

	JLabel jlOptions;
	
	public Hashtable oIndexList;
    
}
