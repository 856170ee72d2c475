/*
 * Extends the generic list presenter for messages, supplying a MessageListRepository for paging
 * and adding two per-message actions. markAsRead reports the row position back to the view once
 * the server accepts it. getOrderDetail looks the message up in the loaded dataList to choose
 * which order endpoint to call, then hands the order and message id to the view.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.MessageEntity;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.model.source.MessageListRepository;
import com.qualelin.merchant.presenter.contract.MessageListContract;

public class MessageListPresenter extends AbsListBasePresenter<MessageEntity, MessageListContract.Repository, MessageListContract.View> implements MessageListContract.Presenter {
    @Override
    public MessageListContract.Repository createRepository() {
        return new MessageListRepository();
    }

    public void markAsRead(final String messageId, final int position) {

        ApiCallBack<Object> callBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showMessage(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                view.onMarkedAsRead(position);
            }
        };

        // A fresh repository serves this call instead of the one from createRepository. The
        // position is not sent; it is only passed back to onMarkedAsRead.
        new MessageListRepository().markAsRead(messageId, callBack);
        addSubscription(callBack);
    }

    /**
     * Loads the message's order (shop or service by the message's orderType) before the view
     * opens it.
     */
    public void getOrderDetail(String id, final String messageId) {
        ApiCallBack<OrderEntity> callBack = new ApiCallBack<OrderEntity>() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showMessage(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(OrderEntity data) {
                view.showDetail(data, messageId);
            }
        };
        // The message must already be in dataList, because findMessage returns null otherwise.
        // Order type "1" fetches a goods order; any other value fetches a service order.
        if ("1".equals(findMessage(messageId).getOrderType())) {
            new AppRepository().getOrderDetail(id, callBack);
        } else {
            new AppRepository().getServiceOrderDetail(id, callBack);
        }
        addSubscription(callBack);
    }

    public MessageEntity findMessage(String messageId) {
        // Linear scan that returns the first item whose id equals messageId. messageId must be
        // non-null, since equals is called on it.
        for (Object item : dataList) {
            if (messageId.equals(((MessageEntity) item).getId())) {
                return (MessageEntity) item;
            }
        }
        return null;
    }
}
