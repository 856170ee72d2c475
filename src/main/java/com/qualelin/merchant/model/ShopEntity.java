/*
 * Mutable holder for one product line, with a getter and a setter for each field, so a line can be
 * read from JSON or assembled in code.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

/**
 * One product line of an order.
 */
public class ShopEntity extends BaseEntity {
    public String productName;
    public int quantity;
    public float salesPrice;
    public String specImg;
    public String specName;
    /**
     * totalPrice is stored, not computed: changing quantity or salesPrice leaves it as it was, so
     * code that edits a line must set it too, e.g. 3 × 9.5 gives 28.5.
     */
    public float totalPrice;

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getSalesPrice() {
        return salesPrice;
    }

    public String getSpecImg() {
        return specImg;
    }

    public String getSpecName() {
        return specName;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSalesPrice(float salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setSpecImg(String specImg) {
        this.specImg = specImg;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
