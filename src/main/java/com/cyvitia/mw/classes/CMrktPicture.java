package com.cyvitia.mw.classes;

import java.io.Serializable;
import java.util.Vector;

/**
 * Market picture information for all scrips in the market watch.
 *
 *
 */
public class CMrktPicture implements Serializable {
    /**
     * Unset markers here are -1 for most rates and quantities but 0 for trade count and value, and
     * a blank space for the char flags; this differs from CMboMbp, which uses the lowest int value
     * for rates.
     */
    public int iScripCode = 0;    /**Exchange token  */
    public double iOpenRate = -1;     /** Open Rate of the scrip*/
    public double iCloseRate = -1;    /** Close Rate of the scrip*/
    public double iHighRate = -1;     /** High Rate of the scrip*/
    public double iLowRate = -1;     /** Low Rate of the scrip*/
    public int iNoOfTrades = 0;     /** Total number of Trades*/
    public int iVolume = -1;     /** Total volume */
    public int iValue = 0;     /** Total Value */
    public int iLastTradeQty = -1;     /** Last Trade Quantity  */
    public double iLastTradeRate = -1;    /** Last Trade Rate  */
    public int iTotBuyQty = -1;     /** Total Buy Quantity  */
    public int iTotSellQty = -1;     /** Total Sell Quantity */
    public char cTradeValueFlag = ' ';   /** Trade Value Flag */
    public char cTrend = ' ';
    public char cSunFlag = ' ';     /** Sun Flag */
    public char cAllnoneFlag = ' ';   /** All or none flag */
    /**
     * Circuit limits and the weighted average are ints here, while the matching fields in CMboMbp
     * are doubles.
     */
    public int iLowerCktLimit = -1;    /** Lower Circuit Limit  */
    public int iUpperCktLimit = -1;    /** Upper Circuit Limit  */
    public int iWeightedAvg = -1;      /** Weigthed Avg Price  */
    public double iYearlyHighPrice = -1;    /** 52 Week High Price  */
    public double iYearlyLowPrice = -1;     /** 52 week low price  */
    /**
     * Untyped Vector of best rates; callers cast each element.
     */
    public Vector vBestRates = new Vector();     /** Best Buy and Sell Rates  */
    public CMrktPicture( ) {
    }
}
