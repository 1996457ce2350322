/*
 * Runs the client side of a market-data session. The constructor opens a socket to the feed server
 * and sends the login request; it can connect directly, through a router lookup, through an HTTP
 * proxy tunnel, or through both. run() then reads serialized CStreamData messages in a loop and
 * switches on iMsgCode to update the QuoteApplet's labels, combo boxes and tables. The Get*,
 * UnSub* and index methods send CServerRequest objects over the same ObjectOutputStream, each
 * tagged with a numeric request type, and several depth request types equal the message codes
 * handled in run(). The socket, the two streams and the isServerRunning flag are shared by the
 * connect methods, the reader loop and the request senders, so a connection must exist before
 * run() or any sender is used.
 */
import com.cyvitia.mw.classes.CBestRates;
import com.cyvitia.mw.classes.CIndexStruct;
import com.cyvitia.mw.classes.CLogResponse;
import com.cyvitia.mw.classes.CMarketStat;
import com.cyvitia.mw.classes.CMbaQty;
import com.cyvitia.mw.classes.CMbaQtyInfo;
import com.cyvitia.mw.classes.CMbaValInfo;
import com.cyvitia.mw.classes.CMbaValue;
import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CMbpInfo;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CSensexInfo;
import com.cyvitia.mw.classes.CServerRequest;
import com.cyvitia.mw.classes.CStreamData;
import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.Table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Extends Thread so that the blocking read loop in run() has its own thread; all connecting and
 * the login happen inside the constructor before it returns.
 */
class HandleMessageThread extends Thread {

	/**
	 * Set only by the host-name lookups in the direct-connect paths; the second lookup overwrites
	 * the first, so after both succeed it holds the backup server's address.
	 */
	InetAddress address;
	/**
	 * Most recent message taken from the input stream by run(); its iMsgCode picks the branch, and
	 * the type of its oStreamObj payload depends on that code.
	 */
	CStreamData oData = null;	
	/**
	 * One field serves two connections: getServerAddress and getServerAddressThruProxy put the
	 * router socket here, and the connect methods then replace it with the feed-server socket that
	 * run() and every sender use.
	 */
	Socket socket=null;
	/**
	 * Shared request stream: the login, subscribe and unsubscribe methods and the keep-alive
	 * answer in run() all write to it, and every write is followed by flush so the object leaves
	 * at once.
	 */
	ObjectOutputStream out = null; 
	/**
	 * Read only by run(); every connect path creates it after out, because an ObjectInputStream
	 * constructor waits for the peer's stream header before returning.
	 */
	ObjectInputStream ois = null;	
	/**
	 * Scratch request rebuilt from a new CServerRequest by every sender before it is written, so
	 * no field set by an earlier request carries over.
	 */
	CServerRequest oReqName = null;
	/**
	 * Payload holders for the touch-line, sensex and single-scrip messages; each keeps its last
	 * value until the next message of that type replaces it.
	 */
	CTouchLineInfo oTouchLine = null;		
	CSensexInfo oSensex = null;
	CScripInfo oScrip = null;
	/**
	 * Per-exchange depth snapshots for the MBO/MBP messages; each branch in run() casts the
	 * payload into one of these, copies it to the applet, then sets it back to null.
	 */
	CMboMbp oBseMboMbp = null;	
	CMboMbp oNseMboMbp = null;		
	CMboMbp oNseFoMboMbp = null;		
	CMboMbp oNcxFoMboMbp = null;		
	CMboMbp oCfoMboMbp = null;		
	CMboMbp oNmceMboMbp = null;
	CMboMbp oIcxMboMbp = null;
	CMboMbp oMcxFoMboMbp = null;
	CMboMbp oBfoMboMbp = null;
	/**
	 * Holders for the CDS MBA quantity and MBA value messages, set back to null once their tables
	 * are filled.
	 */
	CMbaQty oCdeMbaMbp = null;		
	CMbaValue oCdeMbaValMbp = null;
	/**
	 * Owning applet that supplies the connection type, applet parameters, proxy credentials, the
	 * selected row and every label, combo box and table written here.
	 */
	QuoteApplet app = null;
	/**
	 * Primary feed-server port, used with MWServerIp for direct connections and as the fallback
	 * port when the router gives no address.
	 */
	int port;
	String host;
	/**
	 * Primary and backup feed-server endpoints; the direct-connect paths try the primary first and
	 * move to the backup only after the primary connection or its stream setup throws.
	 */
	String MWServerIp;
	String BackupMWServerIp;
	int BackupPort;
	/**
	 * Account id and starting portfolio sent with the login; clntid also goes into every later
	 * request as oAccountId.
	 */
	String clntid;	
	String portfolio;
	/**
	 * References copied from app at each depth message, so whichever table the applet holds at
	 * that moment is the one filled.
	 */
	Table mbombpTable = null;	 
	Table mbombpTableFUT = null;
	Table mbaTable = null;
	Table mbaValueTable = null;	
	/**
	 * Loop guard for run() and success flag for the connect paths; it starts true, connect
	 * failures and read errors clear it, and once it is false run() returns and nothing in this
	 * class restarts the loop.
	 */
	public boolean isServerRunning = true;
	/**
	 * True only while message 462 fills the market-watch combo box; ChangeMarketWatch checks it
	 * and sends nothing during that window.
	 */
	public boolean bMWGroups = false;
	/**
	 * Formats built in the constructor once a connection exists: mbombpNumFormat for two-decimal
	 * prices, mbombpCdsNumFormat for four-decimal currency prices, nfNseFractionless for counts
	 * and quantities, and mbaTotalValueFormat for rounded MBA totals.
	 */
	NumberFormat mbombpNumFormat=null;	
	NumberFormat mbombpCdsNumFormat=null;
	NumberFormat mbaTotalValueFormat=null;
	NumberFormat nfNseFractionless =null;
	NumberFormat NumFormat=null;
	NumberFormat NumFormat1=null;

	/**
	 * Stores the endpoints and identity, then connects at once according to app.sConnectType. Type
	 * 1 consults the system proxy and goes direct when none is set, 2 asks the router for the
	 * server address, 3 goes straight to the primary or backup server, and 4 asks the router,
	 * through the proxy when one is set. Each path sends the login request itself when its
	 * connection succeeds.
	 */
	public HandleMessageThread(QuoteApplet quoteclientapplet, String sMWServerIp, String Sclntid, String SPortflo, String sHost, int iPort, String sBackupMWServerIp, int sBackupPort) {
		app = quoteclientapplet;		
		host=sHost;
		MWServerIp = sMWServerIp;
		BackupMWServerIp = sBackupMWServerIp;
		BackupPort = sBackupPort;
		clntid = Sclntid;		
		portfolio = SPortflo;
		port = iPort;

    		switch(quoteclientapplet.sConnectType) {
    		case 1:
		        System.out.println("case 1 Direct Connection to Server With proxy");
			ConnectToServerWithPrxy();	    			
    			break;	
    		case 2:	
    			System.out.println("case 2 Connect Via Router Without Proxy");
    			ConnectViaRouter();    				    			
    			break;
    		case 3:    	
    			System.out.println("case 3 Direct Connection Without proxy");
    			ConnectToServerWithoutPrxy();    			
    			break;
    		case 4:
    			System.out.println("Case 4 Connect to Server Via Router With Proxy");
    			ConnectToServerWithProxyWithRouter();
    			break;
			
    		// Any other connection type opens nothing and only prints a message.
    		default:
    			System.out.println("Not able read Variable Connection Type. Please check configuration");
    			break;
    		}
		
		// The formats are created only when the chosen connect path left the flag set.
		if(isServerRunning){
			System.out.println("server is running");
			mbombpNumFormat=NumberFormat.getInstance();
			mbombpCdsNumFormat=NumberFormat.getInstance();
			mbaTotalValueFormat=NumberFormat.getInstance();
			nfNseFractionless =NumberFormat.getInstance();
			// Exactly two decimals and, from the line below, no grouping: 1234.5 prints as 1234.50
			// and 1234567.891 as 1234567.89.
			mbombpNumFormat.setMaximumFractionDigits(2);
			mbombpNumFormat.setMinimumFractionDigits(2);		

			// No decimals, with grouping left at the locale default; the MBA branches round with
			// Math.round first, so 98765.6 becomes 98766 and is then printed with the locale's
			// group separators.
			mbaTotalValueFormat.setMaximumFractionDigits(0);
			
			// Four decimals for currency prices: 74.5 prints as 74.5000. Grouping stays on here,
			// unlike the two-decimal format.
			mbombpCdsNumFormat.setMinimumFractionDigits(4);
			mbombpCdsNumFormat.setMaximumFractionDigits(4);
			mbombpNumFormat.setGroupingUsed(false);	
			
			// Whole numbers with no separators, used for trade counts and total quantities:
			// 1500000.0 prints as 1500000.
			nfNseFractionless.setMaximumFractionDigits(0);
			nfNseFractionless.setMinimumFractionDigits(0);	
			nfNseFractionless.setGroupingUsed(false);

			// NumFormat takes the same settings as mbombpNumFormat; NumFormat1 only turns grouping
			// off and keeps the default fraction digits.
			NumFormat=NumberFormat.getInstance();
			NumFormat1=NumberFormat.getInstance();
			NumFormat.setMaximumFractionDigits(2);
			NumFormat.setMinimumFractionDigits(2);	
			NumFormat.setGroupingUsed(false);
			NumFormat1.setGroupingUsed(false);
						
		}
	}


