package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BaseView;

public interface GroupOrderChildListAContract$View extends BaseView {
    /**
     * Shows a result message to the user.
     */
    void showResultMessage(String str);
}
