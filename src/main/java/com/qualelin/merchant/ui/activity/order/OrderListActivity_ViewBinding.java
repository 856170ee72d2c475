/*
 * Binds the order list screen's tab strip, pager, grid, search view and container layouts into the
 * activity's fields by resource id. It also routes debounced taps on the "more" icon to toMore and
 * taps on the background view to viewOnclick. Every lookup is required, so the layout must contain
 * each id before this runs.
 */
package com.qualelin.merchant.ui.activity.order;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qualelin.merchant.R;

public class OrderListActivity_ViewBinding implements Unbinder {

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);

    View source2;

    // The "more" icon is stored as an ImageView, and its tap calls toMore.
    source2 = Utils.findRequiredView(source, R.id.iv_order_more, "field 'ivOrderMore' and method 'toMore'");
    target.ivOrderMore = Utils.castView(source2, R.id.iv_order_more, "field 'ivOrderMore'", ImageView.class);
    source2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.toMore();
      }
    });

    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
    target.layoutGvTab = Utils.findRequiredViewAsType(source,
        R.id.layoutGvTab, "field 'layoutGvTab'", LinearLayout.class);

    View source3;

    // The background view is kept as an uncast View, so its class in the layout does not matter;
    // its taps go to viewOnclick.
    source3 = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'viewOnclick'");
    target.viewBg = source3;
    source3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.viewOnclick();
      }
    });

    target.searchView = Utils.findRequiredViewAsType(source, R.id.simpleSearchView, "field 'searchView'", SearchView.class);
    // The field name and the resource id are spelled differently; the lookup uses
    // R.id.layoutFouce, so the layout must keep that id.
    target.layoutFocus = Utils.findRequiredViewAsType(source,
        R.id.layoutFouce, "field 'layoutFocus'", LinearLayout.class);

  }

  /**
   * It is empty, so the bound fields and listeners are never released here.
   */
  public void unbind() {

  }
}
