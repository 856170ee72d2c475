/*
 * Base for presenters: attach stores the view, makes a fresh DataManager, then runs the init hook,
 * and every request registered through addSubscription is cancelled by detach.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.model.source.DataManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类：持有View、本地存储，并在detach时取消所有请求
 */
public abstract class AbsPresenter<V> implements BasePresenter<V> {

    public V view;
    public DataManager dataManager;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attach(V view) {
        this.view = view;
        dataManager = new DataManager();
        init();
    }

    public void init() {
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        // clear() unsubscribes each held request but leaves the composite usable for a later
        // attach.
        subscriptions.clear();
    }
}
