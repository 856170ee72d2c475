/*
 * Views expose one callback that shows a text message to the user.
 */
package com.qualelin.merchant.base;

/**
 * 所有View的基础接口
 */
public interface BaseView {

    void showMessage(String msg);
}
