package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Class for holding User's Order Response information(Order ID, Status, Quantity executed etc.)
 *
 *
 */
public class CLogResponse implements Serializable {
    /**
     * Every field is a String that starts empty, so numeric fields such as quantity and price must
     * be parsed, and an empty string means not received.
     */
    public String sAccountId = "";     /**User ID*/
    public String sNestOrderNo = "";          /*Order No*/
    public String sNestOrderReqId = "";       /**Order Request ID*/
    public String sTradingSymbol = "";        /**Exchange Token*/
    public String sExchnage = "";             /**Exchange */
    public String sPriceType = "";
    public String sTransactionType = "";      /**Transaction Type*/
    public String Qty = "";                   /**Order Quantity*/
    public String Price = "";                 /**Order Price*/
    public String sOrderDuration = "";        /**Order Duration*/
    public String sDiscQty = "";              /**Disclosed Quantity*/
    public String sFillsize = "";             /**Executed Quantity*/
    public String sFillPrice = "";            /**Executed Price*/
    public String sProduct = "";              /**Product Type*/
    public String sCustomerFirm = "";         /**Affiliate or Firm*/
    public String sBoe = "";                  /**Product BO or BO*/
    public String sStatus = "";               /**Order status*/
    public String sFillId = "";               /**Fill ID*/
    public String sBlQty = "";				 /** Block Qty 4 bse  */
    public String sTrigPrice = "";			 /**Trigger Price */
    public CLogResponse( ) {
    }
}
