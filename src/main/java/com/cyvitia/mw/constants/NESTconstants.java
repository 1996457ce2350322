package com.cyvitia.mw.constants;

/**
 * This class contains all the Constants used by NEST API.
 *
 *
 */

public class NESTconstants {
    /**
     * apcInBuf.g_uchMessageType value for Scrip Master information.
     */
    public static final int SCRIPMASTER_SIZE = 89;
    /**
     * apcInBuf.g_uchMessageType value for Security Master information.
     */
    public static final int SECURITY_DATA_SIZE = 218;
    /**
     * 315619200 seconds is 3653 days times 86400 seconds, that is ten years of 365 days plus three
     * leap days.
     */
    public static final long TEN_YEARS_IN_SECONDS = 315619200;
    public static final int NSE_SENSEX_BUFFER = 72;
    /**
     * Message Code Sent To Application for quote response
     */
    public static final int QUOTES = 0;
    /**
     * Message Code Sent To Application representing API errors in the send() method
     */
    public static final int API_ERROR = -1;

    /**
     * MRV,BSE Message Code Sent To Application representing Symbol Names
     */
    public static final int SYMBOL_NAMES = 0;
    /**
     * MRV Message Code Sent To Application containing Touchline Data, Message Code Sent To Application
     * containing BSE Touchline Data
     */
    public static final int TOUCHLINE_INFO = 1;
    /**
     * MRV,BSE Message Code Sent To Application containing Sensex related Data
     */
    public static final int SENSEX_INFO = 2;
    public static final int LOG_MESSAGE = 3;
    /**
     * MRV Message Code Sent To Application containing information about Exchange Times
     */
    public static final int EXCHANGE_TIME = 4;
    public static final int NEW_SCRIP_ADDED = 5;
    public static final int ROTH_LOG_MESSAGE = 6;
    public static final int IS_ALIVE = 7;
    public static final int MRV_MRKTWATCH = 8;
    public static final int NO_SCRIPS_FOUND = 9;
    public static final int MARKET_STATUS = 10;
    /**
     * This String "7" matches the int NESTerror.API_NO_DATA, so compare by string or by number
     * depending on where the value came from.
     */
    public static final String API_NO_DATA = "7";
    public static final int CLIENT_DISCONNECTION = 461;
    /**
     * MRV Message code sent to application for portfolio names
     */
    public static final int PORTFOLIO_NAMES = 462;
    public static final int CHANGE_MARKET_WATCH = 463;
    /**
     * MRV Message code sent to application for Touchline data for scrips subscribed
     * in a Portfolio
     */
    public static final int MRV_TOUCHLINE_INFO = 464;
    /**
     * NSE MBO Message code sent to application for response of NSE scrip subscribed
     */
    public static final int NSE_MBO_MBP_INFO = 465;
    /**
     * Each UNSUB code is its subscribe code plus one; keep that pairing when adding exchanges.
     */
    public static final int UNSUB_NSE_MBO_MBP_INFO = 466;
    /**
     * BSE Message code sent to application for response of BSE scrip subscribed
     */
    public static final int BSE_MBO_MBP_INFO = 467;
    public static final int UNSUB_BSE_MBO_MBP_INFO = 468;
    /**
     * NSE-FO Message code sent to application for response of NSE_FO scrip subscribed
     */
    public static final int NSE_FO_MBO_MBP_INFO = 469;
    public static final int UNSUB_NSE_FO_MBO_MBP_INFO = 470;
    /**
     * NCX-FO Message code sent to application for response of NCX_FO scrip subscribed
     */
    public static final int NCX_FO_MBO_MBP_INFO = 471;
    public static final int UNSUB_NCX_FO_MBO_MBP_INFO = 472;
    /**
     * MCX-FO Message code sent to application for response of MCX_FO scrip subscribed
     */
    public static final int MCX_FO_MBO_MBP_INFO = 473;
    public static final int UNSUB_MCX_FO_MBO_MBP_INFO = 474;
    /**
     * CFO MBO Message code sent to application for response of CFO scrip subscribed
     */
    public static final int CFO_MBO_MBP_INFO = 475;
    public static final int UNSUB_CFO_MBO_MBP_INFO = 476;
    public static final int NMCE_MBO_MBP_INFO = 485;
    public static final int UNSUB_NMCE_MBO_MBP_INFO = 486;
    public static final int ICX_MBO_MBP_INFO = 487;
    public static final int UNSUB_ICX_MBO_MBP_INFO = 488;
    public static final int NSE_FO_NEXUS_GET_CONTRACTS = 602;
    public static final int NSE_FO_LT_RATE_NOT_AVAILABLE = 900;
    /**
     * The CFO MBA codes run 500 to 503, and the futures pair is 532 and 533.
     */
    public static final int CFO_MBA_QTY_INFO = 500;
    public static final int UNSUB_CFO_MBA_QTY_INFO = 501;
    public static final int CFO_MBA_VALUE_INFO = 502;
    public static final int UNSUB_CFO_MBA_VALUE_INFO = 503;
    public static final int CFO_MBO_MBP_INFO_FUT = 532;
    public static final int UNSUB_CFO_MBO_MBP_INFO_FUT = 533;
    public static final int QUOTES_ERROR = -1;
    public static final String BAD_INPUT = "AccountId Not Given";
    /**
     * NO_DATA here is "No Scrips Found", while NESTerror.NO_DATA is "NO_DATA"; the two are not
     * interchangeable.
     */
    public static final String NO_DATA = "No Scrips Found";
    public static final String MSG_FAILURE = "Response Not Obtained";
    public static final String ALREADY_LOGGED_IN = "This User Has Already Logged In";
    public static final String INVALID_SCRIP_FOUND = "Invalid Scrips Found";
    /**
     * NSE Exchange
     */
    public static final String EXCHANGE_NSE = "NSE";
    /**
     * BSE Exchange
     */
    public static final String EXCHANGE_BSE = "BSE";
    /**
     * NFO Exchange
     */
    public static final String EXCHANGE_NSE_FO = "NFO";
    /**
     * Market Watch
     */
    public static final String MARKET_WATCH = "MW";
    /**
     * BSE Sensex value
     */
    public static final String BSE_SENSEX_VALUE = "SENSEX";
    /**
     * NSE Sensex Value
     */
    public static final String NSE_SENSEX_VALUE = "S&P CNX Nifty";
    /**
     * BSE Index name
     */
    public static final String BSE_SENSEX = "INDEX";
    /**
     * NSE indx name
     */
    public static final String NSE_SENSEX = "S&P CNX Nifty";
    /**
     * New line character
     */
    public static final String NEW_LINE = "\r\n";
}
