package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * The <code>Table</code> class is an <code>Applet</code> which displays
 * a data table whose rows can be sorted, filtered and selected.
 */
public class Table extends Applet {

    /**
     * Set to true by the first completed sortColumn call and never cleared here.
     */
    boolean                 bNotFirst = false;
    boolean                 bSortType = true;
    Vector                  oRowForgroundColor = new Vector<>();

    /**
     * -1 until a row height is assigned. isSelectedRowInTable multiplies it by the row count.
     */
    public int              iRowHeight = -1;

	/**
	 * The data table.
	 */
	private TableData tableData;

	/**
	 * The numerical values of the cell values in the data table.
	 */
	private double[][] numericValues;
	
	/**
	 * The row index array reordered by sorting.
	 */
	private int[] sortedRowIndexes;

	/**
	 * The row index of each displayed row position.
	 */
	private int[] visibleRowIndexes;
	
	/**
	 * The row filtering criteria array.
	 */
	private String[] filterStrings;
	
	/**
	 * The row filtering enabled boolean array.
	 */
	private boolean[] filterOn;
	
	/**
	 * The column width array.
	 */
	private double[] columnWidths;
	
	/**
	 * The column alignment array.
	 */
	private int[] columnAlignments;
	
	/**
	 * The numerical column type array.
	 */
	private int[] columnTypes;

	/**
	 * The column visibility flag array.
	 */
	private boolean[] columnVisible;

	/**
	 * The column collapsable flag array.
	 */
	private boolean[] columnCollapsable;

	/**
	 * The column collapsed flag array.
	 */
	private boolean[] columnCollapsed;
	
	/**
	 * The row selection flag array.
	 */
	private boolean[] rowSelected;
	
	/**
	 * The row foreground colors.
	 */
	private Color[] rowForegrounds;
	
	/**
	 * The row background colors.
	 */
	private Color[] rowBackgrounds;
	
	/**
	 * The selected row foreground color.
	 */
	private Color selectionForeground;
	
	/**
	 * The selected row background color.
	 */
	private Color selectionBackground;
	
	/**
	 * The selected cell background color.
	 */
	private Color selectionCellBackground;
	
	/**
	 * The default row foreground color.
	 */
	private Color defaultRowForeground;
	
	/**
	 * The default row background color.
	 */
	private Color background;
	
	/**
	 * The filter bar visibility flag.
	 */
	private boolean filterBarOn;
	
	/**
	 * The filter bar background color.
	 */
	private Color filterBarBackground;
	
	/**
	 * The filter bar background color when filtering is active.
	 */
	private Color filterBarOnBackground;
	
	/**
	 * The filter bar position.
	 */
	private int filterBarPosition;
	
	/**
	 * The progressive filtering enabled boolean state flag.
	 */
	private boolean filterBarOn2;
	
	/**
	 * The row selection mode.
	 */
	private int selectionMode;
	
	/**
	 * The cell prefix string array.
	 */
	private String[] cellPrefixes;
	
	/**
	 * The cell postfix string array.
	 */
	private String[] cellFormats;
	
	/**
	 * The total row enabled flag array.
	 */
	private boolean[] totalRowOn;
	
	/**
	 * The decimal digits count array.
	 */
	private int[] decimalCounts;
	
	/**
	 * The column sorting enabled flag array.
	 */
	private boolean[] sortingOn;
	
	/**
	 * The default column sort order array.
	 */
	private int[] defaultSortOrders;
	
	/**
	 * The current column sort order array.
	 */
	private int[] columnSortOrders;
	
	/**
	 * The column filter wildcard.
	 */
	private String filterWildCard;

	/**
	 * The column stretch mode flag.
	 */
	private boolean columnStretchOn;
	
	/**
	 * The default date format.
	 */
	private DateFormat defaultDateFormat;
	
	/**
	 * The date formats of the individual columns.
	 */
	private Vector columnDateFormats;
	
	/**
	 * The date formatting object.
	 */
	private SimpleDateFormat dateFormat;
	
	/**
	 * The pattern of the date formatting object.
	 */
	private String dateFormatPattern;
	
	/**
	 * While null, setLocale rebuilds dateFormat for the new component locale.
	 */
	private Locale dateFormatLocale;
	
	/**
	 * The alternating row background color.
	 */
	private Color alternateRowBackground;
	
	/**
	 * Only non-negative values are accepted by setAlternateRowBackground.
	 */
	private int alternateRowEvery;
	
	private int alternateRowStart;
	
	/**
	 * The thousands delimiter setting for numerical output formats.
	 */
	private String thousandsDelimiter;
	
	/**
	 * Row heights by row index.
	 */
	private int[] rowHeights;
	
	/**
	 * The number of displayed row positions.
	 */
	private int filteredRowCount;
	
	/**
	 * The column edges; the last entry is the total width.
	 */
	private int[] columnEdges;
	
	/**
	 * The number of visible columns.
	 */
	private int visibleColumnCount;
	
	/**
	 * The filter string lengths by column.
	 */
	private int[] filterLengths;
	
	/**
	 * The position of the first row in the viewport.
	 */
	private int firstRowPosition;
	
	/**
	 * A negative value means the view is scrolled horizontally. getMaxVisibleRowCount then
	 * reserves room for the scroll bar.
	 */
	private int horizontalOffset;
	
	/**
	 * The last selected row.
	 */
	private int lastSelectedRow;
	
	private int lastSelectedCell;
	
	/**
	 * Set by sortColumn and may be -1.
	 */
	private int lastSortedColumn;
	
	/**
	 * Set once the rows have been sorted.
	 */
	private boolean sortApplied;
	
	private NumberFormat numberFormat;
	
