/*
 * Carries one table notification as an AWT event: a type code from the SELECTED to SEARCH
 * constants, plus optional row values, column, row position, row index and mouse point. The
 * shorter constructors all chain into the seven-argument one, filling unused ints with -1 and
 * objects with null, so -1 is the "not set" marker that getSelectedCell and toString test.
 * Package-level static fields at the end hold shared settings kept outside any single event.
 */
package com.cyvitia.mw.gui;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Point;

public class TableEvent extends AWTEvent
{       
    /**
     * Passed as the AWT event id for every table event; the specific kind is kept separately in
     * type.
     */
    public static final int TABLE_ID_MASK = 2000;

    /**
     * Codes for type; toString maps each to its name, and any other value adds no name.
     */
    public static final int SELECTED = 0, DESELECTED = 1, DOUBLE_CLICK = 2, RIGHT_CLICK = 3, DATA_LOADED = 4, SORT = 5, FILTER = 6, SCROLL = 7, SEARCH = 8;

    private Object[] fields;
    private int column, rowIndex, rowPos;
    private int type;
    private Point mousePosition;
    
    public TableEvent(Object source, int type)
    {
    	this(source, type, -1);
    }
    
    /**
     * A bare event defaults to SELECTED with no column.
     */
    public TableEvent(Object source)
    {    	    	
    	this(source, SELECTED, -1);
    	
    }
    
    public TableEvent(Object source, int type, Point mousePosition)
    {
    	this(source, null, type, -1, -1, -1, mousePosition);
    }
    
    /**
     * Every constructor but the full one passes null fields, so getSelectedCell returns null on
     * events built this way.
     */
    public TableEvent(Object source, int type, int column)
    {        
        this(source, null, type, column, -1, -1, null);
    }

    public TableEvent(Object source, int type, int rowPos, int rowIndex)    
    {
        this(source, null, type, -1, rowPos, rowIndex, null);
    }
      
    public TableEvent(Object source, Object[] fields, int type, int column, int rowPos, int rowIndex, Point mousePosition)
    {        
        super(source, TABLE_ID_MASK);

        this.fields = fields;
        this.type = type;
        this.column = column;        
        this.rowPos = rowPos;        
        this.rowIndex = rowIndex;
        this.mousePosition = mousePosition;
    }
    
    public int getType()
    {
        return type;
    }

    public Object[] getFields()
    {
        return fields;
    }

    public Object getSelectedCell()
    {
        // Guards both a null row and a column of -1 or past the row's end.
        if (fields == null || column < 0 || column >= fields.length)
            return null;
        
        return fields[column];
    }

    public int getColumn()
    {
        return column;
    }

    public int getRowPos()
    {
        return rowPos;
    }

    public int getRowIndex()
    {
        return rowIndex;
    }
    
    public Point getMousePosition()
    {
    	return mousePosition;
    }
    
    public String toString()
    {    	    	
    	Object cell = getSelectedCell();
    	    	
        // Example: rowIndex 3, rowPos 1, column -1, type SORT and no fields gives "3 rowPos: 1
        // SORT".
        String s = "";
        if (rowIndex >= 0)
            s += rowIndex + " ";
        // Only String cells are printed; other cell objects are left out.
        if (cell instanceof String)
            s += cell + " ";
        if (rowPos >= 0)
            s += "rowPos: " + rowPos + " ";
        if (column >= 0)
            s += "column: " + column + " ";
            
        switch (type)
        {
            case SELECTED:
                s += "SELECTED";
                break;
            case DESELECTED:
                s += "DESELECTED";
                break;
            case DOUBLE_CLICK:
                s += "DOUBLE_CLICK";
                break;
            case RIGHT_CLICK:
                s += "RIGHT_CLICK";
                break;
            case DATA_LOADED:
                s += "DATA_LOADED";
                break;
            case SORT:
                s += "SORT";
                break;
            case FILTER:
                s += "FILTER";
                break;
            case SCROLL:
                s += "SCROLL";
                break;
            case SEARCH:
            	s += "SEARCH";
            	break;
        }
        
        return s;
    }
    
    static String version;    
    
    /** TableEvent runs no timers, so there is nothing to stop. */
    static void stopTimers()   
    {        
    	
    }
    
    
    /** Whether Table passes COMPONENT_MOVED events on to its component listeners. */
    static boolean passComponentEvents = true;
    /** Whether Table.paint also runs the default container paint after its own rendering. */
    static boolean renderDefault;
    static Frame frame;
}
