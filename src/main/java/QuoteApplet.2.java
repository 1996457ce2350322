import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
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
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class QuoteApplet extends Applet implements ItemListener,TableListener
{
 // Look and Feel Color
    public String colorPath;    
    Color cbTableHeader;
		Color cfTableHeader;
		Color cUp;
		Color cDown;
	  Color cUnchanged;
	  Color cGridCol;
		Color cBorderCol;
	  public Color cSelectedRow;
		
		public Color cNSE;
	  public Color cBSE;
	  public Color cFontGold;
		public Color cButtonExit;
		public Color cButtonEnter;
		public Color cOrdSess;
		
		public Color cWinHeader;
		public Color cWinHeaderText;
		public Color cWinTitle;
		public Color cWinTableBack;
		public Color cWinTableFore;
		public Color cWinGrid;
		
		public int sConnectType=4;	
	
	  public Font fTable;
		
		Color cIndexUp;
		Color cIndexDown;
		Color cStatsPanel;
		
		Color cHome;
		Color cHeader;
		
		
		
		
		// Connection Settings
	  String host;
	  String MWServerIp;
		String BackupMWServerIp;
		int BackupPort;
	  public String clntid;
	  public String sAccountId;
	  String sServletPath="";

	 
 
	  public String sNse = "Status Not Available";
	  public String sBse = "Status Not Available";
		
		public String sNfo = "Status Not Available";
	  public String sNcdex = "Status Not Available";
	  public String sMcx = "Status Not Available";
		public String sCfo = "Status Not Available";
		public String sNmce = "Status Not Available";
		public String sIcx = "Status Not Available";
		public String sBfo = "Status Not Available";
	  
		
	// Misc Settings
	 
	  
	  
	  String sPortfolio;
		String version;
	

	JSObject win;
	
	
	 
	 // Threads
	 public HandleMessageThread tClientThread;
	 boolean isServerRunning;
	
    // Components
	MWTable table;

	 public Table mwwatch;


	JLabel lblFeedTime,lblBSE,lblNSE,lblBSEchange,lblNSEchange,lblPortfolio,
	lblAccountId,lblAccountIdValue;
	JLabel jlImage,jlImage1,jlImage2,   
																												jlOptions		;

	JLabel  lStat=new JLabel("Market");  
	
	 JLabel lblStat;
	Font feedtime,fRowFont,fTableHeader,fStatus,fIndex,fLog;
	int port;
	
	public int iPrevRow;
	
	
	
	SimpleDateFormat sdf;
	 SimpleDateFormat sdfExpiry; 
	 
	 
	  private ScrollPane logPane;
	  private TextArea txtLogs;
	  public JLabel lblStatus;
	  public ScrollPane mwatchPane;
	  private JPanel indexPanel;
	  private JPanel feedTimePanel;
		private JPanel topPanel;
		private JPanel middlePanel;
		private JPanel bottomPanel;
		private JPanel portfolioPanel;
		private JPanel statusPanel;
	
//		Items
	public JComboBox lPortfolios,lOptions,cStat;
	Log_Thread oLogThread;
	
	
		ToolTip oToolTip;
		public JButton addscrip = new javax.swing.JButton("Add Scrip");
		public JButton payin = new javax.swing.JButton("Pay In");
		public JButton fundtran = new javax.swing.JButton("Transfer Status");
		public JButton rmslimits = new javax.swing.JButton(" Limits ");
		public JButton holdfund = new javax.swing.JButton("Holding");
		
		public JButton jbRmsSbLmts = new javax.swing.JButton("RMS SubLimits");
		
		public JButton jbCol,jbFont;
		JMenuItem item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11;
//	MBA cumulative quantity and value
		JMenuItem item12,item13;
		
		
		JComboBox jcHeight=new JComboBox();
		JCheckBox jcGrid=new JCheckBox("Grid Lines");
		JCheckBox jcLog=new JCheckBox("Log Popup");
	  
		JPopupMenu popup=new JPopupMenu();
		
	
		NumberFormat NumFormat;
		NumberFormat NumFormat1;
	  
	  
		JButton colorButton = new JButton("Color");
		JButton colAddRemButton = new JButton("Settings");
		Vector oRowForColor=new Vector();
		JButton jbLogoff=new JButton("Logout");
		JButton jbLog=new JButton("Log");
		JButton jbRefresh=new JButton("Refresh");
		JButton jbSave=new JButton("Save");
	
		ImageIcon iiUp;
		ImageIcon iiDown;
		ImageIcon ClientLogo;
	
		public JTabbedPane messagePane;
		public Button btnTest;
		
		Vector oUserSettings=new Vector();
		
		boolean bBgColorOn=false;
		
		boolean bIsGridOn=false;
		String sColumnList[]=new String[24];
		int rowHeight=0;
		
		JComboBox jcIndex1,jcIndex2;
		 String sIndex1,sIndex2,sIndex11="",sIndex12="";
		 Font fIndex2;
		
	
		

	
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
	  	
	  		try{
				BorderLayout borderlayout = new BorderLayout();
				borderlayout.setHgap(0);
				borderlayout.setVgap(0);
				FlowLayout flowlayout=new FlowLayout(FlowLayout.LEFT);
				flowlayout.setVgap(0);
				flowlayout.setHgap(5);
				
				setLayout(borderlayout);
				boolean success = false;
				boolean isserverchkreq=true;
				boolean wrongversion=false;
				boolean jarmissing=false;
				
				// -1 means no row is selected yet.
				iPrevRow = -1;
				requestFocus();
				// NumFormat always shows exactly two decimals with no grouping, so 1234.5 becomes
				// "1234.50". NumFormat1 drops grouping but keeps the default fraction digits.
				NumFormat = NumberFormat.getInstance(); 
				NumFormat1 = NumberFormat.getInstance();
				NumFormat.setMaximumFractionDigits(2); 
				NumFormat.setMinimumFractionDigits(2); 
				NumFormat.setGroupingUsed(false) ;     
			    NumFormat1.setGroupingUsed(false) ;  

				
				try
				{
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
					// ConnectionType and port are parsed in one try block. If either one is
					// missing or not a number, sConnectType falls back to 4. If ConnectionType
					// fails, port is never read and stays 0. If only port fails, an already parsed
					// type is still overwritten with 4.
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
				
				clntid = getParameter("clntid");
				sAccountId= getParameter("ACID");
				
				
				sServletPath=getParameter("ServletPath");
				
			 try{
				URLConnection con=null;
				
			    URL servletBase = new URL(sServletPath);
				URL urlServlet=new URL(servletBase,"NESTGetMwSettings");
	
				try{
				con = urlServlet.openConnection();
				} catch(Exception ex){ex.printStackTrace();
				}

			    con.setDoInput(true); 
				con.setDoOutput(true);
				con.setUseCaches(false); 
	    		con.setRequestProperty
				("Content-Type", "application/x-java-serialized-object");
			    OutputStream outstream = con.getOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(outstream);
				oos.writeObject(clntid.trim());
				oos.flush();
				oos.close();
				
				InputStream instr = con.getInputStream();
				// Only Vector, Object[] and String may be deserialized from the settings reply.
				// Object[] has to be allowed because a serialized Vector carries its elements in
				// an Object[] array. Any other class aborts the read with InvalidClassException.
				ObjectInputStream inputFromServlet = new ObjectInputStream(instr) {
					protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!name.equals("java.util.Vector") && !name.equals("[Ljava.lang.Object;") && !name.equals("java.lang.String")) {
							throw new InvalidClassException(name, "Unexpected class in settings data");
						}
						return super.resolveClass(desc);
					}
				};
				oUserSettings=(Vector)inputFromServlet.readObject() ;
				System.out.println("Got the Settings");
				inputFromServlet.close();
				instr.close(); 
			}catch(Exception e){
				System.out.println("exception while NESTGetMwSettings" + e);
				
			}	
	try{	  
			// Element 0 is either the marker "NO_DATA" or the font setting string. When it is not
			// the marker, elements 1 and 2 must also exist, or the lookup throws and the defaults
			// are loaded instead.
			if(((String)oUserSettings.elementAt(0)).equals("NO_DATA")){	
				LoadMarketwatchDefaultValue();
			}
			else
			{	
				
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
				if(!sFontSetting.equals(""))
				{
					// The font setting has seven comma-separated fields in order: row height, font
					// name, style, size, grid colour, grid flag and background flag. For example,
					// "14,Arial,1,11,<colour>,1,1" gives a 14-pixel row and a bold (style 1)
					// 11-point Arial font, with the grid and background colouring on. Fewer fields
					// throws NoSuchElementException, and a non-numeric height, style or size
					// throws NumberFormatException. Both fall through to the defaults.
					StringTokenizer sSettingTokenizer=new StringTokenizer(sFontSetting+"",",");
					rowHeight=Integer.parseInt(sSettingTokenizer.nextToken().trim());
					String rowFontName=sSettingTokenizer.nextToken().trim();
					String rowFontStyle=sSettingTokenizer.nextToken().trim();
					String rowFontSize=sSettingTokenizer.nextToken().trim();
					cGridCol=setColor(sSettingTokenizer.nextToken().trim());
					// Only the exact token "1" turns the grid on. Any other value leaves bIsGridOn
					// at its initial false.
					if((sSettingTokenizer.nextToken().trim()).equals("1"))
					{
						bIsGridOn=true;
					}
					jcGrid.setSelected(bIsGridOn);
					if((sSettingTokenizer.nextToken().trim()).equals("1"))
					{
						bBgColorOn=true;
					}
					
					fRowFont=new Font(rowFontName,Integer.parseInt(rowFontStyle),Integer.parseInt(rowFontSize));
				}
				else
				{
					System.out.println("setting to default font,etc setting");
					rowHeight= 14;
					fRowFont=new Font("ARIAL", Font.BOLD,11);
					cGridCol=Color.WHITE;
					jcGrid.setSelected(true);
					bBgColorOn=true;
				}
				
				
				if(!sColorSetting.equals(""))
				{
					// The colour setting has five comma-separated fields: background, foreground,
					// up, down and selected-row colour. The single background value is used for
					// both cNSE and cBSE.
					StringTokenizer sSettingTokenizer=new StringTokenizer(sColorSetting+"",",");
					String backGroundColor=sSettingTokenizer.nextToken().trim();
					String foreGroundColor=sSettingTokenizer.nextToken().trim();
					String upColor=sSettingTokenizer.nextToken().trim();
					String downColor=sSettingTokenizer.nextToken().trim();
					String selectColor=sSettingTokenizer.nextToken().trim();
					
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
				
				// A column setting that is empty or a single space selects the master column list.
				// This assigns the array reference, so sColumnList and sMasterColumnList are then
				// the same array.
				if(sColumnSetting.equals("")||sColumnSetting.equals(" "))
				{
					System.out.println("setting to default column settings");
					sColumnList=new String[24];
					sColumnList=sMasterColumnList;
				}
				else
				{
					try{
					// Column names are separated by "|". Only 24 slots exist, so a 25th token
					// throws. That exception is swallowed, leaving the first 24 entries in place.
					// Slots beyond the token count keep whatever the array already held.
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
				LoadMarketwatchDefaultValue();
			}	
			
	// Assigning NEST Parameter values 
				sPortfolio = getParameter("portfolio");
				 
				// When no "portfolio" parameter is given, the page's "defaultportfolio" is used
				// instead.
				if(sPortfolio==null){
				 sPortfolio = getParameter("defaultportfolio");
				}
			
				version = getParameter("version");

				sIndex11 = getParameter("INDEX1");
				System.out.println("sIndex11"+sIndex11);

				sIndex12 = getParameter("INDEX2");
				System.out.println("sIndex12"+sIndex12);
				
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
		BackupPort=Integer.valueOf(getParameter("BackupPort"));
	}catch(Exception e){
		System.out.println("Exception e===BackupPort==="+e);
		e.printStackTrace();
	}
				
				// Look and Feel 
		String sWinCol7= getParameter("ColorFontGold");
		// cFontGold is taken from ColorFontGold here so the index colours can be copied from it.
		// It is read again from the same parameter further down.
		cFontGold =getColor(sWinCol7);
		cIndexUp=cFontGold;
		cIndexDown=cFontGold;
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
				// This gives a 12-hour clock with an AM/PM marker, for example "03:45:10 PM".
				// sdfExpiry renders dates such as "05 Mar 24".
				sdf = new SimpleDateFormat("hh:mm:ss a");
				sdfExpiry = new SimpleDateFormat("dd MMM yy");
				}
				catch (Exception e1)
				{
					System.out.println("Error in SimpleDateFormat"+e1);	
				}
				// Log Panel
				
				txtLogs=new TextArea("",1,77,TextArea.SCROLLBARS_VERTICAL_ONLY );
				txtLogs.setEditable(false);
				txtLogs.setFont(fLog);
				 txtLogs.setColumns(78); 
				lblStatus = new JLabel();
				lblStatus.setFont(fStatus);       
				logPane=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
				logPane.add(txtLogs);

				// Labels
				lblPortfolio = new JLabel("MarketWatch");
				lblAccountId =new JLabel("Account Id :");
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
				

					jcIndex1.addItem("SELECT");
					jcIndex2.addItem("SELECT");
					
					
					// INDEX1 and INDEX2 must be present. A null here throws, and the outer catch
					// then skips the rest of init.
					if(!sIndex11.equals("SELECT"))
					{
						jcIndex1.addItem(sIndex11);
					}
					if(!sIndex12.equals("SELECT"))
					{
						jcIndex2.addItem(sIndex12);
					}
					
				
				// The pre-selection happens before the combo listeners are attached, so it does
				// not subscribe to anything. The actual subscription happens only on a later user
				// change.
				jcIndex1.setSelectedItem(sIndex11);
		    	jcIndex2.setSelectedItem(sIndex12);
				
		    	 // The current index starts as "SELECT" so that the first change has nothing to
		    	 // unsubscribe from.
		    	 sIndex1 = "SELECT";
				 sIndex2 = "SELECT";
				
			    lOptions = new JComboBox();
				
                
				
				lblBSE.setPreferredSize(new Dimension(48,13));
				lblNSE.setPreferredSize(new Dimension(48,13));
				lblBSEchange.setPreferredSize(new Dimension(50,13));
				lblNSEchange.setPreferredSize(new Dimension(50,13));
				jlImage.setPreferredSize(new Dimension(131,32));
				
				
				jlImage1.setPreferredSize(new Dimension(15,13));
				jlImage2.setPreferredSize(new Dimension(15,13));
				try{
				  String sImageUrl=getParameter("ImagePath"); 
				  URL clientLogo= new URL(getParameter("Protocol")+ host+sImageUrl+getParameter("ImageName"));
				  URL uUp= new URL(getParameter("Protocol")+ host+sImageUrl+"arow_green.gif");
				  URL uDown= new URL(getParameter("Protocol")+ host+sImageUrl+"arow_red.gif");

					
					ClientLogo = new ImageIcon(clientLogo);
					iiUp=new ImageIcon(uUp);
					iiDown=new ImageIcon(uDown);
				}catch(Exception e1){}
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
			lPortfolios.setPreferredSize(new Dimension(120, 20));
			lPortfolios.setFont(new Font("verdana", Font.BOLD,11));
			lPortfolios.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
			lPortfolios.setBackground(cFontGold);
			lPortfolios.setSize(new Dimension(75, 12));
			// Changing the portfolio checks the session and reloads the watch list.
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
							 
							lblBSE.setForeground(cIndexUp);
							lblBSEchange.setForeground(cIndexUp);
							lblBSEchange.setText("(--)");
							jlImage1.setIcon(iiUp);
							
							lblBSE.setText("");
	
							
							// The old index is unsubscribed before the new one is subscribed. If
							// the new choice is "SELECT" or blank, sIndex1 keeps the old name, and
							// the next change unsubscribes it again.
							if(!sIndex1.equals("SELECT"))
								    tClientThread.unsubscribefromIndex(sIndex1);
							
							String sNewInd =(String)jcIndex1.getSelectedItem().toString().trim();
							
                                             
                                if(sNewInd!= null && !sNewInd.equals("SELECT") && !sNewInd.equals(""))
	                               	 {
	                               		tClientThread.subscribefromIndex(sNewInd);
	                               		sIndex1=sNewInd;
	                                 }
				
					}
			});
			 
			jcIndex2.addActionListener(  
			new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent ex) {
	         
								lblNSE.setForeground(cFontGold);
								lblNSEchange.setForeground(cFontGold);
								lblNSEchange.setText("(--)");
								jlImage2.setIcon(iiUp);
								lblNSE.setText("");
	
								// Same order as for the first index: unsubscribe the old one, then
								// subscribe only to a real selection.
								if(!sIndex2.equals("SELECT"))
								    tClientThread.unsubscribefromIndex(sIndex2);
												   
								String sNewInd = (String)jcIndex2.getSelectedItem().toString().trim(); 
                                             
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
	        // Sizes are taken from the applet's size at init time. They do not follow later
	        // resizing.
	        portfolioPanel.setPreferredSize(new Dimension(getSize().width-1, 45));	       
            
			
			lOptions.setPreferredSize(new Dimension(145, 20));
			 lOptions.setFont(new Font("verdana", Font.PLAIN,11));
			 lOptions.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
			 lOptions.setBackground(cFontGold);
			 jlOptions.setForeground(cFontGold);
			 jlOptions.setText("Options");
			 jlOptions.setFont(new Font("ARIAL", Font.BOLD,12));  
			 
				
			 lStat.setToolTipText("Market Status");
			 
			 cStat = new JComboBox();
			 cStat.setPreferredSize(new Dimension(75, 20));
			 cStat.setFont(new Font("verdana", Font.BOLD,11));
			 cStat.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
			 cStat.setBackground(cFontGold);
			 cStat.setSize(new Dimension(75, 12));
			 cStat.setToolTipText("Select Exchange");
			 cStat.addActionListener(  
			new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ae) {
				SessionCheck();
				String sExchange  =(String)cStat.getSelectedItem();
				 // The status text shown depends on the selected exchange. "CDS" maps to sCfo. An
				 // exchange not listed leaves the label unchanged, and a null selection throws.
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
	
	jbSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) { 
			saveSetting();
				
				
			}
	});
		
			indexPanel = new JPanel();
			indexPanel.setLayout(flowlayout);
			indexPanel.setPreferredSize(new Dimension(getSize().width - 50, 23));
				
			feedTimePanel = new JPanel();
			// With a null layout, the buttons below are placed only by setBounds. Each x offset is
			// the previous x plus that button's width, for example payin at 91 = 1 + 90.
			feedTimePanel.setLayout(null);
			feedTimePanel.setPreferredSize(new Dimension(getSize().width - 50, 22));
			
			feedTimePanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			indexPanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			portfolioPanel.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			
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
			indexPanel.add(new JLabel("                   "));
			indexPanel.add(jcLog);


			jcLog.setSelected(true);
			jcLog.setPreferredSize(new Dimension(80,15));
			jcLog.setFont(new Font("Verdana",Font.PLAIN,11));
			jcLog.setBorder(new LineBorder(cBorderCol,1));
			jcLog.setForeground(cFontGold);
			cBorderCol = setColor(getParameter("HEADERBKGCOL"));
			jcLog.setBackground(setColor(getParameter("INDEXPANELBKGCOL")));
			
			  feedTimePanel.add(new JLabel("   "));
			  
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
			  
			  
			  jcLog.addActionListener(  
				  new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
								setLog();
					}
					});
				  
				  
				  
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

			
			addKeyListener(new shortcut_KeyAdapter());
			feedTimePanel.addMouseListener(new focus_MouseAdapter());
			portfolioPanel.addMouseListener(new focus_MouseAdapter());
			indexPanel.addMouseListener(new focus_MouseAdapter());

		  // Pop up Menu items actionListeners and mouse listener
			try{
				  ActionAdapter_popup popupMouseAdapter = new ActionAdapter_popup();
				  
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
				popup.setPopupSize(new java.awt.Dimension(150, 190));
				popup.setFont(new Font("ARIAL", Font.PLAIN,8)); 
			}catch(Exception exx){System.out.println("exception--->"+exx);}

