package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.PrivacyNumber;
import com.qualelin.merchant.model.response.ExpressResponse;

import java.util.List;

/**
 * Order detail: load, deliver, complete, courier list and privacy number.
 */
public interface OrderDetailContract {
    interface View extends BaseView {

        void showDetail(OrderEntity response);

        /**
         * id of the order whose delivery succeeded.
         */
        void deliverGoodsSuccess(String id);

        void completeSuccess();

        void showExpressCompanyData(List<ExpressResponse> response);

        void showPrivacyNumber(PrivacyNumber response);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * messageId travels with the order id, as in MessageListContract.getOrderDetail.
         */
        void getOrderDetail(String id, String messageId);

        /**
         * The courier list from getExpressCompanyData supplies the choices for expressName.
         */
        void toDeliverGoods(String id, String expressName, String expressNo, String remark);

        void toCompleteOrder(String id);

        void getExpressCompanyData();

        /**
         * send_order_id selects the order whose privacy number is shown.
         */
        void getPrivacyNumber(String send_order_id);

    }
}