	/**
	 * Reset to null by setLocale. setThousandsDelimiter applies grouping only while both formats
	 * are non-null.
	 */
	private NumberFormat currencyFormat;
	
	/**
	 * The minimum column widths.
	 */
	private int[] minColumnWidths;

	/**
	 * The header bounds.
	 */
	private Rectangle headerBounds;

	private boolean layoutValid;
	
	/**
	 * The number of visible rows in the viewport.
	 */
	private int visibleRows;

	/**
	 * Default selection background color.
	 */
	private static final Color DEFAULT_SELECTION_BACKGROUND = new Color(664682);

	
	/**
	 * Sets the numerical column type.
	 * @param column the column of interest.
	 * @param n the column type.
	 * @see #getColumnType
	 */
	public synchronized void setColumnType(int column, int n) {
		if ((column < 0) || (column >= getColumnCount())) {
			throw new IllegalArgumentException("Invalid column: " + column);
		}
		// Returning early when the type is unchanged avoids rescanning every row.
		if (columnTypes[column] == n) {
			return; // change does nothing
		}
		// The bound is inclusive, so the last stored row is converted too.
		int lastRow = tableData.getLastIndex();
		for (int i = 0; i <= lastRow; i++) {
			Object[] values = tableData.getRow(i);
			// When switching to type 0 and the cell has no text, the stored number is written back
			// as text, e.g. 12.5 becomes "12.5". Every other case reparses the cell under the new
			// type.
			if ((n == 0) && (values[column] == null)) {
				values[column] = numericValues[i][column] + "";
			} else {
				try {
					// If the cell cannot be parsed as type n, the IllegalArgumentException is
					// dropped and the previous numeric value stays in place.
					numericValues[i][column] = getNumericalValue(values, column, n);
				} catch (IllegalArgumentException iae) {
				}
			}
		}
		// The type is stored only after every row is converted, so recalculateValues runs against
		// the new type and converted values.
		columnTypes[column] = n;
		recalculateValues();
		autoRepaint();
	}

	/**
	 * Returns the numerical column type.
	 * @param column the column of interest.
	 * @return the column type.
	 * @see #setColumnType
	 */
	public int getColumnType(int column) {
		if ((columnTypes == null) || (column < 0) || (column >= columnTypes.length)) {
			return 0;
		}
		return columnTypes[column];
	}

	/**
	 * Sets the column alignment.
	 * @param column the column of interest.
	 * @param alignment the column alignment (0, 1 or 2).
	 * @see #getColumnAlignment
	 */
	public void setColumnAlignment(int column, int alignment) {
		if ((column < 0) || (column >= getColumnCount())) {
			throw new IllegalArgumentException("Invalid column: " + column);
		}
		// Only 0, 1 and 2 are accepted.
		if ((alignment != 0) && (alignment != 1) && (alignment != 2)) {
			throw new IllegalArgumentException("Invalid column alignment");
		}
		columnAlignments[column] = alignment;
		autoRepaint();
	}

    /**
     * Returns the column alignment.
     * @param column the column of interest.
     * @return the column alignment.
     * @see #setColumnAlignment
     */
    public int getColumnAlignment(int column) {
        if (columnAlignments == null || (column < 0) || (column >= columnAlignments.length)) {
            return 0;
        }
        return columnAlignments[column];
    }

    /**
     * Sets the column width.
     * @param column the column of interest.
     * @param width the column width.
     * @see #getColumnWidth
     */
    public void setColumnWidth(int column, int width) {
        // Unknown columns are ignored here, unlike setColumnAlignment, which throws.
        if (column < 0 || columnWidths == null || column >= columnWidths.length) {
            return;
        }
        // Any negative width means "reset". The column gets its minimum width plus 6 px padding,
        // e.g. a minimum of 40 gives 46. It is left unchanged when no minimum is known for it.
        width = Math.max(-1, width);
        if (width >= 0) {
            columnWidths[column] = width;
        } else {
			// set default width at column minimum width
            if ((minColumnWidths != null) && (column < minColumnWidths.length)) {
                columnWidths[column] = minColumnWidths[column] + 6; // include padding
            }
        }
        autoRepaint();
    }

    /**
     * Returns the column width.
     * @param column the column of interest.
     * @return the column width.
     * @see #setColumnWidth
     */
    public int getColumnWidth(int column) {
        if (column < 0 || columnWidths == null || column >= columnWidths.length) {
            return 0;
        }
        // Widths are stored as doubles and rounded on read, so 45.5 reads as 46.
        return (int)Math.round(columnWidths[column]);
    }

    /**
     * Sets the column stretch mode. Under this mode the column widths are
     * stretched to fill the width of the table.
     * @param b the column stretch mode boolean state.
     * @see #isColumnStretchOn
     */
    public void setColumnStretchOn(boolean b) {
        columnStretchOn = b;
        autoRepaint();
    }

    /**
     * Returns whether or not the column stretch mode is enabled.
     * @return the column stretch boolean state.
     * @see #setColumnStretchOn
     */
    public boolean isColumnStretchOn() {
        return columnStretchOn;
    }

    /**
     * Sets the date formatter used to format records displayed in the
     * specified column.
     * @param column the column of interest, -1 for the default formatter.
     * @param fmt the date formatter.
     * @see #getDateFormatter
     */
    public void setDateFormatter(int column, DateFormat fmt) {
        // A null formatter never replaces the default. For column -1 and null, nothing changes.
        // For a real column, null clears its formatter so the default applies.
        if ((column == -1) && (fmt != null)) {
            defaultDateFormat = fmt;
        } else if ((column >= 0) && (column < getColumnCount())) {
            if (column >= columnDateFormats.size()) {
                // The Vector is padded with nulls so that setElementAt can address this column.
                columnDateFormats.setSize(column + 1);
            }
            columnDateFormats.setElementAt(fmt, column);
        }
        autoRepaint();
    }

