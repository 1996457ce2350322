package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Applet that draws a table with header, filter bar, total row and its own scrollbars. Named fonts
 * live in columnFilters under trimmed lower-case names, and single-row fonts under Integer keys.
 * Colours live in fontColors under trimmed lower-case names.
 */
public class Table extends Applet
{
	private String[] filterValues;
	private double[] filterNumbers;
	private int[] filterOperators;
	private boolean[] filterOn;
	private String[] columnHeaders;

	private class WindowCloser extends WindowAdapter
	{
		@Override
		public void windowClosing(WindowEvent e)
		{
			Window w= e.getWindow();
			w.dispose();
		}
	}

	private double[] columnWidths;
	private boolean[] columnVisible;
	private boolean autoRepaintEnabled;
	private boolean[] totalRowOn;
	private boolean gridOn;
	private Color gridColor;
	private boolean columnStretchOn;

	private Dimension preferredSize;
	private Hashtable columnFilters;
	private Hashtable fontColors;
	private boolean doubleBuffered;
	private String thousandsSeparator;
	private boolean filterPending;
	private int rowCount;
	private int[] columnEdges;

	private int visibleColumnCount;
	private Image offscreenImage;
	private int firstRowIndex;
	private int horizontalOffset;
	private double[] columnTotals;
	private NumberFormat numberFormat;
	private NumberFormat currencyFormat;
	private Rectangle headerBounds;
	private Rectangle dataBounds;
	private Rectangle scrollBarBounds;
	private Rectangle dataBounds2;
	private Rectangle verticalScrollBounds;
	private Rectangle horizontalScrollBounds;
	private boolean verticalScrollbarVisible;

	private int verticalTrackLength;
	private int verticalThumbPosition;
	private int verticalThumbLength;
	private boolean verticalThumbDragging;
	private boolean columnsResized;
	private boolean layoutValid;
	private int horizontalTrackLength;
	private int horizontalThumbLength;
	private int horizontalThumbPosition;

	private int visibleRows;

	private static final Font defaultFont= new Font("Verdana", Font.PLAIN, 11);

	/**
	 * An index in range reports that total row, -1 reports whether any is on, and anything else
	 * gives false.
	 */
	public boolean isTotalRowOn(int totalRowNum)
	{
		boolean retVal= false;

		if ((totalRowNum >= 0) && (totalRowNum < totalRowOn.length))
		{
			retVal= totalRowOn[totalRowNum];
		}
		else if (totalRowNum == -1)
		{
			for (int i= 0; i < totalRowOn.length; i++)
			{
				if (totalRowOn[i])
				{
					retVal= true;
				}
			}

		}

		return retVal;
	}

	/**
	 * Gives 0 before totals exist or for an index out of range.
	 */
	public double getColumnTotal(int column)
	{
		double retVal= 0;

		if ((columnTotals != null) && (column >= 0) && (column < columnTotals.length))
		{
			retVal= columnTotals[column];
		}

		return retVal;
	}

	public void setGridOn(boolean isGridOn)
	{
		gridOn= isGridOn;
		autoRepaint();
	}

	public boolean isGridOn()
	{
		return gridOn;
	}

	public void setGridColor(Color newGridColor)
	{
		gridColor= newGridColor;
		autoRepaint();
	}

	/**
	 * With no grid colour set, the grid takes the background colour.
	 */
	public Color getGridColor()
	{
		Color retVal= null;

		if (gridColor != null)
		{
			retVal= gridColor;
		}
		else
		{
			retVal= getBackground();
		}

		return retVal;
	}

	public void setAutomaticRepaintOn(boolean isAutoRepaintOn)
	{
		autoRepaintEnabled= isAutoRepaintOn;
	}

	public boolean isAutomaticRepaintOn()
	{
		return this.autoRepaintEnabled;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		repaint();
	}

	@Override
	public void setFont(Font newFont)
	{
		if (newFont != null)
		{
			super.setFont(newFont);
		}
		else
		{
			super.setFont(defaultFont);
		}

		// The filter pass is marked pending only when no row font overrides the default font.
		if (getFont("rowFont") == null)
		{
			filterPending= true;
		}

		autoRepaint();
	}

