package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Holding market by order information fot CFO FUT MBO MBP.
 *
 *
 */
public class CMbpInfoFUT implements Serializable {
    /**
     * Same markers and default-buy side flag as CMbpInfo, plus yield and iFdy at -1 and the value
     * price at the lowest int value.
     */
    public int iQty = -1;     /** Quantity*/
    public double iPrice = -2147483648;  /**Price*/
    public short siNoofOrders = -1;    /**No. of orders*/
    public short siBuySellFlag = 0;    /**Set 0 for buy , 1 for sell*/
    public double iYield = -1;
    public double iFdy = -1;
    public double iValPrice = -2147483648;

}
