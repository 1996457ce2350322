package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Hashtable;

public class Table extends Applet
{

	boolean bNotFirst=false;

	int iXBefore;
	int iYBefore;
	int iXAfter;
	int iYAfter;
	int iDraggedRow;
	int iDraggedCol;
	
	boolean bDrag = false;
	boolean bHeaderDrag = false;

	private TableData tableData;
	private int[] rowOrder;
	private String[] filterValues;
	private boolean[] filterOn;
	private String[] columnHeaders;
	private double[] columnWidths;
	private boolean[] rowSelected;
	private boolean headerVisible;
	private boolean filterBarOn;
	private int selectionMode;
	private boolean[] sortingOn;
	private int[] columnSortDirections;
	private int[] columnSortTypes;
	private boolean columnStretchOn;
	private Hashtable tooltipDelays;
	private int[] columnEdges;
	private boolean[] columnNumeric;
	private int visibleColumnCount;
	private int headerColumn;
	private boolean columnDragging;
	private int lastMouseX;
	private int headerRow;
	private int pixelXOffset;
	private int selectedRow;
	private int lastClickColumn;
	private int hoverRow;
	private int hoverColumn;
	private long lastClickTime;
	private long lastHeaderClickTime;
	private int lastSortedColumn;
	private int rowAreaHeight;
	private AppletContext appletContext;
	private boolean updating;
	private int[] cellInfo;
	private Point mouseLocation;
	private int pendingRow;
	private int[] columnWidths2;
	private Rectangle headerBounds;
	private Rectangle dataBounds;
	private Rectangle dataBounds2;
	private Rectangle verticalScrollBounds;
	private Rectangle horizontalScrollBounds;
	private boolean needsLayout;
	private String tooltipKey;
	private boolean matchFound;
	private int bestMatchDistance;
	private boolean upArrowPressed;
	private boolean downArrowPressed;
	private boolean mouseInside2;
	private boolean mouseInside;
	private boolean verticalThumbDragging;
	private boolean layoutValid;
	private boolean rightArrowPressed;
	private boolean enabled;
	private Thread autoRepaintThread;
	
	private final static Cursor DEFAULT_CURSOR = new Cursor ( Cursor.DEFAULT_CURSOR );
    private final static Cursor HAND_CURSOR = new Cursor ( Cursor.HAND_CURSOR );
    private final static Cursor RESIZE_CURSOR = new Cursor ( Cursor.E_RESIZE_CURSOR );
    private final static Cursor TEXT_CURSOR = new Cursor ( Cursor.TEXT_CURSOR );
	
	@Override
	protected void processEvent ( AWTEvent evt )
	{
		// Events are dropped while disabled or while updating, so no handler sees half-updated
		// table state.
		if ( !isEnabled() || updating || evt == null ) return;

		if ( evt instanceof MouseEvent )
		{
			// The pointer position is cached before dispatch so that other code can read the
			// latest location.
			mouseLocation.x = ((MouseEvent) evt).getX ();
			mouseLocation.y = ((MouseEvent) evt).getY ();

			switch ( evt.getID () )
			{
				case MouseEvent.MOUSE_CLICKED:
					processMouseClicked ( ( MouseEvent ) evt );
					break;

				case MouseEvent.MOUSE_PRESSED:
					processMousePressed ( ( MouseEvent ) evt );
					break;

				case MouseEvent.MOUSE_RELEASED:
					processMouseReleased ( ( MouseEvent ) evt );
					break;

				case MouseEvent.MOUSE_MOVED:
					processMouseMoved ( ( MouseEvent ) evt );
					break;

				case MouseEvent.MOUSE_EXITED:
					bestMatchDistance = Integer.MAX_VALUE;
					tooltipKey = null;
					matchFound = false;
					repaint ();
					break;

				case MouseEvent.MOUSE_DRAGGED:
					processMouseDragged ( ( MouseEvent ) evt );
					break;

				default:
					break;
			}

		}
		else if ( evt instanceof KeyEvent )
		{
			processKeys ( ( KeyEvent ) evt );
		}
		// Call paint
		else if ( evt instanceof ComponentEvent )
		{
			// The first usable resize paints at once and sets needsLayout; later resizes only
			// schedule a repaint. Nothing is painted while there is no Graphics or the size is
			// zero.
			if ( evt.getID () == ComponentEvent.COMPONENT_RESIZED && evt.getSource () == this )
			{
				Graphics g = getGraphics ();
				Dimension sz = getSize ();

				if ( needsLayout || g == null || sz.width <= 0 || sz.height <= 0 )
				{
					if ( g != null && sz.width > 0 && sz.height > 0 )
					{
						repaint ();
					}
				}
				else
				{
					paint ( g );
					needsLayout = true;
				}
			}
			else if ( evt.getID () == ComponentEvent.COMPONENT_MOVED && TableEvent.passComponentEvents )
			{
				super.processEvent ( evt );
			}
		}

	}