	/**
	 * A null font removes the entry, so getFont then returns null. Names are trimmed and
	 * lower-cased, so lookups ignore case and surrounding blanks.
	 */
	public void setFont(String whichFont, Font newFont)
	{
		if (whichFont != null)
		{
			whichFont= whichFont.toLowerCase().trim();
			columnFilters.remove(whichFont);

			if (newFont != null)
			{
				columnFilters.put(whichFont, newFont);
			}

			if (whichFont.equalsIgnoreCase("rowFont"))
			{
				filterPending= true;
			}

			autoRepaint();
		}
	}

	public Font getFont(String whichFont)
	{
		Font retVal= null;

		if ((whichFont != null) && (columnFilters != null))
		{
			retVal= (Font) columnFilters.get(whichFont.toLowerCase().trim());
		}

		return retVal;
	}

	public void setFontColor(String whichFont, Color newFontColor)
	{
		if (whichFont != null)
		{
			whichFont= whichFont.toLowerCase().trim();
			fontColors.remove(whichFont);

			if (newFontColor != null)
			{
				fontColors.put(whichFont, newFontColor);
			}

			autoRepaint();
		}
	}

	public Color getFontColor(String whichFont)
	{
		Color retVal= null;

		if (whichFont != null)
		{
			retVal= (Color) fontColors.get(whichFont.toLowerCase().trim());
		}

		return retVal;
	}

	/**
	 * Negative rows are ignored. Row fonts share columnFilters with the named fonts, keyed by
	 * Integer instead of String.
	 */
	public void setRowFont(int row, Font newRowFont)
	{
		if (row < 0)
		{
			return;
		}

		final Integer integer= new Integer(row);

		if (newRowFont != null)
		{
			columnFilters.put(integer, newRowFont);
		}
		else
		{
			columnFilters.remove(integer);
		}

		filterPending= true;
		autoRepaint();
	}

	public Font getRowFont(int row)
	{
		Font retVal= null;

		// Rows past getLastIndex() read as having no font, even if one was stored.
		if ((row >= 0) && (row <= getLastIndex()))
		{
			retVal= (Font) columnFilters.get(new Integer(row));
		}

		return retVal;
	}

	/**
	 * Gives NaN when the field is out of range, not convertible, or of an unhandled type. Types 1
	 * and 2 parse String cells. Type 3 reads Date cells or parses Strings into one. Type 4 goes
	 * through toNumericValue.
	 */
	protected double getNumericalValue(Object[] currRecord, int whichField, int colType) throws IllegalArgumentException
	{
		double retVal= Double.NaN;

		if ((currRecord != null) && (whichField >= 0) && (whichField < currRecord.length) && (whichField < getColumnCount()))
		{
			switch (colType)
			{
				case 1:
				case 2:

					try
					{
						if (currRecord[whichField] instanceof String)
						{
							retVal= Double.valueOf((String) currRecord[whichField]).doubleValue();
							// After a successful parse the String cell is cleared to null. A
							// NumberFormatException leaves the cell as it was.
							currRecord[whichField]= null;
						}

					}
					catch (NumberFormatException e)
					{
						// not a number: the value stays NaN
					}

					break;
				case 3:

					if (currRecord[whichField] instanceof Date)
					{
						retVal= ((Date) currRecord[whichField]).getTime();

						break;
					}

					if (currRecord[whichField] instanceof String)
					{
						try
						{
							final Date currDate= createDate((String) currRecord[whichField], whichField);

							if (currDate != null)
							{
								retVal= currDate.getTime();
								// The parsed Date replaces the String in the record, so later
								// calls take the instanceof Date path.
								currRecord[whichField]= currDate;
							}

						}
						catch (ArrayStoreException e)
						{
							e.printStackTrace();
						}
						catch (IllegalArgumentException e)
						{
							// An IllegalArgumentException from createDate reaches the caller
							// instead of becoming NaN.
							throw e;
						}
					}

					break;
				case 4:
					retVal= toNumericValue(currRecord[whichField]);
					break;
				default:
					break;
			}

		}

		return retVal;
	}

