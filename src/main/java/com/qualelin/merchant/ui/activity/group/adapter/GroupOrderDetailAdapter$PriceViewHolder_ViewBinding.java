/*
 * Binds the total row holder's count and price text views from its row view. The adapter later
 * writes the item count label and the paid amount into them, and a missing id throws at bind time.
 */
package com.qualelin.merchant.ui.activity.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class GroupOrderDetailAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  public GroupOrderDetailAdapter$PriceViewHolder_ViewBinding(GroupOrderDetailAdapter.PriceViewHolder target,
      View source) {
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
