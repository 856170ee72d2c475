/*
 * Gets pages of messages and marks single messages read through ApiRequest. Both calls do their
 * network work on the IO scheduler and reach the callback on the Android main thread, so the
 * callback can touch views directly.
 */
package com.qualelin.merchant.model.source;

import com.qualelin.merchant.model.MessageEntity;
import com.qualelin.merchant.model.http.ApiRequest;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.PageListResponse;
import com.qualelin.merchant.presenter.contract.MessageListContract;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息列表数据：分页取消息，单条标记已读
 */
public class MessageListRepository implements MessageListContract.Repository {

    @Override
    public void getListData(HashMap<String, String> queryMap, ApiCallBack<PageListResponse<MessageEntity>> callBack) {
        ApiRequest.getMessageList(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Takes a single message id, and its reply carries no typed result, only success or failure.
     */
    public void markAsRead(String messageId, ApiCallBack<Object> callBack) {
        ApiRequest.markAsRead(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
