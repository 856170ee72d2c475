/*
 * Wraps the app's private "merchant" preferences file. Its getters fall back to an empty string or
 * false when a key was never written, and its save methods write with apply. TOKEN, PHONE,
 * PASSWORD and LOGIN_INFO are package-visible because AppRepository writes them directly.
 */
package com.qualelin.merchant.model.source;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualelin.merchant.App;

/**
 * 本地存储：登录信息、记住密码、协议与权限提示状态
 */
public class DataManager {

    static final String TOKEN = "token";
    static final String PHONE = "phone";
    static final String PASSWORD = "password";
    static final String LOGIN_INFO = "loginInfo";
    private static final String REMEMBER = "remember";
    private static final String AGREEMENT = "agreement";
    private static final String PERMISSION = "permission";

    /**
     * Opened from App.instance when the object is constructed, so creating a DataManager before
     * App.onCreate would throw; every instance shares the same file.
     */
    final SharedPreferences preferences = App.instance.getSharedPreferences("merchant", Context.MODE_PRIVATE);

    public String getToken() {
        return preferences.getString(TOKEN, "");
    }

    public String getLoginPhone() {
        return preferences.getString(PHONE, "");
    }

    public String getPassword() {
        return preferences.getString(PASSWORD, "");
    }

    public boolean getLoginIsRemember() {
        return preferences.getBoolean(REMEMBER, false);
    }

    public void saveLoginRemember(boolean remember) {
        preferences.edit().putBoolean(REMEMBER, remember).apply();
    }

    public boolean getAgreementStatus() {
        return preferences.getBoolean(AGREEMENT, false);
    }

    /**
     * The agreement and permission flags can only be set to true; no method here resets them.
     */
    public void saveAgreementStatus() {
        preferences.edit().putBoolean(AGREEMENT, true).apply();
    }

    public boolean getPermissionStatus() {
        return preferences.getBoolean(PERMISSION, false);
    }

    public void savePermissionStatus() {
        preferences.edit().putBoolean(PERMISSION, true).apply();
    }
}
