/*
 * Connects MyFragment's fields and click methods to the views inside the given root view. The
 * constructor does all the work in one pass: it finds each required view, casts it and assigns it,
 * and it gives each clickable view a listener that calls back into the target fragment. ivRefresh
 * is not bound here, because MyFragment creates it itself.
 */
package com.qualelin.merchant.ui.activity.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // so a layout lacking any of these ids fails at bind time.
    target.layoutMy = Utils.findRequiredViewAsType(source, R.id.layout_my, "field 'layoutMy'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    View view;
    // iv_wx is both a field and a click target, so the view is found once, cast into ivWx, and
    // then given the openWxSdk listener; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'openWxSdk'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap calls openWxSdk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWxSdk();
      }
    });
    // The other click targets are only looked up, not stored; the local view variable is reused
    // for each, and each listener calls the matching MyFragment method.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'toLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'toChangePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangePwd();
      }
    });
    // toChangeHead is package-private in MyFragment, which this class can call because both
    // classes are in the same package.
    view = Utils.findRequiredView(source, R.id.tv_change_head, "method 'toChangeHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'checkUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_service, "method 'toServiceAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toServiceAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'toPrivacyAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivacyAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_off, "method 'toLogOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_collect, "method 'toPersonCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_info_other, "method 'toListInfoOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toListInfoOther();
      }
    });
  }
}
