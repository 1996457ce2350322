/*
 * Shows a client's trade book in a fixed-size Swing frame. It posts the client id and the chosen
 * exchange as a serialized Vector to a servlet, reads back a Vector of per-trade Vectors, and
 * renders each trade as a row of an MWTable with buy and sell totals underneath. Symbol, buy/sell,
 * product and order-type combos narrow the rows in a chain (oList, then oFilterSym, then
 * oFiltered1 to oFiltered3), and each stage is filtered from the one before it and redrawn through
 * display_Trades. The boolean fields bCombo, bSubmit, bRefresh and bFilter1 to bFilter3 are shared
 * between the combo listeners and the filter methods so that combo changes made by code do not
 * start filtering again. The selected row drives two more servlet calls: one fetches order history
 * for a separate window, the other converts the trade's product code after the user picks a target
 * from a popup and confirms.
 */
import com.cyvitia.mw.classes.CpositionCon;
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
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
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Implements TableListener so the table reports selection, clicks and header drags back to this
 * frame; the inner key listener classes read this frame's fields directly.
 */
public class TradeBookDialog extends JFrame implements TableListener{

   	/**
   	 * Holds one row per trade; submitPerformed swaps its header between as and asFo, and cells are
   	 * addressed by header name through getColumnPos.
   	 */
   	MWTable tradeTable;
   	
   	/**
   	 * Header for the Ser/Exch view; it differs from asFo only at index 4, and both hold 17 names
   	 * matching the 17 slots display_Trades fills per row.
   	 */
   	String[] as={"NowOrderNo","ExTrdeNo","TimeStamp","Symbol","Ser/Exch","OrdType","PCode","Buy/Sell","OrdPrice","TrdPrice","Qty","Amount","ExchOrderNo","Channel","Opt","StrkPrc","ExpDate"};
   	String[] asFo={"NowOrderNo","ExTrdeNo","TimeStamp","Symbol","Instr/Exch","OrdType","PCode","Buy/Sell","OrdPrice","TrdPrice","Qty","Amount","ExchOrderNo","Channel","Opt","StrkPrc","ExpDate"};
  	
   	/**
   	 * Header array currently applied to the table, set by getHeader; display_Trades reads
   	 * asMaster[k] to find which column data slot k goes into.
   	 */
   	String[] asMaster;
   		
   	JPanel filterpanel=new JPanel();
    JPanel buttonpanel=new JPanel();
    JPanel centrePanel=new JPanel();
   	String[] as1;
   	
   	BorderLayout borderlayout=new BorderLayout();
   
    int iDefault=10;
    JComboBox jcFilter1=new JComboBox();
    JComboBox jcFilter2=new JComboBox();
    JComboBox jcFilter3=new JComboBox();
    JComboBox jcExch;
    JComboBox jcSymbols=new JComboBox();
    JLabel jlBlank=new JLabel("     ");
    QuoteApplet qaa;
    FlowLayout flow=new FlowLayout();
    JButton jbShow=new JButton("GO");
  	JButton jbOrderHistory=new JButton("Ord History");
  	JButton jbTDConvert=new JButton("PositionConvert");
  	
  	JPopupMenu productPopup = new JPopupMenu();
  	JMenuItem productItem;
  	
   	/**
   	 * Trade lists at each filter stage: oList is everything loaded for the exchange, oFilterSym
   	 * the symbol-filtered subset, and oFiltered1 to oFiltered3 the subsets after buy/sell, product
   	 * and order type, each built from the stage before; oSym collects symbol names for the symbol
   	 * combo.
   	 */
   	Vector oList,oSym,oFilterSym,oFiltered1,oFiltered2,oFiltered3;
   	
   	/**
   	 * bCombo and bSubmit mark combo changes made by code so the combo listeners ignore them;
   	 * bRefresh lets display_Trades rebuild the symbol combo; bFilter1 to bFilter3 say which filter
   	 * combo triggered filter_Performed.
   	 */
   	boolean bRefresh=true,bCombo=false,bFilter1=false,bFilter2=false,bFilter3=false,bSubmit=false;
   	/**
   	 * iSelectedRow is the table row index the buttons act on; iPrevRow is the highlighted row to
   	 * repaint black on the next move, with -1 meaning nothing is highlighted yet.
   	 */
   	int iSelectedRow=0,iPrevRow=-1;
   	OrderHistoryWindow ohw;
   	boolean bEligible=true;
  	
  	JPanel extendPanel=new JPanel();
  	JPanel lowerPanel=new JPanel();
  	JLabel jlOrderInfo1=new JLabel();
  	JLabel jlOrderInfo2=new JLabel();
  	JLabel jlOrderInfo3=new JLabel();
  	JLabel jlOrderInfo4=new JLabel();
  	/**
  	 * Running totals that each display_Trades call resets and rebuilds, and that getNset shows.
  	 */
  	int buyQty=0,sellQty=0;
  	double buyAmount=0.00,sellAmount=0.00;
  	
   	String sExch;
   	Vector oFilter1,oFilter2,oFilter3;
  	/**
  	 * Maps the trade number followed by the exchange order number to the CpositionCon built from
  	 * that trade's extra fields, so Trade_Del_Convert can recover values that have no table
  	 * column.
  	 */
  	Hashtable Symbol_Name = new Hashtable();
  	
 	/**
 	 * State carried from Trade_Del_Convert to the product popup: sTradeDel is the trade's current
 	 * product code, sConverted the chosen target, and sExcActId and sExcBrkr come from the trade's
 	 * CpositionCon.
 	 */
 	String sTradeDel="",sConverted="",sExcActId="",sExcBrkr="";
 	
    /**
     * Conversion request built by Trade_Del_Convert and completed by the popup listener, which
     * appends the target product and the two ids before sending it.
     */
    Vector oSubmit1 = new Vector();
    
    TradeBookDialog td;
    String sTradeNo = "";
    /**
     * Exchange last submitted from jcExch; the selection handlers read the Ser/Exch column for
     * ALL, NSE and BSE and the Instr/Exch column for any other value.
     */
    String sCheckHeader = "ALL";

