package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.model.GroupOrderEntity;

/**
 * Repository that supplies GroupOrderEntity pages to the shared list contract.
 */
public interface GroupOrderListContract$Repository extends AbsListBaseContract$Repository<GroupOrderEntity> {
}
