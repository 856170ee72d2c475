/*
 * Home dashboard: each presenter load has a matching view method for its result. loadTodayTotal
 * takes a date string and returns a HomeTodayTotalResponse. Product, reservation and group orders
 * each arrive as a list of order statuses, and unread messages arrive as a string.
 * uploadClientInfo sends a cid and macId and has no view callback.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;
import com.qualelin.merchant.model.response.HomeDataResponse;
import com.qualelin.merchant.model.response.HomeTodayTotalResponse;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {

        void showTodayTotal(HomeTodayTotalResponse response);

        void showProductStatus(List<HomeDataResponse.OrderStatus> list);

        void showReservationStatus(List<HomeDataResponse.OrderStatus> list);

        void showGroupStatus(List<HomeDataResponse.OrderStatus> list);

        void showMessagePoint(String response);
    }

    interface Presenter extends BasePresenter<View> {

        void loadTodayTotal(String date);

        void loadProductOrders();

        void loadReservationOrders();

        void loadGroupOrders();

        void loadUnreadMessage();

        void uploadClientInfo(String cid, String macId);
    }
}
