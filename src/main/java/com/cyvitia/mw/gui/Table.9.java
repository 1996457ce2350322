package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Applet that paints a table's grid, header, total row, filter bar, scrollbars, border and
 * tooltip, and sends selection, click and header-drop events to the listeners in rowSelections.
 */
public class Table extends Applet {

  /* array that maps the actual row indices to the display rows */
  private int[] rowOrder = null;

  /* array of filters */
  private String[] filterStrings = null;

  /* vector of table listeners */
  private Vector rowSelections = null;

  /* background color */
  private Color background = null;

  /* tooltip background color */
  private Color tooltipBackground = null;

  /* row heights */
  private int[] rowHeights = null;

  /* row count */
  private int rowCount = 0;

  /* array of columns edge coordinates */
  private int[] columnEdges = null;

  /* per-column header flags; a set flag paints the header cell sunken */
  private boolean[] columnNumeric = null;

  /* active filter column */
  private int activeColumn;

  /* logical cursor position offsets */
  private int[] columnLabelOffsets;

  /* whether the filter cursor is shown in the active column */
  private boolean filterChanged = false;

  /** index of the first displayed row */
  private int firstRowIndex = 0;

  /* horizontal scrolling offset */
  private int horizontalOffset = 0;

  /* last sorted column */
  private int lastSortedColumn;

  /* bottom of row display area */
  private int rowAreaHeight;

  /* state of the up arrow button (false: default state; true: pressed);
   * used by the vertical scrollbar */
  private boolean upArrowPressed;

  /* state of the down arrow button (false: default state; true: pressed);
   * used by the vertical scrollbar */
  private boolean downArrowPressed;

  /* length of the vertical scrollbar track */
  private int verticalTrackLength;

  /* vertical position of the scrollbar thumb */
  private int verticalThumbPosition;

  /* vertical length of the scrollbar thumb */
  private int verticalThumbLength;

  /* height of the up arrow button */
  private int scrollPosition;

  /* height of the down arrow button */
  private int bottomArrowHeight;

  /* state of the left arrow button (false: default state; true: pressed);
   * used by the horizontal scrollbar */
  private boolean leftArrowPressed;

  /* state of the right arrow button (false: default state; true: pressed);
   * used by the horizontal scrollbar */
  private boolean rightArrowPressed;

  /* length of the horizontal scrollbar track */
  private int horizontalTrackLength;

  /* horizontal length of the scrollbar thumb */
  private int horizontalThumbLength;

  /* horizontal position of the scrollbar thumb */
  private int horizontalThumbPosition;

  /**
   * Populates a grid, including vertical and horizontal lines.
   *
   * @param g graphics context
   * @param rectangle viewport where the grid is to be displayed
   */
  protected void paintGrid(Graphics g, Rectangle rectangle) {
    // An empty table gets no grid, not even vertical lines.
    if (g == null || rectangle == null || rowCount < 1) {
      return;
    }

    /* set clipping area */
    g.setClip(rectangle);
    g.setColor(getGridColor());

    // paint horizontal lines
    int y = 0, rowHeight = 0;
    // Horizontal lines stop one pixel before the last column edge. Example: rectangle x 0, width
    // 500, last edge 320 gives endX 319.
    int endX = Math.min(rectangle.x + rectangle.width, columnEdges[columnEdges.length - 1] - 1);
    // Rows are walked in display order from the first visible row, and r accumulates the top of
    // each row.
    for (int i = firstRowIndex, r = rectangle.y; i < rowCount; i++, r += rowHeight) {
      // rowOrder must hold at least rowCount entries, each a valid index into rowHeights.
      rowHeight = rowHeights[rowOrder[i]];
      // A row starting at or below the row area ends the loop. The last drawn bottom line may pass
      // rowAreaHeight and is limited only by the clip.
      if (r >= rowAreaHeight) {
        break;
      } else {
        y = r + rowHeight;
      }
      g.drawLine(rectangle.x, y, endX, y);
    }

    // paint vertical lines
    int columnCount = getColumnCount();
    Rectangle viewport = new Rectangle();
    for (int i = 0; i < columnCount; i++) {
      calculateColumnViewPort(i, viewport);
      // Columns with zero width get no separator line.
      if (viewport.width > 0) {
        g.drawLine(viewport.x + viewport.width - 1, viewport.y, viewport.x + viewport.width - 1, rowAreaHeight);
      }
    }
  }