	/**
	 * Returns null for NaN. A thousandsSeparator of null, "true" or "false" selects the locale
	 * NumberFormat with grouping on or off. Any other string is used literally between groups of
	 * three digits.
	 */
	protected String getFormattedNumber(double currNumber, int decimalCount, int currType)
	{
		String retVal= null;

		if (Double.isNaN(currNumber))
		{
			retVal= null;
		}
		else
		{

			if (currencyFormat == null)
			{
				try
				{
					currencyFormat= NumberFormat.getCurrencyInstance(getLocale());
					currencyFormat.setGroupingUsed((thousandsSeparator == null) || (thousandsSeparator.equals("true")));
				}
				catch (IllegalComponentStateException e)
				{
					currencyFormat= NumberFormat.getCurrencyInstance();
				}
			}

			if (numberFormat == null)
			{
				try
				{
					numberFormat= NumberFormat.getInstance(getLocale());
					numberFormat.setGroupingUsed((thousandsSeparator == null) || (thousandsSeparator.equals("true")));
				}
				catch (IllegalComponentStateException e)
				{
					numberFormat= NumberFormat.getInstance();
				}
			}

			if ((thousandsSeparator == null) || (thousandsSeparator.equals("true")) || (thousandsSeparator.equals("false")))
			{

				if (currType == 2)
				{
					currencyFormat.setMaximumFractionDigits(decimalCount);
					currencyFormat.setMinimumFractionDigits(decimalCount);
					retVal= currencyFormat.format(currNumber);
				}
				else
				{

					// A non-currency zero prints without fraction digits, as "0" rather than
					// "0.00". Currency keeps them.
					if (currNumber != 0)
					{
						numberFormat.setMaximumFractionDigits(decimalCount);
						numberFormat.setMinimumFractionDigits(decimalCount);
					}
					else
					{
						numberFormat.setMaximumFractionDigits(0);
						numberFormat.setMinimumFractionDigits(0);
					}

					retVal= numberFormat.format(currNumber);
				}
			}
			else
			{
				// the separator string is used between groups of three digits
				final long divisor= (long) Math.pow(10, decimalCount);
				// Worked example with separator "," and two decimals: 1234.5 gives divisor 100 and
				// value 123450.
				final long value= Math.round(currNumber * divisor);
				long rest= Math.abs(value) % divisor;
				// Adding divisor keeps leading zeros: a fraction of 5 becomes 105, and
				// substring(1) yields "05".
				rest+= divisor;

				// At a magnitude of one million or more, the fraction digits print as zeros.
				if ((currNumber >= 1000000) || (currNumber <= -1000000))
				{
					rest= divisor;
				}

				retVal= "";

				if (decimalCount > 0)
				{
					final String restAsString= new StringBuilder(String.valueOf(rest)).toString();
					retVal= new StringBuilder(".").append(restAsString.substring(1)).toString();
				}

				long currValue= value / divisor;

				if (currValue > 0)
				{
					while (currValue >= 1)
					{
						rest= (currValue % 1000);
						// Adding 1000 pads inner groups to three digits, so 5 becomes 1005 and
						// prints "005". The top group is below 1000 and prints unpadded. For 1234
						// this gives "1" + "," + "234", so the result is "1,234.50".
						rest+= 1000;

						if ((rest >= 1000) && (currValue >= 1000))
						{
							final String restAsString= new StringBuilder(String.valueOf(rest)).toString();
							retVal= new StringBuilder(String.valueOf(thousandsSeparator)).append(restAsString.substring(1)).append(retVal).toString();
						}
						else
						{
							retVal= new StringBuilder(String.valueOf(currValue % 1000)).append(retVal).toString();
						}

						currValue/= 1000;
					}
				}
				else if (currValue < 0)
				{
					while (currValue <= -1)
					{

						rest= (currValue % 1000);
						// For negatives the remainder is negative. Subtracting 1000 and then
						// dropping the sign and the leading 1 with substring(2) pads the same way:
						// -234 becomes -1234 and prints "234". The minus sign comes from the top
						// group.
						rest-= 1000;

						if ((rest <= -1000) && (currValue <= -1000))
						{
							final String restAsString= new StringBuilder(String.valueOf(rest)).toString();
							retVal= new StringBuilder(String.valueOf(thousandsSeparator)).append(restAsString.substring(2)).append(retVal).toString();
						}
						else
						{
							retVal= new StringBuilder(String.valueOf(currValue % 1000)).append(retVal).toString();
						}

						currValue/= 1000;
					}
				}
				else if (currValue == 0)
				{
					retVal= new StringBuilder("0").append(retVal).toString();
				}

				// With a zero integer part the loops add no sign, so it is added here: -0.5 prints
				// "-0.50".
				if ((currNumber < 0) && (value / divisor == 0))
				{
					retVal= new StringBuilder("-").append(retVal).toString();
				}

			}

		}

		return retVal;
	}

