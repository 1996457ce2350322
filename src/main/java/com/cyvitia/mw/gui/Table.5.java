package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;

public class Table extends Applet
{
	private TableData tableData;

	private double cellNumbers[][];

	private int rowIndexes[];

	private int rowOrder[];

	private String filterValues[];

	private String columnHeaders[];

	private class WindowCloser extends WindowAdapter
	{
		@Override
		public void windowClosing(WindowEvent evt)
		{
			Window w = evt.getWindow();
			w.dispose();
		}
	}

	private int columnTypes[];

	private boolean rowSelected[];

	private Color headerBackgrounds[];

	private Color rowForegrounds[];

	private Color rowBackgrounds[];

	private boolean autoRepaintEnabled;

	private boolean headerVisible;

	private String cellPrefixes[];

	private String cellFormats[];

	private Hashtable cellParameters;

	private Hashtable urlTargets;

	private Hashtable cellImages;

	private Image backgroundImage;

	private Hashtable tooltips;

	private Hashtable tooltipDelays;

	private Color tooltipBackground;

	private boolean doubleBuffering;

	private static Hashtable instanceCache = new Hashtable();

	private boolean doubleBuffered;

	private int rowCounter;

	private boolean filterPending;

	private int displayedCount;

	private int selectedRow;

	private int focusRow;

	private boolean labelsStale;

	private NumberFormat numberFormat;

	private int[] columnWidths2;

	private boolean layoutValid;

	public synchronized int setRow(int index, Object key, Object[] rowData)
	{
		int cc = getColumnCount();

		boolean newRow = false;

		// A negative index always makes a new row. Otherwise the row is new only if tableData
		// lacks it.
		if(index >= 0)
			newRow = !tableData.containsRow(index);
		else
			newRow = true;

		// rowData must be non-null. It is copied so that interning never rewrites the caller's
		// array.
		Object newData[] = new Object[rowData.length];
		System.arraycopy(rowData, 0, newData, 0, newData.length);
		rowData = newData;

		// share one instance of equal string cell values across rows
		if(doubleBuffering && instanceCache != null && rowData != null)
		{
			for(int i = 0; i < rowData.length; i++)
			{
				if(rowData[i] != null)
				{
					if(getColumnType(i) == 0 ||
					   getSortType(i) == 0)
					{   
						Object key2 = rowData[i];

						if(instanceCache.containsKey(key2))
						{
							rowData[i] = instanceCache.get(key2);
						}
						else
						{
							instanceCache.put(key2, key2);
						}
					}
				}	
			}
		}
		
		int row = tableData.setRow(index, key, rowData);

		int rc = tableData.getRowCount();
		if(rc >= rowIndexes.length)
		{
			// For example, rc = 10 with length 10 grows to 60, so the next 50 inserts do not
			// reallocate.
			rowIndexes = growIntArray(rowIndexes, rc + 50, -1);
		}

		if(newRow) rowIndexes[rc - 1] = row;

		if(row >= cellNumbers.length)
		{
			// Leaves 500 spare rows. For example, row 10 with length 10 gives 510 rows. Each old
			// row keeps min(cc, old width) numbers, so a changed column count cuts or zero-pads
			// them.
			double cellNumbers2[][] = new double[row + 500][cc];
			for(int i = 0; i < cellNumbers.length; i++)
			{
				System.arraycopy(cellNumbers[i], 0, cellNumbers2[i], 0, Math.min(cc,
						cellNumbers[i].length));
			}
			cellNumbers = cellNumbers2;
		}

		for(int i = 0; i < rowData.length && i < cc; i++)
		{
			try
			{
				cellNumbers[row][i] = getNumericalValue(rowData, i, getColumnType(i));
			}
			catch(IllegalArgumentException e)
			{
				// On a bad value the cell keeps the number it already held, which is 0.0 in a
				// fresh slot.
				System.out.println(e.getMessage());
			}
		}

		// Only new rows that pass the filter are appended to the display order. Updated rows keep
		// their position, and filterPending marks that a refilter is due.
		if(newRow && matchesFilter(rowData, row))
		{
			if(displayedCount >= rowOrder.length)
			{
				rowOrder = growIntArray(rowOrder, displayedCount + 50, -1);
			}

			rowOrder[displayedCount++] = row;
		}

		int last = tableData.getLastIndex();

		// These arrays are indexed by row index, not display position, and grow to last + 250.
		if(last >= rowSelected.length)
		{
			rowSelected = growBooleanArray(rowSelected, last + 250);
		}

		if(last >= rowForegrounds.length)
		{
			rowForegrounds = growColorArray(rowForegrounds, last + 250);
		}

		if(last >= rowBackgrounds.length)
		{
			rowBackgrounds = growColorArray(rowBackgrounds, last + 250);
		}

		if(newRow) filterPending = true;

		Font rowFont = getRowFont(index);
		if(rowFont == null)
			rowFont = this.getFont();
		FontMetrics metrics = getFontMetrics(rowFont);

		// for each column
		for(int i = 0; i < Math.min(rowData.length, cc); i++)
		{
			// calc label width
			String label = this.getCellLabel(index, i);
			int labelWidth = 0;
			if(label != null && label.length() > 0)
			{
				try
				{
					labelWidth = metrics.stringWidth(label);
				}
				catch(IndexOutOfBoundsException e)
				{}
			}
			// get image if any
			Image image = getImage(i, index);
			// and calculate width if image exists
			if(image != null)
			{
				labelWidth += image.getWidth(this) + 3; // 3 pixel spacer
														// between
				// image and text
			}
			// get row and column width
			if(columnWidths2 != null && i < columnWidths2.length)
			{
				// Column widths only ever widen here. An image adds its width plus a 3 pixel
				// spacer.
				columnWidths2[i] = Math.max(columnWidths2[i], labelWidth);
			}

		}

		labelsStale = false;

		if(autoRepaintEnabled) repaint();

		return row;
	}

