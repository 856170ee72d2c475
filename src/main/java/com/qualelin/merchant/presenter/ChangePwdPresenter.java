/*
 * Drives the change-password screen. allNotEmpty and checkNewPassword validate the three inputs,
 * then changePassword builds a ChangePwdBody and sends it through AppRepository. The view gets
 * either onChangeSuccess or the server's description. init must run first to create the
 * repository.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.body.ChangePwdBody;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.ChangePwdContract;
import com.qualelin.merchant.util.CommonUtil;

/**
 * Handles the change-password screen: checks the new password and sends both old and new passwords
 * through CommonUtil.md5.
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
                // On failure the view only shows the description; nothing is retried.
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                view.onChangeSuccess();
            }
        };

        ChangePwdBody changePwdBody = new ChangePwdBody();
        // Both fields go through the same CommonUtil.md5 call before the body is sent.
        changePwdBody.setNewPassword(CommonUtil.md5(newPassword));
        changePwdBody.setOldPassword(CommonUtil.md5(oldPassword));
        repository.changePwd(changePwdBody, callBack);
        addSubscription(callBack);
    }

    /**
     * The match check runs before the length check, so a short mismatched pair reports the
     * mismatch. Lengths 8 through 20 pass, so 7 and 21 fail. A null password throws at equals.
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

    /**
     * True only when CommonUtil.isEmpty rejects none of the three fields. The checks stop at the
     * first empty one.
     */
    public boolean allNotEmpty(String oldPass, String newPass, String repPass) {
        return !CommonUtil.isEmpty(oldPass) && !CommonUtil.isEmpty(newPass) && !CommonUtil.isEmpty(repPass);
    }
}
