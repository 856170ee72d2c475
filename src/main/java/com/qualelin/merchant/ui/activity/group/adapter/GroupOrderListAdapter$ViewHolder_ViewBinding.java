/*
 * Binds the ten text views of a group order list row holder from its row view when
 * ButterKnife.bind runs in the holder's constructor. Every lookup is required, so the row layout
 * must contain all ten ids as TextView-compatible views, or holder creation throws.
 */
package com.qualelin.merchant.ui.activity.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class GroupOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GroupOrderListAdapter$ViewHolder_ViewBinding(GroupOrderListAdapter.ViewHolder target, View source) {
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The holder constructor attaches the click listener to tvDeliverGoods right after this
    // binding returns, so this field must be set here.
    target.tvDeliverGoods = Utils.findRequiredViewAsType(source, R.id.tv_deliver_goods, "field 'tvDeliverGoods'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