	/**
	 * Reads one CStreamData object per pass and updates the applet according to its iMsgCode. The
	 * loop has no sleep and relies on readObject blocking until the server sends something. An
	 * exception that escapes a branch ends the session: the flag is cleared, a disconnect request
	 * is attempted and the status label reports the failure.
	 */
	public void run() {
		while(true) {
			// Checked at the top of every pass, so clearing the flag in case -1 or in a catch
			// below stops the loop before the next read.
			if(!isServerRunning) {
				System.out.println("is not server runnin");
				break;
			}
			try {
				// Blocks until the next object arrives; a closed or reset socket surfaces here as
				// an exception and is handled by the catches at the end of the loop.
				oData = (CStreamData)ois.readObject();				
		
				// A null object is skipped without touching the display.
				if(oData == null) {
					continue;			
				}
				
				// Codes with no branch match nothing in the switch and are ignored.
				switch(oData.iMsgCode) {
				case -1: // status text from the server; the connection is closed
					// The payload is a String shown as received; the streams and socket are closed
					// before the flag is cleared, so the next pass leaves the loop instead of
					// reading from a closed stream.
					app.lblStatus.setText((String)oData.oStreamObj);
					CleanUpResources();
					isServerRunning = false;
					break;				
					
				case 0: // scrips of the subscribed portfolio
					app.lblStatus.setText("Got the subcribed scrips from the server.Waiting to receive the feed");
						
					// On the first delivery the table is left as it is; on later deliveries the
					// old rows are removed before the new list is added.
					if(!app.bIsFirst)
						app.RemoveAllRows();
					Object[] aobj = null;
					// The payload is an array of CScripInfo, and each element is edited in place
					// before it reaches the table.
					aobj = (Object[])oData.oStreamObj;
					// The row-selection map is emptied so it only describes the rows added below.
					app.oSelectRow.clear();
					for(int iInd=0;iInd<aobj.length;iInd++) {
						// Server segment codes are replaced by the short names that the rest of
						// this class compares against; a code matching none of these branches is
						// kept as received.
						if(((CScripInfo)aobj[iInd]).oExchange.equals("nse_cm"))
							((CScripInfo)aobj[iInd]).oExchange="NSE";
						else if(((CScripInfo)aobj[iInd]).oExchange.equals("bse_cm"))
							((CScripInfo)aobj[iInd]).oExchange="BSE";
						else if(((CScripInfo)aobj[iInd]).oExchange.equals("nse_fo"))
							((CScripInfo)aobj[iInd]).oExchange="NFO";
						else if(((CScripInfo)aobj[iInd]).oExchange.equals("ncx_fo"))
							((CScripInfo)aobj[iInd]).oExchange="NCDEX";
						else if(((CScripInfo)aobj[iInd]).oExchange.equals("mcx_fo"))
							((CScripInfo)aobj[iInd]).oExchange="MCX";
						else if(((CScripInfo)aobj[iInd]).oExchange.equals("cde_fo"))
							((CScripInfo)aobj[iInd]).oExchange="CDS";
						else if(((CScripInfo)aobj[iInd]).oExchange.equals("nmc_fo"))
							((CScripInfo)aobj[iInd]).oExchange="NMCE";
						else if(((CScripInfo)aobj[iInd]).oExchange.equals("icx_fo"))
							((CScripInfo)aobj[iInd]).oExchange="ICEX";	
						else if(((CScripInfo)aobj[iInd]).oExchange.equals("bse_fo"))
							((CScripInfo)aobj[iInd]).oExchange="BFO";
						
						// Derivative and commodity segments get the scrip number as a suffix, all
						// others the series. The indexOf check keeps a name that already has a
						// suffix from getting a second one: a cash name "ABC " with series EQ
						// becomes "ABC--EQ", and a second delivery leaves it unchanged.
						if(((CScripInfo)aobj[iInd]).oExchange.equals("BFO") || ((CScripInfo)aobj[iInd]).oExchange.equals("MCX") || ((CScripInfo)aobj[iInd]).oExchange.equals("NMCE") || ((CScripInfo)aobj[iInd]).oExchange.equals("NFO") || ((CScripInfo)aobj[iInd]).oExchange.equals("NCDEX") || ((CScripInfo)aobj[iInd]).oExchange.equals("CDS") ||((CScripInfo)aobj[iInd]).oExchange.equals("ICEX")) {					
							if(((CScripInfo)aobj[iInd]).oScripName.indexOf("--")==-1)
								((CScripInfo)aobj[iInd]).oScripName = ((CScripInfo)aobj[iInd]).oScripName.trim() +"--" + ((CScripInfo)aobj[iInd]).oScripNo ;
						} else {
							if(((CScripInfo)aobj[iInd]).oScripName.indexOf("--")==-1)
								((CScripInfo)aobj[iInd]).oScripName = ((CScripInfo)aobj[iInd]).oScripName.trim() +"--" + ((CScripInfo)aobj[iInd]).sSeries ;
						}
							
							
					}
					// Rows are added only after every name is rewritten, each with its array index
					// as the row position.
					for(int i = 0; i <aobj.length; i++) {
							app.AddNewScrip((CScripInfo) aobj[i],i);
					}

					// Cleared after the first list, so later deliveries take the clearing path
					// above.
					app.bIsFirst=false;		    
					break;

				case 1: // touch line
					oTouchLine = (CTouchLineInfo)oData.oStreamObj;				
					// Touch-line, sensex, exchange-time and market-status messages are dropped
					// until the applet has built its table.
					if(app.table != null) {
						app.ProcessTouchLineInfo(oTouchLine);
					}
					break;	     
				case 2: // sensex value
					oSensex = (CSensexInfo)oData.oStreamObj;
					if(app.table != null) {														
						app.ProcessSensexInfo(oSensex);							
	    		}	
					break;				
				case 4: // exchange time
					if(app.table != null) {	
						// The payload is a Date passed straight to the applet.
						app.SetExchangeTime((Date)oData.oStreamObj);					
					}
					break;
				
				case 5: // single scrip added
					// Unlike message 0, this payload is expected to carry a short exchange name
					// already. The same suffix rule is applied, and the row is placed after the
					// last existing row.
					oScrip = (CScripInfo)oData.oStreamObj;								
					if(oScrip.oExchange.equals("BFO") || oScrip.oExchange.equals("NFO") || oScrip.oExchange.equals("NCDEX") || oScrip.oExchange.equals("CDS") || oScrip.oExchange.equals("NMCE")|| oScrip.oExchange.equals("ICEX") || oScrip.oExchange.equals("MCX")) {					
						if(oScrip.oScripName.indexOf("--")==-1)
							oScrip.oScripName = oScrip.oScripName.trim() +"--" + oScrip.oScripNo ;
					} else {
						if(oScrip.oScripName.indexOf("--")==-1)
							oScrip.oScripName = oScrip.oScripName.trim() +"--" + oScrip.sSeries ;
					}
					if(app.table != null) {					
						app.AddNewScrip(oScrip,app.table.getRowCount());
					}
					break;				
				case 6: // order log
					if(app.table != null) {				
						// Builds one text line from the order-log fields and hands it to the
						// applet's log view; nothing is built while the table does not exist.
						CLogResponse clogresponse = (CLogResponse)oData.oStreamObj;	
						String msg = "\nFor LOGIN ID :" + clogresponse.sAccountId +
											"NOW Order No :" + clogresponse.sNestOrderNo + " with "+
											"Request ID :" + clogresponse.sNestOrderReqId + 
											"Symbol:" + clogresponse.sTradingSymbol + 
											" Exchange :" + clogresponse.sExchnage +
											" Price Type :" + clogresponse.sPriceType +
											" Trans Type :" + clogresponse.sTransactionType + 
											" QTY :" + clogresponse.Qty +  
								  		" PRICE :" + clogresponse.Price +
											" DURATION :" + clogresponse.sOrderDuration +
											" Disc Qty :" + clogresponse.sDiscQty +
											" Trigger Prc :" + clogresponse.sTrigPrice +
											" Executed Qty :" + clogresponse.sFillsize +
											"Executed Price :" + clogresponse.sFillPrice +
											" Product Code :" + clogresponse.sProduct +
											" Customer/Firm :" + clogresponse.sCustomerFirm +
											"  @    " + clogresponse.sBoe +
								  		"is :   " + clogresponse.sStatus +
											"  :   \"" + clogresponse.sFillId ;
	 					app.HandleLogMessages(msg);
					}
					break;
					
				case 7: // keep-alive request
					try {
						// Answers the server's keep-alive with a single boolean; a failed write is
						// ignored here, and a broken connection is noticed only on the next read.
						out.writeBoolean(true);
						out.flush();
					} catch (Exception ex) {
					}
					break;
					
				case 9:
					// Shown when the portfolio has no scrips; nothing else changes.
					app.lblStatus.setText("No scrips found in the portfolio");
					break;
					
				case 10: // market status
					if(app.table != null) {
						// The payload is a CMarketStat handed to the applet as is.
						app.SetMarketStatus((CMarketStat)oData.oStreamObj);
					}					
					break;

				case 450: // list of all indices
					// The payload is a Vector of CIndexStruct; both index combo boxes are emptied
					// and rebuilt from it.
					Vector oObj = (Vector)oData.oStreamObj;
					app.jcIndex1.removeAll();
					app.jcIndex2.removeAll();	
					
					String sExtp = "";
					for (int i = 0 ; i < oObj.size(); i++) {
						CIndexStruct cind = (CIndexStruct)oObj.get(i);
						// Segment codes are mapped to the same short names as in message 0, with
						// dgx_fo as an extra case.
						if(cind.s_EXCH_SEG.equals("nse_cm")){
							sExtp="NSE";
						}
						else if(cind.s_EXCH_SEG.equals("bse_cm")){
							sExtp="BSE";
						}
						else if(cind.s_EXCH_SEG.equals("nse_fo")){
							sExtp="NFO";
						}
						else if(cind.s_EXCH_SEG.equals("ncx_fo")){
							sExtp="NCDEX";
						}
						else if(cind.s_EXCH_SEG.equals("mcx_fo")){
							sExtp="MCX";
						}
						else if(cind.s_EXCH_SEG.equals("cde_fo")){
							sExtp="CDS";
						}
						else if(cind.s_EXCH_SEG.equals("nmc_fo")){
							sExtp="NMCE";
						}
						else if(cind.s_EXCH_SEG.equals("icx_fo")){
							sExtp="ICEX";
						}
						else if(cind.s_EXCH_SEG.equals("dgx_fo")){
							sExtp="DGCX";
						}else if(cind.s_EXCH_SEG.equals("bse_fo")){
							sExtp="BFO";
						}

						// Only indices of exchanges listed in app.oExchanges are stored in
						// oIndexList and offered. oIndexList is the map that subscribefromIndex
						// and unsubscribefromIndex look names up in later.
						if(app.oExchanges.contains(sExtp)) {
							app.oIndexList.put(cind.s_INDEX_NAME,cind);
							 // A name equal, ignoring case, to the one held in sIndex11 is not
							 // added to the first box, and likewise for sIndex12 and the second
							 // box.
							 if(!cind.s_INDEX_NAME.equalsIgnoreCase(app.sIndex11))
								 app.jcIndex1.addItem(cind.s_INDEX_NAME);
							 if(!cind.s_INDEX_NAME.equalsIgnoreCase(app.sIndex12))
								 app.jcIndex2.addItem(cind.s_INDEX_NAME);
						}
					}
					
					// The value SELECT means no index is chosen for that box; any other saved
					// choice is subscribed again as soon as the list arrives, after the loop above
					// has put it in oIndexList.
					if(!app.sIndex11.equals("SELECT")) {
						subscribefromIndex(app.sIndex11);												
					}
					if(!app.sIndex12.equals("SELECT")) {
						subscribefromIndex(app.sIndex12);
					}
					break;
				case 462: // market watch groups
					try {
						// Raised before items are added, so ChangeMarketWatch does nothing while
						// the combo box is filled and its selection is set.
						bMWGroups = true;
						for(int j1=0;j1<((Vector)oData.oStreamObj).size();j1++) {
							String s = ((Vector)oData.oStreamObj).elementAt(j1).toString();
							// oMWWatch maps each position as a string ("0", "1" and so on) to the
							// group name received at that position.
							app.oMWWatch.put(String.valueOf(j1),s);
							app.lPortfolios.addItem(s);													
						}
						try {
							// Selects the portfolio the session started with; a failure here is
							// printed and does not stop the flag from being lowered after it.
							app.lPortfolios.setSelectedItem(app.sPortfolio);
						} catch(Exception e){
							System.out.println("marketwatch default sertting err"+e);
						}
						bMWGroups = false;						
					} catch(Exception ex) {
						// Lowered on failure too, so that ChangeMarketWatch is not left disabled.
						bMWGroups = false;
					}
					break;
				case 465: // MBO/MBP for NSE
					// Depth and day statistics for the selected NSE scrip. A value at or below
					// Integer.MIN_VALUE counts as absent, so its label keeps what it showed before
					// instead of being cleared.
					oNseMboMbp = (CMboMbp)oData.oStreamObj;
					// The table reference is re-read from the applet for each message.
					mbombpTable = app.mbombpTable;
					if(oNseMboMbp.dCloseRate > Integer.MIN_VALUE)
						app.lblPrevCloseVal.setText(""+mbombpNumFormat.format(oNseMboMbp.dCloseRate));
					if(oNseMboMbp.dOpenRate > Integer.MIN_VALUE)
						app.lblOpenVal.setText(""+mbombpNumFormat.format(oNseMboMbp.dOpenRate));
					if(oNseMboMbp.dHighRate > Integer.MIN_VALUE)
						app.lblHighVal.setText(""+mbombpNumFormat.format(oNseMboMbp.dHighRate));
					if(oNseMboMbp.dLowRate > Integer.MIN_VALUE)
						app.lblLowVal.setText(""+mbombpNumFormat.format(oNseMboMbp.dLowRate));
					if(oNseMboMbp.dYearlyHighPrice > Integer.MIN_VALUE)
						app.lblYearlyHighVal.setText(""+mbombpNumFormat.format(oNseMboMbp.dYearlyHighPrice));
					if(oNseMboMbp.dYearlyLowPrice > Integer.MIN_VALUE)
						app.lblYearlyLowVal.setText(""+mbombpNumFormat.format(oNseMboMbp.dYearlyLowPrice));					
					// Counts and total quantities are shown only when positive, formatted without
					// decimals or separators.
					if(oNseMboMbp.iNoOfTrades>0)		
						app.lblVolTradedVal.setText(""+nfNseFractionless.format(oNseMboMbp.iNoOfTrades) );						
						
					if(oNseMboMbp.dTotSellQty>0){
						app.lblTotalSellVal.setText(""+nfNseFractionless.format(oNseMboMbp.dTotSellQty));
					}
					
					if(oNseMboMbp.dTotBuyQty>0){
						app.lblTotalBuyVal.setText(""+nfNseFractionless.format(oNseMboMbp.dTotBuyQty));
					}	
					
					// Shown only when positive, with two decimals.
					if(oNseMboMbp.iAvgTradePrice>0)
						app.lblAvgTrdPriceVal.setText(""+mbombpNumFormat.format(oNseMboMbp.iAvgTradePrice));
					
					// The server's net-change field is used when present, divided by 100: 250
					// shows as 2.50. Otherwise the percentage is computed from last and close, so
					// last 105 and close 100 give (105-100)*100/100 = 5.00, and a last rate of 0
					// skips the calculation.
					if(oNseMboMbp.iNetChange != Integer.MIN_VALUE)
						app.lblPerChangeVal.setText(""+mbombpNumFormat.format((oNseMboMbp.iNetChange)/100.0));
					else
						if(oNseMboMbp.dLastTradeRate > Integer.MIN_VALUE && oNseMboMbp.dCloseRate > Integer.MIN_VALUE && oNseMboMbp.dLastTradeRate != 0)
							app.lblPerChangeVal.setText(""+mbombpNumFormat.format((oNseMboMbp.dLastTradeRate - oNseMboMbp.dCloseRate)*100/oNseMboMbp.dCloseRate));	
					
					// A last trade rate of 0 shows a net change of "0"; otherwise, when both rates
					// are present, the label shows last minus close, e.g. 105 - 100 = 5.00.
					if(oNseMboMbp.dLastTradeRate == 0)								
						app.lblNetChangeVal.setText("0");
					else if(oNseMboMbp.dLastTradeRate > Integer.MIN_VALUE && oNseMboMbp.dCloseRate > Integer.MIN_VALUE )								     
				     app.lblNetChangeVal.setText(""+mbombpNumFormat.format(oNseMboMbp.dLastTradeRate - oNseMboMbp.dCloseRate));	
					// The first five entries fill rows 0 to 4 of columns 0 to 2 as orders,
					// quantity and price. Entries from index 5 on fill row k-5 of columns 3 to 5
					// in mirrored order as price, quantity and orders, so entry 7 lands in row 2
					// of the right half.
					for (int k=0; k< oNseMboMbp.vBestRates.size(); k++) {
						CMbpInfo cmbpInfo = (CMbpInfo)oNseMboMbp.vBestRates.elementAt(k);
						if(k < 5) {					
							try {					
								// A zero order count or a negative quantity leaves its cell
								// unchanged; a quantity of 0 is still written.
								if(cmbpInfo.siNoofOrders>0)
									mbombpTable.setCell(k, 0,(String.valueOf(cmbpInfo.siNoofOrders)));	

								if(cmbpInfo.iQty>-1)
									mbombpTable.setCell(k, 1, (String.valueOf(cmbpInfo.iQty)));

								if(cmbpInfo.iPrice > Integer.MIN_VALUE) {
									// A price equal to -2147483646, two above Integer.MIN_VALUE,
									// is shown as the text ATO instead of a number.
									if(cmbpInfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(k, 2, "ATO");
									else
										mbombpTable.setCell(k, 2, (String.valueOf(mbombpNumFormat.format(cmbpInfo.iPrice))));										
								}
							
							} catch(Exception e) {}
						} else {
							try {		
								if(cmbpInfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpInfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(k-5, 3, "ATO");
									else
										mbombpTable.setCell(k-5, 3, (String.valueOf(mbombpNumFormat.format(cmbpInfo.iPrice))));
								}									
								
								if(cmbpInfo.iQty>-1)
									mbombpTable.setCell(k-5, 4, (String.valueOf(cmbpInfo.iQty)));
							
								if(cmbpInfo.siNoofOrders>0)
									mbombpTable.setCell(k-5, 5,(String.valueOf(cmbpInfo.siNoofOrders)));								
							
							} catch(Exception e) {}
						}			
						cmbpInfo = null;
					}
					// Released after the copy, so the labels and table hold the only record of
					// this snapshot.
					oNseMboMbp = null;
					break;

				case 467: // MBO/MBP for BSE
					// The BSE branch has its own try, so a bad payload is printed and the loop
					// goes on instead of ending the session.
					try {
						oBseMboMbp = (CMboMbp)oData.oStreamObj;
						mbombpTable = app.mbombpTable;
						// Two formats are built for each message, with the same settings as
						// mbombpNumFormat and nfNseFractionless.
						NumberFormat numberformat = NumberFormat.getInstance();				
						NumberFormat numberformat1= NumberFormat.getInstance();				
						numberformat.setMaximumFractionDigits(2);
						numberformat.setMinimumFractionDigits(2);
						numberformat.setGroupingUsed(false);
						numberformat1.setMaximumFractionDigits(0);
						numberformat1.setMinimumFractionDigits(0);
						numberformat1.setGroupingUsed(false);
						if(oBseMboMbp.dCloseRate > Integer.MIN_VALUE)
							app.lblPrevCloseVal.setText(""+numberformat.format(oBseMboMbp.dCloseRate));
						if(oBseMboMbp.dOpenRate > Integer.MIN_VALUE)
							app.lblOpenVal.setText(""+numberformat.format(oBseMboMbp.dOpenRate));
						if(oBseMboMbp.dHighRate > Integer.MIN_VALUE)
							app.lblHighVal.setText(""+numberformat.format(oBseMboMbp.dHighRate));
						if(oBseMboMbp.dLowRate > Integer.MIN_VALUE)
							app.lblLowVal.setText(""+numberformat.format(oBseMboMbp.dLowRate));
						// Yearly high and low are shown only when positive, a stricter test than
						// the Integer.MIN_VALUE check used by the other exchanges.
						if(oBseMboMbp.dYearlyHighPrice > 0)
							app.lblYearlyHighVal.setText(""+numberformat.format(oBseMboMbp.dYearlyHighPrice));
						if(oBseMboMbp.dYearlyLowPrice > 0)
							app.lblYearlyLowVal.setText(""+numberformat.format(oBseMboMbp.dYearlyLowPrice));

						if(oBseMboMbp.iNoOfTrades>0){
							app.lblVolTradedVal.setText(""+numberformat1.format(oBseMboMbp.iNoOfTrades));						
						}
						
						if(oBseMboMbp.dTotSellQty>0){
							app.lblTotalSellVal.setText(""+numberformat1.format(oBseMboMbp.dTotSellQty));
						}
						if(oBseMboMbp.dTotBuyQty>0){
							app.lblTotalBuyVal.setText(""+numberformat1.format(oBseMboMbp.dTotBuyQty));
						}						

						if(oBseMboMbp.iAvgTradePrice>0){
							// The average price arrives scaled by 100: 12345 is shown as 123.45.
							app.lblAvgTrdPriceVal.setText(""+numberformat.format(oBseMboMbp.iAvgTradePrice/100.0));
						}
						// Net and percent change need both rates positive, which also keeps the
						// division away from a zero close: last 98 and close 100 give -2.00 and
						// -2.00.
						if(oBseMboMbp.dLastTradeRate > 0 && oBseMboMbp.dCloseRate > 0){
							app.lblNetChangeVal.setText(""+numberformat.format((oBseMboMbp.dLastTradeRate - oBseMboMbp.dCloseRate)));
							app.lblPerChangeVal.setText(""+numberformat.format((oBseMboMbp.dLastTradeRate - oBseMboMbp.dCloseRate)*100/oBseMboMbp.dCloseRate));
						}					
																	
						// BSE best rates are one CBestRates row per entry with four columns: total
						// buy quantity, buy rate, sell rate and total sell quantity. There is no
						// left/right split at index 5.
						for(int l=0;l < oBseMboMbp.vBestRates.size();l++){
							CBestRates cbestrates = (CBestRates)oBseMboMbp.vBestRates.elementAt(l);
							try {
								
								if(cbestrates.iTotalBuyQty>-1)
									mbombpTable.setCell(l, 0, (String.valueOf(numberformat1.format(cbestrates.iTotalBuyQty))));
								
								// The ATO value is tested first, because it is negative and would
								// fail the positive test after it; other rates are shown only when
								// positive.
								if(cbestrates.iBestBuyRate == - 2.147483646E9)
									mbombpTable.setCell(l, 1, "ATO");								
								else if(cbestrates.iBestBuyRate > 0)
									mbombpTable.setCell(l, 1, (String.valueOf(numberformat.format(cbestrates.iBestBuyRate))));
							
								if(cbestrates.iBestSellRate == - 2.147483646E9)
									mbombpTable.setCell(l, 2, "ATO");	
								else if(cbestrates.iBestSellRate > 0)
									mbombpTable.setCell(l, 2, (String.valueOf(numberformat.format(cbestrates.iBestSellRate))));
								
								if(cbestrates.iTotSellQty>-1)
									mbombpTable.setCell(l, 3, (String.valueOf(numberformat1.format(cbestrates.iTotSellQty))));
							
							} catch(Exception exception5) {
								// A failed cell write is printed, and the remaining rows are still
								// processed.
								exception5.printStackTrace();
							}
						}					
					} catch(Exception ex) {
						ex.printStackTrace();
					}
					break;

				case 469: // MBO/MBP for NFO
					// Same layout as the NSE branch with two differences: the average price is
					// shown whenever it is above Integer.MIN_VALUE, including 0, and the percent
					// change is always computed from last and close.
					oNseFoMboMbp = (CMboMbp)oData.oStreamObj;
					mbombpTable = app.mbombpTable;
					if(oNseFoMboMbp.dCloseRate > Integer.MIN_VALUE)
						app.lblPrevCloseVal.setText(""+mbombpNumFormat.format(oNseFoMboMbp.dCloseRate));
					if(oNseFoMboMbp.dOpenRate > Integer.MIN_VALUE)
						app.lblOpenVal.setText(""+mbombpNumFormat.format(oNseFoMboMbp.dOpenRate));
					if(oNseFoMboMbp.dHighRate > Integer.MIN_VALUE)
						app.lblHighVal.setText(""+mbombpNumFormat.format(oNseFoMboMbp.dHighRate));
					if(oNseFoMboMbp.dLowRate > Integer.MIN_VALUE)
						app.lblLowVal.setText(""+mbombpNumFormat.format(oNseFoMboMbp.dLowRate));

					if(oNseFoMboMbp.iNoOfTrades>0)
						app.lblVolTradedVal.setText(""+nfNseFractionless.format(oNseFoMboMbp.iNoOfTrades));
	
					if(oNseFoMboMbp.dTotSellQty>0){
						app.lblTotalSellVal.setText(""+nfNseFractionless.format(oNseFoMboMbp.dTotSellQty));
					}
					if(oNseFoMboMbp.dTotBuyQty>0){
						app.lblTotalBuyVal.setText(""+nfNseFractionless.format(oNseFoMboMbp.dTotBuyQty));
					}
					if(oNseFoMboMbp.iAvgTradePrice>Integer.MIN_VALUE)
						app.lblAvgTrdPriceVal.setText(""+mbombpNumFormat.format(oNseFoMboMbp.iAvgTradePrice));
					// Both changes need only that the two rates are present: last 210 and close
					// 200 show a net change of 10.00 and a percentage of 5.00.
					if(oNseFoMboMbp.dLastTradeRate > Integer.MIN_VALUE && oNseFoMboMbp.dCloseRate > Integer.MIN_VALUE) {
						app.lblNetChangeVal.setText(""+mbombpNumFormat.format(oNseFoMboMbp.dLastTradeRate - oNseFoMboMbp.dCloseRate));
						app.lblPerChangeVal.setText(""+mbombpNumFormat.format((oNseFoMboMbp.dLastTradeRate - oNseFoMboMbp.dCloseRate)*100/oNseFoMboMbp.dCloseRate));
					}
					if(oNseFoMboMbp.dYearlyHighPrice > Integer.MIN_VALUE)
						app.lblYearlyHighVal.setText(""+mbombpNumFormat.format(oNseFoMboMbp.dYearlyHighPrice));
					if(oNseFoMboMbp.dYearlyLowPrice > Integer.MIN_VALUE)
						app.lblYearlyLowVal.setText(""+mbombpNumFormat.format(oNseFoMboMbp.dYearlyLowPrice));		
			
					// Same split as the NSE depth loop: entries 0 to 4 go to the left columns, and
					// later entries go to row j-5 of the right columns in mirrored order.
					for(int j=0;j < oNseFoMboMbp.vBestRates.size();j++) {
						CMbpInfo cmbpinfo = (CMbpInfo)oNseFoMboMbp.vBestRates.elementAt(j);
						if(j < 5) {
							try {
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(j, 0, String.valueOf(cmbpinfo.siNoofOrders));								
								
								if(cmbpinfo.iQty>-1)
									mbombpTable.setCell(j, 1, String.valueOf(cmbpinfo.iQty));

								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {								
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(j, 2, "ATO");
									else
										mbombpTable.setCell(j, 2, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
								}
							
							} catch(Exception e) {}
						} else {
							try {
								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(j-5, 3, "ATO");
									else
										mbombpTable.setCell(j-5, 3, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
								}									
								
								if(cmbpinfo.iQty>-1)
									mbombpTable.setCell(j-5, 4, (String.valueOf(cmbpinfo.iQty)));
							
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(j-5, 5,(String.valueOf(cmbpinfo.siNoofOrders)));
								
							} catch(Exception e) {}
						}
						cmbpinfo = null;
					}
					oNseFoMboMbp = null;
					break;

				case 471: // MBO/MBP for NCDEX
					// Handled like the NFO branch, with two-decimal prices, whole-number
					// quantities and the five-level left/right split of the depth vector.
					oNcxFoMboMbp = (CMboMbp)oData.oStreamObj;
					mbombpTable = app.mbombpTable;
					if(oNcxFoMboMbp.dCloseRate > Integer.MIN_VALUE)
						app.lblPrevCloseVal.setText(""+mbombpNumFormat.format(oNcxFoMboMbp.dCloseRate));
					if(oNcxFoMboMbp.dOpenRate > Integer.MIN_VALUE)
						app.lblOpenVal.setText(""+mbombpNumFormat.format(oNcxFoMboMbp.dOpenRate));
					if(oNcxFoMboMbp.dHighRate > Integer.MIN_VALUE)
						app.lblHighVal.setText(""+mbombpNumFormat.format(oNcxFoMboMbp.dHighRate));
					if(oNcxFoMboMbp.dLowRate > Integer.MIN_VALUE)
						app.lblLowVal.setText(""+mbombpNumFormat.format(oNcxFoMboMbp.dLowRate));
					if(oNcxFoMboMbp.iNoOfTrades>0)		
						app.lblVolTradedVal.setText(""+nfNseFractionless.format(oNcxFoMboMbp.iNoOfTrades));
						
						if(oNcxFoMboMbp.dTotSellQty>0){
							app.lblTotalSellVal.setText(""+nfNseFractionless.format(oNcxFoMboMbp.dTotSellQty));
						}
						if(oNcxFoMboMbp.dTotBuyQty>0){
							app.lblTotalBuyVal.setText(""+nfNseFractionless.format(oNcxFoMboMbp.dTotBuyQty));
						}
					if(oNcxFoMboMbp.iAvgTradePrice>Integer.MIN_VALUE)
						app.lblAvgTrdPriceVal.setText(""+mbombpNumFormat.format(oNcxFoMboMbp.iAvgTradePrice));
					if(oNcxFoMboMbp.dLastTradeRate > Integer.MIN_VALUE && oNcxFoMboMbp.dCloseRate > Integer.MIN_VALUE){
						app.lblNetChangeVal.setText(""+mbombpNumFormat.format(oNcxFoMboMbp.dLastTradeRate - oNcxFoMboMbp.dCloseRate));
						app.lblPerChangeVal.setText(""+mbombpNumFormat.format((oNcxFoMboMbp.dLastTradeRate - oNcxFoMboMbp.dCloseRate)*100/oNcxFoMboMbp.dCloseRate));
					}				
									
					if(oNcxFoMboMbp.dYearlyHighPrice > Integer.MIN_VALUE)
						app.lblYearlyHighVal.setText(""+mbombpNumFormat.format(oNcxFoMboMbp.dYearlyHighPrice));
					if(oNcxFoMboMbp.dYearlyLowPrice > Integer.MIN_VALUE)
						app.lblYearlyLowVal.setText(""+mbombpNumFormat.format(oNcxFoMboMbp.dYearlyLowPrice));
					
					// An entry at index 5 or more maps to row iInd-5, so index 9 fills row 4 of
					// the right half.
					for(int iInd=0;iInd < oNcxFoMboMbp.vBestRates.size();iInd++) {
						CMbpInfo cmbpinfo = (CMbpInfo)oNcxFoMboMbp.vBestRates.elementAt(iInd);
						if(iInd < 5) {
							try{
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(iInd, 0, String.valueOf(cmbpinfo.siNoofOrders));								
							
								if(cmbpinfo.iQty > -1)
									mbombpTable.setCell(iInd, 1, String.valueOf(cmbpinfo.iQty));

								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(iInd, 2, "ATO");
									else
										mbombpTable.setCell(iInd, 2, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
								}
							
							}catch(Exception e) {}
							
						}else {	
							try{
								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(iInd-5, 3, "ATO");
									else
										mbombpTable.setCell(iInd-5, 3, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
								}									
								
								if(cmbpinfo.iQty>-1)
									mbombpTable.setCell(iInd-5, 4, (String.valueOf(cmbpinfo.iQty)));
							
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(iInd-5, 5,(String.valueOf(cmbpinfo.siNoofOrders)));
							} catch(Exception e) {}
						}
					}
					oNcxFoMboMbp = null;
					break;				
				case 473: // MBO/MBP for MCX
					// Same rules as the NFO branch; only the holder field differs.
					oMcxFoMboMbp = (CMboMbp)oData.oStreamObj;
					mbombpTable = app.mbombpTable;
					if(oMcxFoMboMbp.dCloseRate > Integer.MIN_VALUE)
						app.lblPrevCloseVal.setText(""+mbombpNumFormat.format(oMcxFoMboMbp.dCloseRate));
					if(oMcxFoMboMbp.dOpenRate > Integer.MIN_VALUE)
						app.lblOpenVal.setText(""+mbombpNumFormat.format(oMcxFoMboMbp.dOpenRate));
					if(oMcxFoMboMbp.dHighRate > Integer.MIN_VALUE)
						app.lblHighVal.setText(""+mbombpNumFormat.format(oMcxFoMboMbp.dHighRate));
					if(oMcxFoMboMbp.dLowRate > Integer.MIN_VALUE)
						app.lblLowVal.setText(""+mbombpNumFormat.format(oMcxFoMboMbp.dLowRate));

					if(oMcxFoMboMbp.iNoOfTrades>0)
						app.lblVolTradedVal.setText(""+nfNseFractionless.format(oMcxFoMboMbp.iNoOfTrades));
	
						if(oMcxFoMboMbp.dTotSellQty>0){
							app.lblTotalSellVal.setText(""+nfNseFractionless.format(oMcxFoMboMbp.dTotSellQty));
						}
						if(oMcxFoMboMbp.dTotBuyQty>0){
							app.lblTotalBuyVal.setText(""+nfNseFractionless.format(oMcxFoMboMbp.dTotBuyQty));
						}
							
					if(oMcxFoMboMbp.iAvgTradePrice>Integer.MIN_VALUE)
						app.lblAvgTrdPriceVal.setText(""+mbombpNumFormat.format(oMcxFoMboMbp.iAvgTradePrice));
					if(oMcxFoMboMbp.dLastTradeRate > Integer.MIN_VALUE && oMcxFoMboMbp.dCloseRate > Integer.MIN_VALUE){
						app.lblNetChangeVal.setText(""+mbombpNumFormat.format(oMcxFoMboMbp.dLastTradeRate - oMcxFoMboMbp.dCloseRate));
						app.lblPerChangeVal.setText(""+mbombpNumFormat.format((oMcxFoMboMbp.dLastTradeRate - oMcxFoMboMbp.dCloseRate)*100/oMcxFoMboMbp.dCloseRate));
						}				
									
					if(oMcxFoMboMbp.dYearlyHighPrice > Integer.MIN_VALUE)
						app.lblYearlyHighVal.setText(""+mbombpNumFormat.format(oMcxFoMboMbp.dYearlyHighPrice));
					
					if(oMcxFoMboMbp.dYearlyLowPrice > Integer.MIN_VALUE)
						app.lblYearlyLowVal.setText(""+mbombpNumFormat.format(oMcxFoMboMbp.dYearlyLowPrice));
					
					// u from 0 to 4 fills the left columns, and u from 5 on fills row u-5 of the
					// right columns.
					for(int u=0;u < oMcxFoMboMbp.vBestRates.size();u++){
						CMbpInfo cmbpinfo = (CMbpInfo)oMcxFoMboMbp.vBestRates.elementAt(u);
						if(u < 5) {
							try{							
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(u, 0, String.valueOf(cmbpinfo.siNoofOrders));								
							
								if(cmbpinfo.iQty > -1)
									mbombpTable.setCell(u, 1, String.valueOf(cmbpinfo.iQty));

								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(u, 2, "ATO");
									else
										mbombpTable.setCell(u, 2, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
								}
							}catch(Exception e) {}
						}else {	
							try{
								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(u-5, 3, "ATO");
									else
										mbombpTable.setCell(u-5, 3, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
								}									
								
								if(cmbpinfo.iQty>-1)
									mbombpTable.setCell(u-5, 4, (String.valueOf(cmbpinfo.iQty)));
							
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(u-5, 5,(String.valueOf(cmbpinfo.siNoofOrders)));
							} catch(Exception e) {}
						}	
						cmbpinfo = null;
					}
					oMcxFoMboMbp = null;
					break;
												
				case 475: // MBO/MBP for CDS
					// Currency prices use the four-decimal format, while quantities stay whole
					// numbers.
					oCfoMboMbp = (CMboMbp)oData.oStreamObj;
					mbombpTable = app.mbombpTable;
					if(oCfoMboMbp.dCloseRate > Integer.MIN_VALUE)
						app.lblPrevCloseVal.setText(""+mbombpCdsNumFormat.format(oCfoMboMbp.dCloseRate));
					if(oCfoMboMbp.dOpenRate > Integer.MIN_VALUE)
						app.lblOpenVal.setText(""+mbombpCdsNumFormat.format(oCfoMboMbp.dOpenRate));
					if(oCfoMboMbp.dHighRate > Integer.MIN_VALUE)
						app.lblHighVal.setText(""+mbombpCdsNumFormat.format(oCfoMboMbp.dHighRate));
					if(oCfoMboMbp.dLowRate > Integer.MIN_VALUE)
						app.lblLowVal.setText(""+mbombpCdsNumFormat.format(oCfoMboMbp.dLowRate));

					if(oCfoMboMbp.iNoOfTrades>0)
						app.lblVolTradedVal.setText(""+nfNseFractionless.format(oCfoMboMbp.iNoOfTrades));
						
					if(oCfoMboMbp.dTotSellQty>0){
						app.lblTotalSellVal.setText(""+nfNseFractionless.format(oCfoMboMbp.dTotSellQty));
					}
							
					if(oCfoMboMbp.dTotBuyQty>0){
						app.lblTotalBuyVal.setText(""+nfNseFractionless.format(oCfoMboMbp.dTotBuyQty));
					}
						
					if(oCfoMboMbp.iAvgTradePrice>Integer.MIN_VALUE)
						app.lblAvgTrdPriceVal.setText(""+mbombpCdsNumFormat.format(oCfoMboMbp.iAvgTradePrice));
					// Net change needs both rates present, and the percentage is computed only for
					// a non-zero close; a close of 0 shows 0.00 instead. Last 74.5 and close 74
					// give a net change of 0.5000 and a percentage of 0.6757.
					if(oCfoMboMbp.dLastTradeRate > Integer.MIN_VALUE && oCfoMboMbp.dCloseRate > Integer.MIN_VALUE) {
						app.lblNetChangeVal.setText(""+mbombpCdsNumFormat.format(oCfoMboMbp.dLastTradeRate - oCfoMboMbp.dCloseRate));
						if(oCfoMboMbp.dCloseRate!=0){
							app.lblPerChangeVal.setText(""+mbombpCdsNumFormat.format((oCfoMboMbp.dLastTradeRate - oCfoMboMbp.dCloseRate)*100/oCfoMboMbp.dCloseRate));
						}else{
							app.lblPerChangeVal.setText("0.00");
						}
					}						
					// Yearly high and low are written with the two-decimal format, so 74.12345
					// appears here as 74.12.
					if(oCfoMboMbp.dYearlyHighPrice > Integer.MIN_VALUE)
						app.lblYearlyHighVal.setText(""+mbombpNumFormat.format(oCfoMboMbp.dYearlyHighPrice));
					if(oCfoMboMbp.dYearlyLowPrice > Integer.MIN_VALUE)
						app.lblYearlyLowVal.setText(""+mbombpNumFormat.format(oCfoMboMbp.dYearlyLowPrice));
					
					// Depth prices use the four-decimal format, with the same five-level split as
					// the other MBP branches.
					for(int m=0;m < oCfoMboMbp.vBestRates.size();m++) {
						CMbpInfo cmbpinfo = (CMbpInfo)oCfoMboMbp.vBestRates.elementAt(m);
						if(m < 5) {
							try {								
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(m, 0, String.valueOf(cmbpinfo.siNoofOrders));								
								
								if(cmbpinfo.iQty>-1)
									mbombpTable.setCell(m, 1, String.valueOf(cmbpinfo.iQty));
								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(m, 2, "ATO");
									else
										mbombpTable.setCell(m, 2, (String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice))));
								}
							
							}catch(Exception e) {}
						} else {
							try{
								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(m-5, 3, "ATO");
									else
										mbombpTable.setCell(m-5, 3, (String.valueOf(mbombpCdsNumFormat.format(cmbpinfo.iPrice))));
								}									
								
								if(cmbpinfo.iQty>-1)
									mbombpTable.setCell(m-5, 4, (String.valueOf(cmbpinfo.iQty)));
							
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(m-5, 5,(String.valueOf(cmbpinfo.siNoofOrders)));
							
							} catch(Exception e) {}
						}
						cmbpinfo = null;
					}
					oCfoMboMbp = null;
					break;

				case 485: // MBO/MBP for NMCE
					try
					{	
						// Same handling as the NFO branch, wrapped in a try so a failure is
						// printed and the session continues.
						oNmceMboMbp = (CMboMbp)oData.oStreamObj;
						mbombpTable = app.mbombpTable;					
						if(oNmceMboMbp.dCloseRate > Integer.MIN_VALUE)
							app.lblPrevCloseVal.setText(""+mbombpNumFormat.format(oNmceMboMbp.dCloseRate));
						if(oNmceMboMbp.dOpenRate > Integer.MIN_VALUE)
							app.lblOpenVal.setText(""+mbombpNumFormat.format(oNmceMboMbp.dOpenRate));
						if(oNmceMboMbp.dHighRate > Integer.MIN_VALUE)
							app.lblHighVal.setText(""+mbombpNumFormat.format(oNmceMboMbp.dHighRate));
						if(oNmceMboMbp.dLowRate > Integer.MIN_VALUE)
							app.lblLowVal.setText(""+mbombpNumFormat.format(oNmceMboMbp.dLowRate));

						if(oNmceMboMbp.iNoOfTrades>0)
							app.lblVolTradedVal.setText(""+nfNseFractionless.format(oNmceMboMbp.iNoOfTrades));

	 					if(oNmceMboMbp.dTotSellQty>0){
							app.lblTotalSellVal.setText(""+nfNseFractionless.format(oNmceMboMbp.dTotSellQty));
						}
								
						if(oNmceMboMbp.dTotBuyQty>0){
							app.lblTotalBuyVal.setText(""+nfNseFractionless.format(oNmceMboMbp.dTotBuyQty));
						}
										
						if(oNmceMboMbp.iAvgTradePrice>Integer.MIN_VALUE)
							app.lblAvgTrdPriceVal.setText(""+mbombpNumFormat.format(oNmceMboMbp.iAvgTradePrice));
						if(oNmceMboMbp.dLastTradeRate > Integer.MIN_VALUE && oNmceMboMbp.dCloseRate > Integer.MIN_VALUE){
							app.lblNetChangeVal.setText(""+mbombpNumFormat.format(oNmceMboMbp.dLastTradeRate - oNmceMboMbp.dCloseRate));
							app.lblPerChangeVal.setText(""+mbombpNumFormat.format((oNmceMboMbp.dLastTradeRate - oNmceMboMbp.dCloseRate)*100/oNmceMboMbp.dCloseRate));
						}				
						
						if(oNmceMboMbp.dYearlyHighPrice > Integer.MIN_VALUE)										
							app.lblYearlyHighVal.setText(""+mbombpNumFormat.format(oNmceMboMbp.dYearlyHighPrice));						
						if(oNmceMboMbp.dYearlyLowPrice > Integer.MIN_VALUE)
							app.lblYearlyLowVal.setText(""+mbombpNumFormat.format(oNmceMboMbp.dYearlyLowPrice));					
						// g from 0 to 4 fills the left columns, and g from 5 on fills row g-5 of
						// the right columns.
						for(int g=0;g < oNmceMboMbp.vBestRates.size();g++) {
							CMbpInfo cmbpinfo = (CMbpInfo)oNmceMboMbp.vBestRates.elementAt(g);
							if(g < 5) {
								try {							
									if(cmbpinfo.siNoofOrders>0)
										mbombpTable.setCell(g, 0, String.valueOf(cmbpinfo.siNoofOrders));								
									
									if(cmbpinfo.iQty>-1)
										mbombpTable.setCell(g, 1, String.valueOf(cmbpinfo.iQty));
									
									if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
										if(cmbpinfo.iPrice == -2.147483646E9)
											mbombpTable.setCell(g, 2, "ATO");
										else
											mbombpTable.setCell(g, 2, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
									}
								
								}catch(Exception e) {}
							} else {
								try {
									if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
										if(cmbpinfo.iPrice == -2.147483646E9)
											mbombpTable.setCell(g-5, 3, "ATO");
										else
											mbombpTable.setCell(g-5, 3, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
									}									
									
									if(cmbpinfo.iQty>-1)
										mbombpTable.setCell(g-5, 4, (String.valueOf(cmbpinfo.iQty)));
								
									if(cmbpinfo.siNoofOrders>0)
										mbombpTable.setCell(g-5, 5,(String.valueOf(cmbpinfo.siNoofOrders)));
								
								} catch(Exception e) {}
							}
							cmbpinfo = null;
						}
						oNmceMboMbp = null;
					}catch(Exception ex){ex.printStackTrace();}
					break;
					
				case 487: // MBO/MBP for ICEX, quantities shown in board lots
					try {
						// Fetches the scrip of the currently selected row through oRevSelectRow
						// and oQuoteMap. Its board-lot size converts raw quantities into lots for
						// display, and every quantity line below divides by it.
						CScripInfo cscripinfo1 = (CScripInfo)app.oQuoteMap.get(app.oRevSelectRow.get(new Integer(app.iSelectedRow)));
						oIcxMboMbp = (CMboMbp)oData.oStreamObj;
						mbombpTable = app.mbombpTable;
						
						if(oIcxMboMbp.dCloseRate > Integer.MIN_VALUE)
							app.lblPrevCloseVal.setText(""+mbombpNumFormat.format(oIcxMboMbp.dCloseRate));						
						if(oIcxMboMbp.dOpenRate > Integer.MIN_VALUE)
							app.lblOpenVal.setText(""+mbombpNumFormat.format(oIcxMboMbp.dOpenRate));	
						if(oIcxMboMbp.dHighRate > Integer.MIN_VALUE)
							app.lblHighVal.setText(""+mbombpNumFormat.format(oIcxMboMbp.dHighRate));	
						if(oIcxMboMbp.dLowRate > Integer.MIN_VALUE)
							app.lblLowVal.setText(""+mbombpNumFormat.format(oIcxMboMbp.dLowRate));	
						// Counts and totals are divided by the board lot before formatting: 5000
						// with a lot of 100 shows 50.
						if(oIcxMboMbp.iNoOfTrades>0)
							app.lblVolTradedVal.setText(""+nfNseFractionless.format(oIcxMboMbp.iNoOfTrades/cscripinfo1.iBoardLotQty));		
						
							if(oIcxMboMbp.dTotSellQty>0){
								app.lblTotalSellVal.setText(""+nfNseFractionless.format(oIcxMboMbp.dTotSellQty/cscripinfo1.iBoardLotQty));
							}
									
							if(oIcxMboMbp.dTotBuyQty>0){
								app.lblTotalBuyVal.setText(""+nfNseFractionless.format(oIcxMboMbp.dTotBuyQty/cscripinfo1.iBoardLotQty));
							}
															
						if(oIcxMboMbp.iAvgTradePrice>Integer.MIN_VALUE)		
							app.lblAvgTrdPriceVal.setText(""+mbombpNumFormat.format(oIcxMboMbp.iAvgTradePrice));	
						if(oIcxMboMbp.dLastTradeRate > Integer.MIN_VALUE && oIcxMboMbp.dCloseRate > Integer.MIN_VALUE){
							app.lblNetChangeVal.setText(""+mbombpNumFormat.format(oIcxMboMbp.dLastTradeRate - oIcxMboMbp.dCloseRate));
							app.lblPerChangeVal.setText(""+mbombpNumFormat.format((oIcxMboMbp.dLastTradeRate - oIcxMboMbp.dCloseRate)*100/oIcxMboMbp.dCloseRate));
						}	
						
						if(oIcxMboMbp.dYearlyHighPrice > Integer.MIN_VALUE)										
							app.lblYearlyHighVal.setText(""+mbombpNumFormat.format(oIcxMboMbp.dYearlyHighPrice));						
						if(oIcxMboMbp.dYearlyLowPrice > Integer.MIN_VALUE)
							app.lblYearlyLowVal.setText(""+mbombpNumFormat.format(oIcxMboMbp.dYearlyLowPrice));					
						for(int x=0;x < oIcxMboMbp.vBestRates.size();x++) {
							CMbpInfo cmbpinfo = (CMbpInfo)oIcxMboMbp.vBestRates.elementAt(x);
							if(x < 5) {
								try {
									if(cmbpinfo.siNoofOrders>0)
										mbombpTable.setCell(x, 0, String.valueOf(cmbpinfo.siNoofOrders));								
									
									// Depth quantities are also shown in lots, so 500 with a lot
									// of 100 shows 5; order counts and prices are not scaled.
									if(cmbpinfo.iQty > -1) 
										mbombpTable.setCell(x, 1, (String.valueOf(cmbpinfo.iQty/cscripinfo1.iBoardLotQty)));									
									
									if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
										if(cmbpinfo.iPrice == -2.147483646E9)
											mbombpTable.setCell(x, 2, "ATO");
										else
											mbombpTable.setCell(x, 2, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
									}
								
								}catch(Exception e) {}
							} else {
								try {
									if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
										if(cmbpinfo.iPrice == -2.147483646E9)
											mbombpTable.setCell(x-5, 3, "ATO");
										else
											mbombpTable.setCell(x-5, 3, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
									}									
									
									if(cmbpinfo.iQty>-1)
										mbombpTable.setCell(x-5, 4, String.valueOf(cmbpinfo.iQty/cscripinfo1.iBoardLotQty));
									
									if(cmbpinfo.siNoofOrders>0)
										mbombpTable.setCell(x-5, 5,String.valueOf(cmbpinfo.siNoofOrders));
								
								} catch(Exception e) {}
							}
							cmbpinfo = null;
						}
						oIcxMboMbp = null;
					}catch(Exception ex){ex.printStackTrace();}
					break;
					
				case 500: // MBA quantities for CDS
					try {						
						// The payload is a CMbaQty; a cast failure is only printed.
						oCdeMbaMbp = (CMbaQty)oData.oStreamObj;	
					}catch(Exception ex){
						System.out.println("-------------------Exception---------------"+ex);
					}
					// The MBA quantity table is re-read from the applet for each message.
					mbaTable = app.mbaTable;

					System.out.println("------------------------"+oCdeMbaMbp.iIdealprice+"-------------------------"+oCdeMbaMbp.iSecBoe);
					// The ideal-price label is shared with message 502; it shows four decimals and
					// is updated only for positive values.
					if(oCdeMbaMbp.iIdealprice > 0.0) {
						app.IdealPrice.setText(""+mbombpCdsNumFormat.format(oCdeMbaMbp.iIdealprice));
					}					
					
					// Entries 0 to 4 fill rows 0 to 4 of columns 0 to 4 from dMbaBuyIC,
					// dMbaBuyTval, dMbaBuyWap, dMbaBuyCumQty and dMbaBuyPrice. Entries from 5 on
					// fill row p-5 of columns 6 to 10 with the same fields in reverse order.
					// Column 5 is never written.
					for(int p=0;p < oCdeMbaMbp.vQty.size();p++) {
						CMbaQtyInfo oinfo = (CMbaQtyInfo)oCdeMbaMbp.vQty.elementAt(p);
						System.out.println("----------------"+p+"-------------"+oinfo.dMbaBuyTval);
						if(p < 5) {
							try {							
								if(oinfo.dMbaBuyIC > 0.0) {								
									mbaTable.setCell(p, 0, String.valueOf(oinfo.dMbaBuyIC));
								}									
								System.out.println("oinfo.dMbaBuyTval------------b----------->"+oinfo.dMbaBuyTval);								
								if(oinfo.dMbaBuyTval > 0.0) {
									try {
										// The total value is rounded to a whole number first, so
										// 250000.6 becomes 250001 and is then printed with the
										// locale's grouping. The catch repeats the same call.
										mbaTable.setCell(p, 1, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaBuyTval))+""));										
									} catch (Exception nfe) {
										System.out.println("came to catch3");
										mbaTable.setCell(p, 1, String.valueOf(mbaTotalValueFormat.format( Math.round(oinfo.dMbaBuyTval) )) );										
									}
								}								
								if(oinfo.dMbaBuyWap > 0) {									
									mbaTable.setCell(p, 2, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaBuyWap)));								
								}
								
