package com.qualelin.merchant.presenter;

import androidx.transition.ViewGroupUtilsApi18;

import com.qualelin.merchant.model.body.ChangePwdBody;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.ChangePwdContract;

/**
 * Handles the change-password screen: checks the new password and sends both old and new passwords
 * through ViewGroupUtilsApi18.a.
 */
public class ChangePwdPresenter extends AbsPresenter<ChangePwdContract.View> implements ChangePwdContract.Presenter {
    public AppRepository repository;

    @Override
    public void init() {
        repository = new AppRepository();
    }

    public void changePassword(String oldPassword, String newPassword) {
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

        ChangePwdBody changePwdBody = new ChangePwdBody();
        // Both fields go through the same ViewGroupUtilsApi18.a call before the body is sent.
        changePwdBody.setNewPassword(ViewGroupUtilsApi18.a(newPassword));
        changePwdBody.setOldPassword(ViewGroupUtilsApi18.a(oldPassword));
        repository.changePwd(changePwdBody, callBack);
        addSubscription(callBack);
    }

    /**
     * The match check runs before the length check, so mismatched input only shows the mismatch
     * message. Length must be 8 to 20 characters inclusive.
     */
    public boolean checkNewPassword(String password, String repeatPassword) {
        if (!password.equals(repeatPassword)) {
            view.showMessage("两次输入密码不一致");
            return false;
        }
        if (!(password.length() <= 20 && password.length() >= 8)) {
            view.showMessage("新密码长度不符");
            return false;
        }
        return true;
    }

    public boolean allNotEmpty(String oldPass, String newPass, String repPass) {
        return !ViewGroupUtilsApi18.i(oldPass) && !ViewGroupUtilsApi18.i(newPass) && !ViewGroupUtilsApi18.i(repPass);
    }
}
