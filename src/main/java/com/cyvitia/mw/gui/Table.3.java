package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.IllegalComponentStateException;
import java.awt.Image;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class Table extends Applet {
    private boolean[] filterOn;

    private Color[] headerBackgrounds;

    private boolean[] totalRowOn;

    private boolean[] sortingOn;

    private Hashtable urlTargets;

    private Color urlColor;

    // 0 = underlined, 1 = no underline
    private int linkUnderlineStyle;

    private String fieldSeparator;

    private String data;

    private DateFormat defaultDateFormat;

    private Vector columnDateFormats;

    private SimpleDateFormat dateFormat;

    private Vector columnPatterns;

    private String dateFormatPattern2;

    private Locale inputLocale;

    private Hashtable tooltips;

    private Hashtable tooltipDelays;

    private Color tooltipBackground;

    private int sortedColumn;

    private boolean labelCacheOn;

    private boolean doubleBuffered;

    private boolean imagesLoaded;

    private static final Font defaultFont = new Font("Verdana", Font.PLAIN, 11);

    /**
     * Applies one named setting, applet-parameter style, dispatching on the key through an ordered
     * if/else chain. A null key returns at once; every other key, recognised or not, ends in
     * autoRepaint. Most list-valued settings first reset every column to a default and then apply
     * the listed entries, so omitted entries are reset rather than kept.
     */
    public void setParameter(String key, String value) {
        if (key == null)
          return;
        // Keys are lowercased and trimmed here, so every comparison below uses lowercase literals;
        // the two equalsIgnoreCase tests with mixed-case names still match only because of this
        // step.
        key = key.toLowerCase().trim();
        if (value != null)
          value = value.trim();
        int i;
        Color c;
        if (key.equals("columncount")) {
          if ((value != null) && (value.length() > 0))
            try {
              setColumnCount(Integer.parseInt(value));
            } catch (NumberFormatException e) {
              System.out.println("Invalid columnCount: " + value);
            }
        } else if (key.startsWith("row_"))
          try {
            //e.g. row_1
            int rowIndex = Integer.parseInt(key.substring(4));
            // Only cells up to the current column count are scanned for URL markers. The lock
            // keeps that count and the stored row consistent.
            String rowValues1[] = createStringArray(value, fieldSeparator);
            if (rowValues1 != null)
              synchronized (this) {
                int columnCount = getColumnCount();
                int closeIndex;
                for (i = 0; i < rowValues1.length && i < columnCount; i++)
                  if (rowValues1[i] != null && rowValues1[i].startsWith("<url:")) {
                    // A cell written as "<url:X>Label" becomes the text "Label" with URL "X". The
                    // first '>' after the start ends the URL, so a URL cannot itself contain '>'.
                    closeIndex = rowValues1[i].indexOf(">", 1);
                    String url = rowValues1[i].substring(5, closeIndex);
                    rowValues1[i] = rowValues1[i].substring(closeIndex + 1);
                    // This runs before setRow, so for a negative row index getLastIndex() + 1 is
                    // read while the row is not yet stored. Each URL goes through the url_ branch
                    // recursively, which also repaints once per URL.
                    if (rowIndex >= 0)
                      setParameter("url_" + rowIndex + "_" + i, url);
                    else
                      setParameter("url_" + (getLastIndex() + 1) + "_" + i, url);
                  }
                setRow(rowIndex, rowValues1);
              }
          } catch (NumberFormatException e) {
            System.out.println("Invalid row index: " + key);
          } catch (NullPointerException e) {
            e.printStackTrace();
          }
        else if (key.equals("labelcacheon")) {
          labelCacheOn = (value != null && value.trim().equalsIgnoreCase("true"));
        } else if (key.equals("header"))
          // Disable if null
          if (value != null) {
            String rowValues1[] = createStringArray(prepareText(value), fieldSeparator);
            if (rowValues1 != null)
              synchronized (this) {
                int count = Math.min(rowValues1.length, getColumnCount());
                for (i = 0; i < count; i++)
                  setHeaderLabel(i, rowValues1[i]);
              }
          } else
            setHeader(null);
        else if (key.equals("headerbackground")) {
          // All header colors are cleared first, so columns not listed, or whose color fails to
          // parse, lose their background.
          for (int i1 = 0; i1 < headerBackgrounds.length; i1++)
            headerBackgrounds[i1] = null;
          if (value != null) {
            // Always comma-separated, regardless of fieldSeparator.
            String columnValues[] = createStringArray(value, ",");
            if (columnValues != null)
              synchronized (this) {
                int count = Math.min(columnValues.length, getColumnCount());
                for (i = 0; i < count; i++)
                  if (columnValues[i] != null && columnValues[i].trim().length() > 0) {
                    Color color = createColor(columnValues[i]);
                    if (color != null)
                      setHeaderBackground(i, color);
                  }
              }
          }
        } else if (key.equals("font"))
          setFont(createFont(value, defaultFont.getName(), defaultFont.getStyle(), defaultFont.getSize()));
        else if (key.endsWith("font"))
          setFont(key, createFont(value, defaultFont.getName(), defaultFont.getStyle(), defaultFont.getSize()));
        else if (key.startsWith("rowfont_"))
          try {
            int rowIndex = Integer.parseInt(key.substring(8));
            Font font = null;
            // An empty value passes a null font, clearing the row's font.
            if (value != null && value.trim().length() > 0)
              font = createFont(value, "Arial", 0, 11);
            setRowFont(rowIndex, font);
          } catch (NumberFormatException e) {
            System.out.println("Invalid row index: " + key + " " + value);
          }
        else if (key.endsWith("fontcolor")) {
          setFontColor(key, createColor(value));
        } else if (key.startsWith("tooltipdelay")) {
          // The tooltipdelay and tooltipbackground tests must stay before the general tooltip
          // prefix, or those keys would be stored as tooltip texts. The full key, suffix included,
          // is the map key.
          if (value != null && value.trim().length() > 0)
            try {
              Integer delay = new Integer(value);
              tooltipDelays.put(key, delay);
            } catch (NumberFormatException e) {
              System.out.println("Invalid " + key + " " + value);
            }
          else
            tooltipDelays.remove(key);
        } else if (key.startsWith("tooltipbackground")) {
          if (value != null && value.trim().length() > 0) {
            Color c1 = createColor(value);
            if (c1 != null)
              tooltipBackground = c1;
          } else
            tooltipBackground = null;
        } else if (key.startsWith("tooltip"))
          if (value != null && value.trim().length() > 0)
            tooltips.put(key, prepareText(value));
          else
            tooltips.remove(key);
        else if (key.equals("headeroff"))
          setHeaderOn(!(value != null && value.toLowerCase().equals("true")));
        else if (key.equals("columnwidth")) {
          if (value != null && value.length() > 0) {
            Long columnWidthValues[] = createLongValues(value);
            if (columnWidthValues != null)
              synchronized (this) {
                int columnCount = getColumnCount();
                // Columns past the end of the list, or with an unparsable entry, are set to 100,
                // so a short list resets the remaining widths.
                for (i = 0; i < columnCount; i++)
                  if (i < columnWidthValues.length && columnWidthValues[i] != null)
                    setColumnWidth(i, (int) columnWidthValues[i].longValue());
                  else
                    setColumnWidth(i, 100);
              }
          }
        } else if (key.equals("columnstretchon"))
          setColumnStretchOn(value != null && value.toLowerCase().equals("true"));
        else if (key.equals("filterbaron"))
          setFilterBarOn(value != null && value.toLowerCase().equals("true"));
        else if (key.equals("filter")) {
          if (value != null && value.length() > 0) {
            // Split with fieldSeparator, not a comma. Columns past the end of the list keep their
            // current filter, and an empty value changes nothing.
            String values[] = createStringArray(value, fieldSeparator);
            if (values != null)
              for (int i1 = 0; i1 < values.length && i1 < getColumnCount(); i1++)
                if (values[i1] != null)
                  setFilter(i1, (values[i1]).trim());
                else
                  setFilter(i1, null);
          }
        } else if (key.equals("filteron")) {
          // Every filter is turned off first; only listed indices within 0 to filterOn.length - 1
          // are turned back on, and others are dropped silently.
          for (int i1 = 0; i1 < filterOn.length; i1++)
            filterOn[i1] = false;
          if (value != null && value.trim().length() > 0) {
            Long filterOnValues[] = createLongValues(value);
            if (filterOnValues != null)
              for (i = 0; i < filterOnValues.length; i++)
                if (filterOnValues[i] != null)
                  if ((int) filterOnValues[i].longValue() >= 0 && (int) filterOnValues[i].longValue() < filterOn.length)
                    setFilterOn((int) filterOnValues[i].longValue(), true);
          }
        } else if (key.equals("filterbarbackground"))
          setFilterBarBackground(createColor(value));
        else if (key.equals("filterbaronbackground"))
          setFilterBarOnBackground(createColor(value));
        else if (key.equals("filterbarposition"))
          if (value != null && value.toLowerCase().equals("top"))
            setFilterBarPosition(1);
          else
            setFilterBarPosition(0);
        else if (key.equals("progressivefilteron"))
          setProgressiveFilterOn(value != null && value.toLowerCase().equals("true"));
        else if (key.equals("filterwildcard"))
          setFilterWildCard(value);
        else if (key.equals("totalrowon")) {
          if (value != null)
            value = value.toLowerCase();
          else
            value = "";
          // "true" goes to setTotalRowOn(-1, true); any other value, including null, clears all
          // flags and then sets only the listed in-range columns.
          if (!value.equals("true")) {
            for (i = 0; i < totalRowOn.length; i++)
              totalRowOn[i] = false;
            Long totalRowValues[] = createLongValues(value);
            if (totalRowValues != null)
              for (i = 0; i < totalRowValues.length; i++)
                if (totalRowValues[i] != null)
                  if ((int) totalRowValues[i].longValue() >= 0 && (int) totalRowValues[i].longValue() < totalRowOn.length)
                    totalRowOn[(int) totalRowValues[i].longValue()] = true;
          } else
            setTotalRowOn(-1, true);
        } else if (key.equals("columnoff"))
          synchronized (this) {
            // All columns are shown first, then listed in-range indices are hidden, so an empty
            // value shows every column.
            int columnCount = getColumnCount();
            for (i = 0; i < columnCount; i++)
              setColumnOn(i, true);
            if (value != null && value.trim().length() > 0) {
              Long columnOffValues[] = createLongValues(value);
              for (i = 0; columnOffValues != null && i < columnOffValues.length; i++)
                if (columnOffValues[i] != null)
                  if ((int) columnOffValues[i].longValue() >= 0 && (int) columnOffValues[i].longValue() < columnCount)
                    setColumnOn((int) columnOffValues[i].longValue(), false);
            }
          }
        else if (key.equals("columncollapsable"))
          synchronized (this) {
            int columnCount = getColumnCount();
            for (i = 0; i < columnCount; i++)
              setColumnCollapsable(i, false);
            if (value != null && value.trim().length() > 0) {
              // Unlike the other index lists, -1 is accepted here and passed on to
              // setColumnCollapsable.
              Long collapsableValues[] = createLongValues(value);
              for (i = 0; collapsableValues != null && i < collapsableValues.length; i++)
                if (collapsableValues[i] != null)
                  if ((int) collapsableValues[i].longValue() >= -1 && (int) collapsableValues[i].longValue() < columnCount)
                    setColumnCollapsable((int) collapsableValues[i].longValue(), true);
            }
          }
        else if (key.equals("columncollapsed"))
          synchronized (this) {
            int columnCount = getColumnCount();
            for (i = 0; i < columnCount; i++)
              setColumnCollapsed(i, false);
            if (value != null && value.trim().length() > 0) {
              Long collapsedValues[] = createLongValues(value);
              for (i = 0; collapsedValues != null && i < collapsedValues.length; i++)
                if (collapsedValues[i] != null)
                  if ((int) collapsedValues[i].longValue() >= 0 && (int) collapsedValues[i].longValue() < columnCount)
                    setColumnCollapsed((int) collapsedValues[i].longValue(), true);
            }
          }
        else if (key.equals("selectionmode")) {
          // Unknown or empty values leave mode 0; single gives 1, multiple gives 2.
          setSelectionMode(0);
          if (value != null && value.length() > 0)
            if (value.toLowerCase().equals("single"))
              setSelectionMode(1);
            else if (value.toLowerCase().equals("multiple"))
              setSelectionMode(2);
        } else if (key.equals("columnalignment")) {
          i = getColumnCount();
          if (value != null && value.length() > 0) {
            String values1[] = createStringArray(value, ",");
            for (int i1 = 0; i1 < i; i1++) {
              // Each column is reset to 0 before its entry is read; center gives 1, right gives 2,
              // any other text stays 0.
              setColumnAlignment(i1, 0);
              if (i1 < values1.length && values1[i1] != null)
                if (values1[i1].trim().equalsIgnoreCase("center"))
                  setColumnAlignment(i1, 1);
                else if (values1[i1].trim().equalsIgnoreCase("right"))
                  setColumnAlignment(i1, 2);
            }
          } else {
            for (int i1 = 0; i1 < i; i1++)
              setColumnAlignment(i1, 0);
          }
        } else if (key.equals("columntype"))
          synchronized (this) {
            i = getColumnCount();
            if (value != null && value.length() > 0) {
              String values1[] = createStringArray(value, ",");
              for (int i1 = 0; i1 < i; i1++) {
                // Columns with no entry keep their current type, unlike alignment, which resets
                // every column first. Types: number 1, currency 2, date 3, ip 4, anything else 0.
                if (i1 < values1.length && values1[i1] != null) {
                  if (values1[i1].trim().equalsIgnoreCase("number"))
                    setColumnType(i1, 1);
                  else if (values1[i1].trim().equalsIgnoreCase("currency"))
                    setColumnType(i1, 2);
                  else if (values1[i1].trim().equalsIgnoreCase("date"))
                    setColumnType(i1, 3);
                  else if (values1[i1].trim().equalsIgnoreCase("ip"))
                    setColumnType(i1, 4);
                  else
                    setColumnType(i1, 0);
                }
              }
            } else {
              for (int i1 = 0; i1 < i; i1++)
                setColumnType(i1, 0);
            }
          }
        else if (key.equals("rowforeground")) {
          // Reset to the component foreground first, so an unparsable color leaves that default
          // instead of the previous color.
          setRowForeground(-1, getForeground());
          if (value != null && value.length() > 0) {
            c = createColor(value);
            if (c != null)
              setRowForeground(-1, c);
          }
        } else if (key.startsWith("rowforeground_"))
          try {
            int rowIndex = Integer.parseInt(key.substring(14));
            setRowForeground(rowIndex, createColor(value));
          } catch (NumberFormatException e) {
            System.out.println("Invalid row index: " + key);
          }
        else if (key.equals("rowbackground")) {
          setRowBackground(-1, Color.white);
          if (value != null && value.length() > 0) {
            c = createColor(value);
            if (c != null)
              setRowBackground(-1, c);
          }
        } else if (key.startsWith("rowbackground_"))
          try {
            int rowIndex = Integer.parseInt(key.substring(14));
            setRowBackground(rowIndex, createColor(value));
          } catch (NumberFormatException e) {
            System.out.println("Invalid row index: " + key);
          }
        else if (key.equals("foreground")) {
          setForeground(Color.black);
          if (value != null && value.length() > 0) {
            c = createColor(value);
            if (c != null)
              setForeground(c);
          }
        } else if (key.equals("background")) {
          // The fixed default is applied before parsing, so a bad color falls back to it rather
          // than keeping the old one.
          setBackground(new Color(0xd4d0c8));
          if (value != null && value.length() > 0) {
            c = createColor(value);
            if (c != null)
              setBackground(c);
          }
        } else if (key.equals("selectionforeground")) {
          // Cleared first; a value that fails to parse leaves it null.
          setSelectionForeground((Color) null);
          if (value != null && value.length() > 0) {
            c = createColor(value);
            if (c != null)
              setSelectionForeground(c);
          }
        } else if (key.equals("selectionbackground")) {
          setSelectionBackground((Color) null);
          if (value != null && value.length() > 0) {
            c = createColor(value);
            if (c != null)
              setSelectionBackground(c);
          }
        } else if (key.equals("selectioncellbackground")) {
          setSelectionCellBackground((Color) null);
          if (value != null && value.length() > 0) {
            c = createColor(value);
            if (c != null)
              setSelectionCellBackground(c);
          }
        } else if (key.startsWith("prefix_"))
          try {
            int column = Integer.parseInt(key.substring(7));
            setPrefix(column, value);
          } catch (NumberFormatException e) {
            System.out.println("Invalid prefix column index: " + key);
          }
        else if (key.startsWith("postfix_"))
          try {
            int column = Integer.parseInt(key.substring(8));
            setPostfix(column, value);
          } catch (NumberFormatException e) {
            System.out.println("Invalid prefix column index: " + key);
          }
        else if (key.startsWith("decimalcount_"))
          try {
            // NumberFormatException must be caught before IllegalArgumentException, its
            // superclass; in the other order the later clause is unreachable and does not compile.
            // The last clause therefore sees only other IllegalArgumentExceptions, such as one
            // thrown by setDecimalCount.
            int column = Integer.parseInt(key.substring(13));
            int decimalCount = Integer.parseInt(value);
            setDecimalCount(column, decimalCount);
          } catch (StringIndexOutOfBoundsException e) {
            System.out.println("Invalid parameter name: " + key);
          } catch (NumberFormatException e) {
            System.out.println("Invalid decimal count: " + key + " " + value);
          } catch (IllegalArgumentException e) {
            System.out.println("Invalid column index: " + key + " " + value);
          }
        else if (key.equals("sortingoff")) {
          if (value != null)
            value = value.toLowerCase();
          else
            value = "";
          // "true" turns sorting off for every column; otherwise all columns are turned on and
          // only the listed ones are turned off.
          if (value.equals("true"))
            for (i = 0; i < sortingOn.length; i++)
              setSortingOn(i, false);
          else {
            for (i = 0; i < sortingOn.length; i++)
              setSortingOn(i, true);
            Long sortOffValues[] = createLongValues(value);
            if (sortOffValues != null)
              for (i = 0; i < sortOffValues.length; i++)
                if (sortOffValues[i] != null)
                  if ((int) sortOffValues[i].longValue() >= 0 && (int) sortOffValues[i].longValue() < sortingOn.length)
                    setSortingOn((int) sortOffValues[i].longValue(), false);
          }
        } else if (key.equals("defaultsortorder")) {
          if (value != null && value.trim().length() > 0) {
            // The entry's position is the column index; entries starting with neither "asc" nor
            // "desc" leave that column's order unchanged.
            String values1[] = createStringArray(value, ",");
            if (values1 != null)
              for (i = 0; i < values1.length; i++)
                if (values1[i] != null && values1[i].trim().toLowerCase().startsWith("asc"))
                  setDefaultSortOrder(i, 0);
                else if (values1[i] != null && values1[i].trim().toLowerCase().startsWith("desc"))
                  setDefaultSortOrder(i, 1);
          }
        } else if (key.equals("sortedcolumn")) {
          // Reset to -1 first, so an empty or unparsable value leaves -1.
          sortedColumn = -1;
          if (value != null && value.trim().length() > 0)
            try {
              sortedColumn = Integer.parseInt(value);
            } catch (NumberFormatException e) {
              System.out.println("Invalid " + key + " " + value);
            }
        } else if (key.equals("gridon"))
          setGridOn(value != null && value.toLowerCase().equals("true"));
        else if (key.equals("gridcolor"))
          setGridColor(createColor(value));
        else if (key.startsWith("url_")) {
          if (value != null)
            try {
              key = key.substring(4);
              int row = 0;
              int column = -1;
              // "url_3_2" gives row 3, column 2; "url_3" gives row 3 with column -1. A leading
              // underscore fails to parse and is reported.
              int separator = key.indexOf("_");
              if (separator > 0) {
                row = Integer.parseInt(key.substring(0, separator));
                column = Integer.parseInt(key.substring(separator + 1));
              } else
                row = Integer.parseInt(key);
              // A value that is neither a URL createURL accepts nor a javascript: string is
              // ignored, and any earlier URL for the cell stays in place.
              URL url = createURL(value);
              if (url != null)
                setCellUrl(row, column, url);
              else if (value.trim().toLowerCase().startsWith("javascript:"))
                setCellUrl(row, column, value);
            } catch (NumberFormatException e) {
              System.out.println("Invalid URL index: " + key + " " + value);
            } catch (StringIndexOutOfBoundsException e) {
              System.out.println("Invalid parameter name: " + key + " " + value);
            }
        } else if (key.equals("urlcolor"))
          urlColor = createColor(value);
        else if (key.equals("urlstyle")) {
          linkUnderlineStyle = 0;
          if (value != null && value.length() > 0) {
            value = value.toLowerCase();
            if (value.equals("line"))
              linkUnderlineStyle = 0;
            else if (value.equals("noline"))
              linkUnderlineStyle = 1;
          }
        } else if (key.equals("urltarget"))
          if (value != null)
            urlTargets.put("default", value);
          else
            urlTargets.put("default", "_self");
        else if (key.startsWith("urltarget_")) {
          // "urltarget_default" lands on the same entry as the plain urltarget key. A null value
          // only removes the entry.
          key = key.substring(10);
          urlTargets.remove(key);
          if (value != null)
            urlTargets.put(key, value);
        } else if (key.equals("fieldseparator")) {
          // Only a single-character value is accepted; anything else, including null, resets to a
          // comma. row_, header and filter values are split at the moment they are set, so this
          // must be set before them to take effect.
          fieldSeparator = ",";
          if (value != null && value.length() == 1)
            fieldSeparator = value;
        } else if (key.equals("locale")) {
          if (value != null && value.length() > 0) {
            StringTokenizer st = new StringTokenizer(value, ", ");
            // With one token the language doubles as the country, both uppercased: "de" gives
            // Locale("DE", "DE"). Commas and spaces both separate tokens.
            String localeLanguageCode = st.nextToken();// language (mandatory)
            String localeCountryCode = localeLanguageCode;
            if (st.hasMoreElements())
              localeCountryCode = st.nextToken();// country (optional)
            setLocale(new Locale(localeLanguageCode.toUpperCase(), localeCountryCode.toUpperCase()));
          } else
            setLocale(null);
        } else if (key.startsWith("dateformat_") || key.equals("dateformat")) {
          int column = -1;
          if (key.startsWith("dateformat_"))
            try {
              column = Integer.parseInt(key.substring(11));
            } catch (NumberFormatException e) {
              System.out.println("Invalid column index: " + key + " " + value);
              // Integer.MIN_VALUE marks an unusable index so the block below is skipped; -1 means
              // the default format for all columns.
              column = Integer.MIN_VALUE;
            } catch (StringIndexOutOfBoundsException e) {
              System.out.println("No column index: " + key + " " + value);
              column = Integer.MIN_VALUE;
            }
          String oldPattern = null;
          DateFormat format = null;
          if (column >= -1 && value != null && value.trim().length() > 0) {
            if (column >= 0) {
              // A column with no format yet gets one built from this value; applyPattern below
              // then applies the same pattern again.
              format = (DateFormat) columnDateFormats.elementAt(column);
              if (format == null) {
                format = new SimpleDateFormat(value);
                columnDateFormats.setElementAt(format, column);
              }
            } else
              format = defaultDateFormat;
            if (format instanceof SimpleDateFormat) {
              // The previous pattern is kept so it can be restored if formatting the current date
              // throws IllegalArgumentException.
              oldPattern = ((SimpleDateFormat) format).toPattern();
              ((SimpleDateFormat) format).applyPattern(value);
            }
            try {
              format.format(new Date());// Simple test, if fails, restore old pattern
              setDateFormatter(column, format);
              // The input pattern is filled in from the output pattern only if none was set, so an
              // explicit dateformatinput value always wins over a later dateformat.
              if (format instanceof SimpleDateFormat)
                if (column == -1 && dateFormatPattern2 == null)
                  dateFormatPattern2 = ((SimpleDateFormat) format).toPattern();
                else if (column >= 0 && column < columnPatterns.size() && columnPatterns.elementAt(column) == null)
                  columnPatterns.setElementAt(((SimpleDateFormat) format).toPattern(), column);
            } catch (IllegalArgumentException e) {
              System.out.println("Invalid " + key + " " + value);
              if (oldPattern != null && format instanceof SimpleDateFormat)
                ((SimpleDateFormat) format).applyPattern(oldPattern);
            }
          }
        } else if (key.startsWith("dateformatinput_") || key.equals("dateformatinput")) {
          try {
            int column = -1;
            if (key.startsWith("dateformatinput_"))
              column = Integer.parseInt(key.substring(16));
            if (column >= 0 && column < getColumnCount()) {
              // The list grows to fit the column; a null value stored here clears that column's
              // input pattern.
              if (column >= columnPatterns.size())
                columnPatterns.setSize(column + 1);
              columnPatterns.setElementAt(value, column);
            } else if (column == -1 && value != null && value.trim().length() > 0)
              dateFormatPattern2 = value;
            else if (column == -1)
              dateFormatPattern2 = null;
          } catch (NumberFormatException e) {
            System.out.println("Invalid column index: " + key + " " + value);
          } catch (StringIndexOutOfBoundsException e) {
            System.out.println("No column index: " + key + " " + value);
          }
        } else if (key.equals("dateformatinputlocale")) {
          if (value != null && value.length() > 0) {
            StringTokenizer st = new StringTokenizer(value, ", ");
            if (st.hasMoreTokens()) {
              String localeLanguageCode = st.nextToken();// language (mandatory)
              String localeCountryCode = localeLanguageCode;
              if (st.hasMoreElements())
                localeCountryCode = st.nextToken();// country (optional)
              inputLocale = new Locale(localeLanguageCode.toUpperCase(), localeCountryCode.toUpperCase());
            }
          } else
            inputLocale = null;
          // The parsing format is rebuilt with its existing pattern under the new locale;
          // dateFormat must already be non-null.
          if (inputLocale != null)
            dateFormat = new SimpleDateFormat(dateFormat.toPattern(), inputLocale);
          else
            try {
              // Component.getLocale throws IllegalComponentStateException while no locale can be
              // determined, for example before the applet has a parent; the JVM default locale is
              // used then.
              dateFormat = new SimpleDateFormat(dateFormat.toPattern(), getLocale());
            } catch (IllegalComponentStateException e) {
              dateFormat = new SimpleDateFormat(dateFormat.toPattern());
            }
          dateFormat.setLenient(false);
          // This overwrites any dateformatinput pattern set earlier, so dateformatinput must come
          // after this key to keep its value.
          dateFormatPattern2 = dateFormat.toPattern();
        } else if (key.equals("thousandsdelimiter"))
          setThousandsDelimiter(value);
        else if (key.equals("alternaterowbackground")) {
          setAlternateRowBackground(null, -1, -1);
          if (value != null && value.length() > 0) {
            StringTokenizer st = new StringTokenizer(value, ", ");
            String colorValue = null;
            int rowCount = -1;
            int rowStart = -1;
            if (st.hasMoreTokens())
              colorValue = st.nextToken();
            if (st.hasMoreTokens())
              try {
                // The second token sets both count and start, and a third token overrides start
                // only: "C,3" gives count 3, start 3, while "C,3,0" gives count 3, start 0.
                rowCount = rowStart = Integer.parseInt(st.nextToken().trim());
              } catch (NumberFormatException e) {
                System.out.println("Invalid count: " + key + " " + value);
              }
            if (st.hasMoreTokens())
              try {
                rowStart = Integer.parseInt(st.nextToken().trim());
              } catch (NumberFormatException e) {
                System.out.println("Invalid start: " + key + " " + value);
              }
            setAlternateRowBackground(createColor(colorValue), rowCount, rowStart);
          }
        } else if (key.equalsIgnoreCase("exportFrameIcon")) {
          Image image = null;
          if (value != null && value.length() > 0)
            image = loadImage(value);
          setExportFrameIcon(image);
        } else if (key.startsWith("image_")) {
          try {
            int column = Integer.parseInt(key.substring(6));
            if (column >= 0 && column < getColumnCount()) {
              Image image = loadImage(value);
              if (image != null)
                setImage(column, -1, image);
              else
                setImage(column, -1, null);
            }
          } catch (NumberFormatException e) {
            System.out.println("Invalid column index: " + key + " " + value);
          } catch (StringIndexOutOfBoundsException e) {
            System.out.println("No column index: " + key + " " + value);
          }
        } else if (key.startsWith("cellimage_")) {
          try {
            key = key.substring(10);
            int row = -1;
            int column = -1;
            // "cellimage_2_5" gives row 2, column 5; a key without a separator leaves both at -1
            // and is ignored.
            int separator = key.indexOf("_");
            if (separator > 0) {
              row = Integer.parseInt(key.substring(0, separator));
              column = Integer.parseInt(key.substring(separator + 1));
            }
            if (row >= 0 && column >= 0) {
              Image image = loadImage(value);
              if (image != null)
                setImage(column, row, image);
              else
                setImage(column, row, null);
            }
          } catch (NumberFormatException e) {
            System.out.println("Invalid row and column index: " + key + " " + value);
          } catch (StringIndexOutOfBoundsException e) {
            System.out.println("Invalid row and column index: " + key + " " + value);
          }
        } else if (key.equalsIgnoreCase("doubleBufferingOff")) {
          boolean dbtest = value != null && value.trim().equalsIgnoreCase("true");
          // The key turns double buffering off, so the stored flag is its inverse; any value other
          // than "true" leaves buffering on.
          doubleBuffered = !dbtest;
        } else if (key.equals("data"))
          data = value;
        // Runs for every non-null key, including unrecognised ones and each recursive url_ call
        // from a row.
        autoRepaint();
    }
}
