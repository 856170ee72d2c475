/*
 * Pairs two phone-number strings, masterTel and telX, as public fields with plain getters and
 * setters; neither value is validated or formatted.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

public class PrivacyNumber extends BaseEntity {
    public String masterTel;
    public String telX;

    public String getMasterTel() {
        return masterTel;
    }

    public String getTelX() {
        return telX;
    }

    public void setMasterTel(String masterTel) {
        this.masterTel = masterTel;
    }

    public void setTelX(String telX) {
        this.telX = telX;
    }
}
