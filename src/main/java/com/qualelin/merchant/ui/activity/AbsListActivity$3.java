package com.qualelin.merchant.ui.activity;

import android.view.View;

import com.qualelin.merchant.presenter.AbsListBasePresenter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull handler that reloads the first page and decides when a pull may begin.
 */
public class AbsListActivity$3 implements PtrHandler {
    public final AbsListActivity activity;

    public AbsListActivity$3(AbsListActivity absListActivity) {
        this.activity = absListActivity;
    }

    @Override
    public void a(PtrFrameLayout ptrFrameLayout) {
        AbsListBasePresenter presenter = (AbsListBasePresenter) AbsListActivity.getPresenterRef(this.activity);
        // true marks a full reload from the start, reusing the current params.
        presenter.loadData(true, presenter.params);
    }

    @Override
    public boolean a(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // A pull may start only at the very top of the list and only after a mostly vertical drag.
        return this.activity.recyclerView.computeVerticalScrollOffset() == 0 && this.activity.canRefresh;
    }
}
