package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Holding market by order cumulative info in CMbaQty.
 *
 *
 */
public class CMbaQtyInfo implements Serializable {
    /**
     * Quantities, trade value and ideal figures use -1 as unset, while the two price fields use
     * the lowest int value, since a price can be negative or zero.
     */
    public double dMbaBuyCumQty = -1;    /** Cumulative quantity for best five buys*/
    public double dMbaBuyWap = -2147483648;  /** Cumulative Weighted avg price for best five buys*/
    public double dMbaBuyTval = -1;   /** Cumulative Trade value for best five buys*/
    public double dMbaBuyIC = -1;   /** Cumulative Ideal short for best five buys*/
    public double dMbaBuyPrice = -2147483648;

}