	protected void processMouseMoved ( MouseEvent evt )
	{
		if ( evt == null ) return;

		Dimension size = getSize ();
		int x = evt.getX ();
		int y = evt.getY ();

		calculateCellInfo ( x, y, cellInfo );
		Cursor cursor = DEFAULT_CURSOR;
		String key = null;
		String delayKey = null;
		// headerRow holds the index of the column-resize handle under the pointer, or a negative
		// value when there is none. It is reset to -1 over the data area.
		headerRow = findColumnResizeHandle ( x );

		// The resize cursor is shown only when more than one column is visible.
		if ( headerBounds.contains ( x, y ) && headerRow >= 0 && visibleColumnCount > 1 && headerVisible )
		{
			cursor = RESIZE_CURSOR;
			key = "tooltipHeader_" + cellInfo[1];
			delayKey = "tooltipDelayHeader";
		}
		else if ( headerBounds.contains ( x, y ) && headerVisible )
		{
			cursor = HAND_CURSOR;
			key = "tooltipHeader_" + cellInfo[1];
			delayKey = "tooltipDelayHeader";
		}
		else if ( dataBounds.contains ( x, y ) && !horizontalScrollBounds.contains ( x, y ) )
		{
			Object url = "";
			String url2 = "";
			if ( cellInfo[0] >= 0 )
			{
				url = getURL ( cellInfo[0], cellInfo[1] );
				if ( url != null )
				{
					cursor = HAND_CURSOR;
					url2 = url.toString ();
				}
			}
			if ( appletContext != null && url2 != null )
				showStatus ( url2 );

			headerRow = -1;
		}
		else if ( dataBounds2.contains ( x, y ) && !verticalScrollBounds.contains ( x, y ) && !horizontalScrollBounds.contains ( x, y ) )
		{
			cursor = TEXT_CURSOR;
			key = "tooltipFilter_" + cellInfo[1];
			delayKey = "tooltipDelayFilter";

			// Falls back to the shared filter tooltip when the column has none of its own.
			if ( getTooltip ( key ) == null )
			{
				key = "tooltipFilter";
			}

		}

		if ( getCursor () == null || getCursor () != cursor )
		{
			setCursor ( cursor );
		}

		if ( key != null && key.equalsIgnoreCase ( tooltipKey ) && matchFound )
		{
			repaint ();
		}
		else if ( key != null && !key.equalsIgnoreCase ( tooltipKey ) && getTooltip ( key ) != null )
		{
			tooltipKey = key;
			// bestMatchDistance holds the tooltip delay in milliseconds. The default is 1500; a
			// per-area entry overrides it, and the general "tooltipdelay" entry is used otherwise.
			bestMatchDistance = 1500;
			if ( delayKey != null )
			{
				// Delay keys are looked up in lower case, so the table entries must be stored in
				// lower case.
				delayKey = delayKey.toLowerCase ().trim ();
				if ( tooltipDelays.get ( delayKey ) != null )
				{
					bestMatchDistance = ((Integer) tooltipDelays.get ( delayKey )).intValue ();
				}
				else
				{
					bestMatchDistance = ((Integer) tooltipDelays.get ( "tooltipdelay" ));
				}
			}
		}
		else if ( key == null || getTooltip ( key ) == null )
		{
			bestMatchDistance = Integer.MAX_VALUE;
			tooltipKey = null;

			if ( matchFound )
			{
				matchFound = false;
				repaint ();
			}

		}

		// columnNumeric marks the header pressed in processMousePressed. Moving away clears that
		// mark.
		if ( headerColumn >= 0 && columnNumeric != null && headerColumn < columnNumeric.length && columnNumeric[headerColumn] )
		{
			columnNumeric[headerColumn] = false;
			repaint ();
		}

		// Leaving a scroll button or thumb ends any auto-repeat and clears every press flag.
		if ( autoRepaintThread != null )
		{
			upArrowPressed = false;
			downArrowPressed = false;
			layoutValid = false;
			mouseInside2 = false;
			mouseInside = false;
			rightArrowPressed = false;
			verticalThumbDragging = false;
			enabled = false;
			autoRepaintThread = null;
			repaint ();
		}
	}