    /**
     * Builds the UI, loads the first trade list and positions the frame. Any exception from jbInit
     * is swallowed, so a failure partway through leaves the frame partly built; jbInit also
     * replaces the exc argument with the first jcExch item.
     */
    public TradeBookDialog(QuoteApplet qa,String exc)
    {
    	sExch=exc;
     	qaa=qa;
         try
	    {  
	      jbInit();
	      Dimension screenSize = 
	            Toolkit.getDefaultToolkit().getScreenSize();
	      Dimension frameSize = getSize();
		  if (frameSize.height > screenSize.height) 
		  {
		      frameSize.height = screenSize.height;
		  }
		  if (frameSize.width > screenSize.width) 
		  {
		      frameSize.width = screenSize.width;
		  }
		  // Places the frame a third of the way into the free space, shifted 80 pixels down and 10
		  // left. For example, with a 1366x768 screen and the 950x430 frame, y = 338/3 + 80 = 192
		  // and x = 416/3 - 10 = 128.
		  int y=(screenSize.height - frameSize.height) / 3+180-100;
		  int x=(screenSize.width - frameSize.width) / 3-10;
		  setLocation(x ,y );
		  // The printed y leaves out the -100, so it reads 100 more than the value passed to
		  // setLocation.
		  System.out.println("x--->"+x+"and y--->"+((screenSize.height - frameSize.height) / 3+180));
	    }
         catch(Exception e) {}
      }
	/**
	 * Lays out the table above a lower panel that holds the filter row, the button row and the
	 * totals row. It then fills the combos and loads trades through initialList before any
	 * listener is attached, so the combo changes made during the first load trigger no filtering.
	 */
	public void jbInit() throws Exception 
	{ 
		    this.setTitle("Trade Book");
		    this.getContentPane().add(centrePanel); 
		    this.setSize(new Dimension(950,430));
		    setResizable(false);
		    
		    as1 = new String[as.length];
		    tradeTable=new MWTable(as.length,this);
		    centrePanel.setSize(new Dimension(950,415));
		    centrePanel.setLayout(borderlayout);
		    filterpanel.setSize(new Dimension(950,40));
		    buttonpanel.setSize(new Dimension(950,37));
		    tradeTable.setSize(new Dimension(950,275));
		    extendPanel.setSize(new Dimension(950,33));
		    FlowLayout flo=new FlowLayout(FlowLayout.CENTER);
  			extendPanel.setLayout(flo);
  			lowerPanel.setSize(new Dimension(950,125));
	  		lowerPanel.setLayout(new BorderLayout());
		    jlOrderInfo1.setForeground(new Color(0,130,0));
		    jlOrderInfo2.setForeground(new Color(0,130,0));
		    jlOrderInfo3.setForeground(new Color(254,27,1));
		    jlOrderInfo4.setForeground(new Color(254,27,1));
		    jlOrderInfo1.setPreferredSize(new Dimension(160,30));
		    jlOrderInfo2.setPreferredSize(new Dimension(200,30));
		    jlOrderInfo3.setPreferredSize(new Dimension(160,30));
		    jlOrderInfo4.setPreferredSize(new Dimension(200,30));
		   	extendPanel.add(jlOrderInfo1);
			extendPanel.add(new JLabel("       "));
			extendPanel.add(jlOrderInfo2);
			extendPanel.add(new JLabel("       "));
			extendPanel.add(jlOrderInfo3);
			extendPanel.add(new JLabel("       "));
			extendPanel.add(jlOrderInfo4);
			extendPanel.add(new JLabel("       "));
		    
		    jcExch=new JComboBox();
		    centrePanel.add(tradeTable,BorderLayout.CENTER);
		    centrePanel.add(lowerPanel,BorderLayout.SOUTH);
		    lowerPanel.add(filterpanel,BorderLayout.NORTH);
		    lowerPanel.add(buttonpanel,BorderLayout.CENTER);
		    lowerPanel.add(extendPanel,BorderLayout.SOUTH);
			 tradeTable.setBackground(new Color(204,206,157));
			 tradeTable.setForeground(Color.BLACK);	
			 tradeTable.addTableListener(this);
			 // addExchanges must have added at least one item, otherwise setSelectedIndex(0)
			 // throws and the rest of jbInit is skipped.
			 addExchanges();  
			 jcExch.setEnabled(true);
			 jcExch.setSelectedIndex(0);
			 // Overwrites the exchange passed to the constructor with the first combo item; that
			 // item is ALL whenever there are several exchanges, so initialList then takes its
			 // default branch.
			 sExch=jcExch.getSelectedItem().toString().trim();
			 flow.setAlignment(FlowLayout.LEFT);
			 filterpanel.setLayout(flow);
			 jbShow.setPreferredSize(new Dimension(40,25));
			 jbOrderHistory.setPreferredSize(new Dimension(80,30));
			 jbTDConvert.setPreferredSize(new Dimension(80,30));
			 // Stays disabled until a row is selected by a click or an arrow key.
			 jbTDConvert.setEnabled(false);
			 Font fButton = new Font("Ariel",Font.BOLD,12);
			 SoftBevelBorder sbb =new SoftBevelBorder(BevelBorder.RAISED); 
			 jbTDConvert.setFont(fButton);
		   	 jbOrderHistory.setFont(fButton);
			 jbShow.setFont(fButton);
			 jbTDConvert.setBorder(sbb);
			 jbOrderHistory.setBorder(sbb);
			 jbShow.setBorder(sbb);
			 jcSymbols.setPreferredSize(new Dimension(225,25));
			 filterpanel.add(jlBlank);
		  	
		  	filterpanel.add(jcExch);
		  	filterpanel.add(new JLabel("    "));
		  	filterpanel.add(jbShow);
		  	filterpanel.add(new JLabel("        "));
		  	filterpanel.add(jcSymbols);
		  	filterpanel.add(new JLabel("   "));
		  	filterpanel.add(jcFilter1);
		  	filterpanel.add(new JLabel("   "));
		  	filterpanel.add(jcFilter2);
			filterpanel.add(new JLabel("   "));
			filterpanel.add(jcFilter3);
		
			buttonpanel.setLayout(new FlowLayout(FlowLayout.RIGHT)); 
			buttonpanel.add(jbOrderHistory);
			buttonpanel.add(new JLabel("      "));
			buttonpanel.add(jbTDConvert);
			buttonpanel.add(new JLabel("                                              "));
			borderlayout.setVgap(0);
		    borderlayout.setHgap(0);
		    oFilter1 = new Vector();
			oFilter2 = new Vector();
			oFilter3 = new Vector();
		    // Index 0 of each filter list is a placeholder meaning no filter, and filter_Performed
		    // compares against these same strings.
		    oFilter1.add("Buy/Sell");
			oFilter1.add("BUY");
			oFilter1.add("SELL");
		   	
		   	// addProducts and addOrderType add their placeholders only when there is more than one
		   	// entry.
		   	addProducts();
		   	addOrderType();
		   	for (int iInd=0;iInd<oFilter1.size();iInd++)
			{
				jcFilter1.addItem(oFilter1.get(iInd));
			}
			for (int iInd=0;iInd<oFilter2.size();iInd++)
			{
				jcFilter2.addItem(oFilter2.get(iInd));
			}
			for (int iInd=0;iInd<oFilter3.size();iInd++)
			{
				jcFilter3.addItem(oFilter3.get(iInd));
			}
			// tableSet must run before initialList, because display_Trades reads asMaster, which
			// tableSet sets through getHeader.
			tableSet();
			initialList();
			jbShow.addActionListener(new ActionListener()
    		{
				public void actionPerformed(ActionEvent e)								
    			{
    				submitPerformed();
    			}
    		});
  		  	jbOrderHistory.addActionListener(new ActionListener()
    		{
				public void actionPerformed(ActionEvent e)								
    			{
    				Order_History_Performed();
    			}
    		});
			jbTDConvert.addActionListener(new ActionListener()
    		{
				public void actionPerformed(ActionEvent e)								
    			{
    				Trade_Del_Convert();
    			}
    		});
			jbShow.addKeyListener(new Key_Performed(this));
			jcSymbols.addActionListener(new ActionListener()
    		{
				public void actionPerformed(ActionEvent e)								
    			{
    				// bCombo is true while display_Trades refills jcSymbols, so adding items there
    				// does not start another symbol filter.
    				if (!bCombo)
						filter_sym_Performed();
    			}
    		});
			jcFilter1.addActionListener(new ActionListener()
    		{
				public void actionPerformed(ActionEvent e)								
    			{
    				// bSubmit is true while submitPerformed resets the combos to index 0, so those
    				// resets are ignored.
    				if (!bSubmit && !bCombo)
    				{
	    				bFilter1=true;
						filter_Performed();
    				}
    			}
    		});
    		jcFilter2.addActionListener(new ActionListener()
    		{
				public void actionPerformed(ActionEvent e)								
    			{
    				// Also skipped while bFilter1 is set, because the buy/sell branch of
    				// filter_Performed resets this combo to its placeholder.
    				if (!bSubmit && !bFilter1 && !bCombo)
    				{
	    				bFilter2=true;
						filter_Performed();	
					}
    			}
    		});
    		jcFilter3.addActionListener(new ActionListener()
    		{
				public void actionPerformed(ActionEvent e)								
    			{
    				// Skipped while either earlier filter is being applied, since both of those
    				// branches reset this combo to OrderType.
    				if (!bSubmit && !bFilter1 && !bFilter2 && !bCombo)
    				{
	    				bFilter3=true;
    					filter_Performed();
    				}
    			}
    		});
			
    	    // The type string decides which filter method Enter calls.
    	    jcSymbols.addKeyListener(new Key_Sym_Combo_Performed(this,"symbol"));
			jcFilter1.addKeyListener(new Key_Sym_Combo_Performed(this,"filter"));
			jcFilter2.addKeyListener(new Key_Sym_Combo_Performed(this,"filter"));
			jcFilter3.addKeyListener(new Key_Sym_Combo_Performed(this,"filter"));
		   	jbOrderHistory.addKeyListener(new key_History_Performed(this));
			jbTDConvert.addKeyListener(new key_Convert_Performed(this));
			jcExch.addKeyListener(new Key_Combo_Performed(this));
			// Listener on the frame itself, for keys pressed while the frame holds the focus.
			addKeyListener(new Key_Table_Performed(this));
		   	
  	}  
   		 
   		 
   		 
