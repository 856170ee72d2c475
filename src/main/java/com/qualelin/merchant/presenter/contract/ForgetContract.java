package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

/**
 * Reset-password flow: request a code, run the countdown, then submit the new password.
 */
public interface ForgetContract {
    interface View extends BaseView {

        void getCaptchaSuccess();

        void updatePasswordSuccess();

        void getCaptchaError();

        void showUserPhone(String phone);

        void startGetCaptcha();

        /**
         * text is the countdown label shown while the timer runs.
         */
        void onTimerProgress(String text);

        void onTimerFinished();
    }

    interface Presenter extends BasePresenter<View> {

        void getVerificationCode(String phone);

        void updatePassword(String phone, String code, String new_password);

        /**
         * Returns whether phone, code and password all pass validation.
         */
        boolean isAllInputLegal(String phone, String code, String new_password);

        void getUserPhone();

        void startTimer();
    }
}
