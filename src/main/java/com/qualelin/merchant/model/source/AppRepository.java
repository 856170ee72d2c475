/*
 * Single gateway callers use for data. Each network method hands an ApiRequest observable to
 * request, which runs it on the io scheduler and delivers the result to the caller's ApiCallBack
 * or LoginCallBack on the main thread. Login state is kept in two places: the preferences reached
 * through DataManager and the token passed to RequestParamKeeper. saveNativeUserInfo sets both,
 * and removeAllLoginUserInfo clears both. Each repository creates its own DataManager, but they
 * all open the same "merchant" preferences file.
 */
package com.qualelin.merchant.model.source;

import com.google.gson.Gson;
import com.qualelin.merchant.model.OrderDetailEntity;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.PrivacyNumber;
import com.qualelin.merchant.model.VersionEntity;
import com.qualelin.merchant.model.body.AssignWaiterBody;
import com.qualelin.merchant.model.body.ChangePwdBody;
import com.qualelin.merchant.model.body.CheckUpdateBody;
import com.qualelin.merchant.model.body.CompleteServiceBody;
import com.qualelin.merchant.model.body.ForgetPwdBody;
import com.qualelin.merchant.model.body.GTCidBody;
import com.qualelin.merchant.model.body.SendProductBody;
import com.qualelin.merchant.model.http.ApiRequest;
import com.qualelin.merchant.model.http.RequestParamKeeper;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.http.callback.LoginCallBack;
import com.qualelin.merchant.model.response.ExpressResponse;
import com.qualelin.merchant.model.response.HomeDataResponse;
import com.qualelin.merchant.model.response.HomeTodayTotalResponse;
import com.qualelin.merchant.model.response.LoginResponse;
import com.qualelin.merchant.model.response.UserInfoResponse;
import com.qualelin.merchant.util.CommonUtil;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 数据仓库：网络请求在io线程执行，结果回到主线程；登录信息保存在DataManager的本地存储中
 */
public class AppRepository {

    private final DataManager dataManager = new DataManager();

    /**
     * Every network method goes through here. Work starts on io, and results and errors reach the
     * subscriber on the main thread, so callbacks can touch views directly. No Subscription is
     * returned, so a caller that needs to stop a request must unsubscribe through its own
     * Subscriber.
     */
    private static <T> void request(Observable<T> observable, Subscriber<? super T> callBack) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //------本地登录信息------
    public void saveNativeUserInfo(LoginResponse response, String phone, String password) {
        // All four keys are written in one edit with apply, so they land together and
        // asynchronously. The whole LoginResponse is stored as JSON so that getLoginInfo can
        // rebuild it.
        dataManager.preferences.edit()
                .putString(DataManager.TOKEN, response.getAccessToken())
                .putString(DataManager.PHONE, phone)
                .putString(DataManager.PASSWORD, password)
                .putString(DataManager.LOGIN_INFO, new Gson().toJson(response))
                .apply();
        // The token is also passed to RequestParamKeeper.initToken, so both stores are updated in
        // the same call.
        RequestParamKeeper.initToken(response.getAccessToken());
    }

    public LoginResponse getLoginInfo() {
        String json = dataManager.preferences.getString(DataManager.LOGIN_INFO, "");
        // When nothing is saved, this returns an empty LoginResponse rather than null, so callers
        // see null fields (getUserId() gives null) instead of getting a NullPointerException on
        // the object.
        return CommonUtil.isEmpty(json) ? new LoginResponse() : new Gson().fromJson(json, LoginResponse.class);
    }

    public void removeAllLoginUserInfo() {
        // Only the token and the login info are removed; the phone and password stay in
        // preferences, and the remember, agreement and permission flags are untouched.
        dataManager.preferences.edit().remove(DataManager.TOKEN).remove(DataManager.LOGIN_INFO).apply();
        RequestParamKeeper.clearToken();
    }

    //------登录------
    public void toLogin(String phone, String password, LoginCallBack<LoginResponse> callBack) {
        // Login calls take a LoginCallBack over LoginResponse, which is not wrapped in
        // BaseResponse. This method saves nothing, so storing the result is left to
        // saveNativeUserInfo.
        request(ApiRequest.toLogin(phone, password), callBack);
    }

    public void captchaLogin(String phone, String code, LoginCallBack<LoginResponse> callBack) {
        request(ApiRequest.captchaLogin(phone, code), callBack);
    }

