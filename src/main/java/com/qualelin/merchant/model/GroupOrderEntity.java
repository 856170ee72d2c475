/*
 * Holds one group-level order summary as public fields with getters and setters: contact values, a
 * time window, counts and a total price. Nothing here ties orderTotal, quantity or totalPrice to
 * any child orders. The values are whatever the caller stores, with int fields defaulting to 0 and
 * strings to null.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

public class GroupOrderEntity extends BaseEntity {
    public String butlerAddress;
    public String butlerName;
    public String butlerTel;
    /**
     * endTime and startTime are plain strings, and the class never parses them or checks that the
     * start comes before the end.
     */
    public String endTime;
    public String groupCode;
    public String groupId;
    public int orderTotal;
    public int quantity;
    /**
     * siSend and siSendDesc are separate fields with no link between them in this class, so
     * changing one leaves the other as it was.
     */
    public String siSend;
    public String siSendDesc;
    public String startTime;
    /**
     * Stored as a float, so totals with cents are approximate in binary: for example, 19.99f is
     * held as about 19.9899998.
     */
    public float totalPrice;

    public String getButlerAddress() {
        return butlerAddress;
    }

    public String getButlerName() {
        return butlerName;
    }

    public String getButlerTel() {
        return butlerTel;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSiSend() {
        return siSend;
    }

    public String getSiSendDesc() {
        return siSendDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setButlerAddress(String butlerAddress) {
        this.butlerAddress = butlerAddress;
    }

    public void setButlerName(String butlerName) {
        this.butlerName = butlerName;
    }

    public void setButlerTel(String butlerTel) {
        this.butlerTel = butlerTel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSiSend(String siSend) {
        this.siSend = siSend;
    }

    public void setSiSendDesc(String siSendDesc) {
        this.siSendDesc = siSendDesc;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

}
