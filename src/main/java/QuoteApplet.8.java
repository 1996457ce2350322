import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JCheckBox;

/**
 * Applet that shows a quote table fed by a HandleMessageThread, plus a five-row futures depth
 * table whose feed is switched by two check boxes.
 */
public class QuoteApplet extends Applet implements ItemListener,TableListener   {  // Attributes

    //--------------------------------------------------
    //            Declaration
    //--------------------------------------------------
     String host;
    public String clntid;
    public HandleMessageThread tClientThread;
    CTouchLineInfo oTouchLine;
    MWTable table;
    
     Table mbombpTableFUT;String fdy="N";String vp="N";
    int port;
    int rowIndex;
    public int iSelectedRow;//Index of the selected row in MW.
    SimpleDateFormat sdf;
      public MboMbpFUTDlg dlgMBOMBPFUT;
    
    public Hashtable oQuoteMap;
    public Hashtable oRevSelectRow;//Map for maintaining row sequnces after UI re arrangement   
    public Hashtable oColumns;      //Map for maintaining column sequnces
    JCheckBox jcFDY;
    JCheckBox jcVP;
    NumberFormat NumFormat;
    NumberFormat NumFormat1;
    Vector oRowForColor = new Vector();
    
 @Override
 public void itemStateChanged(ItemEvent e) {
        // Both check boxes report through this one listener. The source decides which flag
        // changes, and the state change decides between "Y" and "N".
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
          // The selected display row goes through oRevSelectRow to a quote key, then through
          // oQuoteMap to the scrip, so the lookup follows rows the user has moved.
          CScripInfo sSI = (CScripInfo) oQuoteMap.get(oRevSelectRow.get(new Integer(iSelectedRow)));
            if (fdy.equals("Y") && vp.equals("Y")) {
                
                // Each branch first unsubscribes the scrip the depth dialog holds, then subscribes
                // the selected one, so only one depth feed is active at a time.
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
     * Parses a colour written as "R|G|B". Any missing part stays 255. For example "10|20" gives
     * (10, 20, 255), and "" gives white.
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
                // Tokens after the third are read but ignored, so "1|2|3|4" still gives (1, 2, 3).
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
     * Builds a message thread from the primary server, the backup server and the portfolio. These
     * fields must be set before this is called.
     */
    public HandleMessageThread CreateNewThread() {
        return new HandleMessageThread(this, MWServerIp, clntid, sPortfolio, host, port,BackupMWServerIp,BackupPort);
    }
    
    String MWServerIp;
    String BackupMWServerIp;
    int BackupPort;
    String sPortfolio;
     Color cUp, cDown, cUnchanged;
    /**
     * Writes one touchline update into the row at rowIndex. For each column it records in
     * oRowForColor whether the value rose (cUp) or fell (cDown) against the value already shown,
     * then applies all row colours at the end.
     */
    public void updateRow(CTouchLineInfo oTouchLine) {

        // The scrip's precision sets both the minimum and maximum fraction digits, so every rate
        // in the row shows exactly shPrecision decimals. For example, 2 shows 1234 as "1,234.00"
        // with the default grouping.
        NumFormat1.setMaximumFractionDigits(((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).shPrecision);
         NumFormat1.setMinimumFractionDigits(((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).shPrecision);
         // On ICEX, quantities are shown in lots, dividing by this board lot with integer
         // division. For example, 250 with a lot of 100 shows 2. A lot of 0 throws, and that
         // field's own try block catches it.
         int BoardLot=((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).iBoardLotQty;
         try {
             
              // Zero or a negative indicator leaves the row foreground as it was.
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
             

    table.setCell(rowIndex,((Integer) oColumns.get("TradeSymbol")).intValue(),((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).sTradingSym);
          if (oColumns.get("ScripName") != null) {
               table.setCell(rowIndex, ((Integer) oColumns.get("ScripName")).intValue(),
                            ((CScripInfo) oQuoteMap.get(new StringBuilder().append(oTouchLine.oScripNo).append(oTouchLine.oExchange).toString())).oScripName);

                }
    
     // Exchange, Instrument, ExpiryDate and Symbol are written back with their current cell
     // values, so the table gets a write for them without the value changing.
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
               // An instrument starting with "FUT" has no strike or option type, so those cells
               // show a dash placeholder. Other instruments keep the value already in the cell.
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
                 if (oColumns.get("BuyQty")!= null) {
                    // -1 and below mean no buy quantity in this update, and the cell keeps its
                    // value.
                    if (oTouchLine.iBuyQty > -1) {

                        String sBuyQty = (String) (table.getCell(rowIndex,((Integer) (oColumns.get("BuyQty"))).intValue()));
                        // An empty cell means nothing was shown yet, so no up/down colour is set
                        // for the first value.
                        if (sBuyQty.length() > 0) {
                            if (oTouchLine.iBuyQty > Integer.parseInt(sBuyQty)) {

                                // Colour slots in each row's vector are: 0 buy qty, 1 buy rate, 2
                                // sell qty, 3 sell rate, 4 last rate, 5 % change, 6 last qty.
                                // Every row vector must hold at least seven entries.
                                Vector oVec = (Vector) (this.oRowForColor.get(rowIndex));
                                oVec.setElementAt(cUp, 0);
                                this.oRowForColor.setElementAt(oVec, rowIndex);
                                oVec = null;
                            } else {
                                // An equal buy quantity leaves slot 0 as it was. The rate and sell
                                // columns below treat equal as a fall instead.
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
                        // Integer.MIN_VALUE marks a missing rate. Integer.MIN_VALUE + 2 is shown
                        // as the text "ATO" instead of a number.
                        if (oTouchLine.iBuyRate > Integer.MIN_VALUE) {

                            String sBuyRate = (String) (table.getCell(rowIndex,((Integer) oColumns.get("BuyRate")).intValue()));
                            // A cell that currently reads "ATO" is not compared, because it would
                            // not parse as a number.
                            if (sBuyRate.length() > 0&&!sBuyRate.equals("ATO")) {
                                // A rate equal to the shown one goes to the else branch and is
                                // coloured cDown.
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
                        // The same missing-value and "ATO" rules as for the buy rate apply, with
                        // the colour kept in slot 3.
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
                        // Unlike the buy side, an equal sell quantity is coloured cDown in slot 2.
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
                        // For the last rate, an equal value counts as a rise (>=), so an unchanged
                        // last trade stays cUp.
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
                    
                    // The feed time is in seconds, so it is multiplied by 1000L for Date. The long
                    // multiply keeps large times from overflowing int. Zero means no time and the
                    // cell is left alone.
                    if (oColumns.get("LTTime") != null&& oTouchLine.lFeedTime > 0)
            table.setCell(rowIndex, ((Integer) oColumns.get("LTTime")).intValue(),
                        String.valueOf(sdf.format(new Date(oTouchLine.lFeedTime*1000L))));
   
                     try{   

                  if (oColumns.get("LTQty") != null) {
                        // Only a positive last quantity updates the cell. An equal quantity is
                        // coloured cUp in slot 6.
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

               // Volume has no colour slot and is written only when positive. ICEX volume is shown
               // in lots.
               if (oColumns.get("Volume") != null&& oTouchLine.iCumTrade > 0){

                    if(oTouchLine.oExchange.equals("ICEX")){
                                         
                     table.setCell(rowIndex, ((Integer) oColumns.get("Volume")).intValue(),String.valueOf(oTouchLine.iCumTrade/BoardLot));}
                            else{  table.setCell(rowIndex, ((Integer) oColumns.get("Volume")).intValue(),String.valueOf(oTouchLine.iCumTrade));}
                                  }
                                  

                  // Close Rate and change

                    if (oTouchLine.oExchange != null || oTouchLine.oExchange.compareTo("BSE") != 0) {

                        // When the feed sends a net change, it is in hundredths of a percent. For
                        // example, 125 shows 1.25.
                        if (oTouchLine.iNetChange != Integer.MIN_VALUE) {
                            if (oColumns.get("%Change") != null) {

                                String sPerChange = String.valueOf(NumFormat.format((double) oTouchLine.iNetChange / (double) 100));
                                table.setCell(rowIndex, ((Integer) oColumns.get("%Change")).intValue(), sPerChange);

                            } // Set Clas Rate
                            // The close rate is written here only when it is present.
                            if (oColumns.get("CloseRate") != null && this.oTouchLine.iCloseRate != Integer.MIN_VALUE) {

                               table.setCell(rowIndex, ((Integer) oColumns.get("CloseRate")).intValue(), String.valueOf(NumFormat1.format(oTouchLine.iCloseRate)));

                                }

                  //----------------------------------------------
                    // Calculating Change
                    //---------------------------------------------
                        } else if (oTouchLine.iCloseRate > Integer.MIN_VALUE) {
                            if (oColumns.get("%Change") != null) {

                                // A zero close rate would divide by zero, so it shows "0.00" and
                                // the colour is not touched.
                                if (oTouchLine.iCloseRate != 0) {

                                    if (isNumber(oTouchLine.iLTRate) && isNumber(oTouchLine.iCloseRate) && oTouchLine.iCloseRate > Integer.MIN_VALUE && oTouchLine.iLTRate > Integer.MIN_VALUE) {

                                        String sPerChange = String.valueOf(NumFormat.format((float) (oTouchLine.iLTRate - oTouchLine.iCloseRate) * 100 / (float) oTouchLine.iCloseRate));
                                        // The sign is read back from the formatted text, so a
                                        // value that rounds to zero counts as a rise.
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

                        // Open interest uses NumFormat, not NumFormat1, and on ICEX it is shown in
                        // lots.
                        if((oTouchLine.oExchange.equals("ICEX")))
                        table.setCell(rowIndex, ((Integer) oColumns.get("OpenInt")).intValue(), String.valueOf(NumFormat.format(oTouchLine.iOpenInterest/BoardLot)));
                        else table.setCell(rowIndex, ((Integer) oColumns.get("OpenInt")).intValue(), String.valueOf(NumFormat.format(oTouchLine.iOpenInterest)));
                    
                    }
                    
                    //For Over All Buy Quantity

                    if (oColumns.get("TotalBuyQuantity") != null && !oTouchLine.iTotalBuyQuantity.equals("")) {
                    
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
            // Any failure outside the per-field try blocks stops the rest of this row's update.
            // The colours gathered so far are still applied below.
            System.out.println("Exception in Updating Rows >>>>>>>>" + e.toString());
            e.printStackTrace();
        }

        
     // Colours are applied once for all rows after every cell is written, from the shared
     // oRowForColor vector.
     table.setRowForegroundColor(oRowForColor);
    }
}
