/*
 * Pairs a view that receives one OrderDetailEntity to display with a presenter that adds no
 * methods to the base presenter.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;
import com.qualelin.merchant.model.OrderDetailEntity;

public interface GroupOrderDetailContract {
    interface View extends BaseView {
        void showOrderDetail(OrderDetailEntity orderDetailEntity);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