	protected void processMousePressed ( MouseEvent evt )
	{
		try
		{
			if ( evt == null ) return;

			iXBefore = evt.getX();
			iYBefore= evt.getY();
			
			requestFocus ();
			Dimension size = getSize ();

			int x = evt.getX ();
			int y = evt.getY ();

			calculateCellInfo ( x, y, cellInfo );
			hoverRow = cellInfo[0];
			hoverColumn = cellInfo[1];
			lastMouseX = x;
			headerColumn = hoverColumn;
			int handle = findColumnResizeHandle ( x );

			bestMatchDistance = Integer.MAX_VALUE;
			tooltipKey = null;
			matchFound = false;

			// Check Header
			if ( handle >= 0 && headerBounds.contains ( x, y ) && !isColumnCollapsed ( handle ) )
			{
				long now = System.currentTimeMillis ();
				// A second press on the same resize handle within 500 ms fits the column to its
				// content. Any other press starts a resize drag.
				if ( ((now - lastHeaderClickTime) < 500) )
				{
					if ( columnWidths != null && handle < columnWidths.length && columnWidths2 != null
						&& handle < columnWidths2.length )
					{
						// User double clicked
						int labelWidth = 0;
						try
						{
							FontMetrics fm = null;
							if ( getFont ( "headerFont" ) != null )
							{
								fm = getFontMetrics ( getFont ( "headerFont" ) );
							}
							else
							{
								fm = getFontMetrics ( getFont () );
							}
							labelWidth = calculateMultiLineLabelSize ( getHeaderLabel ( handle ), fm ).width;
						}
						catch ( NullPointerException ex )
						{
						}
						// Room is reserved for the collapse icon (7 px) and the sort indicator (11
						// px). For example, with columnWidths2 = 80 and a label of 60 px on a
						// sorted, collapsible column: max(80+6, 60+7+11+6) = 86.
						if ( isColumnCollapsable ( handle ) )
							labelWidth += 7;

						if ( getLastSortedColumn () == handle )
							labelWidth += 11;

						columnWidths[handle] = Math.max ( columnWidths2[handle] + 6, labelWidth + 6 );
					}
				}
				else
				{
					columnDragging = true;
				}
				lastHeaderClickTime = now;
			}
			else if ( headerColumn >= 0 && headerBounds.contains ( x, y ) )
			{
				boolean bCollapsable = false;

				if ( isColumnCollapsable ( headerColumn ) )
				{
					if ( getColumnAlignment ( headerColumn ) == 2 || isColumnCollapsed ( headerColumn ) )
					{
						// d is the pointer x in content coordinates, with horizontal scrolling
						// removed. The collapse toggle is a 9 px strip at the column's left edge,
						// or at 2..10 for the first column. This position is kept in step with
						// processMouseClicked.
						int d = x + pixelXOffset;
						if ( headerColumn > 0 )
							bCollapsable = (d >= columnEdges[headerColumn - 1] && d < columnEdges[headerColumn - 1] + 9);
						else
							bCollapsable = (d >= 2 && d < 11);
					}
					else
					{
						int d = x + pixelXOffset;
						// For other alignments the toggle strip is the 9 px just left of the
						// column's right edge.
						bCollapsable = (d >= columnEdges[headerColumn] - 9 && d < columnEdges[headerColumn]);
					}
				}

				// A press on a sortable header outside the toggle strip only marks the header
				// pressed. Sorting happens on click.
				if ( sortingOn[headerColumn] && !bCollapsable && !isColumnCollapsed ( headerColumn ) )
					columnNumeric[headerColumn] = true;

			}
			// Check Vertical Scroll Bar
			else if ( verticalScrollBounds.contains ( x, y ) )
			{
				processVerticalScrollbar ( evt );
			}
			// Check Horizontal Scroll Bar
			else if ( horizontalScrollBounds.contains ( x, y ) )
			{
				processHorizontalScrollbar ( evt );
			}
			else if ( dataBounds2.contains ( x, y ) && headerColumn >= 0 )
			{
				int status = evt.getModifiers ();
				// A right or middle click in the filter bar toggles that column's filter,
				// re-applying its stored value, and reports event 6. A left click focuses the
				// filter field.
				if ( (status & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK
					|| (status & InputEvent.BUTTON2_MASK) == InputEvent.BUTTON2_MASK )
				{
					setFilter ( hoverColumn, filterValues[hoverColumn] );
					setFilterOn ( hoverColumn, !filterOn[hoverColumn] );
					processNotifyListeners ( new TableEvent ( this, 6, hoverColumn ) );
				}
				else
					setFocusRow ( hoverColumn, true );
			}
			else if ( dataBounds.contains ( x, y ) && y < rowAreaHeight && hoverColumn >= 0 )
			{
				processRowSelection ( evt, hoverRow, hoverColumn, cellInfo[2] );
			}
			else
			{
				setFocusRow ( hoverColumn, false );

				boolean rightClick = (evt.getModifiers () & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK;
				rightClick |= (evt.getModifiers () & InputEvent.BUTTON2_MASK) == InputEvent.BUTTON2_MASK;

				if ( rightClick )
				{
					// A right click outside rows and headers reports event 3 with the pointer
					// position.
					TableEvent tableEvt = new TableEvent ( this, 3, new Point ( x, y ) );

					processNotifyListeners ( tableEvt );
				}
			}

			/* rows drag & drop */
			iDraggedRow = -1;
			if ( dataBounds.contains ( x, y ) && y < rowAreaHeight && hoverColumn >= 0 )
			{
				iDraggedRow = hoverRow;
			}
			
			/* columns drag & drop */
			iDraggedCol = -1;
			if( headerBounds.contains(x, y) && headerColumn >= 0 )
			{
				iDraggedCol = headerColumn;
			}

			repaint ();

		}
		catch ( Exception e )
		{
		}
	}

	protected void processMouseDragged ( MouseEvent evt )
	{
		try
		{
			if ( evt == null ) return;
			
			// A header drag takes precedence, so a press in the header never starts a row drag.
			if( iDraggedCol != -1)
				bHeaderDrag = true;
			if(!bHeaderDrag)
				if( iDraggedRow != -1 )
					bDrag = true;

			int nCol = getColumnCount ();
			if ( columnDragging && nCol > 1 )
			{
				// In stretch mode the resized column's change is taken from the columns to its
				// right, so the total width stays the same.
				if ( columnStretchOn && headerRow < nCol - 1 && columnWidths != null && columnEdges != null )
				{
					int x = evt.getX ();

					double mult2 = (double) ( x - lastMouseX );
					// Shrinking is capped at the column's current pixel width, measured from the
					// previous edge, or from 2 for the first column.
					if( mult2 < 0 )
					{
						double lastSizeTilCurrent = 2.0;

						if(headerRow >0 && headerRow <= columnEdges.length)
							lastSizeTilCurrent = columnEdges[headerRow -1];

						double sizeTilCurrent = columnEdges[headerRow] - lastSizeTilCurrent;
						mult2 = -Math.min( Math.abs(mult2), sizeTilCurrent );
					}

					if(headerRow < columnWidths.length)
						columnWidths[headerRow] += mult2;

					double totalWidth = columnEdges[ columnEdges.length - 1 ] - columnEdges[ headerRow ];
					// The columns to the right are scaled by (total - delta) / total, with at
					// least 5 px each. For example, with edges [100,250,400], headerRow 0 and
					// delta +30: total = 300, and each later column is scaled by 270/300.
					double mult3 = ( totalWidth - mult2 ) / totalWidth;
					
					for ( int i = headerRow + 1; i < columnWidths.length; i++ )
					{
						columnWidths[i] *= mult3;
						columnWidths[i] = Math.max ( columnWidths[i], 5 );
					}

					lastMouseX = x;
				}
				else if ( !columnStretchOn && columnWidths != null && columnEdges != null && headerRow >= 0 )
				{
					int x = evt.getX();
					int diff = x - lastMouseX;
					// Without stretching, a shrink is clamped at 0. Growth applies only once the
					// pointer is at or past the column's right edge in view coordinates.
					if ( diff < 0 )
					{
						columnWidths[headerRow] += diff;
						columnWidths[headerRow] = Math.max ( 0, columnWidths[headerRow] );
					}
					else if ( x >= columnEdges[headerRow] - pixelXOffset )
						columnWidths[headerRow] += diff;
					
					
					lastMouseX = x;
					// Resizing a header must not count as a column move when the button is
					// released.
					bHeaderDrag = false;
					
				}
				repaint ();
			}
			else if ( verticalThumbDragging )
			{
				processVerticalScrollbar ( evt );
			}
			else if ( enabled )
			{
				processHorizontalScrollbar ( evt );
			}

		}
		catch ( Exception e )
		{
		}
	}

	protected void processMouseReleased ( MouseEvent evt )
	{
		try
		{
			if ( evt == null ) return;

			// Every press and drag flag is cleared on release, whatever the release position.
			columnDragging = false;
			upArrowPressed = false;
			downArrowPressed = false;
			layoutValid = false;
			mouseInside2 = false;
			mouseInside = false;
			rightArrowPressed = false;
			verticalThumbDragging = false;
			enabled = false;
			if ( autoRepaintThread != null )
			{
				autoRepaintThread = null;
			}

			// Release the pressed header
			if (headerBounds.contains ( evt.getX (), evt.getY () )
				&& headerColumn >= 0 && columnNumeric != null && headerColumn < columnNumeric.length )
			{
				columnNumeric[headerColumn] = false;
			}

			iXAfter = evt.getX();
			iYAfter = evt.getY();
			
			calculateCellInfo( iXAfter, iYAfter, cellInfo );
			
			hoverRow = cellInfo[0];
			hoverColumn = cellInfo[1];
			
			if( bDrag &&
				dataBounds.contains( iXAfter, iYAfter ) &&
				iYAfter < rowAreaHeight &&
				hoverColumn >= 0 )
			{
				// The dragged row moves into the drop position, and selection is then applied to
				// the moved row.
				setDropOrder( hoverRow );

				if ( dataBounds.contains ( iXAfter, iYAfter) && iYAfter < rowAreaHeight && hoverColumn >= 0 )
					processRowSelection( evt, iDraggedRow, hoverColumn, cellInfo[2] );
			}
			
			if( bHeaderDrag &&
				headerBounds.contains( iXAfter, iYAfter ) &&
				hoverColumn >= 0 )
			{
				setHeaderOrder( hoverColumn );
			}
			
			bDrag = false;
			bHeaderDrag = false;
			
			repaint ();
		}
		catch ( Exception e )
		{
		}
	}
	
	/**
	 * The dragged column is rotated into the drop slot rather than swapped. Labels, data columns
	 * and widths must move in the same way to stay aligned. Listeners receive both indexes.
	 */
	void setHeaderOrder( int iDroppedHeader )
	{
		if( iDraggedCol < iDroppedHeader )
		{
			String sPrev = columnHeaders[iDraggedCol];

			for( int iInd = iDraggedCol ; iInd < iDroppedHeader; iInd++ )
			{
				columnHeaders[iInd] = columnHeaders[iInd+1];
			}
			columnHeaders[iDroppedHeader] = sPrev;			
			
			tableData.swapColumns( iDraggedCol, iDroppedHeader );
			
			columnWidthSwap( iDraggedCol, iDroppedHeader );
			
			processNotifyHeaderListener( new TableEvent(this), iDraggedCol, iDroppedHeader );
		}
		else
		{
			String sPrev = columnHeaders[iDraggedCol];

			for( int iInd = iDraggedCol ; iInd > iDroppedHeader; iInd-- )
			{
				columnHeaders[iInd] = columnHeaders[iInd-1];
			}
			columnHeaders[iDroppedHeader] = sPrev;			
			
			tableData.swapColumns( iDraggedCol, iDroppedHeader );
			
			columnWidthSwap( iDraggedCol, iDroppedHeader );
			
			processNotifyHeaderListener( new TableEvent(this), iDraggedCol, iDroppedHeader );
		}
	}
	
	void columnWidthSwap( int iDraggedCol, int iDroppedHeader )
	{
		int iSize = columnWidths.length;
		
		if(iDraggedCol < iDroppedHeader)
		{
			double oPrev = columnWidths[iDraggedCol];
			for( int iIn = iDraggedCol ; iIn < iDroppedHeader; iIn++ )
			{
				columnWidths[iIn] = columnWidths[iIn+1];
			}
			
			columnWidths[iDroppedHeader] = oPrev;
		}
		else
		{
			double oPrev = columnWidths[iDraggedCol];
			for( int iIn = iDraggedCol ; iIn > iDroppedHeader; iIn-- )
			{
				columnWidths[iIn] = columnWidths[iIn-1];
			}
			
			columnWidths[iDroppedHeader] = oPrev;
		}
	}
	
	/**
	 * Rows are moved by display position. rowOrder maps display position to row index. For
	 * example, moving position 0 to position 2 turns [4,7,2,9] into [7,2,4,9].
	 */
	void setDropOrder( int iDroppedRow )
	{
		int rowPos2 = getRowPosition(iDroppedRow);
		int rowPos1 = getRowPosition(iDraggedRow);
		
		if( rowPos2 > rowPos1 )
		{
			int iPrev = rowOrder[rowPos1];

			for( int iInd = rowPos1 ; iInd < rowPos2; iInd++ )
			{
				rowOrder[iInd] = rowOrder[iInd+1];
			}
			rowOrder[rowPos2] = iPrev;
		}
		else
		{
			int iPrev = rowOrder[rowPos1];

			for( int iInd = rowPos1 ; iInd > rowPos2; iInd-- )
			{
				rowOrder[iInd] = rowOrder[iInd-1];
			}		
			rowOrder[rowPos2] = iPrev;
		}
	}

	protected void processMouseClicked ( MouseEvent evt )
	{
		if ( evt == null ) return;

		// Clicks on a resize handle are ignored because the press handler has already dealt with
		// them.
		if ( findColumnResizeHandle ( evt.getX () ) >= 0 ) return;

		int x = evt.getX ();
		int y = evt.getY ();

		calculateCellInfo ( x, y, cellInfo );
		boolean rightClick = (evt.getModifiers () & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK;
		rightClick |= (evt.getModifiers () & InputEvent.BUTTON2_MASK) == InputEvent.BUTTON2_MASK;

		boolean bCollapsable = false;

		// Check collapsable column..
		if ( headerBounds.contains ( x, y ) && headerColumn >= 0 && isColumnCollapsable ( headerColumn ) )
		{
			if ( getColumnAlignment ( headerColumn ) == 2 || isColumnCollapsed ( headerColumn ) )
			{
				int d = x + pixelXOffset;
				if ( headerColumn > 0 )
					bCollapsable = (d >= columnEdges[headerColumn - 1] && d < columnEdges[headerColumn - 1] + 9);
				else
					bCollapsable = (d >= 2 && d < 11);
			}
			else
			{
				int d = x + pixelXOffset;
				bCollapsable = (d >= columnEdges[headerColumn] - 9 && d < columnEdges[headerColumn]);
			}
		}



		// The collapse toggle reacts to single clicks only, so a double click does not toggle
		// twice.
		if ( bCollapsable && evt.getClickCount () < 2 )
		{
			setColumnCollapsed ( headerColumn, !isColumnCollapsed ( headerColumn ) );
		}
		// Sort the column
		else if ( headerBounds.contains ( x, y ) && headerColumn >= 0 && headerBounds.contains ( x, y )
			&& isSortingOn ( headerColumn ) && evt.getClickCount () < 2 && !isColumnCollapsed ( headerColumn ) )
		{
			// Invert sort order if we clicked in the same column
			if ( headerColumn == lastSortedColumn && bNotFirst )
			{
				if ( headerColumn == lastSortedColumn && bNotFirst )
				{
					if ( columnSortTypes[headerColumn] == 1 )
					{
						sortColumn ( headerColumn, 0 );
						columnSortTypes[headerColumn] = 0;
					}
					else
					{
						sortColumn ( headerColumn, 1 );
						columnSortTypes[headerColumn] = 1;
					}
				}
			}
			else
				sortColumn ( headerColumn, columnSortDirections[headerColumn] );

			lastClickColumn = headerColumn;

			// Notify the listeners
			processNotifyListeners ( new TableEvent ( this, 5, headerColumn ) );
		}
		else if ( !headerBounds.contains ( x, y ) && evt.getClickCount () == 2 )
		{
			processNotifyClickListener ( new TableEvent ( this, 2 ) );
		}
		// Check if we clicked a valid cell
		else if ( dataBounds.contains ( x, y ) && cellInfo[0] >= 0 && cellInfo[1] >= 0 && !rightClick )
		{
			Object obj = getURL ( cellInfo[0], cellInfo[1] );
			String str = null;

			// A URL cell opens in its target frame. A String cell is run as JavaScript, and script
			// errors are printed.
			if ( obj != null && obj instanceof URL && appletContext != null && appletContext != null )
			{
				str = getURLTarget ( cellInfo[0], cellInfo[1] );

				appletContext.showDocument ( ( URL ) obj, str );
			}
			else if ( obj != null && obj instanceof String )
			{
				try
				{
					callJavaScript ( (String) obj );
				}
				catch ( InvocationTargetException ex )
				{
					if ( ex.getTargetException () != null )
					{
						System.out.println ( "ERROR: " + ex.getTargetException ().getMessage () );
					}
				}
			}
		}

		repaint ();
	}
	
	protected void processRowSelection ( MouseEvent evt, int rowIn, int column, int rowPosIn )
	{
		if ( evt == null || rowIn < 0 || rowIn > getLastIndex () )
			return;

		// Cells that carry a link never change the selection.
		if (getURL ( rowIn, column ) != null)
		{
			return;
		}

		int x = evt.getX();
		int y = evt.getY();
		int lastClickedColumn = lastClickColumn;

		lastClickColumn = column;

		setFocusRow ( -1, false );
		// Notify listeners
		Object[] row = (Object[]) null;
		if ( rowIn >= 0 )
			row = getRow ( rowIn );

		boolean rightClick = (evt.getModifiers () & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK;
		rightClick |= (evt.getModifiers () & InputEvent.BUTTON2_MASK) == InputEvent.BUTTON2_MASK;

		switch ( selectionMode )
		{
			// Mode 0 is single selection: the action is 3 for a right or middle click, otherwise
			// 0.
			case 0:
			{
				byte action = 0;
				if ( rightClick )
					action = 3;

				selectedRow = rowIn;

				processNotifyListeners ( new TableEvent ( this, row, action, column, rowPosIn, rowIn, new Point(x, y) ) );
			}
				break;
			case 1:
			{
				// Mode 1 reports the previously selected row as deselected (action 1) before
				// reporting the new row.
				if ( rowIn != -1 && rowIn != selectedRow && tableData != null && tableData.containsRow ( selectedRow ) )
				{
					int tmpRow = selectedRow;
					processNotifyListeners ( new TableEvent ( this, getRow ( (int) tmpRow ), 1, -1, -1,
						tmpRow, new Point( x, y) ) );
				}

				int tmpRow = selectedRow;

				if ( rowIn >= 0 && filterBarOn )
					setFilterFields ( row );
				// If double clicked on the same row same column
				long now = System.currentTimeMillis ();
				// A double click means the same row and column within 500 ms. Otherwise a right
				// click gives action 3.
				boolean doubleClick = ( now - lastClickTime ) < 500 && rowIn == tmpRow && lastClickedColumn == column;

				byte action = 0;
				if ( doubleClick )
					action = 2;
				else if ( rightClick )
					action = 3;

				processNotifyListeners ( new TableEvent ( this, row, action, column, rowPosIn, rowIn, new Point( x, y) ) );
				lastClickTime = now;
			}
				break;
			case 2:
			{
				if ( rowPosIn >= 0 && rowIn >= 0 && column >= 0 )
				{
					// If we get the shift modifier then we are selection the shaded rows
					if ( evt.isShiftDown () )
					{
						//	fill table from clicked row to the current selected row (range selection)
						selectedRow = Math.max ( selectedRow, 0 );

						int start = Math.min ( getRowPosition ( selectedRow ), rowPosIn );
						int end = Math.max ( getRowPosition ( selectedRow ), rowPosIn );

						// Every row in the display range takes the anchor row's selection state,
						// and each row reports 0 if it is selected or 1 if not.
						for ( int r = start; r <= end; r++ )
						{
							selectRow ( rowOrder[r], isRowSelected ( selectedRow ) );
							if ( rowSelected[rowOrder[r]] )
							{
								processNotifyListeners ( new TableEvent ( this, getRow ( rowOrder[r] ), 0, column, r,
									rowOrder[r], new Point( x, y) ) );
							}
							else
							{
								processNotifyListeners ( new TableEvent ( this, getRow ( rowOrder[r] ), 1, column,
									r, rowOrder[r], new Point(x, y)) );
							}

						}
						// The filter fields show the clicked row only while it is selected.
						if ( rowSelected[rowIn] )
							setFilterFields ( row );
						else
							setFilterFields ( null );
					}
					else if ( rowSelected[rowIn] )
					{
						setFilterFields ( row );
						processNotifyListeners ( new TableEvent ( this, row, 0, column, rowPosIn, rowIn,
								new Point( x, y) ) );
					}
					else
					{
						setFilterFields ( null );
						processNotifyListeners ( new TableEvent ( this, row, 1, column, rowPosIn, rowIn,
								new Point( x, y) ) );
					}
				}

				pendingRow = -1;
			}
				break;
			default:
				break;
		}
	}

}
