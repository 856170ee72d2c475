/*
 * Binds the product row holder's views from its row view when ButterKnife.bind runs in the
 * holder's constructor: six text views for price, fraction, title, count, spec and refund status,
 * plus one image view.
 */
package com.qualelin.merchant.ui.activity.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.CustomRoundAngleImageView;

public class GroupOrderDetailAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  public GroupOrderDetailAdapter$ProductViewHolder_ViewBinding(GroupOrderDetailAdapter.ProductViewHolder target,
      View source) {
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_price_decimal, "field 'tvPriceDecimal'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    // Looked up as CustomRoundAngleImageView, so the view with this id must be an instance of that
    // class, or the bind throws instead of returning a plain image view.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CustomRoundAngleImageView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
