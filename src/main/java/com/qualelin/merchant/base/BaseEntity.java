package com.qualelin.merchant.base;

import java.io.Serializable;

/**
 * Base of the model entities; Serializable so they can travel in Bundles. dateType is the row type
 * a list adapter gives an entity (GroupOrderDetailAdapter).
 */
public class BaseEntity implements Serializable {
    /**
     * Stays 0 until something sets it.
     */
    public int dateType;

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }
}
