/*
 * Password reset by phone: the presenter sends a verification code, and validateForm checks phone,
 * code and new password before resetPassword. The view has success and failure callbacks, a phone
 * fill-in and start, text and finish countdown hooks.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

public interface ForgetContract {
    interface View extends BaseView {

        void onCaptchaSent();

        void onChangeSuccess();

        void onCaptchaFailed();

        void fillPhone(String phone);

        void startCountdown();

        void showCountdownText(String text);

        void onCountdownFinish();
    }

    interface Presenter extends BasePresenter<View> {

        void sendVerificationCode(String phone);

        void resetPassword(String phone, String code, String new_password);

        boolean validateForm(String phone, String code, String new_password);
    }
}
