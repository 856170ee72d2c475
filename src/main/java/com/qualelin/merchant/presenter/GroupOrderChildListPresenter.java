/*
 * AbsListBasePresenter, used with raw types, whose only addition is supplying
 * GroupOrderChildListRepository. Paging, refresh and tips come unchanged from the base class.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.source.GroupOrderChildListRepository;
import com.qualelin.merchant.presenter.contract.AbsListBaseContract;

public class GroupOrderChildListPresenter extends AbsListBasePresenter implements AbsListBaseContract.Presenter {
    @Override
    public AbsListBaseContract.Repository createRepository() {
        return new GroupOrderChildListRepository();
    }
}
