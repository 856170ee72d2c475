/*
 * Password change: allNotEmpty checks the three fields, changePassword sends the old and new
 * passwords, and the view gets onChangeSuccess.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

public interface ChangePwdContract {
    interface View extends BaseView {

        void onChangeSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void changePassword(String old_password, String new_password);

        boolean allNotEmpty(String old_password, String new_password, String confirm_password);
    }
}
