/*
 * Serializable holder for three exchange status strings; each stays null until a caller assigns
 * it.
 */
package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Class for Exchange Status messages.
 *
 *
 */
public class CExchStatusDetails implements Serializable {
    public String sBSEStatus = null;
    public String cNSEStatus = null;
    public String cNSEFOStatus = null;

    public CExchStatusDetails( ) {
    }
}
