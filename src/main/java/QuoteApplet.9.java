import com.cyvitia.mw.classes.CSensexInfo;
import com.cyvitia.mw.classes.CTouchLineInfo;
import com.cyvitia.mw.gui.TableListener;

import java.applet.Applet;
import java.awt.Color;
import java.awt.TextArea;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Applet for quote display: colours rows of an MWTable from touch-line updates, shows two
 * selectable index values with their change from close, and pops up log messages through a
 * tooltip.
 */
public class QuoteApplet extends Applet implements ItemListener, TableListener
{
    Color cUp, cDown, cUnchanged;
    public Color cNSE;
    public Color cPrevUp, cPrevDown;	 
    public Color cFontGold;//used for 0 in sensex
    Color cIndexUp;
    Color cIndexDown;
    CTouchLineInfo oTouchLine;
    MWTable table;
    JLabel  lblBSE, lblNSE, lblBSEchange, lblNSEchange;
    JLabel jlImage1, jlImage2;
    int rowIndex;
    public int iPrevRow;
    private TextArea txtLogs;
    public JLabel lblStatus;
    public Hashtable oSelectRow;
    String sLog, sLogMessage;
    boolean bLog_Thread_Show = false;
    int iDuration = 3;
    Log_Thread oLogThread;
    ToolTip oToolTip;
    public JButton jbFont;
    NumberFormat idf;
    OrderBookWindow obWin;
    Vector oRowForColor = new Vector();
    boolean bLogPopup = true;
    boolean bLogmsg = false;

    ImageIcon iiUp;
    ImageIcon iiDown;
    JComboBox jcIndex1, jcIndex2;

    

    /**
     * Swaps the previous up/down colours for the current ones in the first six cells of every row,
     * then repaints all rows with the current background and foreground. oRowForColor must hold at
     * least getRowCount() vectors of at least six Colors, or get() throws.
     */
    public void setColorChanges() {
        int iTotalRows = table.getRowCount();
        int iInd;
        Vector oVec;
        for(int iIndex=0; iIndex<iTotalRows; iIndex++) {
            oVec = (Vector) oRowForColor.get(iIndex);
            for(iInd=0; iInd<6; iInd++) {
                // Compares by reference, so only the exact cPrevUp/cPrevDown objects are replaced,
                // not equal colours.
                if((Color)oVec.get(iInd) == cPrevUp)
                    oVec.setElementAt(cUp, iInd);
                else if((Color)oVec.get(iInd) == cPrevDown)
                    oVec.setElementAt(cDown, iInd);
            }
            oRowForColor.setElementAt(oVec, iIndex);
        }
        table.setRowForegroundColor(oRowForColor);
        
        for(int iIndex=0; iIndex<iTotalRows; iIndex++) {
            table.setRowBackground(iIndex, cNSE);
            table.setRowForeground(iIndex, cUnchanged);
        }
        jbFont.setBackground(cNSE);
        jbFont.setForeground(cUnchanged);
        // Restores the highlight on the previously selected row after the repaint above cleared
        // it.
        tableDefaultSelect(iPrevRow);
    }
	/**
	 * Any double, including NaN and infinities, formats to text Float.valueOf accepts, so this
	 * returns true for every input.
	 */
	public boolean isNumber(double i)
	{

		try{
			Float.valueOf(""+i);

			return true;}
		catch(NumberFormatException numberformatexception){

			return false;}
	}


    public void HandleLogMessages(String s) {
        if(!bLogmsg) {
            try {
                // sLog grows without bound, newest message first.
                sLog = ">>>>>>" + s + "\n\n" + sLog;
                String temp = txtLogs.getText();
                txtLogs.setForeground(setColor(getParameter("INDEXPANELBKGCOL")));
                
                // New text is prepended to the existing log area with no separator after the
                // message.
                txtLogs.setText(" >>>>>>> " + s + temp);
                
                
                if(bLogPopup ){
                    try {
                        String sSub, sElapsed;
                        sElapsed = s;

                        // break the message into 96-character lines separated by "^%$" for the tooltip
                        sLogMessage = "";
                        // Splits on 96-character chunks; a message of exactly 96 characters gives
                        // one chunk plus an empty tail, so sLogMessage ends with "^%$".
                        while(sElapsed.length() > 95) {
                            sSub = sElapsed.substring(0, 96);
                            sLogMessage += sSub + "^%$";
                            sElapsed = sElapsed.substring(96);
                        }
                        sLogMessage += sElapsed;
                        // Only an empty incoming message leaves sLogMessage empty; then the whole
                        // accumulated log is shown instead.
                        if(sLogMessage.equals(""))
                            sLogMessage = sLog;

                        // Resets the display countdown on every message so a running Log_Thread
                        // keeps the popup up; only one thread is started while bLog_Thread_Show
                        // stays true.
                        iDuration = 3;
                        oToolTip.showLog(100, 300);
                        if(!bLog_Thread_Show){
                            bLog_Thread_Show = true;
                            oLogThread = new Log_Thread(this);
                            oLogThread.start();
                        }
                    }
                    catch(Exception ex) {
                        System.out.println(ex+"--->>>>");
                    }
                }
                try {
                    if(obWin.isShowing())
                        obWin.submitPerformed();
                } catch(Exception ex){}
            } catch(Exception ex){}
        }
    }

