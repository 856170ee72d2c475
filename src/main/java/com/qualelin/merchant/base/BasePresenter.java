/*
 * Presenters receive their view through attach and release it through detach.
 */
package com.qualelin.merchant.base;

/**
 * 所有Presenter的基础接口
 */
public interface BasePresenter<V> {

    void attach(V view);

    void detach();
}
