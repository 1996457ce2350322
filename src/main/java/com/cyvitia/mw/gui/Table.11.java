package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Applet table drawn in rowOrder order; the handlers here drive the scrollbars, row navigation and
 * the filter boxes.
 */
public class Table extends Applet {
	
	private boolean filterBarOn2;	// should the filter bar be drawn?
	private boolean filterChanged;	// has the filter changed?

	private double[] columnWidths;					// width of each column
	private String[] filterTexts;					// filter text
	private int rowCount;						// number of rows
	private double[][] doubleCellValues;				// numeric cell values
	private int[] columnTypes;					// type of each column
	private boolean[] columnVisible;				// column visibility flag
	private int selectionMode;					// selection mode
	private DateFormat defaultDateFormat;				// default date format to use for all DATE columns
	private Vector columnDateFormats;					// column-specific date formats to use for all DATE columns
	private int[] rowOrder;						// row index shown at each row position
	private int activeColumn;					// column whose filter box is edited, negative if none
	private boolean[] filterOn;					// flags indicating which filters are on
	private int[] columnLabelOffsets;				// caret position in each filter box
	private double[] filterNumbers;					// numeric filter value of each column

	private int firstRowIndex;
	private int selectedRow;
	private int focusColumn;
	private boolean updating;
	private String tooltipKey;			// current key used as the search/match word
	private int bestMatchDistance;
	private boolean matchFound;
	private int columnEdges[];				// right edge x positions of all columns
	private int horizontalOffset;			// scroll amount -- horizontal scrollbar value

	// Variables for scrollbar indicators
	private int verticalTrackLength;		// length of vertical scrollbar's thumb track
	private int scrollPosition;		// y position offset for scrollbar indicators
	private int bottomArrowHeight;
	private int verticalThumbPosition;	// position of the vertical scrollbar thumb
	private int verticalThumbLength;	// length of the vertical scrollbar thumb
	private Rectangle verticalScrollBounds;

	// variables for drawing -- optimizing & repainting
	private int visibleRows;		// number of rows visible in fixed-size scroll pane
	
	private boolean upArrowPressed;
	private boolean downArrowPressed;
	private boolean mouseInside2;
	private boolean mouseInside;

	private int dragStartY;
	private boolean verticalThumbDragging;
	
	private boolean rightArrowPressed;
	
	private boolean enabled;
	private int dragStartX;
	
	private boolean layoutValid;
	
	private int horizontalTrackLength;		// length of horizontal scrollbar's thumb track
	
	// Variables for horizontal scrollbar indicators
	private int horizontalThumbPosition;	// position of the horizontal scrollbar thumb
	private int horizontalThumbLength;	// length of the horizontal scrollbar thumb
	
	private Rectangle horizontalScrollBounds;
	
	private int lastMouseY;
	private int lastMouseX;

