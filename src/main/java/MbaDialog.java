import com.cyvitia.mw.classes.CScripInfo;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * MBA (market by amount) window of one scrip; QuoteApplet lays out and fills it. Closing it
 * drops the depth subscription and clears the applet's showing flag.
 */
public class MbaDialog extends Frame
{
	public CScripInfo oScripInfo;
	QuoteApplet oApp;

	public MbaDialog(String sTitle, CScripInfo cscripinfo, QuoteApplet app)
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
				oApp.bIsMbaShowing = false;
				if(oApp.tClientThread != null)
					oApp.tClientThread.UnSubscribeForMba(oScripInfo.oScripNo);
				dispose();
			}
		});
	}
}
