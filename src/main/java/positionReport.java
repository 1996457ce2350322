/*
 * Shows one client's position book in a Swing frame. getPositionReport sends a serialized Vector
 * to a servlet and stores the Vector it gets back in oReport. displayPosition splits that Vector
 * into table rows and buy, sell and net totals. The exchange and product-code combos filter the
 * cached oReport locally, while the day-wise/net-wise combo fetches again. The flags bFilter1,
 * bFilter2 and bActionFilter are shared by the listeners so that selection changes made by code,
 * or by arrow-key browsing, skip filtering.
 */
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Implements TableListener so that clicks and selections in positionTable move the gray row
 * highlight.
 */
public class positionReport  extends JFrame  implements TableListener {
	JPanel			mainPanel			=	new JPanel();
	JPanel			lastPanel			=	new JPanel();
	JPanel			lowerPanel			=	new JPanel();
	JPanel			infoPanel			=	new JPanel();
	
	
	JPanel jPBuyPanel = new JPanel();
	JPanel jPSellPanel = new JPanel();
	JPanel jPNetPanel = new JPanel();
	JPanel jPExch = new JPanel();
	JPanel jPScrips = new JPanel();
	JPanel jPPcode = new JPanel();
	/**
	 * Built in jbInit with iColumnNo columns, headed by sTableHeader in SetorderTableLookAndFeel.
	 */
	MWTable  positionTable;
	JButton         jbClose     = new JButton(" CLOSE ");
	JComboBox       jcExchange  = new JComboBox();
	JComboBox       jcPCode     = new JComboBox();
	JComboBox       jcScrips    = new JComboBox();
	/**
	 * Supplies the servlet base path, the exchange and product lists, the table colours, focus
	 * handling and the session calls made before each request.
	 */
	QuoteApplet 	oQapplet;

	
	String sClient;
	String sExch;
	/**
	 * Must match the length of sTableHeader, because displayReport fills exactly 18 cells per row
	 * and the look-and-feel loops index sTableHeader up to this count.
	 */
	int     iColumnNo=18; 
	
    JLabel      buy     =   new JLabel("Total Buy Value = ");
    JLabel      sell    =   new JLabel("Total Sell Value = ");
    JLabel      net     =   new JLabel("Net Value = ");
    JLabel      jlExch  =   new JLabel("Exchange");
    JLabel      jlScrips=   new JLabel("Category");
    JLabel      jlPCode =   new JLabel("PCode");
    
    /**
     * Set by FilterOnPcode from the product combo and compared against element 9 of each row.
     */
    String      sPcode;
    JLabel      buyValue    =  new JLabel("                   ");
    JLabel      sellValue   =  new JLabel("                   ");
    JLabel      netValue    =  new JLabel("                    "); 
    
    /**
     * True while FilterOnExchange or a category reload runs, so the exchange action listener skips
     * filtering during that time.
     */
    boolean     bFilter1        =   false;
    /**
     * True during a category reload, so that resetting jcPCode does not run FilterOnPcode on the
     * old oReport.
     */
    boolean     bFilter2        =   false;
    /**
     * Set by an Up or Down key on any combo and cleared by Enter, so that browsing a combo with
     * the arrows does not filter on every step.
     */
    boolean     bActionFilter   =   false;
    
   
    /**
     * Four fixed decimals, so 1234.5 shows as 1234.5000.
     */
    NumberFormat formatter  =   new DecimalFormat("#0.0000");
    int         iSelectedRow    =   0;
    /**
     * -1 means no row has been highlighted yet, and navigation ignores arrow keys until it
     * changes.
     */
    int         iPrevRow        =   -1;
    /**
     * Last server response: element 0 is a String, elements 1 to size-4 are row Vectors, and the
     * last three are total Strings. It is null after a failed fetch.
     */
    Vector      oReport         =   null;
    double      dBuyAmount      =   0;
    double      dSellAmount     =   0;
    /**
     * Holds the net figure: the server's last total after a fetch, or sell minus buy after a local
     * filter.
     */
    double      dAvgAmount      =   0;
    
