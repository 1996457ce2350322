/*
 * Shows a dialog where the user picks which columns a quote table shows, their order and widths,
 * and the table's row height, grid, cell background flag, grid colour and font. The caller passes
 * a Vector whose element 0 is a Hashtable of column name to width string and element 1 is the
 * Vector of current column names; these become colh and v, which the right-hand list, the width
 * combo, drag reordering and Save all share. Grid, row height and background changes go straight
 * to the passed Table. Save serializes the column layout to a servlet over a URLConnection and
 * closes the dialog only when the upload succeeds.
 */
import com.cyvitia.mw.gui.Table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class test extends JDialog implements ActionListener,ListSelectionListener
  {
    JSObject win;
    URL url;
    QuoteApplet  oQapplet;
    String sClient;
    Table table;
    JCheckBox jcGrid;
    JCheckBox jcBgColor;
    JComboBox jcHeight;
    Color cUnchanged;
    FontChooserDialog oFc;
    public JButton jbCol;
    public JButton jbFont;
    ColorDialog colorDialog;

    /**
     * Replaced in the constructor by the caller's Vector; only its first two elements are read.
     */
    Vector columns =new Vector();
    /**
     * Column name to width string, such as "100"; Add and double-click store "100", and the width
     * combo overwrites the entry for the selected column.
     */
    Hashtable colh=new Hashtable();
    JButton Add=new JButton("ADD >>");
    JButton Remove=new JButton("<< REMOVE");
    JButton Save=new JButton("SAVE");
    JButton Cancel=new JButton("CANCEL");
    JButton Color=new JButton("COLOR");
    JLabel jl = new JLabel("SelectCoulmnWidth");
    JLabel jl2 = new JLabel("SelectGridSize");
    JLabel space = new JLabel("                                   ");
    JComboBox jc;
    String[]temp={"50","100","150"};
    String[] d1={"TradeSymbol","SellRate","BuyRate","LTRate","Exchange"};
    /**
     * Columns offered in the left-hand list; the five names in d1 are also the ones Remove and
     * double-click refuse to take out.
     */
    String[] d={"ScripName","Symbol","Instrument","ExpiryDate","StrikePrice","%Change","Option","BuyQty","SellQty",
		"CloseRate","OpenRate","LTQty","High","Low","OpenInt","LTTime","Volume","TotalBuyQuantity","TotalSellQuantity"};
    /**
     * Current ordered column names shown in currentColumn; Add, Remove, dragging and Save all work
     * on this same Vector.
     */
    Vector v=new Vector();
    JPanel jp=new JPanel();
    JPanel jp2=new JPanel();
    JPanel jp3=new JPanel();
    JPanel jp4 = new JPanel();
    JPanel jp5 = new JPanel();
    JPanel jp6 = new JPanel();
    JScrollPane  scrollPane1=new JScrollPane();
    JScrollPane scrollPane2=new JScrollPane();
    JList  data=new JList(d);
    JList currentColumn;
    /**
     * Index in currentColumn where the last mouse press or drag step landed, used as the source
     * row of the next drag move.
     */
    int size=0;
    /**
     * False until the first COLOR click has created colorDialog; later clicks then dispose any
     * open one before building a new one.
     */
    boolean bColour=false;
    int from;
    /**
     * Set by onSendData when the upload throws; Save checks it to keep the dialog open.
     */
    boolean bSendFailed=false;


    public test(QuoteApplet oQa,URL pageUrl,String clientId,Vector col,Table table1)
        {
            oQapplet=oQa;
            sClient=clientId;
            columns=col;
            table=table1;
            url=pageUrl;
            // These casts are outside the try, so a caller Vector with other element types makes
            // the constructor throw ClassCastException.
            colh=(Hashtable)columns.elementAt(0);
            v=(Vector)columns.elementAt(1);

          try
             {
                currentColumn=new JList();
                if(v!=null)
                   currentColumn.setListData(v);
                else
                   currentColumn=new JList(d1);

             }
           catch(Exception e)
             {
              currentColumn=new JList(d1);
             }
           // Runs after currentColumn exists, because jtinit puts that list into a scroll pane and
           // attaches the listeners to it.
           settings();
        }

    void jtinit()
      {
        setTitle("AddRemoveColumn...");
        jcGrid = new JCheckBox("Grid Lines");
        jcBgColor = new JCheckBox("BackGround Color");
        jcHeight = new JComboBox();
        cUnchanged = oQapplet.cUnchanged;

        jbFont = new JButton();
        jbFont.setForeground(cUnchanged);
   	jbFont.setBackground(oQapplet.cNSE);
        jbFont.setPreferredSize(new Dimension(30, 20));
        jbFont.setToolTipText("Font");
        jbFont.setText("F");
        jbFont.setFont(oQapplet.fTable);
        jbFont.setBorder(new LineBorder(oQapplet.cBorderCol, 1));

        jbCol = new JButton();

        // Width choices for the selected column; disabled until valueChanged sees a selection and
        // refills it.
        jc=new JComboBox(temp);
        jc.setEnabled(false);

        jp3.setLayout(new FlowLayout());
	jp3.setPreferredSize(new Dimension(390,300));
        getContentPane().add(jp3);
        jp.setLayout(new FlowLayout());
        jp2.setLayout(new FlowLayout());
	jp2.setPreferredSize(new Dimension(390,50));

        data.setFixedCellWidth(100);
        scrollPane1.getViewport().setView(data);
        jp.add(scrollPane1);
        jp4.setLayout(new BorderLayout());
        jp4.setPreferredSize(new Dimension(100,55));
        jp5.setLayout(new BorderLayout());
        jp5.setPreferredSize(new Dimension(380,50));
        jp6.setLayout(new FlowLayout());
        jp6.setPreferredSize(new Dimension(190,50));
        Add.setPreferredSize(new Dimension(98,15));
        Add.setHorizontalTextPosition(SwingConstants.CENTER);
        Remove.setPreferredSize(new Dimension(98,15));
        Remove.setHorizontalTextPosition(SwingConstants.CENTER);
        jp4.add(Add,BorderLayout.NORTH);
        jp4.add(new JLabel("     "),BorderLayout.CENTER);
        jp4.add(Remove,BorderLayout.SOUTH);

        jp6.add(Save);
        jp6.add(Cancel);
        jp5.add(jcBgColor,BorderLayout.WEST);
        jp5.add(new JLabel("     "),BorderLayout.CENTER);
        jp5.add(jp6,BorderLayout.EAST);
        jp.add(jp4);
        currentColumn.setFixedCellWidth(100);

        scrollPane2.getViewport().setView(currentColumn);
        jp.add(scrollPane2);
     
        jp2.add(Color);
        jp2.add(jl2);
        jp2.add(jcHeight);
        jp2.add(jcGrid);
        jp2.add(jbCol);
	jp2.add(jbFont);
        jp3.add(jp);
        jp3.add(jp2);
        jp3.add(jp5);

        // Offers row heights 12 through 30 and preselects the table's current one; if iRowHeight
        // is outside that range the first item added, 12, stays shown. The combo's own listener is
        // attached later, so filling it here does not touch the table.
        for(int i=12;i<31;i++)
          {
            jcHeight.addItem(""+i);
            if(i==table.iRowHeight)
                jcHeight.setSelectedItem(i+"");
          }
	jcHeight.setPreferredSize(new Dimension(50,20));
        jbCol.setBackground(table.getGridColor());
        jbCol.setPreferredSize(new Dimension(18,20));
        jbCol.setToolTipText("Click It!");


       // Checkboxes start from the table's current state so toggling them reflects a real change.
       jcGrid.setSelected(table.isGridOn());
       jcBgColor.setSelected(table.cellBGColor);
       jcGrid.addActionListener(new java.awt.event.ActionListener()
         {

            public void actionPerformed(ActionEvent e)
              {
                setGrid();
              }
          });

        jcBgColor.addActionListener(new java.awt.event.ActionListener()
          {
            public void actionPerformed(ActionEvent e)
              {
                setBgColor();
              }
          });

        Add.addActionListener(this);
        Remove.addActionListener(this);
        Cancel.addActionListener(this);
        Save.addActionListener(this);
        Color.addActionListener(this);
        jc.addActionListener(this);
        currentColumn.addListSelectionListener(this);

       // dragging moves the column from the pressed row to the row now selected
       currentColumn.addMouseMotionListener(new MouseMotionAdapter(){
       public void mouseDragged(MouseEvent m)
            {
              // During a drag the list selection follows the pointer, so the selected index is the
              // target row. Example: pressed on row 1 and dragged to row 3, "from" is 1; the name
              // at 1 is removed and reinserted at 3, and "from" becomes 3 so the next step moves
              // it again.
              int to = currentColumn.getSelectedIndex();
              if(to==from)
              return;
              String s = (String) v.remove(from);
              v.add(to,s);
              from = to;
              }
                });

    jbCol.addActionListener(new GridActionListener(this));
    jbFont.addActionListener(new FontActionListener(this));

      jcHeight.addActionListener(new java.awt.event.ActionListener()
        {
           public void actionPerformed(ActionEvent ae)
             {
               // Applies the chosen height at once and sets bRowHeight so the Table uses it;
               // parsing is safe since every item is a number string from the loop above.
               table.iRowHeight = Integer.parseInt((String)jcHeight.getSelectedItem());
               table.bRowHeight = true;
               table.repaint();
             }
        });

       MouseListener mouseListener = new MouseAdapter()
         {

           public void mousePressed(MouseEvent m)
            {
              // Records the pressed row as the drag source; the press handler fires for both
              // lists, so the source check limits it to currentColumn.
              if(m.getSource().equals(currentColumn))
                 from = currentColumn.getSelectedIndex();
            }
            public void mouseClicked(MouseEvent e)
              {
                boolean flag=true;
                // Double-clicking an available column adds it like the ADD button: only if it is
                // not already in v, with width "100".
                if(e.getSource() ==data)
                  {
                    if(e.getClickCount()==2)
                       {
                          Enumeration ee=null;
                          String s = (String) data.getSelectedValue();
                          for(ee=v.elements();ee.hasMoreElements();)
                             {
                               if((ee.nextElement()).equals(s))
                                  flag=false;
                             }
                          if(flag)
                              {
                                 v.addElement(s);
                                 String temp="100";
                                 colh.put(s,temp);
                                 if(s!=null)
                                    currentColumn.setListData(v);
                               }
                          data.locationToIndex(e.getPoint());
                       }
                   }
                if(e.getSource() == currentColumn)
                 {
                    if(e.getClickCount()==2)
                       {
                          String s = (String) currentColumn.getSelectedValue();
                          // The five mandatory columns stay; any other double-clicked name is
                          // removed from v and the list is refreshed.
                          if(s.equals("LTRate") || s.equals("TradeSymbol") || s.equals("BuyRate") || s.equals("SellRate") || s.equals("Exchange"))
                            flag = false;
                          if(flag)
                            {
                              v.removeElement(s);
                              currentColumn.setListData(v);
                             }
                       }
                    else if(e.getClickCount()==1)
                      {

                        // Only logs the clicked index and turns on the list's drag support.
                        int index1 = currentColumn.getSelectedIndex();
                        System.out.println("index"+index1);
                        currentColumn.setDragEnabled(true);

                       }

                     currentColumn.locationToIndex(e.getPoint());
                 }
           }
         };

      data.addMouseListener(mouseListener);
      currentColumn.addMouseListener(mouseListener);

     try
      {
          // win stays null when no browser window is reachable, because both catches swallow the
          // error. Save's call on it then fails inside its own catch.
          win = JSObject.getWindow(oQapplet);
     }
     catch(JSException e1)
      {}
     catch(Exception e2)
      {}

    }



/**
 * Refills the width combo for the newly selected column: its stored width first, then 40 upward in
 * steps of 20 while below width + 60. Example: stored "100" gives "100", "40", "60", "80", "100",
 * "120", "140"; with no stored width "100" is used.
 */
public void valueChanged(ListSelectionEvent event)
    {
        if(event.getSource()==currentColumn)
          {
             String s=null;
             String stringValue = (String) currentColumn.getSelectedValue();
             if(stringValue !=null)
               {
                  s=(String)colh.get(stringValue);
                  jc.setEnabled(true);
               }
             if(s==null)
                s="100";
             // Clearing and adding items fires jc's action events; the jc branch in
             // actionPerformed then writes the same width back for the selected column, so colh
             // keeps its value.
             jc.removeAllItems();
             // A stored width that is not a decimal integer makes this throw
             // NumberFormatException.
             int i=Integer.parseInt(s);
             jc.addItem(s);
             for(int j=40;j<(i+60);j+=20)
                 jc.addItem(new Integer(j).toString());
                  jc.setSelectedItem(s);
              return;
          }
      }



/**
 * Builds the widgets, then places the dialog a third of the way into the free screen space.
 * Example: a 400x300 dialog on a 1280x1024 screen lands at (293, 241). A jtinit failure is
 * printed, not rethrown, so the dialog is still placed.
 */
void settings()
{
     try
       {
          jtinit();
       }
     catch(Exception e)
       {
         e.printStackTrace();
      }

     Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
     Dimension frameSize = this.getSize();

     if (frameSize.height > screenSize.height)
        frameSize.height = screenSize.height;

     if (frameSize.width > screenSize.width)
        frameSize.width = screenSize.width;

     this.setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);

}


