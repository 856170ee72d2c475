package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BaseView;

/**
 * View for the delete-user screen.
 */
public interface DelUserSecondContract$View extends BaseView {
    /**
     * Called once the delete has succeeded.
     */
    void showDeleteSuccess();
}
