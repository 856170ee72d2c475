/*
 * Models one order's detail as a three-level tree: the order's own cost, contact and status
 * fields, then a list of Tenant entries, then a list of Product lines under each Tenant. Every
 * level is a plain holder with public fields and getter/setter pairs. Reading a product means
 * walking tenantList and then each productList, and either list may be null if it was never set.
 * No method computes or checks any amount or count; every value is stored as handed in.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

import java.util.List;

public class OrderDetailEntity extends BaseEntity {

    /**
     * actualCost is stored, not derived: nothing here recomputes it from productPrice,
     * discountPrice, platformDiscountPrice or expressPrice. A caller that changes one of those
     * must also set actualCost itself.
     */
    public float actualCost;
    public String contactName;
    public String contactTel;
    public String createTime;
    public String deliveryAddr;
    public float discountPrice;
    public float expressPrice;
    public String id;
    public String orderCode;
    /**
     * The order-level status is separate from each Product's own orderStatus, and the class does
     * not keep them in step, so lines in one order can report different states.
     */
    public int orderStatus;
    public String orderStatusDesc;
    public int orderType;
    public float platformDiscountPrice;
    public float productPrice;
    /**
     * quantity is held independently of the Product lines and is never recomputed from their
     * quantities.
     */
    public int quantity;
    public String remark;
    /**
     * The setter stores the caller's list reference, so later changes made through that list show
     * up here too. An unset list reads null, not empty.
     */
    public List<Tenant> tenantList;
    public String title;

    public float getActualCost() {
        return actualCost;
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

    public float getDiscountPrice() {
        return discountPrice;
    }

    public float getExpressPrice() {
        return expressPrice;
    }

    public String getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public int getOrderType() {
        return orderType;
    }

    public float getPlatformDiscountPrice() {
        return platformDiscountPrice;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public List<Tenant> getTenantList() {
        return tenantList;
    }

    public String getTitle() {
        return title;
    }

    public void setActualCost(float actualCost) {
        this.actualCost = actualCost;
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

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setExpressPrice(float expressPrice) {
        this.expressPrice = expressPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPlatformDiscountPrice(float platformDiscountPrice) {
        this.platformDiscountPrice = platformDiscountPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTenantList(List<Tenant> tenantList) {
        this.tenantList = tenantList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One entry of tenantList: a tenant name, a flag, and the Product lines listed under it.
     */
    public static class Tenant extends BaseEntity{

        /**
         * The accessors follow the JavaBeans boolean pattern, isFist() and setFist(), so tools
         * that read accessors see a property named fist while tools that read fields see isFist.
         */
        public boolean isFist;
        public List<Product> productList;
        public String tenantName;

        public List<Product> getProductList() {
            return productList;
        }

        public String getTenantName() {
            return tenantName;
        }

        public boolean isFist() {
            return isFist;
        }

        public void setFist(boolean fist) {
            isFist = fist;
        }

        public void setProductList(List<Product> productList) {
            this.productList = productList;
        }

        public void setTenantName(String tenantName) {
            this.tenantName = tenantName;
        }


    }

    /**
     * A single line in a Tenant's productList, carrying its own name, spec, price, quantity and
     * status. No line total is computed, so a caller that wants one multiplies salesPrice by
     * quantity: for example, 2 at 12.5f gives 25.0f.
     */
    public static class Product extends BaseEntity {

        public int orderStatus;
        public String orderStatusDesc;
        public String productName;
        public int quantity;
        /**
         * salesPrice is a float, so amounts with cents such as 0.1f are binary approximations, and
         * exact == comparisons of computed totals can fail.
         */
        public float salesPrice;
        public String specImg;
        public String specName;

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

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

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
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

    }
}
