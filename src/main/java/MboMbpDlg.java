import com.cyvitia.mw.classes.CScripInfo;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * MBO/MBP market depth window of one scrip; QuoteApplet lays out and fills it. Closing it
 * drops the depth subscription and clears the applet's showing flag.
 */
public class MboMbpDlg extends Frame
{
	public CScripInfo oScripInfo;
	QuoteApplet oApp;

	public MboMbpDlg(String sTitle, CScripInfo cscripinfo, QuoteApplet app)
	{
		super(sTitle);
		oScripInfo = cscripinfo;
		oApp = app;
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// The flag is cleared before the null check, so it is cleared even when no client
				// thread exists to unsubscribe.
				oApp.bIsMboMbpShowing = false;
				if(oApp.tClientThread != null)
					oApp.tClientThread.UnSubscribeForMboMbp(oScripInfo.oScripNo);
				dispose();
			}
		});
	}
}
