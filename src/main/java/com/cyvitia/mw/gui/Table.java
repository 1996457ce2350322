package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.awt.IllegalComponentStateException;
import java.awt.Image;
import java.util.Date;
import java.util.Locale;
import java.awt.MediaTracker;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.TextArea;
import java.text.NumberFormat;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class Table extends Applet {
    private static String[] CELL_PREFIX_NAMES = { "prefix_", "postfix_", "decimalcount_", "dateformat_", "dateformatinput_", "image_", "tooltipheader_", "tooltipfilter_" };

    private static String[] ROW_PARAM_NAMES = { "rowfont_", "rowforeground_", "rowbackground_", "url_", "urltarget_" };

    private static String[] CELL_PARAM_NAMES = { "url_", "urltarget_", "cellimage_" };

    private double[] columnWidths;

    private int[] columnAlignments2; // decimal count of each column

    private int[] columnTypes;

    private boolean[] columnVisible;

    private boolean[] columnCollapsable;

    private boolean[] columnCollapsed;

    private boolean[] rowSelected;

    private Color[] headerBackgrounds;

    private Color[] rowForegrounds;

    private Color[] rowBackgrounds;

    private Color defaultRowForeground;


  /* background color */
  private Color background = null;

    private boolean autoRepaintEnabled;

    private boolean headerVisible;

    private int filterBarPosition;

    private int selectionMode;

    private String[] cellPrefixes;

    private String[] cellFormats;

    private boolean[] totalRowOn;

    private int[] columnAlignments;

    private boolean[] sortingOn;

    private int[] columnSortDirections; // default sort order of each column

    private int[] columnSortTypes; // current sort order of each column, 2 when unsorted

    private String filterWildCard;

    private Hashtable cellParameters;

    private Hashtable urlTargets;

    private Dimension preferredSize;

    private String fontName;

    private boolean loading;

    private boolean headerOn;

    private String data;

    private Hashtable columnFilters;

    private Hashtable fontColors;

    private DateFormat defaultDateFormat;

    private Vector columnDateFormats;

    private SimpleDateFormat dateFormat;

    private Vector columnPatterns;

    private String dateFormatPattern2;

    private int alternateRowEvery;

    private int alternateRowStart;

    private Hashtable cellImages;

    private Hashtable tooltips;

    private Hashtable tooltipDelays;

    private Thread tooltipThread;

    private int selectedRowCount;

    private boolean doubleBuffered;


  /* row heights */
  private int[] rowHeights = null;

    private boolean filterPending;


  /* row count */
  private int rowCount = 0;


  /* array of columns edge coordinates */
  private int[] columnEdges = null;


  /* per-column header flags; a set flag paints the header cell sunken */
  private boolean[] columnNumeric = null;

    private int visibleColumnCount;

    private int headerRow;

    private int activeColumn;

    private int[] columnLabelOffsets;


  /** index of the first displayed row */
  private int firstRowIndex = 0;


  /* horizontal scrolling offset */
  private int horizontalOffset = 0;

    private int selectedRow;

    private int hoverRow;

    private int lastSortedColumn;

    private double[] columnTotals;

    private AppletContext appletContext;

    private boolean updating;

    private int loadingDots;

    private int[] cellInfo;

    private Point mouseLocation;

    private int pendingRow;

    private int[] columnWidths2;

    private Rectangle headerBounds;

    private Rectangle dataBounds;

    private Rectangle scrollBarBounds;

    private Rectangle dataBounds2;

    private Rectangle verticalScrollBounds;

    private Rectangle horizontalScrollBounds;

    private Calendar calendar;

    private boolean matchFound;

    private int bestMatchDistance;

    private boolean verticalScrollbarVisible;

    private boolean horizontalScrollbarVisible;

    private boolean downArrowPressed;

    private boolean mouseInside2;

    private boolean mouseInside;

    private int verticalThumbPosition;

    private int verticalThumbLength;

    private boolean columnsResized;

    private boolean layoutValid; // left scroll arrow pressed

    private boolean dragging;

    private int horizontalThumbPosition;

    private int visibleRows;

    private Thread autoRepaintThread;


    private static final Font defaultFont = new Font("Verdana", Font.PLAIN, 11);


    /**
     * Set to true by the first completed sortColumn call and never cleared here.
     */
    boolean                 bNotFirst = false;

    boolean                 bSortType = true;

    Vector                  oRowForgroundColor = new Vector<>();

    int[] iaChangeColumnColor;

    int iXBefore;

    int iYBefore;

    int iXAfter;

    int iYAfter;

    int iDraggedRow;

    int iDraggedCol;

	
	boolean bDrag = false;

	boolean bHeaderDrag = false;


    /**
     * -1 until a row height is assigned. isSelectedRowInTable multiplies it by the row count.
     */
    public int              iRowHeight = -1;


	public boolean bRowHeight = false;

	public boolean cellBGColor = true;

    public static final int COLUMN_TEXT = 0;

    public static final int COLUMN_NUMBER = 1;

    public static final int COLUMN_CURRENCY = 2;

    public static final int COLUMN_DATE = 3;

    public static final int COLUMN_IP = 4;

	/**
	 * The sort direction constant for ascending order.
	 */
	private static final int SORT_ASCENDING = 0;

	/**
	 * The sort direction constant for descending order.
	 */
	private static final int SORT_DESCENDING = 1;

    public static final int SORT_UNSORTED = 2;

	private static final int ALIGN_LEFT = 0;

    public static final int ALIGN_CENTER = 1;

	private static final int ALIGN_RIGHT = 1;

    public static final int SELECT_NONE = 0;

    public static final int SELECT_SINGLE = 1;

    public static final int SELECT_MULTIPLE = 2;

    public static final int BOTTOM = 0;

    public static final int TOP = 1;

    protected static final int SORT_LEXICAL = 0;

    protected static final int SORT_NUMERICAL = 1;

    protected static final int TOTAL_SUM = 0;

    protected static final int TOTAL_COUNT = 1;

    private TableData tableData;

    private int[] rowIndexes;


  /* array that maps the actual row indices to the display rows */
  private int[] rowOrder = null;

    private String[] filterValues;

    private double[] filterNumbers;

    private int[] filterOperators;

    private static final int ACTION_UPDATE_DATA = 0;

    private static final int ACTION_SCROLL_LEFT = 1;

    private static final int ACTION_SCROLL_RIGHT = 2;

    private static final int ACTION_SCROLL_UP = 3;

    private static final int ACTION_SCROLL_DOWN = 4;

    private static final int ACTION_JUMP_LEFT = 5;

    private static final int ACTION_JUMP_RIGHT = 6;

    private static final int ACTION_JUMP_UP = 7;

    private static final int ACTION_JUMP_DOWN = 8;

    private static final int ACTION_LOADING_DATA = 9;

    private boolean[] filterOn;

    private String[] columnHeaders;


  /* vector of table listeners */
  private Vector rowSelections = null;

    
    /**
     * Closes a window by disposing it when the user requests close.
     */
    private class WindowCloser extends WindowAdapter {
        @Override
        public void windowClosing(final WindowEvent windowevent) {
            final Window window = windowevent.getWindow();
            window.dispose();
        }
    }

    
    public class ActionThread extends Thread
    {
        private int action;
        
        public ActionThread(final int actionType) {
            this.action = actionType;
            switch (actionType) {
                case 0: {
                    // Thread.toString() still reflects the default name here, so each suffix is
                    // appended to a distinct thread description.
                    this.setName(String.valueOf(this.toString()) + ".THREAD_UPDATE_DATA");
                    break;
                }
                case 1: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_SCROLL_LEFT_BUTTON");
                    break;
                }
                case 2: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_SCROLL_RIGHT_BUTTON");
                    break;
                }
                case 3: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_SCROLL_UP_BUTTON");
                    break;
                }
                case 4: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_SCROLL_DOWN_BUTTON");
                    break;
                }
                case 5: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_JUMP_LEFT_SCROLLER");
                    break;
                }
                case 6: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_JUMP_RIGHT_SCROLLER");
                    break;
                }
                case 7: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_JUMP_UP_SCROLLER");
                    break;
                }
                case 8: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_JUMP_DOWN_SCROLLER");
                    break;
                }
                case 9: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_LOADING_DATA");
                    break;
                }
                case 10: {
                    this.setName(String.valueOf(this.toString()) + ".THREAD_TOOLTIP_COUNTDOWN");
                    break;
                }
            }
        }
        
        @Override
        public void run() {
            switch (this.action) {
                case 0: {
                    Table.this.updateData(true);
                    break;
                }
                case 1: {
                    try {
                        final Thread currentThread = Thread.currentThread();
                        Thread.sleep(250L);
                        // Each repeating action stops when autoRepaintThread is pointed at any
                        // other thread or cleared. The 250 ms initial wait lets a single click
                        // move once before auto-repeat starts; after that it steps every 35 ms.
                        while (Table.this.autoRepaintThread == currentThread) {
                            Thread.sleep(35L);
                            // Checked again after the sleep so that no step is applied once the
                            // thread has been replaced during the wait.
                            if (Table.this.autoRepaintThread == currentThread) {
                                final Table table = Table.this;
                                table.horizontalOffset -= 10;
                                Table.this.horizontalOffset = Math.max(0, Table.this.horizontalOffset);
                                Table.this.repaint();
                            }
                        }
                        break;
                    }
                    catch (final InterruptedException ex) {
                        break;
                    }
                }
                case 2: {
                    try {
                        final Thread currentThread = Thread.currentThread();
                        Thread.sleep(250L);
                        while (Table.this.autoRepaintThread == currentThread) {
                            Thread.sleep(35L);
                            if (Table.this.autoRepaintThread == currentThread) {
                                // The offset is clamped so the right edge of the last column lines
                                // up with the view. Example: lastEdge 800 and width 418 with the
                                // vertical scrollbar shown gives a view of 418 - 3 - 15 = 400, so
                                // the offset stops at 402.
                                final int lastEdge = Table.this.columnEdges[Table.this.columnEdges.length - 1];
                                int width = Table.this.getSize().width - 2 - 1;
                                if (Table.this.verticalScrollbarVisible) {
                                    width -= 15;
                                }
                                final Table table = Table.this;
                                table.horizontalOffset += 10;
                                Table.this.horizontalOffset = Math.min(Table.this.horizontalOffset, lastEdge - width + 2);
                                Table.this.repaint();
                            }
                        }
                        break;
                    }
                    catch (final InterruptedException ex) {
                        break;
                    }
                }
                case 3: {
                    try {
                        final Thread currentThread = Thread.currentThread();
                        Thread.sleep(250L);
                        while (Table.this.autoRepaintThread == currentThread) {
                            Thread.sleep(35L);
                            if (Table.this.autoRepaintThread == currentThread && Table.this.firstRowIndex > 0) {
                                final Table table = Table.this;
                                --table.firstRowIndex;
                                Table.this.firstRowIndex = Math.max(Table.this.firstRowIndex, 0);
                                Table.this.repaint();
                                // Listeners get event 7 after every single step, carrying the new
                                // first visible position and the row index shown there.
                                Table.this.processNotifyListeners(new TableEvent(this, 7, Table.this.firstRowIndex, Table.this.getRowIndex(Table.this.firstRowIndex)));
                            }
                        }
                        break;
                    }
                    catch (final InterruptedException ex) {
                        break;
                    }
                }
                case 4: {
                    try {
                        final Thread currentThread = Thread.currentThread();
                        Thread.sleep(250L);
                        while (Table.this.autoRepaintThread == currentThread) {
                            Thread.sleep(35L);
                            // Scrolls only while more than visibleRows positions remain below
                            // firstRowIndex. This keeps firstRowIndex at or below rowCount -
                            // visibleRows, so no clamp follows.
                            if (Table.this.autoRepaintThread == currentThread && Table.this.rowCount - Table.this.firstRowIndex > Table.this.visibleRows) {
                                final Table table = Table.this;
                                ++table.firstRowIndex;
                                Table.this.repaint();
                                Table.this.processNotifyListeners(new TableEvent(this, 7, Table.this.firstRowIndex, Table.this.getRowIndex(Table.this.firstRowIndex)));
                            }
                        }
                        break;
                    }
                    catch (final InterruptedException ex) {
                        break;
                    }
                }
                case 5: {
                    try {
                        final Thread currentThread = Thread.currentThread();
                        Thread.sleep(250L);
                        while (Table.this.autoRepaintThread == currentThread) {
                            Thread.sleep(35L);
                            // Page-jumps by 30 plus horizontalTrackLength while the click lies left
                            // of the thumb. It stops by itself once the thumb has moved past the
                            // click point.
                            if (Table.this.autoRepaintThread == currentThread && Table.this.lastMouseX < Table.this.horizontalThumbPosition) {
                                final Table table = Table.this;
                                table.horizontalOffset -= 30 + Table.this.horizontalTrackLength;
                                Table.this.horizontalOffset = Math.max(0, Table.this.horizontalOffset);
                                Table.this.repaint();
                            }
                        }
                        break;
                    }
                    catch (final InterruptedException ex) {
                        break;
                    }
                }
                case 6: {
                    try {
                        final Thread currentThread = Thread.currentThread();
                        Thread.sleep(250L);
                        while (Table.this.autoRepaintThread == currentThread) {
                            Thread.sleep(35L);
                            // Repeats only while the click lies at or beyond the thumb's end.
                            if (Table.this.autoRepaintThread == currentThread && Table.this.lastMouseX >= Table.this.horizontalThumbPosition + Table.this.horizontalThumbLength) {
                                final Table table = Table.this;
                                table.horizontalOffset += 30 + Table.this.horizontalTrackLength;
                                Table.this.repaint();
                            }
                        }
                        break;
                    }
                    catch (final InterruptedException ex) {
                        break;
                    }
                }
                case 7: {
                    try {
                        final Thread currentThread = Thread.currentThread();
                        Thread.sleep(250L);
                        while (Table.this.autoRepaintThread == currentThread) {
                            Thread.sleep(35L);
                            // Pages up by a whole screen of rows while the click is above the
                            // thumb, never going below position 0.
                            if (Table.this.autoRepaintThread == currentThread && Table.this.lastMouseY < Table.this.verticalThumbPosition) {
                                final Table table = Table.this;
                                table.firstRowIndex -= Table.this.visibleRows;
                                Table.this.firstRowIndex = Math.max(Table.this.firstRowIndex, 0);
                                Table.this.repaint();
                                Table.this.processNotifyListeners(new TableEvent(this, 7, Table.this.firstRowIndex, Table.this.getRowIndex(Table.this.firstRowIndex)));
                            }
                        }
                        break;
                    }
                    catch (final InterruptedException ex) {
                        break;
                    }
                }
                case 8: {
                    try {
                        final Thread currentThread = Thread.currentThread();
                        Thread.sleep(250L);
                        while (Table.this.autoRepaintThread == currentThread) {
                            Thread.sleep(35L);
                            // Pages down by visibleRows while the click is below the thumb's end.
                            // The clamp keeps the last page full.
                            if (Table.this.autoRepaintThread == currentThread && Table.this.lastMouseY > Table.this.verticalThumbPosition + Table.this.verticalThumbLength) {
                                final Table table = Table.this;
                                table.firstRowIndex += Table.this.visibleRows;
                                Table.this.firstRowIndex = Math.min(Table.this.firstRowIndex, Table.this.rowCount - Table.this.visibleRows);
                                Table.this.repaint();
                                Table.this.processNotifyListeners(new TableEvent(this, 7, Table.this.firstRowIndex, Table.this.getRowIndex(Table.this.firstRowIndex)));
                            }
                        }
                        break;
                    }
                    catch (final InterruptedException ex) {
                        break;
                    }
                }
                case 9: {
                    Table.this.loadData();
                    break;
                }
                // Tooltip countdown. It loops until tooltipThread no longer refers to this thread.
                // Each pass waits, sets matchFound and repaints, then starts waiting again.
                case 10: {
                    try {
                        final Thread thread = Thread.currentThread();
                        while (Table.this.tooltipThread == thread) {
                            // count down until the tooltip should be shown
                            Table.this.bestMatchDistance = Integer.MAX_VALUE;
                            // Starting from Integer.MAX_VALUE, the countdown never ends on its own
                            // in practice. It finishes only when bestMatchDistance is set to a
                            // smaller delay. At 100 ms per step, a value of 1500 reaches zero
                            // after 15 sleeps, about 1.5 s.
                            while (Table.this.bestMatchDistance > 0 && thread == Table.this.tooltipThread) {
                                Thread.sleep(100L);
                                final Table table = Table.this;
                                table.bestMatchDistance -= 100;
                            }
                            if (thread == Table.this.tooltipThread) {
                                Table.this.matchFound = true;
                                Table.this.repaint();
                            }
                        }
                        break;
                    }
                    catch (final InterruptedException ex) {
                        break;
                    }
                }
            }
        }
    }

    

    
    public Table() {
        this(1);
    }

    
    public Table(final int n) {
        this(new TableData(n));
    }

    
    public Table(final TableData tableData) {
        this.bNotFirst = false;
        this.bSortType = true;
        this.oRowForgroundColor = new Vector();
        this.bDrag = false;
        this.bHeaderDrag = false;
        this.iRowHeight = -1;
        this.bRowHeight = false;
        this.cellBGColor = true;
        // A null TableData is rejected before any state is built, because every array below is
        // sized from it.
        if (tableData == null) {
            throw new IllegalArgumentException("TableData is NULL");
        }
        this.tableData = tableData;
        // The tooltip countdown thread runs from construction onward, not from init().
        this.tooltipThread = new ActionThread(10);
        this.tooltipThread.start();
        this.cellInfo = new int[3];
        this.rowSelections = new Vector();
        this.cellParameters = new Hashtable();
        this.urlTargets = new Hashtable();
        this.urlTargets.put("default", "_self");
        this.cellImages = new Hashtable();
        this.tooltips = new Hashtable();
        this.tooltipDelays = new Hashtable();
        this.tooltipDelays.put("tooltipdelay", new Integer(1500));
        this.mouseLocation = new Point(0, 0);
        this.headerBounds = new Rectangle(0, 10);
        this.dataBounds = new Rectangle();
        this.scrollBarBounds = new Rectangle();
        this.dataBounds2 = new Rectangle();
        this.verticalScrollBounds = new Rectangle();
        this.horizontalScrollBounds = new Rectangle();
        final int lastIndex = tableData.getLastIndex();
        // Per-row arrays are sized by the highest row index + 1, so they are indexed by row index.
        // rowOrder and rowIndexes below are sized by the current row count.
        this.rowForegrounds = new Color[lastIndex + 1];
        this.rowBackgrounds = new Color[lastIndex + 1];
        this.rowSelected = new boolean[lastIndex + 1];
        this.rowHeights = new int[lastIndex + 1];
        final int rowCount = tableData.getRowCount();
        this.rowOrder = new int[rowCount];
        this.rowIndexes = new int[rowCount];
        final int columnCount = this.getColumnCount();
        this.cellNumbers = new double[100][columnCount];
        this.columnHeaders = new String[columnCount];
        this.columnNumeric = new boolean[columnCount];
        this.filterOn = new boolean[columnCount];
        this.columnVisible = new boolean[columnCount];
        this.columnCollapsable = new boolean[columnCount];
        this.columnCollapsed = new boolean[columnCount];
        this.columnWidths = new double[columnCount];
        this.columnAlignments2 = new int[columnCount];
        this.columnTypes = new int[columnCount];
        this.columnWidths2 = new int[columnCount];
        this.filterStrings = new String[columnCount];
        this.filterValues = new String[columnCount];
        this.filterNumbers = new double[columnCount];
        this.filterOperators = new int[columnCount];
        this.columnLabelOffsets = new int[columnCount];
        this.sortingOn = new boolean[columnCount];
        this.columnEdges = new int[columnCount];
        this.cellPrefixes = new String[columnCount];
        this.cellFormats = new String[columnCount];
        this.columnTotals = new double[columnCount];
        this.totalRowOn = new boolean[columnCount];
        this.columnAlignments = new int[columnCount];
        this.columnSortDirections = new int[columnCount];
        this.columnSortTypes = new int[columnCount];
        this.headerBackgrounds = new Color[columnCount];
        for (int i = 0; i < columnCount; ++i) {
            this.columnTypes[i] = 0;
            this.columnWidths[i] = 100.0;
            this.columnAlignments2[i] = 0;
            this.filterStrings[i] = new String();
            this.filterValues[i] = new String();
            this.columnVisible[i] = true;
            this.sortingOn[i] = true;
            this.columnSortDirections[i] = 0;
            this.columnSortTypes[i] = 2;
        }
        this.background = Color.white;
        this.defaultRowForeground = Color.black;
        this.setBackground(new Color(13947080));
        this.selectionMode = 0;
        this.firstRowIndex = 0;
        this.selectedRow = -1;
        this.hoverRow = -1;
        this.pendingRow = -1;
        this.activeColumn = -1;
        this.lastSortedColumn = -1;
        this.headerRow = -1;
        this.visibleColumnCount = tableData.getColumnCount();
        this.columnsResized = false;
        this.verticalScrollbarVisible = false;
        this.horizontalScrollbarVisible = false;
        this.downArrowPressed = false;
        this.mouseInside2 = false;
        this.mouseInside = false;
        this.layoutValid = false;
        this.dragging = false;
        this.filterWildCard = "*";
        // Preferred width is 100 px per column plus 20. Example: 5 columns give 520 x 200.
        this.preferredSize = new Dimension(100 * columnCount + 20, 200);
        this.headerVisible = true;
        this.columnFilters = new Hashtable();
        this.fontColors = new Hashtable();
        this.defaultDateFormat = new SimpleDateFormat();
        (this.columnDateFormats = new Vector()).setSize(columnCount);
        (this.dateFormat = new SimpleDateFormat()).setLenient(false);
        this.columnPatterns = new Vector();
        // Keeps the default pattern of the default-locale SimpleDateFormat.
        this.dateFormatPattern2 = this.dateFormat.toPattern();
        this.alternateRowEvery = 1;
        this.alternateRowStart = 1;
        this.filterPending = true;
        this.setFont(Table.defaultFont);
        this.filterBarPosition = 0;
        this.selectedRowCount = -1;
        this.doubleBuffered = true;
        this.calendar = Calendar.getInstance();
        // 57 is the sum of the AWTEvent component, key, mouse and mouse-motion masks (1 + 8 + 16 +
        // 32). These events reach the process methods without registered listeners.
        this.enableEvents(57L);
        this.autoRepaintEnabled = true;
    }

    
    @Override
    public void init() {
        if (this.getParameter("loadingMessageOn") != null) {
            this.loading = this.getParameter("loadingMessageOn").trim().equalsIgnoreCase("true");
        }
        this.fontName = this.getParameter("loadingDataMessage");
        this.headerOn = (this.getParameter("updateWhileLoadingURLData") != null && this.getParameter("updateWhileLoadingURLData").trim().equalsIgnoreCase("true"));
        this.data = this.getParameter("data");
        // Repaints stay off while data loads; loadData turns them back on when it finishes.
        this.autoRepaintEnabled = false;
        // Loads inline unless a loading message or incremental display is wanted. In that case
        // loading runs on its own thread so paint can show progress meanwhile.
        if (!this.loading && !this.headerOn) {
            this.loadData();
        }
        else {
            try {
                // Set before the thread starts so the first paint already sees the loading state.
                this.updating = true;
                new ActionThread(9).start();
            }
            catch (final SecurityException ex) {
                this.loadData();
            }
        }
    }

    
    private void loadData() {
        try {
            // getAppletContext can fail when no applet stub is present; a null context is kept in
            // that case.
            this.appletContext = this.getAppletContext();
        }
        catch (final Exception ex) {
            this.appletContext = null;
        }
        final Hashtable hashtable = new Hashtable();
        // Without incremental display, the data is parsed into the same table before the applet
        // parameters. Later puts replace equal keys, so an applet parameter wins over the same key
        // from the data.
        if (this.getParameter("data") != null && !this.headerOn) {
            this.data = this.getParameter("data");
            this.loadParametersWithRetry(this.data, hashtable);
        }
        this.loadAppletParameters(hashtable);
        this.setParameters(hashtable);
        // With incremental display, all parameters are applied first. The loading state is then
        // cleared, and repaint stays enabled while rows arrive, so the table grows visibly.
        if (this.getParameter("data") != null && this.headerOn) {
            this.updating = false;
            this.repaint();
            this.data = this.getParameter("data");
            this.autoRepaintEnabled = true;
            this.loadParametersWithRetry(this.data, null);
            this.autoRepaintEnabled = false;
        }
        // selectedRowCount serves as the initial sort column, but only when it is a valid column.
        // Otherwise sortColumn(-1, 0) is called.
        if (this.selectedRowCount >= 0 && this.selectedRowCount < this.getColumnCount()) {
            this.sortColumn(this.selectedRowCount, this.columnSortDirections[this.selectedRowCount]);
        }
        else {
            this.sortColumn(-1, 0);
        }
        this.updating = false;
        this.autoRepaintEnabled = true;
        this.repaint();
        // Event 4 is sent only after loading, sorting and repainting are complete.
        this.processNotifyListeners(new TableEvent(this, 4));
    }

    
    public void loadAppletParameters(final Hashtable hashtable) {
        int columnCount = this.getColumnCount();
        if (this.getParameter("columnCount") != null) {
            try {
                // An unparsable columnCount is logged and the current column count is kept.
                columnCount = Integer.parseInt(this.getParameter("columnCount"));
            }
            catch (final NumberFormatException ex) {
                System.out.println("Invalid columnCount: " + this.getParameter("columnCount"));
            }
        }
        for (int i = 0; i < Table.PROPERTY_NAMES.length; ++i) {
            final String name = Table.PROPERTY_NAMES[i];
            final String parameter = this.getParameter(name);
            // Blank values are dropped, so a parameter given as spaces behaves as if absent.
            if (parameter != null && parameter.trim().length() > 0) {
                hashtable.put(Table.PROPERTY_NAMES[i], parameter);
            }
            // filterWildCard is always present in the result. An explicit value, even a blank one,
            // is kept; a missing one becomes "*".
            if (Table.PROPERTY_NAMES[i].equalsIgnoreCase("filterWildCard")) {
                if (parameter != null) {
                    hashtable.put(Table.PROPERTY_NAMES[i], parameter);
                }
                else {
                    hashtable.put(Table.PROPERTY_NAMES[i], "*");
                }
            }
        }
        for (int j = 0; j < columnCount; ++j) {
            for (int k = 0; k < Table.CELL_PREFIX_NAMES.length; ++k) {
                // Keys are the prefix plus the column index, for example "dateformat_2" for column
                // 2.
                final String key = String.valueOf(Table.CELL_PREFIX_NAMES[k]) + j;
                final String value = this.getParameter(key);
                if (value != null && value.trim().length() > 0) {
                    hashtable.put(key, value);
                }
            }
        }
        int lastRowIndex = 0;
        String rowParameter = null;
        // Rows are read from row_0 upward and stop at the first missing index. Rows after a gap in
        // numbering are not read.
        while ((rowParameter = this.getParameter("row_" + lastRowIndex)) != null) {
            hashtable.put("row_" + lastRowIndex, rowParameter);
            ++lastRowIndex;
            // While the loading message is shown, a dot is added and a repaint is requested every
            // 100 rows.
            if (this.updating && this.loading && lastRowIndex % 100 == 0) {
                ++this.loadingDots;
                this.repaint();
            }
        }
        final String property = this.getParameter("rowCellParameters");
        // An explicit comma-separated list names the extra parameters to read; names are
        // lower-cased and trimmed first. When the list is given, the per-row and per-cell scans
        // below are skipped.
        if (property != null && property.trim().length() > 0) {
            final StringTokenizer stringTokenizer = new StringTokenizer(property, ",");
            while (stringTokenizer.hasMoreTokens()) {
                final String name = stringTokenizer.nextToken().toLowerCase().trim();
                final String value = this.getParameter(name);
                if (value != null && value.trim().length() > 0) {
                    hashtable.put(name, value);
                }
            }
        }
        else {
            // Sized by the whole table as an upper bound. Only keys starting with "row_" are
            // collected, including rows that came from the data parsed earlier. Enumeration order
            // is unspecified, but each row writes distinct keys, so order does not matter.
            final String[] rowKeys = new String[hashtable.size()];
            final Enumeration keys = hashtable.keys();
            int rowKeyCount = 0;
            while (keys.hasMoreElements()) {
                final String s = (String) keys.nextElement();
                if (s.startsWith("row_")) {
                    rowKeys[rowKeyCount++] = s;
                }
            }
            int processed = 0;
            for (int l = 0; l < rowKeyCount; ++l) {
                // Strips the 4-character "row_" prefix, so "row_12" gives row 12.
                final int rowIndex = Integer.parseInt(rowKeys[l].substring(4));
                for (int p = 0; p < Table.ROW_PARAM_NAMES.length; ++p) {
                    // Row keys are the name plus the row index, for example "rowfont_12".
                    final String key = String.valueOf(Table.ROW_PARAM_NAMES[p]) + rowIndex;
                    final String value = this.getParameter(key);
                    if (value != null && value.trim().length() > 0) {
                        hashtable.put(key, value);
                    }
                }
                // processed keeps counting across both scans, so progress dots continue at the
                // same rate of one per 100 rows.
                if (this.updating && this.loading && processed % 100 == 0) {
                    ++this.loadingDots;
                    this.repaint();
                }
                ++processed;
            }
            for (int r = 0; r < rowKeyCount; ++r) {
                final int rowIndex = Integer.parseInt(rowKeys[r].substring(4));
                for (int column = 0; column < columnCount; ++column) {
                    for (int p = 0; p < Table.CELL_PARAM_NAMES.length; ++p) {
                        // Cell keys are the name, row index, "_" and column, for example
                        // "url_12_3". This costs rows x columns x 3 parameter lookups.
                        final String key = String.valueOf(Table.CELL_PARAM_NAMES[p]) + rowIndex + "_" + column;
                        final String value = this.getParameter(key);
                        if (value != null && value.trim().length() > 0) {
                            hashtable.put(key, value);
                        }
                    }
                }
                if (this.updating && this.loading && processed % 100 == 0) {
                    ++this.loadingDots;
                    this.repaint();
                }
                ++processed;
            }
        }
    }


    /**
     * Load URL parameters from the stored parameter URL, retrying up to five times on I/O errors.
     * 
     * @param u not used; the stored parameter URL is loaded instead
     * @param parameter the parameter hash
     */
    private void loadParametersWithRetry(String u, Hashtable parameter) {
        boolean retry = true;
        int remaining = 5;
        
        // remaining is decremented on each test, so the load runs at most five times with at most
        // four 200 ms waits in between.
        while (retry && (remaining-- > 0)) {
            retry = false;
            try {
                // The stored URL in data is loaded; the u argument is ignored.
                loadURLParameters(data, parameter);
            } 
            catch (IOException e) {
                // remaining has already been decremented, so it is 0 after the fifth failed
                // attempt, which ends the retries.
                if (remaining > 0) {
                    retry = true;

                    // wait 200 ms and try again...
                    try {
                        Thread.sleep(200);
                    } 
                    catch (InterruptedException ire) {
                    }
                } 
                else {
                    System.out.println("Giving up: " + e.getMessage());
                }
            }
        }
    }


    /**
     *  This method opens the URL and reads name-value pairs
     *  separated by <b>=</b> from it and stores them in a Hashtable
     *  (keys in lower case) so that they can be processed later.
     *  Without a Hashtable each pair is set directly.
     *
     *  @param u                   the url for the page to retrieve
     *  @param parameter           the Hashtable where the name-value parameters should get stored
     */
    public void loadURLParameters(String u, Hashtable parameter) throws IOException {
        // try to fetch the url
        if (u != null && u.trim().length() != 0) {

            // fetch the url
            URL url = createURL(u);

            // does it exist?
            if (url != null) {
                try {
                    // open the url
                    InputStream stream = url.openStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

                    String key, value;
                    String line = null;
                    int tick = 0;

                    while ((line = reader.readLine()) != null) {
                        int equal = line.indexOf("=");

                        // Lines without '=' or starting with '=' are skipped; only the first '='
                        // splits, so a value may itself contain '='.
                        if (equal > 0) {
                            key = line.substring(0, equal).trim();
                            value = line.substring(equal + 1).trim();

                            if (parameter != null) {
                                // Keys are lower-cased only when stored, so the lookups in
                                // setParameters must use lower-case names.
                                parameter.put(key.toLowerCase(), value);

                                // tick is tested before it is incremented, so progress repaints
                                // happen on the 1st, 101st, 201st… stored pair.
                                if (updating && loading && tick % 100 == 0) {
                                    loadingDots = (loadingDots + 1);
                                    repaint();
                                }

                                tick = (tick + 1);
                            } 
                            else {
                                setParameter(key, value);
                                repaint();
                            }
                        }
                    }

                    // close streams
                    reader.close();
                    stream.close();

                } 
                catch (SecurityException e) {
                    System.out.println("Error reading from the URL resource: " + url.toExternalForm());
                }
            }
        }
    }

    
    /**
     * Set (already parsed) parameters at once.
     * 
     * @param parameter the parameters
     */
    public void setParameters(Hashtable parameter) {
        if (parameter == null) {
            return;
        }
        
        
        String value = null;

        Enumeration enumeration;
        // The previous flag is restored at the end rather than set to true, so an outer caller
        // that disabled repaints keeps them disabled.
        boolean oldautoRepaintEnabled = autoRepaintEnabled;

        // disable repaints
        autoRepaintEnabled = false;

        // process parameters
        if (parameter.containsKey("doublebufferingoff")) {
            // Each applied key is removed so that the generic loop below does not apply it a
            // second time.
            setParameter("doublebufferingoff", (String) parameter.get("doublebufferingoff"));
            parameter.remove("doublebufferingoff");
        }

        // columncount is applied before the per-column formats, because getColumnCount below
        // bounds that loop; it is passed even when the key is absent.
        setParameter( "columncount", (String) parameter.get("columncount"));
        parameter.remove("columncount");

        // get field separator if one exists
        if (parameter.containsKey("fieldseparator")) {
            setParameter("fieldseparator", (String) parameter.get("fieldseparator"));
            parameter.remove("fieldseparator");
        }

        // column types
        if (parameter.containsKey("columntype")) {
            setParameter( "columntype", (String) parameter.get("columntype"));
            parameter.remove("columntype");
        }

        // label cache setting
        if (parameter.containsKey("labelcacheon")) {
            setParameter( "labelcacheon", (String) parameter.get("labelcacheon"));
            parameter.remove("labelcacheon");
        }

        // locale
        if (parameter.containsKey("locale")) {
            setParameter( "locale", (String) parameter.get("locale"));
            parameter.remove("locale");
        }

        // locale of the input date format
        if (parameter.containsKey("dateformatinputlocale")) {
            setParameter( "dateformatinputlocale", (String) parameter.get("dateformatinputlocale"));
            parameter.remove("dateformatinputlocale");
        }

        // dateformat
        if (parameter.containsKey("dateformat")) {
            setParameter( "dateformat", (String) parameter.get("dateformat"));
            parameter.remove("dateformat");
        }

        // input dateformat valid for all columns
        if (parameter.containsKey("dateformatinput")) {
            setParameter( "dateformatinput", (String) parameter.get("dateformatinput"));
            parameter.remove("dateformatinput");
        }
        
        // Per-column keys with an index at or above this count are not matched here and fall
        // through to the generic loop.
        int count = getColumnCount();
        String key;
        
        // column specific input dateformat
        for (int i = 0; i < count; ++i) {
            key = "dateformatinput_" + i;
            if (parameter.containsKey(key)) {
                setParameter(key, (String) parameter.get(key));
                parameter.remove(key);
            }
            
            key = "dateformat_" + i;
            if (parameter.containsKey(key)) {
                setParameter(key, (String) parameter.get(key));
                parameter.remove(key);
            }
        }
        
        // change every other parameter
        enumeration = parameter.keys();
        int tick = 0;
        
        while (enumeration.hasMoreElements()) {
            key = (String) enumeration.nextElement();
            value = (String) parameter.get(key);
            setParameter(key, value);

            // With post-increment, repaints happen on the 1st, 101st… remaining parameter.
            if (updating && loading && tick++ % 100 == 0) {
                loadingDots = (loadingDots + 1);
                repaint();
            }
        }

        // apply the column widths again
        value = (String) parameter.get("columnwidth");
        if (value != null) {
            setParameter( "columnwidth", value);
        }

        // empty the values
        parameter.clear();
        filterPending = true;

        // switch autoRepaint back
        autoRepaintEnabled = oldautoRepaintEnabled;

        // repaint to show the changes
        autoRepaint();
    }


    private Color urlColor;


    // 0 = underlined, 1 = no underline
    private int linkUnderlineStyle;


    private String fieldSeparator;


    private Locale inputLocale;


  /* tooltip background color */
  private Color tooltipBackground = null;


    private boolean imagesLoaded;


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
          doubleBuffering = (value != null && value.trim().equalsIgnoreCase("true"));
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
          setSelectionMode(SELECT_NONE);
          if (value != null && value.length() > 0)
            if (value.toLowerCase().equals("single"))
              setSelectionMode(SELECT_SINGLE);
            else if (value.toLowerCase().equals("multiple"))
              setSelectionMode(SELECT_MULTIPLE);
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
          selectedRowCount = -1;
          if (value != null && value.trim().length() > 0)
            try {
              selectedRowCount = Integer.parseInt(value);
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
//pattern for default date format

	private Applet hostApplet;
//(optional) reference to the run-time container (if container is not a java applet - overrides applet specific methods)
	private String parameterPrefix;

	/**
	 * Both caches are static and so shared by every Table loaded by the same class loader.
	 */
	private static Hashtable imageCache = new Hashtable<>();
//if layout is ok 

	/**
	 * Get the value of a string parameter.  
	 *
	 * @param name a string containing the name of the parameter
	 *             whose value is requested.  
	 * @return the value of the named parameter.
	 */
	@Override
	public String getParameter(String name) {
		String value = null;

		// A null name returns null without asking the host or the applet.
		if( name != null ) {
			//add parameter prefix if one is specified
			if( parameterPrefix != null )
				name = parameterPrefix + name;

			// Failures from the host applet are printed and give a null value.
			if( hostApplet != null ) {
				//host applet may not support this at design time or run-time, just ignore and if it fails
				try {
					value = hostApplet.getParameter(name);
				}
				catch( Throwable exception ) {exception.printStackTrace();}
			}
			else
				value = super.getParameter(name);
		}

		return value;
	}


	/**
	 * Converts a string with delimiters into a string array, optionally trimming whitespaces (except carriage returns)
	 * @param string string with delimiters (note null or empty values will be noted by returned value in array)
	 * @param delimiter delimiter, default = comma
	 * @return String array, if just 1 token without delimiters just a array with 1 entry will be returned
	 */
	protected static String[] createStringArray(String string, String delimiter) {
		String[] array = (String[])null;

		// Only the first character of the delimiter is compared when spotting empty tokens, so a
		// delimiter of one character is the only kind that gives empty entries.
		if( delimiter == null ) delimiter = ",";

		// A string with no delimiter comes back whole as a one-entry array, without trimming.
		if( string != null && string.indexOf(delimiter) == -1 )
			array = new String[] { string };
		else if( string != null ) {
			int index = 0, index2 = 0, tokenCount = 1;

			// Counts the tokens first. A delimiter at the very end adds one trailing empty token,
			// so "a,b," gives 3 tokens: "a", "b" and "".
			while( index >= 0 ) {
				index = string.indexOf(delimiter, index);
				if( index == -1 || index == (string.length() - 1) ) {
					if( index == (string.length() - 1) ) {
						index = -1;
						tokenCount++;
					}

					break;
				}

				index++;
				tokenCount++;
			}

			array = new String[tokenCount];
			index = 0;

			for( int ii = 0; ii < tokenCount; ii++ ) {
				// A delimiter at the current position means an empty field, so ",a" gives "" and
				// "a".
				if( index < string.length() && string.charAt(index) == delimiter.charAt(0) ) {
					//blank string
					array[ii] = "";
					index++;
				}
				else {
					//find next index
					index2 = string.indexOf(delimiter, index + 1);
					if( index2 > 0 )
						array[ii] = string.substring(index, index2);
					else
						array[ii] = string.substring(index);

					// Tokens that start or end with a newline are kept as they are, so their
					// whitespace stays.
					if( array[ii] != null && !array[ii].startsWith("\n") && !array[ii].endsWith("\n") )
						array[ii] = array[ii].trim();//don't trim carriage returns from css style
					index = index2 + 1;
				}
			}
		}
		else
			array = new String[0];

		return array;
	}


	/**
	 * Converts a string with delimiters into a Long array
	 * @param string comma delimited string, whitespace around each entry is trimmed
	 * @return Long array, if just 1 token without delimiters just a array with 1 entry will be returned, invalid entries are null 
	 */
	protected static Long[] createLongValues(String string) {
		Long[] longs = (Long[])null;

		// A null or empty string returns null rather than an empty array.
		if( string != null && string.length() > 0 ) {
			// StringTokenizer skips empty fields, so "1,,2" gives two entries, not three.
			StringTokenizer tokenizer = new StringTokenizer(string, ",");
			longs = new Long[tokenizer.countTokens()];

			for( int ii = 0; ii < longs.length; ii++ ) {
				try {
					longs[ii] = new Long(tokenizer.nextToken().trim());
				}
				catch( NumberFormatException exception ) {
					longs[ii] = null;
				}
			}
		}

		return longs;
	}


	/**
	 * Creates a color object, if null or empty string is passed in returns null, supports html
	 * names and hex standard
	 * @param string the color string: #RRGGBB, black, blue, cyan, darkgray, gray, green, lightgray, magenta, orange, pink, red, white, yellow
	 * @return Color 
	 */
	protected static Color createColor(String string) {
		Color color = null;

		if( string != null && string.length() != 0 ) {
			//make everything lowercase
			string = string.trim().toLowerCase();
			if( string.startsWith("#") ) {
				//hexidecimal
				try {
					// "#ff8000" gives 255, 128, 0. Anything shorter than seven characters or not
					// hex is caught below and leaves the color null.
					color = new Color(Integer.parseInt(string.substring(1, 3), 16), Integer.parseInt(string.substring(3, 5), 16), Integer.parseInt(string.substring(5, 7), 16));
				}
				catch( Exception exception ) {
					System.out.println("Invalid hex color: " + string);
				}
			}
			else {
				//html
				if( string.equals("black") ) color = Color.black;
				else if( string.equals("blue") ) color = Color.blue;
				else if( string.equals("cyan") ) color = Color.cyan;
				else if( string.equals("darkgray") ) color = Color.darkGray;
				else if( string.equals("gray") ) color = Color.gray;
				else if( string.equals("green") ) color = Color.green;
				else if( string.equals("lightgray") ) color = Color.lightGray;
				else if( string.equals("magenta") ) color = Color.magenta;
				else if( string.equals("orange") ) color = Color.orange;
				else if( string.equals("pink") ) color = Color.pink;
				else if( string.equals("red") ) color = Color.red;
				else if( string.equals("white") ) color = Color.white;
				else if( string.equals("yellow") ) color = Color.yellow;
			}
		}

		return color;
	}


	/**
	 * Creates a font objects parsing the fontName, style & size format
	 * from a string of tokens delimited by commas.  An unknown style
	 * becomes plain and an invalid size becomes 12 points.
	 * @param string string in format: [fontName, style (BOLD or ITALIC), size]
	 * @param defaultName default font name
	 * @param defaultStyle default font style
	 * @param defaultSize default font size
	 * @return Font 
	 */
	protected static Font createFont(String string, String defaultName, int defaultStyle, int defaultSize) {
		String fontName = null;
		int style = 0, size = 0;

		if( string == null )
			string = "";

		//create from string
		StringTokenizer tokenizer = new StringTokenizer(string, ",");

		fontName = defaultName;
		size = Math.max(0, defaultSize);
		style = defaultStyle;
		// The font name token is used untrimmed. Only the style and size tokens are trimmed.
		if( tokenizer.hasMoreTokens() )
			fontName = tokenizer.nextToken();
		if( tokenizer.hasMoreTokens() ) {
			String entry = tokenizer.nextToken().toLowerCase().trim();
			if( entry.equals("bold") )
				style = Font.BOLD;
			else if( entry.equals("italic") )
				style = Font.ITALIC;
			else if( entry.equals("bolditalic") || entry.equals("italicbold") )
				style = Font.BOLD + Font.ITALIC;
			else
				style = Font.PLAIN;
		}
		if( tokenizer.hasMoreTokens() ) {
			try {
				size = Integer.parseInt(tokenizer.nextToken().trim());
			}
			catch( NumberFormatException exception ) {
				size = 12;
			}
		}

		return new Font(fontName, style, size);
	}


	/**
	 * Parses a date string with the column's pattern, falling back to the
	 * column's or the table's default date format.
	 * @param date date to parse (with pattern "S", milliseconds since Jan 1, 1970)
	 * @param column column index
	 * @return Date 
	 */
	protected Date createDate(String date, int column) {
		String pattern = null, error = null;
		Date dateTemp = null;

		if( date == null )
			return null;

		// The column pattern wins over the table pattern. "S" means the text is milliseconds since
		// 1970, for example "1000" is one second after the epoch.
		pattern = dateFormatPattern2;
		//check for specific column pattern
		if( columnPatterns != null && column >= 0 && column < columnPatterns.size() && columnPatterns.elementAt(column) != null )
			pattern = (String)columnPatterns.elementAt(column);

		if( pattern != null && pattern.trim().length() > 0 ) {
			try {
				//check for s or S pattern
				if( pattern.equalsIgnoreCase("S") )
					dateTemp = new Date(Long.parseLong(date));
				else {
					// applyPattern changes the shared dateFormat, and that pattern stays set after
					// this call.
					dateFormat.applyPattern(pattern);
					//pattern is a java date format
					dateTemp = dateFormat.parse(date);
				}
			}
			catch( NumberFormatException exception ) {
				//mark error
				error = "Invalid date stamp: " + date;
			}
			catch( ParseException exception ) {
				//mark error
				error = "Invalid date and time pattern match: " + date + " " + dateFormat.toPattern();
			}
		}

		boolean defaultDate = false;
		// Falls back when there was no pattern or the first parse failed. It uses the column's own
		// format first, then the table default.
		if( pattern == null || error != null ) {
			//try default pattern
			defaultDate = true;
			if( columnDateFormats != null && column >= 0 && column < columnDateFormats.size() && columnDateFormats.elementAt(column) instanceof SimpleDateFormat )
				pattern = ((SimpleDateFormat)columnDateFormats.elementAt(column)).toPattern();
			else if( defaultDateFormat instanceof SimpleDateFormat )
				pattern = ((SimpleDateFormat)defaultDateFormat).toPattern();
			else
				pattern = null;
		}

		DateFormat dateFormatTemp = null;
		String dateFormatPatternTemp = null;
		// Runs only if the first attempt gave no date. error is cleared so that only the outcome
		// of this second attempt counts.
		if( dateTemp == null && pattern != null ) {
			try {
				error = null;
				//check for s or S pattern
				if( pattern.equalsIgnoreCase("S") )
					dateTemp = new Date(Long.parseLong(date));
				else {
					dateFormatTemp = defaultDateFormat;
					if( columnDateFormats != null && column >= 0 && column < columnDateFormats.size() && columnDateFormats.elementAt(column) != null )
						dateFormatTemp = (DateFormat)columnDateFormats.elementAt(column);

					//pattern is a java date format
					if( dateFormatTemp instanceof SimpleDateFormat ) {
						// Saves the format's own pattern so it can be put back after parsing with
						// the fallback pattern.
						dateFormatPatternTemp = ((SimpleDateFormat)dateFormatTemp).toPattern();
						((SimpleDateFormat)dateFormatTemp).applyPattern(pattern);
					}
					if( dateFormatTemp != null )
						dateTemp = dateFormatTemp.parse(date);
				}
			}
			catch( NumberFormatException exception ) {
				//mark error
				error = "Invalid date stamp: " + date;
			}
			catch( ParseException exception ) {
				//mark error
				error = "Invalid date and time pattern match: " + date + " " + dateFormat.toPattern();
			}
		}

		//restore the original pattern of the date format used
		if( dateFormatPatternTemp != null && dateFormatTemp != null )
			((SimpleDateFormat)dateFormatTemp).applyPattern(dateFormatPatternTemp);
		// For a fallback parse, the fields the pattern lacks are copied from the date already in
		// the cell. Parsing "14:30" with "HH:mm" keeps the time and takes year, month and day from
		// the cell. If the cell holds no Date, they come from whatever time the calendar last
		// held.
		if( dateTemp != null && defaultDate && pattern != null && !pattern.equals("S") ) {
			//set the date to what was parsed w/ the existing year, month & day
			int selectedRowTemp = (selectedRow < 0) ? 0 : selectedRow;
			Object dateTemp2 = tableData.getCell(selectedRowTemp, column);
			if( dateTemp2 instanceof Date )
				calendar.setTime((Date)dateTemp2);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			calendar.setTime(dateTemp);
			if( pattern.indexOf("y") == -1 )
				calendar.set(Calendar.YEAR, year);
			if( pattern.indexOf("M") == -1 )
				calendar.set(Calendar.MONTH, month);
			if( pattern.indexOf("d") == -1 )
				calendar.set(Calendar.DAY_OF_MONTH, day);
			dateTemp = calendar.getTime();
		}

		// Thrown only after the borrowed format's pattern has been restored.
		if( error != null )
			throw new IllegalArgumentException(error);

		return dateTemp;
	}


	/**
	 * Creates a URL object from the specified string, if null returns null
	 * @param urlAddr url in string format
	 * @return URL 
	 */
	protected URL createURL(String urlAddr) {
		URL url = null;
		String baseURL = null;

		if( urlAddr == null )
			return null;

		try {
			url = new URL(urlAddr);
		}
		catch( MalformedURLException exception ) {
			// A javascript: address is never resolved and returns null.
			if( !urlAddr.trim().toLowerCase().startsWith("javascript:") ) {
				//can't make an absolute URL, so try to make one from the document base
				URL documentBase = null;

				//warning, the getDocumentBase() is in the applets class, some java apps may use this method...
				try {
					documentBase = getDocumentBase();
				}
				catch( Exception exception2 ) {
					//no document base outside of an applet
					System.out.println("Not an applet, could not create url: " + urlAddr);
				}

				if( documentBase != null )
					baseURL = documentBase.toExternalForm();
				else
					baseURL = "";

				// The query part of the document base is dropped before anything is appended.
				int index = baseURL.lastIndexOf("?");

				if( index > -1 ) {
					baseURL = baseURL.substring(0, index);
				}

				// For "/img/a.gif" the base is cut back to the scheme and host.
				if( urlAddr.startsWith("/") ) {
					//root dir reference, so just add us back to the root dir (abs root -> domain name)
					index = baseURL.indexOf("//");
					if( index >= 0 ) {
						index = baseURL.indexOf("/", index + 2);
						if( index >= 0 ) {
							baseURL = baseURL.substring(0, index);
						}
					}
				}
				else {
					// Other relative addresses replace the last path segment. A base ending in
					// /app/page.html becomes /app/ before "img/a.gif" is appended. "#" anchors are
					// appended to the full base.
					if( !baseURL.endsWith("/") && !urlAddr.startsWith("#") )
						baseURL = baseURL.substring(0, baseURL.lastIndexOf("/") + 1); //remove file ex: index.html
				}

				//turn a "file:/\" document base into "file://"
				if( baseURL.startsWith("file:/\\") ) {
					baseURL = "file://" + baseURL.substring(8);
				}

				try {
					url = new URL(baseURL + urlAddr);
				}
				catch( MalformedURLException exception1 ) {
					System.out.println("Invalid URL: " + baseURL + urlAddr);
				}
			}
		}

		return url;
	}


	/**
	 * Loads an image from a URL string relative to the document base, loaded
	 * images are cached by their URL string.
	 * @param urlString url string representing image location
	 * @return Image
	 */
	protected Image loadImage(String urlString) {
		Image image = null;

		if( urlString == null )
			return null;

		//check for cached image
		image = (Image)imageCache.get(urlString);
		if( image == null ) {
			image = getImage(getDocumentBase(), urlString.trim());

			if( image != null ) {
				//wait for image to load
				try {
					// Blocks the calling thread until the image has loaded or failed. An image
					// that failed to load is still cached below.
					MediaTracker mediaTracker = new MediaTracker(this);
					mediaTracker.addImage(image, 0);
					mediaTracker.waitForID(0);
				}
				catch( SecurityException exception ) {
					System.out.println("Security exception, could not load image " + urlString);
				}
				catch( InterruptedException exception ) {
					System.out.println("MediaTracker failure, could not load image " + urlString);
				}
				catch( NullPointerException exception ) {
					System.out.println("Error loading image " + urlString);
				}
			}

			//add to cache
			if( image != null )
				imageCache.put(urlString, image);
		}

		return image;
	}


	/**
	 * Assign a parent applet to retreive parameters and other applet specific methods from.
	 * Passing this table itself clears the parent applet.
	 * @param hostApplet parent applet
	 */
	public void setParentApplet(Applet hostApplet) {
		// Storing this would make getParameter and the other pass-through methods call themselves
		// without end, so it is stored as null instead.
		if( hostApplet == this )
			hostApplet = null;//we'll use our natural heritage

		this.hostApplet = hostApplet;
	}


	/**
	 * Set string prefix for parameters, for example
	 * if prefix is set to "color" and the parameter name is "general"
	 * then the getParameter() call will look for "colorgeneral"
	 * @param prefix prefix string (can be null)
	 */
	public void setParameterPrefix(String prefix) {
		parameterPrefix = prefix;
	}


	public String getParameterPrefix() {
		return parameterPrefix;
	}


	/**
	 * Set the name and value specified in the url query data.
	 * @param name name of the parameter
	 * @param value value of the parameter
	 */
	public void setDataParameterField(String name, String value) {
		String oldData = null, dataParam = null;

		// With no data yet, the query becomes just "name=value". Otherwise only a parameter
		// already present is replaced, and an unknown name leaves data unchanged.
		if( data == null || data.trim().length() < 0 ) {
			//make up just url data
			if( name != null && value != null )
				data = name + "=" + value;
		}
		else if( name != null && name.trim().length() > 0 ) {
			//parse the name passed in
			String token = "&";
			int index = data.indexOf("&" + name);
			if( index == -1 ) {
				index = data.indexOf("?" + name);
				token = "?";
			}
			// The old segment runs from the matched "&" or "?" to the next "&". For "?a=1&b=2",
			// setting b to 5 replaces "&b=2" with "&b=5". An empty value leaves "&b=".
			if( index >= 0 ) {
				oldData = null;
				if( data.indexOf("&", index + 1) >= 0 )
					oldData = data.substring(index, data.indexOf("&", index + 1));
				else
					oldData = data.substring(index);

				if( value != null && value.length() > 0 ) {
					//value provided
					dataParam = token + name + "=" + value;
				}
				else {
					//no value provided
					dataParam = token + name + "=";
				}
				data = replaceFirstOccurrence(data, oldData, dataParam);
			}
		}
	}


	/**
	 * Issue a request to update the data for this table
	 * @param threaded true to update in the calling thread, false to start a new thread for the update
	 */
	public void updateData(boolean threaded) {
		// true means the work runs in the caller's thread, despite the name.
		if( threaded ) {
			//update in the calling thread
			if( data != null && !updating ) {
				//pause automatic repaint
				boolean repaint = isAutomaticRepaintOn();
				// The repaint setting is saved and restored so the load does not repaint on every
				// change.
				setAutomaticRepaintOn(false);

				if( headerOn ) {
					loadParametersWithRetry(data, null);
				}
				else {
					//load just parameters provided
					Hashtable parameters = new Hashtable();
					loadParametersWithRetry(data, parameters);
					setParameters(parameters);
				}

				//reset automatic repaint
				setAutomaticRepaintOn(repaint);
				autoRepaint();

				//notify listeners
				processNotifyListeners(new TableEvent(this, 4));
			}
		}
		else {
			//use thread
			ActionThread thread = new ActionThread(0);
			thread.start();
		}
	}


	/**
	 * Open a javascript url using the java javascript api (requires that
	 * netscape.javascript.JSObject is existing in the runtime code).
	 * @param urlString url string formatted as javascript: ...
	 * @exception InvocationTargetException thrown when failure occurs
	 */
	public void callJavaScript(String urlString) throws InvocationTargetException {
		// Anything that is not a javascript: address is ignored without error.
		if( urlString == null || !urlString.trim().toLowerCase().startsWith("javascript:") ) {

			return;
		}

		try {
			//use reflection in order to compile this w/o the netscape classes
			Class classObject = Class.forName("netscape.javascript.JSObject");
			Method methodObject = classObject.getMethod("getWindow", Class.forName("java.applet.Applet"));
			Object windowObject = methodObject.invoke(null, new Object[] { this });

			methodObject = classObject.getMethod("call", "".getClass(), new Object[] {}.getClass());

			String fcnName = null;
			Object[] arguments = null;
			// "javascript:show('a','b');" calls show with the arguments "a" and "b". Only single
			// quotes at the ends of each argument are removed, and a comma inside quotes still
			// splits the argument.
			int index = urlString.indexOf(":");

			//chop off javascript
			urlString = urlString.substring(index + 1);
			//get function name
			index = urlString.indexOf("(");
			if( index >= 0 ) {
				fcnName = urlString.substring(0, index);
				urlString = urlString.substring(index + 1);
			}
			else {
				fcnName = urlString + "";
				urlString = "";
			}
			//get arguments
			if( urlString.length() > 0 && urlString.endsWith(");") )
				urlString = urlString.substring(0, urlString.length() - 2);
			else if( urlString.length() > 0 && urlString.endsWith(")") )
				urlString = urlString.substring(0, urlString.length() - 1);
			StringTokenizer tokenizer = new StringTokenizer(urlString, ",");
			arguments = new Object[tokenizer.countTokens()];
			index = 0;
			while( tokenizer.hasMoreTokens() ) {
				String token = tokenizer.nextToken();
				//remove quotes
				if( token.startsWith("'") )
					token = token.substring(1);
				if( token.endsWith("'") )
					token = token.substring(0, token.length() - 1);
				arguments[index++] = token;
			}

			//make call 
			methodObject.invoke(windowObject, new Object[] { fcnName, arguments });
		}
		catch( ClassNotFoundException e ) {
			throw new InvocationTargetException(e, "javascript call failed, could not find required netscape.javascript.JSObject class");
		}
		catch( NoSuchMethodException e ) {
			throw new InvocationTargetException(e, "javascript call failed, could not find JSObject.getWindow() method");
		}
		catch( SecurityException e ) {
			throw new InvocationTargetException(e, "javascript call failed, security exception");
		}
		catch( InvocationTargetException e ) {
			throw e;
		}
		catch( Throwable e ) {
			throw new InvocationTargetException(e, "javascript url's not supported by browser");
		}
	}


	/*
	 * Get the AppletContext of the browser.
	 */
	@Override
	public AppletContext getAppletContext() {
		if( hostApplet != null )
			return hostApplet.getAppletContext();
		else
			return super.getAppletContext();
	}


	/**
	 * Gets the base URL, from the host applet if one was supplied.
	 */
	@Override
	public URL getDocumentBase() {
		if( hostApplet != null )
			return hostApplet.getDocumentBase();

		return super.getDocumentBase();
	}


	//applet methods, pass through so we can plug-in or unplug to a java application or applet seamlessly
	@Override
	public void start() {
		this.calculateViewPorts();

		//start tooltip timer
		if( tooltipThread == null ) {
			tooltipThread = new ActionThread(10);
			tooltipThread.start();
		}
	}


	@Override
	public void stop() {
		//shutdown internal threads (just in case)
		TableEvent.stopTimers();
		if( tooltipThread != null ) {
			// The field is cleared before the interrupt so that a later start() creates a new
			// tooltip thread.
			Thread thread = tooltipThread;
			tooltipThread = null;
			thread.interrupt();
		}
	}


	@Override
	public void destroy() {
		//shutdown internal threads
		TableEvent.stopTimers();

		super.destroy();
	}


	/**
	 * Get the version of this component
	 * @return String 
	 */
	public static String getVersion() {
		return "2.0pre5";
	}


	//------------ API ------------
	/**
	 * Add a table listener for the table.
	 * @param listener table listener
	 */
	public void addTableListener(TableListener listener) {
		rowSelections.addElement(listener);
	}


	/**
	 * Remove a table listener
	 * @param listener table listener
	 */
	public void removeTableListener(TableListener listener) {
		rowSelections.removeElement(listener);
	}


	/**
	 * Set table data for the table, null is not passed for the table data,
	 * blank table data is acceptable
	 * @param tableData TableData
	 */
	public synchronized void setTableData(TableData tableData) {
		if( tableData == null ) {
			throw new IllegalArgumentException("Table data is NULL");
		}

		this.tableData = tableData;
		// Columns are resized and row capacity is ensured before rowIndexes is filled, so the
		// array is large enough.
		resizeColumns(tableData.getColumnCount());

		//set row count and keep track of row indexes (if adding
		//more rows then readjusting arrays
		ensureRowCapacity(tableData.getLastIndex(), tableData.getRowCount());

		//fill row indexes with the indexes of the non-empty rows
		Object[] objects = new Object[tableData.data.size()];
		tableData.data.copyInto(objects);
		// Packs the positions of the non-null rows at the front of rowIndexes. Entries past index2
		// keep their old values until refilter runs.
		int index2 = 0;
		for( int ii = 0; ii < objects.length && ii < rowIndexes.length; ii++ ) {
			if( objects[ii] != null ) rowIndexes[index2++] = ii;
		}

		//refilter data
		this.refilter();
		autoRepaint();
	}


	/**
	 * Get the instance of the TableData used for
	 * storing the data 
	 * @return TableData 
	 */
	public synchronized TableData getTableData() {
		return tableData;
	}


	/**
	 * Sets the number of data columns (at least 1).
	 * @param columnCount number of data (or cell) columns
	 */
	public synchronized void setColumnCount(int columnCount) {
		// Values below 1 are raised to 1.
		columnCount = Math.max(1, columnCount);

		//pass through call to table data
		this.tableData.setColumnCount(columnCount);

		//resize table properties
		resizeColumns(columnCount);

		autoRepaint();
	}


	/**
	 * Get the number of data (or cell) columns.
	 * @return int
	 */
	public synchronized int getColumnCount() {
		return this.tableData.getColumnCount();
	}


	/**
	 * Sets new row values on the specified row, without a row key.
	 * @param columnValues array of objects representing the values for the row
	 * @param index index
	 * @return int
	 */
	public synchronized int setRow(int index, Object columnValues[]) {
		return setRow(index, null, columnValues);
	}


	/**
	 * Indexed [row][column]; resizeColumns changes only the column dimension.
	 */
	private double cellNumbers[][];


	private Image backgroundImage;


	private boolean doubleBuffering;


	private static Hashtable instanceCache = new Hashtable();


	private int rowCounter;


	private int focusRow;


	private boolean labelsStale;


	private NumberFormat numberFormat;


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
			if(rowCount >= rowOrder.length)
			{
				rowOrder = growIntArray(rowOrder, rowCount + 50, -1);
			}

			rowOrder[rowCount++] = row;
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
		if(row != null) row = row.clone();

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
		int u[] = new int[rowCount];
		System.arraycopy(rowOrder, 0, u, 0, rowCount);
		return u;
	}



	public synchronized Object[] getColumn(int column, int minRow, int maxRow)
	{
		String r[] = null;
		if(column < 0 || column >= getColumnCount()) return r;

		// minRow is a display position and maxRow is a count. A negative maxRow means up to the
		// end. For example, rowCount 20 with minRow 5 gives 15 entries, and slots past
		// rowCount stay null.
		if(maxRow < 0) maxRow = rowCount - minRow;

		r = new String[maxRow];

		int last = Math.min(rowCount, minRow + maxRow);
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
		if(maxRow < 0) maxRow = rowCount - minRow;

		r = new double[maxRow];

		int i2 = 0;
		// Positions past the displayed rows or the cached columns give NaN.
		for(int i = minRow; i < minRow + maxRow; i++, i2++)
		{
			if(i < rowCount && rowOrder[i] < cellNumbers.length &&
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

		for(int i = 0; i < rowCount; i++)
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
		return rowCount;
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
		StringBuffer sb = new StringBuffer(rowCount * cc * 10);

		for(int r = 0; r < rowCount && r < rowOrder.length; r++)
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


  /* array of filters */
  private String[] filterStrings = null;

	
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
	 * The progressive filtering enabled boolean state flag.
	 */
	private boolean filterBarOn2;

	
	/**
	 * The column stretch mode flag.
	 */
	private boolean columnStretchOn;

	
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
	 * The thousands delimiter setting for numerical output formats.
	 */
	private String thousandsDelimiter;

	
	/**
	 * The last selected row.
	 */
	private int lastSelectedRow;

	
	private int lastSelectedCell;

	
	/**
	 * Set once the rows have been sorted.
	 */
	private boolean sortApplied;

	
	/**
	 * Reset to null by setLocale. setThousandsDelimiter applies grouping only while both formats
	 * are non-null.
	 */
	private NumberFormat currencyFormat;

	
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
				values[column] = cellNumbers[i][column] + "";
			} else {
				try {
					// If the cell cannot be parsed as type n, the IllegalArgumentException is
					// dropped and the previous numeric value stays in place.
					cellNumbers[i][column] = getNumericalValue(values, column, n);
				} catch (IllegalArgumentException iae) {
				}
			}
		}
		// The type is stored only after every row is converted, so refilter runs against
		// the new type and converted values.
		columnTypes[column] = n;
		refilter();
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
            if ((columnWidths2 != null) && (column < columnWidths2.length)) {
                columnWidths[column] = columnWidths2[column] + 6; // include padding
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
        if ((mode != SELECT_NONE) && (mode != SELECT_SINGLE) && (mode != SELECT_MULTIPLE)) {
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
        // The position is clamped to [-1, rowCount - 1]. At -1 (an unknown row or no
        // displayed rows) no scroll happens, but the method still repaints and returns true. It
        // returns false only when the position is already in view.
        position = Math.max(position, -1);
        position = Math.min(position, rowCount - 1);
        if (position >= 0) {
            if (position < firstRowIndex) {
                firstRowIndex = position;
            } else if (position >= firstRowIndex + visibleRows) {
                // Scrolling down puts the target on the last visible line. With visibleRows 10,
                // firstRowIndex 5 and position 25, firstRowIndex becomes 16, which shows
                // positions 16..25.
                firstRowIndex = position - (visibleRows - 1);
            } else {
                return false;
            }
        }
        // This keeps firstRowIndex non-negative, e.g. after the clamp with no displayed rows.
        firstRowIndex = Math.max(firstRowIndex, 0);
        autoRepaint();
        return true;
    }


    /**
     * Returns the row position of the first row.
     * @return the row position.
     */
    public int getFirstRowPosition() {
        return firstRowIndex;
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
        int pos = firstRowIndex;
        for (int y = yPosition; y <= lastRowPixel; pos++) {
            totalRowCount++;
            int index = -1;
            // Positions beyond the displayed rows still count at the default line height, so the
            // result is the capacity of the viewport, not the number of rows shown.
            if ((pos >= 0) && (pos < rowCount)) {
                index = rowOrder[pos];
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
        if ((column >= 0) && (column < columnSortDirections.length) && ((order == 0) || (order == 1))) {
            columnSortDirections[column] = order;
        }
    }


    /**
     * Returns the default sort order of the specified column.
     * @param column the column of interest.
     * @return the sort order.
     * @see #setDefaultSortOrder
     */
    public int getDefaultSortOrder(int column) {
        if ((column >= 0) && (column < columnSortDirections.length)) {
            return columnSortDirections[column];
        }
        return 0;
    }


    /**
     * Returns the current sort order of the specified column.
     * @param column the column of interest.
     * @return the sort order, 2 if the column is not sorted.
     */
    public int getSortOrder(int column) {
        if ((column >= 0) && (column < columnSortTypes.length)) {
            return columnSortTypes[column];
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
        if (sColHeader == null) return;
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
        // Only the first getRowCount entries of rowIndexes are reordered.
        quickSortRows(rowIndexes, 0, lastRow - 1, column, order);
        lastSortedColumn = column;
        // Only one column is marked sorted at a time. All others are reset to 2 (unsorted).
        for (int i = 0; i < columnSortTypes.length; i++) {
            if (i == column) {
                columnSortTypes[i] = order;
            } else {
                columnSortTypes[i] = 2;
            }
        }
        sortApplied = true;
        bNotFirst = true;
        bSortType = true;
        // refilter runs only after rowIndexes has been reordered and the sort state is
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
        // columnLabelOffsets may be shorter than the column count, so each write is guarded. A null or
        // empty filter records length 0.
        if ((column < columnLabelOffsets.length) && (filterStrings[column] != null) && (filterStrings[column].length() > 0)) {
            columnLabelOffsets[column] = filterStrings[column].length();
        } else if (column < columnLabelOffsets.length) {
            columnLabelOffsets[column] = 0;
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
                    filterStrings[i] = formatIpAddress((byte[])values[i]);
                }
            } else {
                filterStrings[i] = null;
            }
            if ((i < columnLabelOffsets.length) && (filterStrings[i] != null) && (filterStrings[i].length() > 0)) {
                columnLabelOffsets[i] = filterStrings[i].length();
            } else if (i < columnLabelOffsets.length) {
                columnLabelOffsets[i] = 0;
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
            columnAlignments2[column] = Math.max(0, decimalCount);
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
        if ((column < 0) || (column >= columnAlignments2.length))
            return 0;
        return columnAlignments2[column];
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

	private boolean gridOn;

	private Color gridColor;

	private Image offscreenImage;


	private int verticalTrackLength;

	private boolean verticalThumbDragging;

	private int horizontalTrackLength;

	private int horizontalThumbLength;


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
	 * Returns null for NaN. A thousandsDelimiter of null, "true" or "false" selects the locale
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
					currencyFormat.setGroupingUsed((thousandsDelimiter == null) || (thousandsDelimiter.equals("true")));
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
					numberFormat.setGroupingUsed((thousandsDelimiter == null) || (thousandsDelimiter.equals("true")));
				}
				catch (IllegalComponentStateException e)
				{
					numberFormat= NumberFormat.getInstance();
				}
			}

			if ((thousandsDelimiter == null) || (thousandsDelimiter.equals("true")) || (thousandsDelimiter.equals("false")))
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
							retVal= new StringBuilder(String.valueOf(thousandsDelimiter)).append(restAsString.substring(1)).append(retVal).toString();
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
							retVal= new StringBuilder(String.valueOf(thousandsDelimiter)).append(restAsString.substring(2)).append(retVal).toString();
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
				numberFormat.setGroupingUsed((thousandsDelimiter == null) || (thousandsDelimiter.equals("true")));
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
				currencyFormat.setGroupingUsed((thousandsDelimiter == null) || (thousandsDelimiter.equals("true")));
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
	 * the key associated with the current tooltip
	 */
	private String tooltipKey;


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
				this.refilter();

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
	 * Render the background color of the data row. First, the background color of <code>alternateRowBackground</code>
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
		if ((this.alternateRowBackground != null) && (rowIndex >= this.alternateRowStart) && (((rowIndex - this.alternateRowStart) % (this.alternateRowEvery * 2)) < this.alternateRowEvery))
		{
			g.setColor(this.alternateRowBackground);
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
			if ((bUrl == false && bRowUrl == false) || urlColor == null || bRowSelected)
			{
				if ((bUrl == false && bRowUrl == false) || bRowSelected)
				{
					// set the color of the selected text
					if (bRowSelected)
					{
						if (selectionForeground != null)
						{
							g.setColor(selectionForeground);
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
				g.setColor(urlColor);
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
		if ((selectedRow == row) && (selectedColumn == column) && (selectionMode == SELECT_SINGLE))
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


  /* whether the filter cursor is shown in the active column */
  private boolean filterChanged = false;


  /* state of the up arrow button (false: default state; true: pressed);
   * used by the vertical scrollbar */
  private boolean upArrowPressed;


  /* height of the up arrow button */
  private int scrollPosition;


  /* height of the down arrow button */
  private int bottomArrowHeight;


  /* state of the right arrow button (false: default state; true: pressed);
   * used by the horizontal scrollbar */
  private boolean rightArrowPressed;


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
    drawArrowButton(g, r.x, r.y, r.height, r.height, 2, layoutValid);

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

	private int headerColumn;

	private boolean columnDragging;

	private int lastMouseX;

	private int lastClickColumn;

	private int hoverColumn;

	private long lastClickTime;

	private long lastHeaderClickTime;

	private boolean needsLayout;

	private boolean enabled;

	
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
						int d = x + horizontalOffset;
						if ( headerColumn > 0 )
							bCollapsable = (d >= columnEdges[headerColumn - 1] && d < columnEdges[headerColumn - 1] + 9);
						else
							bCollapsable = (d >= 2 && d < 11);
					}
					else
					{
						int d = x + horizontalOffset;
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
					else if ( x >= columnEdges[headerRow] - horizontalOffset )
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
				int d = x + horizontalOffset;
				if ( headerColumn > 0 )
					bCollapsable = (d >= columnEdges[headerColumn - 1] && d < columnEdges[headerColumn - 1] + 9);
				else
					bCollapsable = (d >= 2 && d < 11);
			}
			else
			{
				int d = x + horizontalOffset;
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
					processNotifyListeners ( new TableEvent ( this, getRow ( tmpRow ), 1, -1, -1,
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

				selectedRow = rowIn;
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

	private int focusColumn;


	private int dragStartY;

	private int dragStartX;

	
	private int lastMouseY;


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
			if (selectionMode == SELECT_MULTIPLE && e.isShiftDown()) {	// shift key means multiple selections of row range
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

			} else if ((selectionMode == SELECT_SINGLE) || (selectionMode == SELECT_MULTIPLE)) {	// normal row selection
				// deselect the row which was previously selected
				if (selectedRow >= 0) {
					selectRow(selectedRow, false);
					processNotifyListeners(new TableEvent(this, getRow(selectedRow), 
							1, -1, row, selectedRow, null));
				}
				selectRow(selectedRow = rowOrder[newrow], true);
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
				if (this.filterStrings != null && this.activeColumn < this.filterStrings.length && this.filterStrings[this.activeColumn] == null) {
					this.filterStrings[this.activeColumn] = "";
				}
				
				// insert text into position according to the caret
				if (this.filterStrings != null && this.activeColumn < this.filterStrings.length) {
					StringBuffer sb = new StringBuffer(this.filterStrings[this.activeColumn]);
					// With the caret at or past the end of the text the character is appended.
					if (this.columnLabelOffsets != null && this.activeColumn < this.columnLabelOffsets.length && this.columnLabelOffsets[this.activeColumn] < sb.length()) {
						sb.insert(this.columnLabelOffsets[this.activeColumn], keyChar);
					} else sb.append(keyChar);
					this.filterStrings[this.activeColumn] = sb.toString();
					// The caret moves past the inserted character.
					if (this.columnLabelOffsets != null && this.activeColumn < this.columnLabelOffsets.length) this.columnLabelOffsets[this.activeColumn]++;
				}
				
				if (this.activeColumn >= 0 && this.filterStrings != null && this.activeColumn < this.filterStrings.length) {
					this.setColumnFilter(this.activeColumn, this.filterStrings[this.activeColumn]);
				}

				rowChanged = true;
			}
		}
		else if (id == KeyEvent.KEY_PRESSED && this.activeColumn  >= 0 && this.activeColumn < this.columnLabelOffsets.length) {
			int ccol = this.activeColumn;
			String s2 = this.filterStrings[ccol];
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
							this.filterStrings[this.activeColumn] = s3 + s4.substring(1);
						} else {
							this.filterStrings[this.activeColumn] = s3;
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
							this.filterStrings[this.activeColumn] = s3.substring(0, s3.length()-1) + s4;
						} else {
							this.filterStrings[this.activeColumn] = s4;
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
			this.setFilter(this.activeColumn, this.filterStrings[this.activeColumn]);
			this.processNotifyListeners(new TableEvent(this, 
					6, this.activeColumn
			));
		}
		
		// Incremental search runs only in selection mode 1.
		if (rowChanged && this.selectionMode == SELECT_SINGLE) {
			String key = null;
			if (this.filterStrings[this.activeColumn] != null) key = this.filterStrings[this.activeColumn].toLowerCase();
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
					if(filterValue == this.cellNumbers[this.rowOrder[t]][this.activeColumn]) {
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
	private static String prepareText(String in) {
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

		final double[][] newObjects3 = new double[cellNumbers.length][columnOffset];
		for (int i=0, len = cellNumbers.length; i < len; i++) {
			// Only the column dimension of cellNumbers changes; the row count stays as it was.
			System.arraycopy(cellNumbers[i], 0, newObjects3[i], 0, Math.min(cellNumbers[i].length, newObjects3[i].length));
		}
		cellNumbers = newObjects3;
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

		System.arraycopy(filterStrings, 0, names, 0, Math.min(filterStrings.length, columnOffset));
		System.arraycopy(filterValues, 0, values, 0, Math.min(filterValues.length, columnOffset));
		System.arraycopy(filterOperators, 0, operators, 0, Math.min(filterOperators.length, columnOffset));
		System.arraycopy(filterNumbers, 0, numbers, 0, Math.min(filterNumbers.length, columnOffset));
		System.arraycopy(filterOn, 0, filterOn2, 0, Math.min(filterOn.length, columnOffset));
		System.arraycopy(columnLabelOffsets, 0, offsets, 0, Math.min(columnLabelOffsets.length, columnOffset));
		filterStrings = names;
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


	private void setFocusRow(final int index, final boolean focus) {
		// A negative index or a false focus clears the focus; the table repaints in both cases.
		if (index >= 0 && focus) {
			activeColumn = index;
			requestFocus();
			focusActive = true;
		} else {
			activeColumn = -1;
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
		// array of exactly rowCount entries.
		rowCount = 0;
		final int rows = getRowCount();
		final int[] filtered = new int[rows];
		for (int i = 0; i < rows && i < rowIndexes.length; i++) {
			final int modelRow = rowIndexes[i];
			if (modelRow >= 0) {
				final Object[] rowData = tableData.getRow(modelRow);
				if (matchesFilter(rowData, modelRow) && rowCount < filtered.length) {
					filtered[rowCount++] = rowIndexes[i];
				}
			}
		}
		rowOrder = new int[rowCount];
		System.arraycopy(filtered, 0, rowOrder, 0, rowOrder.length);
		// computeColumnTotals reads the rebuilt rowOrder and rowCount, so it has to run
		// after them.
		sortRows();
		refilterPending = false;
		computeColumnTotals();
	}


	/**
	 * Sorts the displayed rows again by the last column sortColumn sorted, in its order and with
	 * the same text or number comparison. Rate text that is not a number (such as "ATO") leaves
	 * them in their filtered order, since this also runs from paint.
	 */
	private void sortRows() {
		if (sortApplied) {
			setSortType(lastSortedColumn);
			try {
				quickSortRows(rowOrder, 0, rowCount - 1, lastSortedColumn, getSortOrder(lastSortedColumn));
			} catch (NumberFormatException e) {
			} finally {
				bSortType = true;
			}
		}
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
				for (int k = 0; cellNumbers != null && k < rowCount; k++) {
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
				columnTotals[column] = rowCount;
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
	 * Starts the ActionThread that repeats a scroll button or track press; it runs while it stays
	 * the autoRepaintThread, which the mouse release clears.
	 */
	private void scrollAction(final int action) {
		autoRepaintThread = new ActionThread(action);
		autoRepaintThread.start();
	}


	/**
	 * Repaints the table every delay milliseconds while it is the autoRepaintThread.
	 */
	private class RepaintThread extends Thread {
		private final int delay;

		RepaintThread(final int delay) {
			this.delay = delay;
		}

		@Override
		public void run() {
			try {
				while (autoRepaintThread == this) {
					Thread.sleep(delay);
					repaint();
				}
			} catch (InterruptedException e) {
			}
		}
	}


	/**
	 * The names of the table parameters.
	 */
	private static String[] PROPERTY_NAMES = {"fieldseparator", "columncount", "columnoff", "columncollapsable", "columncollapsed",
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

	private boolean dirty;

	private Color foreground;

	private boolean dataChanged;

	private String titleText;

	private Applet parentApplet;

	private String appletName;

	private Hashtable parameters;

	private Hashtable attributes;

	private Thread loaderThread;

	private int tooltipDelay;

	private boolean tooltipVisible;

	private static Hashtable labelCache = new Hashtable<>();

	private String iconName;

	private int rowLimit;

	private boolean refilterPending;

	private int firstColumn;

	private boolean columnResizing;

	private int resizedColumn;

	private int resizeStartWidth;

	private boolean focusActive;

	private int offscreenWidth;

	private int offscreenHeight;

	private int headerHeight;

	private int filterBarHeight;

	private int rowHeight;

	private int totalRowHeight;

	private long lastMoveTime;

	private int clickCount;

	private boolean doubleClicked;

	private long lastRepaintTime;

	private boolean linkHovered;

	private int hoveredRow;

	private int columnOrder[];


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

	private boolean horizontalThumbDragging;

	private int pageRows;

	private int scrollOffset;

	private static final int REPAINT_DELAY = 500;

	private static final int DEFAULT_SORT_TYPE = 2;

	private static final int DEFAULT_WIDTH_PERCENT = 100;

	private static final int NONE_INDEX = -1;

	private static final int DEFAULT_ROW_HEIGHT = 15;

	private static final int DEFAULT_HEADER_HEIGHT = 35;


	static {
		TableEvent.version = getVersion();
	}
}
