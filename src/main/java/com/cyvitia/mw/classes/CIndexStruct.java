package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Class for holding Index information.
 *
 *
 */
public class CIndexStruct implements Serializable {
    /**
     * CIndexStruct.s_INDEX_NAME indicates the index name.
     * <p>It can have one of the following values:
     * <ul>
     * <li> NESTconstants.BSE_SENSEX
     * <li> NESTconstants.NSE_SENSEX
     */
    public String s_INDEX_NAME = null;
    /**
     * CIndexStruct.s_EXCH_SEG indicates the exchange segment.
     */
    public String s_EXCH_SEG = null;
    /**
     * All three fields start null and are only meaningful once filled in; the index name is
     * compared against the NESTconstants index names.
     */
    public String s_SYMBOL = null;
}
