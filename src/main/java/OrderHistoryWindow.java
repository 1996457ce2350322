/*
 * Shows one order's history as a fixed-size table in its own frame, opened from either an order
 * book window or a trade book dialog. Either constructor records the owner and the history rows,
 * then jbInit builds the table, tableSet picks headers and column widths by exchange, and
 * display_Order_History turns each history vector into 13 display cells. Selection is drawn by
 * colour only: iPrevRow holds the row painted grey, and table events, arrow-key navigation and the
 * default select all repaint it black before painting the new row grey. Pressing Escape clears the
 * owner's bEligible flag and disposes the frame.
 */
import com.cyvitia.mw.gui.Table;
import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class OrderHistoryWindow extends JFrame implements TableListener {


    MWTable orderHistoryTable;
    /**
     * Header texts for most exchanges; its length of 13 also fixes the table's column count and
     * the loop bounds in jbInit and tableSet.
     */
    String as[] = { "Status", "OrderType", "ReqId/TimeStamp",
                    "Series/Book", "Buy/Sell", "PCode/Val",
                    "Price/Trigger", "PndQty/Qty", "Exec/disc",
                    "ExchTimeStmp", "Exch", "ExchOrderNo",
                    "Channel"
                  };
    /**
     * Headers for the exchange codes listed in tableSet; identical to as except that the fourth
     * column reads Instrmnt/Book.
     */
    String asFo[] = { "Status", "OrderType", "ReqId/TimeStamp",
                      "Instrmnt/Book", "Buy/Sell", "PCode/Val",
                      "Price/Trigger", "PndQty/Qty", "Exec/disc",
                      "ExchTimeStmp", "Exch", "ExchOrderNo",
                      "Channel"
                    };
    JPanel centrePanel = new JPanel();
    BorderLayout borderlayout = new BorderLayout();
    JScrollPane tablePane = new JScrollPane();
    QuoteApplet qaa;
    /**
     * Row index to paint grey next; starting at 0 means the first row is highlighted once loading
     * ends.
     */
    int iSelectedRow = 0;
    /**
     * Row index currently painted grey, or -1 before any selection; while it is -1, navigation
     * changes nothing.
     */
    int iPrevRow = -1;
    String sSym;
    /**
     * One element per history entry, each itself a Vector whose String elements
     * display_Order_History reads by position.
     */
    Vector oOrderHistory;
    String sOrderNo;
    OrderBookWindow obwin;
    TradeBookDialog tbwin;
    /**
     * Only the flag matching the constructor used becomes true; it decides whose bEligible Escape
     * clears and whether the status read is guarded.
     */
    boolean bOrder = false;
    boolean bTrade = false;
    String sExch;
    String symbol;

    /**
     * Any exception from jbInit or the positioning is swallowed, so a failed build still yields
     * the frame, possibly without a table or rows.
     */
    public OrderHistoryWindow(OrderBookWindow obw, Vector oOrderHis, String symStr, String orderNo, String sExc) {
        obwin = obw;
        bOrder = true;
        sSym = symStr;
        oOrderHistory = oOrderHis;
        sOrderNo = orderNo;
        sExch = sExc;
        try {
            jbInit();
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            // getSize returns a copy, so clamping it changes only the location sums below, never
            // the frame's actual size.
            Dimension fs = this.getSize();
            if (fs.height > d.height) {
                fs.height = d.height;
            }
            if (fs.width > d.width) {
                fs.width = d.width;
            }
            // On a 1366x768 screen with the 950x275 frame this gives x = 416/3 - 10 = 128 and y =
            // 493/3 - 30 = 134, using integer division.
            this.setLocation((d.width - fs.width) / 3 - 10, (d.height - fs.height) / 3 - 30);
        } catch (Exception e) {

        }

    }
    /**
     * Same steps as the order book constructor, but keeps the trade book dialog as owner and sets
     * bTrade instead.
     */
    public OrderHistoryWindow(TradeBookDialog tbd, Vector oOrderHis, String symStr, String orderNo, String sExc) {
        tbwin = tbd;
        bTrade = true;
        sSym = symStr;
        oOrderHistory = oOrderHis;
        sOrderNo = orderNo;
        sExch = sExc;
        try {
            jbInit();
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension fs = this.getSize();
            if (fs.height > d.height) {
                fs.height = d.height;
            }
            if (fs.width > d.width) {
                fs.width = d.width;
            }
            this.setLocation((d.width - fs.width) / 3 - 10, (d.height - fs.height) / 3 - 30);
        } catch (Exception e) {

        }

    }


    /**
     * Must run after sExch, sOrderNo, sSym and oOrderHistory are set, since the title, header
     * choice and row loading read them.
     */
    public void jbInit() throws Exception {
        this.setTitle("Order Details ...: " + sOrderNo + "  :  " + sSym);
        getContentPane().add(centrePanel);
        this.setSize(new Dimension(950, 275));
        this.setResizable(false);


        orderHistoryTable = new MWTable(as.length, this);
        orderHistoryTable.setColumnStretchOn(false);

        for (int icolIndex = 0; icolIndex < as.length; icolIndex++) {
            orderHistoryTable.setSortingOn(icolIndex, false);
        }
        centrePanel.setSize(new Dimension(950, 275));
        centrePanel.setLayout(borderlayout);
        orderHistoryTable.setSize(new Dimension(940, 240));
        tablePane.setSize(new Dimension(950, 275));
        centrePanel.add(orderHistoryTable, BorderLayout.CENTER);
        tablePane.setBackground(Color.BLACK);
        tablePane.setForeground(new Color(204, 206, 157));
        orderHistoryTable.setForeground(Color.BLACK);
        orderHistoryTable.setBackground(new Color(204, 206, 157));
        orderHistoryTable.addTableListener(this);
        // The listener is on the frame, so Escape only works while the frame itself receives key
        // events.
        addKeyListener( new OrderHistoryWindow.Key_Tab_Performed(this));

        borderlayout.setVgap(0);
        borderlayout.setHgap(0);

        // Headers are set before any row is loaded; display_Order_History then paints every row
        // black and row iSelectedRow grey, so the highlight holds after loading.
        tableSet();
        display_Order_History();
    }
    /**
     * Disposes the window it was given on any action event.
     */
    class ActionAdapter implements ActionListener {

        OrderHistoryWindow obw;
        ActionAdapter(OrderHistoryWindow e) {
            obw = e;
        }
        public void actionPerformed(ActionEvent e) {
            obw.dispose();
        }
    }

    void display_Order_History() {
        for (int i = oOrderHistory.size() - 1; i >= 0; i--) {
            // Sized 17 but only indexes 0 to 12 are filled, one per header; a cell whose source
            // element is missing or not a String stays null.
            String as[] = new String[17];
            String sStat = " ";
            Vector oResult = (Vector) oOrderHistory.get(i);
            // In trade mode this read is unguarded, so an exception here leaves the method and
            // reaches the constructor's catch, ending setup.
            if (bTrade) {
                as[0] = (String) oResult.get(0);
            } else {
                try {
                as[0] = (String) oResult.get(0) ;
                } catch (Exception e) {}
            }
            try {
            as[1] = ((String) oResult.get(1));
            } catch (Exception e) {}
            try {
            // Joins two elements with a slash, so elements "101" and "10:15:02" give
            // "101/10:15:02".
            as[2] = ((String) oResult.get(2)) + "/" + ((String) oResult.get(3));
            } catch (Exception e) {}
            try {
            // Only the trimmed symbol is kept in the field; it is not written to any cell.
            symbol = ((String)oResult.get(4)).trim();
            } catch (Exception e) {}
            try {
            as[3] = ((String) oResult.get(5)).trim() + "/" + ((String) oResult.get(6));
            } catch (Exception e) {}
            try {
            as[4] = ((String) oResult.get(7));
            } catch (Exception e) {}
            try {
            as[5] = ((String) oResult.get(8)) + "/" + ((String) oResult.get(9));
            } catch (Exception e) {}
            try {
            as[6] = ((String) oResult.get(10)) + "/" + ((String) oResult.get(11));
            } catch (Exception e) {}
            try {
            // Reverses source order: element 13 comes first, so 13 = "5" and 12 = "10" show as
            // "5/10".
            as[7] = ((String) oResult.get(13)) + "/" + ((String) oResult.get(12));
            } catch (Exception e) {}
            try {
            as[8] = ((String) oResult.get(14)) + "/" + ((String) oResult.get(15));
            } catch (Exception e) {}
            try {
            as[9] = String.valueOf((String) oResult.get(16));
            } catch (Exception e) {}
            try {
            as[10] = ((String) oResult.get(17));
            } catch (Exception e) {}
            try {
            as[11] = String.valueOf((String) oResult.get(18));
            } catch (Exception e) {}
            try {
            as[12] = ((String) oResult.get(19));
            } catch (Exception e) {}

            // Each entry goes to the row with its own index, so running the loop backwards does
            // not reverse the displayed order.
            orderHistoryTable.setRow(i, as);
            orderHistoryTable.setRowBackground(i, Color.BLACK);
            orderHistoryTable.setRowForeground(i, Color.WHITE);

        }
        orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
    }
    public void tableSet() {
        for (int i = 0; i < as.length; i++) {
            orderHistoryTable.setColumnAlignment(i, 1);
        }

        try {
            for (int i = 0; i < as.length; i++) {
                orderHistoryTable.setHeaderBackground(i, new Color(204, 206, 157));
            }
            // sExch must be non-null; a null throws, and the catch then skips the headers, widths
            // and default select.
            if (sExch.equals("BFO") || sExch.equals("MCX") || sExch.equals("NFO") || sExch.equals("NCDEX") || sExch.equals("CDS") || sExch.equals("NMCE") || sExch.equals("ICEX")) {
                orderHistoryTable.setHeader(asFo);

            } else {
                orderHistoryTable.setHeader(as);
            }
            SetTableLookAndFeel(orderHistoryTable);
            tableDefaultSelect();
        } catch (Exception e) {
        }

    }

    /**
     * Moves the highlight one displayed row up or down; positions are the on-screen order, indexes
     * the stored rows, so moves go through getRowPosition and getRowIndex.
     */
    public void navigation(KeyEvent keyevent) {

        Object oExch[] = new Object[7];
        if (keyevent.getKeyCode() == KeyEvent.VK_UP) {

            try {
                if (iPrevRow != -1) {
                    int iPosition = orderHistoryTable.getRowPosition(iPrevRow);
                    // At the top row the selection stays put, but the same row is still repainted
                    // black then grey.
                    if (iPosition == 0) {
                        iSelectedRow = iSelectedRow + 0;
                    } else {
                        iSelectedRow = orderHistoryTable.getRowIndex(iPosition - 1);
                    }
                    orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
                    iPrevRow = iSelectedRow;
                    orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
                }
            } catch (Exception e) {

            }
        } else if (keyevent.getKeyCode() == KeyEvent.VK_DOWN) {

            try {
                if (iPrevRow != -1) {
                    int iRowcnt = orderHistoryTable.getRowCount();
                    int iPosition = orderHistoryTable.getRowPosition(iPrevRow);
                    // At the last position (row count minus one) the selection stays on the bottom
                    // row.
                    if (iPosition == iRowcnt - 1) {
                        iSelectedRow = iSelectedRow + 0;
                    } else {
                        iSelectedRow = orderHistoryTable.getRowIndex(iPosition + 1);
                    }
                    orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
                    iPrevRow = iSelectedRow;
                    orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
                }
            } catch (Exception e) {

            }
        }
    }





    /**
     * On the first call iPrevRow is -1, so the black repaint gets -1; any exception there skips
     * the rest and leaves iPrevRow unchanged.
     */
    public void tableDefaultSelect() {
        try {


            iSelectedRow = 0;
            orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
            iPrevRow = iSelectedRow;
            orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
        } catch (Exception e) {

        }
    }
    /**
     * Event types 3 and 0 get identical handling: the event's row becomes selected and the old
     * highlight is cleared.
     */
    public void tableSelection(TableEvent tableevent) {


        if (tableevent.getType() == 3) {
            try {

                iSelectedRow = tableevent.getRowIndex();
                orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
                iPrevRow = iSelectedRow;
                orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
            } catch (Exception e) {


            }
        }

        if (tableevent.getType() == 0) {
            try {

                iSelectedRow = tableevent.getRowIndex();
                orderHistoryTable.setRowBackground(iPrevRow, Color.BLACK);
                iPrevRow = iSelectedRow;
                orderHistoryTable.setRowBackground(iSelectedRow, Color.GRAY);
            } catch (Exception e) {


            }
        }
    }
    /**
     * Clicks need no handling; highlighting is done in tableSelection.
     */
    public void tableClicked(TableEvent tableevent) {

    }

    public void headerDropped(TableEvent tableevent, int i, int j) {
    }


    /**
     * Widths are chosen by header text, so they follow whichever header set tableSet applied; with
     * as they sum to 940, matching the table width, while Instrmnt/Book's 90 makes it 970.
     */
    public void SetTableLookAndFeel(Table table) {
        String header[] = table.getHeader();
        table.setEnabled(true);
        table.setColumnStretchOn(false);

        for (int i = 0; i < header.length; i++) {
            String colStr = header[i];

            if (colStr.equals("Status")) {
                table.setColumnWidth(i, 75);
            } else if (colStr.equals("OrderType")) {
                table.setColumnWidth(i, 70);
            } else if (colStr.equals("ReqId/TimeStamp")) {
                table.setColumnWidth(i, 100);
            } else if (colStr.equals("Series/Book")) {
                table.setColumnWidth(i, 60);
            } else if (colStr.equals("Instrmnt/Book")) {
                table.setColumnWidth(i, 90);
            } else if (colStr.equals("Buy/Sell")) {
                table.setColumnWidth(i, 45);
            } else if (colStr.equals("PCode/Val")) {
                table.setColumnWidth(i, 70);
            } else if (colStr.equals("Price/Trigger")) {
                table.setColumnWidth(i, 85);
            } else if (colStr.equals("PndQty/Qty")) {
                table.setColumnWidth(i, 70);
            }
            // These later checks are separate ifs, but since each header has one text, at most one
            // branch sets a given column's width.
            if (colStr.equals("Exec/disc")) {
                table.setColumnWidth(i, 70);
                table.setDecimalCount(i, 2);

            }
            if (colStr.equals("ExchTimeStmp")) {
                table.setColumnWidth(i, 90);
            }
            if (colStr.equals("Exch")) {
                table.setColumnWidth(i, 40);
                table.setDecimalCount(i, 2);
            }
            if (colStr.equals("ExchOrderNo")) {
                table.setColumnWidth(i, 110);
            }
            if (colStr.equals("Channel")) {
                table.setColumnWidth(i, 55);
            }
        }
        table.setGridOn(false);
    }
     /**
      * Escape is the only key handled; typed and released events are ignored.
      */
     class Key_Tab_Performed implements KeyListener {

        OrderHistoryWindow tradebd;
        Key_Tab_Performed(OrderHistoryWindow tbd) {
            tradebd = tbd;
        }


        public void keyTyped(KeyEvent arg0) {

        }
        public void keyPressed(KeyEvent k) {

            if (k.getKeyCode() == KeyEvent.VK_ESCAPE ) {

                // bOrder is tested first, so the order book owner is used whenever it was the
                // constructor's argument.
                if (bOrder) {
                    obwin.bEligible = false;
                    } else if (bTrade) {
                        tbwin.bEligible = false;
                    }
                tradebd.dispose();
            }
        }
        public void keyReleased(KeyEvent arg0) {

        }

    }

    /**
     * Puts keyboard focus in the table before marking the frame focusable.
     */
    public void setFocus() {

        orderHistoryTable.requestFocus();
        this.setFocusable(true);
    }

}
