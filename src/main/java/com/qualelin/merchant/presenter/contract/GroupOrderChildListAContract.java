package com.qualelin.merchant.presenter.contract;

import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.base.BaseView;

/**
 * Contract for the export on the child order list screen. The view receives the exported file's
 * url.
 */
public interface GroupOrderChildListAContract {
    interface View extends BaseView {
        /**
         * Receives the URL of the exported order file.
         */
        void onExported(String url);
    }

    /**
     * Presenter bound to the group order child list action view; it declares no members of its own.
     */
    interface Presenter extends BasePresenter<View> {
    }
}