   /**
    * Adds ALL first only when there are several exchanges, then each exchange name in qaa's order;
    * any exception, such as a non-String element, is dropped silently.
    */
   public void addExchanges() 
   {
		  try
		  {
		  	if (qaa.oExchanges.size() >1)	
		  	    jcExch.addItem("ALL");
		  			  
		  	Enumeration enu =qaa.oExchanges.elements();
		  	while(enu.hasMoreElements())
			{
		  		jcExch.addItem((String)enu.nextElement());
			} 
		  		
		  }
		  catch(Exception e) {}
   } 
   /**
    * With exactly one product the list gets no PCode placeholder, so the product combo starts on
    * that product.
    */
   public void addProducts() 
   {
		  try
		  {
		  	if (qaa.oProducts.size() >1)	
		  	oFilter2.add("PCode");
		  	Enumeration enu =qaa.oProducts.elements();
		  	while(enu.hasMoreElements())
			{
		  		oFilter2.add((String)enu.nextElement());
			} 
		 
		  }
		  catch(Exception e) {}
   } 
   /**
    * As with products, the OrderType placeholder is added only when qaa lists more than one order
    * type.
    */
   public void addOrderType() 
   {
		  try
		  {
		  	if (qaa.oOrderType.size() >1)	
		  	oFilter3.add("OrderType");
		  	Enumeration enu =qaa.oOrderType.elements();
		  	while(enu.hasMoreElements())
			{
		  		oFilter3.add((String)enu.nextElement());
			}
		  	
			// Replaces order-type codes with the labels that display_Trades and filter_Performed
			// compare slot 6 against: L becomes Limit, MKT becomes Market, SL becomes SL-L, and
			// SL-M stays SL-M.
			for (int i=0;i<oFilter3.size();i++)
			{
				if (oFilter3.get(i).equals("L"))
					oFilter3.set(i,"Limit"); 
			 	else if (oFilter3.get(i).equals("MKT"))
					oFilter3.set(i,"Market");
				else if (oFilter3.get(i).equals("SL"))
					oFilter3.set(i,"SL-L");
				else if (oFilter3.get(i).equals("SL-M"))
					oFilter3.set(i,"SL-M");
			} 	
			
		  }
		  catch(Exception e) {}
	}
    /**
     * Sets each column's alignment and header colour, installs the as header, records it in
     * asMaster, applies widths and highlights row 0; exceptions after the alignment loop are
     * ignored.
     */
    public void tableSet()
    {

	    	for(int i=0;i<as.length;i++)
	    	{
	    	    tradeTable.setColumnAlignment(i,1);
	    	}
	    
	   	   	try
	   		{
		   		for(int i=0;i<as.length;i++)
				tradeTable.setHeaderBackground(i,new Color(204,206,157)); 
		   		tradeTable.setHeader(as);
		   		getHeader(as);
		   		SetTradeTableLookAndFeel(tradeTable);
		   		tableDefaultSelect();
	   			
	   		}
	    	catch(Exception e) {}
	}
	/**
	 * Moves the highlight one row up or down in display order: getRowPosition turns the current
	 * row index into its on-screen position, and getRowIndex turns the neighbouring position back
	 * into an index. Nothing moves until a row has been highlighted.
	 */
	public void navigation(KeyEvent keyevent)
	{
	    	Object[] aobj = new Object[7];
	    	if(keyevent.getKeyCode()==keyevent.VK_UP)
	    	{
		    	try
				{
					if (iPrevRow!=-1)
					{
						int iPosition=tradeTable.getRowPosition(iPrevRow);
						// At the top row iSelectedRow is left unchanged, and the same row is
						// repainted black and then grey again.
						if (iPosition==0)
							iSelectedRow-=0;
						else
							iSelectedRow=tradeTable.getRowIndex(iPosition-1);
						tradeTable.setRowBackground(iPrevRow,Color.BLACK);
	    	   			iPrevRow=iSelectedRow;
	    	   			tradeTable.setRowBackground(iSelectedRow,Color.GRAY);
	    	   			jbTDConvert.setEnabled(true);
			   		}
	    	   		
		   		}
		    	catch(Exception e) {}
			}
			else if(keyevent.getKeyCode()==keyevent.VK_DOWN)
			{
				try
				{
					if (iPrevRow!=-1)
					{
						int iRowcnt=tradeTable.getRowCount();
						int iPosition=tradeTable.getRowPosition(iPrevRow);
						// At the last position the selection stays where it is, mirroring the
						// top-row case.
						if (iPosition==iRowcnt-1)
							iSelectedRow+=0;
						else
							iSelectedRow=tradeTable.getRowIndex(iPosition+1);
						tradeTable.setRowBackground(iPrevRow,Color.BLACK);
	    	   			iPrevRow=iSelectedRow;
	    	   			tradeTable.setRowBackground(iSelectedRow,Color.GRAY);
	    	   			jbTDConvert.setEnabled(true);
			   		}
	    	   		
		   		}
		    	catch(Exception e) {}
				
			}
			
	}
	
   
   	/**
   	 * Refreshes the session, sends the client id and the selected row's order number to the
   	 * order-history servlet, and shows the returned Vector in a new OrderHistoryWindow, replacing
   	 * any window that is already showing. A failed request shows a warning and returns without
   	 * opening a window.
   	 */
   	public void Order_History_Performed()
	{
		qaa.callRef();
		qaa.SessionCheck();	
		// These locals shadow the sExch field; if reading the row fails below, they stay null and
		// are passed to the window as null.
		String symStr=null,orderNo=null,sExch=null;
	   	Vector oOrderHistory=new Vector();
		int iSelected=iSelectedRow;
		String sOrderNo=(String)tradeTable.getCell(iSelected,getColumnPos("NowOrderNo"));
		
		
		 try
		 {
			 Vector oSubmit = new Vector();
		 	 oSubmit.add(qaa.clntid);  
		     oSubmit.add(sOrderNo); 
		     URLConnection con = getOrderHistoryConnection() ;
		     OutputStream outstream =	con.getOutputStream();
	      	 ObjectOutputStream oos =new ObjectOutputStream(outstream);
	      	 oos.writeObject(oSubmit);
		     oos.flush();
		     oos.close();
		      
		      
		      InputStream instr = con.getInputStream();
		      ObjectInputStream inputFromServlet =new ObjectInputStream(instr);
		      oOrderHistory=(Vector)inputFromServlet.readObject();
		      inputFromServlet.close();
		      instr.close();
		
		 }
		 catch(Exception e){
			 warningDialog wd = new warningDialog("    Order history could not be read : " + e.toString());
			 wd.show();
			 return;
		 }
		 
		try
		 {
		 	String sExch1="N/A";
		 	if (sCheckHeader.equals("ALL") || sCheckHeader.equals("NSE") || sCheckHeader.equals("BSE"))
		 	 	sExch1=((String)tradeTable.getCell(iSelected,getColumnPos("Ser/Exch"))).trim();
			else
				sExch1=((String)tradeTable.getCell(iSelected,getColumnPos("Instr/Exch"))).trim();
			symStr=((String)tradeTable.getCell(iSelected,getColumnPos("Symbol"))).trim();
			orderNo=((String)tradeTable.getCell(iSelected,getColumnPos("NowOrderNo"))).trim();
			// Keeps the text after the slash that display_Trades put between series and exchange,
			// so S/X gives X; with no slash, indexOf is -1 and the whole string is kept.
			sExch=sExch1.substring(sExch1.indexOf("/")+1,sExch1.length()).trim();
			
		 }
		catch (Exception e){}
		
		// ohw is null before the first window opens, and the resulting exception is caught here.
		try 
		{
			if (ohw.isShowing())
				ohw.dispose();
		}
		catch (Exception e){}
	  	ohw=new OrderHistoryWindow(this,oOrderHistory,symStr,orderNo,sExch);
	   	ohw.show();
		
    }
    
	/**
	 * Gathers the selected trade's table cells and its stored CpositionCon into oSubmit1 in a
	 * fixed order, then pops up a menu of the other product codes. Nothing is sent here;
	 * ActionAdapter_productPopup completes and posts the request when a product is chosen.
	 */
	public void Trade_Del_Convert()
    {		
    	
    	qaa.callRef();
		qaa.SessionCheck();
		
		try
		{

			System.out.println("iSelected Row---------->"+iSelectedRow);
			String sExch1="N/A";
		
			int iSelected=iSelectedRow;        	                          		    
			String sOrderNo=(String)tradeTable.getCell(iSelected,getColumnPos("NowOrderNo")); 
						
		 	if (sCheckHeader.equals("ALL") || sCheckHeader.equals("NSE") || sCheckHeader.equals("BSE"))
		 	 	sExch1=((String)tradeTable.getCell(iSelected,getColumnPos("Ser/Exch"))).trim();
			else
				sExch1=((String)tradeTable.getCell(iSelected,getColumnPos("Instr/Exch"))).trim();

			String sExch=sExch1.substring(sExch1.indexOf("/")+1,sExch1.length()).trim();			   	
			// Kept in a field so the success message after conversion can name the trade.
			sTradeNo = (String)tradeTable.getCell(iSelected,getColumnPos("ExTrdeNo"));
			String sExTrdNo=(String)tradeTable.getCell(iSelected,getColumnPos("ExTrdeNo")); 
		   	String sExOrdNo=(String)tradeTable.getCell(iSelected,getColumnPos("ExchOrderNo"));
		   	// Same key form that display_Trades builds: trade number then exchange order number,
		   	// trimmed and joined with nothing between, so T1 and E9 give T1E9.
		   	String sHashKey1 = sExTrdNo.trim() + sExOrdNo.trim();
		   	
			// If no entry exists for the key, cTrade_det is null and reading sToken throws into
			// the inner catch, which only prints the exception, so no popup appears.
			CpositionCon cTrade_det = (CpositionCon)Symbol_Name.get(sHashKey1);
			String symbol_new=(String)tradeTable.getCell(iSelected,getColumnPos("Symbol"));
		   
		   	String sTrantype=(String)tradeTable.getCell(iSelected,getColumnPos("Buy/Sell"));
			String sProtype=(String)tradeTable.getCell(iSelected,getColumnPos("PCode"));
			String sQuantity=(String)tradeTable.getCell(iSelected,getColumnPos("Qty"));
			String sTradePrice=(String)tradeTable.getCell(iSelected,getColumnPos("TrdPrice"));    
			
			// The field order is fixed: the popup listener reads the exchange at index 4. This
			// step adds 20 values and the listener adds three more later.
			oSubmit1 = new Vector();
			try {
					oSubmit1.add(qaa.clntid);
                    oSubmit1.add(qaa.sAccountId);
				    oSubmit1.add(sOrderNo);
                    oSubmit1.add(sTradeNo);
					oSubmit1.add(sExch);	
					oSubmit1.add(cTrade_det.sToken);
					oSubmit1.add(sTrantype);
					oSubmit1.add(sProtype);
					oSubmit1.add(sQuantity);
					oSubmit1.add(sTradePrice);
					oSubmit1.add(cTrade_det.sQtyToFill);
					oSubmit1.add(cTrade_det.sCustomerOrFirm);
					oSubmit1.add(cTrade_det.sFillDate);
					oSubmit1.add(cTrade_det.sFillTime);
					oSubmit1.add(cTrade_det.sFilledShares);
					oSubmit1.add(cTrade_det.sOrderDuration);
					oSubmit1.add(symbol_new);
					oSubmit1.add(cTrade_det.sNestOrderReqId);
					oSubmit1.add(cTrade_det.spriceType);
					oSubmit1.add(cTrade_det.sFillLeg);       
					
					sExcActId = cTrade_det.sExcActId;
					sExcBrkr = cTrade_det.sExcBrkr;
					sTradeDel = sProtype;
			
					
					MouseListener menuListener = new ActionAdapter_productPopup();
									
					// Lists only products that differ from the trade's current one, clearing the
					// previous popup items first.
					if (qaa.oProducts.size() >1)	
					{	
					productPopup.removeAll();	
					
						 for ( int i=0;i< qaa.oProducts.size();i++)
						 {
							String sProd_code = (String)qaa.oProducts.elementAt(i);
							if (!sProd_code.equals(sProtype))
							{						    
							  	productPopup.add(productItem = new JMenuItem(sProd_code));
								productItem.setHorizontalTextPosition(JMenuItem.LEFT);
								productItem.addMouseListener(menuListener);
							}
						 }							 	
					productPopup.setBorder(new BevelBorder(BevelBorder.RAISED));
					productPopup.setFont(new Font("ARIAL",Font.PLAIN,8));
				 	// Shown at a fixed point, 800 pixels right and 20 down, inside the lower
				 	// panel.
				 	productPopup.show(lowerPanel, 800,20);
				   
				  		
				}	
				else 
				{
							
					// With a single product there is nothing to convert to, so the button is
					// hidden; nothing in this class shows it again.
					jbTDConvert.setVisible(false);
					JFrame frame = null;
					JOptionPane.showMessageDialog(frame,
					"Unable Convert , Only one Product is Enabled",
					"Product warning",
					JOptionPane.WARNING_MESSAGE);
				}
				
			}catch (Exception ex)
				{
				 System.out.println(ex);
				}
			 			                      
		}catch (Exception ex) 
		{
			  
			  System.out.println(ex);}
		
	}
		/**
		 * Prepares a connection to the position-conversion servlet, resolved against
		 * qaa.sServletPath, for writing a serialized object and reading the reply; on failure it
		 * prints the exception and returns null.
		 */
		private URLConnection TradeDelConvert(String sEx) throws MalformedURLException,IOException
    {
    	URLConnection con=null;
    	try
    	{
    		URL ul=new URL(qaa.sServletPath);
       		URL urlServlet=new URL(ul,"NESTOMPositionConversionInter");
            con=urlServlet.openConnection();
           	con.setDoInput(true);
           	con.setDoOutput(true);
           	con.setUseCaches(false);
           	con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
    	}
        catch(Exception e)
        {
           	System.out.println(e);
        }
        return con;
        
    }
   	/**
   	 * Same setup as TradeDelConvert, but for the order-history servlet.
   	 */
   	private URLConnection getOrderHistoryConnection() throws MalformedURLException,IOException
    {
    	URLConnection con=null;
    	try
    	{
    		URL ul=new URL(qaa.sServletPath);
       		URL urlServlet=new URL(ul,"NESTGetOrderHistoryIntermediet");
            con=urlServlet.openConnection();
           	con.setDoInput(true);
           	con.setDoOutput(true);
           	con.setUseCaches(false);
           	con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
    	}
        catch(Exception e)
        {
           	System.out.println(e);
        }
        return con;
        
    }
    // Table Event Methods*******************************************************************************
    public void tableDefaultSelect()
    {
		try
		{
			iSelectedRow=0;
			tradeTable.setRowBackground(iPrevRow,Color.BLACK);
			iPrevRow=iSelectedRow;
			tradeTable.setRowBackground(iSelectedRow,Color.GRAY);
	   	}
    	catch(Exception e) {}
    
    }
	/**
	 * Event types 3 and 0 are handled the same way: the old highlight goes black, the event's row
	 * goes grey and becomes the selection, and the convert button is enabled.
	 */
	public void tableSelection(TableEvent tableevent) 
    {
    	if (tableevent.getType() == 3)
		{
        		try
				{
					iSelectedRow=tableevent.getRowIndex();
					tradeTable.setRowBackground(iPrevRow,Color.BLACK);
	    	   		iPrevRow=iSelectedRow;
	    	   		tradeTable.setRowBackground(iSelectedRow,Color.GRAY);
	    	   		jbTDConvert.setEnabled(true);
			   	}
    	   		catch(Exception e) {}
    	}
    	if (tableevent.getType() == 0)
		{
        		try
				{
					iSelectedRow=tableevent.getRowIndex();
					tradeTable.setRowBackground(iPrevRow,Color.BLACK);
	    	   		iPrevRow=iSelectedRow;
	    	   		tradeTable.setRowBackground(iSelectedRow,Color.GRAY);
	    	   		jbTDConvert.setEnabled(true);
			   	}
    	   		catch(Exception e) {}
    	}
	
    }
	/**
	 * Casts the cell to String, so a cell holding anything else throws ClassCastException.
	 */
	String getCell(int i,int j)
	{
		return (String)tradeTable.getCell(i,j);
	}
	/**
	 * Opens the order history of the row held in iSelectedRow.
	 */
	public void tableClicked(TableEvent tableevent)
	{
		// type 2 is a double click
		if (tableevent.getType()==2)
		Order_History_Performed();
	}
  