    /**
     * Returns the date formatter used to format records displayed in the
     * specified column.
     * @param column the column of interest.
     * @return the date formatter.
     * @see #setDateFormatter
     */
    public DateFormat getDateFormatter(int column) {
        DateFormat fmt = defaultDateFormat;
        if ((column >= 0) && (columnDateFormats != null) && (column < columnDateFormats.size()) && (columnDateFormats.elementAt(column) != null)) {
            fmt = (DateFormat)columnDateFormats.elementAt(column);
        }
        return fmt;
    }

    /**
     * Sets the data table row selection mode.
     * @param mode the selection mode (0, 1 or 2).
     * @see #getSelectionMode
     */
    public void setSelectionMode(int mode) {
        if ((mode != 0) && (mode != 1) && (mode != 2)) {
            throw new IllegalArgumentException("Invalid selection mode");
        }
        selectionMode = mode;
    }

    /**
     * Returns the data table row selection mode.
     * @return the selection mode.
     * @see #setSelectionMode
     */
    public int getSelectionMode() {
        return selectionMode;
    }
    
    /**
     * Sets the color used to display row selections.
     * @param c the selection color.
     * @see #getSelectionForeground
     */
    public void setSelectionForeground(Color c) {
        selectionForeground = c;
        autoRepaint();
    }

    /**
     * Returns the color used to display row selections.
     * @return the selection color.
     * @see #setSelectionForeground
     */
    public Color getSelectionForeground() {
        if (selectionForeground != null) {
            return selectionForeground;
        }
        return Color.white;
    }

    /**
     * Sets the color used to display the background for selections.
     * @param c the selection background color.
     * @see #getSelectionBackground
     */
    public void setSelectionBackground(Color c) {
        selectionBackground = c;
        autoRepaint();
    }

    /**
     * Returns the color used to display the background for selections.
     * @return the selection backround color.
     * @see #setSelectionBackground
     */
    public Color getSelectionBackground() {
        if (selectionBackground != null) {
            return selectionBackground;
        }
        return DEFAULT_SELECTION_BACKGROUND;
    }

    /**
     * Sets the color used to display the background of the selected cell.
     * @param c the selected cell background color.
     * @see #getSelectionCellBackground
     */
    public void setSelectionCellBackground(Color c) {
        selectionCellBackground = c;
    }

    /**
     * Returns the color used to display the background of the selected cell.
     * If none is set, it is derived from the selection background.
     * @return the selected cell background color.
     * @see #setSelectionCellBackground
     */
    public Color getSelectionCellBackground() {
        if (selectionCellBackground != null) {
            return selectionCellBackground;
        }
        Color color = getSelectionBackground();
        // The cell highlight must contrast with the row selection. If any channel is above 180, it
        // is darkened, e.g. (200,100,50) becomes (140,70,35); otherwise it is brightened.
        if ((color.getRed() > 180) || (color.getGreen() > 180) || (color.getBlue() > 180)) {
            return color.darker();
        }
        return color.brighter();

    }
    /**
     * Sets the select state of the specified row.
     * @param row the row index for update, -1 for all rows.
     * @param flag the new selection state.
     * @see #isRowSelected
     */
    public void selectRow(int row, boolean flag) {
        // lastSelectedRow tracks single-row changes, deselection included. Using -1 changes every
        // row but leaves lastSelectedRow as it was. Other values are ignored, but the table still
        // repaints.
        if ((row >= 0) && (row < rowSelected.length)) {
            rowSelected[row] = flag;
            lastSelectedRow = row;
        } else if (row == -1) {
            for (int i = 0; i < rowSelected.length; i++) {
                rowSelected[i] = flag;
            }
        }
        autoRepaint();
    }

    /**
     * Returns the select state of the specified row.
     * @param row the row of interest.
     * @return the selection state.
     * @see #selectRow
     */
    public boolean isRowSelected(int row) {
        if ((row >= 0) && (row < rowSelected.length)) {
            return rowSelected[row];
        }
        return false;
    }

    /**
     * Returns an array of all the selected row indices in
     * data row order.
     */
    public synchronized int[] getSelectedRows() {
        int count = 0;
        // The scratch array is sized for the worst case and then trimmed to the exact count. The
        // result is in ascending data row order, not display order, and has length zero when
        // nothing is selected.
        int[] rows = new int[rowSelected.length];
        for (int i = 0; i < rows.length; i++) {
            if (rowSelected[i]) {
                rows[count++] = i;
            }
        }
        int[] selectedRows = new int[count];
        System.arraycopy(rows, 0, selectedRows, 0, selectedRows.length);
        return selectedRows;
    }

    /**
     * Returns the last selected row index.
     * @return the row index.
     */
    public int getLastSelectedRow() {
        return lastSelectedRow;
    }

    /**
     * Returns the last selected cell.
     * @return the last selected cell.
     */
    public int getLastSelectedCell() {
        return lastSelectedCell;
    }

    /**
     * Scrolls to the position of the given row index.
     * @param row the row to view.
     * @return false if the row was already visible.
     * @see #getFirstRowPosition
     */
    public synchronized boolean gotoRow(int row) {
        // The data row index is mapped to its display position first, since scrolling works on
        // sorted and filtered positions.
        return gotoRowPosition(getRowPosition(row));
    }

