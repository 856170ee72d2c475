/*
 * Looks up the child order list screen's views by id in the source view, casts them and stores
 * them in the activity's public fields, and wires four of them to activity methods. Each click is
 * routed through a debouncing listener that calls back into the activity, so the target must stay
 * alive for as long as these views can be clicked.
 */
package com.qualelin.merchant.ui.activity.group;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class GroupOrderChildListActivity_ViewBinding implements Unbinder {
  public GroupOrderChildListActivity_ViewBinding(final GroupOrderChildListActivity target,
      View source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", ViewPager.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.simpleSearchView, "field 'searchView'", SearchView.class);
    target.layoutFocus = Utils.findRequiredViewAsType(source, R.id.layoutFouce, "field 'layoutFocus'", LinearLayout.class);
    View view;
    // The view is looked up once, then cast for the field and given the listener, so both refer to
    // the same view; a missing id makes the lookup throw instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'toMore'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMore();
      }
    });
    target.layoutGvTab = Utils.findRequiredViewAsType(source, R.id.layoutGvTab, "field 'layoutGvTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'viewOnclick'");
    // Kept as a plain View with no cast, since only its clicks and the reference are needed.
    target.viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick();
      }
    });
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
    view = Utils.findRequiredView(source, R.id.layoutExport, "field 'layoutExport' and method 'getExportUrl'");
    target.layoutExport = Utils.castView(view, R.id.layoutExport, "field 'layoutExport'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getExportUrl();
      }
    });
    // The back button is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  /**
   * Does nothing, so the fields and listeners set above stay in place after unbinding.
   */
  @Override
  public void unbind() {
  }
}
