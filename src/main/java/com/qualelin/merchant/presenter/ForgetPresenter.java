/*
 * Handles password reset by SMS code. validateForm and checkNewPassword check the inputs.
 * sendVerificationCode starts the view's countdown before requesting a code. resetPassword sends
 * the phone, the code and the hashed password. countDownTimer is a public field assigned outside
 * this class; here it is only cancelled, on a failed code request and in detach.
 */
package com.qualelin.merchant.presenter;

import android.os.CountDownTimer;

import com.qualelin.merchant.model.body.ForgetPwdBody;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.ForgetContract;
import com.qualelin.merchant.util.CommonUtil;

import java.util.regex.Pattern;

public class ForgetPresenter extends AbsPresenter<ForgetContract.View> implements ForgetContract.Presenter {
    public AppRepository repository;
    public String phone;
    public CountDownTimer countDownTimer;

    @Override
    public void init() {
        repository = new AppRepository();
    }

    /**
     * All four conditions must hold, and they short-circuit in order, so the regex runs only after
     * phone and code pass the emptiness checks. The phone must be a listed prefix followed by
     * exactly 8 digits; for example "13812345678" matches through 13[0-9].
     */
    public boolean validateForm(String phone, String verifyCode, String newPassword) {
        return !CommonUtil.isEmpty(phone) && !CommonUtil.isEmpty(verifyCode) &&
                Pattern.compile("^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147|145))\\d{8}$")
                        .matcher(phone).matches() && !CommonUtil.isEmpty(newPassword);
    }

    /**
     * Only the length is checked, 8 to 20 inclusive; there is no repeat-entry comparison here.
     */
    public boolean checkNewPassword(String psw) {
        if (!(psw.length() <= 20 && psw.length() >= 8)) {
            view.showMessage("新密码长度不符");
            return false;
        }
        return true;
    }

    public void sendVerificationCode(String phone) {
        if (CommonUtil.isEmpty(phone)) {
            view.showMessage("手机号不能为空");
            return;
        }
        // The countdown starts before the request, so onError must undo it by cancelling the timer
        // and calling onCaptchaFailed.
        view.startCountdown();
        ApiCallBack<Object> callBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                // The timer may still be null if the view never assigned one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                view.showMessage(baseResponse.getDesc());
                view.onCaptchaFailed();
            }

            @Override
            public void onSuccess(Object data) {
                view.onCaptchaSent();
            }
        };

        repository.getVerificationCode(phone, callBack);
        addSubscription(callBack);
    }

    public void resetPassword(String phone, String verifyCode, String password) {
        ApiCallBack<Object> callBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                view.onChangeSuccess();
            }
        };

        ForgetPwdBody forgetPwdBody = new ForgetPwdBody();
        forgetPwdBody.setMobilePhone(phone);
        forgetPwdBody.setVolidCode(verifyCode);
        // Only the new password goes through CommonUtil.md5; phone and verification code
        // are sent as entered.
        forgetPwdBody.setNewPassword(CommonUtil.md5(password));
        repository.forgetPwd(forgetPwdBody, callBack);
        addSubscription(callBack);
    }

    @Override
    public void detach() {
        super.detach();
        // Cancelling here stops further ticks from calling presenter.view after detach.
        if (countDownTimer != null) {    //取消倒计时
            countDownTimer.cancel();
        }
    }
}
