package com.cyvitia.mw.classes;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holding market by order and market by price information for CNSE,BSE,CFO,NCX,MCX.
 *
 *
 */
public class CMboMbp implements Serializable {
    /**
     * Unset markers differ by field: counts start at 0, quantities and circuit limits at -1, and
     * every rate and price at the lowest int value, so a check for "not received" must use the
     * matching marker.
     */
    public String iScripCode = "";    /**Exchange Token*/
    public int iNoOfTrades = 0;     /**Total number of trades*/
    public int iLastTradeQty = -1;   /** Last Traded Quantity*/
    public double iLowerCktLimit = -1;   /** Lower Circuit limit of the scrip*/
    public double iUpperCktLimit = -1;   /** Upper Circuit limit of the scrip*/
    public String sCreditValue = "";   /** Credit rating of the scrip*/
    public double iAvgTradePrice = -2147483648;   /** Average Trade price of the scrip*/
    public double dTotBuyQty = -1;           /**total buy quantity of the scrip*/
    public double dTotSellQty = -1;           /**total sell quantity of the scrip*/
    public double dYearlyHighPrice = -2147483648;   /** 52 week high price of the scrip*/
    public double dYearlyLowPrice = -2147483648;   /** 52 week low price of the scrip*/
    public double dOpenRate = -2147483648;      /**Open Rate */
    public double dCloseRate = -2147483648;      /**Closing Rate */
    public double dHighRate = -2147483648;      /**Intra day high rate */
    public double dLowRate = -2147483648;      /**Intra day low rate*/
    public double dLastTradeRate = -2147483648;      /**Last traded rate*/
    /**
     * Untyped Vector of best rates; callers cast each element.
     */
    public Vector vBestRates = new Vector();      /**Best buy and sell rates*/
    public double iNetChange = -2147483648;
    public CMboMbp( ) {
    }
}