    /**
     * Scrolls to the given row position.
     * @param position the row view position.
     * @return false if the position was already visible.
     * @see #getFirstRowPosition
     */
    public synchronized boolean gotoRowPosition(int position) {
        // The position is clamped to [-1, filteredRowCount - 1]. At -1 (an unknown row or no
        // displayed rows) no scroll happens, but the method still repaints and returns true. It
        // returns false only when the position is already in view.
        position = Math.max(position, -1);
        position = Math.min(position, filteredRowCount - 1);
        if (position >= 0) {
            if (position < firstRowPosition) {
                firstRowPosition = position;
            } else if (position >= firstRowPosition + visibleRows) {
                // Scrolling down puts the target on the last visible line. With visibleRows 10,
                // firstRowPosition 5 and position 25, firstRowPosition becomes 16, which shows
                // positions 16..25.
                firstRowPosition = position - (visibleRows - 1);
            } else {
                return false;
            }
        }
        // This keeps firstRowPosition non-negative, e.g. after the clamp with no displayed rows.
        firstRowPosition = Math.max(firstRowPosition, 0);
        autoRepaint();
        return true;
    }

    /**
     * Returns the row position of the first row.
     * @return the row position.
     */
    public int getFirstRowPosition() {
        return firstRowPosition;
    }

    /**
     * Returns the maximum number of rows which could potentially be displayed.
     * @return the maximum number of currently visible rows.
     */
    public synchronized int getMaxVisibleRowCount() {
        Font font = getFont("rowFont");
        if (font == null) {
            font = getFont(); // use default font
        }
        FontMetrics metrics = getFontMetrics(font);
        // Each line is the font height plus 2 px of padding. Rows with a positive rowHeights entry
        // use that height instead.
        int lineHeight = metrics.getHeight() + 2;
        Rectangle rect = new Rectangle();
        calculateHeaderViewPort(rect);
        int headerHeight = rect.height;
        calculateFilterViewPort(rect);
        int filterHeight = rect.height;
        calculateTotalRowViewPort(rect);
        int totalHeight = rect.height;
        boolean ruleAway = false;
        int lastColumnEdge = columnEdges[columnEdges.length - 1];
        // The horizontal scroll bar is reserved only when columns are not stretched, more than one
        // column is visible, and either the total width (last columnEdges entry) exceeds the
        // viewport or the view is already scrolled left.
        if ((!columnStretchOn) && (visibleColumnCount > 1)) {
            int visibleWidth = getSize().width - 2 - 1 - 15; // border and vertical scroll bar
            ruleAway = (lastColumnEdge > visibleWidth) || (horizontalOffset < 0);
        }
        int yPosition = 3 + headerHeight;
        // One line height is subtracted so that a row is counted only if a default-height row
        // starting there still fits. Example: height 200, header 20, no filter or total row, line
        // 16: rows start at 23, 39, …, 167, all at or below 181, which gives 10.
        int lastRowPixel = getSize().height -  2 - 1 - filterHeight - totalHeight - lineHeight;
        if (ruleAway) {
            lastRowPixel -= 15; // room for horizontal scroll bar
        }
        int totalRowCount = 0;
        int pos = firstRowPosition;
        for (int y = yPosition; y <= lastRowPixel; pos++) {
            totalRowCount++;
            int index = -1;
            // Positions beyond the displayed rows still count at the default line height, so the
            // result is the capacity of the viewport, not the number of rows shown.
            if ((pos >= 0) && (pos < filteredRowCount)) {
                index = visibleRowIndexes[pos];
            }
            if ((index >= 0) && (rowHeights != null) && (index < rowHeights.length) && (rowHeights[index] > 0)) {
                y += rowHeights[index];
            } else {
                y += lineHeight;
            }
        }
        return totalRowCount;
    }

    /**
     * Sets whether the specified column may be sorted.
     * @param column the column to update.
     * @param flag the sorting enabled state.
     * @see #isSortingOn
     */
    public void setSortingOn(int column, boolean flag) {
        if ((column >= 0) && (column < sortingOn.length)) {
            sortingOn[column] = flag;
        }
    }

    /**
     * Returns whether the specified column may be sorted.
     * @param column the column of interest.
     * @return the sorting enabled state.
     * @see #setSortingOn
     */
    public boolean isSortingOn(int column) {
        if ((column >= 0) && (column < sortingOn.length)) {
            return sortingOn[column];
        }
        return false;
    }

    /**
     * Sets the default sort order of the specified column.
     * @param column the column to update.
     * @param order the sort order (0 or 1).
     * @see #getDefaultSortOrder
     */
    public void setDefaultSortOrder(int column, int order) {
        // Only orders 0 and 1 are accepted. Anything else is silently ignored.
        if ((column >= 0) && (column < defaultSortOrders.length) && ((order == 0) || (order == 1))) {
            defaultSortOrders[column] = order;
        }
    }

    /**
     * Returns the default sort order of the specified column.
     * @param column the column of interest.
     * @return the sort order.
     * @see #setDefaultSortOrder
     */
    public int getDefaultSortOrder(int column) {
        if ((column >= 0) && (column < defaultSortOrders.length)) {
            return defaultSortOrders[column];
        }
        return 0;
    }

    /**
     * Returns the current sort order of the specified column.
     * @param column the column of interest.
     * @return the sort order, 2 if the column is not sorted.
     */
    public int getSortOrder(int column) {
        if ((column >= 0) && (column < columnSortOrders.length)) {
            return columnSortOrders[column];
        }
        // 2 means unsorted and is also returned for unknown columns.
        return 2;
    }

    /**
     * Returns the column sorted last.
     * @return the column index.
     */
    public int getLastSortedColumn() {
        return lastSortedColumn;
    }

