/*
 * Lets the user pick five quote-table colors, save them to a server and push them into the
 * QuoteApplet. Each color lives only as the background of a read-only text field. jbInit seeds
 * those fields from the applet's current colors. Each Select button opens a chooser for its own
 * field, and DEFAULT reloads all five from a text file next to url. SAVE reads them back in the
 * fixed order background, foreground, up, down, selection, serializes them to a servlet and then
 * copies them into the applet's color fields.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

public class ColorDialog extends JDialog 
{
	/**
	 * These become the rows of mainPanel's 7x1 grid, top to bottom: background, foreground, up,
	 * down, selection, the empty dummyPanel spacer, and the button row.
	 */
	JPanel mainPanel = new JPanel(); JPanel topPanel = new JPanel(); JPanel bottomPanel = new JPanel();
	JPanel backPanel = new JPanel(); JPanel forePanel = new JPanel(); JPanel upPanel = new JPanel();
	JPanel downPanel = new JPanel(); JPanel selectPanel = new JPanel(); JPanel dummyPanel = new JPanel();
	JPanel savePanel = new JPanel();
   /**
    * The background colors of these five fields are the dialog's working state; this class never
    * sets their text.
    */
   public JTextField jtBack =new JTextField(6);
   public JTextField jtFore =new JTextField(6);
   public JTextField jtUp =new JTextField(6);
   public JTextField jtDown =new JTextField(6);
   public JTextField jtSelection =new JTextField(6);

   JButton jbBack =new JButton("Select");
   JButton jbFore =new JButton("Select");
   JButton jbUp =new JButton("Select");
   JButton jbDown =new JButton("Select");
   JButton jbSelection =new JButton("Select");  
   
   JColorChooser colorChoose =new JColorChooser();
   JButton colorOK=new JButton("  SAVE  ");
   JButton Default=new JButton(" DEFAULT ");
   JButton cancel =new JButton(" CANCEL ");
   JLabel jlDummy = new JLabel("           ");
  JLabel jlDummy2 = new JLabel("         ");
  /**
   * Base for resolving default.txt; default_actionPerformed replaces it with the resolved URL.
   */
  URL url;
  QuoteApplet oQapplet;
  /**
   * Sent as the first element of every save request.
   */
  String sClient;
  
  
  /**
   * The applet must be stored before color_Dialog runs, because jbInit reads the applet's current
   * colors and its focus target.
   */
  public ColorDialog(QuoteApplet oQa ,URL test , String clientId) 
  {
   oQapplet = oQa;
   url = test;
	 sClient = clientId;
   color_Dialog();
 } 
 
    /**
     * Builds no components and leaves oQapplet, url and sClient null; jbInit is not called.
     */
    ColorDialog()  {
  
      
  } 
     
  void color_Dialog() 
 {
    // An exception from jbInit is printed and placement still goes ahead with whatever was built.
    try  {jbInit();}   catch(Exception e) {e.printStackTrace(); }
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    // Clamping keeps the offset below from going negative when the dialog is larger than the
    // screen.
    if (frameSize.height > screenSize.height)   frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)  frameSize.width = screenSize.width;
    // Places the dialog a third of the free space from the top-left; for example, a 1280x1024
    // screen and a 350x300 dialog give (310, 241).
    this.setLocation((screenSize.width  - frameSize.width )/3 , (screenSize.height - frameSize.height )/3);
  }
  public void jbInit() throws Exception 
  {
    // Closing from the title bar saves nothing and, like CANCEL, hands focus back to the applet's
    // t component.
    this.addWindowListener(new WindowAdapter(){
     public void windowClosing(WindowEvent evt){
     oQapplet.t.requestFocus();
     }});
  
   // Seven rows match the seven panels added further down.
   mainPanel.setLayout(new GridLayout(7,1));
   mainPanel.setPreferredSize(new Dimension(350,300));
   FlowLayout flow = new FlowLayout();
   flow.setHgap(20);flow.setVgap(5);
   this.setResizable(true);
   GridLayout grid = new GridLayout(6,3);
   
   this.getContentPane().add(mainPanel);
   backPanel.setLayout(flow);backPanel.setPreferredSize(new Dimension(300,50));backPanel.setBackground(new Color(238,238,238));
   forePanel.setLayout(flow);forePanel.setPreferredSize(new Dimension(300,50));forePanel.setBackground(new Color(238,238,238));
   upPanel.setLayout(flow);upPanel.setPreferredSize(new Dimension(300,50));upPanel.setBackground(new Color(238,238,238));
   downPanel.setLayout(flow);downPanel.setPreferredSize(new Dimension(300,50));downPanel.setBackground(new Color(238,238,238));
   selectPanel.setLayout(flow);selectPanel.setPreferredSize(new Dimension(300,50));selectPanel.setBackground(new Color(238,238,238));
   dummyPanel.setLayout(flow);dummyPanel.setPreferredSize(new Dimension(300,50));dummyPanel.setBackground(new Color(238,238,238));
   savePanel.setLayout(flow);savePanel.setPreferredSize(new Dimension(300,50));savePanel.setBackground(new Color(238,238,238));
   
   backPanel.add(new JLabel("Background:"));backPanel.add(jtBack);backPanel.add(jbBack);
   forePanel.add(new JLabel(" Foreground:"));forePanel.add(jtFore);forePanel.add(jbFore);
   upPanel.add(new JLabel("                  Up:"));upPanel.add(jtUp);upPanel.add(jbUp);
   downPanel.add(new JLabel("            Down:"));downPanel.add(jtDown);downPanel.add(jbDown);
   selectPanel.add(new JLabel("     Selection:"));selectPanel.add(jtSelection);selectPanel.add(jbSelection);
   
   savePanel.add(colorOK); savePanel.add(cancel);savePanel.add(Default);
  
   mainPanel.add(backPanel);mainPanel.add(forePanel);mainPanel.add(upPanel);mainPanel.add(downPanel);
   mainPanel.add(selectPanel);mainPanel.add(dummyPanel); mainPanel.add(savePanel);
   
   colorOK.setBackground(new Color(124,140,123)); colorOK.setForeground(new Color(255,255,255));
   colorOK.setFont(new Font("Arial",Font.BOLD,13));
   colorOK.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
   colorOK.setPreferredSize(new Dimension(90,25));
  
    
    Default.setBackground(new Color(124,140,123)); Default.setForeground(new Color(255,255,255));
   Default.setFont(new Font("Arial",Font.BOLD,13));
   Default.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
   Default.setPreferredSize(new Dimension(90,25));
  
    cancel.setBackground(new Color(124,140,123)); cancel.setForeground(new Color(255,255,255));
   cancel.setFont(new Font("Arial",Font.BOLD,13));
   cancel. setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
   cancel.setPreferredSize(new Dimension(90,25));
   
   // Background swatch starts from cNSE; SAVE later writes the chosen background into both cBSE
   // and cNSE.
   jtBack.setBackground(oQapplet.cNSE);
   
   // Read-only so a swatch changes through its Select button or DEFAULT, not by typing.
   jtBack.setEditable(false);
   jtFore.setBackground(oQapplet.cUnchanged);
   jtFore.setEditable(false);
   jtUp.setBackground(oQapplet.cUp);
   jtUp.setEditable(false);
   jtDown.setBackground(oQapplet.cDown); jtDown.setEditable(false);
   jtSelection.setBackground(oQapplet.cSelectedRow);
   jtSelection.setEditable(false);
   jbBack.setFont(new Font("Arial",Font.BOLD,13));
   jbBack.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
   jbBack.setPreferredSize(new Dimension(90,25));
   jbFore.setFont(new Font("Arial",Font.BOLD,13));
   jbFore.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
   jbFore.setPreferredSize(new Dimension(90,25));
   jbUp.setFont(new Font("Arial",Font.BOLD,13));
   jbUp.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
   jbUp.setPreferredSize(new Dimension(90,25));
   jbDown.setFont(new Font("Arial",Font.BOLD,13));
   jbDown.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
   jbDown.setPreferredSize(new Dimension(90,25));
   jbSelection.setFont(new Font("Arial",Font.BOLD,13));
   jbSelection.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
   jbSelection.setPreferredSize(new Dimension(90,25));
   
   // Each adapter carries its own field, so one handler method serves all five Select buttons.
   jbBack.addActionListener(new select_actionAdapter(this , jtBack));
   jbFore.addActionListener(new select_actionAdapter(this, jtFore));
   jbUp.addActionListener(new select_actionAdapter(this , jtUp));
   jbDown.addActionListener(new select_actionAdapter(this , jtDown));
   jbSelection.addActionListener(new select_actionAdapter(this, jtSelection));
   colorOK.addActionListener(new ok_actionAdapter(this));
   cancel.addActionListener(new cancel_actionAdapter(this));
   Default.addActionListener(new default_actionAdapter(this));
   
 }
  /**
   * Index order is a contract: onSendData serializes indices 0 to 4 in this order, and
   * ok_actionPerformed maps them to the applet's fields by index.
   */
  public Vector get_Color_Values(){
   Vector oColors = new Vector(5);
   oColors.add(0,jtBack.getBackground());
   oColors.add(1,jtFore.getBackground());
   oColors.add(2,jtUp.getBackground());
   oColors.add(3,jtDown.getBackground());
   oColors.add(4,jtSelection.getBackground());
   return oColors;
  }
   /**
    * Opens a chooser dialog sized 440x440 and hands it the text field whose Select button was
    * pressed.
    */
   public void select_actionPerformed(ActionEvent e, JTextField jt)
  {
     colorChooserDialog ccd = new colorChooserDialog(this,"Color Chooser",true,jt);
     ccd.setSize(440,440);
     ccd.show();
  }
  
  
   /**
    * Resolves the servlet name against the applet's servlet path; if any step throws, the error is
    * printed and null is returned.
    */
   private URLConnection getServletConnection()	throws MalformedURLException, IOException
	{
		URLConnection con = null;
  		try{
  URL ul = new URL(oQapplet.sServletPath);
  // Relative resolution replaces the last path segment, so a base ending in /servlet/ yields
  // /servlet/NESTSetMwSettings.
  URL urlServlet = new URL(ul, "NESTSetMwSettings");
  con = urlServlet.openConnection();
  // Output must be enabled before getOutputStream is called, and caching is off so each save
  // reaches the server.
  con.setDoInput(true);
  con.setDoOutput(true);
  con.setUseCaches(false);
  con.setRequestProperty("Content-Type",
  "application/x-java-serialized-object");
} catch (Exception e){ System.out.println("ERROR=" +e); }



	  return con;
	}
  /**
   * Expects at least five Color entries in get_Color_Values order; any exception, including a null
   * connection, is printed and the save is skipped.
   */
  public void onSendData(Vector oColor)
	{Vector vOutputToServlet;
	try
	{
String sOutputToServlet ="";

vOutputToServlet = new Vector();
 // each color is sent as "r|g|b," in field order
 for(int iInd = 0;iInd<5;iInd++)
{
  // Both branches append the same text, so each color adds "r|g|b,"; pure red then green gives
  // "255|0|0,0|255|0," and the string always ends with a comma.
  if(sOutputToServlet.equals(""))	
				 sOutputToServlet = ((Color)(oColor.get(iInd))).getRed()+"|"+((Color)(oColor.get(iInd))).getGreen()+"|"+((Color)(oColor.get(iInd))).getBlue()+",";
	else				 
				  sOutputToServlet = sOutputToServlet+((Color)(oColor.get(iInd))).getRed()+"|"+((Color)(oColor.get(iInd))).getGreen()+"|"+((Color)(oColor.get(iInd))).getBlue()+",";
	 
 }	
	
	// Request layout is a four-element Vector: client id, null, the color string, null.
	vOutputToServlet.add(sClient);
	vOutputToServlet.add(null);
	vOutputToServlet.add(sOutputToServlet);
	vOutputToServlet.add(null);
	URLConnection con = getServletConnection();
	OutputStream outstream = con.getOutputStream();
	ObjectOutputStream oos = new ObjectOutputStream(outstream);
	oos.writeObject(vOutputToServlet);
	oos.flush();
	oos.close();
	
	// Reading the response completes the exchange; its bytes are read to end of stream and
	// discarded.
	InputStream instr = con.getInputStream();
	byte[] responseBuffer = new byte[1024];
	while(instr.read(responseBuffer) != -1)
	{
	}
	instr.close();
	
	}
	catch(Exception ex)
	{
	System.out.println("Exception in ColorDialog ------>"+ex.toString());
	}

	}
  

   /**
    * Binds one Select button to its swatch field.
    */
   class select_actionAdapter implements java.awt.event.ActionListener
  {
   JTextField jtextField;
     ColorDialog adaptee;
     select_actionAdapter(ColorDialog adaptee , JTextField jt) {
       this.adaptee = adaptee;
        jtextField = jt;
     }
     public void actionPerformed(ActionEvent e) {
       adaptee.select_actionPerformed(e , jtextField);
     }
  }

