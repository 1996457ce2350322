package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Touchline Information of scrips
 *
 */
public class CTouchLineInfo implements Serializable {
    /**
     * bNetChgInd starts at 32, the ASCII code for a space, meaning no indicator. Rates start at
     * the lowest int value and quantities at -1 or 0.
     */
    public byte bNetChgInd = 32;
    public double iBuyRate = -2147483648; /** Best Buy Rate */
    public int iBuyQty = -1; /** Best Buy Quantity*/
    public double iSellRate = -2147483648; /** Best Sell Rate */
    public int iSellQty = -1; /** Best Sell Quantity */
    public double iLTRate = -2147483648; /** Last Trade Rate */
    public int iLTQty = 0; /** Last Trade Quantity */
    public double iHiRate = -2147483648; /** High Trade Rate */
    public double iLoRate = -2147483648; /** Intra Low Rate */
    public int iCumTrade = 0; /** Total Trade*/
    public double iOpenRate = -2147483648; /** Open Rate */
    public double iCloseRate = -2147483648; /** Close Rate */
    public long lFeedTime = 0;

    /**
     * ScripNo
     */
    public String oScripNo = "";

    /**
     * Exchange
     */
    public String oExchange = "";
    public int iOpenInterest = -1; /** Open Interest */
    /**
     * Total buy and sell quantities are Strings here, unlike the numeric quantity fields.
     */
    public String iTotalBuyQuantity = "";
    /**
     * BSE RELATED
     */
    public String iTotalSellQuantity = "";
    public double iNetChange = -2147483648;
    /**
     * iTriggerpercentage defaults to 3 rather than to an unset marker.
     */
    public int iTriggerpercentage = 3;
    public CTouchLineInfo( ) {
    }

}
