package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class Table extends Applet {

	/**
	 * Whether string columns are sorted alphabetically (true) or by their numerical value (false).
	 */
	boolean bSortType = true;

	/**
	 * The table model holding the data shown by the table component.
	 */
	private TableData tableData;
	/**
	 * Indexed [row][column]; resizeColumns changes only the column dimension.
	 */
	private double numericData[][];
	/**
	 * The indexes of the rows in the TableData; -1 marks an empty entry.
	 */
	private int rowIndexes[];
	/**
	 * The indexes of the rows which pass the filter, in display order.
	 */
	private int rowOrder[];
	private String columnNames[];
	/**
	 * The filter values used for the filter bar.
	 */
	private String filterValues[];
	/**
	 * The numerical value of each column filter.
	 */
	private double filterNumbers[];
	/**
	 * The filter operators for the filter bar (one of the OP_ constants).
	 */
	private int filterOperators[];
	private boolean filterOn[];
	private String columnHeaders[];

	private class WindowCloser extends WindowAdapter {
		// closes the window in which the event occurred
		@Override
		public void windowClosing(WindowEvent event) {
			// The closer disposes whichever window raised the event, so one instance can serve
			// several windows.
			final Window window = event.getWindow();
			window.dispose();
		}
	}

	/**
	 * Resizes every per-column array to columnOffset entries, keeping existing values up to the
	 * smaller length, so it both adds and drops columns. New columns start visible, at
	 * DEFAULT_WIDTH_PERCENT width, sortable and ascending, with DEFAULT_SORT_TYPE. All other new
	 * entries take 0, false or null.
	 */
	private synchronized void resizeColumns(final int columnOffset) {
		final String[] newObjects5 = new String[columnOffset];
		final Color[] newObjects4 = new Color[columnOffset];
		System.arraycopy(columnHeaders, 0, newObjects5, 0, Math.min(columnHeaders.length, columnOffset));
		System.arraycopy(headerBackgrounds, 0, newObjects4, 0, Math.min(headerBackgrounds.length, columnOffset));
		columnHeaders = newObjects5;
		headerBackgrounds = newObjects4;

		final double[][] newObjects3 = new double[numericData.length][columnOffset];
		for (int i=0, len = numericData.length; i < len; i++) {
			// Only the column dimension of numericData changes; the row count stays as it was.
			System.arraycopy(numericData[i], 0, newObjects3[i], 0, Math.min(numericData[i].length, newObjects3[i].length));
		}
		numericData = newObjects3;
		// Type
		final int[] src3 = new int[columnOffset];
		System.arraycopy(columnTypes, 0, src3, 0, Math.min(columnTypes.length, columnOffset));
		columnTypes = src3;
		final int[] src2 = new int[columnOffset];
		System.arraycopy(columnAlignments2, 0, src2, 0, Math.min(columnAlignments2.length, columnOffset));
		columnAlignments2 = src2;
		// Visible
		final boolean[] newObjects2 = new boolean[columnOffset];
		System.arraycopy(columnVisible, 0, newObjects2, 0, Math.min(columnVisible.length, columnOffset));
		// New columns are visible
		for (int i=columnVisible.length; i < columnOffset; i++) {
			newObjects2[i] = true;
		}
		columnVisible = newObjects2;
		// Recounted over all columns because dropped columns may have been visible.
		visibleColumnCount = 0;
		for (int i=0; i < columnOffset; i++) {
			if (columnVisible[i]) {
				visibleColumnCount++;
			}
		}
		// Collapsable
		final boolean[] src = new boolean[columnOffset];
		final boolean[] flag = new boolean[columnOffset];
		System.arraycopy(columnCollapsed, 0, src, 0, Math.min(columnCollapsed.length, columnOffset));
		System.arraycopy(columnCollapsable, 0, flag, 0, Math.min(columnCollapsable.length, columnOffset));
		columnCollapsed = src;
		columnCollapsable = flag;
		// Floating Point Width
		final double[] newWidths = new double[columnOffset];
		System.arraycopy(columnWidths, 0, newWidths, 0, Math.min(columnWidths.length, columnOffset));
		// Set all values 100%
		for (int i=columnWidths.length; i < columnOffset; i++) {
			newWidths[i] = DEFAULT_WIDTH_PERCENT;
		}
		columnWidths = newWidths;

		// Edges are not copied; every entry starts at 0.
		columnEdges = new int[columnOffset];
		// Pixel width
		final int[] integers = new int[columnOffset];
		System.arraycopy(columnWidths2, 0, integers, 0, Math.min(columnWidths2.length, columnOffset));
		columnWidths2 = integers;
		// Prefix
		final String[] strings = new String[columnOffset];
		System.arraycopy(cellPrefixes, 0, strings, 0, Math.min(cellPrefixes.length, columnOffset));
		cellPrefixes = strings;
		// Format
		final String[] newFormats = new String[columnOffset];
		System.arraycopy(cellFormats, 0, newFormats, 0, Math.min(cellFormats.length, columnOffset));
		cellFormats = newFormats;
		// Numeric
		final boolean[] numerics = new boolean[columnOffset];
		System.arraycopy(columnNumeric, 0, numerics, 0, Math.min(columnNumeric.length, columnOffset));
		columnNumeric = numerics;

		// Column Names
		final String[] names = new String[columnOffset];
		// Filter Column Values
		final String[] values = new String[columnOffset];
		// Filter Operators
		final int[] operators = new int[columnOffset];
		// Filter Numbers
		final double[] numbers = new double[columnOffset];
		// Filter states
		final boolean[] filterOn2 = new boolean[columnOffset];
		// Filter Column labels
		final int[] offsets = new int[columnOffset];

		System.arraycopy(columnNames, 0, names, 0, Math.min(columnNames.length, columnOffset));
		System.arraycopy(filterValues, 0, values, 0, Math.min(filterValues.length, columnOffset));
		System.arraycopy(filterOperators, 0, operators, 0, Math.min(filterOperators.length, columnOffset));
		System.arraycopy(filterNumbers, 0, numbers, 0, Math.min(filterNumbers.length, columnOffset));
		System.arraycopy(filterOn, 0, filterOn2, 0, Math.min(filterOn.length, columnOffset));
		System.arraycopy(columnLabelOffsets, 0, offsets, 0, Math.min(columnLabelOffsets.length, columnOffset));
		columnNames = names;
		filterValues = values;
		filterOperators = operators;
		filterNumbers = numbers;
		filterOn = filterOn2;
		columnLabelOffsets = offsets;

		// The column total rows
		final double[] newTotals = new double[columnOffset];
		// The column total flags
		final boolean[] flagOn = new boolean[columnOffset];
		// The column alignments
		final int[] src4 = new int[columnOffset];
		System.arraycopy(columnTotals, 0, newTotals, 0, Math.min(columnTotals.length, columnOffset));
		columnTotals = newTotals;
		System.arraycopy(totalRowOn, 0, flagOn, 0, Math.min(totalRowOn.length, columnOffset));
		totalRowOn = flagOn;
		System.arraycopy(columnAlignments, 0, src4, 0, Math.min(columnAlignments.length, columnOffset));
		columnAlignments = src4;

		// Filled with true first so that only columns beyond the old length stay true after the
		// copy.
		final boolean[] flags = new boolean[columnOffset];
		for (int i=0; i < flags.length; i++) {
			flags[i] = true;
		}
		System.arraycopy(sortingOn, 0, flags, 0, Math.min(sortingOn.length, columnOffset));
		sortingOn = flags;
		// Sorting
		final int[] ascending = new int[columnOffset];
		final int[] integers2 = new int[columnOffset];
		for (int i=0; i < ascending.length; i++) {
			ascending[i] = SORT_ASCENDING;
			integers2[i] = DEFAULT_SORT_TYPE;
		}
		System.arraycopy(columnSortDirections, 0, ascending, 0, Math.min(columnSortDirections.length, columnOffset));
		System.arraycopy(columnSortTypes, 0, integers2, 0, Math.min(columnSortTypes.length, columnOffset));
		columnSortDirections = ascending;
		columnSortTypes = integers2;

        // Vector.setSize pads with null or drops trailing entries, keeping one entry per column.
        columnDateFormats.setSize(columnOffset);
        columnPatterns.setSize(columnOffset);
	}

	/**
	 * Grows the row based arrays so that they can hold values for <code>row</code> and
	 * the row index arrays so that they can hold <code>index</code>.
	 */
	private synchronized void ensureRowCapacity(final int row, final int index) {
		// Each array grows 50 entries past the needed one, so adding rows one at a time
		// reallocates only every 50 rows. The index arrays are checked against index and the
		// per-row style arrays against row, since the two may differ.
		if (index >= rowIndexes.length) {
			rowIndexes = growIntArray(rowIndexes, index + 50, -1);
		}
		if (index >= rowOrder.length) {
			rowOrder = growIntArray(rowOrder, index + 50, -1);
		}
		if (row >= rowBackgrounds.length) {
			rowBackgrounds = growColorArray(rowBackgrounds, row + 50);
		}
		if (row >= rowForegrounds.length) {
			rowForegrounds = growColorArray(rowForegrounds, row + 50);
		}
		if (row >= rowSelected.length) {
			rowSelected = growBooleanArray(rowSelected, row + 50);
		}
		if (row >= rowHeights.length) {
			rowHeights = growIntArray(rowHeights, row + 50, 0);
		}
	}

	/**
	 * Sorts the row indexes in <code>values</code> between i and j (inclusive) by the given
	 * column and direction.
	 */
	private void quickSortRows(final int[] values, int i, final int j,
		final int column, final int direction) {
		if (i < 0 || j < 0 || values == null || values.length <= 1) {
			return;
		}
	    int k = i;
	    int l = j;
	    if (j > i) {
	        // The pivot is the row index found at the middle position, copied before swapping
	        // starts, so it stays fixed while entries around it move.
	        int  index =values[(i + j) / 2];
			while (k <= l) {
				// Both scans rely on compareRows returning exactly -1, 0 or 1; a comparator
				// returning other magnitudes would stop the scans early and leave the range
				// unsorted. The k < j and l > i bounds keep the scans inside the range even when
				// every entry compares equal to the pivot.
				while (k < j && compareRows(values[k], index, column, direction) == -1) {
					k++;
				}
				while (l > i && compareRows(values[l], index, column, direction) == 1) {
					l--;
				}
				if (k <= l) {
					final int tmp = values[k];
					values[k] = values[l];
					values[l] = tmp;
					k++;
					l--;
				}
			}
		    if (i < l) {
				quickSortRows(values, i, l, column, direction);
			}
		    if (k < j) {
				quickSortRows(values, k, j, column, direction);
			}
		}
	}

	/**
	 * Compares two rows by the values of a column.
	 * A column of -1 compares the row indexes themselves.
	 */
	private int compareRows(final int row, final int row2, final int column,
			final int direction) {
        // An out-of-range column makes every row compare greater instead of throwing.
        if (column < -1 || column >= getColumnCount()) {
            return 1;
        }
		// empty rows (-1) are placed last
        if (row == -1 && row2 == -1) {
            // This ignores direction, so empty rows stay last in descending order as well.
            return 0;
        } else if (row == -1) {
            return 1;
        } else if (row2 == -1)    {
            return -1;
        }
        else {
        // Column -1 orders rows by index ascending and ignores direction.
        if (column == -1) {
           if (row > row2) {
              return 1;
           } else if (row < row2) {
              return -1;
           } else {
              return 0;
            }
        } else {
			final Object o1 = getCell(row, column);
			final Object o2 = getCell(row2, column);
			final int sortType = getSortType(getColumnType(column));
			// empty cells are placed last
            if (sortType == 0) {
                if (o1 == null && o2 == null) {
                    return 0;
                } else if (o1 == null) {
                    return 1;
                } else if (o2 == null) {
                    return -1;
                }
            }

            switch (sortType) {
				case 0:
					// Values that are not both strings compare as equal, as do strings equal after
					// lowercasing; the alphabetical sort is case-insensitive.
					if (o1 instanceof String && o2 instanceof String) {
						String s = ((String) o1).toLowerCase();
						String s2 = ((String) o2).toLowerCase();
						if (bSortType) {
							// alphabetical sort
							if (s.compareTo(s2) < 0) {
								return (direction != SORT_ASCENDING) ? 1 : -1;
							}
							else if (s.compareTo(s2) > 0) {
								return (direction != SORT_ASCENDING) ? -1 : 1;
							}
						}
						else if (!bSortType) {
							// numeric sort, empty strings count as 0
							if (s.equals("") && s2.equals("")) {
								return 0;
							}
							else if (s.equals("")) {
								s = "0";
							}
							else if (s2.equals("")) {
								s2 = "0";
							}

							if (Float.parseFloat(s) < Float.parseFloat(s2)) {
								return (direction != SORT_ASCENDING) ? 1 : -1;
							} 
							else if (Float.parseFloat(s) > Float.parseFloat(s2)) {
								return (direction != SORT_ASCENDING) ? -1 : 1;
							} 
						}
					}
					return 0;
                case 1:
					final double row1NumericalValue = getCellNumber(row,
							column);
					final double row2NumericalValue = getCellNumber(row2,
							column);
					if (Double.isNaN(row1NumericalValue) && Double.isNaN(row2NumericalValue)) {
						return 0;
					}
					else if (Double.isNaN(row1NumericalValue)) {
						return 1;
					}
					else if (Double.isNaN(row2NumericalValue)) {
						return -1;
					}
					else if (row1NumericalValue < row2NumericalValue && direction == SORT_ASCENDING) {
						return -1;
					}
					else if (row1NumericalValue < row2NumericalValue && direction == SORT_DESCENDING) {
						return 1;
					}
					else if (row1NumericalValue > row2NumericalValue && direction == SORT_ASCENDING) {
						return 1;
					}
					else {
						// A direction other than SORT_ASCENDING or SORT_DESCENDING makes unequal
						// numbers compare equal here, while sort type 0 treats such a direction as
						// descending.
						return (row1NumericalValue > row2NumericalValue && direction == SORT_DESCENDING) ? -1 : 0;
					}
				default:
					return 0;
				}
			}
	    }
	}

	/**
	 * Parses a filter expression for a column into its operator and value.
	 * Operators may precede or follow the value.
	 */
	private void setColumnFilter(final int column, String filter) {
		// Columns outside either filter array are ignored without error.
		if (column >= 0 && column < filterValues.length && column < filterOperators.length) {
			filterValues[column] = null;
			// A null or blank filter leaves the value null and keeps the previous operator for the
			// column.
			if (filter != null && filter.trim().length() > 0) {
				filter = filter.trim().toLowerCase();
				// Two-character operators are tested before one-character ones so that "<=5" is
				// not read as "<" with the value "=5". For example, ">=10" and "10>=" both give
				// the value "10" with OP_GREATER_EQUAL. Text next to the operator is not trimmed,
				// so "> 10" keeps the value " 10".
				if (filter.startsWith("<=")) {
					filterValues[column] = filter.substring(2);
					filterOperators[column] = OP_LESS_EQUAL;
				} else if (filter.endsWith("<=")) {
					filterValues[column] = filter.substring(0, filter.length() - 2);
					filterOperators[column] = OP_LESS_EQUAL;
				} else if (filter.startsWith(">=")) {
					filterValues[column] = filter.substring(2);
					filterOperators[column] = OP_GREATER_EQUAL;
				} else if (filter.endsWith(">=")) {
					filterValues[column] = filter.substring(0, filter.length() - 2);
					filterOperators[column] = OP_GREATER_EQUAL;
				} else if (filter.startsWith("<>") || filter.startsWith("!=")) {
					filterValues[column] = filter.substring(2);
					filterOperators[column] = OP_NOT_EQUALS;
				} else if (filter.endsWith("<>") || filter.endsWith("!=")) {
					filterValues[column] = filter.substring(0, filter.length() - 2);
					filterOperators[column] = OP_NOT_EQUALS;
				} else if (filter.startsWith("!*")) {
					filterValues[column] = filter.substring(2);
					filterOperators[column] = OP_NOT_CONTAINS;
				} else if (filter.endsWith("!*")) {
					filterValues[column] = filter.substring(0, filter.length() - 2);
					filterOperators[column] = OP_NOT_CONTAINS;
				} else if (filter.startsWith("=")) {
					filterValues[column] = filter.substring(1);
					filterOperators[column] = OP_EQUALS;
				} else if (filter.endsWith("=")) {
					filterValues[column] = filter.substring(0, filter.length() - 1);
					filterOperators[column] = OP_EQUALS;
				} else if (filter.startsWith("<")) {
					filterValues[column] = filter.substring(1);
					filterOperators[column] = OP_LESS;
				} else if (filter.endsWith("<")) {
					filterValues[column] = filter.substring(0, filter.length() - 1);
					filterOperators[column] = OP_LESS;
				} else if (filter.startsWith(">")) {
					filterValues[column] = filter.substring(1);
					filterOperators[column] = OP_GREATER;
				} else if (filter.endsWith(">")) {
					filterValues[column] = filter.substring(0, filter.length() - 1);
					filterOperators[column] = OP_GREATER;
				} else if (filterWildCard != null && filterWildCard.trim().length() > 0) {
					if (filter.startsWith(filterWildCard) && filter.endsWith(filterWildCard)) {
						filter = filter.substring(1);
						if (filter.length() > 1) {
							filterValues[column] = filter.substring(0, filter.length() - filterWildCard.length());
						} else {
							filterValues[column] = filter;
						}
						filterOperators[column] = OP_CONTAINS;
					} else if (filter.endsWith(filterWildCard)) {
						filterValues[column] = filter.substring(0, filter.length() - filterWildCard.length());
						filterOperators[column] = OP_STARTS_WITH;
					} else if (filter.startsWith(filterWildCard)) {
						filterValues[column] = filter.substring(filterWildCard.length());
						filterOperators[column] = OP_ENDS_WITH;
					} else {
						filterValues[column] = filter;
						filterOperators[column] = OP_EQUALS;
					}
				} else {
					filterValues[column] = filter;
					if (getColumnType(column) != 1 && getColumnType(column) != 2) {
						filterOperators[column] = OP_CONTAINS;
					} else {
						filterOperators[column] = OP_EQUALS;
					}
				}
			}
			// The numerical value is recomputed even after the filter is cleared. When the call
			// throws, filterNumbers keeps its previous value for the column. The catch also covers
			// NumberFormatException, a subclass of IllegalArgumentException.
			try {
				final Object[] values = new Object[filterValues.length];
				System.arraycopy(filterValues, 0, values, 0, values.length);
				filterNumbers[column] = getNumericalValue(values, column, getColumnType(column));
			} catch (IllegalArgumentException e) {
				// the filter value has no numerical value
			}
		}
	}

	private void setFocusIndex(final int index, final boolean focus) {
		// A negative index or a false focus clears the focus; the table repaints in both cases.
		if (index >= 0 && focus) {
			focusedIndex = index;
			requestFocus();
			focusActive = true;
		} else {
			focusedIndex = -1;
			focusActive = false;
		}
		autoRepaint();
	}

	/**
	 * Rebuilds the row order from the rows which pass the filter, sorts them and
	 * recomputes the column totals.
	 */
	private synchronized void refilter() {
		// Entries of -1 and rows beyond rowIndexes.length are skipped. rowOrder is replaced by an
		// array of exactly filteredRowCount entries.
		filteredRowCount = 0;
		final int rows = getRowCount();
		final int[] filtered = new int[rows];
		for (int i = 0; i < rows && i < rowIndexes.length; i++) {
			final int modelRow = rowIndexes[i];
			if (modelRow >= 0) {
				final Object[] rowData = tableData.getRow(modelRow);
				if (matchesFilter(rowData, modelRow) && filteredRowCount < filtered.length) {
					filtered[filteredRowCount++] = rowIndexes[i];
				}
			}
		}
		rowOrder = new int[filteredRowCount];
		System.arraycopy(filtered, 0, rowOrder, 0, rowOrder.length);
		// computeColumnTotals reads the rebuilt rowOrder and filteredRowCount, so it has to run
		// after them.
		sortRows();
		refilterPending = false;
		computeColumnTotals();
	}

	/**
	 * Computes the total of each column (sum or row count, depending on the total type)
	 * and widens columns to fit their total row label.
	 */
	private synchronized void computeColumnTotals() {
		final int columns = getColumnCount();
		for (int column = 0; column < columns; column++) {
			if (getTotalType(getColumnType(column)) == 0) {
				// Starting at NaN keeps a column with no numeric values at NaN rather than 0. For
				// example, values 2, NaN and 3 give 5.
				columnTotals[column] = Double.NaN;
				for (int k = 0; numericData != null && k < filteredRowCount; k++) {
					final double value = getCellNumber(rowOrder[k], column);
					if (!Double.isNaN(value)) {
						if (Double.isNaN(columnTotals[column])) {
							columnTotals[column] = 0.0;
						}
						columnTotals[column] += value;
					}
				}
			} else {
				// Other total types count the rows that pass the filter, whether numeric or not.
				columnTotals[column] = filteredRowCount;
			}
			if (isTotalRowOn(column)) {
				Font font = getFont("totalRowFont");
				if (font == null) {
					font = getFont();
				}
				final FontMetrics fontMetrics = getFontMetrics(font);
				final String label = getColumnTotalLabel(column);
				if (label != null && columnWidths2 != null && column < columnWidths2.length && fontMetrics != null) {
					// The pixel width only grows to fit the total label; it never shrinks here.
					columnWidths2[column] = Math.max(columnWidths2[column], fontMetrics.stringWidth(label));
				}
			}
		}
	}

	/**
	 * Sets or removes the URL (or javascript string) of a row (column -1) or of a single cell.
	 */
	private void setCellUrl(final int row, final int column, final Object url) {
		if (row >= 0 && column >= -1) {
			// Only URL and String values are stored; anything else throws before the table
			// changes. A row below 0 or a column below -1 is ignored without error.
			if (url != null && !(url instanceof URL) && !(url instanceof String)) {
				throw new IllegalArgumentException("url is not a valid URL or javascript string");
			}
			Integer key = null;
			if (column == -1) {
				key = new Integer(row);
			} else {
				// A cell key is 1000000 + row * 1000 + column, so row 2, column 5 gives 1002005.
				// Cell keys stay distinct only while column is below 1000. They stay apart from
				// row keys only while row is below 1000000.
				key = new Integer(1000000 + row * 1000 + column);
			}
			// A null url removes the entry for the row or cell.
			if (url != null) {
				cellParameters.put(key, url);
			} else {
				cellParameters.remove(key);
			}
			return;
		}
	}

	private void startAutoRepaintThread(final int delay) {
		if (autoRepaintThread != null) {
			autoRepaintThread = null;
		}
		autoRepaintThread = new RepaintThread(delay);
		autoRepaintThread.start();
	}

	/**
	 * The names of the table parameters.
	 */
	private static String[] parameterNames = {"fieldseparator", "columncount", "columnoff", "columncollapsable", "columncollapsed",
			"header", "headeroff", "headerbackground", "filter", "filteron", "filterbaron", "filterbarposition",
			"progressivefilteron", "filterwildcard", "filterbarfont", "filterbarfontcolor", "filterbaronfontcolor",
			"filterbarbackground", "filterbaronbackground", "selectionmode", "columnwidth", "columnstretchOn",
			"columnalignment", "columntype", "rowforeground", "rowbackground", "selectionbackground",
			"selectionforeground", "selectioncellbackground", "foreground", "background", "totalrowon", "sortingoff",
			"gridon", "gridcolor", "urlcolor", "urltarget", "urlstyle", "locale", "dateformat", "dateformatinputlocale",
			"dateformatinput", "thousandsdelimiter", "font", "headerfont", "headerfontcolor", "rowfont", "totalrowfont",
			"totalrowfontcolor", "alternaterowbackground", "tooltipfilter", "tooltipdelay", "tooltipdelayheader",
			"tooltipdelayfilter", "tooltipbackground", "tooltipfont", "defaultsortorder", "sortedcolumn",
			"labelcacheon", "exportframeicon", "doublebufferingoff"};
	/**
	 * The prefixes of the per column parameters.
	 */
	private static String[] columnParameterPrefixes = {"prefix_", "postfix_", "decimalcount_", "dateformat_", "dateformatinput_", "image_",
			"tooltipheader_", "tooltipfilter_"};
	/**
	 * The prefixes of the per row parameters.
	 */
	private static String[] rowParameterPrefixes = {"rowfont_", "rowforeground_", "rowbackground_", "url_", "urltarget_"};
	/**
	 * The prefixes of the per cell parameters.
	 */
	private static String[] cellParameterPrefixes = {"url_", "urltarget_", "cellimage_"};
	/**
	 * The width of each column in percent.
	 */
	private double columnWidths[];
	private int columnAlignments2[];
	private int columnTypes[];
	private boolean columnVisible[];
	private boolean columnCollapsable[];
	private boolean columnCollapsed[];
	private boolean rowSelected[];
	private Color headerBackgrounds[];
	private Color rowForegrounds[];
	private Color rowBackgrounds[];
	private Color headerBackground;
	private Color selectionBackground;
	private Color selectionCellBackground;
	private Color defaultRowForeground;
	private Color background;
	private boolean autoRepaintEnabled;
	private boolean headerVisible;
	private boolean dirty;
	private Color filterBarBackground;
	private Color filterBarOnBackground;
	private int filterBarPosition;
	private boolean filterBarOn2;
	private int selectionMode;
	private String cellPrefixes[];
	private String cellFormats[];
	private boolean totalRowOn[];
	private int columnAlignments[];
	private boolean sortingOn[];
	private int columnSortDirections[];
	private int columnSortTypes[];
	/**
	 * The wildcard for the filter bar.
	 */
	private String filterWildCard;
	/**
	 * The URLs of rows and cells. The key is the row index for a row, or
	 * 1000000 + row * 1000 + column for a single cell.
	 */
	private Hashtable cellParameters;
	private Hashtable urlTargets;
	private Color foreground;
	private int linkUnderlineStyle;
	private static final int ALIGN_LEFT = 0;
	private static final int ALIGN_RIGHT = 1;
	private boolean gridOn;
	private Color gridColor;
	private String dateFormatPattern;
	private boolean dataChanged;
	private Dimension preferredSize;
	private String fontName;
	private boolean loading;
	private boolean headerOn;
	private String titleText;
	private Hashtable columnFilters;
	private Hashtable fontColors;
	private DateFormat defaultDateFormat;
	private Vector columnDateFormats;
	private SimpleDateFormat dateFormat;
	private Vector columnPatterns;
	private String dateFormatPattern2;
	private Locale inputLocale;
	private Color alternateRowBackground2;
	private int alternateRowEvery;
	private int alternateRowStart;
	private Hashtable cellImages;
	private Image backgroundImage;
	private Applet parentApplet;
	private String appletName;
	private Hashtable parameters;
	private Hashtable attributes;
	private Thread loaderThread;
	private Color tooltipBackground;
	private int tooltipDelay;
	private boolean tooltipVisible;
	/**
	 * Both caches are static and so shared by every Table loaded by the same class loader.
	 */
	private static Hashtable imageCache = new Hashtable<>();
	private static Hashtable labelCache = new Hashtable<>();
	private boolean labelCacheOn;
	private String iconName;
	private int rowHeights[];
	private int rowLimit;
	private boolean refilterPending;
	/**
	 * The number of rows which pass the filter.
	 */
	private int filteredRowCount;
	private int columnEdges[];
	private boolean columnNumeric[];
	private int visibleColumnCount;
	private int firstColumn;
	private boolean columnResizing;
	private int resizedColumn;
	private int resizeStartWidth;
	private int focusedIndex;
	private int columnLabelOffsets[];
	private boolean focusActive;
	private Image offscreenImage;
	private int offscreenWidth;
	private int offscreenHeight;
	private int headerHeight;
	private int filterBarHeight;
	private int rowHeight;
	private int totalRowHeight;
	private long lastClickTime;
	private long lastMoveTime;
	private int clickCount;
	private boolean doubleClicked;
	private long lastRepaintTime;
	/**
	 * The total of each column.
	 */
	private double columnTotals[];
	private int sortedColumn;
	private AppletContext appletContext;
	private boolean linkHovered;
	private int hoveredRow;
	private NumberFormat numberFormat;
	private NumberFormat currencyFormat;
	private int columnOrder[];
	private Point mouseLocation;
	private int pendingRow;
	/**
	 * The width of each column in pixels.
	 */
	private int columnWidths2[];
	private Rectangle headerBounds;
	private Rectangle dataBounds;
	private Rectangle scrollBarBounds;
	private Rectangle dataBounds2;
	private Rectangle verticalScrollBounds;
	private Rectangle horizontalScrollBounds;
	private boolean needsLayout;
	private Calendar calendar;

	private static final int OP_EQUALS = 0;
	private static final int OP_CONTAINS = 1;
	private static final int OP_NOT_CONTAINS = 2;
	private static final int OP_STARTS_WITH = 3;
	private static final int OP_ENDS_WITH = 4;
	private static final int OP_NOT_EQUALS = 5;
	private static final int OP_GREATER = 6;
	private static final int OP_GREATER_EQUAL = 7;
	private static final int OP_LESS = 8;
	private static final int OP_LESS_EQUAL = 9;
	private static final int OP_RANGE = 10;

	private String tooltipKey;
	private boolean matchFound;
	private int bestMatchDistance;
	private boolean verticalScrollbarVisible;
	private boolean horizontalScrollbarVisible;
	private boolean downArrowPressed;
	private boolean mouseInside2;
	private boolean mouseInside;
	private int verticalTrackLength;
	private int verticalThumbPosition;
	private int verticalThumbLength;
	private int scrollPosition;
	private int bottomArrowHeight;
	private boolean verticalThumbDragging;
	private int dragStartY;
	private boolean columnsResized;
	private boolean layoutValid;
	private boolean horizontalThumbDragging;
	private int horizontalThumbLength;
	private int horizontalTrackLength;
	private int horizontalThumbPosition;
	private boolean enabled;
	private int dragStartX;
	private int visibleRows;
	private int pageRows;
	private int scrollOffset;
	private Thread autoRepaintThread;
	private static final int REPAINT_DELAY = 500;
	private static final int DEFAULT_SORT_TYPE = 2;
	private static final int DEFAULT_WIDTH_PERCENT = 100;
	private static final int NONE_INDEX = -1;
	/**
	 * The sort direction constant for ascending order.
	 */
	private static final int SORT_ASCENDING = 0;
	/**
	 * The sort direction constant for descending order.
	 */
	private static final int SORT_DESCENDING = 1;
	private static final int DEFAULT_ROW_HEIGHT = 15;
	private static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
	private static final Cursor HAND_CURSOR = new Cursor(Cursor.HAND_CURSOR);
	private static final Cursor RESIZE_CURSOR = new Cursor(Cursor.E_RESIZE_CURSOR);
	private static final Cursor TEXT_CURSOR = new Cursor(Cursor.TEXT_CURSOR);
	private static final int DEFAULT_HEADER_HEIGHT = 35;
	/**
	 * The default table font.
	 */
	private static final Font defaultFont = new Font("Verdana", Font.PLAIN, 11);
	private static final Color DEFAULT_FOREGROUND = new Color(664682);

	static {
		TableEvent.version = getVersion();
	}
}
