package com.cyvitia.mw.classes;

import java.io.Serializable;

/**
 * Value of one index, in paise; -1 where unknown.
 */
public class CSensexInfo implements Serializable {
    /** Index name, as listed in the index combos. */
    public String oToken = "";
    public int iValue = -1;
    /**
     * Previous close, in the same unit as iValue; -1 until known.
     */
    public int iCloseIndex = -1;
}
