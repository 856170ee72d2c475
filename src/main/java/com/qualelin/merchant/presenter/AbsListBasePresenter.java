/*
 * Generic paged-list presenter. Subclasses supply the repository, and loadData fetches one page at
 * a time, appending results to dataList and driving the view's refresh, load-more, empty and error
 * tips. init must run before loadData, because it creates the repository, the lists and the params
 * map. page, endReached and callBack carry paging state between calls. Each new request
 * unsubscribes the previous one before it is sent.
 */
package com.qualelin.merchant.presenter;

import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.response.PageListResponse;
import com.qualelin.merchant.presenter.contract.AbsListBaseContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbsListBasePresenter<T, R extends AbsListBaseContract.Repository<T>, V extends AbsListBaseContract.View<T>> extends AbsPresenter<V> implements AbsListBaseContract.Presenter<V> {
    public R repository;
    public int pageSize;
    public int page;
    /**
     * Set when a page comes back shorter than pageSize, or empty while data already exists. While
     * it is set, loadData returns before sending anything, until a refresh clears it.
     */
    public boolean endReached;
    public List<T> dataList;
    /**
     * On refresh this gets a copy of the old rows and is shown at once, so the screen keeps them
     * while dataList is cleared and page 1 is reloaded.
     */
    public List<T> displayedList;
    public HashMap<String, String> params;
    /**
     * Only the latest request's callback is held, so the next loadData can unsubscribe it.
     */
    public ApiCallBack<PageListResponse<T>> callBack;

    @Override
    public void init() {
        repository = createRepository();
        page = 1;
        pageSize = getPageSize();
        endReached = false;
        dataList = new ArrayList<>();
        displayedList = new ArrayList<>();
        params = new HashMap<>();
    }

    public abstract R createRepository();

    /**
     * The value is both the "limit" sent and the threshold for detecting the last page.
     */
    public int getPageSize() {
        return 20;
    }

    /**
     * The caller's map becomes this.params and gets "page" and "limit" written into it. A null map
     * throws NullPointerException at the put below.
     */
    public void loadData(boolean isRefresh, HashMap<String, String> params) {
        this.params = params;
        if (isRefresh) {
            displayedList.clear();
            displayedList.addAll(dataList);
            view.showList(displayedList);
            dataList.clear();
            page = 1;
            endReached = false;
        }

        if (endReached) {
            return;
        }

        // Unsubscribing the older request stops a late page from being appended after a newer one.
        if (callBack != null) {
            callBack.unsubscribe();
        }
        callBack = new ApiCallBack<PageListResponse<T>>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                // With nothing loaded yet the full error tip is shown; otherwise only a message
                // appears and the existing rows stay.
                if (dataList.isEmpty()) {
                    view.showErrorTip();
                } else {
                    view.showMessage(baseResponse.getDesc());
                }
                view.completeRefresh();
            }

            @Override
            public void onSuccess(PageListResponse<T> response) {
                if (response != null) {
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        // The page advances only when items arrive. With pageSize 20, a page of 20
                        // moves to page 2 and allows more loading; a page of 7 sets endReached.
                        page++;
                        dataList.addAll(response.getData());
                        if (response.getData().size() < pageSize) {
                            view.stopLoadMore();
                            endReached = true;
                        } else {
                            view.finishLoadMore();
                        }
                        view.hideTip(dataList);
                    } else {
                        // An empty page on an empty list means no data at all; after earlier pages
                        // it means the end.
                        if (dataList.isEmpty()) {
                            view.hideTip(dataList);
                            view.showEmptyTip();
                        } else {
                            endReached = true;
                            view.stopLoadMore();
                        }
                    }
                } else {
                    if (dataList.isEmpty()) {
                        view.showErrorTip();
                    } else {
                        view.showMessage("数据加载失败");
                    }
                }
                // Every success path ends here; the error path calls completeRefresh instead.
                view.stopRefresh();
            }
        };
        this.params.put("page", String.valueOf(page));
        this.params.put("limit", String.valueOf(pageSize));
        repository.getListData(this.params, callBack);
        addSubscription(callBack);
    }
}
