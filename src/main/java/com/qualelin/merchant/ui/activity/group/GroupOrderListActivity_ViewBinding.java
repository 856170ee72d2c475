/*
 * Binds the group order list screen's tab strip, pager, search view and focus layout to the
 * activity's fields by id, and routes back button taps through a debouncing listener to goBack().
 * Each view is required, so a layout without one of these ids fails at bind time.
 */
package com.qualelin.merchant.ui.activity.group;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class GroupOrderListActivity_ViewBinding implements Unbinder {
  public GroupOrderListActivity_ViewBinding(final GroupOrderListActivity target, View source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", ViewPager.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.simpleSearchView, "field 'searchView'", SearchView.class);
    target.layoutFocus = Utils.findRequiredViewAsType(source, R.id.layoutFouce, "field 'layoutFocus'", LinearLayout.class);
    View view;
    // Only the click is bound here, and no field holds the back button.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  /**
   * Does nothing, so fields and the listener remain set.
   */
  @Override
  public void unbind() {
  }
}
