/*
 * Wraps a JColorChooser in a fixed-size dialog with OK and Cancel buttons and applies the chosen
 * color to one of two targets. The first constructor builds an owned dialog that paints a caller's
 * text field; the second sets bApp so that OK paints a caller's button and then calls setGrid on
 * t. Both constructors build the widgets through color_Dialog, which calls jbInit and then
 * positions the dialog. OK reads the chooser's current color, applies it and disposes the dialog;
 * Cancel only disposes it, so the target keeps its old color.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

public class colorChooserDialog  extends JDialog
{
  JPanel mainPanel = new JPanel();
  JPanel SavePanel = new JPanel();
  JColorChooser colorChoose = new JColorChooser();
  JButton jbOK   = new JButton("   OK   ");
  ColorDialog parentDialog;
  JTextField jtextfield = new JTextField();
  JButton cancelb  = new JButton(" Cancel ");
  QuoteApplet qApp;
  boolean bApp = false;
  JButton jbCol = new JButton();
  test t;


  public colorChooserDialog(ColorDialog parent, String title, boolean modal, JTextField jtext)
  {
  super(parent, title, modal);
    // color_Dialog runs before parentDialog and jtextfield are assigned below; this works because
    // jtextfield is read only when OK is pressed.
    color_Dialog();
    parentDialog = parent;
    jtextfield = jtext;

  }

   /**
    * No JDialog constructor is called with arguments here, so this dialog has no owner or title
    * and is not modal unless a caller changes that.
    */
   public colorChooserDialog(test t, QuoteApplet qa,JButton jb) {
        bApp = true;
        qApp=qa;
        jbCol = jb;
        this.t=t;
        color_Dialog();

    }

 void color_Dialog()
 {
  try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  // Positions the dialog a third of the way in from the top-left, so it must run after jbInit;
  // before setSize the size is 0x0. getSize returns a copy, so the clamping only limits the values
  // used for the position and never resizes the dialog. On a 1920x1080 screen with the 440x450
  // size the location is ((1920-440)/3, (1080-450)/3) = (493, 210).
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

  public void jbInit() throws Exception
  {
    this.setSize(new Dimension(440,450));
    this.setResizable(false);
    mainPanel.setLayout(new BorderLayout());
    mainPanel.setPreferredSize(new Dimension(440,370));
    mainPanel.setBackground(new Color(187,201,194));
    SavePanel.setLayout(new FlowLayout());
    SavePanel.setPreferredSize(new Dimension(440,50));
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
    mainPanel.add(colorChoose,BorderLayout.NORTH);
    mainPanel.add(SavePanel,BorderLayout.CENTER);
    jbOK.addActionListener(new ok_actionAdapter(this));
    cancelb.addActionListener(new cancel_actionAdapter(this));
   }

   class ok_actionAdapter implements ActionListener
  {
    colorChooserDialog adaptee;
    ok_actionAdapter(colorChooserDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.ok_actionPerformed(e);
    }
  }


  void ok_actionPerformed(ActionEvent e)
  {
       if (bApp) {
          this.jbCol.setBackground(colorChoose.getColor());
          t.setGrid();
        }
        else {
          jtextfield.setBackground(colorChoose.getColor());
        }
        this.dispose();
  }

  class cancel_actionAdapter implements ActionListener
  {
    colorChooserDialog adaptee;

    cancel_actionAdapter(colorChooserDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.cancel_actionPerformed(e);
    }
  }

  void cancel_actionPerformed(ActionEvent e)
  {
      this.dispose();
    }
 }