/**
 * One listener for ADD, REMOVE, SAVE, CANCEL, COLOR and the width combo; each branch checks the
 * event source on its own.
 */
public void actionPerformed(ActionEvent ae)
 {
     boolean flag=true;
     if(ae.getSource()==Add)
     {
        // Adds the selected available column only if v does not already hold it, with a default
        // width of "100"; nothing happens with no selection.
        String s = (String) data.getSelectedValue();
        if(s!=null)
        {
            Enumeration ee=null;;
            for(ee=v.elements();ee.hasMoreElements();)
            {
                if((ee.nextElement()).equals(s))
                    flag=false;
            }
            if(flag)
            {
              v.addElement(s);
	              String temp="100";
                      colh.put(s,temp);
                              if(s!=null)
                               currentColumn.setListData(v);
 	    }
       }
     }
    if(ae.getSource()==Remove)
    {
       // Removes the selected column unless it is one of the five mandatory ones.
       String s = (String) currentColumn.getSelectedValue();
        if(s!=null)
        {
          if((s.equals("LTRate") ||(s.equals("TradeSymbol")) ||(s.equals("BuyRate")) ||(s.equals("SellRate")) ||(s.equals("Exchange"))))
            flag = false;
          if(flag)
            {
              v.removeElement(s);
              currentColumn.setListData(v);
            }
       }

    }
    if(ae.getSource()==Cancel)
     {
      dispose();
      this.oQapplet.setFocus();
     }
    // Posts the layout, saves the applet settings, closes the dialog, then calls the page's
    // JavaScript refershwin with two null arguments. If posting the layout fails, the dialog stays open.
    if(ae.getSource()==Save)
     {
         onSendData(v);
         if(bSendFailed)
             return;
		oQapplet.saveSetting();
         Object[]callArgs=new Object[2];
         this.oQapplet.setFocus();
         dispose();
         try
         {
          win.call("refershwin",callArgs);
         }
         catch(Exception ie){}
    }
  if(ae.getSource()==Color)
    {
    colorButton_actionPerformed(ae);
    }
  if(ae.getSource()==jc)
   {
       // Stores the chosen width for the selected column; no selection or no chosen item leaves
       // colh unchanged.
       String width = (String)jc.getSelectedItem();
       if(width !=null)
         {
           String name=(String) currentColumn.getSelectedValue();
           if(name !=null)
              colh.put(name,width);
        }
    }
}

