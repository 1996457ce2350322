/*
 * Shows a client's limit figures in a fixed-size frame holding a four-column MWTable. The
 * constructor stores the applet and client id and calls rms_Report, whose jbInit builds the
 * layout, fetches the report from a servlet through getRmsReport and fills the table with
 * displayReport before the frame is positioned. Each of the 14 rows pairs two entries of oLabel
 * with two values from the fetched Vector, so a row reads label, value, label, value. If nothing
 * usable was fetched, the labels appear with blank values and the title says no data is available.
 * The CLOSE button, Enter or Escape on it, and Escape on the frame dispose it.
 */
import com.cyvitia.mw.gui.Table;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class rmsReport extends JFrame{
    public rmsReport(QuoteApplet oQa,String clientId) {
        // oQapplet must be set before rms_Report, because jbInit reads its colors, servlet path
        // and account id while building the frame.
        oQapplet = oQa;
        sClient = clientId;
        rms_Report();
   }

    JPanel mainPanel = new JPanel();
    JPanel titlePanel = new JPanel();
    JPanel lowerPanel = new JPanel();
    JPanel blnkP1 = new JPanel();
    JPanel blnkP2 = new JPanel();
    MWTable rmsTable;
    /**
     * Row count: displayReport reads 2*iDefault labels from oLabel and values up to index
     * 2*iDefault of oReport, so 14 needs all 28 labels and a reply of at least 29 elements.
     */
    int iDefault = 14;
    /**
     * Stays null if the fetch fails; element 0 is checked for "NO_DATA" and skipped when
     * displaying, and elements 1 to 28 are the values.
     */
    Vector oReport;
    JButton jbClose = new JButton(" CLOSE ");

    QuoteApplet oQapplet;
    String sClient;
    JLabel jlTitle;
    Vector oLabel;
    String as1[] = {" "," "," "," "};
    /**
     * Checked after the fetch in jbInit: when true the frame is iconified and displayReport is not
     * called.
     */
    boolean  bExp = false ;
    void rms_Report() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // The size is 700x405 from jbInit, so on a 1920x1080 screen the frame goes to
        // ((1920-700)/3, (1080-405)/3) = (406, 225); getSize returns a copy, so clamping never
        // resizes the frame.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width)/3, (screenSize.height - frameSize.height)/3);
    }

    public void jbInit() throws Exception {
        addWindowListener(new WindowAdapter() {
            // Fires only when the user closes the window from its title bar; dispose from the
            // CLOSE button or keys sends windowClosed, not windowClosing, so those paths skip
            // setFocus.
            public void windowClosing(WindowEvent evt) {
                oQapplet.setFocus();
           }
        });
        this.setTitle("RMS Limits .....");
        setState(JFrame.NORMAL);
        // The 4 matches the four-column loops in SetorderTableLookAndFeel and the String[4] rows
        // built in displayReport.
        rmsTable = new MWTable(4,this);

        BorderLayout bl = new BorderLayout();
        this.getContentPane().add(mainPanel);
        mainPanel.setLayout(bl);
        this.setSize(new Dimension(700,405));
        mainPanel.setPreferredSize(new Dimension(700,410));
        FlowLayout flow1 = new FlowLayout(FlowLayout.CENTER);
        this.setResizable(false);
        titlePanel.setLayout(flow1);
        lowerPanel.setLayout(flow1);
        titlePanel.setPreferredSize(new Dimension(700,50));
        lowerPanel.setPreferredSize(new Dimension(700,40));
        blnkP1.setPreferredSize(new Dimension(25,290));
        blnkP2.setPreferredSize(new Dimension(27,290));
        Color col1 = new Color(239,239,239);
        mainPanel.setBackground(col1);
        titlePanel.setBackground(col1);
        lowerPanel.setBackground(col1);
        blnkP1.setBackground(col1);
        blnkP2.setBackground(col1);
        mainPanel.add(titlePanel, BorderLayout.NORTH);
        mainPanel.add(rmsTable, BorderLayout.CENTER);
        mainPanel.add(blnkP1, BorderLayout.WEST);
        mainPanel.add(blnkP2, BorderLayout.EAST);
        mainPanel.add(lowerPanel,BorderLayout.SOUTH);
        rmsTable.setSize(new Dimension(640,260));
        rmsTable.setHeader(as1);
        // Labels and reply values are paired by position, so adding or removing a label shifts
        // every later pairing; index 1 is blank, which leaves the second value of row 0 without a
        // label.
        oLabel = new Vector();
        oLabel.add(" Entity Id ");
        oLabel.add("     ");
        oLabel.add(" Adhoc Margin");
        oLabel.add(" Expossure Multiplier");
        oLabel.add(" Collateral Value");
        oLabel.add(" Realized MTM Prsnt");
        oLabel.add(" Cash Margin Avail");
        oLabel.add(" Overall Turn Over");
        oLabel.add(" CNC Amount Utilized ");
        oLabel.add(" Buy Exp Mult");
        oLabel.add(" Margin Used");
        oLabel.add(" Buy Exp. Present");
        oLabel.add(" Percenatge Utilized");
        oLabel.add(" Sell Exp Mult");
        oLabel.add(" Span Margin Present");
        oLabel.add(" Sell Exp Present");
        oLabel.add(" Exp Margin Present");
        oLabel.add(" MToM Loss");
        oLabel.add(" Premium Present");
        oLabel.add(" Unrealized MTM Prsnt");
        oLabel.add(" Gross Exposure");
        oLabel.add(" MToM Mult");
        oLabel.add(" Order Value Limit");
        oLabel.add(" Turnover Multiplier");
        oLabel.add(" Order Qty Limit");
        oLabel.add(" Category");
        oLabel.add("Direct Collateral Value");
        oLabel.add("Branch Adhoc ");
        jlTitle = new JLabel(" RMS ");
        jlTitle.setForeground(oQapplet.cWinTitle);
        jlTitle.setFont(new Font("font1", Font.BOLD, 20));
        Font f = new Font("font", Font.BOLD, 14);
        Font f2 = new Font("font2", Font.PLAIN, 14);
        titlePanel.add(jlTitle);
        SetorderTableLookAndFeel(rmsTable);
        lowerPanel.add(jbClose);
        jbClose.requestFocus();
        jbClose.addKeyListener(new cancel_key_Performed(this));
        jbClose.addActionListener(new cancel_actionAdapter(this));
        addKeyListener(new Key_Table_Performed(this));
        // The fetch runs on the thread building the frame, so the constructor returns only after
        // the servlet replies or the request fails.
        getRmsReport();
        if(bExp) {
            setState(JFrame.ICONIFIED);
        }
        else {
            displayReport();
        }

    }

    public void SetorderTableLookAndFeel(Table table1) {
  System.out.println("coming in set table");
    table1.setEnabled(true);
    table1.setColumnStretchOn(true);
    table1.setBackground(oQapplet.cWinTableBack);
    table1.setForeground(oQapplet.cWinHeaderText);
    table1.setRowBackground(0, oQapplet.cWinTableBack);
    for (int i = 0; i < 4; i++)  {
      rmsTable.setColumnAlignment(i, 0);
      table1.setHeaderBackground( i, new Color (179,0,89));

    }
    // Columns 0 and 2 hold labels at 175 pixels and columns 1 and 3 hold values at 120, as
    // displayReport fills them.
    for (int i = 0; i < 4; i++)  {
      if ((i == 0) || (i == 2))
          table1.setColumnWidth(i, 175);
      else if (i == 1 || i == 3)
          table1.setColumnWidth(i, 120);
    }
    table1.setGridOn(true);
    table1.setGridColor(new Color(102,102,102));
    table1.setHeaderOn(false);
System.out.println("coming out of set table");
  }
  void getRmsReport() {
        // Any failure, including a null connection from getServletConnection, is silently ignored
        // and leaves oReport unchanged, which displayReport shows as no data.
        try {
            // The request is a Vector of two items: the client id first, then the applet's account
            // id.
            Vector oSendvec = new Vector();
            URLConnection connection = getServletConnection();
            OutputStream outstream = connection.getOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(outstream);
            oSendvec.add(sClient);
            oSendvec.add(oQapplet.sAccountId);
            System.out.println("The Size of vector is -->"+oSendvec.size());
            oos.writeObject(oSendvec);
            oos.flush();
            oos.close();
           //Stream from server with the report
            InputStream instr = connection.getInputStream();
            ObjectInputStream inputFromServlet = new ObjectInputStream(instr);
            // Only Vector, String and Object may be deserialized from the reply; any other class
            // makes readObject throw.
            inputFromServlet.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.util.Vector;java.lang.String;java.lang.Object;!*"));
            oReport = (Vector)inputFromServlet.readObject();
            inputFromServlet.close();
            instr.close();
        }
        catch(Exception e ){}
    }
    void displayReport () {

        // A null report or a first element of "NO_DATA" shows every label with blank value cells
        // and changes the title.
        if(oReport == null || ((String)oReport.get(0)).equals("NO_DATA")) {
        System.out.println("coming in no data");
            jlTitle.setText(" RMS ---> No Data Available ... ");
            jlTitle.setForeground(oQapplet.cWinTitle);
            for(int iInd = 0; iInd < iDefault; iInd++) {
                String[] as = new String[4];
                as[0] = (String)oLabel.get(iInd *2);
                as[1] = "   ";
                as[2] = (String)oLabel.get((iInd *2) + 1);
                as[3] = "   ";
                rmsTable.setRow(iInd, as);
                rmsTable.setRowBackground(iInd, Color.BLACK);
                rmsTable.setRowForeground(iInd, Color.GREEN);
                rmsTable.setRowFont(iInd, new Font("verdana", Font.BOLD, 14));
            }
            return;
        }

        // Row iInd takes labels 2*iInd and 2*iInd+1 and values 2*iInd+1 and 2*iInd+2, so values
        // are offset by one from labels. For iInd = 3, labels 6 and 7, "Cash Margin Avail" and
        // "Overall Turn Over", are shown with oReport elements 7 and 8.
        for(int iInd = 0; iInd < iDefault; iInd++) {
            String[] as = new String[4];
            as[0] = (String)oLabel.get(iInd *2);
            as[1] = (String)oReport.get((iInd *2) + 1);
            as[2] = (String)oLabel.get((iInd *2) + 1);
            as[3] = (String)oReport.get((iInd *2) + 2);
            rmsTable.setRow(iInd, as);
            rmsTable.setRowBackground(iInd, Color.BLACK);
            rmsTable.setRowForeground(iInd, Color.GREEN);
            rmsTable.setRowFont(iInd, new Font("verdana", Font.BOLD, 14));
        }
    }

    /**
     This method will create connection to servlet
    */
    private URLConnection getServletConnection() throws MalformedURLException, IOException {

        // Failures are printed and null is returned; getRmsReport then fails on getOutputStream
        // and its catch leaves oReport as it was.
        URLConnection con = null;
        try {
                    //To create a connection
            URL ul = new URL(oQapplet.sServletPath);
            // Resolved against sServletPath as a relative link, so the name replaces whatever
            // follows the last slash of that path.
            URL urlServlet = new URL(ul,"NESTRmsIntermediet");
            con = urlServlet.openConnection();

            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        }
        catch(Exception e) {System.out.println (e); }
        return(con);
    }
    class cancel_actionAdapter implements ActionListener {
  rmsReport adaptee;

  cancel_actionAdapter(rmsReport adaptee) {
  System.out.println("coming in cancel_actionAdapter");
  this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
        adaptee.dispose();
  }
    } //end of cancel_actionAdapter

  class cancel_key_Performed implements KeyListener {
  rmsReport adaptee;

  cancel_key_Performed(rmsReport adaptee) {
  System.out.println("coming in cancel_key_Performed");
  this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent ke) {
    if(ke.getKeyCode() == KeyEvent.VK_ENTER) {

        adaptee.dispose();
    }
    else if(ke.getKeyCode() == KeyEvent.VK_ESCAPE) {

        adaptee.dispose();
    }
  }
  public void keyReleased(KeyEvent ke) { }
  public void keyTyped(KeyEvent ke) { }
    } //end of cancel_key_Performed
    class Key_Table_Performed implements KeyListener {
  rmsReport tradebd;

  Key_Table_Performed(rmsReport tbd) {
  System.out.println("coming in Key_Table_Performed");
  tradebd=tbd;
  }

    /**
     * Registered on the frame itself, so it only sees keys while the frame rather than the button
     * has focus; only Escape closes.
     */
    public void keyPressed(KeyEvent e) {

  if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
          tradebd.dispose();
  }

  public void keyTyped(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}
    }
}
