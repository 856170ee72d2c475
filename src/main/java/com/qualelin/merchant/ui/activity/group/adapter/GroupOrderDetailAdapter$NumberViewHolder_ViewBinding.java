/*
 * Fills an order-number row holder's number, time and remark text views from the row view when
 * ButterKnife.bind runs on it. Each lookup is required, so a layout lacking one of these ids
 * throws while the holder is being created.
 */
package com.qualelin.merchant.ui.activity.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class GroupOrderDetailAdapter$NumberViewHolder_ViewBinding implements Unbinder {
  public GroupOrderDetailAdapter$NumberViewHolder_ViewBinding(GroupOrderDetailAdapter.NumberViewHolder target,
      View source) {
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
