/*
 * Login screen: isInputValid checks phone and password before login is called. View callbacks
 * report success with a flag for password login, agreement acceptance, and the captcha steps:
 * sent, failed, countdown start, countdown text and finish.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

/**
 * Login screen contract.
 */
public interface LoginContract {
    interface View extends BaseView {
        void onLoginSuccess(boolean isPasswordLogin);

        void onAgreementAccepted();

        void startCaptchaCountdown();

        void showCaptchaText(String string);

        void onCaptchaSent();

        void onCaptchaFailed();

        void onCountdownFinish();
    }

    interface Presenter extends BasePresenter<View> {

        void login(String phone, String password);

        /**
         * Returns whether phone and password pass validation before login is called.
         */
        boolean isInputValid(String phone, String password);

    }
}
