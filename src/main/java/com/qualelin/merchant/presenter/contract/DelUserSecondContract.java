/*
 * Pairs a view whose one extra callback reports a successful delete with a presenter that adds
 * nothing to the base.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

public interface DelUserSecondContract {
    interface View extends BaseView {
        void showDeleteSuccess();
    }

    interface Presenter extends BasePresenter<View> {
    }
}
