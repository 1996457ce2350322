package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Hashtable;
import java.util.Vector;

public class Table extends Applet
{
	Vector oRowForgroundColor = new Vector();
	int[] iaChangeColumnColor;
	public int iRowHeight = -1;

	public boolean bRowHeight = false;
	public boolean cellBGColor = true;
	/**
	 * the data source
	 * 
	 * @see TableData
	 */
	private TableData tableData;

	/**
	 * maintains the order of the rows in the table; maps a view row to a data
	 * row.
	 */
	private int[] rowOrder;

	/**
	 * maintains the visibility state of columns in the table. <code>true</code>
	 * indicates that a column is visible.
	 */
	private boolean[] columnVisible;

	/**
	 * maintains the row selection state for each row in the table.
	 * <code>true</code> indicates that a row has been selected.
	 */
	private boolean[] rowSelected;

	/**
	 * the background color of each data row, if one is set
	 */
	private Color[] rowBackgrounds;

	/**
	 * the text color of selected rows
	 */
	private Color headerBackground;

	/**
	 * the background color selected rows
	 */
	private Color selectionBackground;

	/**
	 * the default background color of the table
	 */
	private Color background;

	/**
	 * whether the header is visible or not
	 */
	private boolean headerVisible;

	/**
	 * whether the filter bar is visible or not
	 */
	private boolean filterBarOn;

	/**
	 * the current row/cell selection mode; 1 means that single cells are
	 * selected
	 */
	private int selectionMode;

	/**
	 * the text color of cells and rows that carry a URL
	 */
	private Color alternateRowBackground;

	/**
	 * the line style for hyperlinks (0 -> underline)
	 */
	private int linkUnderlineStyle;

	/**
	 * if <code>true</code> then a grid will be drawn around individual cells.
	 */
	private boolean gridOn;

	/**
	 * the custom text of the loading data message
	 */
	private String fontName;

	/**
	 * if <code>true</code> then the table symbols are being loaded into the
	 * table.
	 */
	private boolean loading;

	/**
	 * the background color of alternating groups of
	 * <code>alternateRowEvery</code> rows, starting at
	 * <code>alternateRowStart</code>
	 */
	private Color alternateRowBackground2;

	/**
	 * the number of rows in each group of alternating rows
	 */
	private int alternateRowEvery;

	/**
	 * the first row that alternating row backgrounds apply to
	 */
	private int alternateRowStart;

	/**
	 * stores tooltips, keyed by their lower case key
	 */
	private Hashtable tooltips;

	/**
	 * contains the height of each row
	 */
	private int[] rowHeights;

	/**
	 * the sum of rowHeights[] for visible rows
	 */
	private int rowCounter;

	/**
	 * if <code>true</code> then the table is awaiting an update of
	 * <code>rowHeights[]</code>.
	 */
	private boolean filterPending;

	/**
	 * the number of rows in the table
	 */
	private int rowCount;

	/**
	 * stores the right pixel offset of each column
	 */
	private int[] columnEdges;

	/**
	 * the index of the first row (at the top) visible in the table window
	 */
	private int firstRowIndex;

	/**
	 * the x offset of the table. Zero is the leftmost pixel of the first
	 * column.
	 */
	private int horizontalOffset;

	/**
	 * the row of the cell which is currently selected
	 */
	private int selectedRow;

	/**
	 * the column of the cell which is currently selected
	 */
	private int selectedColumn;

	/**
	 * the time when the table was last painted
	 */
	private long lastPaintTime;

	/**
	 * the bottom (in pixels) of the last painted row
	 */
	private int rowAreaHeight;

	/**
	 * if <code>true</code> then the table is updating data.
	 */
	private boolean updating;

	/**
	 * the number of dots in the loading data message
	 */
	private int loadingDots;

	/**
	 * the location of the mouse in the table
	 */
	private Point mouseLocation;

	/**
	 * the location of the header row
	 */
	private Rectangle headerBounds;

	/**
	 * the location of the data area
	 */
	private Rectangle dataBounds;

	/**
	 * the location of the total row
	 */
	private Rectangle scrollBarBounds;

	/**
	 * the location of the filter bar
	 */
	private Rectangle dataBounds2;

	/**
	 * cached location of the vertical scrollbar
	 */
	private Rectangle verticalScrollBounds;

	/**
	 * cached location of the horizontal scrollbar
	 */
	private Rectangle horizontalScrollBounds;

	/**
	 * the key associated with the current tooltip
	 */
	private String tooltipKey;

	/**
	 * if <code>true</code> then a match for a tooltip was found
	 */
	private boolean matchFound;