  	/**
  	 * Assigns widths and two-decimal formatting by header name rather than by position, so it
  	 * gives the same result after columns are dragged or the header array is swapped.
  	 */
  	public void SetTradeTableLookAndFeel(Table table1)
  	{
  		String as[] = table1.getHeader();
  		table1.setEnabled(true);
  		table1.setColumnStretchOn(false);
   		for(int i = 0; i < as.length; i++)
   		{
    	  final String s = as[i];
	      if(s.equals("NowOrderNo"))
	      {
		      	table1.setColumnWidth(i,90);
	      }
	      else if(s.equals("ExTrdeNo"))
		      	table1.setColumnWidth(i,60);
	      else if(s.equals("TimeStamp"))
		      	table1.setColumnWidth(i,120);
	      else if(s.equals("Symbol"))
		       	table1.setColumnWidth(i,85);
	      else if(s.equals("Ser/Exch"))
		       	table1.setColumnWidth(i,60);
	      else if(s.equals("Instr/Exch"))
		       	table1.setColumnWidth(i,90);
	      else if(s.equals("Buy/Sell"))
		       	table1.setColumnWidth(i,40);
	      else if(s.equals("OrdPrice"))
	      {
	       		table1.setColumnWidth(i,55);
	       		table1.setDecimalCount(i,2);
	      }
	      else if(s.equals("TrdPrice"))
	      {
	       		table1.setColumnWidth(i,55);
	       		table1.setDecimalCount(i,2);
	      }
	      else if(s.equals("OrdType"))
		       	table1.setColumnWidth(i,65);	      	             
	      else if(s.equals("Qty"))
	       		table1.setColumnWidth(i,55);
	      else if(s.equals("Amount"))
	      {
	       		table1.setColumnWidth(i,55);
	       		table1.setDecimalCount(i,2);
	      }
	      else if(s.equals("ExchOrderNo"))
	       		table1.setColumnWidth(i,80);
	      else if(s.equals("PCode"))
	       		table1.setColumnWidth(i,30);
	      else if(s.equals("Channel"))
	      	table1.setColumnWidth(i,50);
	      else if(s.equals("Opt"))
	      	table1.setColumnWidth(i,45);
	      else if(s.equals("StrkPrc"))
	      {
	      	table1.setColumnWidth(i,40);
	       	table1.setDecimalCount(i,2);
	      }
	      else if(s.equals("ExpDate"))
	      	table1.setColumnWidth(i,55);
   	 }
    	table1.setGridOn(false); 
    }
   
