/*
 * Specializes the generic paged-list view, presenter and repository contracts for GroupOrderEntity
 * rows, adding no methods.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.model.GroupOrderEntity;

public interface GroupOrderListContract {
    interface View extends AbsListBaseContract.View<GroupOrderEntity> {
    }

    interface Presenter extends AbsListBaseContract.Presenter<View> {
    }

    interface Repository extends AbsListBaseContract.Repository<GroupOrderEntity> {
    }
}
