import com.cyvitia.mw.gui.TableEvent;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import netscape.javascript.JSObject;

/**
 * Applet that shows a quote table and its options; header drags reach it through the TableListener
 * callback, and actions go out to the page script through JSObject.
 */
public class QuoteApplet extends Applet implements  ItemListener, TableListener
{

    Color cUp, cDown, cUnchanged, cGridCol;
    public Color cSelectedRow, cNSE, cBSE;
    JSObject win;

    MWTable table;

    Font fRowFont, fTableHeader;

    int ColumnCount;

    public JComboBox lOptions, cStat;

    public Hashtable oColumns;

    String sLogMessage;

    JCheckBox jcGrid = new JCheckBox("Grid Lines");

    JButton jbLog = new JButton("Log");

    public Vector oExchanges = new Vector();
    boolean bBgColorOn = false;

    String[] sColumnList = new String[24];

    int rowHeight = 0;



    public void setLookAndFeelHDrop()
    {

        String[] headers = table.getHeader();

        for(int i=0;i<headers.length;i++)
        {
            // Maps each header name to its current position, so after a column is dragged the same
            // name points at its new index; an existing entry for the name is overwritten.
            oColumns.put(headers[i], Integer.valueOf(i));
        }

        table.setForeground(Color.BLACK);

        // Walks ColumnCount entries of the header array, so ColumnCount must not exceed
        // headers.length or this throws ArrayIndexOutOfBoundsException.
        for(int j=0;j< ColumnCount;j++)
        {
            String s = headers[j];
            
            // Placeholder only; each branch reads the width from the table before using it, and a
            // header that matches no branch leaves its column untouched.
            int width = 10;

            if(s.equals("ScripName"))
            {
                width = table.getColumnWidth(j);
                // Writes back the width just read, so the column keeps its current size at its new
                // index.
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);

                table.setColumnAlignment(j, 0);
            }
            else if(s.equals("Instrument"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("ExpiryDate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);
            }
            else if(s.equals("Option"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("StrikePrice"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("Exchange"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("BuyQty"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("BuyRate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);

            }

            else if(s.equals("SellRate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);

            }

            else if(s.equals("SellQty"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("CloseRate"))
            {
                width = table.getColumnWidth(j);
                // CloseRate, OpenRate, LTQty and LTRate are forced to width 45 each time, so a
                // user resize of these columns is lost on every header drop.
                table.setColumnWidth(j, 45);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }

            else if(s.equals("OpenRate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, 45);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }

             else if(s.equals("LTQty"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, 45);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }

             else if(s.equals("LTRate"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, 45);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }
             else if(s.equals("Volume"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }
             else if(s.equals("%Change"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }
             else if(s.equals("Symbol"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setColumnCollapsable(j, true);
            }
              else if(s.equals("LTTime"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);


                table.setColumnCollapsable(j, true);
            }
            else if(s.equals("High"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }
            else if(s.equals("Low"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }
            // This is a separate if, not part of the else-if chain, so it is tested for every
            // header; the header strings are distinct, so only one branch still runs.
            if(s.equals("OpenInt"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 2);

                table.setDecimalCount(j,2);

                table.setColumnCollapsable(j, true);
            }



            if(s.equals("TradeSymbol"))
            {
                width = table.getColumnWidth(j);
                table.setColumnWidth(j, width);

                table.setColumnAlignment(j, 0);

                table.setColumnCollapsable(j, true);
            }



        }

        // Grid and header font are applied after the per-column loop, so they cover every column,
        // whatever its name.
        table.setGridOn(jcGrid.isSelected());							//Show Grid Lines
        table.setGridColor(cGridCol);
        table.setFont("headerFont", fTableHeader);

    }

        /**
         * After a column moves, indices change, so the name-to-index map and per-column formatting
         * are rebuilt before the grid is redrawn.
         */
        public void headerDropped(TableEvent e, int src, int dest)
        {
            setLookAndFeelHDrop();

            setGrid();
        }

    class FontActionListener implements ActionListener
    {
        QuoteApplet qAp;

        FontActionListener(QuoteApplet qa) {qAp = qa;}

        public void actionPerformed(ActionEvent e)
        {

        }

    }

    class GridActionListener implements ActionListener
    {
        QuoteApplet qAp;

        GridActionListener(QuoteApplet qa) {qAp = qa;}

        public void actionPerformed(ActionEvent e)
        {

        }

    }

/**
 * Log popup drawn as a canvas laid directly on the top-level applet or frame, with that
 * container's layout switched off while it is shown.
 */
public class ToolTip extends Canvas
{
  protected String tip;

  // component the popup is placed relative to
  protected Component owner;

  private Container mainContainer;
  private LayoutManager mainLayout;

  private boolean shown;

  // vertical offset -- how far down from the place
  // we want to show the tool tip
  private final int VERTICAL_OFFSET = 30;
  // horizontal extension -- how much wider than our
  // string's width to make the rectangle surrounding
  // our string
  private final int HORIZONTAL_ENLARGE = 10;

  public ToolTip()
  {
    // Anchored to the Log button; findMainContainer climbs from this component's parent.
    owner = jbLog;

    setBackground(new Color(0, 0 ,0));
    setForeground(new Color(255, 36, 36));
    setFont(new Font("verdana", Font.BOLD, 11));
  }

  public void paint(Graphics g)
  {
      // Clears and outlines one pixel inside the size, so the border fits within the canvas.
      g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);

      int iHeight=20;

      g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

      String[] sArray = TokenizeString(sLogMessage);

      

      // The fixed prompt takes the first line at y=20; each message line i (from 1) goes 15 pixels
      // lower, e.g. lines at 35, 50, 65.
      g.drawString("Click \"LOG\" for more details ",10, iHeight );

                        for (int i= 1; i <=sArray.length; i++)
                        {
                            g.drawString(sArray[i-1],10, iHeight+ (i)*15);
                        }

        
  }

  private void addToolTip(int hor,int ver)
  {
    // remove layout for the owner temporarily
    mainContainer.setLayout(null);

    getFontMetrics(owner.getFont());

    // Fixed 700x100 box: at 15 pixels a line, only about five message lines fit below the prompt
    // and the rest are clipped.
    setSize(700, 100);

    setLocation(hor, ver);

    setVisible(false);
    // Index 0 puts the popup first in the child list, which removeToolTip relies on when it
    // removes index 0.
    mainContainer.add(this, 0);
    setVisible(true);

    mainContainer.validate();

    repaint();

    shown = true;
  }

  public void removeToolTip()
  {
    System.out.println("in Remove Tool Tip");
    // The shown flag keeps a second call from removing a real component at index 0 and from
    // restoring the layout twice.
    if (shown) {
      mainContainer.remove(0);
      // Restores the layout saved by findMainContainer, so the rest of the applet lays out as
      // before.
      mainContainer.setLayout(mainLayout);
      mainContainer.validate();
    }
    shown = false;
  }

  private void findMainContainer()
  {
    Container c;

    c = owner.getParent();
    // Stops at the first Applet or Frame ancestor; if none is found, c is null and getLayout below
    // throws NullPointerException.
    while (c != null) {
      if (c instanceof Applet || c instanceof Frame) {
        break;
      }
      else {
        c = c.getParent();
      }
    }

    mainContainer = c;
    mainLayout = c.getLayout();
  }

  public void showLog(int horizntl, int verticl)
  {
    // The container is looked up and the popup added only the first time; while it is shown, a
    // call just repaints it with the current message.
    if (!shown) {
        findMainContainer();
        addToolTip(horizntl, verticl);
    }
    else {
      repaint();
    }
  }
}

    public void addExchangestoMrktStat()
    {
        try
                    {
                        // Adds exchanges in the order stored in oExchanges; a non-String element
                        // stops the loop, and the catch ignores it.
                        Enumeration items = oExchanges.elements();
                        String sEx;
                        while (items.hasMoreElements())
                        {
                            sEx = (String)items.nextElement();
                            cStat.addItem(sEx);
                        }

                    }

                    catch(Exception e){}

    }

    public void getOptionSelected()
    {
        // Asks the page to check the session before each option action runs.
        SessionCheck();
        int iIndex = lOptions.getSelectedIndex();

        // The cases rely on the fixed item order in lOptions; an index with no case, including -1
        // when nothing is selected, does nothing.
        switch(iIndex)
        {
            case 0:
                buyOrderWindow(true);
                break;
            case 1:
                sellOrderWindow(true);
                break;
            case 2:
                buyOrderWindow(false);
                break;
            case 3:
                sellOrderWindow(false);
                break;
            case 4:
                OrderBookWindow("ALL");
                break;
            case 5:
                tradeBookWindow("ALL");
                break;
            case 6:
                addScrip();
                break;
            case 7:
                deleteScrip();
                break;
            case 8:
                showGraph();
                break;
            case 9:
                // Position report uses only the first exchange; an empty oExchanges throws here.
                positionReport((String)oExchanges.get(0));
                break;
            case 10:
                RMSholdingReport();
                break;
            case 11:
                rmsReport();
                break;
            case 12:
                RMSSublimits();
                break;
             
        }

    }

    
    
    private void LoadMarketwatchDefaultValue()
    {
        System.out.println("User Settings are not set!Hence taking up the default settings.");

        // Fallback values used when no user settings are present.
        rowHeight = 14;

        fRowFont = new Font("ARIAL", Font.BOLD, 11);
        cGridCol = Color.WHITE;

        jcGrid.setSelected(true);
        bBgColorOn = true;

        cNSE=Color.BLACK;
        cBSE=Color.BLACK;

        cUnchanged = Color.WHITE;
        cSelectedRow = Color.BLUE;
        cUp = Color.GREEN;
        cDown = Color.RED;


        // Shares the master array rather than copying it, so a change through either name shows in
        // both.
        sColumnList = sMasterColumnList;

    }

    public void SpreadOrderBook()
    {

        // A one-element array holding null is passed; the page functions get a single undefined
        // argument.
        Object[] params = new Object[1];

        try
        {
        	// Calls a function of that name in the page's JavaScript; a failure, such as a missing
        	// function or window, is printed and ignored.
        	this.win.call( "sporderbook", params );
        }

        catch ( Exception ex )
        {
            ex.printStackTrace();
        }

    }

    public void SessionCheck()
     {

        Object[] params = new Object[1];

        try
        {
        	this.win.call( "SessionCheck", params );
        }

        catch ( Exception ex )
        {
            ex.printStackTrace();
        }

    }

}