    /**
     * Clears the sort type flag for the numeric market data columns.
     * @param column the column to be sorted.
     */
    void setSortType(int column) {
        String sColHeader = getHeaderLabel(column);
        // Labels are compared exactly and case-sensitively. A match sets bSortType to false. Only
        // sortColumn sets it back to true, after a completed sort, so an early return there leaves
        // it false.
        if (sColHeader.equals("BuyQty") || sColHeader.equals("BuyRate") || sColHeader.equals("SellRate")
                || sColHeader.equals("SellQty") || sColHeader.equals("LTRate") || sColHeader.equals("High")
                || sColHeader.equals("LTQty") || sColHeader.equals("Volume") || sColHeader.equals("%Change")
                || sColHeader.equals("CloseRate") || sColHeader.equals("OpenRate") || sColHeader.equals("Low")) {
            bSortType = false;
        }
    }

    /**
     * Sorts the specified column using the given sort order.
     * @param column the column to sort.
     * @param order the sort order: 0, 1, or 2 for no sorting.
     */
    public synchronized void sortColumn(int column, int order) {
    	// This runs before the order and column checks, so getHeaderLabel receives the raw column,
    	// including -1.
    	setSortType(column);
    	
        if ((order != 0) && (order != 1) && (order != 2)) {
            throw new IllegalArgumentException("Invalid sort order");
        }
        if (order == 2) {
            return;
        }
        // Column -1 passes this check and is sorted as given. Order 2 returns before anything
        // changes.
        if ((column < -1) || (column >= getColumnCount())) {
            return;
        }
        int lastRow = getRowCount();
        // Only the first getRowCount entries of sortedRowIndexes are reordered.
        sortRows(sortedRowIndexes, 0, lastRow - 1, column, order);
        lastSortedColumn = column;
        // Only one column is marked sorted at a time. All others are reset to 2 (unsorted).
        for (int i = 0; i < columnSortOrders.length; i++) {
            if (i == column) {
                columnSortOrders[i] = order;
            } else {
                columnSortOrders[i] = 2;
            }
        }
        sortApplied = true;
        bNotFirst = true;
        bSortType = true;
        // refilter runs only after sortedRowIndexes has been reordered and the sort state is
        // recorded.
        refilter();
        autoRepaint();
    }

    /**
     * Sets the row filter visibility flag.
     * @param flag the row filter visibility.
     * @see #isFilterBarOn
     */
    public void setFilterBarOn(boolean flag) {
        filterBarOn = flag;
        autoRepaint();
    }

    /**
     * Returns the row filter visibility flag.
     * @return the row filter visibility.
     * @see #setFilterBarOn
     */
    public boolean isFilterBarOn() {
        return filterBarOn;
    }
	
    /**
     * Sets the row selection criteria for filtering records from display.
     * @param column the column index of interest.
     * @param filter the filtering criteria.
     * @see #getFilter
     */
    public synchronized void setFilter(int column, String filter) {
        if ((column < 0) || (column >= getColumnCount())) {
            throw new IllegalArgumentException("Invalid column: " + column);
        }
        filterStrings[column] = filter;
        // filterLengths may be shorter than the column count, so each write is guarded. A null or
        // empty filter records length 0.
        if ((column < filterLengths.length) && (filterStrings[column] != null) && (filterStrings[column].length() > 0)) {
            filterLengths[column] = filterStrings[column].length();
        } else if (column < filterLengths.length) {
            filterLengths[column] = 0;
        }
        setColumnFilter(column, filter);
        refilter();
        autoRepaint();
    }

    /**
     * Sets the row selection criteria for filtering records from display.
     * Strings are trimmed, dates and byte arrays are formatted; a missing
     * value clears the filter of its column.
     * @param values the filtering criteria by column.
     */
    public void setFilterFields(Object[] values) {
        // The loop follows filterStrings, so extra values are ignored. A null array clears every
        // filter. A value that is not a String, Date or byte[] leaves the previous filter string
        // of its column in place.
        for (int i = 0; i < filterStrings.length; i++) {
            if ((values != null) && (i < values.length) && (values[i] != null)) {
                if (values[i] instanceof String) {
                    filterStrings[i] = ((String)values[i]).trim();
                } else if (values[i] instanceof Date) {
                    filterStrings[i] = formatDate((Date)values[i], i);
                } else if (values[i] instanceof byte[]) {
                    filterStrings[i] = formatBytes((byte[])values[i]);
                }
            } else {
                filterStrings[i] = null;
            }
            if ((i < filterLengths.length) && (filterStrings[i] != null) && (filterStrings[i].length() > 0)) {
                filterLengths[i] = filterStrings[i].length();
            } else if (i < filterLengths.length) {
                filterLengths[i] = 0;
            }
            // Unlike setFilter, this method does not call refilter; it only stores the filters and
            // repaints.
            setColumnFilter(i, filterStrings[i]);
        }
        autoRepaint();
    }

    /**
     * Returns the row selection criteria for filtering records from display.
     * @param column the column of interest.
     * @return the filtering criteria.
     * @see #setFilter
     */
    public String getFilter(int column) {
        if ((filterStrings == null) || (column < 0) || (column >= filterStrings.length)) {
            return null;
        }
        return filterStrings[column];
    }

    /**
     * Sets the enabled state of the filter.
     * @param column the column index. -1 for all columns.
     * @param flag the filtering enabled state.
     * @throws IllegalArgumentException if the column index is invalid.
     * @see #isFilterOn
     */
    public synchronized void setFilterOn(int column, boolean flag) {
        // Column -1 addresses every filter. Any other out-of-range index throws before anything
        // changes.
        if ((column < -1) || (column >= filterOn.length)) {
            throw new IllegalArgumentException("invalid column index: " + column);
        }
		if (column == -1) {
			for (int i = 0; i < filterOn.length; i++) {
				filterOn[i] = flag;
			}
		} else {
			filterOn[column] = flag;
		}
        refilter();
        autoRepaint();
    }

