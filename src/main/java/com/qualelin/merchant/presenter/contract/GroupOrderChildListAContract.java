package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

public interface GroupOrderChildListAContract {
    interface View extends BaseView {
        /**
         * Shows a result message to the user.
         */
        void showResultMessage(String str);
    }

    /**
     * Presenter bound to the group order child list action view; it declares no members of its own.
     */
    interface Presenter extends BasePresenter<View> {
    }
}