	/**
	 * Handles presses on the arrows, the track and the thumb, and thumb drags, keeping
	 * firstRowIndex within the rows.
	 */
	protected void processVerticalScrollbar(MouseEvent e) {
		if (e == null) return;
		int x = e.getX(), y = e.getY();

		if (e.getID() == MouseEvent.MOUSE_PRESSED) {   // clicked
			if (!verticalScrollBounds.contains(x, y)) return;

			if( y < (verticalScrollBounds.y+scrollPosition)){
				upArrowPressed=true;
				if(firstRowIndex >0){
					this.firstRowIndex -= 1;
					scrollAction(3);
				}
			} else if ( y > (verticalScrollBounds.y+verticalScrollBounds.height-bottomArrowHeight)){
				downArrowPressed=true;
				// Steps down only while more rows remain from the first visible row than fit on
				// screen.
				if((rowCount-this.firstRowIndex) > visibleRows){
					this.firstRowIndex += 1;
					scrollAction(4);
				}
			} else if ( y < verticalThumbPosition && y >= ( verticalScrollBounds.y+scrollPosition)) {//scroll up
				mouseInside2=true;
				// May go below zero here; the clamps after the branches bring it back.
				firstRowIndex -= visibleRows;
				this.lastMouseY = y;
				scrollAction(7);
			} else if ( y >= (verticalThumbPosition + verticalThumbLength) && y < (verticalScrollBounds.y+scrollPosition+verticalTrackLength+1)) {//scroll down
				mouseInside=true;
				firstRowIndex += visibleRows;
				this.lastMouseY = y;
				scrollAction(8);
			} else if ( y > verticalThumbPosition && y < (verticalThumbPosition + verticalThumbLength) ) {
				verticalThumbDragging = true;
				this.dragStartY = y;
			}

			/* Check for and make sure startRowVisible is not out of bounds */
			firstRowIndex = Math.max(firstRowIndex,0);
			firstRowIndex = Math.min(firstRowIndex,rowCount - visibleRows);

		} else if (e.getID() == MouseEvent.MOUSE_DRAGGED) {   // dragged
			int dragDistance = y - this.dragStartY;
			// Reset on every drag event, so dragDistance is the step since the previous event, not
			// since the press.
			this.dragStartY = y;
			// Moves the thumb only while the pointer heads away from it (down from its top edge,
			// up from its bottom edge), so a pointer lagging behind a clamped thumb does not drag
			// it back.
			if( ( y >= verticalThumbPosition && dragDistance > 0) || ( y < verticalThumbPosition+verticalThumbLength && dragDistance < 0)) {
				verticalThumbPosition += dragDistance;
				verticalThumbPosition = Math.max(verticalThumbPosition, verticalScrollBounds.y+15);
				verticalThumbPosition = Math.min(verticalThumbPosition, verticalScrollBounds.y+15+verticalTrackLength-verticalThumbLength-2);
				int thumbPixelPos = (verticalThumbPosition-(verticalScrollBounds.y+15));
				// The thumb offset maps linearly onto the first row. With a track of 100, a thumb
				// of 20, 200 rows and 20 visible, the travel is 100-20-2=78, so an offset of 39
				// gives 39*180/78 = row 90.
				firstRowIndex = 
					(int) Math.round( 
							(double) (thumbPixelPos * (rowCount-visibleRows)) / (verticalTrackLength-verticalThumbLength-2)
					);
				firstRowIndex = Math.max(0, firstRowIndex);
				repaint();
			}
		}
		
		// Reached by every event except a press outside the bounds, so listeners hear the first
		// visible row on releases and idle drags too.
		this.processNotifyListeners(new TableEvent(this, 
				7, this.firstRowIndex, this.getRowIndex(this.firstRowIndex)
				));
	}
	/**
	 * Handles presses on the arrows, the track and the thumb, and thumb drags, by changing
	 * horizontalOffset in pixels.
	 */
	protected void processHorizontalScrollbar(MouseEvent e) {
		if (e == null) return;
		int x = e.getX(), y = e.getY();

		if (e.getID() == MouseEvent.MOUSE_PRESSED) {   // clicked

			if (!this.horizontalScrollBounds.contains(x, y)) return;
			//on the horizontal scrollbar

			int lastEdge = this.columnEdges[this.columnEdges.length-1];
			int trackEnd = 17+horizontalTrackLength;

			if (x > 2 && x < 17) {
				this.layoutValid = true;
				this.horizontalOffset-=10;
				
				this.horizontalOffset = Math.max(0, this.horizontalOffset);
				
				scrollAction(1);
			}
			else if ( x > (this.horizontalScrollBounds.x+this.horizontalScrollBounds.width-15)) {
				//right arrow
				rightArrowPressed=true;
				this.horizontalOffset+=10;
				scrollAction(2);
			}
			else if ( x < horizontalThumbPosition ) {
				// A page step is the track length plus 30 pixels.
				this.horizontalOffset-=(30+horizontalTrackLength);
				this.horizontalOffset = Math.max(0, this.horizontalOffset);
				this.lastMouseX = x;
				scrollAction(5);
			}
			else if ( x >= (horizontalThumbPosition + horizontalThumbLength) ) {
				this.horizontalOffset+=(30+horizontalTrackLength);
				this.lastMouseX = x;
				scrollAction(6);
			}
			else if ( x > horizontalThumbPosition && x < (horizontalThumbPosition + horizontalThumbLength) ) {
				enabled = true;
				dragStartX = x;
			}

		} else if (e.getID() == MouseEvent.MOUSE_DRAGGED) {   // dragged
			int dragDistance = x - this.dragStartX;
			// Reset on every drag event, so each step is measured from the previous one.
			this.dragStartX = x;
			if( ( x >= horizontalThumbPosition && dragDistance > 0) || ( x < horizontalThumbPosition+horizontalThumbLength && dragDistance < 0)) {
				
				int totalColumnsWidth = this.columnEdges[this.columnEdges.length-1];
				
				
				int viewPortWidth     = horizontalTrackLength;
				double tableToTrackRatio = (double)totalColumnsWidth / viewPortWidth;
				// Turns pointer pixels into table pixels. With columns 1200 wide and a track of
				// 300 the ratio is 4, so a 5 pixel drag moves the view 20 pixels.
				dragDistance = (int) Math.round(dragDistance * tableToTrackRatio);
				
				this.horizontalOffset += dragDistance;
				repaint();
			}
		}
	}
	