// Font Setting Button
jbFont=new JButton();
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
			// TABLEHEIGHT must be an integer. A value of 500 gives the middle panel a preferred
			// height of 380 and the scroll pane a height of 450. A missing or non-numeric value
			// throws, and the rest of init is skipped.
			middlePanel.setPreferredSize(new Dimension(getSize().width, (new Integer (getParameter("TABLEHEIGHT")).intValue())- 120));
			mwatchPane.setSize(new Dimension(getSize().width, (new Integer (getParameter("TABLEHEIGHT")).intValue())- 50));

			// The table must exist before tableDefaultSelect and before the row-height settings
			// are applied to it further down.
			mwwatch = PopulateTable();
			mwatchPane.add(mwwatch, BorderLayout.CENTER);
			mwatchPane.setBackground(new Color(200,255,240));
			tableDefaultSelect(-1);
			middlePanel.add(mwatchPane, BorderLayout.CENTER);
			
			middlePanel.setBackground(new Color(220,255,210)); 
			
 
			// Lower panel
			bottomPanel = new JPanel(new BorderLayout());
			bottomPanel.setPreferredSize(new Dimension(getSize().width, 120));
			
			logPane.setSize(new Dimension(getSize().width-9, 90));
			txtLogs.setSize(new Dimension(getSize().width, 60));
			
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
			bottomPanel.add(messagePane,BorderLayout.NORTH);
			
			
			add(topPanel,BorderLayout.NORTH);
		 	add(middlePanel,BorderLayout.CENTER);
			 add(bottomPanel, BorderLayout.SOUTH);
			
			
			
			messagePane.addTab("Ord/Trd",logPane);
			statusPanel.add(lblStatus);
			statusPanel.add(new JLabel("   "));
			
			               
			messagePane.addTab("Session", statusPanel);
	
			
		// Add Mouse Listeners
			
			// For Button color change on mouse over
			
			jbCol = new JButton();
			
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

														
		 // The row height choices are 12 through 30 inclusive.
		 for(int i=12;i<31;i++) 
				  jcHeight.addItem(i+"");
				// The row height loaded from the settings, or the default of 14, is applied to the
				// table.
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
			
			jbCol.setBackground(table.getGridColor());
			jbCol.setPreferredSize(new Dimension(13, 13));
			jbCol.setToolTipText("Click It!");
			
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
		Vector oColumnColor=new Vector(7);
		for(int iIndex=0; iIndex < 7; iIndex++)
		{
			oColumnColor.add(iIndex,cUnchanged);
		}
		oRowForColor.add(iInd,oColumnColor);
	}
	
	// First check whether client is having a jar file.
	// Checking the version also
	if(isserverchkreq)
	{
		// The connection thread is created only when the "Version" parameter equals the "version"
		// read earlier. If "Version" is absent, this throws into the outer catch.
		if(getParameter("Version").equals(version))
		{
		try
		{
			tClientThread = CreateNewThread();

			isServerRunning = tClientThread.isServerRunning();
				System.out.println("server status--->"+isServerRunning);

		}
		catch (Exception err){System.out.println(err);}
		}
		else
		{
			isServerRunning=false;
			wrongversion=true;
		}
	
	}else 
	{
		isServerRunning=false;
		jarmissing=true;
	}
		
	
	// The thread is started only if the server answered. Otherwise the table is shown greyed out,
	// with a status message that explains the cause.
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
	 
	// Exchanges, products and order types that are enabled
	getExchangesEnabled();
	getProductsEnabled();
	getOrderTypeEnabled();
			
	// used to create the status of different exchanges for getting the right status messages
	addExchangestoMrktStat();  
				
	oToolTip = new ToolTip();
	oLogThread = new Log_Thread(this);
	
  }catch(Exception exception){
		
		exception.printStackTrace();
  }
	// This sits outside the main try, so the portfolio is selected even if init failed partway.
	// Setting a new item fires the portfolio listener, which runs SessionCheck and
	// refreshMarketWatch.
	try
	{
		lPortfolios.setSelectedItem(sPortfolio);
	}
	catch(Exception e1)
	{
		System.out.println("marketwatch default sertting err"+e1);
	}
	
	
  }
   
 
}