	public synchronized Object[] getRow(int index)
	{
		if(index < 0 || index > tableData.getLastIndex()) return null;

		Object row[] = tableData.getRow(index);

		// Returns a clone so caller edits do not reach the table. Null cells that have a number
		// get its text instead.
		if(row != null) row = (Object[]) row.clone();

		if(row != null && numberFormat != null)
		{
			int cc = getColumnCount();
			for(int i = 0; i < row.length && i < cc; i++)
			{
				if(row[i] == null)
				{
					if(!Double.isNaN(this.getCellNumber(index, i)))
					{
						numberFormat.setMaximumFractionDigits(getDecimalCount(i));
						numberFormat.setMinimumFractionDigits(0);
						// Grouping is switched off only for this call and then restored. The
						// fraction-digit settings stay changed. For example, 1234.5 with 2
						// decimals gives "1234.5".
						boolean grouping = numberFormat.isGroupingUsed();
						numberFormat.setGroupingUsed(false);

						String num =
								numberFormat.format(this.getCellNumber(index, i));

						numberFormat.setGroupingUsed(grouping);
						if(num != null) row[i] = num;
					}
				}
			}
		}
		else
		{
			if(row != null)
			{
				// Without a NumberFormat, Double's own text is used, such as "1234.5" or "1.0E7".
				// This branch covers every column, not just the first cc.
				for(int i = 0; i < row.length; i++)
				{
					if(row[i] == null)
					{
						if(!Double.isNaN(this.getCellNumber(index, i)))
						{
							row[i] =
									new StringBuilder().append(this.getCellNumber(index,
											i)).toString();
						}
					}
				}
			}
		}

		return row;
	}
	public synchronized int[] getDisplayedRows()
	{
		int u[] = new int[displayedCount];
		System.arraycopy(rowOrder, 0, u, 0, displayedCount);
		return u;
	}


	public synchronized Object[] getColumn(int column, int minRow, int maxRow)
	{
		String r[] = null;
		if(column < 0 || column >= getColumnCount()) return r;

		// minRow is a display position and maxRow is a count. A negative maxRow means up to the
		// end. For example, displayedCount 20 with minRow 5 gives 15 entries, and slots past
		// displayedCount stay null.
		if(maxRow < 0) maxRow = displayedCount - minRow;

		r = new String[maxRow];

		int last = Math.min(displayedCount, minRow + maxRow);
		int i2 = 0;
		for(int i = minRow; i < last && i2 < r.length; i++, i2++)
		{
			r[i2] = (String) getCell(rowOrder[i], column);
		}

		return r;
	}