    /**
     * Index values arrive scaled by 100; -1 in iValue or iCloseIndex means unknown. With both
     * known, e.g. iValue 1234567 and iCloseIndex 1230000, the change is 45.67, shown as "(+45.67)"
     * in the up colour.
     */
    public void ProcessSensexInfo(CSensexInfo csensexinfo)
    {
		// A fresh formatter fixed to two decimals is built on every update.
		idf = NumberFormat.getInstance();
		idf.setMaximumFractionDigits(2);
		idf.setMinimumFractionDigits(2);
		String Temp = jcIndex1.getSelectedItem().toString();
		String Temp1 = jcIndex2.getSelectedItem().toString();

                    // Updates go to the first panel when the token matches its combo selection,
                    // else to the second; a token matching neither is ignored.
                    if(csensexinfo.oToken.equals(Temp)){
                        double dNet =0;
                        String sNet ="";
                        // Without a close value only the level is shown; colours, change text and
                        // icon keep their last state.
                        if(csensexinfo.iCloseIndex == -1 || csensexinfo.iValue ==-1) {
                            if(csensexinfo.iValue != -1) {
                                lblBSE.setText(" "+csensexinfo.iValue/100f);
                            }
                        } else {
                           dNet = (csensexinfo.iValue - csensexinfo.iCloseIndex)/100f;
                           sNet =  idf.format((csensexinfo.iValue - csensexinfo.iCloseIndex)/100f);
				
                            if(dNet > 0) {
                                lblBSE.setForeground(cIndexUp);
                                lblBSEchange.setForeground(cIndexUp);
                                lblBSEchange.setText("(+"+sNet+")");
                                jlImage1.setIcon(iiUp);
                            } else if(dNet == 0) {
                                lblBSE.setForeground(cFontGold);
                                lblBSEchange.setForeground(cFontGold);
                                lblBSEchange.setText("("+sNet+")");
                                jlImage1.setIcon(iiUp);
                             } else {
                                lblBSE.setForeground(cIndexDown);
                                lblBSEchange.setForeground(cIndexDown);
                                lblBSEchange.setText("("+sNet+")");
                                jlImage1.setIcon(iiDown);
                            }
                            // The level uses float division and default float text, so it is not
                            // fixed to two decimals like the change.
                            lblBSE.setText(" "+csensexinfo.iValue/100f);
                        }
                    } //Done For BSE Index
                    else if(csensexinfo.oToken.equals(Temp1)) {
                        double dNet =0;
                        String sNet ="";
                        if(csensexinfo.iCloseIndex == -1 || csensexinfo.iValue ==-1) {
                            if(csensexinfo.iValue != -1) {
                                lblNSE.setText(" "+csensexinfo.iValue/100f);
                            }
                        } else {
                            dNet = (csensexinfo.iValue -csensexinfo.iCloseIndex)/100f;
                            sNet =  idf.format((csensexinfo.iValue -csensexinfo.iCloseIndex)/100f);
                             if(dNet > 0) {
                                lblNSE.setForeground(cIndexUp);
                                lblNSEchange.setForeground(cIndexUp);
                                lblNSEchange.setText("(+"+sNet+")");
                                jlImage2.setIcon(iiUp);
                            } else if(dNet == 0) {
                                lblNSE.setForeground(cFontGold);
                                lblNSEchange.setForeground(cFontGold);
                                lblNSEchange.setText("("+sNet+")");
                                jlImage2.setIcon(iiUp);
                             } else {
                                lblNSE.setForeground(cIndexDown);
                                lblNSEchange.setForeground(cIndexDown);
                                lblNSEchange.setText("("+sNet+")");
                                jlImage2.setIcon(iiDown);
                            }
                            lblNSE.setText(" "+csensexinfo.iValue/100f);
                       }
                    }// Done for NSE
		
    }

    /**
     * Rows are found by scrip number followed by exchange as the key; an unknown key makes the
     * cast fail on null and the update is logged and dropped.
     */
    public void ProcessTouchLineInfo(CTouchLineInfo ctouchlineinfo)
    {
        if(table != null) {
            try{
                oTouchLine = ctouchlineinfo;

                rowIndex = ((Integer)oSelectRow.get(String.valueOf(oTouchLine.oScripNo)+oTouchLine.oExchange)).intValue();
                lblStatus.setText("Receiving data from the server...");
                updateRow(oTouchLine);
                // Cleared so the shared field holds an update only while it is being applied.
                oTouchLine = null;
            } catch(Exception exception){
            	System.out.println("print in process touchline info" + exception.toString());
            	exception.printStackTrace();
            }
        }
    }
}
