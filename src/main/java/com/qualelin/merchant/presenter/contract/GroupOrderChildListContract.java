/*
 * Binds the generic paged-list view and repository to GroupOrderChildEntity items, and declares no
 * presenter.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.model.GroupOrderChildEntity;

public interface GroupOrderChildListContract {
    interface View extends AbsListBaseContract.View<GroupOrderChildEntity> {
    }

    interface Repository extends AbsListBaseContract.Repository<GroupOrderChildEntity> {
    }
}