	public synchronized double[] getColumnValues(int column, int minRow,
			int maxRow)
	{
		if(column < 0 || column >= columnTypes.length || minRow < 0) return null;

		double r[] = null;
		if(maxRow < 0) maxRow = displayedCount - minRow;

		r = new double[maxRow];

		int i2 = 0;
		// Positions past the displayed rows or the cached columns give NaN.
		for(int i = minRow; i < minRow + maxRow; i++, i2++)
		{
			if(i < displayedCount && rowOrder[i] < cellNumbers.length &&
			   column < cellNumbers[0].length)
			{
				r[i2] = cellNumbers[rowOrder[i]][column];
			}
			else
			{
				r[i2] = Double.NaN;
			}
		}

		return r;
	}

	public synchronized void setCell(int index, int column, Object obj)
	{
		if(!tableData.containsRow(index)) return;

		// The stored object is set before the range check, but the numeric cache is refreshed only
		// for types 2 and 4. A string that fails to parse leaves the old number.
		tableData.setCell(index, column, obj);

		if(column < 0 || column >= getColumnCount() || index < 0 ||
		   index > tableData.getLastIndex()) return;

		switch(getColumnType(column))
		{
			case 2:
				try
				{
					cellNumbers[index][column] = new Double((String) obj);
				}
				catch(NumberFormatException e)
				{}
				break;
			case 4:
				cellNumbers[index][column] = this.toNumericValue(obj);
				break;
		}

		labelsStale = false;

		autoRepaint();
	}

	public synchronized Object getCell(int row, int col)
	{
		try
		{
			int ct = this.columnTypes[col];
			// Types 1 and 2 are answered from the numeric cache as text. An index out of range
			// falls back to the stored object.
			if(ct == 1 || ct == 2)
			{
				return new StringBuilder().append(cellNumbers[row][col]).toString();
			}
			else
			{
				return tableData.getCell(row, col);
			}
		}
		catch(IndexOutOfBoundsException e)
		{
			return tableData.getCell(row, col);
		}
	}

	public synchronized String getCellLabel(int row, int col)
	{
		if(row < 0 || col < 0) return null;

		if(row >= 0 && !tableData.containsRow(row)) return null;

		// A collapsed column always shows "..", whatever its content.
		if(isColumnCollapsed(col)) return "..";

		Object cell = null;
		if(row >= 0) cell = tableData.getCell(row, col);
		int type = this.getColumnType(col);

		String cellLabel = null;

		if(type == 0)
		{
			if(cell instanceof String)
			{
				cellLabel = (String) cell;
			}
			else
			{
				if(cell != null) cellLabel = new StringBuilder().append(cell).toString();
			}

		}
		else if(type == 3)
		{
			if(cell instanceof Date)
			{
				String ds = formatDate((Date) cell, col);
				if(ds != null) cellLabel = ds;
			}
			else
			{
				if(cell != null) cellLabel = new StringBuilder().append(cell).toString();
			}

		}
		else if(type == 4)
		{
			if(cell instanceof byte[])
				cellLabel = formatIpAddress((byte[]) cell);
			else if(cell != null) cellLabel = new StringBuilder().append(cell).toString();
		}
		else
		{
			double num = this.getCellNumber(row, col);

			int dc = getDecimalCount(col);

			cellLabel = getFormattedNumber(num, dc, type);
		}

		if(cellLabel != null && cellPrefixes != null &&
		   col < cellPrefixes.length && cellPrefixes[col] != null)
		{
			cellLabel = new StringBuilder().append(cellPrefixes[col]).append(cellLabel).toString();
		}
		// The prefix goes before the label and cellFormats text is appended after it.
		if(cellLabel != null && cellFormats != null &&
		   col < cellFormats.length && cellFormats[col] != null)
		{
			cellLabel = new StringBuilder().append(cellLabel).append(cellFormats[col]).toString();
		}

		return cellLabel;
	}

	public synchronized double getCellNumber(int row, int col)
	{
		try
		{
			return cellNumbers[row][col];
		}	
		catch(NullPointerException e)
		{
			return Double.NaN;
		}
		catch(IndexOutOfBoundsException iobe)
		{
			return Double.NaN;
		}
	}

