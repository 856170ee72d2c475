/*
 * Configures the generic list presenter for orders, loading pages from an OrderListRepository with
 * 20 items per page.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.source.OrderListRepository;
import com.qualelin.merchant.presenter.contract.OrderListContract;

public class OrderListPresenter extends AbsListBasePresenter<OrderEntity, OrderListContract.Repository, OrderListContract.View> implements OrderListContract.Presenter {

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public OrderListContract.Repository createRepository() {
        return new OrderListRepository();
    }
}