class ok_actionAdapter implements java.awt.event.ActionListener
  {
   
     ColorDialog adaptee;
     ok_actionAdapter(ColorDialog adaptee) {
       this.adaptee = adaptee;
        
     }
     public void actionPerformed(ActionEvent e) {
       adaptee.ok_actionPerformed(e);
     }
  }
  /**
   * Sends the colors to the server first, then updates the applet even if the send failed, because
   * onSendData catches its own errors.
   */
  public void ok_actionPerformed(ActionEvent e)
  {
     Vector oColor = get_Color_Values();
	   onSendData(oColor);
	   // Background feeds both cBSE and cNSE, so the two applet fields always end up equal after a
	   // save.
	   oQapplet.cBSE = (Color)oColor.get(0);
	   oQapplet.cNSE = (Color)oColor.get(0);
	   oQapplet.cUnchanged = (Color)oColor.get(1);
	   oQapplet.cSelectedRow = (Color)oColor.get(4);
	   // The old up and down colors must be captured before they are overwritten; reversing these
	   // lines would make cPrevUp and cPrevDown equal to the new colors.
	   oQapplet.cPrevUp = oQapplet.cUp;
	   oQapplet.cPrevDown = oQapplet.cDown;
	   oQapplet.cUp =(Color)oColor.get(2);
	   oQapplet.cDown = (Color)oColor.get(3);
	   // Runs only after all seven applet fields are assigned, so it sees a consistent set.
	   oQapplet.setColorChanges();
	   dispose();	
	   oQapplet.t.requestFocus();
  }

  class cancel_actionAdapter implements java.awt.event.ActionListener
  {
   
     ColorDialog adaptee;
     cancel_actionAdapter(ColorDialog adaptee) {
       this.adaptee = adaptee;
        
     }
     public void actionPerformed(ActionEvent e) {
       adaptee.cancel_actionPerformed(e);
     }
  }
   /**
    * Nothing is written back because the applet's colors are only touched by SAVE.
    */
   public void cancel_actionPerformed(ActionEvent e)
  {
    dispose();
    oQapplet.t.requestFocus();
  }
  
  class default_actionAdapter implements java.awt.event.ActionListener
  {
     ColorDialog adaptee;
     default_actionAdapter(ColorDialog adaptee) {
       this.adaptee = adaptee;   
     }
     public void actionPerformed(ActionEvent e) {
       adaptee.default_actionPerformed(e);
     }
  }	 
                
    /**
     * Only the five swatches change here; the user must still press SAVE to send them and apply
     * them to the applet.
     */
    public void default_actionPerformed(ActionEvent e)
	{
	String FileToRead = "default.txt";
  
	// url is overwritten with the resolved file URL; resolving default.txt against a URL that
	// already ends in default.txt gives the same URL, so repeated clicks read the same file.
	try { url = new URL( url, FileToRead); } catch ( Exception ex ) {System.out.println("Malformed URL ");}
	try 
	{
   InputStream in = url.openStream();
   BufferedReader dis = 
	new BufferedReader (new InputStreamReader (in));
	String str = new String();
	str = dis.readLine();
	
	// The first line must hold five comma-separated tokens, each passed to oQapplet.setColor.
	StringTokenizer subString = new StringTokenizer(str,",");
    
	// All five tokens are read before any swatch is touched, so a line with fewer tokens throws
	// here and the catch leaves every swatch as it was.
	String back = (String) subString.nextElement();
	String fore  = (String) subString.nextElement();
	String Up     = (String) subString.nextElement() ;
	String Down   = (String) subString.nextElement();
	String Selection = (String) subString.nextElement();

	jtBack.setBackground(oQapplet.setColor(back));
	jtFore.setBackground(oQapplet.setColor(fore));
	jtUp.setBackground(oQapplet.setColor(Up));
	jtDown.setBackground(oQapplet.setColor(Down));
	jtSelection.setBackground(oQapplet.setColor(Selection));
	
   }
   catch (Exception e1){}
  }
 }
