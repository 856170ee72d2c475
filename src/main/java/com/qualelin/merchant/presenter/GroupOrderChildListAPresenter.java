/*
 * Presenter for the export action on the group order child list. init creates an AppRepository.
 * exportOrder passes the order id to exportOrderData and hands the result to the view, or shows
 * the server's description on failure.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.GroupOrderChildListAContract;

public class GroupOrderChildListAPresenter extends AbsPresenter<GroupOrderChildListAContract.View> implements GroupOrderChildListAContract.Presenter {
    public AppRepository repository;

    @Override
    public void init() {
        // exportOrder needs this repository, so init must run first.
        repository = new AppRepository();
    }

    /**
     * Requests an export for one order; the string returned on success goes straight to
     * onExported.
     */
    public void exportOrder(String orderId) {
        ApiCallBack<String> callBack = new ApiCallBack<String>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(String data) {
                view.onExported(data);
            }
        };

        repository.exportOrderData(orderId,callBack);
        addSubscription(callBack);
    }
}
