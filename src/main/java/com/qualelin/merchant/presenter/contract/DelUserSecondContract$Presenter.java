package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;

/**
 * Presenter side of the delete-user contract; it adds nothing beyond binding the base presenter to
 * its view type.
 */
public interface DelUserSecondContract$Presenter extends BasePresenter<DelUserSecondContract$View> {
}
