package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.model.GroupOrderChildEntity;

/**
 * Repository that supplies GroupOrderChildEntity pages to the shared list contract.
 */
public interface GroupOrderChildListContract$Repository extends AbsListBaseContract$Repository<GroupOrderChildEntity> {
}