	/**
	 * if <code>true</code> then the vertical scrollbar is visible.
	 */
	private boolean verticalScrollbarVisible;

	/**
	 * if <code>true</code> then the horizontal scrollbar is visible.
	 */
	private boolean columnsResized;

	private boolean layoutValid;

	/** The default font for the table */
	private final static Font defaultFont = new Font("Verdana", Font.PLAIN, 11);

	/** The default background color of selected rows */
	private final static Color DEFAULT_FOREGROUND = new Color(0x0A246A);

	/**
	 * Sets the bounds of the total row.
	 */
	protected void calculateTotalRowViewPort(Rectangle r)
	{
		// calculate the total row view port
		// NOTE: totalRowViewPort is just above the scroll bar
		if (r == null)
			return;

		// calculateFilterViewPort is run into r only to read the filter bar height; r is then
		// overwritten with the total row bounds.
		if (isTotalRowOn(-1))
		{
			calculateFilterViewPort(r);
			int iOffset = r.height;
			// leave 3 pixels to the left
			r.x = 3;
			// The total row ends at the last column's edge and ignores horizontalOffset.
			int iRight = columnEdges[columnEdges.length - 1];
			r.width = iRight - r.x;
			if (getFont("totalRowFont") != null)
				r.height = getFontMetrics(getFont("totalRowFont")).getHeight() + 3;
			else
				r.height = getFontMetrics(getFont()).getHeight() + 3;
			// 2 pixels from bottom
			r.y = getSize().height - 2 - 1 - r.height;
			// 15 pixels for the horizontal scroll bar
			if (columnsResized)
				r.y = r.y - 15;
			// Position 0 puts the filter bar below the rows, so the total row moves up by its
			// height.
			if (getFilterBarPosition() == 0)
				r.y = r.y - iOffset;
		}
		else
			// clear the total row bounds
			scrollBarBounds.setBounds(0, 0, 0, 0);
	}

	protected void calculateRowViewPort(Rectangle r)
	{
		// calculate the row view port
		// NOTE: rowViewPort starts right below the header or filter bar

		if (r == null)
			return;

		// headerBounds, scrollBarBounds and dataBounds2 must already be calculated before this
		// runs. Example: size 500x300, header 20, total row 17, no scrollbars, empty filter bar at
		// position 1 gives (3, 23, 494, 257).
		int iTop = 3 + headerBounds.height;
		int iBottom = 3 + scrollBarBounds.height;
		int iLeft = 3;
		int iRight = 3;

		if (columnsResized)
			iBottom = iBottom + 15;

		if (verticalScrollbarVisible)
			iRight = iRight + 15;

		// Position 1 means the filter bar sits above the rows; any other value places it below.
		if (getFilterBarPosition() == 1)
			iTop += dataBounds2.height;
		else
			iBottom += dataBounds2.height;
		Dimension d = getSize();
		r.setBounds(iLeft, iTop, d.width - iLeft - iRight, d.height - iTop - iBottom);
	}

	/**
	 * Calculates the rectangle occupied by a column.
	 * 
	 * @param columnIndex the column whose width is to be calculated.
	 * @param bounds the rectangle which will be changed to the dimensions of the column.
	 * <p>
	 * 
	 * This method has no effect on any member variables. It merely recalculates the
	 * column's dimensions using references to the current column edges. Note that
	 * the <code>columnIndex</code>-th column may be offscreen, but this method will
	 * still return the correct dimensions (not clipped to the bounds of the containing
	 * component).
	 */
	protected void calculateColumnViewPort(int columnIndex, Rectangle bounds)
	{
		if (bounds == null)
			return;
		if ((columnIndex >= 0) && (columnIndex < getColumnCount()))
		{
			bounds.y = dataBounds.y;
			bounds.x = dataBounds.x;
			bounds.height = dataBounds.height;
			if (columnIndex > 0)
				bounds.x = columnEdges[columnIndex - 1];
			bounds.width = columnEdges[columnIndex] - bounds.x;
			// If the horizontal scrollbar is being used, then shift the
			// rectangle to the left.
			bounds.x = bounds.x - horizontalOffset;
		}
		else
			// Clear the bounds
			bounds.setBounds(0, 0, 0, 0);
	}

