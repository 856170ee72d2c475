/*
 * Binds HomeActivity's ViewPager and tab RadioGroup by id and fails at once if either view is
 * missing. No click handlers are wired, and unbind releases nothing.
 */
package com.qualelin.merchant.ui.activity.home;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mRgTabs = Utils.findRequiredViewAsType(source, R.id.mRgTabs, "field 'mRgTabs'", RadioGroup.class);
  }

  @Override
  public void unbind() {
  }
}
