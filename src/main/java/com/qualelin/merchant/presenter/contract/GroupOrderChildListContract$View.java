package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.model.GroupOrderChildEntity;

/**
 * List view for GroupOrderChildEntity rows, using the shared list callbacks.
 */
public interface GroupOrderChildListContract$View extends AbsListBaseContract$View<GroupOrderChildEntity> {
}