/**
 * Builds a connection to NESTSetMwSettings resolved against sServletPath by URL rules, so the last
 * path segment of the base is replaced. It is set for input, output and no caching, and marked as
 * carrying a serialized Java object. Any error is printed and null is returned, which onSendData's
 * later call on it turns into a caught failure.
 */
private URLConnection getServletConnection() throws MalformedURLException,
      IOException {
    URLConnection con = null;
              try
              {
                                  URL baseUrl=new URL(this.oQapplet.sServletPath);
                 URL urlServlet = new URL(baseUrl,"NESTSetMwSettings");
                  con = urlServlet.openConnection();
                  con.setDoInput(true);
                  con.setDoOutput(true);
                  con.setUseCaches(false);
                  con.setRequestProperty("Content-Type",
                  "application/x-java-serialized-object");
            }
            catch (Exception e)
            {
                    System.out.println("ERROR="+e);
            }
            return con;
}
/**
 * Appends an Enumeration over colh's widths to v as one extra element and returns v itself, so v
 * grows by one on each call.
 */
public Vector getColumns()
{
   Enumeration e = colh.elements();
   v.addElement(e);
   return v;
}

/**
 * The first click creates and shows a ColorDialog; later clicks dispose any still-open one and
 * open a fresh one, so only one is showing from here.
 */
