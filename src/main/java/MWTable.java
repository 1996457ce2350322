import com.cyvitia.mw.gui.Table;

import java.applet.Applet;
import java.awt.Container;

/**
 * Market watch table of a given column count for its owner window. An applet owner also serves
 * the table's applet calls (parameters, document base, context); frame owners need nothing more.
 */
public class MWTable extends Table
{
	public MWTable(int iColumns, Container owner)
	{
		super(iColumns);
		if(owner instanceof Applet)
			setParentApplet((Applet)owner);
	}
}
