package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

import java.io.File;
import java.util.List;

public interface ServiceUploadImageContract {

    interface View extends BaseView {

        void onImagesUploaded(List<String> response);

        void onPublishSuccess();

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Photos are uploaded as a batch; the list returned in View.onImagesUploaded can be passed to
         * completeService as image_list.
         */
        void uploadImages(List<File> photos);

        void completeService(String id, List<String> image_list);
    }
}