    /**
     * Clears the table and the totals, then turns each trade Vector into a row. Slots 0 to 17 of
     * the trade fill the 17 columns in header order, slots 18 onward fill a CpositionCon stored in
     * Symbol_Name, and slots 8, 10, 11, 27 and 30 feed the buy and sell totals. Each field is
     * copied in its own try block, so an absent or mistyped slot leaves only that cell empty.
     */
    void display_Trades(Vector oResult1)
    {
	    oSym=new Vector();
	    buyQty=0;
	    sellQty=0;
	    buyAmount=0.00;
	    sellAmount=0.00;
	    oSym.add("Select All");
	    tradeTable.getRowCount();
	    tradeTable.removeAll();
	    // Row indices restart from 0, so the old highlight is forgotten rather than repainted.
	    iPrevRow=-1;
	    iSelectedRow=0;
	    for(int i=0;i<oResult1.size();i++)
		{
			String[] asColumns= new String[as.length];
			Vector oResult=(Vector)oResult1.get(i);
			CpositionCon sPos1 = new CpositionCon();
			try
			{

				// The order number arrives as a numeric string and is shown without decimals; the
				// cast to long truncates, so 1234.0 shows as 1234.
				asColumns[getColumnPos(asMaster[0].trim())]=(""+((long)Double.parseDouble((String)(oResult.get(0)))));
			}catch(Exception e){}
			try
			{
				 asColumns[getColumnPos(asMaster[1].trim())]=(String)oResult.get(1);	
			}catch(Exception e){}
			try
			{
	   			asColumns[getColumnPos(asMaster[2].trim())]=(String)oResult.get(2);	
       		}catch(Exception e){}
			try
			{
			 	asColumns[getColumnPos(asMaster[3].trim())]=(String)oResult.get(3);	
			 	oSym.add((String)oResult.get(3));
       		}catch(Exception e){}
       		try
			{
				// Joins series and exchange with a slash; the order-history and conversion
				// handlers later split them again at that slash.
				asColumns[getColumnPos(asMaster[4].trim())]=((String)oResult.get(4)).trim()+"/"+(String)oResult.get(5);	
       		}
			catch(Exception e){}
			try
			{	
					
				asColumns[getColumnPos(asMaster[5].trim())]=((String)oResult.get(6)).trim();
				// Turns the order-type label back into its code for the conversion request; a
				// label outside these four leaves spriceType as CpositionCon set it.
				String spriceType = ((String)oResult.get(6)).trim();
				if(spriceType.equals("Limit"))
				{
					sPos1.spriceType = "L";
				}
				else if(spriceType.equals("Market"))
				{
					sPos1.spriceType = "MKT";
				}
				else if(spriceType.equals("SL-L"))
	    		{
	    			sPos1.spriceType = "SL-L";
	    		}
	    		else if(spriceType.equals("SL-M"))
	    		{
	    			sPos1.spriceType = "SL-M";
	    		}
	    		
	    		}catch(Exception e){}
       		try
			{
				asColumns[getColumnPos(asMaster[6].trim())]=(String)oResult.get(7);	
	    	}
			catch(Exception e){}
       		try
			{
				asColumns[getColumnPos(asMaster[7].trim())]=(String)oResult.get(8);	
				
			}catch(Exception e){}
       		try
			{
		 		asColumns[getColumnPos(asMaster[8].trim())]=(String)oResult.get(9);
		 	
		    }catch(Exception e){}
       		try
			{
		    	 asColumns[getColumnPos(asMaster[9].trim())]=(String)oResult.get(10);	
		
        	}
			catch(Exception e){}
       		try
			{
      	    	 asColumns[getColumnPos(asMaster[10].trim())]=(String)oResult.get(11);
      
      	    }
			catch(Exception e){}
			try
			{
		      	asColumns[getColumnPos(asMaster[11].trim())]=(String)oResult.get(12);
		   
		   	 }
			catch(Exception e){}
			try
			{
       			asColumns[getColumnPos(asMaster[12].trim())]=(String)oResult.get(13);
       		}
			catch(Exception e){}
       		try
			{				
	       		asColumns[getColumnPos(asMaster[13].trim())]=(String)oResult.get(14);	
	       	}
			catch(Exception e){}
      		try
			{
				asColumns[getColumnPos(asMaster[14].trim())]=(String)oResult.get(15);	
			}catch(Exception e){}
      		try
			{	
       			asColumns[getColumnPos(asMaster[15].trim())]=(String)oResult.get(16);
       		}
			catch(Exception e){}
       		try
			{		
		 	 	asColumns[getColumnPos(asMaster[16].trim())]=(String)oResult.get(17);
	       	}
			catch(Exception e){}
			// Totals use the quantity in slot 11, the price in slot 10 and the value in slot 27;
			// for example, qty 10, price 100.5 and 1 add 1005.0. ICEX trades are also multiplied
			// by the integer in slot 30, so a 2 there makes 2010.0. A bad slot 10, 27 or 30 still
			// counts the quantity but adds no amount.
			try
			{
				if(((String)oResult.get(8)).equals("BUY"))
				{
					if ( ((String)oResult.get(5)).equals("ICEX"))
					{
						buyQty += Integer.parseInt((String)oResult.get(11));
						buyAmount+= (Integer.parseInt((String)oResult.get(11)) * Integer.parseInt((String)oResult.get(30))
						*   Double.parseDouble((String)oResult.get(10)) *  Double.parseDouble((String)oResult.get(27)));
					}	
					else
					{			
						buyQty += Integer.parseInt((String)oResult.get(11));
						buyAmount+= (Integer.parseInt((String)oResult.get(11)) *  Double.parseDouble((String)oResult.get(10)) *  Double.parseDouble((String)oResult.get(27)));
					}	
				}
				else if(((String)oResult.get(8)).equals("SELL"))
				{
					if ( ((String)oResult.get(5)).equals("ICEX"))
					{
						sellQty += Integer.parseInt((String)oResult.get(11));
						sellAmount += (Integer.parseInt((String)oResult.get(11)) * Integer.parseInt((String)oResult.get(30))
						*   Double.parseDouble((String)oResult.get(10)) * Double.parseDouble((String)oResult.get(27)));
					}	
					else
					{
						sellQty += Integer.parseInt((String)oResult.get(11));
						sellAmount += (Integer.parseInt((String)oResult.get(11)) *  Double.parseDouble((String)oResult.get(10)) * Double.parseDouble((String)oResult.get(27)));
					}	
				}
				
			}catch (Exception e){}
			// Slots 18 to 29, except 27, go into the CpositionCon that Trade_Del_Convert reads
			// back.
			try{  sPos1.sToken = (oResult.get(18)).toString().trim();	}catch(Exception e){}
			try{ sPos1.sFillLeg = (String)oResult.get(19); }catch(Exception e){}
			try{ sPos1.sCustomerOrFirm = (String)oResult.get(20); }catch(Exception e){}
			try{ sPos1.sQtyToFill = (String)oResult.get(21); }catch(Exception e){}
			try{ sPos1.sFillDate = (String)oResult.get(22); }catch(Exception e){}
			try{ sPos1.sFillTime = (String)oResult.get(23); }catch(Exception e){}
			try{ sPos1.sFilledShares = (String)oResult.get(24); }catch(Exception e){}
			try{ sPos1.sOrderDuration = (String)oResult.get(25); }catch(Exception e){}
			try{ sPos1.sNestOrderReqId = (String)oResult.get(26); }catch(Exception e){}
			try{ sPos1.sExcActId = (String)oResult.get(28);
			}catch(Exception e){}
			try{ sPos1.sExcBrkr = (String)oResult.get(29);
			}catch(Exception e){}
			// Slots 1 and 13 are the same values Trade_Del_Convert reads from the ExTrdeNo and
			// ExchOrderNo columns to rebuild this key; this line has no try block, so an exception
			// here leaves display_Trades.
			String sHashKey = oResult.get(1).toString().trim() + oResult.get(13).toString().trim();
			Symbol_Name.put(sHashKey,sPos1);
        	tradeTable.setRow(i,asColumns);
			tradeTable.setRowBackground(i,Color.BLACK);
			tradeTable.setRowForeground(i,Color.WHITE);
			// Reapplied for every row, though the result does not depend on the row.
			SetTradeTableLookAndFeel(tradeTable);
		}
	getNset();
	// The symbol combo is rebuilt only on a full refresh; the filter methods clear bRefresh first
	// so the user's symbol choice survives. bCombo is raised while refilling so the combo's
	// listener ignores the added items, and checkCombo skips duplicates, leaving Select All
	// followed by each symbol once in first-seen order.
	if(bRefresh && !bFilter1 && !bFilter2 && !bFilter3 )
	{
		bCombo=true;
		jcSymbols.removeAllItems();
		jcSymbols.removeAllItems();
		for (int ind=0;ind<oSym.size();ind++)			
		{
			if(!checkCombo(((String)oSym.get(ind)).trim()))
				jcSymbols.addItem(((String)oSym.get(ind)).trim());
		}
		bCombo=false;
	}
	// bCombo is still true here only when filter_sym_Performed is the caller. In that case the
	// filter stages restart from the new symbol subset, and the three filter combos return to
	// their placeholders without their listeners reacting.
	if(bCombo)
	{
		oFiltered1 = oResult1;
		oFiltered2 = oResult1;
		oFiltered3 = oResult1;
		jcFilter1.setSelectedIndex(0);
		jcFilter2.setSelectedIndex(0);
		jcFilter3.setSelectedIndex(0);
	}   
	}
	/**
	 * Linear search over the current items, trimming each item before comparing.
	 */
	public boolean checkCombo(String s)	
	{
		int iCnt = jcSymbols.getItemCount();
		for (int i=0;i<iCnt;i++)
		{
			if (((String)jcSymbols.getItemAt(i)).trim().equals(s))
				return true;
		}
		return false;
	}
   
