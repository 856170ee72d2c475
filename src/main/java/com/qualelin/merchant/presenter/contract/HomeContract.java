package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;
import com.qualelin.merchant.model.HomeDataEntity;
import com.qualelin.merchant.model.response.UserInfoResponse;

/**
 * Home data, user info and the unread flag are fetched by separate calls.
 */
public interface HomeContract {
    interface View extends BaseView {

        void showHomeData(HomeDataEntity response);

        void showUserName(UserInfoResponse response);

        /**
         * The unread state arrives as a raw string.
         */
        void showIsUnReadMessage(String response);
    }

    interface Presenter extends BasePresenter<View> {

        void getHomeData();

        void getLoginInfo();

        void getIsUnReadMessage();
    }
}