	/**
	 * Types 1 and 2 give total type 0, and every other type gives 1.
	 */
	protected int getTotalType(int colType)
	{
		final int retVal;

		if ((colType == 1) || (colType == 2))
		{
			retVal= 0;
		}
		else
		{
			retVal= 1;
		}

		return retVal;
	}

	/**
	 * Types 1 to 4 give sort type 1, and all others give 0.
	 */
	protected int getSortType(int colType)
	{
		int retVal= 0;

		switch (colType)
		{
			case 1:
			case 2:
			case 3:
			case 4:
				retVal= 1;
				break;
			default:
				break;
		}

		return retVal;
	}

	/**
	 * A row passes when every active column filter accepts it. A negative row never passes. A null
	 * record or no filter state always passes. Columns with an empty or null filter value are
	 * skipped.
	 */
	protected boolean matchesFilter(Object[] currRecord, int whichRow)
	{
		boolean retVal= true;

		if ((currRecord != null) && (filterOn != null))
		{

			if (whichRow < 0)
			{
				retVal= false;
			}
			else
			{
				// stops at the first column whose filter rejects the row
				for (int i= 0; retVal && (i < currRecord.length) && (i < filterOperators.length) && (i < filterValues.length); i++)
				{
					if ((i < filterOn.length) && (filterOn[i]) && (filterValues[i] != null) && (!filterValues[i].isEmpty()))
					{
						String val= null;
						final int operator= filterOperators[i];
						final int colType= getColumnType(i);
						final double newValue= getCellNumber(whichRow, i);
						final double filterNewValue= filterNumbers[i];
						final String filterValue2= filterValues[i];

						// Type 4 cells are never matched as text. Cell text is lower-cased but the
						// filter value is used as stored. So contains, starts-with, ends-with and
						// the ordering operators only match letters when the filter value is
						// lower-case, while equals and not-equals ignore case.
						if ((currRecord[i] instanceof String) && (colType != 4))
						{
							val= ((String) currRecord[i]).toLowerCase();
						}
						else if ((colType == 3) && ((operator == 0) || (operator == 5)))
						{

							// Date columns under equals or not-equals compare their displayed
							// label, so the filter matches what is shown.
							val= getCellLabel(whichRow, i);
							if (val != null)
							{
								val= val.toLowerCase();
							}
						}

						switch (operator)
						{
							case 0: // equals

								if (val != null)
								{
									if (!val.equalsIgnoreCase(filterValue2))
									{
										retVal= false;
									}
								}

								// Without text, equals compares numbers. If either side is NaN the
								// row is kept.
								if (val == null)
								{

									if (!Double.isNaN(newValue) && (!Double.isNaN(filterNewValue)) && (newValue != filterNewValue))
									{
										retVal= false;
									}
								}

								break;
							case 1: // contains

								if (val != null)
								{
									if (val.indexOf(filterValue2) == -1)
									{
										retVal= false;
									}
								}

								if (val == null)
								{
									val= getCellLabel(whichRow, i);

									if (val != null)
									{
										if (val.toLowerCase().indexOf(filterValue2) == -1)
										{
											retVal= false;
										}

									}

								}

								break;
							case 2: // does not contain

								if (val != null)
								{
									if (val.indexOf(filterValue2) != -1)
									{
										retVal= false;
									}
								}

								if (val == null)
								{
									val= getCellLabel(whichRow, i);

									if (val != null)
									{
										if (val.toLowerCase().indexOf(filterValue2) != -1)
										{
											retVal= false;
										}

									}

								}

								break;
							case 3: // starts with

								if (val != null)
								{
									if (val.startsWith(filterValue2) == false)
									{
										retVal= false;
									}
								}

								if (val == null)
								{
									val= getCellLabel(whichRow, i);

									if (val != null)
									{
										if ((val.toLowerCase().startsWith(filterValue2) == false))
										{
											retVal= false;
										}

									}

								}

								break;
							case 4: // ends with

								if (val != null)
								{
									if (val.endsWith(filterValue2) == false)
									{
										retVal= false;
									}
								}

								if (val == null)
								{
									val= getCellLabel(whichRow, i);

									if (val != null)
									{
										if ((val.toLowerCase().endsWith(filterValue2) == false))
										{
											retVal= false;
										}

									}

								}

								break;
							case 5: // not equals

								if (val != null)
								{
									if (val.equalsIgnoreCase(filterValue2))
									{
										retVal= false;
									}
								}

								if (val == null)
								{

									if (!Double.isNaN(newValue) && (!Double.isNaN(filterNewValue)) && (newValue == filterNewValue))
									{
										retVal= false;
									}
								}

								break;
							case 6: // greater than

								// The ordering operators compare numbers when both sides are
								// numeric. Otherwise they fall back to case-sensitive string
								// order. With neither available, the row is kept.
								if ((Double.isNaN(newValue) == false) && (Double.isNaN(filterNewValue) == false))
								{

									if (newValue <= filterNewValue)
									{
										retVal= false;
									}
								}
								else if (val != null)
								{
									if (val.compareTo(filterValue2) <= 0)
									{
										retVal= false;
									}
								}

								break;
							case 7: // greater than or equal

								if ((Double.isNaN(newValue) == false) && (Double.isNaN(filterNewValue) == false))
								{

									if (newValue < filterNewValue)
									{
										retVal= false;
									}
								}
								else if (val != null)
								{
									if (val.compareTo(filterValue2) < 0)
									{
										retVal= false;
									}
								}

								break;
							case 8: // less than

								if ((Double.isNaN(newValue) == false) && (Double.isNaN(filterNewValue) == false))
								{

									if (newValue >= filterNewValue)
									{
										retVal= false;
									}
								}
								else if (val != null)
								{
									if (val.compareTo(filterValue2) >= 0)
									{
										retVal= false;
									}
								}

								break;
							case 9: // less than or equal

								if ((Double.isNaN(newValue) == false) && (Double.isNaN(filterNewValue) == false))
								{

									if (newValue > filterNewValue)
									{
										retVal= false;
									}
								}
								else if (val != null)
								{
									if (val.compareTo(filterValue2) > 0)
									{
										retVal= false;
									}
								}

								break;
							default:
								break;
						}

					}

				}

			}

		}

		return retVal;
	}