	/**
	 * Loads the trade list for sExch through defaultDisplay, sets the title and the combo, seeds
	 * the filter stages and shows the rows; any other value, including ALL, goes to defaultList.
	 * Each branch copies the rows into a new oList.
	 */
	public void initialList()
    {
		oList=new Vector();
        if(sExch.equals("NSE")){
            Vector oNSE = defaultDisplay("NSE");
            for(int i=0;i<oNSE.size();i++)
            {
                oList.add(oNSE.get(i));
            }
            jcExch.setSelectedItem("NSE");
            setTitle(" NSE Trade Book");
            setFilterList(oList);
            display_Trades(oList);
        }
        else if(sExch.equals("BSE")){
            Vector oBSE = defaultDisplay("BSE");
            for(int i=0;i<oBSE.size();i++)
            {
                oList.add(oBSE.get(i));
            }
            jcExch.setSelectedItem("BSE");
            setTitle(" BSE Trade Book");
            setFilterList(oList);
            display_Trades(oList);
        }
        else if(sExch.equals("NFO")){
            Vector oNFO = defaultDisplay("NFO");
            for(int i=0;i<oNFO.size();i++)
            {
                oList.add(oNFO.get(i));
            }
            jcExch.setSelectedItem("NFO");
            setTitle(" FO Trade Book");
            setFilterList(oList);
            display_Trades(oList);
        }
        else if(sExch.equals("NCDEX")){
            Vector oNCDEX = defaultDisplay("NCDEX");
            for(int i=0;i<oNCDEX.size();i++)
            {
                oList.add(oNCDEX.get(i));
            }
            jcExch.setSelectedItem("NCDEX");
            setTitle(" NCDEX Trade Book");
            setFilterList(oList);
            display_Trades(oList);
        }
        else if(sExch.equals("CDS")){
            Vector oCDS = defaultDisplay("CDS");
            for(int i=0;i<oCDS.size();i++)
            {
                oList.add(oCDS.get(i));
            }
            jcExch.setSelectedItem("CDS");
            setTitle(" CDS Trade Book");
            setFilterList(oList);
            display_Trades(oList);
        }
		else if(sExch.equals("NMCE")){
            Vector oNMCE = defaultDisplay("NMCE");
            for(int i=0;i<oNMCE.size();i++)
            {
                oList.add(oNMCE.get(i));
            }
            jcExch.setSelectedItem("NMCE");
            setTitle(" NMCE Trade Book");
            setFilterList(oList);
            display_Trades(oList);
        }	
		else if (sExch.equals("ICEX")){
            Vector oICEX = defaultDisplay("ICEX");
            for(int i=0;i<oICEX.size();i++)
            {
                oList.add(oICEX.get(i));
            }
            jcExch.setSelectedItem("ICEX");
            setTitle(" ICEX Trade Book");
            setFilterList(oList);
            display_Trades(oList);
        }
		else if (sExch.equals("MCX")){
            Vector oMCX = defaultDisplay("MCX");
            for(int i=0;i<oMCX.size();i++)
            {
                oList.add(oMCX.get(i));
            }
            jcExch.setSelectedItem("MCX");
            setTitle(" MCX Trade Book");
            setFilterList(oList);
            display_Trades(oList);
        }
		else if (sExch.equals("BFO")){
            Vector oBFO = defaultDisplay("BFO");
            for(int i=0;i<oBFO.size();i++)
            {
                oList.add(oBFO.get(i));
            }
            jcExch.setSelectedItem("BFO");
            setTitle(" BFO Trade Book");
            setFilterList(oList);
            display_Trades(oList);
        }
		else
            defaultList();
   } 
   /**
    * Works like an initialList branch but asks defaultDisplay for ALL and leaves the title and
    * combo unchanged.
    */
   public void defaultList()
   {
    	oList = new Vector();
        Vector oVec = defaultDisplay("ALL");
        for( int i=0;i<oVec.size();i++)
        {
            oList.add(oVec.get(i));
        }
        setFilterList(oList);
        display_Trades(oList);
     }
     /**
      * Points every filter stage at the same Vector rather than at copies, so until a filter is
      * chosen all stages share the given list.
      */
     void setFilterList(Vector oList1)
     {
        oFilterSym = oList1;
        oFiltered1 = oFilterSym;
        oFiltered2 = oFilterSym;
        oFiltered3 = oFilterSym;
      }
      /**
       * Copies the rows into a new oList, which filter_sym_Performed then filters from.
       */
      public void exchTradeList(Vector x)
	  {
	  	oList =new Vector();
	  	for (int i=0;i<x.size();i++)
	  	{
	  		oList.add(x.get(i));
	  	} 
	  }
	  /**
	   * Posts the client id, the exchange, qaa's exchange list and the account id as one
	   * serialized Vector, and returns the Vector read back. The output is written and closed
	   * before getInputStream, the order the connection needs to send the body before reading the
	   * reply. On any failure it shows a warning and returns an empty Vector, so callers display
	   * no rows.
	   */
	  public Vector defaultDisplay(String sEx)
	  {
	  		Vector oTrades = new Vector();
		  	try
		  	{
		  		Vector oSubmit = new Vector();
	               
	             oSubmit.add(qaa.clntid);  
	             oSubmit.add(sEx);
	             oSubmit.add(qaa.oExchanges);
	             oSubmit.add(qaa.sAccountId);
	             URLConnection con =getServletConnection(sEx);
	             
			 	 OutputStream outstream =	con.getOutputStream();
	              	    ObjectOutputStream oos =new ObjectOutputStream(outstream);
	              	    oos.writeObject(oSubmit);
			 	oos.flush();
			 	oos.close();
			      
				InputStream instr = con.getInputStream();
	              	    ObjectInputStream inputFromServlet =new ObjectInputStream(instr);
				oTrades=(Vector)inputFromServlet.readObject();
		                inputFromServlet.close();
	           		  instr.close();	
		 	}
		 	catch(Exception e)
		 	{
		 		JOptionPane.showMessageDialog(this,"Unable to load the trade book : "+e,"Trade Book",JOptionPane.WARNING_MESSAGE);
		 	}
	   
		return oTrades;
 
   }
  /**
   * Filters oList by the selected symbol in slot 3, or restores the full list for Select All, and
   * displays the result. bRefresh is cleared so display_Trades keeps the symbol combo as it is,
   * and bCombo is held true so display_Trades resets the later filter stages and their combos.
   */
  public void filter_sym_Performed()
  {
  	 bRefresh=false;
     bCombo=true;
     String sKey=(String)jcSymbols.getSelectedItem();
     sKey = sKey.trim();
     if (!sKey.equals("Select All"))
     {
         oFilterSym = new Vector();
         for (int iInd=0;iInd<oList.size();iInd++)
         {
				if (((String)((Vector)oList.get(iInd)).get(3)).trim().equals(sKey)) 
				{
					oFilterSym.add(oList.get(iInd));
				}
			}
		display_Trades(oFilterSym);    
		bRefresh=true;
		}
		else
		{
		oFilterSym=oList;
		display_Trades(oList);
		bRefresh=true;	
	}
	bCombo=false;	
}
 /**
  * Applies the filter whose combo set its bFilter flag. Buy/sell filters oFilterSym by slot 8,
  * product filters oFiltered1 by slot 7, and order type filters oFiltered2 by slot 6, and each
  * result becomes the input of the later stages. A change to an earlier combo resets the later
  * ones to their placeholders, so a new earlier choice clears the later filters.
  */
 public void filter_Performed()
 {
 	if (!bCombo)
 	{
     bRefresh=false;
     if (bFilter1)
     {
     	// Clearing bFilter2 and bFilter3 while bFilter1 stays set makes the later combos'
     	// listeners skip the two resets that follow.
     	bFilter2=false;
   	 	bFilter3=false;
     	jcFilter2.setSelectedItem("PCode");
     	jcFilter3.setSelectedItem("OrderType");
		String sKey=(String)jcFilter1.getSelectedItem();
     	if (sKey.equals("Buy/Sell"))
	    {
	    	oFiltered1=oFilterSym;
	    	oFiltered2=oFiltered1;
	    	oFiltered3=oFiltered1;
	    	display_Trades(oFiltered1);
	    	bFilter1=false;		    
	    }
	    else if (sKey.equals("BUY"))
	    {
			oFiltered1=new Vector();
			for (int iInd=0;iInd<oFilterSym.size();iInd++)
			{

				// Slot 8 holds the side string that display_Trades also puts in the Buy/Sell
				// column.
				if (((String)((Vector)oFilterSym.get(iInd)).get(8)).equals("BUY"))
				oFiltered1.add(oFilterSym.get(iInd));
			}
			oFiltered2=oFiltered1;
			oFiltered3=oFiltered1;
			display_Trades(oFiltered1);
			bFilter1=false;
		}
		else if (sKey.equals("SELL"))
		{
			oFiltered1=new Vector();
		    for (int iInd=0;iInd<oFilterSym.size();iInd++)
			{
				if (((String)((Vector)oFilterSym.get(iInd)).get(8)).equals("SELL"))
				oFiltered1.add(oFilterSym.get(iInd));
			}
			oFiltered2=oFiltered1;
			oFiltered3=oFiltered1;
		    display_Trades(oFiltered1);
		    bFilter1=false;
		}
	}
	// Runs only when the product combo itself changed; after a buy/sell change this block is
	// skipped because bFilter2 was cleared above.
	if (bFilter2 && !bFilter1)
	{
		bFilter3=false;
		jcFilter3.setSelectedItem("OrderType");

     	// A product code outside the branches below matches nothing, so the table is left as it
     	// was.
     	String sKey=(String)jcFilter2.getSelectedItem();
		if (sKey.equals("PCode"))
		{
			
	    	oFiltered2=oFiltered1;
	    	oFiltered3=oFiltered2;
	    	display_Trades(oFiltered2);
	    	bFilter2=false;		    
		}
		else if (sKey.equals("NRML"))
	    {
	    	oFiltered2=new Vector();
		    for (int iInd=0;iInd<oFiltered1.size();iInd++)
			{
				if (((String)((Vector)oFiltered1.get(iInd)).get(7)).equals("NRML"))
				oFiltered2.add(oFiltered1.get(iInd));
			}
			oFiltered3=oFiltered2;
			display_Trades(oFiltered2);
			bFilter2=false;
		}
		else if (sKey.equals("CNC"))
		{
			oFiltered2=new Vector();
		    for (int iInd=0;iInd<oFiltered1.size();iInd++)
			{
				if (((String)((Vector)oFiltered1.get(iInd)).get(7)).equals("CNC"))
				oFiltered2.add(oFiltered1.get(iInd));
			}
			oFiltered3=oFiltered2;
		    display_Trades(oFiltered2);
		    bFilter2=false;
		}
		else if (sKey.equals("ARB"))
		{
			oFiltered2=new Vector();
	    	for (int iInd=0;iInd<oFiltered1.size();iInd++)
			{
			if (((String)((Vector)oFiltered1.get(iInd)).get(7)).equals("ARB"))
			oFiltered2.add(oFiltered1.get(iInd));
			}
			oFiltered3=oFiltered2;
	    	display_Trades(oFiltered2);
	    	bFilter2=false;
		}
		else if (sKey.equals("MIS"))
		{
			oFiltered2=new Vector();
	    	for (int iInd=0;iInd<oFiltered1.size();iInd++)
			{
				if (((String)((Vector)oFiltered1.get(iInd)).get(7)).equals("MIS"))
				oFiltered2.add(oFiltered1.get(iInd));
			}
			oFiltered3=oFiltered2;
	    	display_Trades(oFiltered2);
	    	bFilter2=false;
		}
		else if (sKey.equals("ML"))
		{
			oFiltered2=new Vector();
	    	for (int iInd=0;iInd<oFiltered1.size();iInd++)
			{
				if (((String)((Vector)oFiltered1.get(iInd)).get(7)).equals("ML"))
				oFiltered2.add(oFiltered1.get(iInd));
			}
			oFiltered3=oFiltered2;
	    	display_Trades(oFiltered2);
	    	bFilter2=false;
		}
		else if (sKey.equals("PMS"))
		{
			oFiltered2=new Vector();
	    	for (int iInd=0;iInd<oFiltered1.size();iInd++)
			{
				if (((String)((Vector)oFiltered1.get(iInd)).get(7)).equals("PMS"))
				oFiltered2.add(oFiltered1.get(iInd));
			}
			oFiltered3=oFiltered2;
	    	display_Trades(oFiltered2);
	    	bFilter2=false;
		}
  	}
  	// Filters the product stage by order type; choosing the placeholder passes that stage through
  	// unchanged.
  	if (bFilter3 && !bFilter1 && !bFilter2)
  	{
  		String sKey=(String)jcFilter3.getSelectedItem();
  		if(sKey.equals("Limit"))
		{
			oFiltered3=new Vector();
		    for (int iInd=0;iInd<oFiltered2.size();iInd++)
			{
				if (((String)((Vector)oFiltered2.get(iInd)).get(6)).equals("Limit"))
				oFiltered3.add(oFiltered2.get(iInd));
			}
		    display_Trades(oFiltered3);
		    bFilter3=false;
		}
		else if(sKey.equals("Market"))
		{
			oFiltered3=new Vector();
	    	for (int iInd=0;iInd<oFiltered2.size();iInd++)
			{
				if (((String)((Vector)oFiltered2.get(iInd)).get(6)).equals("Market"))
				oFiltered3.add(oFiltered2.get(iInd));
			}
			display_Trades(oFiltered3);
			bFilter3=false;
		}
		else if(sKey.equals("SL-L"))
		{
			oFiltered3=new Vector();
	    	for (int iInd=0;iInd<oFiltered2.size();iInd++)
			{
				if (((String)((Vector)oFiltered2.get(iInd)).get(6)).equals("SL-L"))
				oFiltered3.add(oFiltered2.get(iInd));
			}
			display_Trades(oFiltered3);
			bFilter3=false;
			
			
		}
		else if(sKey.equals("SL-M"))
		{
			oFiltered3=new Vector();
	    	for (int iInd=0;iInd<oFiltered2.size();iInd++)
			{
				if (((String)((Vector)oFiltered2.get(iInd)).get(6)).equals("SL-M"))
				oFiltered3.add(oFiltered2.get(iInd));
			}
			display_Trades(oFiltered3);
			bFilter3=false;
			
			
		}	
		else if(sKey.equals("OrderType"))
		{
			oFiltered3=oFiltered2;
	    	display_Trades(oFiltered3);
	    	bFilter3=false;
		}
	}
	// Restores the defaults so the next full load rebuilds the symbol combo.
	bRefresh=true;
	bFilter1=false;
  }
}  
   
