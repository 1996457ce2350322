package com.cyvitia.mw.gui;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  This applet puts data in a table.
 */
public class Table extends Applet {
    
    private boolean autoRepaintEnabled;
    /** Together with <code>updating</code>, enables progress repaints while parameters are processed. */
    private boolean loading;
    /** URL of the parameter resource loaded by the retry loader. */
    private String data;
    /** Set once a batch of parameters has been applied. */
    private boolean filterPending;
    /** Together with <code>loading</code>, enables progress repaints while parameters are processed. */
    private boolean updating;
    /** Progress counter, incremented every 100 processed parameters. */
    private int loadingDots;
    
    private boolean layoutValid;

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
}
