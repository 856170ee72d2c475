/*
 * Binds ivImage, ivClose and ivAdd of a ServiceUploadImageAdapter.ViewHolder from the row view
 * through Utils.findRequiredViewAsType, which throws when an id is missing or the view has another
 * class. Both ivImage and ivAdd must be CustomRoundAngleImageView instances.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.CustomRoundAngleImageView;

public class ServiceUploadImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceUploadImageAdapter$ViewHolder_ViewBinding(
      ServiceUploadImageAdapter.ViewHolder target, View source) {
      target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CustomRoundAngleImageView.class);
      target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
      target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", CustomRoundAngleImageView.class);
  }

  /**
   * Nothing is released here; the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
