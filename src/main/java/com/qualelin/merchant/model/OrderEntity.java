/*
 * Plain data holder filled from the order detail answers and exposed only through getters. Prices
 * are floats, and any field whose key is missing from the answer keeps its Java default, with null
 * for the lists and strings. Which fields carry data depends on the order kind, so readers must
 * check for null before using a field that applies to only one kind.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

import java.util.List;

/**
 * A shop order (productList holds its lines) or a service order (one product in the flat product
 * fields, plus reservation and finish data). orderStatus is the raw code, orderStatusDesc its text.
 */
public class OrderEntity extends BaseEntity {
    /**
     * totalPrice, discountPrice and actualPrice are kept exactly as sent; nothing in this class
     * checks them against each other or derives one from another.
     */
    public float actualPrice;
    public int bindFla;
    public String contactName;
    public String contactTel;
    public String createTime;
    public String deliveryAddr;
    public String description;
    public float discountPrice;
    /**
     * Null when the answer has no finish images, so callers that iterate it must check first.
     */
    public List<String> finishImgList;
    public int invoiceType;
    public String orderCode;
    public String orderId;
    public int orderStatus;
    public String orderStatusDesc;
    /**
     * Each element is one ShopEntity line. The field is null when the key is absent, while an
     * empty JSON array gives an empty list.
     */
    public List<ShopEntity> productList;
    public String productName;
    public int quantity;
    public String remark;
    /**
     * reservationTime and createTime stay server-formatted strings; nothing here parses them.
     */
    public String reservationTime;
    public float salesPrice;
    public String siGroup;
    public String specImg;
    public String specName;
    public String title;
    public float totalPrice;

    public float getActualPrice() {
        return actualPrice;
    }

    public int getBindFla() {
        return bindFla;
    }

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

    public String getDescription() {
        return description;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public List<String> getFinishImgList() {
        return finishImgList;
    }

    public int getInvoiceType() {
        return invoiceType;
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

    public List<ShopEntity> getProductList() {
        return productList;
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public float getSalesPrice() {
        return salesPrice;
    }

    public String getSiGroup() {
        return siGroup;
    }

    public String getSpecImg() {
        return specImg;
    }

    public String getSpecName() {
        return specName;
    }

    public String getTitle() {
        return title;
    }

    public float getTotalPrice() {
        return totalPrice;
    }
}