	/**
	 * Empty when the column is collapsed or its total is off. The column index doubles as the
	 * total row index.
	 */
	protected String getColumnTotalLabel(int whichColumn)
	{
		String retVal= "";

		if ((isColumnCollapsed(whichColumn)) == false)
		{

			if (isTotalRowOn(whichColumn))
			{
				retVal= getFormattedNumber(getColumnTotal(whichColumn), getDecimalCount(whichColumn), getColumnType(whichColumn));
			}

		}

		return retVal;
	}

	public void autoRepaint()
	{
		if (autoRepaintEnabled)
		{
			repaint();
		}
	}

	@Override
	public Insets getInsets()
	{
		return new Insets(3, 3, 2, 2);
	}

	public void setPreferredSize(int width, int height)
	{
		preferredSize= new Dimension(width, height);
		autoRepaint();
	}

	@Override
	public Dimension getPreferredSize()
	{
		// Returns a copy, so callers cannot resize the table through the stored Dimension.
		return new Dimension(preferredSize);
	}

	/**
	 * Skips the background clear of the default update, because paint redraws the whole area
	 * anyway.
	 */
	@Override
	public void update(Graphics g)
	{
		if (g != null)
		{
			paint(g);
		}
	}

	@Override
	public final void paint(Graphics g)
	{

		if (g == null)
		{
			return;
		}

		// getLocale throws IllegalComponentStateException while the applet has no parent, so the
		// default locale is used then.
		if (numberFormat == null)
		{
			try
			{
				numberFormat= NumberFormat.getInstance(getLocale());
				numberFormat.setGroupingUsed((thousandsSeparator == null) || (thousandsSeparator.equals("true")));
			}
			catch (IllegalComponentStateException e)
			{
				numberFormat= NumberFormat.getInstance();
			}
		}

		if (currencyFormat == null)
		{
			try
			{
				currencyFormat= NumberFormat.getCurrencyInstance(getLocale());
				currencyFormat.setGroupingUsed((thousandsSeparator == null) || (thousandsSeparator.equals("true")));
			}
			catch (IllegalComponentStateException e)
			{
				currencyFormat= NumberFormat.getCurrencyInstance();
			}
		}

		final Dimension currSize= getSize();
		// The size is kept at least 1x1 because createImage needs positive dimensions.
		currSize.width= Math.max(currSize.width, 1);
		currSize.height= Math.max(currSize.height, 1);

		// The back buffer is reused while it is at least as large as the component, and rebuilt
		// only when it is too small.
		if ((doubleBuffered) && ((offscreenImage == null) || (offscreenImage.getWidth(this) < currSize.width) || (offscreenImage.getHeight(this) < currSize.height)))
		{
			offscreenImage= createImage(currSize.width, currSize.height);
		}
		else if (doubleBuffered == false)
		{
			offscreenImage= null;
		}

		Graphics destGraphics= g;
		if (offscreenImage != null)
		{
			destGraphics= offscreenImage.getGraphics();
		}

		render(destGraphics);

		if (destGraphics != g)
		{
			g.drawImage(offscreenImage, 0, 0, this);
			// Only the back buffer's Graphics is disposed here, since g belongs to the caller.
			destGraphics.dispose();
		}

		if (TableEvent.renderDefault)
		{
			super.paint(g);
		}

	}