    /**
     * The header order is also the element order of every row Vector: index 2 is Exchange, 5
     * BuyAmt, 8 SellAmt and 9 PCode, which the filters read.
     */
    String  sTableHeader[]  =   {"Symbol", "Series", "Exchange", "BuyQty", "Avg.BuyPrice", "BuyAmt", "SellQty", "Avg.SellPrice", 
                          "SellAmt", "PCode", "Instrmnt", "ExpDate", "Option", "StrikePrc", "NetQty", "NetAmt", "M2M","BEP"};
	/**
	 * Builds the frame and loads the first report straight away; the exchange filter starts at
	 * "ALL".
	 */
	public positionReport(QuoteApplet oQa,String clientId,String sExchng) 
	{
		oQapplet 	= oQa;
		sExch		= "ALL";
		sClient		= clientId;
		position_Report();
	}
	/**
	 * Any exception from jbInit is only logged, so the frame can appear partly built. The frame is
	 * then placed a third of the free space from the top-left, so 1920x1080 with 820x400 gives
	 * (366, 226).
	 */
	private void position_Report() {
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			System.out.println("Exception in JBINIT"+e.toString());
		}
		Dimension screenSize    =   Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize     =   this.getSize();
        // Clamping to the screen size keeps the computed offsets from going negative.
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
	}
	 public void jbInit() throws Exception {

		 // Hands focus back to the applet when the user closes the window.
		 addWindowListener(new WindowAdapter() {
	            public void windowClosing(WindowEvent evt) {
	               oQapplet.setFocus();	               
	            }
	        });
	 
		 this.setTitle("Position Book");
         this.setState(Frame.NORMAL);
		 this.setSize(new Dimension(820, 400));
		 positionTable  =   new MWTable(iColumnNo,this);
	
		 BorderLayout bl = new BorderLayout();
		 getContentPane().add(mainPanel);
		 mainPanel.setLayout(bl);
		 mainPanel.setPreferredSize(new Dimension(820, 400));
		 
		 lastPanel.setPreferredSize(new Dimension(810,90));
	     positionTable.setSize(new Dimension(810, 300));
	     
	     infoPanel.setPreferredSize(new Dimension(810,40));
	     lowerPanel.setPreferredSize(new Dimension(810,40));
	     
	     jPBuyPanel.setPreferredSize(new Dimension(245,30));
	     jPSellPanel.setPreferredSize(new Dimension(245,30));
	     jPNetPanel.setPreferredSize(new Dimension(245,30));
	     
	     jPExch.setPreferredSize(new Dimension(195,30));
	     jPScrips.setPreferredSize(new Dimension(195,30));
	     jPPcode.setPreferredSize(new Dimension(195,30));
	     
	     jPBuyPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK,1));
	     jPSellPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK,1));
	     jPNetPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK,1));
	     
	     // One layout object is shared by infoPanel and lowerPanel.
	     FlowLayout  flow2   =   new FlowLayout(FlowLayout.CENTER);
	     flow2.setVgap(5);
	    
	     
	     // Table in the centre; lastPanel below it holds the filter row above the totals row.
	     mainPanel.add(positionTable, BorderLayout.CENTER);
	     mainPanel.add(lastPanel, BorderLayout.SOUTH);
         lastPanel.setLayout(new BorderLayout());
	     lastPanel.add(lowerPanel, BorderLayout.CENTER);
	     lastPanel.add(infoPanel, BorderLayout.SOUTH);
	     
	     infoPanel.setLayout(flow2);
	     buy.setForeground(Color.BLUE);
	     buyValue.setForeground(Color.BLUE);
	     sell.setForeground(Color.RED);
	     sellValue.setForeground(Color.RED);
	     net.setForeground(Color.BLACK);
	     netValue.setForeground(Color.BLACK);
	     jPBuyPanel.add(buy);
	     jPBuyPanel.add(buyValue);
	     jPSellPanel.add(sell);
	     jPSellPanel.add(sellValue);
	     jPNetPanel.add(net);
	     jPNetPanel.add(netValue);
	     
	     infoPanel.add(new JLabel("    "));
	     infoPanel.add(jPBuyPanel);
	     infoPanel.add(new JLabel("    "));
	     infoPanel.add(jPSellPanel);
	     infoPanel.add(new JLabel("    "));
	     infoPanel.add(jPNetPanel);
	     infoPanel.add(new JLabel("    "));
	    
	     jlExch.setPreferredSize(new Dimension(60, 25));
	     jcExchange.setPreferredSize(new Dimension(65, 25));
	     jlScrips.setPreferredSize(new Dimension(55, 25));
	     jcScrips.setPreferredSize(new Dimension(90, 25));
	     jlPCode.setPreferredSize(new Dimension(48, 25));
	     jcPCode.setPreferredSize(new Dimension(57, 25));
	     jbClose.setPreferredSize(new Dimension(80, 25));
	     
			  
		
	     
	       lowerPanel.setLayout(flow2);
          
	       jPExch.add(jlExch);
	       jPExch.add(jcExchange);
	       
	       jPScrips.add(jlScrips);
	       jPScrips.add(jcScrips);
	       
	       jPPcode.add(jlPCode);
	       jPPcode.add(jcPCode);
	       	       
	       
            lowerPanel.add(jPExch);
            lowerPanel.add(new JLabel("    "));
            lowerPanel.add(jPScrips);
            lowerPanel.add(new JLabel("    "));
            lowerPanel.add(jPPcode);
            lowerPanel.add(new JLabel("    "));
            lowerPanel.add(jbClose);
            
	            
            positionTable.setForeground(Color.BLACK);
            positionTable.setBackground(new Color(204,206,157));
            positionTable.addTableListener(this);
            this.setResizable(false);
            lowerPanel.setLayout(flow2);  
           
            
           SetorderTableLookAndFeel(positionTable);
           
           // The combos are filled and set to index 0 before any listener is attached, so these
           // selections run no filter while oReport is still null.
           addExchanges();
           jcExchange.setSelectedIndex(0);
           addProducts();
		   jcPCode.setSelectedIndex(0);
		   jcScrips.addItem("DAY-WISE");
		   jcScrips.addItem("NET-WISE");
		   jcScrips.setSelectedIndex(0);
           // Each combo gets its own listener instance, and the key decides which filter branch
           // runs.
           jcExchange.addActionListener(new Actionlistener(this,"Exchange"));
           jcPCode.addActionListener(new Actionlistener(this,"PCode"));
           jcScrips.addActionListener(new Actionlistener(this,"NDWise"));
           jcExchange.addKeyListener(new cancel_key_Performed(this,"Exchange"));
           jcPCode.addKeyListener(new cancel_key_Performed(this,"PCode"));
           jcScrips.addKeyListener(new cancel_key_Performed(this,"NDWise"));
           jbClose.addKeyListener(new cancel_key_Performed(this));        
           jbClose.addActionListener(new cancel_actionAdapter(this));
           
           // Highlights row 0 before any data arrives, which moves iPrevRow from -1 to 0 and
           // enables arrow navigation.
           tableDefaultSelect();           
           // The first request sends the combo defaults: "ALL", the client id, "DAY-WISE" and
           // "ALL".
           getPositionReport();
	 }
	 
	 /**
	  * Fetches the report, stores it in oReport and displays it. On any exception, including a
	  * null connection, oReport becomes null and displayPosition is still called with it.
	  */
	 void getPositionReport()
	 {
		 oQapplet.callRef();
		oQapplet.SessionCheck();
		 try
		 {
		   Vector oSend         =   new Vector();
		   URLConnection con;
		   con = getServletConnection();
		   OutputStream outstream  =   con.getOutputStream();
		   ObjectOutputStream oos = new ObjectOutputStream(outstream);
		   // Request order is exchange, client id, category, product code, as a single serialized
		   // Vector.
		   oSend.add((String)jcExchange.getSelectedItem());
		   oSend.add(sClient);
		   oSend.add((String)jcScrips.getSelectedItem());
		   oSend.add((String)jcPCode.getSelectedItem());
		   oos.writeObject(oSend);
		   // The request body is flushed and closed before getInputStream, so the full request is
		   // written before the reply is read.
		   oos.flush();
		   oos.close();
		   InputStream instr = con.getInputStream();
           ObjectInputStream inputFromServlet = new ObjectInputStream(instr) {
               // Only Vector, String and Object[] may be deserialized from the response; Object[]
               // is listed because a serialized Vector carries its element array. Any other class
               // throws InvalidClassException, the catch below logs it, and oReport is cleared.
               protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                   String sName = desc.getName();
                   if (!sName.equals("java.util.Vector") && !sName.equals("java.lang.String")
                           && !sName.equals("[Ljava.lang.Object;")) {
                       throw new InvalidClassException(sName, "Unexpected type in position report");
                   }
                   return super.resolveClass(desc);
               }
           };
           oReport     =   (Vector)inputFromServlet.readObject();
           inputFromServlet.close();
           instr.close();
		 }
		 catch(Exception  e)
		 {
		    System.out.println("Exception in getPositionReport---- PositionReport >>>>"+e.toString());
		    oReport     =   null;
		 }
		 // Runs on both paths; on the failure path it receives null.
		 displayPosition(oReport);
	 }
	 /**
	  * On "NO_DATA" it zeroes the totals and sets the title, but leaves the table and labels
	  * untouched. Otherwise rows 1 to size-4 are displayed and the last three Strings become buy,
	  * sell and net; for size 6, rows are 1 and 2 and totals are 3, 4 and 5. A null or malformed
	  * Vector throws, the exception is logged, and the table is left as it was.
	  */
	 void displayPosition(Vector oPositionRep)
 	 {
 	 	Vector oRep	=	null;
 	 	try
 	 	{
 	 	    if(((String)oPositionRep.get(0)).equals("NO_DATA"))
            {
 	 	        this.setTitle("     Position Book        - "+"NO DATA");
 	 	        dBuyAmount  =   0;
 	 	        dSellAmount =   0;
 	 	        dAvgAmount  =   0;
            }    
            else
 		    {
 		        oRep	=	new Vector();
 		        try
 		        {
 		            // Element 0 is skipped because it holds only the status String, and the bound
 		            // stops before the three trailing totals.
 		            for(int iInd=1;iInd < (oPositionRep.size()-3);iInd++)
             		   oRep.add((Vector)oPositionRep.get(iInd));
 		            dBuyAmount = Double.parseDouble((String)oPositionRep.get(oPositionRep.size() - 3));
                    dSellAmount = Double.parseDouble((String)oPositionRep.get(oPositionRep.size() - 2));      
                    dAvgAmount = Double.parseDouble((String)oPositionRep.get(oPositionRep.size() - 1));       
                    displayReport(oRep);
                    return;
 		        }
 		        catch(Exception ex)
 		        {
 		            System.out.println("Exception in DisplayPosition ----->1"+ex.toString());
 		        }    
 		    }
 	 	}
 	 	catch(Exception ex)
 	 	{
 	 	    System.out.println("Exception in DisplayPosition----->2"+ex.toString());
 	 	}    
	 }
