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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SpringLayout;

public class QuoteApplet extends Applet implements ItemListener, TableListener  {

    Color cUnchanged;
    public Color cNSE;
    public HandleMessageThread tClientThread;
    public boolean bIsMboMbpShowing;

    static boolean controlFlag = false;

    MWTable table;

    Table mbombpTableFUT;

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
    Label lblYearlyHighVal;
    Label lblYearlyLowVal;
    // Labels to identify the components.

    JLabel jLPrvClse = new JLabel("PrevClose : ", JLabel.TRAILING);
    JLabel jLOpenVal = new JLabel("Open : ", JLabel.TRAILING);
    JLabel jLHighVal = new JLabel("High : ", JLabel.TRAILING);
    JLabel jLLowVal = new JLabel("Low : ", JLabel.TRAILING);
    JLabel jLVolTrade = new JLabel("VolTraded : ", JLabel.TRAILING);
    JLabel jLTotSel = new JLabel("TotalSell : ", JLabel.TRAILING);
    JLabel jLTotBuy = new JLabel("TotalBuy : ", JLabel.TRAILING);
    JLabel jLAvgTrd = new JLabel("AvgTradePrice : ", JLabel.TRAILING);
    JLabel jLPerChng = new JLabel("% Change : ", JLabel.TRAILING);
    JLabel jLNetChng = new JLabel("NetChange : ", JLabel.TRAILING);
    JLabel jLYearHigh = new JLabel("52WeeksHigh : ", JLabel.TRAILING);
    JLabel jLYearLow = new JLabel("52WeeksLow : ", JLabel.TRAILING);
    JLabel jLFDY = new JLabel("FDY :", JLabel.TRAILING);
    JLabel jLVP = new JLabel("VP :", JLabel.TRAILING);

    public int iSelectedRow;


    public MboMbpFUTDlg dlgMBOMBPFUT;

    public Hashtable oQuoteMap;
    public Hashtable oRevSelectRow;

    

    JCheckBox jcGrid = new JCheckBox("Grid Lines");
    JCheckBox jcFDY;
    JCheckBox jcVP;

    
    public void PopExchangeMboMbpFrameFUT(String Exchange_seg) {
     try {

            // The column count of 8 must match saHeader's length and the 8-column loop in
            // SetMboMbpTableLookAndFeelFUT.
            mbombpTableFUT = new Table(8);

            mbombpTableFUT.setColumnStretchOn(true);

            String[] saHeader = {"No", "BuyQty", "BuyYield", "BuyRate", "SellRate",
                "SellYield", "SellQty", "No"
            };

            String[] saFirstRow = new String[8];
            for (int i = 0; i < 8; i++) {
                saFirstRow[i] = "";
            }
            // Five blank rows of eight empty cells give the table its fixed depth before any data
            // arrives.
            for (int j = 0; j < 5; j++) {
                mbombpTableFUT.setRow(j, saFirstRow);
            }
            Color cThemeColor = new Color(176, 72, 28);

            // The selected row number is mapped to a key through oRevSelectRow, and that key looks
            // up the scrip in oQuoteMap. If either lookup misses, cscripinfo is null and the
            // dialog is built with no scrip. The CDS request below then fails inside the outer
            // catch.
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

            // The applet receives item events from both checkboxes through its ItemListener
            // implementation.
            jcFDY.addItemListener(this);
            jcVP.addItemListener(this);

            //checkboxes are not selected at the start
            jcFDY.setSelected(false);
            jcVP.setSelected(false);
            jcFDY.setFocusable(false);
            jcVP.setFocusable(false);

            //For the SpringLayout layout manager
            SpringUtilities.makeCompactGrid(panel, 7, 4, 5, 5, 6, 6);

            // Any failure while styling the table is discarded here, so the dialog is still laid
            // out and shown.
            try {

                mbombpTableFUT.setHeader(saHeader);
                mbombpTableFUT.setBackground(new Color(249, 234, 217));
                mbombpTableFUT.setForeground(new Color(176, 72, 28));
                int iRowCount = mbombpTableFUT.getRowCount();
                int iInd;

                // Every row gets the same background and foreground colours at creation.
                for (iInd = 0; iInd < iRowCount; iInd++) {
                    mbombpTableFUT.setRowBackground(iInd, cNSE);
                    mbombpTableFUT.setRowForeground(iInd, cUnchanged);
                }

                SetMboMbpTableLookAndFeelFUT(mbombpTableFUT);

                // The table's preferred width comes from the dialog's size at this point, which is
                // before setSize(470, 370) below. Moving setSize above this line changes the table
                // width.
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

                                               // controlFlag is static, so it is shared by every
                                               // applet instance in the JVM. When set, one close is
                                               // consumed: the flag is cleared and focus is not
                                               // returned to the table. Otherwise closing the
                                               // dialog hands focus back to the main table.
                                               if (controlFlag == true) {
                                                   controlFlag = false;
                                               } else {
                                                   table.requestFocus();
                                               }
                                           }
                                       });


