package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.model.source.MessageListRepository;
import com.qualelin.merchant.presenter.contract.AbsListBaseContract$Repository;
import com.qualelin.merchant.presenter.contract.MessageListContract$Presenter;
import com.qualelin.merchant.presenter.contract.MessageListContract$View;

/**
 * Message list presenter whose list data comes from MessageListRepository.
 */
public class MessageListPresenter extends AbsListBasePresenter implements MessageListContract$Presenter {
    @Override
    public AbsListBaseContract$Repository createRepository() {
        // This AppRepository instance is discarded; only the MessageListRepository is returned.
        new AppRepository();
        return new MessageListRepository();
    }

    /**
     * position is not sent to the server. It is passed back unchanged so the view can update that
     * row.
     */
    public void markAsRead(final String messageId, final int position) {

        ApiCallBack<Object> callBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse errorResponse) {
                ((MessageListContract$View) view).showToast(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                ((MessageListContract$View) view).onMarkedAsRead(position);
            }
        };
        new AppRepository();

        // A new MessageListRepository is created per call rather than reusing the list's
        // repository.
        new MessageListRepository().markAsRead(messageId, callBack);
        addCallBack(callBack);
    }
}
