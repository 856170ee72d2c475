package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BaseView;
import com.qualelin.merchant.model.OrderDetailEntity;

public interface GroupOrderDetailContract$View extends BaseView {
    /**
     * Shows the loaded detail of one order.
     */
    void showOrderDetail(OrderDetailEntity orderDetailEntity);
}
