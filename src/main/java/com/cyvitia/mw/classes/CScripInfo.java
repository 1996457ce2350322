package com.cyvitia.mw.classes;

import com.cyvitia.mw.constants.NESTconstants;

import java.io.Serializable;

/**
 * Class for holding Scrip information.
 *
 *
 */

public class CScripInfo implements Serializable {
    /**
     * Unknown numbers start at -1 and unknown strings at null, but the name starts as NO_DATA and
     * the exchange as BSE, so a blank record still reads as a BSE scrip.
     */
    public boolean bSubscribe = false;

    public int iBoardLotQty = -1;
    public String oSymbol = null;        /** Symbol*/
    public String oScripNo = null;	   /*Exchange Token*/
    public String oScripName = NESTconstants.NO_DATA;  /** Symbol*/
    public String oExchange = NESTconstants.EXCHANGE_BSE; /**Exchange e.g. BSE, NSE etc*/
    public String sTradingSym = null;   /**Trading Symbol*/
    public int siAssetToken = -1;	/* Asset Token*/
    public String sSeries = null;	/**Series*/
    public int iExpiryDate = -1;	/**Expiry Date*/
    public int iStrikePrice = -1;	/**Strike Price*/
    public String sOptionType = null; /**Option Type*/

    public short siCALevel = -1;        /*CA Level*/
    /**
     * These start at working values, not unset markers: multiplier 1, precision 2, contract id "0"
     * and sGI "NA", so they cannot be used to detect missing data.
     */
    public int iMultiplier = 1;         /*Multiplier*/
    public short shPrecision = 2;			/*Precision*/
    public String sContract_Id = "0";
    public String sGI = "NA";                   /*Scrip Name*/
    public String trg = "";
    public String sPriceUnits = "";
    public String sTradeUnits = "";
    public String sPriceQuoteUnits = "";
    public String s_cmb_symbl = "";
    public CScripInfo( ) {
    }
}
