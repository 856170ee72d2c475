/*
 * Backs the order detail screen for both goods and service orders through one AppRepository
 * created in init. Read requests load the order, the express company list, a privacy number and
 * uploaded image URLs, and each casts the untyped result and passes it straight to the view. The
 * two write actions, shipping goods and assigning a waiter, turn view input into request bodies.
 * On success they post a SendGoodsEvent on the shared RxBus before the view shows a success
 * message. Every callback is handed to addSubscription.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.OrderExpressEntity;
import com.qualelin.merchant.model.PrivacyNumber;
import com.qualelin.merchant.model.body.AssignWaiterBody;
import com.qualelin.merchant.model.body.SendProductBody;
import com.qualelin.merchant.model.event.SendGoodsEvent;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.OrderDetailContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenter extends AbsPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    public AppRepository repository;

    @Override
    public void init() {

        repository = new AppRepository();

    }

    /**
     * isShop must be non-null. Exactly "1" loads a goods order detail; any other value loads a
     * service order detail.
     */
    public void loadOrderDetail(String orderId, String isShop) {

        // With the raw callback type, onSuccess receives Object, so the result is cast to
        // OrderEntity. Both endpoints feed this same callback.
        ApiCallBack apiCallBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showError(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                OrderEntity entity = (OrderEntity) data;
                view.showOrderDetail(entity);
            }
        };
        if (isShop.equals("1")) {
            repository.getOrderDetail(orderId, apiCallBack);
        } else {
            repository.getServiceOrderDetail(orderId, apiCallBack);
        }
        addSubscription(apiCallBack);
    }

    public void loadExpressCompanies() {

        ApiCallBack apiCallBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showMessage(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {

                // The list elements are neither checked nor converted; the view receives the list
                // exactly as returned.
                List list = (List) data;
                view.showExpressCompanies(list);
            }
        };
        repository.getExpressCompanyData(apiCallBack);
        addSubscription(apiCallBack);
    }

    public void sendProduct(String orderId, List<OrderExpressEntity> sendExpressParams) {

        ApiCallBack<Object> apiCallBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showMessage(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {

                // Posting on the bus notifies any subscriber to SendGoodsEvent that the order was
                // shipped; the view itself only shows a message.
                RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                rxBus.bus.onNext(new SendGoodsEvent());
                view.showSuccess("发货成功");
            }
        };

        SendProductBody body = new SendProductBody();
        body.setOrderId(orderId);

        List<SendProductBody.Express> list = new ArrayList<>();
        // Each express entry becomes one Express record in input order: companyId maps to
        // expressCompanyId, number to logisticsNo and imageStr to logisticsImg. An empty input
        // list sends an empty list.
        for (OrderExpressEntity entity : sendExpressParams) {
            SendProductBody.Express express = new SendProductBody.Express();
            express.setExpressCompanyId(entity.getCompanyId());
            express.setLogisticsNo(entity.getNumber());
            express.setLogisticsImg(entity.getImageStr());
            list.add(express);
        }

        body.setSendLogisticsParams(list);
        repository.sendProduct(body, apiCallBack);
        addSubscription(apiCallBack);
    }

    /**
     * Only when isShop is not "1" is a request built and sent. For "1" this method sends nothing
     * and registers no callback.
     */
    public void assignWaiter(String orderId, String staffName, String staffPhone, String isShop, List<String> imageUrls) {

        ApiCallBack apiCallBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showMessage(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {

                RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                rxBus.bus.onNext(new SendGoodsEvent());
                if (isShop.equals("1")) {
                    view.showSuccess("发货成功");
                } else {
                    view.showSuccess("受理成功");
                }
            }
        };

        if (!isShop.equals("1")) {
            AssignWaiterBody body = new AssignWaiterBody();
            body.setOrderId(orderId);
            body.setWaiterName(staffName);
            body.setWaiterTel(staffPhone);

            // The URLs are joined with commas and the trailing comma is cut off, so ["a.jpg",
            // "b.jpg"] becomes "a.jpg,b.jpg," and then "a.jpg,b.jpg". With no URLs, identityImg is
            // left unset rather than sent empty.
            if (imageUrls.size() > 0) {
                StringBuilder str = new StringBuilder();
                for (String s : imageUrls) {
                    str.append(s+",");
                }
                body.setIdentityImg(str.substring(0,str.length()-1));
            }
            repository.assignWaiter(body, apiCallBack);
            addSubscription(apiCallBack);
        }
    }

    public void loadPrivacyNumber(String orderNumber) {

        ApiCallBack apiCallBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showMessage(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                // The untyped result is cast, and the view gets the PrivacyNumber exactly as
                // returned for this order number.
                PrivacyNumber number = (PrivacyNumber) data;
                view.showPrivacyNumber(number);
            }
        };
        repository.getPrivacyNumber(orderNumber, apiCallBack);
        addSubscription(apiCallBack);

    }

    public void uploadImages(List<File> files) {

        ApiCallBack apiCallBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showMessage(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {

                // Unchecked cast: the result goes to the view as a list of strings without any
                // check of its element type.
                List<String> list = (List<String>) data;
                view.onImagesUploaded(list);
            }
        };
        repository.uploadImageTool(files, apiCallBack);
        addSubscription(apiCallBack);
    }
}