								if(oinfo.dMbaBuyCumQty > 0) {
									// The cumulative quantity is truncated, not rounded, so 12.9
									// shows as 12.
									mbaTable.setCell(p, 3, String.valueOf((int)oinfo.dMbaBuyCumQty));								
								}
								
								if(oinfo.dMbaBuyPrice > 0) {
									mbaTable.setCell(p, 4, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaBuyPrice)));								
								}
							
							}catch(Exception ex1) {
								System.out.println("exception1------------------"+ex1);
								ex1.printStackTrace();
							}
						} else {
							try {
								// Right-half cells mirror the left half, so row p-5 reads from
								// column 6 to 10 in reverse field order.
								if(oinfo.dMbaBuyPrice > 0) {									
									mbaTable.setCell(p-5, 6, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaBuyPrice)));								
								}
								
								if(oinfo.dMbaBuyCumQty > 0) {									
									mbaTable.setCell(p-5, 7, String.valueOf((int)oinfo.dMbaBuyCumQty));								
								}
								
								if(oinfo.dMbaBuyWap > 0) {									
									mbaTable.setCell(p-5, 8, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaBuyWap)));								
								}
								
								if(oinfo.dMbaBuyTval > 0) {									
									try {
										mbaTable.setCell(p-5,9, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaBuyTval))));												
									} catch (Exception nfe) {
										System.out.println("came to catch4");
										mbaTable.setCell(p-5,9, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaBuyTval))));
									}
								}									
								
								if(oinfo.dMbaBuyIC > 0) {									
									mbaTable.setCell(p-5, 10, String.valueOf(oinfo.dMbaBuyIC));								
								}									
							
							} catch(Exception ex2) {
								System.out.println("exception2------------------"+ex2);
								ex2.printStackTrace();
							}
						}
						oinfo = null;
					}
					oCdeMbaMbp = null;
					break;
					
				case 502: // MBA values for CDS
					try {	
						// Same layout as message 500, reading the value fields of each CMbaValInfo
						// into mbaValueTable.
						oCdeMbaValMbp = (CMbaValue)oData.oStreamObj;	
					} catch(Exception e) {}
					mbaValueTable = app.mbaValueTable;
					
					// Shares the ideal-price label with message 500, with the same positive-only
					// rule.
					if(oCdeMbaValMbp.iIdealprice > 0.0) {
						app.IdealPrice.setText(""+mbombpCdsNumFormat.format(oCdeMbaValMbp.iIdealprice));
					}					
					
					// Entries 0 to 4 go to the left half, and from entry 5 on to row p1-5 of the
					// right half; column 5 stays untouched.
					for(int p1=0;p1 < oCdeMbaValMbp.vValue.size();p1++) {
						CMbaValInfo oinfo = (CMbaValInfo)oCdeMbaValMbp.vValue.elementAt(p1);
						if(p1 < 5) {
							try {							
								if(oinfo.dMbaValBuyIC > 0.0) {									
									mbaValueTable.setCell(p1, 0, String.valueOf(oinfo.dMbaValBuyIC));								
								}									
								
								if(oinfo.dMbaValBuyTval > 0.0) {
									try {
										// Rounded with Math.round before the no-decimal format, as
										// in the quantity table.
										mbaValueTable.setCell(p1, 1, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaValBuyTval))));										
									}catch (Exception nfe) {
										mbaValueTable.setCell(p1, 1, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaValBuyTval)) ) );										
									}
								}								
								
								if(oinfo.dMbaValBuyWap > 0) {									
									mbaValueTable.setCell(p1, 2, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaValBuyWap)));								
								}
								
								if(oinfo.dMbaValBuyCumQty > 0) {									
									mbaValueTable.setCell(p1, 3, String.valueOf((int)oinfo.dMbaValBuyCumQty));								
								}
								
								if(oinfo.dMbaValBuyPrice > 0) {
									mbaValueTable.setCell(p1, 4, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaValBuyPrice)));								
								}
							
							}catch(Exception ex1) {
								System.out.println("exception1------------------"+ex1);
								ex1.printStackTrace();
							}
						} else {
							try {
								if(oinfo.dMbaValBuyPrice > 0) {									
									mbaValueTable.setCell(p1-5, 6, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaValBuyPrice)));								
								}
								
								if(oinfo.dMbaValBuyCumQty > 0) {									
									mbaValueTable.setCell(p1-5, 7, String.valueOf((int)oinfo.dMbaValBuyCumQty));								
								}
								
								if(oinfo.dMbaValBuyWap > 0) {									
									mbaValueTable.setCell(p1-5, 8, String.valueOf(mbombpCdsNumFormat.format(oinfo.dMbaValBuyWap)));								
								}
								
								if(oinfo.dMbaValBuyTval > 0) {
									try {
										mbaValueTable.setCell(p1-5,9, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaValBuyTval))));										
									}catch (Exception nfe) {
										mbaValueTable.setCell(p1-5,9, String.valueOf(mbaTotalValueFormat.format(Math.round(oinfo.dMbaValBuyTval)) ) );										
									}									
								}									
								
								if(oinfo.dMbaValBuyIC > 0) {									
									mbaValueTable.setCell(p1-5, 10, String.valueOf(oinfo.dMbaValBuyIC));								
								}									
							
							} catch(Exception ex2) {
								System.out.println("exception2------------------"+ex2);
								ex2.printStackTrace();
							}
						}
						oinfo = null;
					}
					oCdeMbaValMbp = null;
					break;	
					
				case 532: // MBO/MBP for CDS futures
					// The futures depth snapshot is passed whole to the applet, which formats and
					// places it itself.
					oCfoMboMbp = (CMboMbp)oData.oStreamObj;
					app.ProcessMboMbpFut(oCfoMboMbp);					
					oCfoMboMbp = null;
					break;	
					
					
				case 540: // MBO/MBP for BFO
					// Same handling as the NFO branch, for the BFO segment.
					oBfoMboMbp = (CMboMbp)oData.oStreamObj;
					mbombpTable = app.mbombpTable;
					if(oBfoMboMbp.dCloseRate > Integer.MIN_VALUE)
						app.lblPrevCloseVal.setText(""+mbombpNumFormat.format(oBfoMboMbp.dCloseRate));
					if(oBfoMboMbp.dOpenRate > Integer.MIN_VALUE)
						app.lblOpenVal.setText(""+mbombpNumFormat.format(oBfoMboMbp.dOpenRate));
					if(oBfoMboMbp.dHighRate > Integer.MIN_VALUE)
						app.lblHighVal.setText(""+mbombpNumFormat.format(oBfoMboMbp.dHighRate));
					if(oBfoMboMbp.dLowRate > Integer.MIN_VALUE)
						app.lblLowVal.setText(""+mbombpNumFormat.format(oBfoMboMbp.dLowRate));

					if(oBfoMboMbp.iNoOfTrades>0)
						app.lblVolTradedVal.setText(""+nfNseFractionless.format(oBfoMboMbp.iNoOfTrades));
	
					if(oBfoMboMbp.dTotSellQty>0){
						app.lblTotalSellVal.setText(""+nfNseFractionless.format(oBfoMboMbp.dTotSellQty));
					}
					if(oBfoMboMbp.dTotBuyQty>0){
						app.lblTotalBuyVal.setText(""+nfNseFractionless.format(oBfoMboMbp.dTotBuyQty));
					}
					if(oBfoMboMbp.iAvgTradePrice>Integer.MIN_VALUE)
						app.lblAvgTrdPriceVal.setText(""+mbombpNumFormat.format(oBfoMboMbp.iAvgTradePrice));
					if(oBfoMboMbp.dLastTradeRate > Integer.MIN_VALUE && oBfoMboMbp.dCloseRate > Integer.MIN_VALUE) {
						app.lblNetChangeVal.setText(""+mbombpNumFormat.format(oBfoMboMbp.dLastTradeRate - oBfoMboMbp.dCloseRate));
						app.lblPerChangeVal.setText(""+mbombpNumFormat.format((oBfoMboMbp.dLastTradeRate - oBfoMboMbp.dCloseRate)*100/oBfoMboMbp.dCloseRate));
					}
					if(oBfoMboMbp.dYearlyHighPrice > Integer.MIN_VALUE)
						app.lblYearlyHighVal.setText(""+mbombpNumFormat.format(oBfoMboMbp.dYearlyHighPrice));
					if(oBfoMboMbp.dYearlyLowPrice > Integer.MIN_VALUE)
						app.lblYearlyLowVal.setText(""+mbombpNumFormat.format(oBfoMboMbp.dYearlyLowPrice));

					// f from 0 to 4 fills the left columns, and f from 5 on fills row f-5 of the
					// right columns.
					for(int f=0;f < oBfoMboMbp.vBestRates.size();f++) {
						CMbpInfo cmbpinfo = (CMbpInfo)oBfoMboMbp.vBestRates.elementAt(f);
						if(f < 5) {
							try {								
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(f, 0, String.valueOf(cmbpinfo.siNoofOrders));								

								if(cmbpinfo.iQty>-1)
									mbombpTable.setCell(f, 1, String.valueOf(cmbpinfo.iQty));

								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(f, 2, "ATO");
									else
										mbombpTable.setCell(f, 2, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
								}
							
							}catch(Exception e) {}
						} else {
							try{
								if(cmbpinfo.iPrice > Integer.MIN_VALUE) {
									if(cmbpinfo.iPrice == -2.147483646E9)
										mbombpTable.setCell(f-5, 3, "ATO");
									else
										mbombpTable.setCell(f-5, 3, (String.valueOf(mbombpNumFormat.format(cmbpinfo.iPrice))));
								}									
								
								if(cmbpinfo.iQty>-1)
									mbombpTable.setCell(f-5, 4, (String.valueOf(cmbpinfo.iQty)));
							
								if(cmbpinfo.siNoofOrders>0)
									mbombpTable.setCell(f-5, 5,(String.valueOf(cmbpinfo.siNoofOrders)));								
							
							} catch(Exception e) {}
						}			
						cmbpinfo = null;
					}
					oBfoMboMbp = null;
					break;					
				}
			} catch(SocketException se) {
				// A socket failure ends the loop on the next pass; the disconnect request is still
				// attempted on the same stream, and its own write error is swallowed.
				isServerRunning = false;
				DisconnectFromServer();
				System.out.println("handle message thread1--->"+se);
				app.lblStatus.setText(" : Server could not be contacted...Please try again later");
			} catch(Exception exception1) {
				// Any other failure, such as a payload of an unexpected type or a class that
				// cannot be deserialized, is treated the same way as a lost connection.
				System.out.println("handle message thread2--->"+exception1);
				exception1.printStackTrace();
				isServerRunning = false;
				DisconnectFromServer();
				app.lblStatus.setText(" : Server could not be contacted...Please try again later");
			}
		}	
	}//run

