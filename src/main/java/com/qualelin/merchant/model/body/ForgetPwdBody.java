/*
 * Request body that ApiRequest.forgetPwd sends to reset a password: the mobile phone, the new
 * password and the verification code in volidCode. Fields are public and also have plain
 * accessors.
 */
package com.qualelin.merchant.model.body;

public class ForgetPwdBody {
    public String mobilePhone;
    public String newPassword;
    /**
     * Same spelling as the volidCode argument of ApiRequest.captchaLogin.
     */
    public String volidCode;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getVolidCode() {
        return volidCode;
    }

    public void setVolidCode(String volidCode) {
        this.volidCode = volidCode;
    }
}
