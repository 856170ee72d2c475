/*
 * Holds one system message with a getter for each field; readFlag is the only field with a setter,
 * so it is the one value that can change after parsing. orderId and orderType identify the order
 * the message concerns.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

/**
 * One system message. readFlag: 0 unread, 1 read; orderType "1" shop order, "2" service order.
 */
public class MessageEntity extends BaseEntity {
    public String id;
    public String title;
    public String content;
    public String createTime;
    public int readFlag;
    public String orderId;
    public String orderType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