	/**
	 * Returns the bounds of the label in the <code>cell</code>.
	 * 
	 * @param label the string to be drawn in the <code>cell</code>, if any.
	 * @param cell the bounds of the cell to be rendered.
	 * @param labelBounds a rectangle of the same size as <code>cell</code>;
	 *            the <code>x</code>, <code>y</code> and <code>width</code>
	 *            fields will be updated to the bounds of <code>label</code>,
	 *            if there is a <code>label</code>.
	 * @param rightMargin the number of pixels kept free for an image in the cell.
	 *            This will be zero if there is no image, or the width of the
	 *            image if there is one.
	 * @param rowIndex the row containing the cell.
	 * @param columnIndex the column containing the cell.
	 * @param fm the font metrics of the label, or <code>null</code> for the default font.
	 */
	protected void calculateLabelBounds(String label, Rectangle cell, Rectangle labelBounds, int rightMargin, int rowIndex, int columnIndex, FontMetrics fm)
	{
		if ((cell == null) || (labelBounds == null))
			return;

		// get the size of the String
		// if custom font has not been set
		if (fm == null)
			fm = getFontMetrics(getFont());

		if (label != null)
			labelBounds.width = fm.stringWidth(label);
		else
			labelBounds.width = 0;

		labelBounds.height = fm.getHeight();

		// set the y location of the label
		labelBounds.y = cell.y + cell.height - fm.getDescent();
		// leave at least 2 pixels between the label and the image
		if (rightMargin > 0)
			rightMargin += 2;

		// set the x location of the label
		switch (getColumnAlignment(columnIndex))
		{
		// labelBounds.x is left unchanged for alignments other than 0, 1 and 2. This matters
		// because callers reuse one rectangle across cells.
		case 0: // left aligned
			// Left-aligned images are drawn at the cell's left edge, so the label starts after
			// them.
			labelBounds.x = cell.x + 3 + rightMargin;
			break;

		case 1: // center aligned
			int iCellMiddle = (cell.x + (cell.width / 2));
			// Example: cell x=100, width 80, label width 30 gives 140 - 15 = 125.
			labelBounds.x = iCellMiddle - (labelBounds.width / 2);
			// make sure the label is not clipped
			labelBounds.x = Math.max(labelBounds.x, cell.x + 3 + rightMargin);
			break;

		case 2: // right aligned
			int iCellEdge = (cell.x + cell.width);
			// Right-aligned images sit at the right edge, so the label ends before them. Example
			// with no image: x=100, width 80, label width 30 gives 148.
			labelBounds.x = iCellEdge - labelBounds.width - 2 - rightMargin;
			// make sure the label is not clipped
			labelBounds.x = Math.max(labelBounds.x, cell.x + 3);
			break;
		}
	}

	protected void calculateCellInfo(int windowX, int windowY, int[] cellInfo)
	{
		// cellInfo must hold exactly three slots: model row, column, view row. Each is -1 when
		// nothing is hit.
		if (cellInfo == null)
			throw new IllegalArgumentException("index is NULL");

		if (cellInfo.length != 3)
			throw new IllegalArgumentException("index.length must be 3, not " + cellInfo.length);

		cellInfo[0] = -1; // row in model
		cellInfo[1] = -1; // tablecolumn
		cellInfo[2] = -1; // row in view

		/*
		 * STEP 1: If windowX is beyond the right edge of the rightmost column, then the default value for col (-1) will
		 * be returned. Otherwise, loop over all visible columns.
		 */
		int iColCount = getColumnCount();
		for (int c = 0; c < iColCount; c++)
		{
			if (columnVisible[c])
			{
				// columnEdges hold right edges in content coordinates, so subtracting
				// horizontalOffset gives window coordinates. The edge pixel itself belongs to the
				// next column. Example: edges {50, 120}, offset 0: x=49 gives column 0 and x=50
				// gives column 1. Hidden columns are skipped, so their span resolves to the next
				// visible column.
				if (windowX <= (columnEdges[c] - 1 - horizontalOffset))
				{
					cellInfo[1] = c;
					break;
				}
			}
		}

		/*
		 * STEP 2: If windowY is beyond the last row, then the default value for row (-1) will be returned. Otherwise,
		 * loop over all visible rows.
		 */
		int iRowCount = this.rowCount;
		// calculate the maximum value of row
		int iMaxRowView = dataBounds.y + dataBounds.height;
		if (windowY < iMaxRowView)
		{
			int iMinRowView = dataBounds.y + 1;
			// for every visible row
			for (int i = firstRowIndex; (iMinRowView < iMaxRowView) && (i >= 0) && (i < iRowCount) && (i < rowOrder.length); i++)
			{
				// A data row beyond rowHeights counts as 18 pixels high here.
				int h = 18;
				// Note: rowHeights.length may be less than the logical
				// length of rowOrder.length
				if (rowOrder[i] < rowHeights.length)
					h = rowHeights[rowOrder[i]];

				if ((windowY >= iMinRowView) && (windowY < (iMinRowView + h)))
				{
					cellInfo[0] = rowOrder[i];
					cellInfo[2] = i;
					break;
				}

				iMinRowView += h;
			}
		}
	}