void colorButton_actionPerformed(ActionEvent e)
{
if(!bColour)
 {
  colorDialog = new ColorDialog(this.oQapplet,url,this.sClient);
  colorDialog.setSize(350,300);
  bColour=true;
  colorDialog.show();
 }
else
 {
  if(colorDialog.isShowing())
	colorDialog.dispose();
  colorDialog = new ColorDialog(oQapplet,this.url,this.sClient);
  colorDialog.setSize(350,300);
  colorDialog.show();
 }

}

/**
 * Opens a FontChooserDialog seeded with the table's "rowFont", reaching the outer dialog's
 * oQapplet and table.
 */
class FontActionListener implements ActionListener
{
  QuoteApplet qAp;
  test t;
  FontActionListener(test t1)
     {
      t = t1;
     }
  public void actionPerformed(java.awt.event.ActionEvent e)
     {
      FontChooserDialog oFc = new FontChooserDialog(t,oQapplet,table.getFont("rowFont"));
			  oFc.show();
     }

}
  /**
   * Turning the grid on takes its colour from jbCol's background, which the grid colour chooser
   * sets; turning it off only clears the flag. Both repaint the table.
   */
  void setGrid()
      {
        if(jcGrid.isSelected())
        {
          table.setGridOn(true);
          table.setGridColor(jbCol.getBackground());
          table.repaint();
        }
        else
          {
            table.setGridOn(false);
            table.repaint();
          }
       }

  /**
   * Only sets the Table's flag, with no repaint, so the effect shows on the table's next paint.
   */
  void setBgColor()
      {
        if(jcBgColor.isSelected())
          {
            table.cellBGColor = true;
          }
         else {
            table.cellBGColor = false;
         }
       }
