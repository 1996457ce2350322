/*
 * Asks for a transaction password in a small modal dialog and checks it with a servlet. Either
 * constructor takes the QuoteApplet from the calling order frame into qa, then InitDialog builds
 * the widgets through Init and positions the window. Enter on the field or SUBMIT runs getSetPW,
 * which posts the client id and password as one serialized String and reads back a String reply.
 * Escape, or CANCEL by click or key, disposes the dialog and calls returnFail. The result reaches
 * the caller only through qa.bFirstTransaction.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class passwordDialog extends JDialog
{
        OrderFrame oFrame;
        ModifyOrderFrame oMFrame;
    public passwordDialog(OrderFrame of)
    {
        oFrame = of;
        // Field initializers, including qa = null at the bottom of the class, run before this
        // body, so this assignment is kept and the listeners find qa set.
        qa = oFrame.qApp;
        InitDialog();
    }
    public passwordDialog(ModifyOrderFrame of)
    {
        oMFrame = of;
        qa = oMFrame.qApp;
        InitDialog();
    }
    public void InitDialog()
    {
        Init();
       // Runs after Init has set the 300x150 size; the clamping works on a copy from getSize and
       // never resizes. On a 1280x1024 screen the location is ((1280-300)/3, (1024-150)/3) = (326,
       // 291).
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
    public void Init()
    {
        this.setTitle("  Transaction Password .... ");
        this.setModal(true);
        this.getContentPane().add(centerPanel);
        this.setSize(new Dimension(300,150));
        bottomPanel.setPreferredSize(new Dimension(300,50));
        topPanel.setPreferredSize(new Dimension(300,50));
        centerPanel.setPreferredSize(new Dimension(300,100));
        FlowLayout flow = new FlowLayout();
        flow.setAlignment(FlowLayout.CENTER);
        bottomPanel.setLayout(flow);
        centerPanel.setLayout(new BorderLayout());
        jPassword.setPreferredSize(new Dimension(125,25));
        jlMsg.setText(" Enter Password : ");
        centerPanel.add(topPanel,BorderLayout.CENTER);
        centerPanel.add(bottomPanel,BorderLayout.SOUTH);
        // topPanel keeps JPanel's default FlowLayout, which does not use the BorderLayout
        // constraints and sets the label and field side by side.
        topPanel.add(jlMsg,BorderLayout.NORTH);
        topPanel.add(jPassword,BorderLayout.CENTER);
        bottomPanel.add(jbOk);
        bottomPanel.add(jbCancel);
        jbOk.setPreferredSize(new Dimension(80,25));
        jbCancel.setPreferredSize(new Dimension(80,25));
        jPassword.requestFocus();
        // Enter submits the typed password and Escape counts as a failure. SUBMIT repeats this
        // mapping below, while on CANCEL both Enter and Escape count as a failure.
        jPassword.addKeyListener (new KeyAdapter() {
            public void keyPressed(KeyEvent ke) {
                if(ke.getKeyCode()==KeyEvent.VK_ENTER)
                {
                    getSetPW();
                    }
                else if(ke.getKeyCode()==KeyEvent.VK_ESCAPE)
                {
                    Dispose();
                    returnFail();
                    }
                }
            });
        jbOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                getSetPW();
                 }
             });
        jbOk.addKeyListener (new KeyAdapter() {
            public void keyPressed(KeyEvent ke) {
                if(ke.getKeyCode()==KeyEvent.VK_ENTER)
                {
                    getSetPW();
                    }
                else if(ke.getKeyCode()==KeyEvent.VK_ESCAPE)
                {
                    Dispose();
                    returnFail();
                    }
                }
            });
        jbCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Dispose();
                returnFail();
                 }
             });
        jbCancel.addKeyListener (new KeyAdapter() {
            public void keyPressed(KeyEvent ke) {
                if(ke.getKeyCode()==KeyEvent.VK_ENTER)
                {
                    Dispose();
                    returnFail();
                    }
                else if(ke.getKeyCode()==KeyEvent.VK_ESCAPE)
                {
                    Dispose();
                    returnFail();
                    }
                }
            });
        }
    public void getSetPW()
    {
        String oSendVector = null;
        String oResult = null;
        try
        {
            // The request joins the client id and the typed text with a bar; with clntid "A7" and
            // the text "pw" the servlet receives "A7|pw".
            oSendVector = (qa.clntid+"|"+jPassword.getText());
            try {
            // If no connection can be opened this returns null, the next call throws, and the
            // catch below leaves oResult null, which takes the invalid-password branch.
            URLConnection urlCon = getServletConnectionToPwd();
            OutputStream outstream = urlCon.getOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(outstream);
              oos.writeObject(oSendVector);
             oos.flush();
             oos.close();
             InputStream instr = urlCon.getInputStream();
             ObjectInputStream inputFromServlet = new ObjectInputStream(instr);
             // Only a String may be deserialized from the reply; any other class makes readObject
             // throw, caught below with oResult still null.
             inputFromServlet.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
             oResult = (String)inputFromServlet.readObject();
             inputFromServlet.close();
             instr.close();
          }
          catch(Exception ex) {ex.printStackTrace();}
        try
        {
            System.out.println("Transaction Password check...");
            System.out.println("The size of the Vector--->"+oResult);
        }
        catch(Exception ex){ex.printStackTrace();}
        // Only the exact reply "Ok" clears bFirstTransaction. Any other reply, or none, shows the warning
        // and leaves the flag true, so the password is asked again next time.
        if("Ok".equals(oResult))
        {
            Dispose();
            qa.bFirstTransaction = false;
            }
        else
        {
            Dispose();
            warningDialog wd = new warningDialog("                                                 INVALID PASSWORD ");
            wd.show();
            qa.bFirstTransaction = true;
            }
        }
        catch(Exception e)
        {
            System.out.println("Exception in Checking Transaction Password"+e);
            }
        }
    private URLConnection getServletConnectionToPwd() throws MalformedURLException, IOException {
    URLConnection con = null;
    try {
        //To create a connection
        URL ul = new URL(qa.sServletPath);
        // The servlet name is resolved against sServletPath as a relative link, so it replaces
        // whatever follows the last slash of that path.
        URL urlServlet = new URL(ul,"NESTOMCheckTransPwdIntermediate");
        con = urlServlet.openConnection();
        con.setDoInput(true);
        con.setDoOutput(true);
        con.setUseCaches(false);
        // Declares the body as a serialized Java object, matching the ObjectOutputStream that
        // getSetPW writes.
        con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
    }
    catch(Exception e){ System.out.println (e); }
    return(con);
    }
    public void returnFail()
    {
        // Leaves bFirstTransaction in the same state as a rejected password.
        qa.bFirstTransaction = true;
        }
    public void Dispose()
    {
        // Closes the window only and leaves bFirstTransaction alone, so each caller pairs it with
        // returnFail or sets the flag itself.
        this.dispose();
        }
    JPanel centerPanel = new JPanel();
    JPanel bottomPanel = new JPanel();
    JPanel topPanel = new JPanel();
    JPasswordField jPassword = new JPasswordField();
    JLabel jlMsg = new JLabel();
    JButton jbOk = new JButton("SUBMIT");
    JButton jbCancel = new JButton("CANCEL");
    QuoteApplet qa = null;
}
