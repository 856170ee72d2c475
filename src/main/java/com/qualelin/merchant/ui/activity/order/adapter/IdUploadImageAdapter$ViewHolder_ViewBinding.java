/*
 * Binds the three views of one upload-image grid cell to the fields of
 * IdUploadImageAdapter.ViewHolder by id. Each lookup throws with the quoted field name if its view
 * is missing or has another type.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.CustomRoundAngleImageView;

public class IdUploadImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IdUploadImageAdapter$ViewHolder_ViewBinding(IdUploadImageAdapter.ViewHolder target,
      View source) {
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CustomRoundAngleImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", FrameLayout.class);
  }

  /**
   * Empty, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
