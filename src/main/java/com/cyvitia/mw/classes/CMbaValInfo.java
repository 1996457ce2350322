package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Holding market by order cumulative info in CMbaValue.
 *
 *
 */
public class CMbaValInfo implements Serializable {
    /**
     * Same unset markers as CMbaQtyInfo: -1 for quantity, value and ideal figures, and the lowest
     * int value for the two price fields.
     */
    public double dMbaValBuyCumQty = -1;    /** Cumulative quantity for best five buys*/
    public double dMbaValBuyWap = -2147483648;  /** Cumulative Weighted avg price for best five buys*/
    public double dMbaValBuyTval = -1;   /** Cumulative Trade value for best five buys*/
    public double dMbaValBuyIC = -1;   /** Cumulative Ideal short for best five buys*/
    public double dMbaValBuyPrice = -2147483648;

}
