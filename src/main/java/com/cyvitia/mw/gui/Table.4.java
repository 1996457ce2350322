package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class Table extends Applet {
	private TableData tableData; //holds all data
	private int[] rowIndexes; //holds indexes for ordering (sorting) or returning specific rows (filtering)
	private Vector rowSelections;//TableListeners getting events for clicks and selections
	private boolean headerOn;//when set, the data url is loaded without collecting parameters into a table
	private String data;//URL data
	private DateFormat defaultDateFormat;//default date format
	private Vector columnDateFormats;//optional, date format for each individual column
	private SimpleDateFormat dateFormat;//SimpleDateFormat for date formatting operations (cached for performance gains)
	private Vector columnPatterns;//contains patterns for each individual column
	private String dateFormatPattern2;//pattern for default date format

	private Applet hostApplet;//(optional) reference to the run-time container (if container is not a java applet - overrides applet specific methods)
	private String parameterPrefix;//(optional) adds prefix for all params
	private Thread tooltipThread;//tooltip thread

	private static Hashtable imageCache = new Hashtable();//cache for table images
	private int selectedRow; //Selected row
	private boolean updating;//flagged when updating
	private Calendar calendar;//re-use default calendar object for performance

	private boolean layoutValid;//if layout is ok 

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
		this.tableData.updateColumnCount(columnCount);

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
}
