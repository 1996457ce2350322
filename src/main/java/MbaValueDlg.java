import com.cyvitia.mw.classes.CScripInfo;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * MBA value window of one scrip; QuoteApplet lays out and fills it. Closing it
 * drops the depth subscription and clears the applet's showing flag.
 */
public class MbaValueDlg extends Frame
{
	public CScripInfo oScripInfo;
	QuoteApplet oApp;

	public MbaValueDlg(String sTitle, CScripInfo cscripinfo, QuoteApplet app)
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
				oApp.bIsMbaValueShowing = false;
				if(oApp.tClientThread != null)
					oApp.tClientThread.UnSubscribeForMbaValue(oScripInfo.oScripNo);
				dispose();
			}
		});
	}
}