    /**
     * Returns enabled state of the filter. For column -1 this returns
     * true iff the filter of any column is enabled.
     * @param column the column index. -1 for all columns.
     * @return the filtering enabled state.
     * @see #setFilterOn
     */
    public boolean isFilterOn(int column) {
        boolean flag = false;
        if ((filterOn != null) && (column >= 0) && (column < filterOn.length)) {
			flag = filterOn[column];
        } else if ((filterOn != null) && (column == -1)) {
			for (int i = 0; i < filterOn.length; i++) {
				if (filterOn[i]) {
					flag = true;
					break;
				}
			}
        }
        return flag;
    }

    /**
     * Sets the filter bar background color.
     * @param c the filter bar background color.
     * @see #getFilterBarBackground
     */
    public void setFilterBarBackground(Color c) {
        filterBarBackground = c;
        autoRepaint();
    }

    /**
     * Returns the filter bar background color.
     * @return the filter bar background color.
     * @see #setFilterBarBackground
     */
    public Color getFilterBarBackground() {
        // The fallback order is the filter bar's own color, then the default row background, then
        // white.
        if (filterBarBackground != null) {
            return filterBarBackground;
        }
        if (background != null) {
            return background;
        }
        return Color.white;
    }

    /**
     * Sets the filter bar background color.
     * This shall be shown when the filtering feature is in use.
     * @param c the filter bar background color.
     * @see #getFilterBarOnBackground
     */
    public void setFilterBarOnBackground(Color c) {
        filterBarOnBackground = c;
        autoRepaint();
    }

    /**
     * Returns the filter bar background color.
     * This shall be shown when the filtering feature is in use.
     * @return the filter bar background color.
     * @see #setFilterBarOnBackground
     */
    public Color getFilterBarOnBackground() {
        if (filterBarOnBackground != null) {
            return filterBarOnBackground;
        }
        return getBackground(); // table background
    }

    /**
     * Sets the filter bar position.
     * @param position the filter bar position (0 or 1).
     * @see #getFilterBarPosition
     */
    public void setFilterBarPosition(int position) {
        // Values other than 0 and 1 are ignored without a repaint.
        if ((position == 1) || (position == 0)) {
            filterBarPosition = position;
            autoRepaint();
        }
    }

    /**
     * Returns the filter bar position.
     * @return the filter bar position (0 or 1).
     * @see #setFilterBarPosition
     */
    public int getFilterBarPosition() {
        return filterBarPosition;
    }

    /**
     * Sets the filtering wild card.
     * @param wildcard the wild card; null or empty clears it.
     * @see #getFilterWildCard
     */
    public void setFilterWildCard(String wildcard) {
        if ((wildcard != null) && (wildcard.length() > 0)) {
            // An empty wildcard is stored as null, so only null needs testing.
            filterWildCard = wildcard;
        } else {
            filterWildCard = null;
        }
    }

    /**
     * Returns the wildcard used during filtering.
     * @return the wildcard.
     * @see #setFilterWildCard
     */
    public String getFilterWildCard() {
        return filterWildCard;
    }

    /**
     * Sets the progressive filtering flag.
     * @param flag the progressive filtering state.
     * @see #isProgressiveFilterOn
     */
    public void setProgressiveFilterOn(boolean flag) {
        filterBarOn2 = flag;
    }

    /**
     * Returns the progressive filtering flag.
     * @return the progressive filtering state.
     * @see #setProgressiveFilterOn
     */
    public boolean isProgressiveFilterOn() {
        return filterBarOn2;
    }

    /**
     * Sets this component's locale to the requested locale <code>l</code>.
     * @param l may be null in which case the default locale is used.
     */
    @Override
    public synchronized void setLocale(Locale l) {
        if (l == null) l = Locale.getDefault();

        super.setLocale(l);
        // The cached currency format is dropped because it was built for the previous locale.
        currencyFormat = null;

        String pattern = null; 

        // Only a SimpleDateFormat exposes a pattern. The default formatter is rebuilt with that
        // pattern in the new locale.
        if(defaultDateFormat instanceof SimpleDateFormat)
            pattern = ((SimpleDateFormat)defaultDateFormat).toPattern();

        defaultDateFormat = new SimpleDateFormat(pattern, l);

        for (int i = 0; columnDateFormats != null && i < columnDateFormats.size(); i++) {
            // Null entries stay null, so those columns keep falling back to the default formatter.
            if(columnDateFormats.elementAt(i) != null)  {
                DateFormat formatter = (DateFormat)columnDateFormats.elementAt(i);
                if(formatter instanceof SimpleDateFormat)  {
                    String pattern2 = ((SimpleDateFormat)formatter).toPattern();
                    columnDateFormats.setElementAt(new SimpleDateFormat(pattern2, l), i);
                } else {
                    // A non-SimpleDateFormat has no pattern to carry over. If constructing from a
                    // null pattern throws, the plain default SimpleDateFormat is used instead.
                    try {
                        columnDateFormats.setElementAt(new SimpleDateFormat(null, l), i);
                    } catch (Exception minor) {
                        columnDateFormats.setElementAt(new SimpleDateFormat(), i);
                    }
                }
            }
        }
        // dateFormat is rebuilt for the new locale only while dateFormatLocale is null. A new
        // SimpleDateFormat is lenient by default, so strictness is set again, and
        // dateFormatPattern is resynced to the new instance.
        if (dateFormatLocale == null) {
            String pattern2 = dateFormat.toPattern();
            dateFormat = new SimpleDateFormat(pattern2, l);
			dateFormat.setLenient(false);
            dateFormatPattern = dateFormat.toPattern();
        }
        autoRepaint();
    }