/*************************************************************************************************************************************
   Purpose     	: This function is used to close all connection
	Parameters  	: 
	Return Value	: 
*************************************************************************************************************************************/
	public void CleanUpResources() {
		// Closes out, ois and socket in that order. All three share one try, so an exception on
		// one skips the closes after it and is ignored.
		try {
			out.close();
			ois.close();
			socket.close();
		} catch (Exception e) {}
	}//CleanUpResources

/*************************************************************************************************************************************
   Purpose     	: This function is used to send the Clientid to the server
	Parameters  	: 
	Return Value	: 
*************************************************************************************************************************************/
	public void SendClientId() {
		// Login request of type 0 carrying the account id, the starting portfolio and the applet's
		// interactive flag.
		oReqName = new CServerRequest();
		oReqName.iReqType = 0;		
		oReqName.oAccountId = clntid;
		oReqName.sPortfolio =  portfolio;
		oReqName.iDDInteractive = app.iInteractiveDD;		
		try {
			// Write errors are only printed, and isServerRunning is left as it was, so a broken
			// connection is noticed on run()'s first read.
			out.writeObject(oReqName);
			out.flush();
			app.lblStatus.setText("Request placed to server...please wait");
			System.out.println("Request placed to server...please wait");
		} catch (IOException ioexception) {
			System.out.println("exception in send client id--"+ioexception);
		}
	}//SendClientId

