/*
 * Runs the account screen's server calls through one AppRepository and reports each result to the
 * view, showing a failure as the server's desc text. The repository and Config are made in init,
 * which attach runs, so no method here works before attach. Each request callback is registered
 * with addSubscription, so detach cancels any call still in flight. The WeChat switch is read and
 * written through Config's SharedPreferences and makes no server call.
 */
package com.qualelin.merchant.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualelin.merchant.App;
import com.qualelin.merchant.model.VersionEntity;
import com.qualelin.merchant.model.body.CheckUpdateBody;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.http.callback.LoginCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.response.LoginResponse;
import com.qualelin.merchant.model.response.UserInfoResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.MyContract;

import java.io.File;

/**
 * "My" tab presenter: user info, avatar upload, version check, logout and the local WeChat switch.
 */
public class MyPresenter extends AbsPresenter<MyContract.View> implements MyContract.Presenter {

    /**
     * Both fields are null until attach runs init.
     */
    public AppRepository repository;
    public Config config;

    @Override
    public void init() {
        repository = new AppRepository();
        config = new Config();
    }

    public void getUserInfo() {
        ApiCallBack<UserInfoResponse> callBack = new ApiCallBack<UserInfoResponse>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(UserInfoResponse data) {
                view.showInfo(data);
            }
        };
        repository.getUserInfo(callBack);
        // Registered after the request starts so detach can cancel it; the callback serves as both
        // subscriber and subscription.
        addSubscription(callBack);
    }

    public void uploadHead(File file) {
        ApiCallBack<String> callBack = new ApiCallBack<String>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(String url) {
                view.uploadSuccess(url);
            }
        };
        repository.uploadImage(file, callBack);
        addSubscription(callBack);
    }

    public void checkVersion(String version, final boolean isManual) {
        ApiCallBack<VersionEntity> callBack = new ApiCallBack<VersionEntity>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(VersionEntity data) {
                // isManual is handed back unchanged with the result, so the view can treat a
                // user-started check differently from an automatic one.
                view.checkUpdateSuccess(data, isManual);
            }
        };
        CheckUpdateBody body = new CheckUpdateBody();
        // Same client type code as the push registration sends.
        body.cType = "2";
        // The version string comes from the caller as given.
        body.cVersion = version;
        repository.checkAppUpdate(body, callBack);
        addSubscription(callBack);
    }

    /**
     * Success and failure do the same thing, as in DelUserSecondPresenter: the token and stored
     * login info are cleared before the view goes back to login.
     */
    public void logout() {
        LoginCallBack<LoginResponse> callBack = new LoginCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse data) {
                // Clearing comes before onLogout, so the view already sees the logged-out state
                // when it reacts.
                repository.removeAllLoginUserInfo();
                view.onLogout();
            }

            @Override
            public void onError(String errorMsg) {
                repository.removeAllLoginUserInfo();
                view.onLogout();
            }
        };
        repository.logout(callBack);
        addSubscription(callBack);
    }

    /**
     * Reads the flag stored on the device; no request is made.
     */
    public boolean isWxSdkOpen() {
        return config.getWxSdk();
    }

    public void setWxSdk(boolean open) {
        config.setWxSdk(open);
    }

    /**
     * The WeChat share switch, kept on the device only; on until switched off.
     */
    public static class Config {
        /**
         * The preferences file is opened from App.instance when a Config is built, so the App
         * instance must exist before that.
         */
        public SharedPreferences sp = App.instance.getSharedPreferences("config", Context.MODE_PRIVATE);

        public boolean getWxSdk() {
            return sp.getBoolean("wxSdk", true);
        }

        public void setWxSdk(boolean open) {
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // a following getWxSdk already sees the new value.
            sp.edit().putBoolean("wxSdk", open).apply();
        }
    }
}