	private void updateRowHeights()
	{
		// grow the row heights array with 100 spare places, so that it has
		// to be expanded less often
		int iLastIndex = getLastIndex();
		if ((rowHeights == null) || (rowHeights.length <= iLastIndex))
			rowHeights = growIntArray(rowHeights, iLastIndex + 100, 0);

		Font f = getFont("rowFont");
		if (f == null)
		{
			f = getFont();
		}

		FontMetrics fm = getFontMetrics(f);
		// use the standard height if the row has no images
		int hDefault = fm.getHeight() + 2;
		// loop over the rows
		int iColCount = getColumnCount();
		boolean bGetRowHeight = false;
		for (int row = 0; (row < rowHeights.length) && (row <= iLastIndex); row++)
		{
			if ((tableData != null) && (tableData.containsRow(row)))
			{
				Font rowFont = getRowFont(row);
				int rowHeight;
				if (rowFont != null)
					rowHeight = getFontMetrics(rowFont).getHeight();
				else
					rowHeight = hDefault;

				// check each cell for an image
				int iHeight = rowHeight;

				for (int col = 0; col < iColCount; col++)
				{
					Image img = getImage(col, row);
					if (img != null)
					{
						// Images add 2 pixels of padding. An image whose height is not yet known
						// returns -1 and does not enlarge the row.
						iHeight = Math.max(iHeight, img.getHeight(this) + 2);
					}
				}

				// the first calculated height is used for every row
				if (iRowHeight == -1)
				{
					iRowHeight = iHeight;
				}

				// save the height of the current row
				rowHeights[row] = iRowHeight;
			}
			else
			{
				// Rows absent from tableData get height 0 and take no vertical space.
				rowHeights[row] = 0;
			}
		}

		// update the rowCounter, which remembers the sum of the heights
		// for all visible rows
		rowCounter = 0;
		// This sums heights in view order; data rows beyond rowHeights add nothing.
		for (int row = 0; row < rowCount; row++)
		{
			if (rowOrder[row] < rowHeights.length)
				rowCounter += rowHeights[rowOrder[row]];
		}

		this.filterPending = false;
	}

	/**
	 * Determines which column's boundary has been selected using the input point.
	 * 
	 * @param windowX the x coordinate of the mouse cursor.
	 * @return the column whose boundary has been selected. -1 is returned if no
	 *         boundary is near <code>windowX</code>.
	 * <p>
	 * 
	 * A border of a few pixels to the left and right of a boundary is allowed for
	 * selection. The rightmost visible column whose boundary is that close to
	 * <code>windowX</code> is returned.
	 */
	private int findColumnResizeHandle(int windowX)
	{
		// the column whose boundary has been selected
		int col = -1;
		int colSelected = -1;
		int colCount = getColumnCount();
		// Scanning from the right means the rightmost matching boundary wins. The accepted band is
		// 2 pixels left to 1 pixel right of the edge: edge 100, offset 0 accepts x from 98 to 101.
		for (col = colCount - 1; col >= 0; col--)
		{
			if (col < columnVisible.length && (columnVisible[col]))
			{
				// double check that column exists (table might be reset
				// while this method is executing)
				if ((col < columnEdges.length) && (windowX > (columnEdges[col] - horizontalOffset - 3)) && (windowX < (columnEdges[col] - horizontalOffset + 2)))
				{
					colSelected = col;
					break;
				}
			}
		}

		return colSelected;
	}

	/**
	 * Renders the table (or a "loading data" message) in the <code>s</code>
	 * display surface.
	 * 
	 * @param s the surface to be drawn on.
	 */
	protected void render(Graphics s)
	{
		/*
		 * if updating and loading, then new data is being added to the table, so show the loading message
		 */

		if (updating == true && loading == true)
		{
			Rectangle bounds = new Rectangle();
			bounds.setSize(getSize());

			paintLoadingDataMessage(s, bounds);
		}

		/*
		 * otherwise, paint the table normally
		 */
		else
		{
			paintTable(s);

			// The paint time is recorded only after a full table paint. Data that changes while
			// the loading message shows is still seen as changed on the next paint.
			lastPaintTime = System.currentTimeMillis();
		}
	}