    /**
     * Logout only makes the request; the local credentials stay until removeAllLoginUserInfo is
     * called.
     */
    public void logout(LoginCallBack<LoginResponse> callBack) {
        request(ApiRequest.toLogout(), callBack);
    }

    /**
     * Calls that return no payload use ApiCallBack<Object>.
     */
    public void getVerificationCode(String phone, ApiCallBack<Object> callBack) {
        request(ApiRequest.getVerificationCode(phone), callBack);
    }

    public void forgetPwd(ForgetPwdBody body, ApiCallBack<Object> callBack) {
        request(ApiRequest.forgetPwd(body), callBack);
    }

    public void changePwd(ChangePwdBody body, ApiCallBack<Object> callBack) {
        request(ApiRequest.changePwd(body), callBack);
    }

    public void toDelUser(ApiCallBack<Object> callBack) {
        request(ApiRequest.toDelUser(), callBack);
    }

    //------首页/我的------
    public void getHomeGroupOrderData(ApiCallBack<List<HomeDataResponse.OrderStatus>> callBack) {
        request(ApiRequest.getHomeGroupOrderData(), callBack);
    }

    public void getHomeReservationOrderData(ApiCallBack<List<HomeDataResponse.OrderStatus>> callBack) {
        request(ApiRequest.getHomeReservationOrderData(), callBack);
    }

    public void getHomeProductOrderData(ApiCallBack<List<HomeDataResponse.OrderStatus>> callBack) {
        request(ApiRequest.getHomeProductOrderData(), callBack);
    }

    /**
     * days is passed through as a string, unchanged.
     */
    public void getHomeTodayTotal(String days, ApiCallBack<HomeTodayTotalResponse> callBack) {
        request(ApiRequest.getHomeTodayTotal(days), callBack);
    }

    public void getIsUnReadMessage(ApiCallBack<String> callBack) {
        request(ApiRequest.getIsUnReadMessage(), callBack);
    }

    public void updateMobileInfo(GTCidBody body, ApiCallBack<Object> callBack) {
        request(ApiRequest.updateMobileInfo(body), callBack);
    }

    public void getUserInfo(ApiCallBack<UserInfoResponse> callBack) {
        request(ApiRequest.getUserInfo(), callBack);
    }

    /**
     * One file gives back one String; uploadImageTool below sends a list of files and gets back a
     * list of Strings, both through ApiRequest.uploadImage overloads.
     */
    public void uploadImage(File file, ApiCallBack<String> callBack) {
        request(ApiRequest.uploadImage(file), callBack);
    }

    public void checkAppUpdate(CheckUpdateBody body, ApiCallBack<VersionEntity> callBack) {
        request(ApiRequest.checkAppUpdate(body), callBack);
    }

    //------订单------
    public void getOrderDetail(String orderId, ApiCallBack<OrderEntity> callBack) {
        // Shop and service orders use separate endpoints but both return OrderEntity, so the
        // caller chooses which endpoint to call.
        request(ApiRequest.getOrderDetail(orderId), callBack);
    }

    public void getServiceOrderDetail(String orderId, ApiCallBack<OrderEntity> callBack) {
        request(ApiRequest.getServiceOrderDetail(orderId), callBack);
    }

    public void getExpressCompanyData(ApiCallBack<List<ExpressResponse>> callBack) {
        request(ApiRequest.getExpressCompanyData(), callBack);
    }

    public void uploadImageTool(List<File> files, ApiCallBack<List<String>> callBack) {
        request(ApiRequest.uploadImage(files), callBack);
    }

    public void sendProduct(SendProductBody body, ApiCallBack<Object> callBack) {
        request(ApiRequest.sendProduct(body), callBack);
    }

    public void assignWaiter(AssignWaiterBody body, ApiCallBack<Object> callBack) {
        request(ApiRequest.assignWaiter(body), callBack);
    }

    public void getPrivacyNumber(String orderId, ApiCallBack<PrivacyNumber> callBack) {
        request(ApiRequest.getPrivacyNumber(orderId), callBack);
    }

    public void completeServiceOrderAndPic(CompleteServiceBody body, ApiCallBack<Object> callBack) {
        request(ApiRequest.completeServiceOrderAndPic(body), callBack);
    }

    //------拼团------
    public void getChildGroupOrderDetail(String orderId, ApiCallBack<OrderDetailEntity> callBack) {
        request(ApiRequest.getChildGroupOrderDetail(orderId), callBack);
    }

    public void exportOrderData(String groupId, ApiCallBack<String> callBack) {
        request(ApiRequest.exportOrderData(groupId), callBack);
    }
}
