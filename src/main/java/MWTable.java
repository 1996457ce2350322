import com.cyvitia.mw.gui.Table;

import java.applet.Applet;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Market watch table of a given column count for its owner window. An applet owner also serves
 * the table's applet calls (parameters, document base, context); frame owners need nothing more.
 * Keys pressed on the table reach its owner first: its navigation(KeyEvent), where it has one,
 * and its key listeners; then the table handles them as usual.
 */
public class MWTable extends Table
{
	/**
	 * Every key event goes to the owner's key listeners; only a press also goes to navigation, and
	 * a listener exception stops the table's own handling.
	 */
	Container owner;

	public MWTable(int iColumns, Container owner)
	{
		super(iColumns);
		this.owner = owner;
		if(owner instanceof Applet)
			setParentApplet((Applet)owner);
	}

	protected void processKeys(KeyEvent e)
	{
		if(e.getID() == KeyEvent.KEY_PRESSED)
		{
			try
			{
				// getMethod finds public methods only; an owner without a public
				// navigation(KeyEvent) is skipped quietly, and other failures are printed without
				// stopping the keys.
				owner.getClass().getMethod("navigation", KeyEvent.class).invoke(owner, e);
			}
			catch(NoSuchMethodException ex) {}
			catch(Exception ex) { ex.printStackTrace(); }
		}
		for(KeyListener l : owner.getKeyListeners())
		{
			if(e.getID() == KeyEvent.KEY_PRESSED)
				l.keyPressed(e);
			else if(e.getID() == KeyEvent.KEY_RELEASED)
				l.keyReleased(e);
			else
				l.keyTyped(e);
		}
		super.processKeys(e);
	}
}
