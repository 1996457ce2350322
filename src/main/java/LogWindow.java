/*
 * Shows a fixed log string in a read-only-looking frame with a single Close button. The
 * constructor stores the text, builds the layout, then places the frame a third of the way into
 * the free screen space and 100 pixels lower. The text is set once from the string passed in, and
 * Close disposes the frame.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class LogWindow extends JFrame
{
  JPanel panel = new JPanel();
  JPanel centrePanel = new JPanel();
  BorderLayout borderlayout = new BorderLayout();
  JScrollPane tablePane = new JScrollPane();
  JButton jbClose = new JButton(" Close ");
  /**
   * The pane shows no scrollbars of its own; the AWT TextArea inside provides them.
   */
  ScrollPane jtLogPane = new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
  TextArea jtLogText = new TextArea();
  
  QuoteApplet qaa;
  String sLog = "";
  /**
   * Any exception while building or placing the frame is caught here, so a partly built window can
   * still be returned.
   */
  public LogWindow(QuoteApplet qa,String s)
  {
   qaa = qa;
   sLog = s;
   try
    {
      jbInit();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension frameSize = this.getSize();
	if (frameSize.height > screenSize.height)   frameSize.height = screenSize.height;
	if (frameSize.width > screenSize.width)  frameSize.width = screenSize.width;
       // With the 800x385 size set in jbInit, a 1280x1024 screen gives (160, 313): a third of the
       // free space plus 100 down.
       this.setLocation((screenSize.width  - frameSize.width )/3 , (screenSize.height - frameSize.height )/3 + 100);
    }
    catch(Exception e) {}
  }
  public void jbInit() throws Exception
  {
    setTitle("Log Book");
    getContentPane().add(centrePanel);
    setSize(new Dimension(800,385));
    setResizable(false);
    centrePanel.setLayout(borderlayout);
    centrePanel.add(jtLogPane,BorderLayout.NORTH);
    centrePanel.add(panel,BorderLayout.SOUTH);
    centrePanel.setSize(new Dimension(800,385));
    jtLogPane.setSize(new Dimension(800,295));
    jtLogText.setSize(new Dimension(780,280));
    panel.setSize(new Dimension(800,50));
    panel.setLayout(new FlowLayout());
    panel.add(jbClose);
    jbClose.setSize(new Dimension(80,30));
    jtLogPane.add(jtLogText);
    jtLogText.setBackground(Color.WHITE);
    jtLogText.setForeground(Color.BLACK);
    jtLogText.setFont(new Font("ariel",Font.PLAIN,10));
    jtLogText.setText(sLog);
    setBackground(new Color(220,220,220));
    centrePanel.setBackground(new Color(220,220,220));
    jtLogPane.setBackground(new Color(220,220,220));
    panel.setBackground(new Color(205,205,205));
    jbClose.addActionListener(new ActionAdapter(this));
  }
  /**
   * Close disposes only this frame; the applet reference is not used.
   */
  class ActionAdapter implements ActionListener
  {
   LogWindow lg;
   ActionAdapter(LogWindow lgwin)
   { lg = lgwin;}
   public void actionPerformed(ActionEvent e)
   { lg.dispose();}
  }
  
}
