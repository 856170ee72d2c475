/*
 * Generic paged-list contract. The presenter's loadData either refreshes or loads the next page.
 * The repository fetches one page with a string query map and returns a PageListResponse through
 * an ApiCallBack. The view shows items, empty or error tips, and the end of refresh or load-more.
 */
package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseRepository;
import com.qualelin.merchant.base.BaseView;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.PageListResponse;

import java.util.HashMap;
import java.util.List;

public interface AbsListBaseContract {
    /**
     * T is the item type; subcontracts fix it, for example OrderEntity in the order list.
     */
    interface View<T> extends BaseView {

        void showList(List<T> list);

        void hideTip(List<T> list);

        void showEmptyTip();

        void showErrorTip();

        void finishLoadMore();

        void stopLoadMore();

        void stopRefresh();

        void completeRefresh();
    }

    interface Presenter<V extends BaseView> extends BasePresenter<V> {

        /**
         * A refresh (true) reloads from the first page; false loads the next page with the given params.
         */
        void loadData(boolean isRefresh, HashMap<String, String> params);

    }

    interface Repository<T> extends BaseRepository {

        void getListData(HashMap<String, String> queryMap, ApiCallBack<PageListResponse<T>> callBack);
    }
}
