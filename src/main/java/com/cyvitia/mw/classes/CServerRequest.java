package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Request sent by the market watch to the MW server.
 */
public class CServerRequest implements Serializable {
    /** Request type: 0 client id, 461 disconnect, and the other message numbers. */
    public int iReqType = -1;
    /**
     * These default to null or 0, so a request carries only what its sender sets.
     */
    public String oAccountId = null;
    public String sPortfolio = null;
    public int iDDInteractive = 0;
    /** Exchange segment of an index request. */
    public String sExchange = null;
}
