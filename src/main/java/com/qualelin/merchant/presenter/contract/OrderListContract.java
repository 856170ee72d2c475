/*
 * Specialises the generic paged-list contract to OrderEntity items without adding any members of
 * its own.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.model.OrderEntity;

public interface OrderListContract {
    interface Repository extends AbsListBaseContract.Repository<OrderEntity> {

    }

    interface View extends AbsListBaseContract.View<OrderEntity> {
    }

    interface Presenter extends AbsListBaseContract.Presenter<View> {
    }
}
