/*
 * Handles the service-completion screen. uploadImages sends the chosen files through AppRepository
 * and gives the returned URL list to the view. completeService submits the order number with those
 * URLs joined into one comma-separated string. On success it posts a CompleteServiceOrderEvent on
 * the shared RxBus before telling the view. init must run first to create the repository.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.body.CompleteServiceBody;
import com.qualelin.merchant.model.event.CompleteServiceOrderEvent;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.presenter.contract.ServiceUploadImageContract;

import java.io.File;
import java.util.List;

public class ServiceUploadImagePresenter extends AbsPresenter<ServiceUploadImageContract.View> implements ServiceUploadImageContract.Presenter {

    public AppRepository repository;

    @Override
    public void init() {

        repository = new AppRepository();

    }

    public void uploadImages(List<File> files) {

        ApiCallBack apiCallBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showMessage(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {

                List<String> list = (List<String>) data;
                view.onImagesUploaded(list);
            }
        };
        repository.uploadImageTool(files,apiCallBack);

        addSubscription(apiCallBack);
    }

    public void completeService(String orderNumber, List<String> imgs) {

        ApiCallBack<Object> apiCallBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse errorResponse) {
                view.showMessage(errorResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {

                RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                rxBus.bus.onNext(new CompleteServiceOrderEvent());
                view.onPublishSuccess();
            }
        };

        StringBuilder str = new StringBuilder();
        for (String img : imgs) {
            str.append(img+",");
        }
        // The join drops its last character, the trailing comma, so ["a", "b"] gives "a,b". imgs
        // must be non-empty: with an empty list the end index is -1 and substring throws.
        repository.completeServiceOrderAndPic(new CompleteServiceBody(orderNumber, str.toString().substring(0,str.toString().length()-1)), apiCallBack);
        addSubscription(apiCallBack);
    }
}
