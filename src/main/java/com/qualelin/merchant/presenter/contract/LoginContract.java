package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

/**
 * Login screen contract; getToken is a step separate from toLogin.
 */
public interface LoginContract {
    interface View extends BaseView {
        void loginSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void toLogin(String phone, String password);

        void getToken();

        boolean isRememberPwd();

        boolean setRememberPwd();

        /**
         * Returns whether phone and password pass validation before toLogin is called.
         */
        boolean isAllInputLegal(String phone, String password);

    }
}
