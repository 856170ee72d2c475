package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.OrderExpressEntity;
import com.qualelin.merchant.model.PrivacyNumber;
import com.qualelin.merchant.model.response.ExpressResponse;

import java.io.File;
import java.util.List;

/**
 * Order detail: load, deliver, accept, courier list, photo upload and privacy number.
 */
public interface OrderDetailContract {
    interface View extends BaseView {

        void showOrderDetail(OrderEntity response);

        /**
         * The order could not be loaded: the message is shown and the screen closes.
         */
        void showError(String msg);

        /**
         * msg tells which action (delivery or acceptance) succeeded.
         */
        void showSuccess(String msg);

        void showExpressCompanies(List<ExpressResponse> response);

        void showPrivacyNumber(PrivacyNumber response);

        void onImagesUploaded(List<String> urls);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * isShop "1" loads a shop order, any other value a service order.
         */
        void loadOrderDetail(String id, String isShop);

        /**
         * The courier list from loadExpressCompanies supplies the company of each parcel.
         */
        void sendProduct(String id, List<OrderExpressEntity> parcels);

        void assignWaiter(String id, String name, String phone, String isShop, List<String> images);

        void loadExpressCompanies();

        /**
         * orderId selects the order whose privacy number is shown.
         */
        void loadPrivacyNumber(String orderId);

        void uploadImages(List<File> files);
    }
}
