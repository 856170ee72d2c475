package com.qualelin.merchant.model.response;

import java.io.Serializable;

/**
 * One express company; Serializable because the list is handed over in a Bundle.
 */
public class ExpressResponse implements Serializable {
    /**
     * Serializable must stay, or the list can no longer be put into a Bundle.
     */
    public String id;
    public String companyName;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }
}