  /**
   * Populates a table header with column names.
   *
   * @param g graphics context
   * @param rectangle viewport rectangle
   */
  protected void paintHeader(Graphics g, Rectangle rectangle) {
    if (g == null || rectangle == null) {
      return;
    }

    /* set clipping area */
    g.setClip(rectangle.x, rectangle.y, rectangle.width + 1, rectangle.height);

    /* background */
    g.setColor(getBackground());
    g.fillRect(rectangle.x, rectangle.y, rectangle.width + 1, rectangle.height);

    /* header font */
    if (getFont("headerFont") != null) {
      g.setFont(getFont("headerFont"));
    } else {
      g.setFont(getFont());
    }
    g.getFontMetrics();

    /* color */
    Color color = null;
    if (getFontColor("headerFontColor") != null) {
      color = getFontColor("headerFontColor");
    } else {
      color = getForeground();
    }

    Rectangle viewport = new Rectangle();
    viewport.height = rectangle.height;
    int sortMarkerOffset = 0;
    Color background = null;
    String label = null;
    boolean alignRight;

    // paint column headers
    int columnCount = getColumnCount();
    for (int i = 0; i < columnCount; i++) {
      if (!isColumnOn(i))
        continue;
      background = null;
      // A fill colour is used only when the header colour differs from the applet background;
      // otherwise only the 3D frame is drawn.
      if (!getBackground().equals(getHeaderBackground(i))) {
        background = getHeaderBackground(i);
      }

      /* calculate column width */
      viewport.y = rectangle.y;
      // columnEdges[i] is the unscrolled right edge of column i, and column 0 starts at
      // rectangle.x. Example: edges {100, 250} and offset 30 give column 1 x = 70, width = 150.
      if (i > 0 && columnEdges != null && i <= columnEdges.length) {
        viewport.x = columnEdges[i - 1] - horizontalOffset;
        viewport.width = columnEdges[i] - columnEdges[i - 1];
      } else {
        viewport.x = rectangle.x - horizontalOffset;
        viewport.width = columnEdges[0] - rectangle.x;
      }

      /* reset clipping area */
      g.setClip(viewport.x, viewport.y, viewport.width, viewport.height);

      /* paint the column header */
      alignRight = columnNumeric != null && (i >= 0 && i < columnNumeric.length) && columnNumeric[i];
      if (background != null) {
        g.setColor(background);
        // The fill stops one pixel short so the frame's right and bottom edge stays visible.
        g.fillRect(viewport.x, viewport.y, viewport.width - 1, viewport.height - 1);
        g.draw3DRect(viewport.x, viewport.y, viewport.width - 1, viewport.height - 1, !alignRight);
      } else {
        g.setColor(getBackground());
        g.draw3DRect(viewport.x, viewport.y, viewport.width - 1, viewport.height - 1, !alignRight);
      }
      sortMarkerOffset = 0;

      /* column collapse/expand arrows */
      if (isColumnCollapsed(i)) {
        int r = viewport.x + 5, l = viewport.y + 11;
        g.setColor(Color.black);
        g.drawLine(r, l, r - 2, l - 2);
        g.drawLine(r, l, r - 2, l + 2);

        // The second chevron is offset one pixel to give a two-pixel-thick stroke.
        g.drawLine(r + 1, l, r - 1, l - 2);
        g.drawLine(r + 1, l, r - 1, l + 2);
      } else if (isColumnCollapsable(i)) {
        // A collapsable column reserves 7 px for its chevron, on the right edge unless the
        // alignment is 2.
        sortMarkerOffset += 7;
        int r = viewport.x + viewport.width - 5;
        if (getColumnAlignment(i) == 2) {
          r = viewport.x + 3;
        }
        int l = viewport.y + 11;
        if (alignRight) {
          r++;
          l++;
        }

        g.setColor(Color.black);
        g.drawLine(r, l, r + 2, l - 2);
        g.drawLine(r, l, r + 2, l + 2);

        g.drawLine(r - 1, l, r + 1, l - 2);
        g.drawLine(r - 1, l, r + 1, l + 2);
      }

      /* sort order marker */

      if (!isColumnCollapsed(i) && i == lastSortedColumn) {
        // The sort marker sits 10 px in from the right, left of any collapse arrow. Example: x
        // 100, width 80, collapsable: r = 100 + 80 - 7 - 10 = 163.
        int r = viewport.x + viewport.width - sortMarkerOffset - 10;
        int l = viewport.y + 9;
        if (getColumnAlignment(i) == 2) {
          r = viewport.x + sortMarkerOffset + 2;
        }
        if (alignRight) {
          r++;
          l++;
        }

        // Order 0 draws an upward triangle and order 1 a downward one, with dark and light sides
        // for an etched look; other values draw nothing.
        if (getSortOrder(i) == 0) {
          g.setColor(getHeaderBackground(i).darker());
          g.drawLine(r + 3, l, r, l + 5);

          g.setColor(getHeaderBackground(i).brighter());
          g.drawLine(r + 4, l, r + 7, l + 5);

          g.drawLine(r + 7, l + 5, r + 2, l + 5);
        } else if (getSortOrder(i) == 1) {
          g.setColor(getHeaderBackground(i).darker());
          g.drawLine(r, l, r + 3, l + 5);
          g.drawLine(r, l, r + 7, l);

          g.setColor(getHeaderBackground(i).brighter());
          g.drawLine(r + 7, l, r + 4, l + 5);
        }
        // This adds 11 px for any sort order, even one that draws no marker, so the label reserve
        // is 7, 11 or 18 px.
        sortMarkerOffset += 11;
      }

      /* header label */
      label = null;
      if (!isColumnCollapsed(i)) {
        label = getHeaderLabel(i);
      }
      if (label != null) {
        /* set clipping rectangle to the column boundaries */
        g.setClip(viewport.x, viewport.y, viewport.width - 2, viewport.height);

        if (alignRight) {
          viewport.x++;
          viewport.y++;
        }

        // With alignment 2 the markers are on the left, so the label is pushed right; otherwise it
        // is clipped short of the markers on the right.
        if (getColumnAlignment(i) == 2 && sortMarkerOffset > 0) {
          /* reserve some space on the left for the button */
          viewport.x += sortMarkerOffset;
          viewport.width -= sortMarkerOffset;
        } else if (sortMarkerOffset > 0) {
          /* keep the label clear of the markers on the right */
          g.setClip(viewport.x, viewport.y, viewport.width - sortMarkerOffset - 1, viewport.height);
        }

        /* finally paint the label */
        g.setColor(color);
        paintMultiLineLabel(g, viewport, label, getColumnAlignment(i));
      }
    }

    // fill in the rest of the header
    g.setClip(rectangle.x, rectangle.y, rectangle.width, rectangle.height + 1);
    // Space right of the last column is filled with a raised block only when the scrolled last
    // edge lies inside the header.
    int l = columnEdges[columnEdges.length - 1] - horizontalOffset;
    if (l < rectangle.x + rectangle.width) {
      int r = rectangle.x + rectangle.width;
      g.setColor(getBackground());
      g.fill3DRect(l, rectangle.y, r - l + 1, rectangle.height, true);
    }
  }