/*************************************************************************************************************************************
   Purpose     	: This function is used to disconnect from server
	Parameters  	: 
	Return Value	: 
*************************************************************************************************************************************/
	public void DisconnectFromServer() {
		// Request type 461 with the same identity fields as the login. run() calls it after a read
		// error, when the stream may already be broken, so any write failure is swallowed.
		oReqName = new CServerRequest();
		oReqName.iReqType = 461;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  portfolio;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (IOException ioexception) {}
	}//DisconnectFromServer

/*************************************************************************************************************************************
   Purpose     	: This function is used to send the Id of selected portfolio to the server
	Parameters  	: 
	Return Value	:
*************************************************************************************************************************************/
	public void ChangeMarketWatch(String sPortf) {
		// Skipped while message 462 is still filling the group list, so a selection change during
		// that fill sends no request.
		if(!bMWGroups) {
			oReqName = new CServerRequest();
			oReqName.iReqType = 463;
			oReqName.oAccountId = clntid;
			oReqName.iDDInteractive = app.iInteractiveDD;
			// The chosen group name goes in sPortfolio, in place of the portfolio given at login.
			oReqName.sPortfolio =  sPortf;
			try {
				out.writeObject(oReqName);
				out.flush();
				app.lblStatus.setText("Request placed to change marketwatch");
			} catch (SocketException socketexception) {
				app.lblStatus.setText("Server could not be contacted.Please try again later.");
			} catch (IOException ioexception) {
				app.lblStatus.setText("Server could not be contacted.Please try again later.");
			}
		}	
	}//ChangeMarketWatch

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the indices
	Parameters  	: 
	Return Value	: 
