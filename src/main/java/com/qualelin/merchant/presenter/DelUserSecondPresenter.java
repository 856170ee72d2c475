/*
 * Deletes the current account and then logs out. deleteUser calls toDelUser and starts logout only
 * on success. logout clears the token and the stored login info and shows the deletion result
 * whether or not the logout request succeeds.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.http.RequestParamKeeper;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.http.callback.LoginCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.response.LoginResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.DelUserSecondContract;

public class DelUserSecondPresenter extends AbsPresenter<DelUserSecondContract.View> implements DelUserSecondContract.Presenter {

    public AppRepository repository;

    @Override
    public void init() {
        repository = new AppRepository();
    }

    public void deleteUser() {
        ApiCallBack<Object> callBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                // If deletion fails, no logout follows and the session stays as it is.
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                logout();
            }
        };
        repository.toDelUser(callBack);
        addSubscription(callBack);
    }

    public void logout() {
        LoginCallBack<LoginResponse> callBack = new LoginCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse data) {
                RequestParamKeeper.clearToken();
                repository.removeAllLoginUserInfo();
                view.showDeleteSuccess();
            }

            // This handler runs the same three steps as onSuccess. The local session is therefore
            // cleared even when the logout call fails.
            @Override
            public void onError(String errorMsg) {
                RequestParamKeeper.clearToken();
                repository.removeAllLoginUserInfo();
                view.showDeleteSuccess();
            }
        };
        repository.logout(callBack);
        addSubscription(callBack);
    }
}
