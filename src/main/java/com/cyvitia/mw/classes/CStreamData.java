package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 *  This class contains a reference to record that the API has received from server. Typically, one instance of this class will be created for each record received from NEST and
 * returned in a Vector to the  Alert Message Function in the application's callback.
 *
 */

public class CStreamData implements Serializable {
    /**
     *  CStreamData.iMsgCode can have one of the folowing values:<p>
     * <ul>
     * <li> NESTconstants.QUOTES : CStreamData.oStreamObj will contain a CTouchlineInfo object.
     * <li> NESTconstants.SYMBOL_NAMES
     * <li> NESTconstants.TOUCHLINE_INFO : CStreamData.oStreamObj will contain a CTouchlineInfo object.
     * <li> NESTconstants.SENSEX_INFO
     * <li> NESTconstants.EXCHANGE_TIME
     * <li> NESTconstants.NEW_SCRIP_ADDED
     * <li> NESTconstants.LOG_MESSAGE
     * <li> NESTconstants.IS_ALIVE
     * <li> NESTconstants.MRV_MRKTWATCH
     * <li> NESTconstants.MRV_TOUCHLINE_INFO
     * <li> NESTconstants.MARKET_STATUS
     * <li> NESTconstants.NO_SCRIPS_FOUND	: CStreamData.oStreamObj will contain a String indicating the reason.<BR>
     * <li> NESTconstants.BSE_MBO_MBP_INFO  	: in this case CStreamData.oStreamObj will call a
     * object of Ctouchline for BSE BO.
     * <li>NESTconstants.NSE_MBO_MBP_INFO  	: in this case CStreamData.oStreamObj will call a object of
     * Ctouchline for NSE MBP.
     * (To get MBP of NSE,cast the object to CMbpInfo class. ie ((CMbpInfo)vReturn.get(0)).
     * <li>NESTconstants.NSE_FO_MBO_MBP_INFO  : in this case CStreamData.oStreamObj will call a object of
     * Ctouchline for NSE FO MBP.
     * (To get MBP of NSE FO,cast the object to CMbpInfo class. ie ((CMbpInfo)vReturn.get(0)).
     * <li>NESTconstants.NCX_FO_MBO_MBP_INFO  : in this case CStreamData.oStreamObj will call a object of
     * Ctouchline for NCX FO MBP.
     * (To get MBP of NCX FO,cast the object to CMbpInfo class. ie ((CMbpInfo)vReturn.get(0)).
     * <li>NESTconstants.MCX_FO_MBO_MBP_INFO  : in this case CStreamData.oStreamObj will call a object of
     * Ctouchline for MCX FO MBP.
     * (To get MBP of MCX FO,cast the object to CMbpInfo class. ie ((CMbpInfo)vReturn.get(0)).
     * <li>NESTconstants.NMCE_MBO_MBP_INFO  : in this case CStreamData.oStreamObj will call a object of
     * Ctouchline for NMCE MBP.
     * <li>NESTconstants.ICX_MBO_MBP_INFO  : in this case CStreamData.oStreamObj will call a object of
     * Ctouchline for ICX MBP.
     * (To get MBP of ICX FO,cast the object to CMbpInfo class. ie ((CMbpInfo)vReturn.get(0)).
     * <li>NESTconstants.CFO_MBO_MBP_INFO  : in this case CStreamData.oStreamObj will call a object of
     * Ctouchline for CFO MBP.
     * (To get MBP of CFO,cast the object to CMbpInfo class. ie ((CMbpInfo)vReturn.get(0)).
     * <li>NESTconstants.CFO_MBA_QTY_INFO  : in this case CStreamData.oStreamObj will call a object of
     * Ctouchline for CFO MBA QTY.object vector of vector will contain information of MbaQty.
     * <li>NESTconstants.CFO_MBA_VALUE_INFO
     * <li>NESTconstants.CFO_MBO_MBP_INFO_FUT: in this case CStreamData.oStreamObj will contain a
     * object vector where each vector element will contain CmboMBP of FUT. (contain contract_id, contractname, openRate etc)
     * object vector of vector will contain information of MbpInfo.
     * </ul>
     */
    public int iMsgCode = -1;
    /**A reference to a Vector containing records returned from NEST server.
     */
    public Object oStreamObj = null;

    /**
     * iMsgCode starts at -1, which equals API_ERROR and QUOTES_ERROR, so a record whose code was
     * never set reads as an error. Several codes share a value, for example QUOTES and
     * SYMBOL_NAMES are both 0, so iMsgCode alone cannot tell them apart. oStreamObj is an untyped
     * Object whose real type depends on iMsgCode, and the caller must cast it.
     */
    public CStreamData( ) {
    }
}
