/*
 * Holds five text fields of one message record, each a public field with a matching getter and
 * setter. Nothing is parsed, checked or derived, and a field that was never set reads as null.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

public class GTMessageEntity extends BaseEntity {
    /**
     * The fields are public, so a direct write and a setter call change the same state, and
     * neither path validates anything.
     */
    public String context;
    public String orderId;
    public String page;
    public String skipType;
    public String title;

    public String getContext() {
        return context;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPage() {
        return page;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getTitle() {
        return title;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