            Rectangle r = getBounds();
            // getBounds gives a position relative to the parent, so x and y are replaced with
            // screen coordinates. AWT throws IllegalComponentStateException here if the applet is
            // not showing, and the outer catch then aborts the popup.
            r.x = getLocationOnScreen().x;
            r.y = getLocationOnScreen().y;

            // Centres the dialog over the applet in screen coordinates. With applet bounds 800x600
            // and a 470x370 dialog, it lands at r.x + 165, r.y + 115. This relies on setSize(470,
            // 370) having run first.
            dlgMBOMBPFUT.setBounds(r.x + (r.width - dlgMBOMBPFUT.getSize().width) / 2, r.y + (r.height - dlgMBOMBPFUT.getSize().height) / 2, dlgMBOMBPFUT.getSize().width, dlgMBOMBPFUT.getSize().height);

            Graphics ogg = this.getGraphics();
            ogg.setColor(Color.black);
            ogg.draw3DRect(r.x + (r.width - dlgMBOMBPFUT.getSize().width) / 2, r.y + (r.height - dlgMBOMBPFUT.getSize().height) / 2, dlgMBOMBPFUT.getSize().width, dlgMBOMBPFUT.getSize().height, true);

            
                // Depth data is requested only for the CDS segment. A null Exchange_seg throws
                // here and is caught by the outer catch before the dialog is shown.
                if(Exchange_seg.equals("CDS")) {
                    tClientThread.GetCfoMboMbpFUT(cscripinfo.oScripNo);
                }


            // The flag is set before setVisible so it is already true while the dialog is
            // displayed.
            bIsMboMbpShowing = true;

            dlgMBOMBPFUT.setVisible(true);
            
        } catch (Exception ex) {ex.printStackTrace();}
        
    }

    /**
     * Styles a 10-column table. The header must have at least 10 entries, or the loop throws
     * ArrayIndexOutOfBoundsException. Branches are tested in order, so column 0 always gets width
     * 39 whatever its name.
     */
    public void SetMbaTableLookAndFeel(Table guiTable)
    {
        String saHeader [] = guiTable.getHeader();
        // Disabling the table makes it display-only.
        guiTable.setEnabled(false);
        for ( int i = 0; i < 10; i++)
        {
            String szHeader = saHeader[i];
            System.out.println(szHeader);
            // Column 0 is sized by position, not by header text.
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
       // Grid visibility follows the Grid Lines checkbox at the time of the call. Later toggles
       // need another call to take effect.
       guiTable.setGridOn(jcGrid.isSelected());
    }
    
    /**
     * Same scheme as SetMbaTableLookAndFeel, but for 11 columns with wider widths. The header must
     * have at least 11 entries.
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
     * Styles a 6-column table, matched by header name except at indexes 0 and 5. The header must
     * have at least 6 entries.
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
      * Styles the 8-column futures table built in PopExchangeMboMbpFrameFUT. Both "No" columns, at
      * indexes 0 and 7, are sized by position at 39, and the other six by name at 58.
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
     * Styles a 4-column table. Indexes 0 and 3 are sized by position, and indexes 1 and 2 only if
     * their headers read BuyRate or SellRate.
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

}