	/** Dispatches key events either to row navigation or to filter box editing. */
	protected void processKeys(KeyEvent e) {
		if( e != null && e.getID() == KeyEvent.KEY_PRESSED && activeColumn  < 0 ) {
			this.processKeyRowNavigation(e);
		} else if (e != null && e.getID() == KeyEvent.KEY_TYPED || activeColumn  >= 0 ) {
			this.processKeyFilterEdit(e);
		}
	}
	
	/**
	 * Moves the selection by key, selects a shift range in selection mode 2, and scrolls the new
	 * row into view.
	 */
	protected void processKeyRowNavigation(KeyEvent e) {
		if (e == null) return;

		// Rows are handled by position (place in rowOrder) and by index (row in the data);
		// rowOrder[position] gives the index, and selectedRow holds an index.
		int row = getRowPosition(selectedRow);	// row position corresponding to selectedRow index
		int newrow = row;	// start with current row position
		boolean movedAnyRows = false;
		boolean movedToAnotherColumn = false;

		int keyCode = e.getKeyCode();
		
		switch (keyCode) {
		case KeyEvent.VK_UP:
			newrow = row - 1;
			movedAnyRows = true;
			break;
		case KeyEvent.VK_PAGE_UP:
			newrow = row - visibleRows;
			movedAnyRows = true;
			break;
		case KeyEvent.VK_DOWN:
			newrow = row + 1;
			movedAnyRows = true;
			break;
		case KeyEvent.VK_PAGE_DOWN:
			newrow = row + visibleRows;
			movedAnyRows = true;
			break;
		case KeyEvent.VK_HOME:
			newrow = 0;
			movedAnyRows = true;
			break;
		case KeyEvent.VK_END:
			newrow = rowCount-1;
			movedAnyRows = true;
			break;
		case KeyEvent.VK_LEFT:
			if (focusColumn > 0) {
				focusColumn--;
				movedToAnotherColumn = true;
			}
			break;
		case KeyEvent.VK_RIGHT:
			if (focusColumn < getColumnCount()-1) {
				focusColumn++;
				movedToAnotherColumn = true;
			}
			break;
		case KeyEvent.VK_ENTER:
			// newrow still equals row here, as ENTER moves nothing.
			if (selectedRow >= 0) processNotifyListeners(new TableEvent(this, getRow(selectedRow), 
					2, -1, newrow, selectedRow, null));
			break;	
		case KeyEvent.VK_F5:
			if (!updating) updateData(false);
			break;
		default:
		}	// end of switch (keyCode)

		// clamp newrow to a valid row position (0..rowCount-1)
		newrow = Math.max(newrow, 0);
		newrow = Math.min(newrow, rowCount-1);
		if (movedAnyRows && newrow != row) {
			if (selectionMode == 2 && e.isShiftDown()) {	// shift key means multiple selections of row range
				// CAUTION: these row indexes refer to row position and not the selectedRow index!
				int fromRow = row;
				int toRow = newrow;

				// move up and down by one row position
				byte dir = (byte)((toRow < fromRow) ? -1 : 1);
				
				// every row of the range takes the selection state of the currently selected row
				boolean fromSelected = isRowSelected(selectedRow);
				
				// merge rows and broadcast selection changes
				for (int t = fromRow; dir == 1 ? t <= toRow : t >= toRow; t += dir) {
					int s = getRowIndex(t);
					selectRow(s, fromSelected);
					processNotifyListeners(new TableEvent(this, getRow(s), 0, -1, t, rowOrder[t], null));
				}

			} else if ((selectionMode == 1) || (selectionMode == 2)) {	// normal row selection
				// deselect the row which was previously selected
				if (selectedRow >= 0) {
					selectRow(selectedRow, false);
					processNotifyListeners(new TableEvent(this, getRow(selectedRow), 
							1, -1, row, selectedRow, null));
				}
				selectRow(rowOrder[newrow], true);
				Object[] rowvalues = getRow(rowOrder[newrow]);	// SPEED: calls synchronized method
				
				// update filter fields to reflect new values
				this.setFilterFields(rowvalues);	// copy contents of row to filters
				
				processNotifyListeners(new TableEvent(this, rowvalues, 0, -1, newrow, rowOrder[newrow], null));
			}
		}
		if (movedToAnotherColumn && selectedRow >= 0) {
			processNotifyListeners(new TableEvent(this, getRow(selectedRow), 
					0, focusColumn, newrow, selectedRow, null));
		}
		// Reports a scroll only when gotoRowPosition says the view moved.
		if (movedAnyRows && gotoRowPosition(newrow)) {	// will handle translation
			processNotifyListeners(new TableEvent(this, 
					7, newrow, rowOrder[newrow]
					));
		}

		this.repaint();
	}
	
