package com.cyvitia.mw.classes;

/*
 *
 *Class for holding Positions Conversion Process details such as Position Conversion ID, Status, Quantity executed etc.
 *
 */

public class CpositionCon {
    /**
     * All fields are Strings that start empty; this class is not Serializable, unlike the other
     * holders in this package.
     */
    public String sToken="";
    public String sFillLeg="";
    public String sCustomerOrFirm="";
    public String sQtyToFill="";
    public String sFillDate="";
    public String sFillTime="";
    public String sFilledShares="";
    public String sOrderDuration="";
    public String sNestOrderReqId="";   /*Position Conversion Request ID*/
    public String spriceType="";
    public String sExcActId="";
    public String sExcBrkr="";
    public CpositionCon( ){}
}