    /**
     * Sets the background color for the row with the given index.
     * @param row if -1 then defaults are set otherwise row index.
     * @param c the new background color.
     * @see #getRowBackground
     * @see #setRowForeground
     */
    public void setRowBackground(int row, Color c) {
        if (row == -1) {
            // Row -1 sets the default background, and null restores white. The requested array
            // size is row + 50, so nearby rows added later need no further growth. Rows below -1
            // are ignored.
            if (c != null) background = c;
            else           background = Color.white;
        } else if (row >= 0) {
            if (row >= rowBackgrounds.length) {
                rowBackgrounds = growColorArray(rowBackgrounds, row + 50);
            }
            rowBackgrounds[row] = c;
        }
        autoRepaint();
    }

    public boolean isSelectedRowInTable(Point pt) {
        int rowCount = getRowCount();
        int rowLen = 0;
        int colCount = getColumnCount();

        for(int ind = 0; ind < colCount; ind++) {
            rowLen += getColumnWidth(ind);
        }

        // This is a hit test against the unscrolled table: the header height plus rowCount rows at
        // iRowHeight each, and the sum of every column width. For example, 20 rows of 18 px under
        // a 22 px header give 382.
        int extra = headerBounds.height;
        int totalRowHeight = (rowCount * iRowHeight) + extra;

        if(pt.y < totalRowHeight && pt.x < rowLen) 
            return true;
        else
            return false;
    }

    /**
     * Returns the background color for the row with the given index.
     * @param row the row of interest.
     * @return the row background color.
     * @see #setRowBackground
     * @see #getRowForeground
     */
    public Color getRowBackground(int row) {
        if ((row > -1) && (row < rowBackgrounds.length) && (rowBackgrounds[row] != null)) {
            return rowBackgrounds[row];
        }
        return background;
    }

    /**
     * Sets the alternating row background color.
     * @param c the alternating row background color.
     * @param every the number of rows per alternative display.
     * @param start the first row to be alternated.
     * @see #getAlternateRowBackground
     */
    public void setAlternateRowBackground(Color c, int every, int start) {
        alternateRowBackground = c;
        // Negative values keep the previous spacing and start, so -1, -1 changes only the color.
        if (every >= 0) {
            alternateRowEvery = every;
        }
        if (start >= 0) {
            alternateRowStart = start;
        }
        autoRepaint();
    }

    /**
     * Returns the alternating row background color.
     * @return the alternating row background color.
     * @see #setAlternateRowBackground
     */
    public Color getAlternateRowBackground() {
        return alternateRowBackground;
    }

    public void setRowForegroundColor(Vector oRowForColor) {
        // The caller's Vector itself is stored, so later changes to it show through.
        oRowForgroundColor = oRowForColor;
    }

    /**
     * Sets the foreground color for the row with the given index.
     * @param row if -1 then defaults are set otherwise row index.
     * @param c the new foreground color.
     * @see #getRowForeground
     * @see #setRowBackground
     */
    public void setRowForeground(int row, Color c) {
        if (row == -1) {
            // Row -1 sets the default foreground, and null restores black. The array grows the
            // same way as the background array.
            if (c != null) defaultRowForeground = c;
            else           defaultRowForeground = Color.black;
        } else if (row >= 0) {
            if (row >= rowForegrounds.length) {
                rowForegrounds = growColorArray(rowForegrounds, row + 50);
            }
            rowForegrounds[row] = c;
        }
        autoRepaint();
    }

    /**
     * Returns the foreground color for the row with the given index.
     * @param row the row of interest.
     * @return the row foreground color.
     * @see #setRowForeground
     * @see #getRowBackground
     */
    public Color getRowForeground(int row) {
        if ((row > -1) && (row < rowForegrounds.length) && (rowForegrounds[row] != null)) {
            return rowForegrounds[row];
        }
        return defaultRowForeground;
    }

    /**
     * Sets the specified column's visible state.
     * @param column the column to update.
     * @param onFlag the state flag.
     * @see #isColumnOn
     */
    public void setColumnOn(int column, boolean onFlag) {
        if ((column < 0) || (column >= getColumnCount())) {
            throw new IllegalArgumentException("Invalid column: " + column);
        }
        // Columns valid for the data but beyond columnVisible are silently skipped.
        if ((columnVisible == null) || (column >= columnVisible.length)) {
            return;
        }
        columnVisible[column] = onFlag;
        // The visible count is rebuilt from scratch on every change instead of being adjusted by
        // one.
        visibleColumnCount = 0;
        for (int i = 0; i < columnVisible.length; i++) {
            if (columnVisible[i]) {
                visibleColumnCount++;
            }
        }
        autoRepaint();
    }

    /**
     * Returns the specified column's visible state.
     * @param column the column of interest.
     * @return the state flag.
     * @see #setColumnOn
     */
    public boolean isColumnOn(int column) {
        if ((columnVisible == null) || (column < 0) || (column >= columnVisible.length)) {
            // Unknown columns count as visible, while the collapsed and collapsable checks default
            // to false.
            return true;
        }
        return columnVisible[column];
    }

    /**
     * Sets the specified column's collapsable state.
     * @param column the column to update and -1 for all.
     * @param onFlag the state flag.
     * @see #isColumnCollapsable
     */
    public void setColumnCollapsable(int column, boolean onFlag) {
        if ((column < -1) || (column >= getColumnCount())) {
            throw new IllegalArgumentException("Invalid column: " + column);
        }
		// Column -1 sets every column.
		if ((columnCollapsable != null) && (column == -1)) {
			for (int i = 0; i < columnCollapsable.length; i++) {
				columnCollapsable[i] = onFlag;
			}
		} else if ((columnCollapsable != null) && (column < columnCollapsable.length)) {
			columnCollapsable[column] = onFlag;
		}
        autoRepaint();
    }

