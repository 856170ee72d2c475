package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.source.OrderListRepository;
import com.qualelin.merchant.presenter.contract.AbsListBaseContract$Presenter;
import com.qualelin.merchant.presenter.contract.AbsListBaseContract$Repository;

public class OrderListPresenter extends AbsListBasePresenter implements AbsListBaseContract$Presenter {

    @Override
    public int getPageSize() {
        // Order lists are fetched 20 items per page.
        return 20;
    }

    @Override
    public AbsListBaseContract$Repository createRepository() {
        return new OrderListRepository();
    }
}