	protected void paintLoadingDataMessage(Graphics g, Rectangle r)
	{
		// draw the background and border
		g.setColor(Color.white);
		g.fillRect(r.x, r.y, r.width, r.height);
		paintBorder(g, r);

		// draw the string
		g.setFont(defaultFont);
		FontMetrics fm = g.getFontMetrics();

		String s = "loading data...";
		// use the custom message if there is one
		if (fontName != null && fontName.trim().length() > 0)
		{
			s = fontName;
		}
		// x and y for drawString()
		int x = 7;
		int y = fm.getHeight() + 2 + 2;
		// draw the message text
		g.drawString(s, x, y);
		// the offset for the dots
		x += fm.stringWidth(s) + 2;
		// draw the dots
		for (int i = 0; i < loadingDots; i++)
		{
			// draw one pixel
			g.drawLine(x, y - 1, x, y - 1);
			// increment the offset
			x += 3;
			// wrap to the next line if necessary
			if (x > r.width - 4)
			{
				x = 2;
				y += fm.getHeight();
			}
		}
	}

	protected void paintTable(Graphics g)
	{
		iaChangeColumnColor = getTickingColumns();
		// calculate the bounds of every component in the table
		calculateViewPorts();
		Dimension size = getSize();
		// NOTE: the clip rectangle must be the full region (0, 0, width,
		// height), otherwise the other parts of the table are not drawn
		g.setClip(0, 0, size.width, size.height);

		// fill the background with the table colour
		g.setColor(background);
		g.fillRect(0, 0, size.width, size.height);

		// access tableModel
		synchronized (this)
		{
			// if the data has changed since the last paint, rebuild the
			// row order
			if ((tableData != null && tableData
					.hasChangedSince(this.lastPaintTime)))
			{
				// Row order and heights are rebuilt under the same lock as the painting that reads
				// them.
				this.rebuildRowOrder();

				// flag that the row heights must be recalculated
				this.filterPending = true;
			}

			// NOTE: filterPending is set to false in updateRowHeights()
			if (this.filterPending)
				this.updateRowHeights();

			// bRowHeight forces one height recalculation even when the data has not changed. It
			// does not reset iRowHeight.
			if (bRowHeight)
			{
				this.updateRowHeights();
				bRowHeight = false;
			}
			paintRows(g, this.dataBounds);

			if (this.gridOn == true)
				paintGrid(g, this.dataBounds);

			// render the different parts of the table in this order so that
			// filterBar goes over the rows and header goes over the filterBar
			if (headerVisible)
				paintHeader(g, headerBounds);

			if (isTotalRowOn(-1))
				paintTotalRow(g, this.scrollBarBounds);

			if (this.filterBarOn)
				paintFilterBar(g, this.dataBounds2);

		}

		if (verticalScrollbarVisible)
			paintVerticalScrollbar(g, verticalScrollBounds);

		if (columnsResized)
		{
			paintHorizontalScrollbar(g, horizontalScrollBounds);
		}

		// The border is drawn last so it lies over the rows and scrollbars.
		paintBorder(g, new Rectangle(size));

		if (matchFound)
		{
			if (tooltipKey != null)
			{
				// Tooltip keys are stored lower case, so the lookup lowercases too. The label is
				// drawn last, 5 pixels right of and 25 pixels below the cursor.
				String s = (String) tooltips.get(tooltipKey.toLowerCase());
				int _x = mouseLocation.x + 5;
				int _y = mouseLocation.y + 25;
				paintTooltipLabel(g, s, _x, _y);
			}
		}
	}

