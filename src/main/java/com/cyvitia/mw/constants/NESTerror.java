package com.cyvitia.mw.constants;

/**
 * This class contains error codes reured by API.
 *
 */
public class NESTerror {
    /**
     * No error
     */
    public static final int NO_ERROR = 0;
    /**
     * The String NO_DATA differs from NESTconstants.NO_DATA, and API_NO_DATA is 7 as an int,
     * whereas NESTconstants holds it as the String "7".
     */
    public static final String NO_DATA = "NO_DATA";
    public static final int API_NO_DATA = 7;
}