*************************************************************************************************************************************/
	public void unsubscribefromIndex(String sIndex) {
		// The name must be a key in oIndexList, which message 450 fills. Request type 452 carries
		// that entry's symbol in sPortfolio and its raw segment code in sExchange.
		CIndexStruct indexStruct = (CIndexStruct)app.oIndexList.get(sIndex);
		oReqName = new CServerRequest();
		oReqName.iReqType = 452;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;		
		oReqName.sPortfolio =  indexStruct.s_SYMBOL;
		oReqName.sExchange = indexStruct.s_EXCH_SEG;

		try {
			out.writeObject(oReqName);
			out.flush();			
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	}	//unsubscribefromIndex

/*************************************************************************************************************************************
   Purpose     	: This function is used to subscribe the indices
	Parameters  	: 
	Return Value	: 
*************************************************************************************************************************************/
	public void subscribefromIndex(String sIndex) {
		// Subscribe counterpart using request type 451, with the same lookup rule; the message-450
		// branch calls it for each saved index choice.
		CIndexStruct indexStruct = (CIndexStruct)app.oIndexList.get(sIndex);
		oReqName = new CServerRequest();
		oReqName.iReqType = 451;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  indexStruct.s_SYMBOL;
		oReqName.sExchange = indexStruct.s_EXCH_SEG;

		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //subscribefromIndex
	
/*************************************************************************************************************************************
   Purpose     	: This function is used to get the  MBA values for CDE exchange
	Parameters  	: sCdeScripName- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetCdeMbaValue(String sCdeScripName) {
		// Request type 502 for the CDS MBA value feed, the same number as the run() branch that
		// fills mbaValueTable; UnSubCfoMbaValue sends 503.
		oReqName = new CServerRequest();
		oReqName.iReqType = 502;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio = sCdeScripName;
		
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");	
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}
	} //GetCdeMbaValue
	
/*************************************************************************************************************************************
   Purpose     	: This function is used to get the MBA values for CDE exchange
	Parameters  	: sCdeScripName- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetCdeMba(String sCdeScripName) {
		// Request type 500 for the CDS MBA quantity feed, the same number as the run() branch that
		// fills mbaTable; UnSubCFoMba sends 501.
		oReqName = new CServerRequest();
		oReqName.iReqType = 500;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sCdeScripName;
		
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}
	} //GetCdeMba
																
/*************************************************************************************************************************************
   Purpose     	: This function is used to get the MBO MBP for NSE exchange
	Parameters  	: sNseMbombpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetNseMboMbp(String sNseMbombpScrip) {		
		// Request type 465, the same code as the NSE depth branch in run(); UnSubNseMboMbp sends
		// 466 for the same scrip name.
		oReqName = new CServerRequest();
		oReqName.iReqType = 465;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sNseMbombpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}
	} //GetNseMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to get the MBO MBP for NFO exchange
	Parameters  	: sNseFoMbombpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetNseFoMboMbp(String sNseFoMbombpScrip) {		
		// Request type 469, the code of the NFO depth branch; UnSubNseFoMboMbp sends 470.
		oReqName = new CServerRequest();
		oReqName.iReqType = 469;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio = sNseFoMbombpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}
	} //GetNseFoMboMbp
	
	/*************************************************************************************************************************************
	   Purpose     	: This function is used to get the MBO MBP for BFO exchange
		Parameters  	: sBseFoMbombpScrip- Scrip name
		Return Value	: 
	*************************************************************************************************************************************/
		public void GetBfoMboMbp(String sBseFoMbombpScrip) {		
			// Request type 540, the code of the BFO depth branch; UnSubBfoMboMbp sends 541.
			oReqName = new CServerRequest();
			oReqName.iReqType = 540;
			oReqName.oAccountId = clntid;
			oReqName.iDDInteractive = app.iInteractiveDD;
			oReqName.sPortfolio =  sBseFoMbombpScrip;
			try {
				out.writeObject(oReqName);
				out.flush();
			} catch (SocketException socketexception) {
				app.lblStatus.setText("Server could not be contacted.Please try again later.");
			} catch (IOException ioexception) {
				app.lblStatus.setText("Server could not be contacted.Please try again later.");
			}
		} //GetBfoMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to get the MBO MBP for MCX exchange
	Parameters  	: sMcxFoMbombpScrip - Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetMcxFoMboMbp(String sMcxFoMbombpScrip) {		
		// Request type 473, the code of the MCX depth branch; UnSubMcxMboMbp sends 474.
		oReqName = new CServerRequest();
		oReqName.iReqType = 473;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sMcxFoMbombpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}
	}//GetMcxFoMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to get the MBO MBP for NCX exchange
	Parameters  	: sNcxFoMbombpScrip - Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetNcxFoMboMbp(String sNcxFoMbombpScrip) {		
		// Request type 471, the code of the NCDEX depth branch; UnSubNcxFoMboMbp sends 472.
		oReqName = new CServerRequest();
		oReqName.iReqType = 471;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sNcxFoMbombpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}
	}//GetNcxFoMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to get the MBO MBP for BSE exchange
	Parameters  	: sBseMbombpScrip - Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetBseMboMbp(String sBseMbombpScrip) {
		// Request type 467, the code of the BSE depth branch; UnSubBseMboMbp sends 468. Exceptions
		// that are not IO errors are caught and dropped silently.
		oReqName = new CServerRequest();
		oReqName.iReqType = 467;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sBseMbombpScrip;
	  try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch(Exception E){
		}
	} //GetBseMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to get the MBO MBP for CDE currency exchange
	Parameters  	: sCfoMbombpScrip - Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetCfoMboMbp(String sCfoMbombpScrip) {
		// Request type 475, the code of the CDS depth branch; UnSubCFoMboMbp sends 476. Its status
		// texts differ from the other senders', so the label shows which path failed.
		oReqName = new CServerRequest();
		oReqName.iReqType = 475;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio = sCfoMbombpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Socket-cfo-Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("IO-CfoServer could not be contacted.Please try again later.");
		} catch(Exception E){
		}
	} //GetCfoMboMbp
	
	/**
	 * Futures variant for CDS using request type 532, the code of the run() branch that passes the
	 * snapshot to app.ProcessMboMbpFut; UnSubCFoMboMbpFUT sends 533.
	 */
	public void GetCfoMboMbpFUT(String sCfoMbombpScrip) {
		oReqName = new CServerRequest();
		oReqName.iReqType = 532;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio = sCfoMbombpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Socket-cfo-Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("IO-CfoServer could not be contacted.Please try again later.");
		} catch(Exception E){
		}
	} //GetCfoMboMbpFUT

