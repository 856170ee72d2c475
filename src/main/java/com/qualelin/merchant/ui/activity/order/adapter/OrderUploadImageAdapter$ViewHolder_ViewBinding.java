/*
 * Binds the image, close and add views of an OrderUploadImageAdapter.ViewHolder from its row view
 * through Utils.findRequiredViewAsType. That call throws when an id is missing or the view is not
 * of the requested class, and ivImage must be a CustomRoundAngleImageView.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.CustomRoundAngleImageView;

public class OrderUploadImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderUploadImageAdapter$ViewHolder_ViewBinding(
      OrderUploadImageAdapter.ViewHolder target, View source) {
      target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CustomRoundAngleImageView.class);
      target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
      target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", FrameLayout.class);
  }

  /**
   * Nothing is released here; the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
