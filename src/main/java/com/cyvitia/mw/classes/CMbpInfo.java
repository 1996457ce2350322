package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Holding market by price  information for MBO NSE, MBP BO CNSE.
 *
 *
 */
public class CMbpInfo implements Serializable {
    /**
     * -1 marks an unset quantity, order count or price, and the lowest int value marks an unset
     * price; the side flag defaults to 0, meaning buy, so an unset record reads as a buy.
     */
    public int iQty = -1;      /**Quantity*/

    public double iPrice = -2147483648;   /**Price*/
    public short siNoofOrders = -1;    /**No. of orders*/
    public short siBuySellFlag = 0;    /**Set 0 for buy , 1 for sell*/
    public CMbpInfo( ) {
    }

}
