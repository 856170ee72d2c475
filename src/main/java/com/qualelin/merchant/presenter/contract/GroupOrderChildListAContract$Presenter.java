package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;

/**
 * Presenter bound to the group order child list action view; it declares no members of its own.
 */
public interface GroupOrderChildListAContract$Presenter extends BasePresenter<GroupOrderChildListAContract$View> {
}