	public synchronized void removeRow(int index)
	{
		if(index < 0 || index > tableData.getLastIndex()) return;

		int rc = tableData.getRowCount();

		tableData.removeRow(index);

		int ri = -1;
		for(int i = 0; i < rc && i < rowIndexes.length; i++)
		{
			if(rowIndexes[i] == index)
			{
				ri = i;
				break;
			}
		}

		// Closes the gap left by the removed row by shifting later entries one place left.
		for(int i = ri; i < rowIndexes.length - 1; i++)
		{
			rowIndexes[i] = rowIndexes[i + 1];
		}

		int cc = getColumnCount();
		for(int i = 0; i < cc; i++)
		{
			// Uses the same key formula as setImage, so it drops this row's cell images in every
			// column.
			Integer k = new Integer(1000000 + i * 1000000 + index);
			cellImages.remove(k);
		}

		// Rebuilds the display order, since rowOrder may still hold the removed row.
		refilter();

		autoRepaint();
	}

	@Override
	public synchronized void removeAll()
	{
		tableData.removeAll();
		selectedRow = -1;
		focusRow = -1;
		// Restarts at length 10; setRow grows these arrays as rows arrive.
		rowIndexes = new int[10];
		rowSelected = new boolean[10];
		rowForegrounds = new Color[10];
		rowBackgrounds = new Color[10];
		rowCounter = 0;

		refilter();
		autoRepaint();
	}

	public synchronized int getRowIndex(Object key)
	{
		return tableData.getRowIndex(key);
	}

	public synchronized int getRowIndex(int index)
	{
		if(index < 0 || index >= rowOrder.length) return -1;
		return rowOrder[index];
	}

	/**
	 * Linear scan over the displayed rows. Returns -1 when the row is filtered out or unknown.
	 */
	public synchronized int getRowPosition(int index)
	{
		if(index < 0) return -1;

		for(int i = 0; i < displayedCount; i++)
		{
			if(rowOrder[i] == index) return i;
		}

		return -1;
	}

	public synchronized int getRowCount()
	{
		return tableData.getRowCount();
	}

	public synchronized int getLastIndex()
	{
		return tableData.getLastIndex();
	}

	public synchronized int getFilteredRowCount()
	{
		return displayedCount;
	}

	public Object getURL(int row, int column)
	{
		if(row < 0 || row > tableData.getLastIndex() || column < -1 ||
		   column >= this.getColumnCount()) return null;

		Integer k = null;

		// Column -1 addresses the row-wide value. A cell key is 1000000 + row * 1000 + column, so
		// row 2 column 3 gives 1002003. A missing cell value falls back to the row-wide one.
		if(column == -1)
			k = new Integer(row);
		else
			k = new Integer(1000000 + row * 1000 + column);

		Object url = cellParameters.get(k);

		if(url == null) url = cellParameters.get(new Integer(row));

		return url;
	}

	public String getURLTarget(int row, int column)
	{
		// Lookup order is "row_column" (for example "4_2"), then "row", then "default".
		String key = new StringBuilder().append(row).append("_").append(column).toString();
		if(urlTargets.get(key) != null)
			return (String) urlTargets.get(key);

		key = new StringBuilder().append(row).toString();
		if(urlTargets.get(key) != null)
			return (String) urlTargets.get(key);

		return (String) urlTargets.get("default");
	}

	public synchronized void setImage(int column, int row, Image image)
	{
		if(column < 0 || column >= this.getColumnCount()) return;
		Integer key = null;

		// Row -1 keys the column-wide image by the column number. A cell key is 1000000 + column *
		// 1000000 + row, so column 2 row 7 gives 3000007.
		if(row == -1)
			key = new Integer(column);
		else
			key = new Integer(1000000 + column * 1000000 + row);

		// get formerly placed image
		Image oldImage = this.getImage(column, row);

		if(image != null)
			cellImages.put(key, image);
		else
			cellImages.remove(key);

		if(row >= 0 && row <= tableData.getLastIndex()) filterPending = true;

		if(row == -1)
		{
			// A column-wide image swaps its width plus the 3 pixel spacer in the column width. A
			// cell image can only widen the column.
			if(oldImage != null && columnWidths2 != null &&
			   column < columnWidths2.length)
			{
				columnWidths2[column] -= oldImage.getWidth(this) + 3;
			}
			if(image != null && columnWidths2 != null &&
			   column < columnWidths2.length)
			{
				columnWidths2[column] += image.getWidth(this) + 3;
			}
		}
		else
		{
			Font rowFont = getRowFont(row);
			if(rowFont == null)
				rowFont = this.getFont();

			FontMetrics metrics = getFontMetrics(rowFont);

			String label = this.getCellLabel(row, column);

			int labelWidth = 0;
			if(label != null)
			{
				labelWidth = metrics.stringWidth(label);
			}

			boolean _columnWidthNeedsUpdate = false;
			if(image != null)
			{
				labelWidth += image.getWidth(this) + 3; // 3 pixel spacer between
														// image and text
			}
			if(columnWidths2 != null && column < columnWidths2.length)
			{
				columnWidths2[column] =
						Math.max(columnWidths2[column], labelWidth);
			}
		}

		autoRepaint();
	}

