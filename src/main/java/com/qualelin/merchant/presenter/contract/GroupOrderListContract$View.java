package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.model.GroupOrderEntity;

/**
 * List view for GroupOrderEntity rows.
 */
public interface GroupOrderListContract$View extends AbsListBaseContract$View<GroupOrderEntity> {
}
