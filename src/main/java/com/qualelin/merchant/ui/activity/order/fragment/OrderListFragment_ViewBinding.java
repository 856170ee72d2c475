/*
 * Binds the five view fields OrderListFragment uses from the given root: the list, the empty-state
 * tip layout, text and image, and the pull-to-refresh frame. Each lookup uses
 * Utils.findRequiredViewAsType, which throws and names the field if a view is missing or has
 * another class. The layout must therefore contain all five ids.
 */
package com.qualelin.merchant.ui.activity.order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  public OrderListFragment_ViewBinding(
      OrderListFragment target, View source) {
      target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", SwipeRecyclerView.class);
      target.mRlErrorTip = Utils.findRequiredViewAsType(source, R.id.rl_error_tip, "field 'mRlErrorTip'", LinearLayout.class);
      target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
      target.mIvErrorTip = Utils.findRequiredViewAsType(source, R.id.iv_error_tip, "field 'mIvErrorTip'", ImageView.class);
      target.mPtrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mPtrRefresh'", PtrFrameLayout.class);
  }

  /**
   * Nothing is released here; the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
