/*
 * Serializable quantity record for one scrip, with public fields set directly and vQty starting
 * empty.
 */
package com.cyvitia.mw.classes;

import java.io.Serializable;
import java.util.Vector;

/**
 * Qty Order Information for MBA CFO
 *
 *
 */
public class CMbaQty implements Serializable {
    public String iScripCode = "";
    public Vector vQty = new Vector();
    /**
     * Starts at -2147483648, the int minimum, held as a double.
     */
    public double iIdealprice = -2147483648;
    public String iSecBoe = "";
    public CMbaQty( ) {
    }
}