	protected void paintRows(Graphics g, Rectangle r)
	{
		if ((g == null) || (r == null))
			return;

		int row = firstRowIndex;
		int iMaxRowView = r.y + r.height;
		// loop over all the rows, calculate the bounds of each row and paint
		// its background and selection
		Rectangle rowR = new Rectangle(r);
		// get the last column, so that you know the rightmost pixel of the
		// table
		Rectangle lastColR = new Rectangle();
		// With no columns this clears lastColR, which makes the row width negative, so no row
		// background is filled.
		calculateColumnViewPort(getColumnCount() - 1, lastColR);
		// Shrink the width of the rowR, so that it will not hang out past
		// the rightmost column
		rowR.width = Math.min(rowR.width, (lastColR.x + lastColR.width) - rowR.x);
		while ((rowR.y < iMaxRowView) && (row >= 0) && (row < rowCount) && (row < rowOrder.length))
		{
			int i = rowOrder[row];
			// rowHeights is indexed by data row and must have an entry for every data row shown;
			// this loop does not check its length.
			rowR.height = rowHeights[i];

			// paint the row background
			paintRowBackground(g, rowR, row);
			// paint the row selection
			paintRowSelection(g, rowR, i);

			// increment counters
			row++;
			// A zero-height row does not advance y, so rows with height 0 take no space.
			rowR.y += rowR.height;
		}

		// Note: Since the loop above will exit as soon as it has run out of
		// rows, rowAreaHeight will hold the bottom of the last row
		this.rowAreaHeight = rowR.y;
		// For every column in the table, render all of the cells in that
		// column.
		int iColCount = this.getColumnCount();

		for (int c = 0; c < iColCount; c++)
		{
			// calculate the bounds of column c
			this.calculateColumnViewPort(c, lastColR);
			// do not paint to the left of r.x
			int iXsmall = Math.max(lastColR.x, r.x);
			// shrink the width of lastColR to the portion within
			// [r.x, r.x + r.width].
			int iWidthSmall = Math.min(lastColR.width, (lastColR.x + lastColR.width) - r.x);
			// do not paint beyond r.x + r.width - 1
			iWidthSmall = Math.min(iWidthSmall, (r.x + r.width) - lastColR.x);

			if (iWidthSmall > 0)
			{
				// 1. set the clipping rectangle to the portion of the
				// column that is displayed
				g.setClip(iXsmall, lastColR.y, iWidthSmall, lastColR.height);
				// 2. draw it!
				this.paintColumn(g, lastColR, c);
			}
		}
	}

	/**
	 * Render the background color of the data row. First, the background color of <code>alternateRowBackground2</code>
	 * is rendered if necessary. Then, the row's color from <code>rowBackgrounds</code> is rendered if there is one.
	 * 
	 * @param g the graphics context.
	 * @param r the region of the row rectangle.
	 * @param rowIndex the index of the row to be rendered.
	 */
	protected void paintRowBackground(Graphics g, Rectangle r, int rowIndex)
	{
		if (g == null || r == null)
			return;

		// render the background for alternating rows
		if ((this.alternateRowBackground2 != null) && (rowIndex >= this.alternateRowStart) && (((rowIndex - this.alternateRowStart) % (this.alternateRowEvery * 2)) < this.alternateRowEvery))
		{
			g.setColor(this.alternateRowBackground2);
			g.fillRect(r.x, r.y, r.width, r.height);
		}

		// This is drawn after the alternating band so a per-row color wins. rowIndex is a view row
		// and is mapped to a data row first.
		if ((rowBackgrounds != null) && (rowIndex < rowOrder.length))
		{
			int row = rowOrder[rowIndex];
			// NOTE: rowBackgrounds.length may be less than the logical length
			// of rowOrder.
			if ((row < rowBackgrounds.length) && (rowBackgrounds[row] != null))
			{
				g.setColor(rowBackgrounds[row]);
				g.fillRect(r.x, r.y, r.width, r.height);
			}
		}
	}

	/**
	 * Paint the selection of the row
	 * 
	 * @param g the graphics context.
	 * @param r the region of the row rectangle.
	 * @param row the index of the row to be rendered.
	 */
	protected void paintRowSelection(Graphics g, Rectangle r, int row)
	{
		if (g == null || r == null || row < 0)
			return;

		boolean bRowSelected = false;

		if (rowSelected != null && row < rowSelected.length)
		{
			bRowSelected = rowSelected[row];
		}
		if (bRowSelected)
		{
			// paint the selected row with the selection background color
			if (selectionBackground != null)
				g.setColor(selectionBackground);
			else
				g.setColor(DEFAULT_FOREGROUND);
			g.fillRect(r.x, r.y, r.width, r.height);
		}
	}

