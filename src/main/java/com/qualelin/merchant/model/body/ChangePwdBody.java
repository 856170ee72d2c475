/*
 * Request body for a password change; both fields are filled through setters before it is sent.
 */
package com.qualelin.merchant.model.body;

/**
 * 修改密码; both passwords travel as their digest.
 */
public class ChangePwdBody {
    public String newPassword;
    public String oldPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
