import com.cyvitia.mw.classes.CScripInfo;

/**
 * MBO/MBP depth window for CDS interest-rate futures; it closes like MboMbpDlg.
 */
public class MboMbpFUTDlg extends MboMbpDlg
{
	public MboMbpFUTDlg(String sTitle, CScripInfo cscripinfo, QuoteApplet app)
	{
		// Closing clears bIsMboMbpShowing and calls UnSubscribeForMboMbp, as the parent does.
		super(sTitle, cscripinfo, app);
	}
}