	/**
	 * Draw the column, calling paintCell() for every visible row to draw background
	 * colors and the actual data
	 * 
	 * @param g The Graphics object to draw on
	 * @param r The bounds of the column
	 * @param columnIndex the table column being drawn
	 */
	protected void paintColumn(Graphics g, Rectangle r, int columnIndex)
	{
		if (g == null || r == null || columnIndex < 0 || columnIndex >= getColumnCount())
			return;

		Font f = getFont("rowFont");
		if (f == null)
		{
			f = getFont();
		}
		FontMetrics fm = getFontMetrics(f);
		// use the standard height if the row has no stored height
		int hDefault = fm.getHeight() + 2;

		Rectangle labelR = new Rectangle();
		Rectangle cellR = new Rectangle();

		cellR.x = r.x;
		cellR.y = r.y;
		cellR.width = r.width;
		// get the index of the first row
		int row = firstRowIndex;
		// get the biggest value that <code>cellR.y</code> can take
		int rowMax = r.y + r.height;
		// get the number of rows in the table
		int rowCount = this.rowCount;
		// while we are still displaying rows from the tm
		Image img;
		int imageWidth;
		while ((cellR.y < rowMax) && (row >= 0) && (row < rowCount))
		{
			// get cell rectangles and paint cell
			int i = rowOrder[row];
			if (rowHeights != null && i < rowHeights.length)
			{
				cellR.height = rowHeights[i];
			}
			else
			{
				cellR.height = hDefault;
			}

			// A row font overrides the column font and is looked up by data row.
			FontMetrics rowFontMetric = fm;
			if (getRowFont(i) != null)
			{
				g.setFont(getRowFont(i));
				rowFontMetric = g.getFontMetrics();
			}
			else
			{
				g.setFont(f);
			}

			boolean bRowSelected = false;
			// is row selected?
			if (rowSelected != null && i < rowSelected.length)
				bRowSelected = rowSelected[i];
			boolean bCollapsed = isColumnCollapsed(columnIndex);
			Color rowFont = getRowForeground(i);
			g.setColor(rowFont);
			boolean bUrl = (getURL(i, columnIndex) != null);
			boolean bRowUrl = ((getURL(i, -1) != null));
			// choose the text color: selection, link or row foreground
			if ((bUrl == false && bRowUrl == false) || alternateRowBackground == null || bRowSelected)
			{
				if ((bUrl == false && bRowUrl == false) || bRowSelected)
				{
					// set the color of the selected text
					if (bRowSelected)
					{
						if (headerBackground != null)
						{
							g.setColor(headerBackground);
						}
						else
						{
							g.setColor(Color.white);
						}
					}
				}
				// or the default link color
				else
					g.setColor(Color.blue);
			}
			// or use the custom link color if there is a url and the user has
			// specified one
			else
			{
				g.setColor(alternateRowBackground);
			}

			img = null;
			imageWidth = 0;
			if (!bCollapsed)
			{
				img = getImage(columnIndex, i);
				if (img != null)
				{
					imageWidth = img.getWidth(this);
				}
			}
			// oRowForgroundColor is indexed by data row. Each entry is a Vector whose slot k
			// colors the column named in iaChangeColumnColor[k]; the first matching slot wins and
			// overrides the selection and link colors chosen above.
			try
			{
				// this vector contains the colors of the updated cells of the row.
				Vector oRowCol = (Vector) oRowForgroundColor.get(i);

				if (columnIndex == iaChangeColumnColor[0])
				{
					g.setColor((Color) oRowCol.get(0));
				}
				else if (columnIndex == iaChangeColumnColor[1])
				{
					g.setColor((Color) oRowCol.get(1));
				}
				else if (columnIndex == iaChangeColumnColor[2])
				{
					g.setColor((Color) oRowCol.get(2));
				}
				else if (columnIndex == iaChangeColumnColor[3])
				{
					g.setColor((Color) oRowCol.get(3));
				}
				else if (columnIndex == iaChangeColumnColor[4])
				{
					g.setColor((Color) oRowCol.get(4));
				}
				else if (columnIndex == iaChangeColumnColor[5])
				{
					g.setColor((Color) oRowCol.get(5));
				}
				else if (columnIndex == iaChangeColumnColor[6])
				{
					g.setColor((Color) oRowCol.get(6));
				}
			}
			catch (Exception e)
			{
				// rows without ticking colors keep the color chosen above
			}

			// now calculate the bounds of the label, and render it
			String s = getCellLabel(i, columnIndex);
			calculateLabelBounds(s, cellR, labelR, imageWidth, row, columnIndex, rowFontMetric);

			// if the column is collapsed, then reduce labelR.x by 1
			// to get the text at the correct place.
			if (bCollapsed)
				labelR.x--;

			// paint an underline under cell/row url's
			if (!bCollapsed)
			{
				// A row link is underlined across the full column width, a cell link only under
				// its label, 1 pixel below the baseline.
				if (bRowUrl && (linkUnderlineStyle == 0))
					g.drawLine(r.x, // x1
							labelR.y + 1, // y1
							r.x + r.width, // x2
							labelR.y + 1); // y2
				else if (bUrl && (linkUnderlineStyle == 0))
					g.drawLine(labelR.x, // x1
							labelR.y + 1, // y1
							labelR.x + labelR.width, // x2
							labelR.y + 1); // y2
			}
			// paint the cell
			paintCell(g, cellR, s, labelR, img, i, columnIndex);

			// skip to the next row
			row++;
			cellR.y += cellR.height;
		}
	}

