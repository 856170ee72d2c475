/*
 * Home-screen presenter. Five loaders each send one AppRepository request and pass the result to
 * the matching view method, or show the server's description on failure. uploadClientInfo reports
 * the push client id and device details. The methods share only the repository, so they can be
 * called in any order after init.
 */
package com.qualelin.merchant.presenter;

import android.os.Build;

import com.qualelin.merchant.model.body.GTCidBody;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.response.HomeTodayTotalResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.HomeContract;
import com.qualelin.merchant.util.CommonUtil;

import java.util.List;

public class HomePresenter extends AbsPresenter<HomeContract.View> implements HomeContract.Presenter {

    public AppRepository repository;

    @Override
    public void init() {
        repository = new AppRepository();
    }

    public void loadGroupOrders() {
        // The callback is raw, so data arrives as Object and is cast to List. Non-list data throws
        // ClassCastException; the two loaders below work the same way.
        ApiCallBack callBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                List list = (List) data;
                view.showGroupStatus(list);
            }
        };
        repository.getHomeGroupOrderData(callBack);
        addSubscription(callBack);
    }

    public void loadReservationOrders() {
        ApiCallBack callBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                List list = (List) data;
                view.showReservationStatus(list);
            }
        };
        repository.getHomeReservationOrderData(callBack);
        addSubscription(callBack);
    }

    public void loadProductOrders() {
        ApiCallBack callBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                List list = (List) data;
                view.showProductStatus(list);
            }
        };
        repository.getHomeProductOrderData(callBack);
        addSubscription(callBack);
    }

    /**
     * The date string is passed to the repository unchanged.
     */
    public void loadTodayTotal(String date) {
        ApiCallBack<HomeTodayTotalResponse> callBack = new ApiCallBack<HomeTodayTotalResponse>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(HomeTodayTotalResponse data) {
                view.showTodayTotal(data);
            }
        };
        repository.getHomeTodayTotal(date, callBack);
        addSubscription(callBack);
    }

    public void loadUnreadMessage() {
        ApiCallBack<String> callBack = new ApiCallBack<String>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(String data) {
                // The unread indicator is passed on as a string; the view decides how to show it.
                view.showMessagePoint(data);
            }
        };
        repository.getIsUnReadMessage(callBack);
        addSubscription(callBack);
    }

    public void uploadClientInfo(String cid, String macId) {
        // Both handlers are empty: the upload result is ignored and nothing is shown either way.
        ApiCallBack<Object> callBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse baseResponse) {

            }

            @Override
            public void onSuccess(Object data) {

            }
        };
        GTCidBody body = new GTCidBody();
        body.cid = cid;
        // If getLoginInfo returns null, getUserId throws NullPointerException.
        body.userId = repository.getLoginInfo().getUserId();
        // clientType and os are fixed string values sent on every call.
        body.clientType = "2";
        body.os = "1";
        // This is Android's user-visible OS release string.
        body.osVersion = Build.VERSION.RELEASE;
        body.version = CommonUtil.getVersionName();
        body.macId = macId;
        repository.updateMobileInfo(body, callBack);
        addSubscription(callBack);
    }
}
