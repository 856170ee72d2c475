/*
 * Request body that ApiRequest.assignWaiter sends to assign a worker to an order. It carries the
 * order id, the worker's name and phone, and an identity image held as a String. Every field is
 * public and also has a plain getter and setter.
 */
package com.qualelin.merchant.model.body;

/**
 * 指派服务师傅
 */
public class AssignWaiterBody {
    public String identityImg;

    public String orderId;

    public String waiterName;

    public String waiterTel;

    public String getIdentityImg() {
        return identityImg;
    }

    public void setIdentityImg(String identityImg) {
        this.identityImg = identityImg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWaiterName() {
        return waiterName;
    }

    public void setWaiterName(String waiterName) {
        this.waiterName = waiterName;
    }

    public String getWaiterTel() {
        return waiterTel;
    }

    public void setWaiterTel(String waiterTel) {
        this.waiterTel = waiterTel;
    }
}