	public synchronized Image getImage(int column, int row)
	{
		if(column < 0 || column >= this.getColumnCount()) return null;
		Integer key = null;
		// row -1 addresses the column-wide image
		if(row == -1)
			key = new Integer(column);
		else
			key = new Integer(1000000 + column * 1000000 + row);

		Image image = (Image) cellImages.get(key);

		// A cell with no image of its own falls back to the column-wide image.
		if(image == null)
		{
			key = new Integer(column);
			image = (Image) cellImages.get(key);
		}

		return image;
	}

	public synchronized String getExportData(char separator)
	{
		int cc = getColumnCount();
		// Starting capacity assumes about 10 characters per cell.
		StringBuffer sb = new StringBuffer(displayedCount * cc * 10);

		for(int r = 0; r < displayedCount && r < rowOrder.length; r++)
		{
			int row = rowOrder[r];

			Object[] rowData = tableData.getRow(row);

			int cols = 0;

			for(int i = 0; i < cc && rowData != null && i < rowData.length; i++)
			{
				// Exports only displayed rows and columns that are on, wider than 5 pixels and not
				// collapsed. Each row ends with CRLF.
				if(this.isColumnOn(i) && this.getColumnWidth(i) > 5 &&
				   !this.isColumnCollapsed(i))
				{
					if(cols > 0) sb.append(separator);

					if(rowData[i] != null)
					{
						String cellLabel = this.getCellLabel(row, i);
						if(cellLabel != null) sb.append(cellLabel);
					}
					else
					{
						if(!Double.isNaN(this.getCellNumber(row, i)) &&
						   numberFormat != null)
						{
							numberFormat.setMaximumFractionDigits(getDecimalCount(i));
							numberFormat.setMinimumFractionDigits(0);
							boolean grouping = numberFormat.isGroupingUsed();
							numberFormat.setGroupingUsed(false);

							String num =
									numberFormat.format(this.getCellNumber(row, i));

							numberFormat.setGroupingUsed(grouping);
							if(num != null) sb.append(num);
						}
					}
					cols++;
				}
			}

			sb.append("\r\n");
		}

		return sb.toString();
	}

	public Frame exportData(int w, int h, char separator)
	{
		String extra = getExportData(separator);

		TextArea ta = new TextArea(extra);
		ta.setEditable(false);
		ta.requestFocus();
		ta.setBackground(Color.white);
		ta.setFont(this.getFont("rowFont"));

		Frame window = new Frame();
		window.addWindowListener(new WindowCloser());
		window.setBackground(this.getBackground());
		window.add("Center", ta);
		window.setSize(Math.max(0, w), Math.max(0, h));

		// The applet must be showing on screen, or AWT throws here. The frame opens 20 pixels
		// right of and below it.
		Point loc = getLocationOnScreen();
		window.setLocation(loc.x + 20, loc.y + 20);

		if(backgroundImage != null) window.setIconImage(backgroundImage);
		window.show();
		// All text is selected after show so it can be copied at once.
		ta.selectAll();
		return window;
	}

	public void setExportFrameIcon(Image image)
	{
		backgroundImage = image;
	}

	public Image getExportFrameIcon()
	{
		return backgroundImage;
	}

	public synchronized void setLabelCacheOn(boolean cacheOn)
	{
		doubleBuffering = cacheOn;
	}

	public boolean isLabelCacheOn()
	{
		return doubleBuffering;
	}

	public void setDoubleBufferingOn(boolean doubleBuffering)
	{
		this.doubleBuffered = doubleBuffering;
		autoRepaint();
	}

	public boolean isDoubleBufferingOn()
	{
		return doubleBuffered;
	}