  /**
   * Populates a total row.
   *
   * @param g graphics context
   * @param rectangle total row viewport rectangle
   */
  protected void paintTotalRow(Graphics g, Rectangle rectangle) {
    if (g == null || rectangle == null) {
      return;
    }

    /* set clipping rectangle */
    g.setClip(rectangle);

    /* background */
    g.setColor(background);
    g.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);

    // viewport rectangle
    Rectangle viewport = new Rectangle();

    /* fill in the total row vertical position (same for all columns) */
    viewport.y = rectangle.y;
    viewport.height = rectangle.height;

    /* rectangle to store the logical label viewport rectangle */
    Rectangle r = new Rectangle();

    /* set font */
    if (getFont("totalRowFont") != null) {
      g.setFont(getFont("totalRowFont"));
    } else {
      g.setFont(getFont());
    }
    FontMetrics fm = g.getFontMetrics();

    /* total strings */
    String totals = null;

    // paint total labels
    int columnCount = getColumnCount();
    for (int i = 0; i < columnCount; i++) {
      if (!isColumnOn(i)) {
        continue;
      }

      /* store the column boundaries */
      if (i > 0 && columnEdges != null && i <= columnEdges.length) {
        viewport.x = columnEdges[i - 1] - horizontalOffset;
        viewport.width = columnEdges[i] - columnEdges[i - 1];
      } else {
        // Column 0 is only reached on the first pass, while viewport.x is still 0, so it starts 3
        // px from the left less the scroll offset.
        viewport.x += 3 - horizontalOffset;
        viewport.width = columnEdges[0] - rectangle.x + 1;
      }

      /* set clipping rectangle to the column boundaries */
      g.setClip(viewport.x, viewport.y, viewport.width, viewport.height + 1);

      /* draw cell borders */
      g.setColor(getGridColor());
      // The border starts one pixel left, so neighbouring cells share one vertical line.
      g.drawRect(viewport.x - 1, viewport.y, viewport.width, viewport.height);

      totals = getColumnTotalLabel(i);

      /* set the viewport for the column total label */
      if (totals != null) {
        calculateLabelBounds(totals, viewport, r, 0, -2, i, fm);

        /* draw the label */
        if (getFontColor("totalRowFontColor") != null) {
          g.setColor(getFontColor("totalRowFontColor"));
        } else {
          g.setColor(Color.black);
        }
        paintCell(g, viewport, totals, r, null, -2, i);
      }
    }
  }

  /**
   * Populates a filter bar.
   *
   * @param g graphics context
   * @param rectangle filter bar viewport rectangle
   */
  protected void paintFilterBar(Graphics g, Rectangle rectangle) {
    if (g == null || rectangle == null) {
      return;
    }

    /* set clipping rectangle */
    g.setClip(rectangle);

    /* background */
    g.setColor(background);
    g.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);

    // viewport rectangle
    Rectangle viewport = new Rectangle();

    /* fill in the filter bar vertical position (same for all columns) */
    viewport.y = rectangle.y;
    viewport.height = rectangle.height;

    /* rectangle to store the logical label viewport rectangle */
    Rectangle r = new Rectangle();

    /* filter strings */
    String filterString = null;
    FontMetrics fm = null;

    // paint filter bar cells
    int columnCount = getColumnCount();
    for (int i = 0; i < columnCount; i++) {
      if (!isColumnOn(i)) {
        continue;
      }

      /* store the column boundaries */
      if (i > 0 && columnEdges != null && i <= columnEdges.length) {
        viewport.x = columnEdges[i - 1] - horizontalOffset;
        viewport.width = columnEdges[i] - columnEdges[i - 1];
      } else {
        viewport.x += 3 - horizontalOffset;
        viewport.width = columnEdges[0] - rectangle.x + 1;
      }

      /* set clipping rectangle to the column boundaries */
      g.setClip(viewport.x, viewport.y, viewport.width, viewport.height + 1);

      /* background */
      if (isFilterOn(i)) {
        g.setColor(getFilterBarOnBackground());
      } else {
        g.setColor(getFilterBarBackground());
      }
      // The fill leaves one pixel on the right and bottom for the cell border.
      g.fillRect(viewport.x, viewport.y, viewport.width - 1, viewport.height - 1);

      /* filter bar cell border rectangles */
      g.setColor(getBackground());
      g.drawRect(viewport.x - 1, viewport.y, viewport.width, viewport.height);
      // A sunken frame inside the outer border marks the cell as an input field.
      g.draw3DRect(viewport.x, viewport.y + 1, viewport.width - 2, viewport.height - 2, false);

      /* set cell font */
      if (getFont("filterBarFont") != null) {
        g.setFont(getFont("filterBarFont"));
      } else {
        g.setFont(getFont());
      }
      fm = g.getFontMetrics();

      /* get the filter string */
      filterString = null;
      // Collapsed columns show no filter text, and a filterStrings array shorter than the column
      // count is tolerated.
      if (!isColumnCollapsed(i) && (filterStrings != null && i < filterStrings.length)) {
        filterString = filterStrings[i];
      }

      /* set the viewport for the filter label */
      calculateLabelBounds(filterString, viewport, r, 0, -2, i, fm);
      if (filterString != null) {

        /* draw the label */
        if (isFilterOn(i) && getFontColor("filterBarOnFontColor") != null) {
          g.setColor(getFontColor("filterBarOnFontColor"));
        } else if (getFontColor("filterBarFontColor") != null) {
          g.setColor(getFontColor("filterBarFontColor"));
        } else {
          g.setColor(Color.black);
        }

        // The filter text is raised one pixel inside its cell.
        r.y--;
        g.setClip(viewport.x, viewport.y, viewport.width - 1, viewport.height + 1);
        paintCell(g, viewport, filterString, r, null, -2, i);
      }

      /* draw the filter cursor if this column is active */
      if (activeColumn == i && filterChanged) {
        // The cursor starts one pixel left of the label and moves right by the width of the first
        // columnLabelOffsets[i] characters; an offset at or past the end puts it after the whole
        // string. Example: "abc" with offset 1 gives r.x - 1 + width of "a".
        int x = r.x - 1;
        if (filterString != null && (columnLabelOffsets != null && i < columnLabelOffsets.length)) {
          if (columnLabelOffsets[i] < filterString.length()) {
            String s = filterString.substring(0, columnLabelOffsets[i]);
            if (s != null) {
              x += fm.stringWidth(s);
            }
          } else {
            x += fm.stringWidth(filterString);
          }
        }
        g.setClip(viewport.x, viewport.y, viewport.width, viewport.height + 1);
        g.setColor(getForeground());
        // The cursor is two pixels wide and inset 3 px at top and bottom.
        g.drawLine(x, viewport.y + 3, x, viewport.y + viewport.height - 3);
        g.drawLine(x + 1, viewport.y + 3, x + 1, viewport.y + viewport.height - 3);
      }

    }
  }

  /**
   * Populates the vertical scrollbar.
   *
   * @param g graphics context
   * @param r rectangle where the scrollbar is to be displayed
   */
  protected void paintVerticalScrollbar(Graphics g, Rectangle r) {
    /* sanity */
    if (g == null || r == null) {
      return;
    }

    /* set clipping rectangle */
    g.setClip(r);

    /* scrollbar background */
    r.width++;
    g.setColor(new Color(0xec, 0xea, 0xec));
    g.fillRect(r.x, r.y, r.width, r.height);

    /* arrow buttons height */
    scrollPosition = 15;
    bottomArrowHeight = 15;
    // When the track is 3 px or less, the two buttons split the height evenly. Example: height 20
    // gives 10 px each.
    if (verticalTrackLength <= 3) {
      scrollPosition = r.height / 2;
      bottomArrowHeight = scrollPosition;
    }

    /* top arrow button */
    drawArrowButton(g, r.x, r.y, r.width, scrollPosition, 0, upArrowPressed);

    /* bottom arrow button */
    drawArrowButton(g, r.x, r.y + r.height - bottomArrowHeight, r.width, bottomArrowHeight, 1, downArrowPressed);

    /* scroll bar */
    if (verticalTrackLength - 2 > verticalThumbLength) {
      drawButtonFrame(g, r.x, verticalThumbPosition, r.width, verticalThumbLength, false);
    }
  }

  /**
   * Populates the horizontal scrollbar.
   *
   * @param g graphics context
   * @param r rectangle where the scrollbar is to be displayed
   */
  protected void paintHorizontalScrollbar(Graphics g, Rectangle r) {
    /* sanity check */
    if (g == null || r == null) {
      return;
    }

    /* set clipping rectangle */
    g.setClip(r);

    /* scrollbar background */
    g.setColor(getBackground().darker());
    g.fillRect(r.x, r.y, r.width, r.height);

    /* left arrow button */
    drawArrowButton(g, r.x, r.y, r.height, r.height, 2, leftArrowPressed);

    /* right arrow button */
    drawArrowButton(g, r.x + r.width - r.height, r.y, r.height, r.height, 3, rightArrowPressed);

    /* scroll bar */
    if (horizontalTrackLength - 2 > horizontalThumbLength) {
      // The thumb height is fixed at 15 px, whatever the scrollbar height.
      drawButtonFrame(g, horizontalThumbPosition, r.y, horizontalThumbLength, 15, false);
    }
  }

  /**
   * Populates an arrow button.
   *
   * @param g graphics context
   * @param x button top left x coordinate
   * @param y button top left y coordinate
   * @param w button width
   * @param h button height
   * @param direction arrow direction (0 - up, 1 - down, 2 - left, 3 - right)
   * @param pressed button state (false: default state; true: pressed)
   */
  private void drawArrowButton(Graphics g, int x, int y, int w, int h, int direction, boolean pressed) {
    /* draw button frame and background */
    drawButtonFrame(g, x, y, w, h, pressed);

    /* arrow position in the button */
    int offsetX = 0;
    // A pressed button shifts its arrow one pixel right and down; offsetX is used for both axes.
    if (pressed == true) {
      offsetX = 1;
    }

    int arrowX = x + w / 2 + offsetX;
    int arrowY = y + h / 2 + offsetX;

    /* draw the arrow icon */
    g.setColor(Color.black);
    switch (direction) {
    case 0: // top
      // arrow tip
      g.drawLine(arrowX, arrowY - 2, arrowX, arrowY - 2);
      g.drawLine(arrowX - 1, arrowY - 1, arrowX + 1, arrowY - 1);
      g.drawLine(arrowX - 2, arrowY, arrowX + 2, arrowY);
      // Buttons 8 px high or less get a three-row arrow. Left and right arrows always have four
      // columns.
      if (h > 8) {
        g.drawLine(arrowX - 3, arrowY + 1, arrowX + 3, arrowY + 1);
      }
      break;

    case 1: // down
      // arrow tip
      g.drawLine(arrowX, arrowY + 2, arrowX, arrowY + 2);
      g.drawLine(arrowX - 1, arrowY + 1, arrowX + 1, arrowY + 1);
      g.drawLine(arrowX - 2, arrowY, arrowX + 2, arrowY);
      if (h > 8) {
        g.drawLine(arrowX - 3, arrowY - 1, arrowX + 3, arrowY - 1);
      }
      break;

    case 2: // left
      // arrow tip
      g.drawLine(arrowX - 2, arrowY, arrowX - 2, arrowY);
      g.drawLine(arrowX - 1, arrowY - 1, arrowX - 1, arrowY + 1);
      g.drawLine(arrowX, arrowY - 2, arrowX, arrowY + 2);
      g.drawLine(arrowX + 1, arrowY - 3, arrowX + 1, arrowY + 3);
      break;

    case 3: // right
      // arrow tip
      g.drawLine(arrowX + 2, arrowY, arrowX + 2, arrowY);
      g.drawLine(arrowX + 1, arrowY - 1, arrowX + 1, arrowY + 1);
      g.drawLine(arrowX, arrowY - 2, arrowX, arrowY + 2);
      g.drawLine(arrowX - 1, arrowY - 3, arrowX - 1, arrowY + 3);
      break;
    }

    /* reset clipping rectangle */
    Dimension d = getSize();
    // The clip is reset to the whole applet, so any caller that paints after an arrow button draws
    // unclipped unless it sets the clip again.
    g.setClip(0, 0, d.width, d.height);
  }

  /**
   * Populates button borders and background.
   *
   * @param g graphics context
   * @param x button top left x coordinate
   * @param y button top left y coordinate
   * @param w button width
   * @param h button height
   * @param pressed button state: unpressed (false) or pressed (true)
   */
  private void drawButtonFrame(Graphics g, int x, int y, int w, int h, boolean pressed) {
    if (g == null) {
      return;
    }

    /* fill with background color */
    g.setColor(getBackground());
    g.fillRect(x, y, w, h);

    /* draw button borders */
    if (pressed == true) {
      g.setColor(getBackground().darker());
      g.drawRect(x, y, w - 1, h - 1);
    } else {
      /* highlight top and left */
      g.setColor(Color.white);
      g.drawLine(x + 1, y + 1, x + w - 2, y + 1);
      g.drawLine(x + 1, y + 1, x + 1, y + h - 2);

      /* shadow */
      g.setColor(Color.black);
      g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
      g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);

      /* darken the right and bottom borders */
      g.setColor(getBackground().darker());
      g.drawLine(x + w - 2, y + 1, x + w - 2, y + h - 2);
      g.drawLine(x + 1, y + h - 2, x + w - 2, y + h - 2);
    }
  }

  /**
   * Paints the table border.
   *
   * @param g graphics context
   * @param r viewport rectangle
   */
  protected void paintBorder(Graphics g, Rectangle r) {
    if (g == null) {
      return;
    }

    /* check the viewport rectangle */
    if (r == null) {
      // With no rectangle the border surrounds the whole applet.
      r = new Rectangle(getSize());
    }

    /* color and clip */
    g.setColor(getBackground());
    g.setClip(r.x, r.y, r.width, r.height);

    /* border width */
    int width = 2;

    /* paint the border with the background color */
    int i;
    // Two nested rectangles in the background colour form the outer ring, with a sunken frame
    // inside it.
    for (i = 0; i < width; i++) {
      g.drawRect(r.x + i, r.y + i, r.width - i * 2, r.height - i * 2);
    }

    /* highlight the table border */
    g.draw3DRect(r.x + 2, r.y + 2, r.width - 4, r.height - 4, false);

    /* shadow */
    g.setColor(Color.black);
    g.drawLine(r.x + 2, r.y + 2, r.x + 2, r.height - 2);
    g.drawLine(r.x + 2, r.y + 2, r.width - 2, r.y + 2);
  }

  /**
   * Paints a popup tooltip.
   *
   * @param g graphics context
   * @param s tooltip string
   * @param x x coordinate of the tooltip's top left corner
   * @param y y coordinate of the tooltip's top left corner
   */
  protected void paintTooltipLabel(Graphics g, String s, int x, int y) {
    if (g == null || s == null) {
      return;
    }

    /* font */
    if (getFont("tooltipFont") != null) {
      g.setFont(getFont("tooltipFont"));
    } else {
      g.setFont(getFont());
    }

    /* label bounds */
    Dimension bounds = calculateMultiLineLabelSize(s, g.getFontMetrics());
    Rectangle r = new Rectangle();
    r.x = x;
    r.y = y;
    // This adds 2 px padding on each side of the text.
    r.width = bounds.width + 4;
    r.height = bounds.height + 4;

    /* reset position if off the screen */
    Dimension d = getSize();
    // Max is applied before min, so a tooltip wider than the applet ends up at a negative x.
    // Example: applet width 200, tooltip width 150, x 120 gives min(120, 48) = 48.
    r.x = Math.max(r.x, 0);
    // The extra 2 px leaves room for the border, which drawRect paints one pixel past width and
    // height.
    r.x = Math.min(r.x, d.width - r.width - 2);
    r.y = Math.max(r.y, 0);
    r.y = Math.min(r.y, d.height - r.height - 2);

    /* print the tooltip */
    if (tooltipBackground != null) {
      g.setColor(tooltipBackground);
    } else {
      // With no tooltip colour set, the tooltip uses a fixed light background.
      g.setColor(new Color(0xffffe7));
    }
    g.fillRect(r.x, r.y, r.width, r.height);

    // paint tooltip border
    g.setColor(Color.black);
    g.drawRect(r.x, r.y, r.width, r.height);

    // paint tooltip text
    g.setColor(Color.black);
    paintMultiLineLabel(g, r, s, 0);
  }

  /**
   * Notifies listeners of a table selection.
   *
   * @param event TableEvent that wakes up the listeners
   */
  protected void processNotifyListeners(TableEvent event) {
    if (event == null || rowSelections == null) {
      return;
    }

    // Listeners are called in the order they appear in rowSelections, and each element must be a
    // TableListener or the cast throws. A null vector means nobody is notified.
    Enumeration listeners = rowSelections.elements();
    while (listeners.hasMoreElements()) {
      ((TableListener) listeners.nextElement()).tableSelection(event);
    }
  }

  /**
   * Notifies listeners that a row was clicked.
   *
   * @param event TableEvent
   */
  protected void processNotifyClickListener(TableEvent event) {
    if (event == null || rowSelections == null) {
      return;
    }

    Enumeration listeners = rowSelections.elements();
    while (listeners.hasMoreElements()) {
      ((TableListener) listeners.nextElement()).tableClicked(event);
    }
  }

  /**
   * Notifies listeners that a column header was dropped.
   *
   * @param event TableEvent
   * @param x x coordinate passed to the listeners
   * @param y y coordinate passed to the listeners
   */
  protected void processNotifyHeaderListener(TableEvent event, int x, int y) {
    if (event == null || rowSelections == null) {
      return;
    }

    Enumeration listeners = rowSelections.elements();
    while (listeners.hasMoreElements()) {
      ((TableListener) listeners.nextElement()).headerDropped(event, x, y);
    }
  }
}
