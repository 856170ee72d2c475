/*
 * Fetches one page of a group's child orders. queryMap goes to ApiRequest.getGroupOrderChildList
 * unchanged, the request runs on io, and the callback receives the PageListResponse on the main
 * thread, the same threading as AppRepository.request.
 */
package com.qualelin.merchant.model.source;

import com.qualelin.merchant.model.GroupOrderChildEntity;
import com.qualelin.merchant.model.http.ApiRequest;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.PageListResponse;
import com.qualelin.merchant.presenter.contract.GroupOrderChildListContract;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一个拼团下的子订单分页列表
 */
public class GroupOrderChildListRepository implements GroupOrderChildListContract.Repository {

    @Override
    public void getListData(HashMap<String, String> queryMap, ApiCallBack<PageListResponse<GroupOrderChildEntity>> callBack) {
        ApiRequest.getGroupOrderChildList(queryMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