	public void setHeaderOn(boolean headersVisible)
	{
		this.headerVisible = headersVisible;
		autoRepaint();
	}

	public boolean isHeaderOn()
	{
		return headerVisible;
	}

	public synchronized void setHeader(String labels[])
	{
		// The header count is fixed by columnHeaders. Extra labels are ignored and missing ones
		// become null.
		for(int i = 0; i < columnHeaders.length; i++)
		{
			if(labels != null && i < labels.length)
			{
				columnHeaders[i] = labels[i];
			}
			else
			{
				columnHeaders[i] = null;
			}
		}

		autoRepaint();
	}

	public synchronized String[] getHeader()
	{
		// Returns the live array, so edits through it change the headers without a repaint.
		return columnHeaders;
	}
        
        public int[] getTickingColumns()
        {
            // Seven fixed slots, holding -1 when a header is absent. Matching is exact and
            // case-sensitive, and with duplicate headers the last one wins.
            int[] iaTickColors = new int[7];

            for(int iInd=0; iInd<7; iInd++)
            {
                iaTickColors[iInd] = -1;
            }
            
            for(int iInd=0; iInd<columnHeaders.length; iInd++)
            {
                if(columnHeaders[iInd] == null)
                {
                    continue;
                }
                if(columnHeaders[iInd].equals("BuyQty"))
                {
                    iaTickColors[0] = iInd;                        
                }
                else if(columnHeaders[iInd].equals("BuyRate"))
                {
                    iaTickColors[1] = iInd;                        
                }
                else if(columnHeaders[iInd].equals("SellQty"))
                {
                    iaTickColors[2] = iInd;
                }
                else if(columnHeaders[iInd].equals("SellRate"))
                {
                    iaTickColors[3] = iInd;
                }
                else if(columnHeaders[iInd].equals("LTRate"))
                {
                    iaTickColors[4] = iInd;
                }
                else if(columnHeaders[iInd].equals("%Change"))
                {
                    iaTickColors[5] = iInd;
                }
                else if(columnHeaders[iInd].equals("LTQty"))
                {
                    iaTickColors[6] = iInd;
                }
            }
            return iaTickColors;
        }

	public synchronized void setHeaderLabel(int number, String label)
	{
		if(number < 0 || number >= columnHeaders.length) return;

		columnHeaders[number] = label;
		autoRepaint();
	}

	public synchronized String getHeaderLabel(int number)
	{
		if(number < 0 || number >= columnHeaders.length) return null;
		return columnHeaders[number];
	}

	public void setHeaderBackground(int column, Color color)
	{
		if(headerBackgrounds == null || column < 0 ||
		   column >= headerBackgrounds.length) return;

		headerBackgrounds[column] = color;
		autoRepaint();
	}

	public Color getHeaderBackground(int column)
	{
		// Falls back to the applet background when no header colour is set.
		if(headerBackgrounds == null || column < 0 ||
		   column >= headerBackgrounds.length ||
		   headerBackgrounds[column] == null) return this.getBackground();

		return headerBackgrounds[column];
	}

	// tooltips
	public void setTooltip(String id, String tooltip)
	{
		if(id == null) return;

		if(tooltip != null && tooltip.trim().length() > 0)
		{
			// Tooltip ids are case-insensitive. A blank or null tooltip removes the entry.
			tooltips.put(id.toLowerCase(), tooltip);
		}
		else
		{
			tooltips.remove(id.toLowerCase());
		}
	}

	public String getTooltip(String id)
	{
		if(id != null)
			return (String) tooltips.get(id.toLowerCase());
		else
			return null;
	}

	public void setTooltipDelay(String id, int millis)
	{
		if(id == null)
		{
			return;
		}

		// A negative delay removes the entry, so the 1500 ms default applies again.
		if(millis >= 0)
		{
			tooltipDelays.put(id.toLowerCase(), new Integer(millis));
		}
		else
		{
			tooltipDelays.remove(id.toLowerCase());
		}
	}

	public int getTooltipDelay(String id)
	{
		int millis = 1500;

		if(id != null)
		{
			Integer ms = (Integer) tooltipDelays.get(id.toLowerCase());
			if(ms != null) millis = ms.intValue();
		}

		return millis;
	}

	public void setTooltipBackground(Color color)
	{
		tooltipBackground = color;
	}

	public Color getTooltipBackground()
	{
		return tooltipBackground;
	}
}