	/**
	 * Edits the active column's filter text at its caret, and in selection mode 1 selects the
	 * first row matching it.
	 */
	protected void processKeyFilterEdit(KeyEvent e) {
		if (e == null) return;
		char keyChar = e.getKeyChar();
		int keyCode = e.getKeyCode();
		int id = e.getID();
		// Match state is reset on every key, so only the current key's search counts.
		this.bestMatchDistance = Integer.MAX_VALUE;
		this.tooltipKey = null;
		this.matchFound = false;
		boolean rowChanged = false;
		
		// Decided before the key is handled; ENTER below can still turn it on.
		boolean filterBoxActive = 
			this.filterBarOn2 &&
			this.filterOn != null && this.activeColumn >= 0 && activeColumn < this.filterOn.length &&
			this.filterOn[this.activeColumn];
		
		if( id == KeyEvent.KEY_TYPED && this.activeColumn  >= 0) {

			// Only printable characters are inserted; control codes below 32 and DEL (127) are
			// not.
			if (keyChar >= 32 && keyChar != 127) {	// ignore remaining action keys

				// make sure column filter text array exists
				if (this.filterTexts != null && this.activeColumn < this.filterTexts.length && this.filterTexts[this.activeColumn] == null) {
					this.filterTexts[this.activeColumn] = "";
				}
				
				// insert text into position according to the caret
				if (this.filterTexts != null && this.activeColumn < this.filterTexts.length) {
					StringBuffer sb = new StringBuffer(this.filterTexts[this.activeColumn]);
					// With the caret at or past the end of the text the character is appended.
					if (this.columnLabelOffsets != null && this.activeColumn < this.columnLabelOffsets.length && this.columnLabelOffsets[this.activeColumn] < sb.length()) {
						sb.insert(this.columnLabelOffsets[this.activeColumn], keyChar);
					} else sb.append(keyChar);
					this.filterTexts[this.activeColumn] = sb.toString();
					// The caret moves past the inserted character.
					if (this.columnLabelOffsets != null && this.activeColumn < this.columnLabelOffsets.length) this.columnLabelOffsets[this.activeColumn]++;
				}
				
				if (this.activeColumn >= 0 && this.filterTexts != null && this.activeColumn < this.filterTexts.length) {
					this.setColumnFilter(this.activeColumn, this.filterTexts[this.activeColumn]);
				}

				rowChanged = true;
			}
		}
		else if (id == KeyEvent.KEY_PRESSED && this.activeColumn  >= 0 && this.activeColumn < this.columnLabelOffsets.length) {
			int ccol = this.activeColumn;
			String s2 = this.filterTexts[ccol];
			switch (keyCode) {
			case KeyEvent.VK_LEFT:
				// s2 may be null; the exception is swallowed and the caret stays where it was.
				try {
					this.columnLabelOffsets[ccol] = Math.max(0, this.columnLabelOffsets[ccol]-1);
				} catch (Exception e2) {}
				break;
			case KeyEvent.VK_RIGHT:
				try {
					this.columnLabelOffsets[ccol] = Math.min(s2.length(), this.columnLabelOffsets[ccol]+1);
				} catch (Exception e2) {}
				break;
			case KeyEvent.VK_HOME:
				try {
					this.columnLabelOffsets[ccol] = 0;
				} catch (Exception e2) {}
				break;
			case KeyEvent.VK_END:
				try {
					this.columnLabelOffsets[ccol] = s2.length();
				} catch (Exception e2) {}
				break;
			case KeyEvent.VK_DELETE:	//  forward delete
				try {
					if (this.columnLabelOffsets[ccol] < s2.length()) {
						String s3 = s2.substring(0, this.columnLabelOffsets[ccol]);
						String s4 = s2.substring(this.columnLabelOffsets[ccol]);
						// Removes the character at the caret; the caret does not move.
						if (s4.length() > 1) {
							this.filterTexts[this.activeColumn] = s3 + s4.substring(1);
						} else {
							this.filterTexts[this.activeColumn] = s3;
						}
						rowChanged = true;
					}
				} catch (Exception e2) {}
				break;
			case KeyEvent.VK_BACK_SPACE:	//  backward delete
				try {
					if (this.columnLabelOffsets[ccol] > 0) {
						String s3 = s2.substring(0, this.columnLabelOffsets[ccol]);
						String s4 = s2.substring(this.columnLabelOffsets[ccol]);
						// Removes the character before the caret. "abcd" with the caret at 2
						// becomes "acd" with the caret at 1.
						if (s3.length() > 1) {
							this.filterTexts[this.activeColumn] = s3.substring(0, s3.length()-1) + s4;
						} else {
							this.filterTexts[this.activeColumn] = s4;
						}
						this.columnLabelOffsets[ccol]--;
						rowChanged = true;
					}
				} catch (Exception e2) {}
				break;
			case KeyEvent.VK_ENTER:
				try {this.filterOn[this.activeColumn] = true;} catch (Exception e2) {}
				filterBoxActive = true;
				break;
			case KeyEvent.VK_ESCAPE:
				this.setFocusRow(this.activeColumn, false);
				break;
			case KeyEvent.VK_TAB:
				int totColumns = this.getColumnCount();
				if (e.isShiftDown()) {
					int curr = this.activeColumn;
					int prev = curr-1; if (prev < 0) prev = totColumns-1;
						// make sure these are visible and not mashed together
						int t; for (t = 0; t < 500; t++) {
							if (!this.columnVisible[prev] || this.columnWidths[prev] < 7) {	// not visible and/or smooshed
							if (--prev < 0) prev = totColumns - 1;	// back up one and rotate
						} else break;	// one we're looking for
					}
					curr = prev;
					this.activeColumn = curr;
				} else {	// go to next col
					int curr = this.activeColumn;
					// Same search forward, wrapping to column 0.
					int next = (curr + 1) % totColumns;
					int t; for (t = 0; t < 500; t++) {
						if (!this.columnVisible[next] || this.columnWidths[next] < 7) {	// not visible and/or smooshed
							next = (next + 1) % totColumns;
						} else break;	// one we're looking for
					}
					curr = next;
					this.activeColumn = curr;
				}
				break;
			default:
			}
		}

		if (filterBoxActive) {
			this.setFilter(this.activeColumn, this.filterTexts[this.activeColumn]);
			this.processNotifyListeners(new TableEvent(this, 
					6, this.activeColumn
			));
		}
		
		// Incremental search runs only in selection mode 1.
		if (rowChanged && this.selectionMode == 1) {
			String key = null;
			if (this.filterTexts[this.activeColumn] != null) key = this.filterTexts[this.activeColumn].toLowerCase();
			double filterValue = this.filterNumbers[this.activeColumn];

			int columnType = 0;
			if (this.activeColumn >= 0 && this.activeColumn < this.columnTypes.length) columnType = this.columnTypes[this.activeColumn];
			
			int s = -1;
			int posToNotify = -1;
			row_show:
			for (int t = 0;  t < rowCount; t++) {
				// Types 1 and 2 compare numbers for exact equality; a type 2 column whose filter
				// is not a number falls back to the text match.
				if( columnType == 1 || (columnType == 2 && !Double.isNaN(filterValue))) {
					if(filterValue == this.doubleCellValues[this.rowOrder[t]][this.activeColumn]) {
						posToNotify=t;
						s = this.rowOrder[posToNotify];
						break row_show;
					}
				} else {
					String cellValue = this.getCellLabel(this.rowOrder[t], this.activeColumn);	// this is the row within the filtered row order
					if (cellValue == null) continue row_show;
					cellValue = cellValue.toLowerCase();
					// Case-insensitive substring match; the first hit in display order wins.
					if (cellValue.indexOf(key) >= 0) {
						posToNotify=t;
						s = this.rowOrder[posToNotify];	// posToNotify is the row within the filtered row order -- find actual row
						break row_show;
					}
				}
			}	// end of for ()

			if (s > -1) {
				if(this.selectedRow > -1) {
					selectRow(this.selectedRow, false);
				}
				// gotoRow reports whether the view scrolled, which decides the scroll event below.
				boolean scrolled = this.gotoRow(s);
				selectRow(s, true);
				processNotifyListeners(new TableEvent(this, getRow(s), 
						8, this.activeColumn, posToNotify, s, null));
				if (scrolled) processNotifyListeners(new TableEvent(this, 
						7, posToNotify, s
				));
			}
		}
		
		// Set on every key, whether or not the text changed.
		this.filterChanged = true;
		this.repaint();
	}
	
