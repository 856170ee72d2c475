/*
 * Fetches pages of group orders and sends goods for a group, each through ApiRequest. Both calls
 * run on the IO scheduler and deliver to the callback on the Android main thread. The callback is
 * the subscriber, so a presenter can also hold it as a subscription and cancel it.
 */
package com.qualelin.merchant.model.source;

import com.qualelin.merchant.model.GroupOrderEntity;
import com.qualelin.merchant.model.body.SendGroupBody;
import com.qualelin.merchant.model.http.ApiRequest;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.PageListResponse;
import com.qualelin.merchant.presenter.contract.GroupOrderListContract;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拼团订单：分页列表与发货；快递公司和图片上传沿用AppRepository
 */
public class GroupOrderListRepository extends AppRepository implements GroupOrderListContract.Repository {

    /**
     * The query map goes to ApiRequest unchanged, so its keys are the ones the group order
     * endpoint reads.
     */
    @Override
    public void getListData(HashMap<String, String> queryMap, ApiCallBack<PageListResponse<GroupOrderEntity>> callBack) {
        ApiRequest.getGroupOrderList(queryMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    /**
     * The reply carries no typed body, so the callback learns only success or failure.
     */
    public void sendGroupGoods(SendGroupBody body, ApiCallBack<Object> callBack) {
        ApiRequest.sendGroupGoods(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
