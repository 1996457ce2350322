/*
 * Shows a small message dialog with an OK button and, once dismissed, may refresh a related
 * window. Each constructor stores the message and sets flags that pick that window: bOrder or
 * bModify call the order book window's submitPerformed, bTradeDialog calls the trade book
 * dialog's, and bOrderEntry calls the applet's obWin only when it is showing. Only the OrderFrame
 * constructor gives the dialog an owner and makes it modal. The OK button and Enter or Escape
 * while it has focus all dispose the dialog before running that refresh.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import netscape.javascript.JSObject;

public class warningDialog extends JDialog   implements WindowListener
{
   JFrame jf = new JFrame();
   JSObject win;
   OrderFrame jof;
   ModifyOrderFrame jfModify;
   OrderBookWindow jfWin;
   TradeBookDialog tbDialog;
   String sMsg;
   JLabel jlMsg = new JLabel();
   JPanel centerPanel = new JPanel();
   JPanel bottomPanel = new JPanel();
   JButton jbOk = new JButton("OK");
   boolean bOrder = false;
   boolean bModify = false;
   boolean bOrderEntry = false;
   boolean bTradeDialog = false;
   boolean bAmp,bNbof;
   QuoteApplet qapp = null;

 /**
  * Only shows the message; no flag is set, so dismissing it refreshes nothing.
  */
 public warningDialog(String msg)
   {
     sMsg = msg;
     warning_Dialog();
   }

  public warningDialog(OrderFrame of,String msg)
   {
     super(of,true);
     jf = of;
     jof = of;
     sMsg = msg;
     bOrder = false;
     bModify = false;
     bOrderEntry = true;
     warning_Dialog();
  }
 public warningDialog(QuoteApplet qa,String msg)
   {
     qapp = qa;
     sMsg = msg;
      warning_Dialog();
   }

 /**
  * Both flags end false, so this variant refreshes nothing; the three-argument form below sets
  * bModify and refreshes obw.
  */
 public warningDialog(ModifyOrderFrame of,String msg)
   {
     jf = of;
     sMsg = msg;
     bOrder = false;
     bModify = false;
     warning_Dialog();
   }

  public warningDialog(ModifyOrderFrame of,String msg,OrderBookWindow obw)
   {
     jf = of;
     jfWin = obw;
     sMsg = msg;
     bModify = true;
     bOrder = false;
     warning_Dialog();
  }

 public warningDialog(OrderBookWindow obw,String msg)
     {
       jfWin = obw;
       sMsg = msg;
       bModify = false;
       bOrder = true;
       warning_Dialog();
     }

  public warningDialog(TradeBookDialog obw,String msg)
   {
     tbDialog = obw;
     sMsg = msg;
     bTradeDialog = true;
     warning_Dialog();
   }

   /**
    * jbInit must run first because it sets the size that getSize reads here. Example: a 400x150
    * dialog on a 1280x1024 screen is placed at (293, 291).
    */
   void warning_Dialog()
      {
       try{
         jbInit();
      }catch(Exception e){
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


  public void jbInit()throws Exception
     {
       this.setTitle("  Message .... ");
       this.getContentPane().add(centerPanel);
       bottomPanel.setBackground(new Color(245,245,245));
       centerPanel.setBackground(new Color(245,245,245));
       // Trade book messages get a wider 550-pixel dialog; all others are 400 wide.
       if(bTradeDialog)
         {
            this.setSize(new Dimension(550,150));
            bottomPanel.setPreferredSize(new Dimension(550,50));
            centerPanel.setPreferredSize(new Dimension(550,150));
         }

       else
         {
            this.setSize(new Dimension(400,150));
            bottomPanel.setPreferredSize(new Dimension(400,50));
            centerPanel.setPreferredSize(new Dimension(400,150));
         }

       bottomPanel.setLayout(new FlowLayout());
       centerPanel.setLayout(new BorderLayout());
       centerPanel.add(jlMsg,BorderLayout.CENTER);
       centerPanel.add(bottomPanel,BorderLayout.SOUTH);

       bottomPanel.add(new JLabel("        "));
       bottomPanel.add(jbOk);
       bottomPanel.add(new JLabel("  "));
       jbOk.setPreferredSize(new Dimension(70,30));
       jbOk.addActionListener(new ok_actionAdapter(this));

       // Enter and Escape are seen only while the OK button has focus.
       jbOk.addKeyListener(new key_adapter(this));
       jlMsg.setText("  "+sMsg+"  ");

      }


     class key_adapter implements KeyListener
     {
       warningDialog of;
        key_adapter(warningDialog ofo)
        {
          of = ofo;
        }
         public void keyPressed(KeyEvent e)
         {
	    // Enter checks the order or modify flags first, then the trade dialog, then order entry;
	    // no constructor sets more than one of these routes, so only one window is refreshed.
	    if(e.getKeyCode()==e.VK_ENTER)
		{
		of.dispose();
		if(bOrder || bModify)
			jfWin.submitPerformed();
                else if(bTradeDialog)
                        tbDialog.submitPerformed();
		else if(bOrderEntry)
			{
                         if(jof.qApp.obWin != null && jof.qApp.obWin.isShowing())
		    		jof.qApp.obWin.submitPerformed();
                        }
		}
	    // Escape refreshes the same windows as Enter except the trade book dialog, which it skips.
	    if(e.getKeyCode()==e.VK_ESCAPE)
		{
		of.dispose();
		if(bOrder ||bModify)
			jfWin.submitPerformed();
		if (bOrderEntry )
			{
                           if(jof.qApp.obWin != null && jof.qApp.obWin.isShowing())
                             jof.qApp.obWin.submitPerformed();
			}
		}


         }
          public void keyReleased(KeyEvent e)
         {
         }
         public void keyTyped(KeyEvent e)
         {
         }
    }

 class ok_actionAdapter implements ActionListener 
  {
    warningDialog adaptee;
    ok_actionAdapter(warningDialog adaptee) 
    {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) 
    {
      adaptee.dispose();
      if(bOrder || bModify)
		jfWin.submitPerformed();
      else { 
              if(bOrderEntry)
		 {
                   if(jof.qApp.obWin != null && jof.qApp.obWin.isShowing())
                      jof.qApp.obWin.submitPerformed();
		 }
             else if(bTradeDialog)
	       		tbDialog.submitPerformed();

     }
    }
  }

  public void windowOpened(WindowEvent e)
   {
   }

  public  void windowClosing(WindowEvent e)
   {
   }

  public  void windowClosed(WindowEvent e)
    {
      
    }

  public  void windowIconified(WindowEvent e)
     {
     }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  /**
   * On deactivation the dialog asks for focus and moves to the front, keeping itself above other
   * windows until dismissed.
   */
  public void windowDeactivated(WindowEvent e) {
        this.requestFocus();
        this.toFront();

 }

}
