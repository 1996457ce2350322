/*
 * Serializable value record for one scrip, with the same fields as CMbaQty but its entries in
 * vValue.
 */
package com.cyvitia.mw.classes;

import java.io.Serializable;
import java.util.Vector;

/**
 * Value Order Information for MBA CFO.
 *
 *
 */
public class CMbaValue implements Serializable {
    public String iScripCode = "";
    /**
     * Starts at -2147483648, the int minimum, held as a double.
     */
    public double iIdealprice = -2147483648;
    public String iSecBoe = "";
    public Vector vValue = new Vector();
    public CMbaValue( ) {
    }
}
