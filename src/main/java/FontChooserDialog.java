/*
 * Shows a font chooser seeded with the current table font and applies the choice to the applet's
 * table and the caller's controls. The constructor stores the previous font, the applet and the
 * caller, then builds the dialog and places it. OK copies the chosen font into the applet, the
 * table's row font, and the caller's height box and font button before closing. Cancel only
 * closes.
 */
import com.cyvitia.mw.Font.JFontChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

public class FontChooserDialog extends JDialog
{
  JPanel mainPanel = new JPanel();
  JPanel SavePanel = new JPanel();
  JFontChooser colorChoose;
  JButton jbOK = new JButton("   OK   ");
  ColorDialog parentDialog ;
  JTextField jtextfield = new JTextField();
  JButton cancelb = new JButton(" Cancel ");
  QuoteApplet qApp;
  boolean bApp = false;
  JButton jbCol  = new JButton();
  /**
   * Must be set before jbInit, which passes it to the JFontChooser constructor.
   */
  Font fPrevios =null;
  test t;
 
   public FontChooserDialog(test t1 , QuoteApplet qa, Font fPrev) 
   { 
     fPrevios = fPrev;
     
     bApp = true;
     qApp = qa;
     t= t1;
     color_Dialog();
    } 
  void color_Dialog() 
  {
  try  {jbInit();}
  catch(Exception e) 
  {e.printStackTrace(); }
  // jbInit has already set the size to 500x350, so on a 1280x1024 screen the dialog lands at (260,
  // 224).
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  Dimension frameSize = this.getSize();
  if (frameSize.height > screenSize.height)
    frameSize.height = screenSize.height;
  if (frameSize.width > screenSize.width)
    frameSize.width = screenSize.width;
  this.setLocation((screenSize.width  - frameSize.width )/3 , (screenSize.height - frameSize.height )/3);
  }
  public void jbInit() throws Exception 
  {
    this.setTitle("Font Chooser");
    this.setSize(new Dimension(500,350));
    this.setResizable(false);
    // Despite its name, colorChoose holds the font chooser whose font is read back on OK.
    colorChoose = new JFontChooser(fPrevios);
    mainPanel.setLayout(new BorderLayout());
    mainPanel.setPreferredSize(new Dimension(500,300));
    mainPanel.setBackground(new Color(187,201,194));
    SavePanel.setLayout(new FlowLayout());
    SavePanel.setPreferredSize(new Dimension(500,50));
    SavePanel.setBackground(new Color(187,201,194));
    jbOK.setPreferredSize(new Dimension(110,25));
    jbOK.setFont(new Font("Arial",Font.BOLD,13));
    jbOK.setBackground(new Color(124,140,123));
    jbOK.setForeground(new Color(255,255,255));
    jbOK.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
    
    cancelb.setPreferredSize(new Dimension(110,25));
    cancelb.setFont(new Font("Arial",Font.BOLD,13));
    cancelb.setBackground(new Color(124,140,123));
    cancelb.setForeground(new Color(255,255,255));
    cancelb.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
    
    SavePanel.add(jbOK);
    SavePanel.add(cancelb);
    getContentPane().add(mainPanel);
    colorChoose.setBackground(Color.black);
    // The chooser fills the top region of the BorderLayout, and the button row takes the remaining
    // center space below it.
    mainPanel.add(colorChoose,BorderLayout.NORTH);
    mainPanel.add(SavePanel,BorderLayout.CENTER);  
    jbOK.addActionListener(new ok_actionAdapter(this));
    cancelb.addActionListener(new cancel_actionAdapter(this));
  }
  
class ok_actionAdapter implements java.awt.event.ActionListener
  {
   
     FontChooserDialog adaptee;
     ok_actionAdapter(FontChooserDialog adaptee) 
     {
       this.adaptee = adaptee;
        
     }
     public void actionPerformed(ActionEvent e) 
     {
       adaptee.ok_actionPerformed(e);
     }
  }
  /**
   * The row height offered to the caller is the font size plus 6, as a string; a 12-point font
   * selects "18" in jcHeight.
   */
  void ok_actionPerformed(ActionEvent e)
  {
     Font fTable = colorChoose.getFont();
     qApp.fTable = fTable;
     qApp.table.setFont("rowFont",fTable);
     t.jcHeight.setSelectedItem(""+(fTable.getSize()+6));
     t.jbFont.setFont(fTable);
     dispose();
     
  } 
  class cancel_actionAdapter implements java.awt.event.ActionListener
  {
   
     FontChooserDialog adaptee;
     cancel_actionAdapter(FontChooserDialog adaptee) {
       this.adaptee = adaptee;
        
     }
     public void actionPerformed(ActionEvent e) {
       adaptee.cancel_actionPerformed(e);
     }
  }

   /**
    * Closes without touching the applet or the caller.
    */
   void cancel_actionPerformed(ActionEvent e)
   { dispose();
   }

}
