/*
 * Binds the six view fields of an OrderServiceDetailListAdapter.ViewHolder by finding each id in
 * the row view passed in. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType,
 * which throws an exception naming the field when the id is absent or the view has another class.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class OrderServiceDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderServiceDetailListAdapter$ViewHolder_ViewBinding(
      OrderServiceDetailListAdapter.ViewHolder target, View source) {
      // The quoted field name is used only in the failure message, so rename it together with the
      // field to keep errors accurate.
      target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
      target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
      target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
      target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'tvSpecName'", TextView.class);
  }

  /**
   * Nothing is released here; the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
