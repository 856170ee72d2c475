package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;

/**
 * Presenter for the group order detail screen, bound to its view type.
 */
public interface GroupOrderDetailContract$Presenter extends BasePresenter<GroupOrderDetailContract$View> {
}