//creating servlet connection
   private URLConnection getServletConnection() throws MalformedURLException, IOException
   {
       URLConnection con=null;
       try
       {
           URL ul = new URL(oQapplet.sServletPath);
           System.out.println("ServletPath--->"+ul);
           URL urlServlet = new URL(ul,"NESTPositionIntermediet");
           con = urlServlet.openConnection();
           con.setDoInput(true);
           con.setDoOutput(true);
           // Caching is off so that each refresh reaches the server.
           con.setUseCaches(false);
           // Marks the body as a Java serialized object, matching the ObjectOutputStream written
           // in getPositionReport.
           con.setRequestProperty("Content-Type","application/x-java-serialized-object");
       }
       catch (Exception e)
       {
           System.out.println(e);
           e.printStackTrace();
       }
       return con;
   }
    /**
     * Restores the previous highlighted row to the applet background and grays row 0; on the first
     * call the previous row is -1.
     */
    public void tableDefaultSelect(){
       try
      {
         iSelectedRow = 0;
         positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
         iPrevRow = iSelectedRow;
         positionTable.setRowBackground(iSelectedRow ,Color.GRAY);
      }    
       catch(Exception exception)
      {
          System.out.println("Exception in tableDefaultSelect---- PositionReport >>>>"+exception.toString());
      }
    }   
	 /**
	  * "ALL" goes in first so index 0 means no product restriction, which the filters and every
	  * setSelectedIndex(0) rely on. A non-String element throws, the exception is logged, and
	  * filling stops there.
	  */
	 public void addProducts()
	   {
	       try
	       {
	           Enumeration enu     =   oQapplet.oProducts.elements();   
	           jcPCode.addItem("ALL");
	           
	           while(enu.hasMoreElements())
	           {
	               String  sPr =   (String)enu.nextElement();
	               jcPCode.addItem(sPr);
	           }
	       }
	       catch(Exception ex)
	       {
	           System.out.println("Exception in Add Exchanges ---- PositionReport >>>>"+ex.toString());
	       }    
	   }
	   
	 /**
	  * Same scheme as addProducts: "ALL" at index 0 means every exchange, followed by the applet's
	  * exchanges in enumeration order.
	  */
	 public void addExchanges()
	    {
	        try
	        {
	            Enumeration enu     =   oQapplet.oExchanges.elements();   
	            jcExchange.addItem("ALL");
	            
	            while(enu.hasMoreElements())
	            {
	                String  sEx =   (String)enu.nextElement();
	                jcExchange.addItem(sEx);
	            }
	        }
	        catch(Exception ex)
	        {
	            System.out.println("Exception in Add Exchanges ----- PositionReport >>>>"+ex.toString());
	        }    
	    }
	 
	 /**
	  * Widths are chosen by header name, not position, so reordering sTableHeader keeps each
	  * column's width. They total 1185 pixels against the 810-pixel size set in jbInit, with
	  * stretching off. A failure in setHeader is ignored.
	  */
	 public void SetorderTableLookAndFeel(Table table1){
	        //position table grp
	        try{
	           table1.setHeader(sTableHeader);
	        }
	        catch(Exception e){}
	        table1.setEnabled(true);
	        table1.setColumnStretchOn(false);
	        for(int i=0;i<iColumnNo;i++){
	            positionTable.setColumnAlignment(i, 0);
	           table1.setHeaderBackground(i,new Color(204,206,157));
	        } 
	        for(int i=0;i<iColumnNo;i++){
	            if(sTableHeader[i].equals("Symbol")){
	                table1.setColumnWidth(i,100);
	            }
	           else if(sTableHeader[i].equals("Series")){
	                table1.setColumnWidth(i,60);
	            }
	             else if(sTableHeader[i].equals("Exchange")){
	                table1.setColumnWidth(i,60);
	            }
	              else if(sTableHeader[i].equals("BuyQty")){
	                table1.setColumnWidth(i,60);
	            }
	               else if(sTableHeader[i].equals("Avg.BuyPrice")){
	                table1.setColumnWidth(i,75);
	            }
	                else if(sTableHeader[i].equals("BuyAmt")){
	                table1.setColumnWidth(i,75);
	            }
	                else if(sTableHeader[i].equals("SellQty")){
	                table1.setColumnWidth(i,60);
	            }
	                else if(sTableHeader[i].equals("Avg.SellPrice")){
	                table1.setColumnWidth(i,75);
	            }
	                 else if(sTableHeader[i].equals("SellAmt")){
	                table1.setColumnWidth(i,75);
	            }
	                  else if(sTableHeader[i].equals("PCode")){
	                table1.setColumnWidth(i,60);
	            }
	                  else if(sTableHeader[i].equals("M2M")){
	                table1.setColumnWidth(i,60);
	            }
	                  else if(sTableHeader[i].equals("BEP")){
	                table1.setColumnWidth(i,60);
	            }
	                   else if(sTableHeader[i].equals("Instrmnt")){
	                table1.setColumnWidth(i,65);
	            }
	                 else if(sTableHeader[i].equals("ExpDate")){
	                table1.setColumnWidth(i,90);
	            }
	                else if(sTableHeader[i].equals("Option")){
	                table1.setColumnWidth(i,40);
	            }
	                else if(sTableHeader[i].equals("StrikePrc")){
	                table1.setColumnWidth(i,60);
	            }  
	                  else if(sTableHeader[i].equals("NetQty")){
	                table1.setColumnWidth(i,50);
	            }   
	                   else if(sTableHeader[i].equals("NetAmt")){
	                table1.setColumnWidth(i,60);
	            } 
	                  
	        }
	        table1.setGridOn(true);
	        table1.setGridColor(Color.GREEN);
	        table1.setHeaderOn(true);
	    }

	/**
	 * Empty; header drags have no effect on this report.
	 */
	@Override
	public void headerDropped(TableEvent tableevent, int x, int y) {
		
	}

	/**
	 * Empty; clicks do not change the highlight, only selection events do.
	 */
	@Override
	public void tableClicked(TableEvent tableevent) {
		
	}

	/**
	 * Event types 3 and 0 are handled the same way: restore the previous row's background, then
	 * gray the chosen row. Any other type is ignored.
	 */
	@Override
	public void tableSelection(TableEvent tableevent) {

      if (tableevent.getType() == 3)
       try{
            iSelectedRow = tableevent.getRowIndex();
            positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
            iPrevRow = iSelectedRow;
            positionTable.setRowBackground(iSelectedRow ,Color.GRAY);
            }
        
        catch(Exception exception){
            System.out.println("Exception in tableSelection ----PostionReport >>> 1"+exception.toString());
           }
        
        if (tableevent.getType() == 0)
       
        try {
            iSelectedRow = tableevent.getRowIndex();
            positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
            iPrevRow = iSelectedRow;
            positionTable.setRowBackground(iSelectedRow ,Color.GRAY);
        } catch (Exception exception) {
            System.out.println("Exception in tableSelection ----PostionReport >>> 2"
                            + exception.toString());
        }
	}

	 /**
	  * Up and Down move the highlight one step by converting iPrevRow to a position, stepping, and
	  * converting back with getRowIndex. At the first or last position iSelectedRow is left
	  * unchanged. The highlight here is cyan, not the gray used by tableSelection.
	  */
	 public void navigation(KeyEvent keyevent){
	        if (keyevent.getKeyCode() == KeyEvent.VK_UP) {
	            try {
	                if(iPrevRow !=-1){
	                    int iPosition = positionTable.getRowPosition(iPrevRow);
	                    if (iPosition == 0)
	                        iSelectedRow += 0;
	                    else
	                        iSelectedRow = positionTable.getRowIndex(iPosition-1);

	                    positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
	                    iPrevRow = iSelectedRow;
	                    positionTable.setRowBackground(iSelectedRow ,new Color(81,255,255));
                    }
               }
	            catch(Exception ex){
	                System.out.println("Exception in Navigation ----PostionReport >>> 1"+ex.toString());}
	        }  
	        else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN) {
	            try {
	                if(iPrevRow !=-1){
	                    int iRowcnt = positionTable.getRowCount();
	                    int iPosition = positionTable.getRowPosition(iPrevRow);
	                    if (iPosition == iRowcnt - 1)
	                        iSelectedRow += 0;
	                    else
	                        iSelectedRow = positionTable.getRowIndex(iPosition+1);

	                    positionTable.setRowBackground(iPrevRow, oQapplet.cWinTableBack);
	                    iPrevRow = iSelectedRow;
	                    positionTable.setRowBackground(iSelectedRow ,new Color(81,255,255));
	                }
	            }
	            catch(Exception ex){
	                System.out.println("Exception in tableSelection ----PostionReport >>> 1"+ex.toString());}
	        }       
	    }
	 
	 /**
	  * Each row Vector must hold at least 18 Strings. Element i goes into the column whose header
	  * matches sTableHeader[i], so the result holds even if the table's header order differs. Rows
	  * are written from index 0, so callers clear the table first. The labels show whatever totals
	  * the fields hold, so callers set them before calling.
	  */
	 void displayReport(Vector oRept){
        
        for (int iInd = 0; iInd < oRept.size(); iInd++) 
       {
          String    as1[] =     new String[iColumnNo];  
          Vector oRes = (Vector)oRept.get(iInd);
          as1[getColumnPos(sTableHeader[0])] = (String)oRes.get(0);
    	  as1[getColumnPos(sTableHeader[1])] = (String)oRes.get(1);
    	  as1[getColumnPos(sTableHeader[2])] = (String)oRes.get(2);
    	  as1[getColumnPos(sTableHeader[3])] = (String)oRes.get(3);
    	  as1[getColumnPos(sTableHeader[4])] = (String)oRes.get(4);
    	  as1[getColumnPos(sTableHeader[5])] = (String)oRes.get(5);
    	  as1[getColumnPos(sTableHeader[6])] = (String)oRes.get(6);
    	  as1[getColumnPos(sTableHeader[7])] = (String)oRes.get(7);
    	  as1[getColumnPos(sTableHeader[8])] = (String)oRes.get(8);
    	  as1[getColumnPos(sTableHeader[9])] = (String)oRes.get(9);
    	  as1[getColumnPos(sTableHeader[10])] = (String)oRes.get(10);
    	  as1[getColumnPos(sTableHeader[11])] = (String)oRes.get(11);
    	  as1[getColumnPos(sTableHeader[12])] = (String)oRes.get(12);
    	  as1[getColumnPos(sTableHeader[13])] = (String)oRes.get(13);
    	  as1[getColumnPos(sTableHeader[14])] = (String)oRes.get(14);
    	  as1[getColumnPos(sTableHeader[15])] = (String)oRes.get(15);
    	  as1[getColumnPos(sTableHeader[16])] = (String)oRes.get(16);
    	  as1[getColumnPos(sTableHeader[17])] = (String)oRes.get(17);
    	  positionTable.setRow(iInd,as1);
    	  positionTable.setRowBackground(iInd,oQapplet.cWinTableBack);
          positionTable.setRowForeground(iInd,oQapplet.cWinTableFore);
          // Bold 12-point font applied row by row, after the row's colours are set.
          positionTable.setRowFont(iInd,new Font("font22",Font.BOLD,12));
       }        
   
       sellValue.setText(formatter.format(dSellAmount));
       buyValue.setText(formatter.format(dBuyAmount));
       netValue.setText(formatter.format(dAvgAmount));
    }
	 
	 /**
	  * Compares trimmed names. A header with no match returns 0, so its value would land in the
	  * first column.
	  */
	 int getColumnPos(String sColHeader){
        
        sColHeader  =   sColHeader.trim();
        int icount  =   positionTable.getHeader().length;
        String asHeader[]    =    positionTable.getHeader();
        for(int iInd=0;iInd< icount;iInd++){
            if (asHeader[iInd].trim().equals(sColHeader))
                return iInd;
        }
        return 0;
    }
	 /**
	  * One instance per combo. The Exchange branch stores sExch even when filtering is suppressed,
	  * so a later PCode filter still sees the chosen exchange.
	  */
	 class Actionlistener implements ActionListener{
		   
		   positionReport pRep;  
		   String sFilterKey; 
	       Actionlistener(positionReport pr,String sFilter){
	           pRep = pr;
	           sFilterKey = sFilter;
	       }        
	       
	       class Dispose{
	           
	           positionReport  adaptee   =   null;
	           Dispose(positionReport ada){
	               adaptee =   ada;
	                
	               //iconify first, then remove from screen
	               adaptee.setState(Frame.ICONIFIED);
	               adaptee.dispose();        
	           }
	       }
	      
	         
	       public void actionPerformed(ActionEvent e) {
	           
	           if (sFilterKey.equals("Exchange")){
	        	   sExch = jcExchange.getSelectedItem().toString().trim();
	        	if(!bFilter1 && !bActionFilter)       
	               FilterOnExchange();}
	           
	           else if (sFilterKey.equals("PCode")){
	               if(!bFilter2 && !bActionFilter)   
	                   FilterOnPcode();
	           }
	           else if (sFilterKey.equals("NDWise")){
	               if(!bActionFilter){
	                   // to remove the filter
	                   bFilter1 = true;
	                   bFilter2 = true;
	                   jcExchange.setSelectedIndex(0);
	                   jcPCode.setSelectedIndex(0);
	                   positionTable.removeAll();
	                   // Refetches with the new category and "ALL" for exchange and product,
	                   // replacing oReport.
	                   getPositionReport();
	                   bFilter1 = false;
	                   bFilter2 = false;
	               }
	           }      
	       }     
	   }  
	 
	 /**
	  * Rebuilds the table from the cached oReport using sExch and sPcode, without a new request. A
	  * row counts when its exchange (index 2) matches or sExch is "ALL", and its product (index 9)
	  * matches or sPcode is "ALL". Totals are summed from BuyAmt (5) and SellAmt (8), ignoring the
	  * server's three totals. If no row matches, the cleared table and the "0.0" labels remain.
	  */
	 void FilterOnPcode(){
	        
	         sPcode = jcPCode.getSelectedItem().toString().trim();
	        //to remove the filter
	        dBuyAmount  =   0;
	        dSellAmount =   0;
	        dAvgAmount  =   0;
	        positionTable.removeAll();
	        // Double.toString gives "0.0" here, while displayReport's formatter later shows
	        // "0.0000".
	        buyValue.setText(Double.toString(dBuyAmount));
            sellValue.setText(Double.toString(dSellAmount));
            netValue.setText(Double.toString(dAvgAmount));
            
	        Vector  oFilterPcode =   new Vector(); 
	      
	        if(!((String)oReport.get(0)).equals("NO_DATA")){
	        	
	            if(sExch.equals("ALL")){
	                
	                if(sPcode.equals("ALL")){
	                    // all will be added to the Vector..
	                    for(int iIndex=1;iIndex < (oReport.size()-3);iIndex++){
	                        Vector  oFilt1  =   (Vector)oReport.get(iIndex);
	                        oFilterPcode.add(oFilt1);
	                        dSellAmount	+=	Double.parseDouble(oFilt1.get(8).toString().trim());
	                    	dBuyAmount	+=	Double.parseDouble(oFilt1.get(5).toString().trim());
	                     }    
	                }
	                else{
	                    
	                for(int iIndex=1;iIndex < (oReport.size()-3);iIndex++){
	                    Vector  oFilt1  =   (Vector)oReport.get(iIndex);
	                    if((oFilt1.get(9)).equals(sPcode)){
	                    	oFilterPcode.add(oFilt1);
	                    	dSellAmount	+=	Double.parseDouble(oFilt1.get(8).toString().trim());
                        	dBuyAmount	+=	Double.parseDouble(oFilt1.get(5).toString().trim());      
	                    	}
	                }
	                    
	              }
	            }
	            
	            else{
	            	if (sPcode.equals("ALL")){
		                for(int iIndex=1;iIndex < (oReport.size()-3);iIndex++){
		                    Vector  oFilt1  =   (Vector)oReport.get(iIndex);
		                    if(oFilt1.get(2).equals(sExch)){
		                    	oFilterPcode.add(oFilt1);
		                    	dSellAmount	+=	Double.parseDouble(oFilt1.get(8).toString().trim());
		                    	dBuyAmount	+=	Double.parseDouble(oFilt1.get(5).toString().trim());
	                    	}
		                 }    
		            }
		            // filter with Exchange as well as PCode
	            	
	            	else{
	            		for(int iIndex=1;iIndex < (oReport.size()-3);iIndex++){
		                    Vector  oFilt1  =   (Vector)oReport.get(iIndex);
		                    if((oFilt1.get(2).equals(sExch)) && (oFilt1.get(9)).equals(sPcode)){
		                    	oFilterPcode.add(oFilt1);
		                    	dSellAmount	+=	Double.parseDouble(oFilt1.get(8).toString().trim());
	                    		dBuyAmount	+=	Double.parseDouble(oFilt1.get(5).toString().trim());
		                	}
	            		}
	            	}
	            
	            }
                    
	    
	              if (oFilterPcode.size()!=0){
	                // Net is sell minus buy; for BuyAmt 1000 and 500 and SellAmt 1200 and 0, buy
	                // is 1500, sell is 1200 and net is -300.
	                dAvgAmount	=	dSellAmount-dBuyAmount;
	                displayReport(oFilterPcode);
	        }
	        
	        }    
	    }
    /**
     * Filters the cached oReport on sExch alone: it resets the product combo to "ALL" and
     * recomputes totals from BuyAmt and SellAmt. Unlike FilterOnPcode, it adds "NO DATA" to the
     * title when nothing matches. bFilter1 stays true until the end, so exchange action events
     * raised meanwhile skip filtering.
     */
    void FilterOnExchange(){
        
    	this.setTitle(jcExchange.getSelectedItem() + "     Position Book");
        bFilter1    =   true;
        jcPCode.setSelectedIndex(0);
        //to remove the filter
        dBuyAmount =   0;
        dSellAmount	=	0;
        dAvgAmount  =   0;
        positionTable.removeAll();
        buyValue.setText(Double.toString(dBuyAmount));
        sellValue.setText(Double.toString(dSellAmount));
        netValue.setText(Double.toString(dAvgAmount));
        
        Vector  oFilterExch =   new Vector();       
        if(!((String)oReport.get(0)).equals("NO_DATA"))
        {   if(!sExch.equals("ALL")){
            for(int iIndex=1;iIndex < (oReport.size()-3);iIndex++){
                Vector  oFilt1  =   (Vector)oReport.get(iIndex);
                if(oFilt1.get(2).equals(sExch)){
                	oFilterExch.add(oFilt1);
                    dSellAmount	+=	Double.parseDouble(oFilt1.get(8).toString().trim());
                	dBuyAmount	+=	Double.parseDouble(oFilt1.get(5).toString().trim());
                }      
             }
        }
            else{
            	for(int iIndex=1;iIndex < (oReport.size()-3);iIndex++){
                    Vector  oFilt1  =   (Vector)oReport.get(iIndex);
                    
                    oFilterExch.add(oFilt1);
                    dSellAmount	+=	Double.parseDouble(oFilt1.get(8).toString().trim());
                	dBuyAmount	+=	Double.parseDouble(oFilt1.get(5).toString().trim());
                }    
            }
            
            if (oFilterExch.size()!=0){
                dAvgAmount	=	dSellAmount-dBuyAmount;
                displayReport(oFilterExch);
        }
            else
                this.setTitle(jcExchange.getSelectedItem() + "     Position Book" + "     NO DATA");
        
        }
        bFilter1   = false;
    }

     /**
      * Enter clears bActionFilter and applies the filter for its combo; on the Close button, where
      * sType is empty, it closes the frame. Escape always closes the frame. Up or Down sets
      * bActionFilter, so arrow browsing waits for Enter. On Enter the Exchange filter runs without
      * checking bFilter1, while PCode still checks bFilter2.
      */
     class cancel_key_Performed implements KeyListener{
		    
		    positionReport  adaptee   =   null;
		    String          sType  =   "";
		    cancel_key_Performed(positionReport adaptee){
		        this.adaptee    =   adaptee;
		    }
		    
		    cancel_key_Performed(positionReport adaptee,String sT){
		        this.adaptee    =   adaptee;
		        this.sType      =   sT;
		        
		    }    
		     public void keyPressed(KeyEvent ke){
		        if (ke.getKeyCode() == KeyEvent.VK_ENTER){
		            bActionFilter    =   false;
		            if (sType.equals("Exchange")){
		            	sExch=	jcExchange.getSelectedItem().toString().trim();
		                FilterOnExchange();
		            }
		            else if (sType.equals("PCode")){
		                if(!bFilter2)
		                    FilterOnPcode();
		            }
		            else if (sType.equals("NDWise")){
		                // Same reload sequence as the NDWise branch of Actionlistener, guarded by
		                // the same two flags.
		                bFilter1    =   true;
		                bFilter2    =   true;
		                jcExchange.setSelectedIndex(0);
		                jcPCode.setSelectedIndex(0);
		                positionTable.removeAll();
		                getPositionReport();
		                bFilter1    =   false;
		                bFilter2    =   false;
		                
		            }
		            else
		            	adaptee.dispose();
		        }
		        
		        else if(ke.getKeyCode() == KeyEvent.VK_ESCAPE){
		            adaptee.dispose();
		        }
		        else if((ke.getKeyCode() == KeyEvent.VK_UP) ||(ke.getKeyCode() == KeyEvent.VK_DOWN) ){
		        	 positionReport.this.bActionFilter    =   true;
		        }
		    }
		        
		     public void keyReleased(KeyEvent ke) {}
		     public void keyTyped(KeyEvent ke) {}
		 }   
     /**
      * The Close button's click disposes the frame directly.
      */
     class cancel_actionAdapter implements ActionListener {
         
         positionReport adaptee =   null;
         cancel_actionAdapter(positionReport adaptee){
             this.adaptee    =   adaptee;
         }    
          public void actionPerformed(ActionEvent e) {
              adaptee.dispose();
          }
      }


}