    /**
     * Returns the specified column's collapsable state.
     * @param column the column of interest.
     * @return the state flag.
     * @see #setColumnCollapsable
     */
    public boolean isColumnCollapsable(int column) {
        if ((column < 0) || (columnCollapsable == null) || (column >= columnCollapsable.length)) {
            return false;
        }
        return columnCollapsable[column];
    }

    /**
     * Sets the specified column's collapsed state.
     * @param column the column to update.
     * @param collapsedFlag the collapsed state flag.
     * @see #isColumnCollapsed
     */
    public void setColumnCollapsed(int column, boolean collapsedFlag) {
        if ((column < 0) || (column >= getColumnCount())) {
            throw new IllegalArgumentException("Invalid column: " + column);
        }
        if ((columnCollapsed != null) && (column < columnCollapsed.length)) {
            columnCollapsed[column] = collapsedFlag;
            // The table repaints only when the flag was actually stored.
            autoRepaint();
        }
    }

    /**
     * Returns the specified column's collapsed state.
     * @param column the column of interest.
     * @return the collapsed state flag.
     * @see #setColumnCollapsed
     */
    public boolean isColumnCollapsed(int column) {
        if ((columnCollapsed == null) || (column < 0) || (column >= columnCollapsed.length)) {
            return false;
        }
        return columnCollapsed[column];
    }

    /**
     * Sets the cell prefix.
     * @param column the column to update.
     * @param prefix the cell value prefix.
     * @see #getPrefix
     */
    public void setPrefix(int column, String prefix) {
        if ((column < 0) || (column >= cellPrefixes.length)) {
            return;
        }
        cellPrefixes[column] = prefix;
        autoRepaint();
    }

    /**
     * Returns the cell prefix.
     * @param column the column of interest.
     * @return the cell value prefix.
     * @see #setPrefix
     */
    public String getPrefix(int column) {
        if ((column < 0) || (column >= cellPrefixes.length)) {
            return null;
        }
        return cellPrefixes[column];
    }

    /**
     * Sets the cell postfix.
     * @param column the column to update.
     * @param postfix the cell value postfix.
     * @see #getPostfix
     * @see #setDecimalCount
     */
    public void setPostfix(int column, String postfix) {
        if ((column < 0) || (column >= cellFormats.length)) {
            return;
        }
        cellFormats[column] = postfix;
        autoRepaint();
    }

    /**
     * Returns the cell postfix.
     * @param column the column of interest.
     * @return the cell value postfix.
     * @see #setPostfix
     * @see #getDecimalCount
     */
    public String getPostfix(int column) {
        if ((column < 0) || (column >= cellFormats.length)) {
            return null;
        }
        return cellFormats[column];
    }

    /**
     * Sets the numerical display rounding.
     * @param column the column to update.
     * @param decimalCount the decimal digits count.
     * @see #getDecimalCount
     * @see #setPostfix
     */
    public void setDecimalCount(int column, int decimalCount) {
        try {
            // Negative counts are clamped to 0. A bad index surfaces as IllegalArgumentException,
            // which matches the other column setters.
            decimalCounts[column] = Math.max(0, decimalCount);
            autoRepaint();
        } catch (IndexOutOfBoundsException iobe) {
            throw new IllegalArgumentException("Invalid column: " + column);
        }
    }

    /**
     * Returns the numerical display rounding.
     * @param column the column of interest.
     * @return the decimal digits count.
     * @see #setDecimalCount
     * @see #getPostfix
     */
    public int getDecimalCount(int column) {
        if ((column < 0) || (column >= decimalCounts.length))
            return 0;
        return decimalCounts[column];
    }

    /**
     * Sets the display of thousands in numbers. A value containing "true" or
     * "false" switches grouping; any other value is cut to its first character.
     * @param seperator the thousands delimiter.
     * @see #getThousandsDelimiter
     */
    public void setThousandsDelimiter(String seperator) {
        thousandsDelimiter = seperator;
        if (thousandsDelimiter != null) {
            thousandsDelimiter = thousandsDelimiter.toLowerCase();
            // Any value containing "true" or "false" is only trimmed, so "  TRUE " becomes "true".
            // Any other value keeps its first character only, so ".," becomes ".".
            if ((thousandsDelimiter.indexOf("false") != -1) || (thousandsDelimiter.indexOf("true") != -1)) {
                thousandsDelimiter = thousandsDelimiter.trim();
            } else if (thousandsDelimiter.length() > 1) {
                thousandsDelimiter = thousandsDelimiter.substring(0, 1);
            }
        }
        if ((currencyFormat != null) && (numberFormat != null)) {
            // Grouping stays on only for null or exactly "true". A single-character delimiter
            // turns grouping off, and so does "true x". Nothing is applied while either format is
            // still null.
            currencyFormat.setGroupingUsed((thousandsDelimiter == null) || thousandsDelimiter.equals("true"));
            // numberFormat always mirrors the grouping choice of currencyFormat.
            numberFormat.setGroupingUsed(currencyFormat.isGroupingUsed());
        }
        autoRepaint();
    }

    /**
     * Returns the display of thousands in numbers.
     * @return the thousands delimiter.
     * @see #setThousandsDelimiter
     */
    public String getThousandsDelimiter() {
        return thousandsDelimiter;
    }

    /**
     * Sets the total row enabled state.
     * @param column the column to update and -1 for all columns.
     * @param flag the new total row enabled state.
     */
    public void setTotalRowOn(int column, boolean flag) {
        if ((column >= 0) && (column < totalRowOn.length)) {
            totalRowOn[column] = flag;
        } else if (column == -1) {
            // Column -1 sets every column. Other out-of-range values are ignored, but the table
            // still repaints.
            for (int i = 0; i < totalRowOn.length; i++) {
                totalRowOn[i] = flag;
            }
        }
        autoRepaint();
    }
}
