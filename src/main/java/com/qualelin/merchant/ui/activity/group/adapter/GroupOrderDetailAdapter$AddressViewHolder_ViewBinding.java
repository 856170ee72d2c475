/*
 * Fills an address row holder's name and address text fields from its row view when
 * ButterKnife.bind runs; a missing or wrongly typed view for either id makes the bind throw an
 * exception.
 */
package com.qualelin.merchant.ui.activity.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class GroupOrderDetailAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  public GroupOrderDetailAdapter$AddressViewHolder_ViewBinding(GroupOrderDetailAdapter.AddressViewHolder target,
      View source) {
    // The quoted field name is used only in the exception message when the lookup fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
