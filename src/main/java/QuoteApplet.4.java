import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.SpringUtilities;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import javax.swing.JLabel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

/*
 * Opens and lays out the market-depth, MBA and MBA-value dialogs for the
 * selected quote.
 */
public class QuoteApplet extends Applet
									  implements ItemListener, TableListener
 {


	 MWTable table;
	 public int iSelectedRow;
	 public MboMbpDlg dlgMBOMBP;

	 public MbaDialog dlgMBA;

	 public MbaValueDlg dlgMbaValue;
	 public HandleMessageThread tClientThread;

	 Table mbombpTable;

	 Table mbaTable;
	 Table mbaValueTable;
	 Color cUnchanged;
	 public Color cNSE;
	 Label lblPrevCloseVal, lblOpenVal;
	 Label lblHighVal, lblLowVal;
	 Label lblTotalBuyVal, lblTotalSellVal;
	 Label lblNetChangeVal, lblPerChangeVal;
	 Label lblVolTradedVal, lblAvgTrdPriceVal;
	 Label lblYearlyHighVal, lblYearlyLowVal;

	 Label IdealPrice;
	 JLabel jLIdealPrice = new JLabel("Ideal Price:",SwingConstants.TRAILING);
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

	public boolean bIsMboMbpShowing = false;
	public boolean bIsMbaShowing = false;
	public boolean bIsMbaValueShowing = false;
	
	static boolean controlFlag = false;

	public Hashtable oQuoteMap;
	public Hashtable oRevSelectRow;
	public Hashtable oColumns;

    /*
     * Method Name        :        <b> PopMbaFrame </b>
     * Description        :        populates the MBA frame for the selected CDS script.
     */
     public void PopMbaFrame()
    {
    	// Only one MBA dialog is built at a time: bIsMbaShowing is set true just before the dialog
    	// is shown, so a repeated call while it is up does nothing.
    	if(!this.bIsMbaShowing)
		{
    		// The exchange is read from the "Exchange" column of the selected row and compared
    		// without regard to case, so "cds" also opens the frame; any other exchange only gets
    		// a warning.
    		if(!(table.getCell(this.iSelectedRow, (Integer)oColumns.get("Exchange")).toString().equalsIgnoreCase("CDS")))
    		{System.out.println("OTHER THAN CDS");
	    		warningDialog waring;
	    		waring=new warningDialog(this," Please Select CDS script to View MBA ");
	    		waring.setAlwaysOnTop(true);
	    		waring.setVisible(true);
	    	}
    		else
    		{
    			// The exchange string is passed on as stored in the cell, and PopExchangeMbaFrame
    			// requests data only when it equals "CDS" exactly, so a lower-case "cds" opens the
    			// frame without requesting data.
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
    	// Guarded by bIsMbaValueShowing, which is set true just before the dialog is shown, so the
    	// MBA value dialog is built at most once while it is showing.
    	if(!this.bIsMbaValueShowing)
		{

    		// Same CDS-only rule as PopMbaFrame, and the same case-insensitive test, but the
    		// warning dialog is wrapped so a failure while showing it is ignored.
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
    			// As in PopMbaFrame, the value frame requests data only when the segment is
    			// exactly "CDS".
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
   		// Eleven columns: buy fields, a blank centre column, then the sell fields mirrored, with
   		// impact cost at both ends.
   		mbaValueTable = new Table(11);
   		mbaValueTable.setColumnStretchOn(true);
		String []headerNames = {"Impact Cost","Buy Total Value","Buy WAP", "Cum Buy Qty", "Buy Price","","Sell Price","Cum Sell Qty","Sell WAP", "Sell Total Value", "Impact Cost"};
		String strBlankArray[] = new String[11];
 		for(int i = 0 ; i < 11 ; i++)
 			strBlankArray[i] = "";

 		// Five blank rows are set before the header and colours so that the per-row colour loop
 		// below has rows to work on.
 		for(int i = 0 ; i < 5 ; i++)
 			mbaValueTable.setRow(i,strBlankArray);
 			Color cHeader = new Color(176, 72, 28);
  			// The selected table row is mapped through oRevSelectRow to a key, then through
  			// oQuoteMap to the scrip; the scrip number sent with the request comes from this
  			// object.
  			CScripInfo cscripinfo = (CScripInfo)oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
  			BorderLayout bl = new BorderLayout();
 			bl.setVgap(0);
  			bl.setHgap(0);

   			// The dialog must exist before the table block below, because its width is used for
   			// the table's preferred size.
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
     					// One row of two cells (caption and value) with 5 pixel initial offsets
     					// and 6 pixel padding; a layout failure is swallowed and leaves the panel
     					// as it is.
     					SpringUtilities.makeCompactGrid(labelPan,1,2,5,5,6,6);
  				}
  				catch(Exception e){}

				try
	 			{
  					mbaValueTable.setHeader( headerNames );
	 	 	 			mbaValueTable.setBackground(new Color(249, 234, 217));
         				mbaValueTable.setForeground(new Color(176, 72, 28));

					int rowCount = mbaValueTable.getRowCount();
					for(int i = 0;i < rowCount; i++)
   					{
						// Every row gets the cNSE background and cUnchanged foreground; the
						// table-wide colours set just above apply only where these do not.
						mbaValueTable.setRowBackground(i,cNSE);
 						mbaValueTable.setRowForeground(i,cUnchanged);
 					}
 					SetMba(mbaValueTable);
  					if(dlgMbaValue.getSize()==null)
 						dlgMbaValue.getSize().width=200;
 					// The width is taken before setSize(900,200) below, so it is the dialog's
 					// initial size rather than 900.
 					mbaValueTable.setPreferredSize(dlgMbaValue.getSize().width,110);
 	 			}
 			catch(Exception e)
 			{
 				System.out.println("exception!!!!!!!!!!!!!!!!!!" +e);
 				e.printStackTrace();
 			}
 			dlgMbaValue.setLayout( bl);
   			// The fixed 900 by 200 size is set before the centring below, which reads getSize() to
   			// place the dialog.
   			dlgMbaValue.setSize(900,200);
  			dlgMbaValue.setResizable(false);
   			dlgMbaValue.add(mbaValueTable,BorderLayout.NORTH);
   			dlgMbaValue.add(labelPan,BorderLayout.CENTER);

			
			// Closing the dialog returns focus to the quote table, unless controlFlag is set; in
			// that case the flag is only cleared, so it suppresses exactly one focus return.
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
			
				// The applet's bounds are moved to screen coordinates so the dialog can be centred
				// on the applet; for example a 600 by 400 applet at (100,50) puts the 900 by 200
				// dialog at (-50,150).
				Rectangle r = this.getBounds();
				r.x = getLocationOnScreen().x;
  				r.y = getLocationOnScreen().y;

  			dlgMbaValue.setBounds(
	 				r.x + (r.width - dlgMbaValue.getSize().width)/2,
     					r.y + (r.height - dlgMbaValue.getSize().height)/2,
     							dlgMbaValue.getSize().width, dlgMbaValue.getSize().height);
     			// The 3D rectangle is drawn on the applet's own graphics with screen-based
     			// coordinates.
     			Graphics g = getGraphics();
     				g.setColor(Color.black);
        			g.draw3DRect(
 					r.x + (r.width - dlgMbaValue.getSize().width)/2,
        				r.y + (r.height - dlgMbaValue.getSize().height)/2,
 	 					dlgMbaValue.getSize().width, dlgMbaValue.getSize().height,true);

		
		
      			// The value request is sent only for the exact string "CDS"; other segments get an
      			// empty dialog.
      			if( Exchange_seg.equals("CDS"))
	 			tClientThread.GetCdeMbaValue(cscripinfo.oScripNo);

 			// The flag is set before setVisible, which keeps a second call from building another
 			// dialog.
 			bIsMbaValueShowing = true;
 			dlgMbaValue.setVisible(true);

 }
 	/**
 	 * <p><b>TITLE : </b>PopExchangeMbaFrame</p>
     * <p><b>DESCRIPTION : </b> it will populates exchange specific Mba frame </p>
     */
 	public void PopExchangeMbaFrame(String Exchange_seg)
 	{	
 		// Same eleven-column layout as the MBA value table; only the dialog type and the request
 		// sent differ.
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
 					// Uses the dialog's size before setSize(900,200) below.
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
   				
			
   			// Same one-shot controlFlag rule as the other dialogs: a set flag is cleared instead
   			// of returning focus to the table.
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

			

			// MBA data is requested only for exactly "CDS".
			if( Exchange_seg.equals("CDS"))
	 			tClientThread.GetCdeMba(cscripinfo.oScripNo);
	 		
			bIsMbaShowing  = true;
 			dlgMBA.setVisible(true);
 	}




public void PopExchangeMboMbpFrame(String Exchange_seg)
	{
	    // Six columns for most exchanges: order counts flank the buy and sell quantities and
	    // rates.
	    String []headerNames ={"No","BuyQty", "BuyRate", "SellRate", "SellQty","No"};
	    // BSE uses a four-column table, so the first four header names are overwritten to drop the
	    // count columns; the entries at index 4 and 5 stay in the array.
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
		
		// Six blank cells are used even for the four-column BSE table.
		String strBlankArray[] = new String[6];
 		for(int i = 0 ; i < 6 ; i++)
 			strBlankArray[i] = "";

 		for(int i = 0 ; i < 5 ; i++)
 			mbombpTable.setRow(i,strBlankArray);

 			Color cHeader = new Color(176, 72, 28);
 			CScripInfo cscripinfo = (CScripInfo)oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
 			BorderLayout bl = new BorderLayout();
 			bl.setVgap(0);
 			bl.setHgap(0);

 		// Built before the table block, which reads the dialog's width for the table's preferred
 		// size.
 		dlgMBOMBP =  new MboMbpDlg("MBOMBP",cscripinfo,this);


 		
 				SpringLayout layout = new SpringLayout();
    			Panel panel = new Panel();
    			panel.setLayout(layout);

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

				// Twelve caption and value pairs laid out as 6 rows by 4 cells, so the pairs must
				// be added in this order, two pairs per row; unlike the MBA panels, a failure here
				// is not caught.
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
 					
				// BSE gets its own look for the four-column table; every other exchange uses the
				// six-column look.
				if(Exchange_seg.equals("BSE")){
					SetBseMboMbpTableLookAndFeel(mbombpTable);
				}else{
					SetMboMbpTableLookAndFeel(mbombpTable);
				}
					mbombpTable.setPreferredSize(dlgMBOMBP.getSize().width,110);
 	 		}
 	 		catch(Exception e){}
 			dlgMBOMBP.setLayout( bl);
   			// Sized to 380 by 370 before centring, because the centring reads getSize().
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

		 			// The request method is chosen by exact segment name; a segment not listed
		 			// opens the dialog but sends no request.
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

		 // Set before the dialog is shown so the showing state is recorded even though setVisible
		 // may not return at once.
		 bIsMboMbpShowing = true;
 			  	dlgMBOMBP.setVisible(true);

  	}

 }
