/*
 * Callback handed to LogoutDialog, which casts it to MyFragment.
 */
package com.qualelin.merchant.ui.dialog;

/**
 * 退出登录回调
 */
public interface LogoutCallBack {
    void onLogout();
}
