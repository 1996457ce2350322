package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Bid Ask details for a scrip Java class.
 *
 *
 */
public class CBestRates implements Serializable {
    /**
     * Both rates and quantities start at -1, so -1 means not yet filled in rather than a real zero
     * bid or offer.
     */
    public double iBestBuyRate = -1;                    /**Best Buy Rate */
    public int iTotalBuyQty = -1;                    /**Best Buy Quantity */
    public double iBestSellRate = -1;                    /**Best Sell Rate*/
    public int iTotSellQty = -1;                    /**Best Sell Quantity*/
    public CBestRates( ) {
    }
}
