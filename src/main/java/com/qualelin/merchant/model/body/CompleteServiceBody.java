/*
 * Pairs an order id with one finish-image string; the constructor's finishImgs parameter fills the
 * singular finishImg field.
 */
package com.qualelin.merchant.model.body;

/**
 * 完成服务
 */
public class CompleteServiceBody {

    public String orderId;
    public String finishImg;

    public CompleteServiceBody(String orderId, String finishImgs) {
        this.orderId = orderId;
        this.finishImg = finishImgs;
    }
}