	/**
	Creates a String representation of a array of int's.

	@param i The int's to convert to a String
	@return a String representation of the given int array, separated by commas.
*/
	public String createArrayString(int[] i) {
		// null gives an empty string; {1,2,3} gives "1,2,3".
		if (i == null) return "";
		StringBuffer rtn = new StringBuffer(100);
		for (int t = 0; t < i.length; t++) {
			rtn.append(i[t]);
			if (t < i.length - 1) rtn.append(',');
		}	
		return rtn.toString();
	}
	
	/**
	 * Copies into an array of newSize, cutting it if smaller; new slots get defaultValue, and a
	 * negative size gives an empty array.
	 */
	private static int[] growIntArray(int[] original, int newSize, int defaultValue) {
		newSize = Math.max(0, newSize);
		if (original != null) {
			int[] newArray = new int[newSize];
			System.arraycopy(original, 0, newArray, 0, Math.min(original.length, newArray.length));
			for (int t = original.length; t < newArray.length; t++) {
				newArray[t] = defaultValue;
			}
			return newArray;
		} else {
			original = new int[newSize];
			for (int t = 0; t < original.length; t++) original[t] = defaultValue;
			return original;
		}
	}
	
	/**
	 * As growIntArray; new slots are false.
	 */
	private static boolean[] growBooleanArray(boolean[] original, int newSize) {
		newSize = Math.max(0, newSize);
		if (original != null) {
			boolean[] newArray = new boolean[newSize];
			System.arraycopy(original, 0, newArray, 0, Math.min(original.length, newArray.length));
			return newArray;
		} else {
			return new boolean[newSize];
		}
	}
	
