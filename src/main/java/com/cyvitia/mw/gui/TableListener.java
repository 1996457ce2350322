/*
 * Callbacks receiving TableEvents; headerDropped also reports a header's old and new column
 * indexes.
 */
package com.cyvitia.mw.gui;

import java.util.EventListener;

public interface TableListener extends EventListener 
{	
    public void tableSelection(TableEvent te);
    public void tableClicked(TableEvent te);
    public void headerDropped(TableEvent te, int oldCol, int newCol);
}
