/*
 * Binds the five views of the shared order list layout into this fragment's fields by resource id.
 * The lookup throws when a required view is missing or has another type.
 */
package com.qualelin.merchant.ui.activity.group.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GroupOrderListFragment_ViewBinding implements Unbinder {
    public GroupOrderListFragment_ViewBinding(GroupOrderListFragment target, View source) {
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", SwipeRecyclerView.class);
        target.mRlErrorTip = Utils.findRequiredViewAsType(source, R.id.rl_error_tip, "field 'mRlErrorTip'", LinearLayout.class);
        target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
        target.mIvErrorTip = Utils.findRequiredViewAsType(source, R.id.iv_error_tip, "field 'mIvErrorTip'", ImageView.class);
        target.mPtrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mPtrRefresh'", PtrFrameLayout.class);
    }

    /**
     * Empty, so the fields still point at the views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
