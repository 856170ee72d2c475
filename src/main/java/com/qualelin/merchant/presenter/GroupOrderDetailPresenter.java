/*
 * Loads the detail of one child group order. loadOrderDetail requests it by id through an
 * AppRepository created in init. It then passes the OrderDetailEntity to the view or shows the
 * server's description.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.OrderDetailEntity;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.GroupOrderDetailContract;

public class GroupOrderDetailPresenter extends AbsPresenter<GroupOrderDetailContract.View> implements GroupOrderDetailContract.Presenter {

    public AppRepository repository;

    @Override
    public void init() {
        repository = new AppRepository();
    }

    public void loadOrderDetail(String orderId) {
        ApiCallBack<OrderDetailEntity> callBack = new ApiCallBack<OrderDetailEntity>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(OrderDetailEntity data) {
                // The entity is forwarded as received, with no null check here.
                view.showOrderDetail(data);
            }
        };
        repository.getChildGroupOrderDetail(orderId, callBack);
        addSubscription(callBack);
    }

}
