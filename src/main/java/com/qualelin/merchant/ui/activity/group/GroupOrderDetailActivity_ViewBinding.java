/*
 * Binds the order detail screen's single list view to the activity's recyclerView field, and the
 * lookup throws if the layout lacks that id.
 */
package com.qualelin.merchant.ui.activity.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class GroupOrderDetailActivity_ViewBinding implements Unbinder {
  public GroupOrderDetailActivity_ViewBinding(GroupOrderDetailActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Empty, so the field keeps its reference after unbinding.
   */
  @Override
  public void unbind() {
  }
}