	/**
	 * As growIntArray; new slots are null.
	 */
	private static Color[] growColorArray(Color[] original, int newSize) {
		newSize = Math.max(0, newSize);
		if (original != null) {
			Color[] newArray = new Color[newSize];
			System.arraycopy(original, 0, newArray, 0, Math.min(original.length, newArray.length));
			return newArray;
		} else {
			return new Color[newSize];
		}
	}
	
	/**
	Replaces the first occurrence of a substring within a string. 
	@param source The string to search
	@param match The string to match
	@param replace The string used to replace the matching substring
	@return A new string with the first matching 'match' string replaced by the 'replace' string, or removed if 'replace' is null
*/
	private String replaceFirstOccurrence(String source, String match, String replace) {
		String rtn = source;
		// An empty or null match returns source unchanged.
		if (source != null && match != null && match.length() > 0) {
			int i = source.indexOf(match);
			if (i >= 0) {
				String prefix = source.substring(0, i);
				String postfix = source.substring(i + match.length());
				if (replace != null) {
					rtn = prefix + replace + postfix;
				} else {
					rtn = prefix + postfix;
				}
			}	
		}
		return rtn;
	}
	
	private String formatDate(Date d, int col1based) {
		if (d == null) return null;
		// -1 passes this check and falls through to the default format.
		if (col1based < -1 || col1based >= getColumnCount()) return d.toString();
		DateFormat df = this.defaultDateFormat;
		if (col1based >= 0 && col1based < this.columnDateFormats.size() && this.columnDateFormats.elementAt(col1based) != null) df = (DateFormat) this.columnDateFormats.elementAt(col1based);
		try {
			return df.format(d);
		} catch (Exception e) {return d.toString();}
	}
	
