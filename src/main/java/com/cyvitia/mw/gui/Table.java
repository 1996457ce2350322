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

public class Table extends Applet {
    private static String[] CELL_PREFIX_NAMES = { "prefix_", "postfix_", "decimalcount_", "dateformat_", "dateformatinput_", "image_", "tooltipheader_", "tooltipfilter_" };
    private static String[] ROW_PARAM_NAMES = { "rowfont_", "rowforeground_", "rowbackground_", "url_", "urltarget_" };
    private static String[] CELL_PARAM_NAMES = { "url_", "urltarget_", "cellimage_" };
    private double[] columnWidths;
    private int[] columnAlignments2;
    private int[] columnTypes;
    private boolean[] columnVisible;
    private boolean[] columnCollapsable;
    private boolean[] columnCollapsed;
    private boolean[] rowSelected;
    private Color[] headerBackgrounds;
    private Color[] rowForegrounds;
    private Color[] rowBackgrounds;
    private Color defaultRowForeground;
    private Color background;
    private boolean autoRepaintEnabled;
    private boolean headerVisible;
    private int filterBarPosition;
    private int selectionMode;
    private String[] cellPrefixes;
    private String[] cellFormats;
    private boolean[] totalRowOn;
    private int[] columnAlignments;
    private boolean[] sortingOn;
    private int[] columnSortDirections;
    private int[] columnSortTypes;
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
    private int[] rowHeights;
    private boolean filterPending;
    private int rowCount;
    private int[] columnEdges;
    private boolean[] columnNumeric;
    private int visibleColumnCount;
    private int headerRow;
    private int activeColumn;
    private int[] columnLabelOffsets;
    private int firstRowIndex;
    private int horizontalOffset;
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
    private boolean layoutValid;
    private boolean dragging;
    private int horizontalScrollStep;
    private int horizontalVisibleExtent;
    private int horizontalThumbPosition;
    private int visibleRows;
    private int verticalClickPosition;
    private int horizontalClickPosition;
    private Thread autoRepaintThread;
    private static final Font defaultFont;
    boolean bNotFirst;
    boolean bSortType;
    Vector oRowForgroundColor;
    int[] iaChangeColumnColor;
    int iXBefore;
    int iYBefore;
    int iXAfter;
    int iYAfter;
    int iDraggedRow;
    int iDraggedCol;
    boolean bDrag;
    boolean bHeaderDrag;
    public int iRowHeight;
    public boolean bRowHeight;
    public boolean cellBGColor;
    public static final int COLUMN_TEXT = 0;
    public static final int COLUMN_NUMBER = 1;
    public static final int COLUMN_CURRENCY = 2;
    public static final int COLUMN_DATE = 3;
    public static final int COLUMN_IP = 4;
    public static final int SORT_ASCENDING = 0;
    public static final int SORT_DESCENDING = 1;
    public static final int SORT_UNSORTED = 2;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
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
    private double[][] cellValues;
    private int[] rowIndexes;
    private int[] rowOrder;
    private String[] columnTitles;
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
    private Vector rowSelections;
    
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
                            // Page-jumps by 30 plus horizontalScrollStep while the click lies left
                            // of the thumb. It stops by itself once the thumb has moved past the
                            // click point.
                            if (Table.this.autoRepaintThread == currentThread && Table.this.horizontalClickPosition < Table.this.horizontalThumbPosition) {
                                final Table table = Table.this;
                                table.horizontalOffset -= 30 + Table.this.horizontalScrollStep;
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
                            if (Table.this.autoRepaintThread == currentThread && Table.this.horizontalClickPosition >= Table.this.horizontalThumbPosition + Table.this.horizontalVisibleExtent) {
                                final Table table = Table.this;
                                table.horizontalOffset += 30 + Table.this.horizontalScrollStep;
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
                            if (Table.this.autoRepaintThread == currentThread && Table.this.verticalClickPosition < Table.this.verticalThumbPosition) {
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
                            if (Table.this.autoRepaintThread == currentThread && Table.this.verticalClickPosition > Table.this.verticalThumbPosition + Table.this.verticalThumbLength) {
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
    
    static {
        defaultFont = new Font("Verdana", 0, 11);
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
        this.cellValues = new double[100][columnCount];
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
        this.columnTitles = new String[columnCount];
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
            this.columnTitles[i] = new String();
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
        this.initDefaults();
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
}