/**
 * Opens a colour chooser tied to jbCol, whose background setGrid reads as the grid colour.
 */
class GridActionListener implements ActionListener
{
  QuoteApplet qAp;
  test t;
  GridActionListener(test t1)
     {
      t = t1;
     } 
  public void actionPerformed(java.awt.event.ActionEvent e)
     {
            colorChooserDialog ccd = new colorChooserDialog(t,qAp,jbCol);
      ccd.show(); 
     }

}

//send vector to servlet
public void onSendData(Vector data)
  {
        // Encodes v in order as "name=width|" pairs using colh. Example: v = [LTRate, Symbol] with
        // widths "100" and "150" gives "LTRate=100|Symbol=150|"; a name with no width gives
        // "name=null|", and an empty v sends "". The servlet gets a Vector of client id, null,
        // null and that string.
        System.out.println("onSendData");
        // Reset on every call so an earlier failure does not block a later Save.
        bSendFailed=false;
        Vector vOutputToServlet=new Vector();
        URLConnection con;
        String sOutputToServlet="";
        String columnName = null;
        String width = null;
        try
        {
         Enumeration ee= colh.elements();

        for(int i=0;i<v.size();i++)
          {
             columnName = (String)v.get(i);
             width = (String)colh.get(columnName);
             if(sOutputToServlet.equals(""))
               {
                  sOutputToServlet = columnName+"="+width+"|";
               }
             else sOutputToServlet = sOutputToServlet+columnName+"="+width+"|";
        }
        System.out.println("columns-"+sOutputToServlet);
        vOutputToServlet.add(sClient);
        vOutputToServlet.add(null);
        vOutputToServlet.add(null);
        vOutputToServlet.add(sOutputToServlet);
        con= getServletConnection();
        OutputStream outstream = con.getOutputStream();


        ObjectOutputStream oos = new ObjectOutputStream(outstream);
        oos.writeObject(vOutputToServlet);
        oos.flush();
        oos.close();

        InputStream instr = con.getInputStream();
        // The reply may only hold String objects; any other class or a proxy is rejected with
        // InvalidClassException before it is loaded.
        ObjectInputStream inputFromServlet = new ObjectInputStream(instr)
        {
          protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
          {
            if(!String.class.getName().equals(desc.getName()))
              throw new InvalidClassException(desc.getName(), "unexpected class in servlet response");
            return super.resolveClass(desc);
          }
          protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
          {
            throw new InvalidClassException("proxy", "unexpected class in servlet response");
          }
        };

        try
        {
          // The reply is read and discarded; a failure here is swallowed and does not count as a
          // failed save.
          String result = (String)inputFromServlet.readObject();
        } catch (Exception ie) {}

        inputFromServlet.close();
        instr.close();
        }
       catch(Exception ex)
        {
        System.out.println("------Exception while Saving ColumnSetting" +ex.toString());
        // Any error from connecting, writing or opening the reply lands here, and Save then
        // returns without closing the dialog.
        bSendFailed=true;
        }
}
}