	/**
	 * The order matters. Column edges feed both scrollbars. The vertical pass sets
	 * verticalScrollbarVisible, which the horizontal pass reads. The horizontal pass sets
	 * columnsResized, which the filter bar reads.
	 */
	protected void calculateViewPorts()
	{
		this.computeColumnLayout();
		this.calculateHeaderViewPort(headerBounds);
		this.calculateVerticalScrollbarViewPort(verticalScrollBounds);
		this.calculateHorizontalScrollbarViewPort(horizontalScrollBounds);
		this.calculateFilterViewPort(dataBounds2);
		this.calculateTotalRowViewPort(scrollBarBounds);
		this.calculateRowViewPort(dataBounds);
	}

	private void computeColumnLayout()
	{
		final Dimension currSize= getSize();
		int startX= currSize.width - 2;
		final int visibleRows= getMaxVisibleRowCount();
		final boolean scrollBarOn= (rowCount > visibleRows) || (firstRowIndex > 0);

		if (scrollBarOn)
		{
			// Leaves room for the vertical scrollbar: 12 px plus a 3 px gap.
			startX-= 12 + 3;
		}

		// Stretching scales visible widths to fill the space, and hidden columns are stored as
		// width 0. Example: finalWidth 298 with visible widths 100 and 50 gives 199 and 99.
		if ((columnStretchOn) && (columnWidths != null))
		{
			double totalWidth= 0;

			for (int i= 0; i < columnWidths.length; i++)
			{
				if (columnVisible[i])
				{
					totalWidth+= columnWidths[i];
				}

			}

			final int finalWidth= startX - 2;

			for (int i= 0; i < columnWidths.length; i++)
			{
				double currWidth= 0;

				if ((columnVisible != null) && (i < columnVisible.length) && (columnVisible[i]))
				{
					currWidth= columnWidths[i];
				}

				if (totalWidth != 0)
				{
					columnWidths[i]= (int) Math.round(finalWidth * (currWidth / totalWidth));
				}

			}

		}

		// Each edge is the running right end of its column. Collapsed columns take 10 px and
		// hidden ones take none.
		int currEdge= 2 + 1;
		final int count= getColumnCount();

		for (int i= 0; (i < count) && (columnWidths != null) && (i < columnWidths.length); i++)
		{
			if ((columnVisible != null) && (i < columnVisible.length) && (columnVisible[i]) && (!isColumnCollapsed(i)))
			{
				currEdge+= columnWidths[i];
			}
			else if (isColumnCollapsed(i))
			{
				currEdge+= 10;
			}

			if ((columnEdges != null) && (i < columnEdges.length))
			{
				columnEdges[i]= currEdge;
			}

		}

		// When stretching, or with a single column, the last edge is pinned to the usable right
		// border, so rounding leaves no gap.
		if ((columnEdges != null) && ((columnStretchOn) || (count == 1)))
		{
			columnEdges[columnEdges.length - 1]= startX;
		}

	}

