package com.cyvitia.mw.gui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TableData
{
    protected Vector data;
    private Hashtable rowKeys = new Hashtable();
    private int columnCount; //the total # of columns defined by the structure, regardless of what the data looks like
    private int rowCount; //total # of rows that are filled with data
    private long lastChanged; //the last time the data was changed

    /** Creates a new table with the given number of columns
     */
    public TableData(int columnCount)
    {
        data = new Vector();
        this.columnCount = columnCount;
    }

    //changes the number of columns, resizing every existing row
    synchronized void setColumnCount(int count)
    {
        // Compares before clamping, so a request of 0 or less still reaches the resize even when
        // the current count is 1.
        if (count == getColumnCount())
            return;

        // At least one column is always kept; a count of 0 or less becomes 1.
        count = Math.max(1, count);

        Object[] tmpElements;
        int size = data.size();
        for (int i = 0; i < size; i++)
        {
            tmpElements = (Object[]) data.elementAt(i);
            if (tmpElements != null)
            {
                //create a new obj array and shave off redundant columns
                Object[] newElements = new Object[count];
                // Copies only the overlap, so shrinking drops the trailing cells and growing
                // leaves the new cells null.
                System.arraycopy(tmpElements, 0, newElements, 0, Math.min(tmpElements.length, newElements.length));
                data.setElementAt(newElements, i);                
            }
        }
        //reset the column count, now that we're sure everything
        this.columnCount = count;
    }

    public synchronized int getColumnCount()
    {
        return columnCount;
    }

    /**
     * Same as setRow(row, null, values): no key is recorded, so getRowIndex cannot find this row.
     */
    public synchronized int setRow(int row, Object[] values)
    {        
        return setRow(row, null, values);
    }

    /**
     * Sets the contents of a row.
     *
     * @param   row     the row index at which to add the row
     * @param   values  the list of values for that row
     * @return the index of the newly set row
     */
    public synchronized int setRow(int row, Object key, Object[] values)
    {        
        try
        {
            // Any negative index appends, for example with 3 slots row -1 becomes 3.
            if (row <= -1)
                row = data.size();
            
            // Writing past the end pads the gap with null slots, which count as removed rows;
            // setting row 10 on an empty table gives size 11 and rowCount 1.
            if (row >= data.size())
            {
                //grow the capacity in chunks ahead of the new row
                data.ensureCapacity(row + 50);
                data.setSize(row + 1);
            }
            
            //'row' is a new row, so increment the count when it's going to replace a null row
            if (!containsRow(row))
                rowCount++;
                        
            // The array is stored as given, not copied, and may differ in length from columnCount.
            data.setElementAt(values, row);            
            
            // A key reused for a new row now points at that row, and its old entry is simply
            // replaced.
            if (key != null)
                rowKeys.put(key, new Integer(row));                        
            
            lastChanged = System.currentTimeMillis();

        } catch (OutOfMemoryError oome)
        {
            System.out.println("Out of memory, could not add row at index: " + row);            
        }
       
        
        return row;
    }

    /**
     * Gets the contents of a row.
     *
     * @param index the row index of the data as it appears in the table
     * @return      the list of values for that row
     */
    public synchronized Object[] getRow(int index)
    {                    
        // Returns null for a removed row and throws for an index outside the Vector.
        return (Object[])data.elementAt(index);
    }

    /**
     * Checks whether the table contains the given row
     */
    public synchronized boolean containsRow(int rowIndex)
    {
        if (rowIndex < 0 || rowIndex >= data.size())
            return false;
        else
        {
            //a row is considered valid if the data element is not null
            if (data.elementAt(rowIndex) != null)
                return true;
            else
                return false;
        }
    }

    /**
     * Sets the contents of a cell.
     *
     * @param row   the row index of the data as it appears in the table
     * @param col   the column index of the data as it appears in the table
     * @param s     the text string for that cell
     */
    public synchronized void setCell(int row, int col, Object s)
    {
        if (col < 0 || col >= getColumnCount())
            throw new IllegalArgumentException("invalid column: " + col);
        if (row < 0 || row >= data.size())
            throw new IllegalArgumentException("invalid row: " + row);

        // Only String values are accepted, even though the parameter is an Object.
        if (! (s instanceof String))
            throw new ClassCastException("value is not a String");

        Object[] o = (Object[])data.elementAt(row);
        // Writes to a removed row are dropped silently and do not update lastChanged.
        if (o != null)
        {
            o[col] = s;
            lastChanged = System.currentTimeMillis();
        }
    }

    /**
     * Gets the contents of a cell.
     *
     * @param row   the row index of the data as it appears in the table
     * @param col   the column index of the data as it appears in the table
     * @return      the text string for that cell, or null if no text has
     *                   been entered
     */
    public synchronized Object getCell(int row, int col)
    {
        if (col < 0 || col >= getColumnCount())
            throw new IllegalArgumentException("invalid column: " + col);
        
        Object element = null;
        
        if (row >= 0 && row < data.size())        
        {
            Object[] o = (Object[])data.elementAt(row);
                        
            // Guards against rows stored shorter than columnCount.
            if (o != null && col < o.length)            
                element = o[col];
        }
        
        return element;
    }

    /**
     * Removes the contents of a row.
     *
     * @param row   the row index at which to delete the row
     */
    public synchronized void removeRow(int row)
    {
        // Indices out of range are ignored and nothing changes.
        if (row < 0 || row > getLastIndex())
            return;

        boolean wasFilled = containsRow(row);

        //if the index is at the end of the list, go ahead and remove the entry
        //      otherwise remove the value of the row
        if (row == getLastIndex())        
            data.removeElementAt(row);        
        else        
            data.setElementAt(null, row);                    
        
        if (wasFilled)
            rowCount = Math.max(0, rowCount - 1); //we removed a row so update

        //find the key based by row index and remove it
        Object key;
        Enumeration e = rowKeys.keys();
        Integer rowIndex;        
        // Removes only the first key found for this row; any other keys mapped to the same index
        // stay in the map.
        while (e.hasMoreElements())
        {
            key = e.nextElement();
            rowIndex = (Integer) rowKeys.get(key);
            if (rowIndex != null)
            {
                if (row == rowIndex.intValue())
                {
                    rowKeys.remove(key);
                    break;
                }
            }
        }
        
        lastChanged = System.currentTimeMillis();                
    }

    /**
     * Removes the all the data from the table
     */
    public synchronized void removeAll()
    {
        rowKeys.clear();
        data.removeAllElements();
        rowCount = 0;
        lastChanged = System.currentTimeMillis();
    }

    /**
     * Gets the index of the row that has the given key value.
     *
     * @param key   object of the row to search for
     * @return  		the index of the row with the key, or -1 if there is none
     */
    public synchronized int getRowIndex(Object key)
    {
        if (key == null)
            return -1;

        Integer index = (Integer) rowKeys.get(key);
        if (index != null)
            return index.intValue();
        return -1;
    }

    /**
     * Gets the total number of rows in the table.
     *
     * @return  the total number of rows
     */
    public synchronized int getRowCount()
    {
        return rowCount;
    }
    
    public synchronized int getLastIndex()
    {
        // Counts null slots too, so this can be greater than getRowCount() - 1.
        return data.size() - 1; //size includes indices starting at zero        
    }        
        
    /**
     * Moves column a to position b and shifts the columns in between by one, rather than swapping
     * the two. For example, a=0 and b=2 turns [x,y,z] into [y,z,x].
     */
    public synchronized void swapColumns(int a, int b)
    {
        int iSize = data.size();                
        Object oPrev;
        // Columns past the end of a short row throw ArrayIndexOutOfBoundsException, and
        // lastChanged is not updated here.
        if(a < b)
        {        
            for(int iInd = 0; iInd < iSize; iInd++)
            {
                if (data.get(iInd) == null)
                    continue; //removed row
                oPrev = ((Object[])data.get(iInd))[a];
                for(int iIn = a; iIn < b; iIn++)
                {                                    
                    ((Object[])data.get(iInd))[iIn] = ((Object[])data.get(iInd))[iIn+1];
                }
                ((Object[])data.get(iInd))[b] = oPrev;
            }
        }
        else
        {
            for(int iInd = 0; iInd < iSize; iInd++)
            {
                if (data.get(iInd) == null)
                    continue; //removed row
                oPrev = ((Object[])data.get(iInd))[a];
                for(int iIn = a; iIn > b; iIn--)
                {                                    
                    ((Object[])data.get(iInd))[iIn] = ((Object[])data.get(iInd))[iIn-1];
                }
                ((Object[])data.get(iInd))[b] = oPrev;
            }            
            
        }
    }
    
    public synchronized boolean hasChangedSince(long time)
    {
        // Uses an inclusive compare, so a change in the same millisecond as time counts as a
        // change.
        if (lastChanged >= time)
            return true;
        return false;
    }
}
