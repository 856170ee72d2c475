/*
 * Binds the tenant header row holder's container layout and name text from its row view when
 * ButterKnife.bind runs. The adapter later switches that container's background between a rounded
 * top and plain white.
 */
package com.qualelin.merchant.ui.activity.group.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class GroupOrderDetailAdapter$TenantViewHolder_ViewBinding implements Unbinder {
  public GroupOrderDetailAdapter$TenantViewHolder_ViewBinding(GroupOrderDetailAdapter.TenantViewHolder target,
      View source) {
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