	protected void calculateHeaderViewPort(Rectangle currViewPort)
	{
		if (currViewPort == null)
		{
			return;
		}

		if (isHeaderOn())
		{
			currViewPort.x= 2 + 1;
			currViewPort.width= (getSize().width - 4 - 2);
			currViewPort.y= 2 + 1;

			FontMetrics currFontMetrics= null;

			if (getFont("headerFont") != null)
			{
				currFontMetrics= getFontMetrics(getFont("headerFont"));
			}
			else
			{
				currFontMetrics= getFontMetrics(getFont());
			}

			// The header is at least 13 px tall before the 3 px padding, so empty headers still
			// show.
			currViewPort.height= 10 + 3;

			for (int i= 0; (columnHeaders != null) && (i < columnHeaders.length); i++)
			{
				final Dimension currSize= calculateMultiLineLabelSize(columnHeaders[i], currFontMetrics);
				currViewPort.height= Math.max(currViewPort.height, currSize.height);
			}

			currViewPort.height+= 3;
		}
		else
		{
			currViewPort.setBounds(0, 0, 0, 0);
		}

	}

	protected void calculateVerticalScrollbarViewPort(Rectangle currViewPort)
	{
		if (currViewPort == null)
		{
			return;
		}

		calculateHeaderViewPort(currViewPort);
		final int headerHeight= currViewPort.height;
		visibleRows= getMaxVisibleRowCount();
		final int remainingRows= rowCount - firstRowIndex;

		// When scrolled past the end, the first row is pulled back so the last page is full.
		if ((remainingRows < visibleRows) && (firstRowIndex > 0))
		{
			firstRowIndex= Math.max(rowCount - visibleRows, 0);
		}

		boolean horizontalScrollbarOn= false;

		Dimension currSize= getSize();
		final int totalWidth= columnEdges[columnEdges.length - 1];

		if ((columnStretchOn == false) && (visibleColumnCount > 1))
		{
			final int displayLimit= currSize.width - 2 - (2 - 1) - 12 - 3;
			horizontalScrollbarOn= (totalWidth > displayLimit) || (horizontalOffset < 0);
		}

		verticalTrackLength= currSize.height - headerHeight - 30 - 2;

		if (horizontalScrollbarOn)
		{
			verticalTrackLength-= 12 + 3;
		}

		verticalScrollbarVisible= (remainingRows > visibleRows) || (firstRowIndex > 0);

		if (verticalScrollbarVisible)
		{
			currViewPort.width= 15;
			currViewPort.x= (getSize().width - 2 - 15);
			currViewPort.y= headerHeight + 2 + 1;
			currViewPort.height= (getSize().height - currViewPort.y - 2);

			if (horizontalScrollbarOn)
			{
				currViewPort.height-= 12 + 3;
			}

		}
		else
		{
			currViewPort.setBounds(0, 0, 0, 0);
		}

		final int visibleRowCount= Math.min(visibleRows, rowCount);
		// The thumb takes the visible share of the track less 2 px, and is never under 6 px.
		// Example: 20 of 100 rows on a 200 px track give 38.
		verticalThumbLength= (int) Math.round(((double) visibleRowCount) / (double) rowCount * (double) verticalTrackLength) - (1 * 2);
		verticalThumbLength= Math.max(verticalThumbLength, 6);

		// While dragging, the thumb follows the mouse and is not recomputed from firstRowIndex.
		if (verticalThumbDragging == false)
		{
			verticalThumbPosition= (currViewPort.y + 15 + (int) Math.round(((double) firstRowIndex / (double) (rowCount - visibleRows)) * (double) (verticalTrackLength - verticalThumbLength - (1 * 2))));
		}

	}