	/**
	 * Records the header array in asMaster for display_Trades.
	 */
	public void getHeader(String asCols[])
    {
    	asMaster = asCols;
    }
    /**
     * Loads the trade book for the exchange chosen in jcExch. It resets the three filters with
     * bSubmit raised so their listeners ignore the change, then sets the title and header. For ALL
     * it hands over to defaultList; otherwise it posts the client id and exchange to the trade
     * servlet and displays the reply. Any failure, including a null connection, shows one warning
     * dialog.
     */
    public void submitPerformed()
    {
 		qaa.callRef();
		qaa.SessionCheck();
	 	try
    	{
	        String ex=(String)jcExch.getSelectedItem();
	        sCheckHeader = ex.trim(); 
	        bSubmit=true; 
	        jcFilter1.setSelectedIndex(0);
      		jcFilter2.setSelectedIndex(0);
      		jcFilter3.setSelectedIndex(0);
      		bSubmit=false;
      		if (ex.equals("ALL"))
      		{
	      		setTitle("Trade Book");
				tradeTable.setHeader(as);
				getHeader(as);
       	    	defaultList();
        	}
			else
			{
				// NMCE, ICEX and BFO fall through to the final else and get the BSE title and
				// header first; the three ifs that follow then replace them with their own title
				// and asFo.
				if(ex.equals("NFO"))
				{
				setTitle(" NFO Trade Book");
				tradeTable.setHeader(asFo);
				getHeader(asFo);
				
				}
				else if(ex.equals("NSE"))
				{
				setTitle(" NSE Trade Book");
				tradeTable.setHeader(as);
				getHeader(as);
				}
				else if(ex.equals("NCDEX"))
				{
				setTitle(" NCDEX Trade Book");
				tradeTable.setHeader(asFo);
				getHeader(asFo);
				}
				else if(ex.equals("MCX"))
				{
				setTitle(" MCX Trade Book");
				tradeTable.setHeader(asFo);
				getHeader(asFo);
				}
				else if(ex.equals("CDS"))
				{
				setTitle(" CDS Trade Book");
				tradeTable.setHeader(asFo);
				getHeader(asFo);
				}
				else
				{
				setTitle(" BSE Trade Book");
				tradeTable.setHeader(as);
				getHeader(as);
				}
				if(ex.equals("NMCE"))
				{
				setTitle(" NMCE Trade Book");
				tradeTable.setHeader(asFo);
				getHeader(asFo);
				}
				if(ex.equals("ICEX"))
				{
				setTitle(" ICEX Trade Book");
				tradeTable.setHeader(asFo);
				getHeader(asFo);
				}
				if(ex.equals("BFO"))
				{
				setTitle(" BFO Trade Book");
				tradeTable.setHeader(asFo);
				getHeader(asFo);
				}
		
				// This request carries only the client id and exchange, two fields fewer than
				// defaultDisplay sends; the local shadows the oSubmit1 field.
				Vector oSubmit1 = new Vector();
				oSubmit1.add(qaa.clntid);  
             	oSubmit1.add(ex);
             	URLConnection con =getServletConnection(ex);
			 	OutputStream outstream =	con.getOutputStream();
              	ObjectOutputStream oos =new ObjectOutputStream(outstream);
              	oos.writeObject(oSubmit1);
			 	oos.flush();
			 	oos.close();
			      
			 	InputStream instr = con.getInputStream();
              	ObjectInputStream inputFromServlet =new ObjectInputStream(instr);
	      	    Vector oResult=(Vector)inputFromServlet.readObject();
		        inputFromServlet.close();
	            instr.close();
	      	    // The reply becomes oList and every filter stage, so symbol filtering works on
	      	    // this exchange's rows.
	      	    exchTradeList(oResult);
	          	setFilterList(oResult);
	        	display_Trades(oResult);
			}
		}		
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(this,"Unable to load the trade book : "+e,"Trade Book",JOptionPane.WARNING_MESSAGE);
		}
    }
	/**
	 * Connection to the trade servlet, used by both defaultDisplay and submitPerformed; on failure
	 * it prints the exception and returns null.
	 */
	private URLConnection getServletConnection(String sEx) throws MalformedURLException,IOException
    {
    	URLConnection con=null;
    	try
    	{
    		URL ul=new URL(qaa.sServletPath);
       		URL urlServlet=new URL(ul,"NESTTradeIntermediet");
            con=urlServlet.openConnection();
           	con.setDoInput(true);
           	con.setDoOutput(true);
           	con.setUseCaches(false);
           	con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
    	}
        catch(Exception e)
        {
          e.printStackTrace();
           	System.out.println(e);
        }
        return con;
        
        
    }
    /**
     * Reapplies widths and decimals by name after a column is dragged to a new place.
     */
    public void headerDropped(TableEvent e,int src,int dest)
    {
		SetTradeTableLookAndFeel(tradeTable);
    }
    
    /**
     * Returns the index of the first header equal to x after trimming, or 0 when none matches, so
     * an unmatched name reads or writes the first column; for example, Instr/Exch under the as
     * header gives 0.
     */
    int getColumnPos(String x)
    {
    	String sCol[] = tradeTable.getHeader();
    	for (int i=0;i<sCol.length;i++)
    	{
    		if (x.trim().equals(sCol[i].trim()))
    			return i; 
    	}
    	return 0;
    	
    }
   /**
    * Keys for the order-history button: Enter opens the history, Escape disposes the frame, F3
    * opens the order book for the selected exchange, B or keypad plus opens a buy order window,
    * and S or keypad minus opens a sell order window.
    */
   class key_History_Performed implements KeyListener
   {
  
        /**
         * Kept so Escape can dispose the frame; the other keys reach the outer instance directly.
         */
        TradeBookDialog tradebd;
        key_History_Performed(TradeBookDialog tbd)
        {
            tradebd = tbd;
        }
        public void keyPressed(KeyEvent e)
        {
        	if(e.getKeyCode() == e.VK_ENTER)
            	       Order_History_Performed();
            else if(e.getKeyCode() == e.VK_ESCAPE)
            	       tradebd.dispose();
             else if(e.getKeyCode() == e.VK_F3)
             			qaa.OrderBookWindow((String)jcExch.getSelectedItem());
             else if(e.getKeyCode() == e.VK_B || e.getKeyCode() == e.VK_ADD)
					qaa.buyOrderWindow(true);
			 else if(e.getKeyCode() == e.VK_S || e.getKeyCode() == e.VK_SUBTRACT)
					qaa.sellOrderWindow(true);
            	       	
            	      
         } 
         public void keyReleased(KeyEvent e)
         {}
  
         public void keyTyped(KeyEvent e)
         {}
   }
    
   /**
    * Same shortcuts as key_History_Performed, except that Enter starts a product conversion.
    */
   class key_Convert_Performed implements KeyListener
   {
  
        TradeBookDialog tradebd;
        key_Convert_Performed(TradeBookDialog tbd)
        {
            tradebd = tbd;
        }
        public void keyPressed(KeyEvent e)
        {
        	if(e.getKeyCode() == e.VK_ENTER)
            	       Trade_Del_Convert();
            else if(e.getKeyCode() == e.VK_ESCAPE)
            	       tradebd.dispose();
             else if(e.getKeyCode() == e.VK_F3)
             			qaa.OrderBookWindow((String)jcExch.getSelectedItem());
             else if(e.getKeyCode() == e.VK_B || e.getKeyCode() == e.VK_ADD)
					qaa.buyOrderWindow(true);
			 else if(e.getKeyCode() == e.VK_S || e.getKeyCode() == e.VK_SUBTRACT)
					qaa.sellOrderWindow(true);
            	       	
            	      
         } 
 
         public void keyReleased(KeyEvent e)
         {}
  
         public void keyTyped(KeyEvent e)
         {}
   }
   /**
    * Enter on the exchange combo closes its popup if it is open and moves focus to the GO button,
    * where Key_Performed turns the next Enter into a load.
    */
   class Key_Combo_Performed implements KeyListener
   {
  
        TradeBookDialog tradebd;
        Key_Combo_Performed(TradeBookDialog tbd)
        {
            tradebd = tbd;
                
        }
        public void keyPressed(KeyEvent e)
        {
			
			if (e.getKeyCode() == e.VK_ENTER)
			{
				if(jcExch.isPopupVisible())
				{
					jcExch.hidePopup();
					jbShow.requestFocus();
				}
				else
				{
					jbShow.requestFocus();
				}
			}
			else if (e.getKeyCode() == e.VK_ESCAPE)
			{
				    tradebd.dispose();
			}	
			else if(e.getKeyCode() == e.VK_F3)
             			qaa.OrderBookWindow((String)jcExch.getSelectedItem());
             else if(e.getKeyCode() == e.VK_B || e.getKeyCode() == e.VK_ADD)
					qaa.buyOrderWindow(true);
			 else if(e.getKeyCode() == e.VK_S || e.getKeyCode() == e.VK_SUBTRACT)
					qaa.sellOrderWindow(true);
            
        	       	
            	      
         } 
 
         public void keyReleased(KeyEvent e)
         {}
  
         public void keyTyped(KeyEvent e)
         {}
   }
   /**
    * Enter acts only while the jcSymbols popup is open, even when this listener is on a filter
    * combo, and then calls filter_sym_Performed or filter_Performed according to sType;
    * filter_Performed redraws only when one of the bFilter flags is set.
    */
   class Key_Sym_Combo_Performed implements KeyListener
   {
  
        TradeBookDialog tradebd;
		String sType = "";
        Key_Sym_Combo_Performed(TradeBookDialog tbd,String str)
        {
            tradebd = tbd;
            sType = str;
        }
        public void keyPressed(KeyEvent e)
        {
			if (e.getKeyCode() == e.VK_ENTER)
			{
				if(jcSymbols.isPopupVisible())
				{
					if (sType.equals("symbol"))
						filter_sym_Performed();
					else if(sType.equals("filter"))
						filter_Performed();
				}
			}
			else if (e.getKeyCode() == e.VK_ESCAPE)
			{
				tradebd.dispose();
			}
			else if(e.getKeyCode() == e.VK_F3)
             			qaa.OrderBookWindow((String)jcExch.getSelectedItem());
             else if(e.getKeyCode() == e.VK_B || e.getKeyCode() == e.VK_ADD)
					qaa.buyOrderWindow(true);
			 else if(e.getKeyCode() == e.VK_S || e.getKeyCode() == e.VK_SUBTRACT)
					qaa.sellOrderWindow(true);

		  	       	
            	      
         } 
 
         public void keyReleased(KeyEvent e)
         {}
  
         public void keyTyped(KeyEvent e)
         {}
   }
   /**
    * Frame-level shortcuts; Enter has no action here.
    */
   class Key_Table_Performed implements KeyListener
   {
  
        TradeBookDialog tradebd;
        
        Key_Table_Performed(TradeBookDialog tbd)
        {
            tradebd = tbd;
        }
        public void keyPressed(KeyEvent e)
        {
			if (e.getKeyCode() == e.VK_ESCAPE)
			{
				tradebd.dispose();
			}
			else if(e.getKeyCode() == e.VK_F3)
             			qaa.OrderBookWindow((String)jcExch.getSelectedItem());
             else if(e.getKeyCode() == e.VK_B || e.getKeyCode() == e.VK_ADD)
					qaa.buyOrderWindow(true);
			 else if(e.getKeyCode() == e.VK_S || e.getKeyCode() == e.VK_SUBTRACT)
					qaa.sellOrderWindow(true);
		  	
            	      
         } 
 
         public void keyReleased(KeyEvent e)
         {}
  
         public void keyTyped(KeyEvent e)
         {}
   }
   
