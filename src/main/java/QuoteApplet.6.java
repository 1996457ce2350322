import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import javax.swing.JPopupMenu;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * Applet behind a market-watch table: tracks the highlighted row, opens the depth dialog on click
 * and builds buy order windows for the selected scrip.
 */
public class QuoteApplet extends Applet implements ItemListener, TableListener
{

  public Color              cSelectedRow;
  public Color              cNSE;
  public Color              cBSE;
  private boolean           selection                         = false;
  JSObject                  win;
  public HandleMessageThread tClientThread;

  public boolean            bIsMboMbpShowing;

  MWTable table;
  public int                iPrevRow;
  public int                iSelectedRow;
  public int                iPrevious                         = -1;
  public int                iSelect;
  public ScrollPane         mwatchPane;
  public MboMbpDlg          dlgMBOMBP;
  public MboMbpFUTDlg       dlgMBOMBPFUT     ;
  public Hashtable          oScripMap;
  public Hashtable          oColumns;
  public boolean            bSessionFirst;
  public int                iStatus;

  JPopupMenu                popup                             = new JPopupMenu();
  OrderFrame                nseSellFrame;
  OrderFrame                nseBuyFrame;
  boolean                   bLogmsg                           = false;


  /**
   * Moves the highlight one row with the arrow keys, working in display positions so that a sorted
   * table moves in on-screen order.
   */
  public void navigation(KeyEvent e)
  {
    if (e.getKeyCode() == KeyEvent.VK_UP)
    {
      try
      {

        // iPrevRow is -1 until a row has been selected, and until then arrow keys do nothing.
        if (iPrevRow != -1)
        {
          int iPosition = table.getRowPosition( iPrevRow );
          // At the top row the selection stays where it is instead of wrapping.
          if(iPosition == 0)
            iSelectedRow += 0;
          else
            iSelectedRow  = table.getRowIndex( iPosition - 1 );
              
          // Before the highlight moves, the old row gets its exchange color back: BSE has its own
          // color and every other listed exchange uses the NSE color, while an unknown exchange
          // keeps the highlight.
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
          int iRowcnt = table.getRowCount();
          int iPosition =table.getRowPosition( iPrevRow );
          // At the last row the selection stays where it is instead of wrapping.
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
   * Type 3 is a right click, which selects the row and opens the popup; type 0 is a plain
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
        Point mPoint = e.getMousePosition();
        // The point is nudged up two pixels before the hit test so that a click on a row edge
        // still counts as inside the row.
        mPoint.y -= 2;        
         // A right click outside any row neither changes the selection nor shows the popup.
         if(table.isSelectedRowInTable(mPoint) )
         {

                     Object [] oFields = new Object[7];
                               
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
          // A left selection closes any popup left open by an earlier right click.
          if(popup.isShowing())
             popup.setVisible(false);

              Object [] oFields = new Object[7];
                        
                    iSelectedRow = e.getRowIndex();
      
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


  /**
   * Opens the depth dialog for the clicked row; before that it closes the dialog for the previous
   * row and cancels that row's depth subscription.
   */
  @Override
  public void tableClicked(TableEvent e)
  {
      // The selection is saved first so that iPrevious can be set to it at the end, ready for the
      // next click.
      iSelect = iSelectedRow;


      // iPrevious is -1 only on the first click, when there is no dialog or subscription to close.
      if (iPrevious == -1)
      {
         PopMboMbpFrame(true);
      }


      else
      {

        if (dlgMBOMBP != null && dlgMBOMBP.isShowing())
        {
           dlgMBOMBP.dispose();
           bIsMboMbpShowing = false;
  
  
           // Unsubscribing is keyed on the exchange of the previous row, using the scrip number
           // held by the dialog; BSE and NCDEX have no branch here.
           if (table.getCell(iPrevious, ((Integer)oColumns.get("Exchange"))).toString().equals("NSE"))
           {
              tClientThread.UnSubNseMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
  
           else if (table.getCell(iPrevious, ((Integer)oColumns.get("Exchange"))).toString().equals("NFO"))
           {
              tClientThread.UnSubNseFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
  
           else if (table.getCell(iPrevious, ((Integer)oColumns.get("Exchange"))).toString().equals("CDS"))
           {
              tClientThread.UnSubCFoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
  
           else if (table.getCell(iPrevious,((Integer)oColumns.get("Exchange"))).toString().equals("NMCE"))
           {
              tClientThread.UnSubNmceMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
           else if (table.getCell(iPrevious, ((Integer)oColumns.get("Exchange"))).toString().equals("ICEX"))
           {
              tClientThread.UnSubIcxMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
           else if (table.getCell(iPrevious, ((Integer)oColumns.get("Exchange"))).toString().equals("MCX"))
           {
              tClientThread.UnSubMcxMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }
           else if (table.getCell(iPrevious, ((Integer)oColumns.get("Exchange"))).toString().equals("BFO"))
           {
              tClientThread.UnSubBfoMboMbp(dlgMBOMBP.oScripInfo.oScripNo);
           }

           }
 
           else if(dlgMBOMBPFUT != null && dlgMBOMBPFUT.isShowing())
           {
             dlgMBOMBPFUT.dispose();
             bIsMboMbpShowing = false;
           
             // The symbol is taken from the newly selected row, while the exchange is taken from
             // the previous row.
             CScripInfo cScripinfo = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow,((Integer)oColumns.get("TradeSymbol"))));
             String inst = cScripinfo.oSymbol;
             // Only CDS interest-rate futures (FUTIRT, FUTIRD) are unsubscribed from the futures
             // depth feed.
             if (table.getCell(iPrevious, ((Integer)oColumns.get("Exchange"))).toString().equals("CDS") && (inst.equals("FUTIRT")|| inst.equals("FUTIRD") ) )
             {
                tClientThread.UnSubCFoMboMbpFUT(dlgMBOMBPFUT.oScripInfo.oScripNo);
             } 
           } 
         PopMboMbpFrame(true);
      }   
      selection=false;
      iPrevious = iSelect;

  }

 /**
  * The first status update of a session is ignored, and only later updates are stored.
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
  

  public void buyOrderWindow(boolean oOType)
  {

    // Runs before anything else, and the log flag is reset on every call.
    SessionCheck();
    bLogmsg = false;
    
      CScripInfo cScripinfo = null;
      try
      {
         cScripinfo  = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow,((Integer)oColumns.get("TradeSymbol"))));
      }
      catch(Exception e)
      {
      
      }
      // cScripinfo stays null if the lookup above failed, and then this line throws a
      // NullPointerException out of the method, since only the lookup itself is guarded.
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
   
             // Slot layout: 0 exchange, 1 name, 2 series, 3 scrip number, 4 last traded rate, 5
             // side, 6 to 11 derivative fields, 12 display name, 13 trading symbol, 14 order type
             // flag, 15 price precision.
             Object [] orderArgs = new Object[16];
             cScripinfo  = (CScripInfo)oScripMap.get(table.getCell(iSelectedRow,((Integer)oColumns.get("TradeSymbol"))));
   
                      String sName = cScripinfo.oScripName;
                      String sSeries = "";
                      if (cScripinfo.oExchange.equals("BFO") || cScripinfo.oExchange.equals("MCX") || cScripinfo.oExchange.equals("NFO") || cScripinfo.oExchange.equals("NCDEX")|| cScripinfo.oExchange.equals("CDS")|| cScripinfo.oExchange.equals("NMCE")|| cScripinfo.oExchange.equals("ICEX"))
                      {
                      // Derivative names keep only the part before "--"; if the name has no "--",
                      // indexOf gives -1 and substring throws, which the surrounding catch
                      // swallows, so no order window opens.
                      sName = sName.substring(0, sName.indexOf("--"));
                      }
                      else
                      {
                      sName = sName.substring(0, sName.indexOf("--"));
                      // Cash-segment names are split at "--": the text before is the name and the
                      // text after is the series, e.g. "ABC--EQ" gives name "ABC" and series "EQ".
                      sSeries = cScripinfo.oScripName.substring(cScripinfo.oScripName.indexOf("--") + 2, cScripinfo.oScripName.trim().length());
                      }
                      orderArgs[0] = cScripinfo.oExchange;
                      System.out.println("cScripinfo.oExchange---------->" + cScripinfo.oExchange);
                      orderArgs[1] = sName;
                      orderArgs[2] = sSeries;
                      System.out.println("sSeries-->" + sSeries);
                      orderArgs[3] = cScripinfo.oScripNo;
     
                      orderArgs[4] =(String)table.getCell(iSelectedRow,((Integer)oColumns.get("LTRate")).intValue())+"";
     
                      orderArgs[5] = "Buy";
                      // Scales stored integer prices back to rupees: with iMultiplier 1 and
                      // shPrecision 2 the factor is 100, so a stored strike of 150000 becomes
                      // 1500.0.
                      float priceFactor = cScripinfo.iMultiplier * ((int)Math.pow((double)10,(double)cScripinfo.shPrecision));
     
                       // Slots 6 to 11 are filled only for derivative and commodity exchanges and
                       // stay null for cash scrips.
                       if (orderArgs[0].equals("BFO")||orderArgs[0].equals("MCX")||orderArgs[0].equals("NFO")||orderArgs[0].equals("NCDEX")||orderArgs[0].equals("CDS")||orderArgs[0].equals("NMCE")|| orderArgs[0].equals("ICEX"))
                       {
                       orderArgs[6] = cScripinfo.oSymbol;
                       orderArgs[7] = (this.getExpDate(cScripinfo.iExpiryDate,cScripinfo.oExchange)).toString();
                       orderArgs[8] = cScripinfo.sOptionType;
                       if (!cScripinfo.oSymbol.startsWith("FUT") && !cScripinfo.oSymbol.startsWith("USD") )
                       {
                       // Futures and USD contracts carry no strike, so they are sent as "0"
                       // instead of a divided price.
                       orderArgs[9] = String.valueOf((float) cScripinfo.iStrikePrice / priceFactor);
                       }
                       else
                       {
                          orderArgs[9] = "0";
                       }
                      orderArgs[10] = String.valueOf(cScripinfo.iExpiryDate );
                      orderArgs[11] = String.valueOf(cScripinfo.iBoardLotQty );
                      }
     
                      // Cash scrips show the full scrip name; derivative scrips show the name
                      // trimmed at "--".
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
                       // An "ATO" sell rate has no numeric price, so the order frame is given "0"
                       // as the touch-line price.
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
                        
                            // The old buy frame is closed before a new one replaces it; on first
                            // use nseBuyFrame is null and the empty catch absorbs that.
                            if (nseBuyFrame.isShowing())
                              nseBuyFrame.dispose();                
                          
                      }
                      catch (Exception exp)
                      {
                      }
                         nseBuyFrame = new OrderFrame(this,sType,sMtouchLine,orderArgs,oOType);
                         nseBuyFrame.jtTotalQty.requestFocusInWindow();
                      try
                      {                    
                            // Closes any open sell frame too, so only the new buy window stays up.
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
       Object [] spOrderArgs = new Object[3];
       if(cScripinfo.oExchange.equals("BFO"))
         {
	         // BFO spreads are keyed by the combined symbol, other exchanges by scrip number;
	         // either way the trading symbol follows after a "|".
	         spOrderArgs[0] = cScripinfo.s_cmb_symbl +"|"+ cScripinfo.sTradingSym;
         }else	         
	        {
	          spOrderArgs[0] = cScripinfo.oScripNo+ "|" + cScripinfo.sTradingSym;
            }
       spOrderArgs[1] = cScripinfo.oExchange;
       spOrderArgs[2] = "B";
       try
       {
         // Calls the JavaScript function SPOrder on the hosting page; a script error is printed
         // and the buy request is dropped.
         win.call("SPOrder",spOrderArgs);
       }
       catch (JSException jserr)
       {
         jserr.printStackTrace();
       }
     }
  }

}
