package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.model.MessageEntity;
import com.qualelin.merchant.model.OrderEntity;

/**
 * Message list on the shared paged-list contract, plus marking read and opening an order.
 */
public interface MessageListContract {
    interface Repository extends AbsListBaseContract.Repository<MessageEntity> {

    }

    interface View extends AbsListBaseContract.View<MessageEntity> {

        /**
         * position is the row index given to markAsRead, so the view can update that row.
         */
        void onMarkedAsRead(int position);

        /**
         * The order arrives together with the id of the message it was opened from.
         */
        void showDetail(OrderEntity response, String id);
    }

    interface Presenter extends AbsListBaseContract.Presenter<View> {

        void markAsRead(String messageId, int position);

        void getOrderDetail(String id, String messageId);
    }
}
