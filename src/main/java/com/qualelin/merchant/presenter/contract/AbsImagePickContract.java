/*
 * Image-picking screens forward activity results to the presenter, which uploads a picked file
 * through uploadPic. The view is told when an upload starts and whether the image loaded or
 * failed.
 */
package com.qualelin.merchant.presenter.contract;

import android.content.Intent;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

import java.io.File;

public interface AbsImagePickContract {
    interface View extends BaseView {
        void onStartUploadImage();

        void onLoadImageSuccess();

        void onLoadImageError();
    }

    interface Presenter<V extends View> extends BasePresenter<V> {

        void uploadPic(File pic);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
