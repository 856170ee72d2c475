/*
 * Profile screen: uploadHead sends an image file and returns its URL through uploadSuccess. The
 * screen also loads user info and logs out. checkVersion passes isManual through to
 * checkUpdateSuccess, so the view can tell a user-started check from an automatic one.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;
import com.qualelin.merchant.model.VersionEntity;
import com.qualelin.merchant.model.response.UserInfoResponse;

import java.io.File;

public interface MyContract {
    interface View extends BaseView {

        void uploadSuccess(String url);

        void onLogout();

        void showInfo(UserInfoResponse response);

        void checkUpdateSuccess(VersionEntity response, boolean isManual);
    }

    interface Presenter extends BasePresenter<View> {

        void uploadHead(File imageFile);

        void logout();

        void getUserInfo();

        void checkVersion(String version, boolean isManual);
    }
}
