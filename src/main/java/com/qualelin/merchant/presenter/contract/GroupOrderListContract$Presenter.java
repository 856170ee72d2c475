package com.qualelin.merchant.presenter.contract;

/**
 * List presenter for group orders, reusing the shared list presenter contract.
 */
public interface GroupOrderListContract$Presenter extends AbsListBaseContract$Presenter<GroupOrderListContract$View> {
}
