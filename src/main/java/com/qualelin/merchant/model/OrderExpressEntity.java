/*
 * Holds a company name and id, a number, and images in two forms, a list and a single string, as
 * public fields with plain accessors.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

import java.util.List;

public class OrderExpressEntity extends BaseEntity {
    public String company;
    public String companyId;
    public String imageStr;
    public List<String> images;
    public String number;

    /**
     * The no-argument constructor leaves every field null, including images.
     */
    public OrderExpressEntity() {}

    /**
     * Stores the given list reference directly, so later edits to that list are visible here;
     * imageStr is not filled from it.
     */
    public OrderExpressEntity(List<String> images) {
        this.images = images;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getImageStr() {
        return imageStr;
    }

    public List<String> getImages() {
        return images;
    }

    public String getNumber() {
        return number;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
