/*
 * Carries one order's contact, delivery, status and price values as public fields with plain
 * getters and setters. Values are stored exactly as passed, with no parsing, validation or
 * cross-field logic. Unset strings read null, orderStatus reads 0 and totalPrice reads 0.0f.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

public class GroupOrderChildEntity extends BaseEntity {
    public String contactName;
    public String contactTel;
    public String createTime;
    public String deliveryAddr;
    public String orderCode;
    public String orderId;
    /**
     * orderStatus and orderStatusDesc are independent fields: setting one never updates the other,
     * so the caller must keep the code and its text consistent.
     */
    public int orderStatus;
    public String orderStatusDesc;
    /**
     * productSum is kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    public String productSum;
    public String tenantId;
    /**
     * totalPrice is a float, so decimal amounts are stored in binary: 0.1f is held as roughly
     * 0.100000001, and sums of many prices can drift in the last digits.
     */
    public float totalPrice;

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getProductSum() {
        return productSum;
    }

    public String getTenantId() {
        return tenantId;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setProductSum(String productSum) {
        this.productSum = productSum;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
