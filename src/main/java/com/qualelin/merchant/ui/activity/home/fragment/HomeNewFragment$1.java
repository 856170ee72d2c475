package com.qualelin.merchant.ui.activity.home.fragment;

import android.view.View;

import com.qualelin.merchant.presenter.HomePresenter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class HomeNewFragment$1 implements PtrHandler {
    public final HomeNewFragment target;

    public HomeNewFragment$1(HomeNewFragment target) {
        this.target = target;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refreshes only when the scroll view is at its top and the latest drag was mainly
        // vertical, so sideways swipes never start one.
        return target.scrollView.computeVerticalScrollOffset() == 0 && target.canPullDown;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets the highlight to tab 0 because totals are reloaded with "1", the same range the
        // first tab requests.
        HomeNewFragment.selectTab(target, 0);
        ((HomePresenter) target.presenter).loadTodayTotal("1");
        ((HomePresenter) target.presenter).loadProductOrders();
        ((HomePresenter) target.presenter).loadReservationOrders();
        ((HomePresenter) target.presenter).loadGroupOrders();
        ((HomePresenter) target.presenter).loadUnreadMessage();
    }
}
