package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Market status of one exchange segment (sExch); the field of that segment holds its status.
 */
public class CMarketStat implements Serializable {
    /**
     * All fields start as empty strings, so a status that is never filled reads empty, not null.
     */
    public String sExch = "";
    public String sNse = "";
    public String sBse = "";
    public String sNfo = "";
    public String sNcdex = "";
    public String sMcx = "";
    public String sCfo = "";
    public String sNmce = "";
    public String sIcx = "";
    public String sBfo = "";
}