	protected void calculateHorizontalScrollbarViewPort(Rectangle currViewPort)
	{
		if (currViewPort == null)
		{
			return;
		}

		final Dimension currSize= getSize();
		final int totalWidth= columnEdges[columnEdges.length - 1];
		final int lineWidth= currSize.width - 2 - (2 - 1);
		int displayWidth= lineWidth;

		if (verticalScrollbarVisible)
		{
			displayWidth-= 15;
		}

		if ((columnStretchOn == false) && (visibleColumnCount > 1))
		{
			columnsResized= (totalWidth > displayWidth || horizontalOffset < 0);
		}

		horizontalTrackLength= currSize.width - 30 - 4 - 2;

		if (verticalScrollbarVisible)
		{
			horizontalTrackLength-= 12 + 3;
		}

		if (columnsResized)
		{
			currViewPort.x= (2 + 1);
			currViewPort.height= 15;
			currViewPort.y= (currSize.height - 2 - currViewPort.height);
			currViewPort.width= (currSize.width - 4 - 2);

			if (verticalScrollbarVisible)
			{
				currViewPort.width-= 15;
			}

		}
		else
		{
			currViewPort.setBounds(0, 0, 0, 0);
		}

		horizontalThumbLength= (int) Math.round((((double) (horizontalTrackLength + 30)) / (double) totalWidth) * (double) horizontalTrackLength);
		horizontalThumbLength= Math.max(horizontalThumbLength, 6);
		// The offset is clamped to the range 0 to totalWidth - displayWidth + 2. The max runs
		// last, so a table narrower than the view ends at 0.
		horizontalOffset= Math.min(horizontalOffset, totalWidth - displayWidth + 2);
		horizontalOffset= Math.max(horizontalOffset, 0);
		horizontalThumbPosition= 18 + ((int) Math.round(((double) horizontalOffset / (double) (totalWidth - (horizontalTrackLength + 30))) * (double) (horizontalTrackLength - horizontalThumbLength)));
	}

	/**
	 * Gives empty bounds when the filter bar is off. The header height is read first so the bar
	 * can sit just below the header.
	 */
	protected void calculateFilterViewPort(Rectangle currViewPort)
	{
		if (currViewPort == null)
		{
			return;
		}

		if (isFilterBarOn())
		{
			calculateHeaderViewPort(currViewPort);
			final int yPos= currViewPort.height;
			currViewPort.x= 2 + 1;
			currViewPort.width= columnEdges[columnEdges.length - 1] - currViewPort.x;

			if (getFont("filterBarFont") != null)
			{
				currViewPort.height= 2 * 2 + getFontMetrics(getFont("filterBarFont")).getHeight();
			}
			else
			{
				currViewPort.height= 2 * 2 + getFontMetrics(getFont()).getHeight();
			}

			// position 1 puts the filter bar below the header, otherwise it sits at the bottom
			if (getFilterBarPosition() == 1)
			{
				currViewPort.y= 2 + yPos;
			}
			else
			{
				currViewPort.y= (getSize().height - 2 - 1 - currViewPort.height);

				// At the bottom, the bar moves up above a visible horizontal scrollbar.
				if (columnsResized)
				{
					currViewPort.y-= 12 + 3;
				}

			}

		}
		else
		{
			currViewPort.setBounds(0, 0, 0, 0);
		}

	}

}
