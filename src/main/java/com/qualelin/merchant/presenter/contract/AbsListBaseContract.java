package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseRepository;
import com.qualelin.merchant.base.BaseView;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.PageListResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Shared paged-list contract; each concrete list contract fixes the item type.
 */
public interface AbsListBaseContract {
    interface View<T> extends BaseView {

        void onRefresh(List<T> list);

        void showListData(List<T> list);

        void showListEmpty();

        void loadMoreIsHas();

        void showloadComplete();

        void loadDataSuccess();

        void loadDataError();

        void showLoadError();
    }

    interface Presenter<V extends BaseView> extends BasePresenter<V> {

        /**
         * The flag tells a fresh load apart from loading the next page.
         */
        void loadData(boolean isLoadMore);

    }

    interface Repository<T> extends BaseRepository {

        /**
         * queryMap carries the request parameters; one page of results comes back through
         * callBack.
         */
        void getListData(HashMap<String, String> queryMap, ApiCallBack<PageListResponse<T>> callBack);
    }
}