/*************************************************************************************************************************************
   Purpose     	: This function is used to get the MBP for NMCE exchange
	Parameters  	: sNmceMboMbpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetNmceMboMbp(String sNmceMboMbpScrip) {
		// Request type 485, the code of the NMCE depth branch; UnSubNmceMboMbp sends 486.
		oReqName = new CServerRequest();
		oReqName.iReqType = 485;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sNmceMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Socket-Nmce-Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("IO-Nmce Server could not be contacted.Please try again later.");
		} catch(Exception E){
		}
	} //GetNmceMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to get the MBP for ICX exchange
	Parameters  	: sIcxMboMbpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void GetIcxMboMbp(String sIcxMboMbpScrip) {		
		// Request type 487, the code of the ICEX depth branch, whose quantities are shown in board
		// lots; UnSubIcxMboMbp sends 488.
		oReqName = new CServerRequest();
		oReqName.iReqType = 487;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sIcxMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Socket-Icx-Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("IO-Icx Server could not be contacted.Please try again later.");
		} catch(Exception E){
		}
	} //GetIcxMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBA feed
	Parameters  	: sCdeScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubscribeForMba(String sCdeScrip) {
		System.out.println("UnSubscribeForMba------------------->"+sCdeScrip);
		
		// Sends the MBA cancel only when the selected row's Exchange cell reads CDS; for any other
		// exchange the call does nothing. The column index is found in app.oColumns by its header
		// name.
		if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("CDS")) {
			UnSubCFoMba(sCdeScrip);	
		}
	} //UnSubscribeForMba

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBA value feed
	Parameters  	: sCdeScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubscribeForMbaValue(String sCdeScrip) {
		// Same CDS test as UnSubscribeForMba, sending the value-feed cancel instead.
		if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("CDS")) {
			UnSubCfoMbaValue(sCdeScrip);				
		}
	} //UnSubscribeForMbaValue

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBO MBP feed
	Parameters  	: sScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubscribeForMboMbp(String sScrip) {
		// Looks up the selected row's scrip through its TradeSymbol cell in oScripMap. Its oSymbol
		// decides which CDS cancel is sent below, and this lookup runs before the exchange test
		// for every exchange.
		CScripInfo cScripinfo  = (CScripInfo)app.oScripMap.get(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("TradeSymbol")).intValue()));
		String inst = cScripinfo.oSymbol;
		
		// Dispatches on the selected row's Exchange cell to the matching per-exchange cancel; an
		// exchange not listed here sends nothing.
		if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("NSE")) {
			UnSubNseMboMbp(sScrip);				
		} else if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("BSE")) {
			UnSubBseMboMbp(sScrip);				
		} else if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("NFO")) {
			UnSubNseFoMboMbp(sScrip);					
		} else if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("NCDEX")) {
			UnSubNcxFoMboMbp(sScrip);		
		} else if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("CDS")) {	
			
			// CDS rows whose instrument symbol is FUTIRT or FUTIRD get the futures cancel (533);
			// all other CDS rows get 476.
			if(inst.equals("FUTIRT") || inst.equals("FUTIRD"))			
			UnSubCFoMboMbpFUT(sScrip);
			else
			UnSubCFoMboMbp(sScrip);		
			
		} else if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("NMCE")) {
			UnSubNmceMboMbp(sScrip);	
		} else if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("ICEX")) {
			UnSubIcxMboMbp(sScrip);	
		} else if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("MCX")) {
			UnSubMcxMboMbp(sScrip);	
		} else if(app.table.getCell(app.iSelectedRow, ((Integer)app.oColumns.get("Exchange")).intValue()).toString().equals("BFO")){
			UnSubBfoMboMbp(sScrip);	
		}
	} //UnSubscribeForMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBO MBP feed for NSE exchange
	Parameters  	: sNseMboMbpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubNseMboMbp(String sNseMboMbpScrip) {
		// Request type 466; apart from the code, every cancel method builds the same request as
		// its subscribe counterpart.
		oReqName = new CServerRequest();
		oReqName.iReqType = 466;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sNseMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubNseMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBO MBP feed for NSE_FO exchange
	Parameters  	: sNseFoMboMbpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubNseFoMboMbp(String sNseFoMboMbpScrip) {
		oReqName = new CServerRequest();
		// Request type 470, cancelling the NFO depth that GetNseFoMboMbp requests with 469.
		oReqName.iReqType = 470;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sNseFoMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubNseFoMboMbp
	
	/*************************************************************************************************************************************
	   Purpose     	: This function is used to unsubscribe the MBO MBP feed for BSE_FO exchange
		Parameters  	: sBseFoMboMbpScrip- Scrip name
		Return Value	: 
	*************************************************************************************************************************************/
		public void UnSubBfoMboMbp(String sBseFoMboMbpScrip) {
			oReqName = new CServerRequest();
			// Request type 541, cancelling the BFO depth requested with 540.
			oReqName.iReqType = 541;
			oReqName.oAccountId = clntid;
			oReqName.iDDInteractive = app.iInteractiveDD;
			oReqName.sPortfolio =  sBseFoMboMbpScrip;
			try {
				out.writeObject(oReqName);
				out.flush();
			} catch (SocketException socketexception) {
				app.lblStatus.setText("Server could not be contacted.Please try again later.");
			} catch (IOException ioexception) {
				app.lblStatus.setText("Server could not be contacted.Please try again later.");
			}		
		} //UnSubBfoMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBO MBP feed for MCX exchange
	Parameters  	: sMcxMboMbpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubMcxMboMbp(String sMcxMboMbpScrip) {
		oReqName = new CServerRequest();
		// Request type 474, cancelling the MCX depth requested with 473.
		oReqName.iReqType = 474;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sMcxMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubMcxMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBO MBP feed for NCX exchange
	Parameters  	: sNcxFoMboMbpScrip - Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubNcxFoMboMbp(String sNcxFoMboMbpScrip) {
		oReqName = new CServerRequest();
		// Request type 472, cancelling the NCDEX depth requested with 471.
		oReqName.iReqType = 472;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sNcxFoMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	}//UnSubNcxFoMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBO MBP feed for BSE exchange
	Parameters  	: sBseMboMbpScrip - Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubBseMboMbp(String sBseMboMbpScrip) {
		oReqName = new CServerRequest();
		// Request type 468, cancelling the BSE depth requested with 467.
		oReqName.iReqType = 468;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sBseMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubBseMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBO MBP feed for NMCE exchange
	Parameters  	: sMboMbpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubNmceMboMbp(String sMboMbpScrip) {
		oReqName = new CServerRequest();
		// Request type 486, cancelling the NMCE depth requested with 485.
		oReqName.iReqType = 486;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubNmceMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBO MBP feed for ICX exchange
	Parameters  	: sMboMbpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubIcxMboMbp(String sMboMbpScrip) {
		oReqName = new CServerRequest();
		// Request type 488, cancelling the ICEX depth requested with 487.
		oReqName.iReqType = 488;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubIcxMboMbp

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBO MBP feed for CDE exchange
	Parameters  	: sCfoMboMbpScrip- Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubCFoMboMbp(String sCfoMboMbpScrip) {
		oReqName = new CServerRequest();
		// Request type 476, the non-futures CDS cancel chosen by UnSubscribeForMboMbp.
		oReqName.iReqType = 476;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sCfoMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubCFoMboMbp Currency
	
	public void UnSubCFoMboMbpFUT(String sCfoMboMbpScrip) {
		oReqName = new CServerRequest();
		// Request type 533, the futures CDS cancel, paired with GetCfoMboMbpFUT's 532.
		oReqName.iReqType = 533;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sCfoMboMbpScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubCFoMboMbpFUT Currency

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBA feed
	Parameters  	: sCdeMbaScrip - Scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubCFoMba(String sCdeMbaScrip) {
		oReqName = new CServerRequest();
		// Request type 501, cancelling the MBA quantity feed requested with 500.
		oReqName.iReqType = 501;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  sCdeMbaScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubCFoMba

/*************************************************************************************************************************************
   Purpose     	: This function is used to unsubscribe the MBA value feed
	Parameters  	: bCdeMbaValueScrip-scrip name
	Return Value	: 
*************************************************************************************************************************************/
	public void UnSubCfoMbaValue(String bCdeMbaValueScrip) {
		oReqName = new CServerRequest();
		// Request type 503, cancelling the MBA value feed requested with 502.
		oReqName.iReqType = 503;
		oReqName.oAccountId = clntid;
		oReqName.iDDInteractive = app.iInteractiveDD;
		oReqName.sPortfolio =  bCdeMbaValueScrip;
		try {
			out.writeObject(oReqName);
			out.flush();
		} catch (SocketException socketexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		} catch (IOException ioexception) {
			app.lblStatus.setText("Server could not be contacted.Please try again later.");
		}		
	} //UnSubCfoMbaValue
	
	/**
	 * Asks the router for the server address, connects there, and falls back to MWServerIp and
	 * port if that connection or its output stream fails. The login goes out before the input
	 * stream is opened, and a failure to open that stream clears the flag.
	 */
	public void ConnectViaRouter(){
    	System.out.println("Connect to Server Without Proxy with router");
    	// getServerAddress leaves the router socket in this.socket; the assignment below replaces
    	// it with the server socket.
    	Vector oSock = getServerAddress(); //getting server ip and port from the router
    	System.out.println("SocketAddr :size: "+oSock.size());
    	// Set before trying, so only the failure branches below can lower it.
    	isServerRunning = true;    

    	try {
			System.out.println("server socket returned is"+ (String)oSock.get(0));
	    	// The vector holds the host as a String at index 0 and the port as an Integer at index
	    	// 1; when the router gives nothing, getServerAddress supplies MWServerIp and port in
	    	// that shape.
	    	this.socket = new Socket((String)oSock.get(0),((Integer)oSock.get(1)).intValue());
	    	out = new ObjectOutputStream(this.socket.getOutputStream());
    	}catch(Exception exception) {
    		try{
    			System.out.println("Taking default ip and port");
    			// Second try against the configured primary server; if it fails too, the status
    			// shows the first exception, not this one.
    			this.socket = new Socket(MWServerIp, port);
    			out = new ObjectOutputStream(this.socket.getOutputStream());
    		}catch(Exception ex){
    			app.lblStatus.setText((exception) + " : Server could not be contacted...Please try again later");
    			isServerRunning = false;
    		}
    	}
    	if(isServerRunning) {  
    		// The output stream already exists, so the login can be written before the input
    		// stream is built; the ObjectInputStream constructor then waits for the server's
    		// header.
    		SendClientId();
    		try{
    			ois = new ObjectInputStream(this.socket.getInputStream());
    		}catch(Exception exception) {    			
    			app.lblStatus.setText((exception) + " : Server could not be contacted...Please try again later");
    			isServerRunning = false;
    			exception.printStackTrace();
    		}
    	}
	}
	
	/**
	 * Router-based connect that follows the system proxy setting. For a direct proxy entry it
	 * reads the server address from the router and connects straight to it; otherwise it tunnels
	 * both the router query and the server connection through the proxy. The login is sent only
	 * when the connection and both streams succeed.
	 */
	public void ConnectToServerWithProxyWithRouter(){
		 try {
		        // Turns on the JDK's use of operating-system proxy settings before the default
		        // ProxySelector is asked. The URI is built from the applet's Protocol parameter
		        // and the host passed to the constructor.
		        System.setProperty("java.net.useSystemProxies", "true");
		        List l =ProxySelector.getDefault().select(new URI(app.getParameter("Protocol")+"://"+this.host+"/"));

		        for (Iterator iter = l.iterator(); iter.hasNext(); ) {
		            Proxy proxy = (Proxy) iter.next();
		            System.out.println("proxy Type : " + proxy.type());
		            InetSocketAddress addr = (InetSocketAddress) proxy.address();
		            // A DIRECT entry has no address, which selects the no-proxy path.
		            if (addr == null) {
		            	Vector oSock = getServerAddress(); //getting server ip and port from the router
		            	System.out.println("SocketAddr :size: "+oSock.size());
		            	System.out.println("SocketAddr: "+(String)oSock.get(0)+ ((Integer)oSock.get(1)).intValue());
		            	isServerRunning = true;
		            	
		            	try {
		            		this.socket = new Socket((String)oSock.get(0), ((Integer)oSock.get(1)).intValue());
				        	out = new ObjectOutputStream(this.socket.getOutputStream());
				            // Both streams are created before the login here, output first.
				            ois = new ObjectInputStream(this.socket.getInputStream());
		            	}
		            	catch(Exception exception) {    
		            		app.lblStatus.setText((exception) + " : Server could not be contacted...Please try again later");
			                isServerRunning = false;
		            	}
			            if(isServerRunning) {
			            	SendClientId();
			            }
		            } else {
		                System.out.println("proxy hostname : " + addr.getHostName());
		                System.out.println("proxy port : " + addr.getPort());
		                InetSocketAddress proxyServerAddress = new InetSocketAddress(addr.getHostName(), addr.getPort());
		                System.out.println("proxyServerAddress:"+proxyServerAddress.toString());

		                try{  
		                	System.out.println("Comin into Connect through proxy");
		          
		                	// This local variable shadows the MWServerIp field inside the block,
		                	// so the field keeps its configured value.
		                	String MWServerIp = "";
		          			String MWServerport = "";	
		          			try {	    	          			
		          				// When the router query fails, getServerAddressThruProxy returns
		          				// null, so the size call throws and the catch falls back to
		          				// app.MWServerIp and app.port.
		          				Vector oSock = getServerAddressThruProxy(proxyServerAddress);  //get Address of server through the Proxy
		          				System.out.println("The size of oSock is "+oSock.size());
		          				MWServerIp = (String)oSock.get(0);
		          				System.out.println("---->1"+MWServerIp);
		          				MWServerport=((Integer)oSock.get(1)).toString();	
		          				System.out.println("---->2"+((Integer)oSock.get(1)).toString());
		          			}catch(Exception e){
		          				e.printStackTrace();
		          				MWServerIp = app.MWServerIp;
						  	   	MWServerport = Integer.toString(app.port); 
		          			}
		          			
		                	// The target is passed in host:port form and is sent as the proxy
		                	// CONNECT line.
		                	socket = connectThruProxy(proxyServerAddress, MWServerIp + ":" + MWServerport);
					   	  out = new ObjectOutputStream(socket.getOutputStream());
					   	  System.out.println(" got ObjectOutputStream ");
					   	  ois = new ObjectInputStream(socket.getInputStream());       
					   	  System.out.println(" got ObjectInputStream");		                
		                }   catch(Exception e) {
	    	              isServerRunning = false;
	    	              System.out.println("Exception:"+e);
	    	              e.printStackTrace();
		                }
	                 if(isServerRunning) {
	                    SendClientId();
	                 }
		            }
		        }
		    } catch(Exception e) {
		        e.printStackTrace();
		    }
	}


/*************************************************************************************************************************************
   Purpose     	: This function is used to establish the connection with server
	Parameters  	: 
	Return Value	: 
*************************************************************************************************************************************/
	void ConnectToServerWithoutPrxy() {    	
		// Connects directly without looking at proxy settings, first to the primary server and
		// then to the backup, and sends the login once both streams exist.
		System.out.println("Connect to Server Without Proxy");
	
		try{
			try {			
				// Both names are resolved only as a check: the second lookup overwrites the first,
				// and an unknown host sets the status but the connection attempt still follows.
				address = InetAddress.getByName(MWServerIp);			
				address = InetAddress.getByName(BackupMWServerIp);
			} catch (UnknownHostException uhe) {
				System.out.println("==>ConnectToServer() direct server"+uhe);
				app.lblStatus.setText("Couldn't get Internet address: Unknown host");
			}
			
		    try {
				// Primary first; any failure here, including one while opening the streams, moves
				// on to the backup endpoint.
				socket = new Socket(MWServerIp,port);
				out = new ObjectOutputStream(socket.getOutputStream());
				ois = new ObjectInputStream(socket.getInputStream());
				System.out.println("got InPutStream--");		
			} catch(Exception exception) {
			    try {
			    	socket = new Socket(BackupMWServerIp, BackupPort);
			    	out = new ObjectOutputStream(socket.getOutputStream());
			    	ois = new ObjectInputStream(socket.getInputStream());
			    	System.out.println("got InPutStream--");		
				} catch(Exception e) {
					exception.printStackTrace();
					System.out.println("==>==>ConnectToServer() direct server"+exception+BackupPort+BackupMWServerIp);
					// When both attempts fail, the status shows the primary's exception, not the
					// backup's.
					app.lblStatus.setText((exception) + " : Server could not be contacted...Please try again later");
					isServerRunning = false;
				}
			}
		     
		     if(isServerRunning){  	    	  
		        	SendClientId();
		     }
		} catch(Exception e) {
			System.out.println("exception e==="+e);
			e.printStackTrace();
		}
	}//ConnectToServer() 
    
    
/*************************************************************************************************************************************
   Purpose     	: This function is used to establish the connection with server through proxy
	Parameters  	: 
	Return Value	: 
*************************************************************************************************************************************/
	public void ConnectToServerWithPrxy() {
		 // Uses the system proxy setting to reach the configured primary server. With a direct
		 // entry it follows the same primary-then-backup steps as ConnectToServerWithoutPrxy;
		 // otherwise it tunnels to MWServerIp:port through the proxy, with no backup attempt.
		 try {
		        System.setProperty("java.net.useSystemProxies", "true");
		        List l =ProxySelector.getDefault().select(new URI(app.getParameter("Protocol")+"://"+this.host+"/"));

		        for (Iterator iter = l.iterator(); iter.hasNext(); ) {
		            Proxy proxy = (Proxy) iter.next();
		            System.out.println("proxy Type : " + proxy.type());
		            InetSocketAddress addr = (InetSocketAddress) proxy.address();
		            if (addr == null) {
		                System.out.println("No Proxy");
		                try {
		        			// As in the proxy-free path, these lookups only report an unknown host
		        			// and do not stop the socket attempts below.
		        			address = InetAddress.getByName(MWServerIp);		        			
		        			address = InetAddress.getByName(BackupMWServerIp);		        			
		        		} catch (UnknownHostException uhe) {
		        			System.out.println("==>ConnectToServer() direct server"+uhe);
		        			app.lblStatus.setText("Couldn't get Internet address: Unknown host");
		        		}
		        		try{
		        			this.socket = new Socket(MWServerIp, port);
		        			System.out.println("socket in string-->"+this.socket.toString());
		        			out = new ObjectOutputStream(this.socket.getOutputStream());
		        			System.out.println("got OutPutStream--");	
		        			ois = new ObjectInputStream(this.socket.getInputStream());
		        			System.out.println("got InPutStream--");	
		        		} catch(Exception exception){
		        			try {
		        				this.socket = new Socket(BackupMWServerIp, BackupPort);
		        				System.out.println("socket in string-->"+socket.toString());
		        				out = new ObjectOutputStream(this.socket.getOutputStream());
		        				System.out.println("got OutPutStream--");		
		        				ois = new ObjectInputStream(this.socket.getInputStream());
		        				System.out.println("got InPutStream--");										
		        			} catch(Exception exception1) {
		        				exception1.printStackTrace();
		        				System.out.println("==>==>ConnectToServer() direct server"+exception1+BackupPort+BackupMWServerIp);
		        				app.lblStatus.setText((exception1) + " : Server could not be contacted...Please try again later");
		        				isServerRunning = false;
		        			}	          		  
		        		}
		        		if(isServerRunning){          
		        			SendClientId();	          
		        		}
		            } else {
		                System.out.println("proxy hostname : " + addr.getHostName());
		                System.out.println("proxy port : " + addr.getPort());
		                InetSocketAddress proxyServerAddress = new InetSocketAddress(addr.getHostName(), addr.getPort());
		                System.out.println("proxyServerAddress:"+proxyServerAddress.toString());

		                try{
		        		  // The tunnel target is the primary server only; a tunnel or stream
		        		  // failure clears the flag, so no login is sent.
		        		  socket = connectThruProxy(proxyServerAddress, MWServerIp + ":" + port);
					   	  out = new ObjectOutputStream(socket.getOutputStream());
					   	  System.out.println(" got ObjectOutputStream ");
					   	  ois = new ObjectInputStream(socket.getInputStream());
					   	  System.out.println(" got ObjectInputStream");
		                }   catch(Exception e) {
		    	              isServerRunning = false;
		    	              System.out.println("Exception:"+e);
		    	              e.printStackTrace();
		                }
		                if(isServerRunning){          
		        			SendClientId();
		        		}
		            }
		        }
		    } catch(Exception e) {
		        e.printStackTrace();
		    }
    }
	
/*************************************************************************************************************************************
   Purpose     	: This function is used to get the server Ip and port
	Parameters  	: 
	Return Value	: Vector contains server Ip and port
*************************************************************************************************************************************/
	
	Vector getServerAddress(){
	    // Reads a Vector of host and port from the router named by the RouterIp and RouterPort
	    // applet parameters. If the first connect throws, it tries BackupRouterIp on the same
	    // port. Any failure is printed, and a null or empty result is replaced by MWServerIp and
	    // port.
	    Vector oSocket = null;
	    System.out.println("Getting Server Adress");
	    try {
		   String sIp = app.getParameter("RouterIp");
		   String sBackupRouterIp = app.getParameter("BackupRouterIp");
		   // A missing or non-numeric RouterPort makes parseInt throw, which leads straight to the
		   // fallback below.
		   int sPort = Integer.parseInt(app.getParameter("RouterPort"));
		   
	       try
	       {
	    	   this.socket = new Socket(sIp, sPort);
	       }
	       catch(Exception ex)
	       {
	    	   System.out.println("HandleMessageThread-exception in creating Router socket at"+sIp+":"+sPort+":-->"+ex);
	    	   this.socket = new Socket(sBackupRouterIp, sPort);
	    	   System.out.println(" socket at "+sBackupRouterIp+":"+sPort);
	       }	 
	       // Nothing is written to the router first; the method reads whichever object arrives
	       // first and casts it to Vector.
	       ObjectInputStream ois = new ObjectInputStream(this.socket.getInputStream());	       
	       oSocket = (Vector) ois.readObject();
           System.out.println("get serveraddress done");
		} catch (Exception exception) {
		    System.out.println("==>"+exception);
		}
        if(oSocket == null || oSocket.size()==0){
        	oSocket = new Vector();
        	oSocket.add(MWServerIp);
        	// port is autoboxed to Integer, matching the cast that callers apply to element 1.
        	oSocket.add(port);
	    }
		return oSocket;
	}
	
	/*************************************************************************************************************************************
	   Purpose     	: This function is used to get the server Ip and port through Proxy Connection
		Parameters  	: 
		Return Value	: Vector contains server Ip and port
	*************************************************************************************************************************************/
		Vector getServerAddressThruProxy(InetSocketAddress proxyServerAddress) {
			// Like getServerAddress but through the proxy tunnel, with no backup router and no
			// fallback; on any failure it returns null, and the caller's catch supplies the
			// defaults.
			Vector oSocket = null;
		    try {
				String sIp = app.getParameter("RouterIp");
				app.getParameter("BackupRouterIp");
				int sPort = Integer.parseInt(app.getParameter("RouterPort"));

				// The tunnel socket goes into the shared socket field and is replaced once the
				// server connection is made.
				socket = connectThruProxy(proxyServerAddress, sIp + ":" + sPort);
          		// Constructing the ObjectOutputStream writes the serialization header to the
          		// router before the reply is read; the stream object itself is not kept.
          		new ObjectOutputStream(socket.getOutputStream());
          		System.out.println(" got ObjectOutputStream for router");
          		ObjectInputStream ois = new ObjectInputStream(socket.getInputStream());
          		System.out.println(" got ObjectInputStream for router");
          		System.out.println("Going to cast into Vector");
          		oSocket = (Vector) ois.readObject();
          		
          		System.out.println("Casted into Vector");
          		System.out.println("size-->"+oSocket.size());
          		
			} catch (Exception exception) {
			    System.out.println("Exception in Getting Server Address Through Proxy==>"+exception);
			    exception.printStackTrace();
			}
			return oSocket;
		}

	// Opens a tunnel to target through the proxy with a CONNECT line. A 407 answer opens the proxy
	// credentials panel in a frame; once it is filled in, the line goes again with them.
	Socket connectThruProxy(InetSocketAddress proxy, String target) throws Exception {
		// Loops until the proxy answers with a status other than 407; any other status is treated
		// as success and the socket is returned.
		for (;;) {
			Socket s = new Socket();
			s.connect(proxy);
			// With the user name N/A no authorization line is sent; otherwise the Basic scheme
			// base64-encodes user:password, taking the bytes in the platform default charset.
			String auth = app.sProxyUsrName.equals("N/A") ? "" : "Proxy-Authorization: Basic " + Base64.getEncoder().encodeToString((app.sProxyUsrName + ":" + app.sProxyPswd).getBytes()) + "\n";
			// Lines end with a bare newline, and an empty line closes the request so the proxy
			// sees the end of its headers.
			s.getOutputStream().write(("CONNECT " + target + " HTTP/1.0\nUser-agent: Nest Streamer\n" + auth + "\n").getBytes());
			String reply = "";
			// Reads byte by byte and drops carriage returns, stopping at a blank line or end of
			// stream. A reply such as "HTTP/1.0 200 Connection established" followed by a blank
			// line stops the loop there, leaving anything after it unread on the socket.
			for (int c; !reply.endsWith("\n\n") && (c = s.getInputStream().read()) >= 0;)
				if (c != '\r')
					reply += (char) c;
			System.out.print(reply);
			// Matches a status line whose second token is 407, e.g. "HTTP/1.1 407 Proxy
			// Authentication Required"; (?s) lets the rest of the headers, newlines included,
			// match.
			if (!reply.matches("\\S+ 407(?s).*"))
				return s;
			// The refused socket is closed, and a new one is opened on the next pass after the
			// credentials are entered.
			s.close();
			JFrame f = new JFrame("Proxy Authentication");
			UserNamePswd u = new UserNamePswd(f, app);
			f.add(u);
			f.pack();
			f.setVisible(true);
			// Polls every 100 ms until the credentials panel lowers bWait. This blocks the calling
			// thread, which during construction is the thread creating this object.
			while (u.bWait)
				Thread.sleep(100);
			f.dispose();
		}
	}

  //Get the status of server
	public boolean isServerRunning() {
        // Reads the same flag that run() and the connect paths use; the field itself is also
        // public.
        return isServerRunning;
    }
	
  /**
   * Turns d into text and parses it with Float.valueOf, returning false only when that parse
   * throws NumberFormatException.
   */
  public boolean isNumber(double d) { 
 		try { 
             Float.valueOf("" + d);
             return true; 
		} catch (NumberFormatException nfe) { 
             return false; 
		}
  }

  String sMarketStatusNSE="";
}
