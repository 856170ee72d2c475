/*
 * Drives the login screen's two sign-in paths, password and SMS captcha, through the AppRepository
 * created in init, so init must run before any request method. Each request builds a callback that
 * sends errors to the view or, on success, saves the returned user info locally and then tells the
 * view which path succeeded. Every callback is passed to addSubscription after its request is
 * issued, and detach cancels the captcha countdown timer when one is set.
 */
package com.qualelin.merchant.presenter;

import android.os.CountDownTimer;

import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.http.callback.LoginCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.response.LoginResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.LoginContract;
import com.qualelin.merchant.util.CommonUtil;

public class LoginPresenter extends AbsPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * This class never assigns the timer; it only cancels it, on captcha error and on detach. It
     * stays null unless it is set from outside.
     */
    public CountDownTimer countDownTimer;
    public AppRepository repository;

    public boolean isRemember;

    @Override
    public void init() {
        repository = new AppRepository();
    }

    public void login(String phone, String password) {

        LoginCallBack<LoginResponse> callBack = new LoginCallBack<LoginResponse>() {
            @Override
            public void onError(String errorMsg) {
                view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // The locally saved copy receives the plain password, while the request itself
                // carried only the MD5 hash.
                repository.saveNativeUserInfo(response, phone, password);
                view.onLoginSuccess(true);
            }
        };
        // the password is sent in its hashed form
        repository.toLogin(phone, CommonUtil.md5(password), callBack);
        // The callback is handed to addSubscription only after the request has been issued.
        addSubscription(callBack);
    }

    public boolean isInputValid(String phone, String password) {

        // True only when both fields are non-empty; a filled phone with an empty password returns
        // false.
        return !(CommonUtil.isEmpty(phone) || CommonUtil.isEmpty(password));

    }

    public void sendCode(String phone) {

        if (CommonUtil.isEmpty(phone)) {
            view.showMessage("手机号不能为空");
            return;
        }

        // The countdown starts before the request goes out, so the error path has to cancel the
        // timer and let the view reset through onCaptchaFailed.
        view.startCaptchaCountdown();

        ApiCallBack<Object> callBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse errorResponse) {
                if (countDownTimer != null)
                    countDownTimer.cancel();
                view.showMessage(errorResponse.getDesc());
                view.onCaptchaFailed();
            }

            @Override
            public void onSuccess(Object data) {
                // Loading is hidden only on the error path; on success the view takes over through
                // onCaptchaSent.
                view.onCaptchaSent();
            }
        };
        repository.getVerificationCode(phone, callBack);
        addSubscription(callBack);
    }

    public void loginWithCaptcha(String phone, String captcha) {

        LoginCallBack<LoginResponse> callBack = new LoginCallBack<LoginResponse>() {
            @Override
            public void onError(String errorMsg) {
                view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // This path has no password, so an empty string is stored. onLoginSuccess(false)
                // tells the view that captcha login was used, where the password path passes true.
                repository.saveNativeUserInfo(response, phone, "");
                view.onLoginSuccess(false);
            }
        };
        repository.captchaLogin(phone, captcha, callBack);
        addSubscription(callBack);
    }

    @Override
    public void detach() {
        super.detach();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