/**
 * Shortcuts on the GO button, where Enter runs submitPerformed.
 */
class Key_Performed implements KeyListener
{
  
        TradeBookDialog tradebd;
        
        Key_Performed(TradeBookDialog tbd)
        {
            tradebd = tbd;
        }
        public void keyPressed(KeyEvent e)
        {
            
            if(e.getKeyCode() == e.VK_ENTER)
            {
                    
                           submitPerformed();
             }
             else if(e.getKeyCode() == e.VK_ESCAPE)
             {
                           tradebd.dispose();
             }
              else if(e.getKeyCode() == e.VK_F3)
             			qaa.OrderBookWindow((String)jcExch.getSelectedItem());
             else if(e.getKeyCode() == e.VK_B || e.getKeyCode() == e.VK_ADD)
					qaa.buyOrderWindow(true);
			 else if(e.getKeyCode() == e.VK_S || e.getKeyCode() == e.VK_SUBTRACT)
					qaa.sellOrderWindow(true);
            	       	
            	      
         } 
 
         public void keyReleased(KeyEvent e)
         {
        }
  
         public void keyTyped(KeyEvent e)
         {
        }
 
}
 
   /**
    * Minimizes and then disposes the given frame as soon as it is constructed; the object holds no
    * other behaviour.
    */
   class Dispose
   {
   	TradeBookDialog adaptee;
	Dispose(TradeBookDialog ada)
	{
	  adaptee=ada;
	  adaptee.setState(JFrame.ICONIFIED);
	  adaptee.dispose();
	}
   }
   /**
    * Writes the totals from the last display_Trades pass, with amounts to two decimals, so 1005.0
    * shows as 1005.00.
    */
   public void getNset()
   {
   	DecimalFormat df = new DecimalFormat("0.00");
	jlOrderInfo1.setText("NO. of BUYs  : "+buyQty);
	jlOrderInfo2.setText("Total Buy Amount  : "+df.format(buyAmount));
	jlOrderInfo3.setText("NO. of SELLs  : "+sellQty);
	jlOrderInfo4.setText("Total Sell Amount  : "+df.format(sellAmount));
	}
   
   /**
    * Handles a left press on a product item from Trade_Del_Convert's popup: it completes oSubmit1,
    * asks the user to confirm, posts the request to the conversion servlet and reports the reply.
    */
   class ActionAdapter_productPopup implements MouseListener
  	{

     public ActionAdapter_productPopup()
    	{

    	}

      public void mouseReleased(MouseEvent me) {}
      
      public void mouseClicked(MouseEvent me) {}   

      public void mouseExited(MouseEvent me) {}   

      public void mouseEntered(MouseEvent me) {}
      
	  public void mousePressed(MouseEvent event) 
      { 
      	
      	if(event.getButton() == event.BUTTON1)
			{
      			System.out.println("popup selected");  
            	JMenuItem itemTemp = 
                (JMenuItem) event.getSource();            	
				
				// getLabel is the deprecated alias of getText on Swing buttons and menu items.
				sConverted = itemTemp.getLabel().trim();		
				// Index 4 of oSubmit1 is the exchange. Converting to CNC is refused for CDS, NFO,
				// NMCE, ICEX and MCX, and the half-built request is replaced by an empty Vector.
				if(sConverted.equals("CNC") && (oSubmit1.get(4).toString().equals("CDS") || oSubmit1.get(4).toString().equals("NFO")
				  || oSubmit1.get(4).toString().equals("NMCE") || oSubmit1.get(4).toString().equals("ICEX") || oSubmit1.get(4).toString().equals("MCX")))
					{
				 			JOptionPane.showMessageDialog(null,"Position Conversion for Futures scrips with CNC is not available",
							"Conversion Not Allowed",JOptionPane.WARNING_MESSAGE);
				 			oSubmit1 = null;
				 			oSubmit1 = new Vector();
						    jbTDConvert.requestFocus();				
				  	}
					else
					{
						productPopup.setVisible(false);
						// These three fields bring the request to 23 values: the target product,
						// then the two ids saved by Trade_Del_Convert.
						oSubmit1.add(sConverted);
						oSubmit1.add(sExcActId);
						oSubmit1.add(sExcBrkr);
						Object[] options = {"Yes", "No"};
						int n = JOptionPane.showOptionDialog(null,"Are you sure to Change position from " +
							"      "+sTradeDel+"   To  "+sConverted+"       ?", "Position Conversion", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,null, options, options[0]);	
							
						if(n == JOptionPane.YES_OPTION)
						{
							try
				 			{
							URLConnection con=TradeDelConvert(sExch);
				 			OutputStream outstream =	con.getOutputStream();
				            ObjectOutputStream oos =new ObjectOutputStream(outstream);
				            oos.writeObject(oSubmit1);
							// Clearing after writeObject does not change what is sent, because
							// writeObject has already serialized the Vector's contents into the
							// stream.
							oSubmit1.removeAllElements();
				            oos.flush();
				            oos.close();
				          
				          
									InputStream instr = con.getInputStream();
					                 ObjectInputStream inputFromServlet =new ObjectInputStream(instr);
								     String oConvertionCode  = "";
									Vector readFromSer = (Vector)inputFromServlet.readObject();
								    inputFromServlet.close();
					                instr.close();
							// The reply's first element is a status: OK reloads the book through
							// submitPerformed, NOT_OK carries the error text in the second
							// element, and any other value is only printed.
							if (readFromSer != null)
								{
									oConvertionCode = (String)readFromSer.get(0);
								}	
							
							if(oConvertionCode.equals("OK"))
							{
							System.out.println("ConvertionCode--OK");
							JFrame frame = null;
							JOptionPane.showMessageDialog(frame,
								"        Trade No : "+sTradeNo+" Converted Successfully from "+sTradeDel+" to "+sConverted,
							    "Product warning",
							    JOptionPane.INFORMATION_MESSAGE); 
							 jbTDConvert.setEnabled(false);
							submitPerformed();
							}
							else if(oConvertionCode.equals("NOT_OK"))
							{
							oConvertionCode = (String)readFromSer.get(1);
							System.out.println("ConvertionCode--NOT_OK");
							JFrame frame = null;
							JOptionPane.showMessageDialog(frame,
								"    Error :     \""+oConvertionCode+"\" ",
							    "Product warning",
							    JOptionPane.INFORMATION_MESSAGE);
							if (frame.isVisible())
								jbTDConvert.setEnabled(false);
							
							}
							else
							{
							System.out.println("oConversionCode----Reason is "+oConvertionCode);
							}
									
				 		}
				 		catch (Exception ex) 
				 		{
				 		System.out.println("Exception in Mouse Pressed--->"+ex.toString());
				 		}
						}
						else if(n == JOptionPane.NO_OPTION)
					   {
							// Answering No drops the request, so the next conversion starts again
							// from Trade_Del_Convert.
							oSubmit1 = new Vector();
							jbTDConvert.requestFocus();				
						}
					}
			 }	
		}
	}
	
}
