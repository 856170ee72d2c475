/*
 * Loads one page of orders from the shop list or the service list, chosen per request from the
 * query map, and delivers it on the main thread.
 */
package com.qualelin.merchant.model.source;

import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.http.ApiRequest;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.PageListResponse;
import com.qualelin.merchant.presenter.contract.OrderListContract;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单列表数据：isShop为"1"取商城单，否则取服务单
 */
public class OrderListRepository implements OrderListContract.Repository {

    @Override
    public void getListData(HashMap<String, String> queryMap, ApiCallBack<PageListResponse<OrderEntity>> callBack) {
        ("1".equals(queryMap.get("isShop")) ? ApiRequest.getShopOrderListV2(queryMap) : ApiRequest.getServiceOrderListV2(queryMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