	private static byte[] parseIpAddress(String ip) {
		if (ip == null || ip.trim().length() == 0) return null;
		byte[] rtn = new byte[4];
		int i1 = 0, i2 = 0;
		try {
			i1 = 0;
			i2 = ip.indexOf('.');
			int i = 0;
			if (i2 > 0) i = Integer.parseInt(ip.substring(i1, i2));
			else i = Integer.parseInt(ip);
			if (i < 0 || i > 255) return null;
			// Values above 127 are stored as negative bytes; & 0xFF recovers them.
			rtn[0] = (byte)i;
		}
		catch (NumberFormatException e) {return null;}
		if (i2 >= 0) {
		try {
				i1 = i2 + 1;
				i2 = ip.indexOf('.', i1);
				int i = 0;
				if (i2 > 0) i = Integer.parseInt(ip.substring(i1, i2));
				else if (i1 == ip.length()) {}// let i remain zero
				else i = Integer.parseInt(ip.substring(i1));
				if (i < 0 || i > 255) return null;
				rtn[1] = (byte)i;
			}
			catch (NumberFormatException e) {return null;}
		}
		if (i2 >= 0) {
		try {
				i1 = i2 + 1;
				i2 = ip.indexOf('.', i1);
				int i = 0;
				if (i2 > 0) i = Integer.parseInt(ip.substring(i1, i2));
				else if (i1 == ip.length()) {}// let i remain zero
				else i = Integer.parseInt(ip.substring(i1));
				if (i < 0 || i > 255) return null;
				rtn[2] = (byte)i;
			}
			catch (NumberFormatException e) {return null;}
		}
		if (i2 >= 0) {
		try {
				i1 = i2 + 1;
				i2 = ip.indexOf('.', i1);
				int i = 0;
				if (i2 > 0) i = Integer.parseInt(ip.substring(i1, i2));
				else if (i1 == ip.length()) {}// let i remain zero
				else i = Integer.parseInt(ip.substring(i1));
				if (i < 0 || i > 255) return null;
				rtn[3] = (byte)i;
			}
			catch (NumberFormatException e) {return null;}
		}
		return rtn;
	}
	
	private static double toNumericValue(Object ip) {
		if (ip == null) return Double.NaN;
		if (ip instanceof String) return 0;
		if (ip instanceof byte[]) {
			byte[] b = (byte[]) ip;
			if (b.length == 4) {
				long result = Long.MAX_VALUE;
				result =  (b[0] & 0xFF) * 16777216L;
				result += (b[1] & 0xFF) * 65536L;
				result += (b[2] & 0xFF) * 256L;
	            result += (b[3] & 0xFF);
                return result;
			}
		}
		return Double.NaN;
	}
	
	private static String formatIpAddress(byte[] ip) {
		if (ip == null) return "";
		StringBuffer rtn = new StringBuffer(15);
		for (int t = 0; t < ip.length; t++) {
			// & 0xFF undoes the byte sign, so a stored -56 prints as 200.
			int i = ip[t] & 0xFF;
			rtn.append(i);
			if (t < ip.length - 1) rtn.append(".");
		}
		return rtn.toString();
	}
	
	/**
	Removes any escape codes for new lines and replaces them with new lines.

	@param in The string possibly containing the escape code
	@return the original string with all escaped newlines unescaped (converted to newline characters)
*/
	private static String unescapeNewlines(String in) {
		if (in == null) return null;
		char[] cin = in.toCharArray();
		char[] cout = new char[cin.length];
		int i = 0;
		for (int t = 0; t < cin.length; t++) {
			if (t < cin.length - 1 && cin[t] == '\\' && cin[t+1] == 'n') {
				cout[i++] = '\n';
				t++;
			} else {
				cout[i++] = cin[t];
			}
		}
		return new String(cout, 0, i);
	}
	

}	// end of class Table