	/**
	 * Draws the image and label in a cell, and fills the cell if the cell is selected.
	 */
	protected void paintCell(Graphics g, Rectangle cell, String label, Rectangle labelBounds, Image image, int row, int column)
	{
		if ((g == null) || (labelBounds == null) || (cell == null))
			return;

		// row is a data row here, so selectedRow is compared as a data row index.
		if ((selectedRow == row) && (selectedColumn == column) && (selectionMode == 1))
		{
			// get the current color
			Color c = g.getColor();
			// get the selection color
			g.setColor(getSelectionCellBackground());

			// fill the cell
			g.fillRect(cell.x, cell.y, cell.width, cell.height);
			// restore the current color
			g.setColor(c);
		}
		// When the color chosen so far is the row's normal foreground, the cell is filled with the
		// row background. Any other chosen color (selection, link or ticking) becomes the cell
		// fill instead, and the text is then drawn in the row foreground. This fill also paints
		// over the single-cell selection fill above.
		if (cellBGColor)
		{
			if (g.getColor().getRGB() == getRowForeground(row).getRGB())
			{
				g.setColor(getRowBackground(row));
			}
			g.fillRect(cell.x, cell.y, cell.width, cell.height);
			g.setColor(getRowForeground(row));
		}

		Shape oldClip = g.getClip();
		// A right-aligned image is at the right edge, so the text is clipped 3 pixels short of it.
		// The clip is restored before the image is drawn.
		if (image != null && getColumnAlignment(column) == 2)
		{
			g.setClip(cell.x, cell.y, (cell.width - image.getWidth(this) - 3), cell.height);
		}
		if (label != null)
		{
			g.drawString(label, labelBounds.x, labelBounds.y);
		}
		if (image != null)
		{
			// position the image so that it sits at the bottom of the cell
			int y = (cell.y + cell.height - image.getHeight(this) - 1);
			y = Math.max(y, cell.y + 2);

			g.setClip(oldClip);

			switch (this.getColumnAlignment(column))
			{
			case 0:
				g.drawImage(image, cell.x + 2, y, this);
				break;
			case 1:
				// The 2-pixel gap matches the rightMargin + 2 reserved in calculateLabelBounds, so
				// the image stays inside the cell.
				g.drawImage(image, labelBounds.x - image.getWidth(this) - 2, y, this);
				break;
			case 2:
				g.drawImage(image, cell.x + cell.width - image.getWidth(this) - 2, y, this);
				break;
			}
		}
	}

	protected void paintMultiLineLabel(Graphics g, Rectangle bounds, String label, int alignment)
	{
		if (g == null || label == null || bounds == null)
			return;

		FontMetrics fm = g.getFontMetrics();
		String[] lines = createStringArray(label, "\n");
		// top of first row of text
		int y = 10 + bounds.y + (bounds.height - fm.getHeight()) / 2;
		int x = bounds.x;
		// write every line separately, one on top of another
		for (int lineNumber = 0; lineNumber < lines.length; lineNumber++)
		{
			switch (alignment)
			{
			case 0:
				x = bounds.x + 3;
				break;
			case 1:
				int m = bounds.x + (bounds.width / 2);
				x = m - (fm.stringWidth(lines[lineNumber]) / 2);
				// make sure the label is not clipped
				x = Math.max(x, bounds.x + 3);
				break;
			case 2:
				int e = bounds.x + bounds.width;
				x = e - fm.stringWidth(lines[lineNumber]) - 3;
				// make sure the label is not clipped
				x = Math.max(x, bounds.x + 3);
				break;
			}
			g.drawString(lines[lineNumber], x, y);
			y += fm.getMaxAscent() + 1;
		}
	}

	protected Dimension calculateMultiLineLabelSize(String text, FontMetrics fm)
	{
		Dimension size = new Dimension();
		if (text == null || fm == null)
			return size;

		// breakup the string into multiple lines
		String[] lines = createStringArray(text, "\n");
		if (lines == null)
			return size;

		// n lines take n*(maxAscent + 1) plus the remainder of one full height. Example: maxAscent
		// 11, height 14, 3 lines gives 36 + 2 = 38.
		size.height += (fm.getMaxAscent() + 1) * lines.length;
		if (lines.length >= 1)
			size.height += fm.getHeight() - fm.getMaxAscent() - 1;

		for (int i = 0; i < lines.length; i++)
		{
			if (lines[i] != null && lines[i].length() > 0)
				size.width = Math.max(size.width, fm.stringWidth(lines[i]));
		}
		return size;

	}
}
