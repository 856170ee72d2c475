/*
 * Connects DelUserSecondActivity to its layout. It assigns the agreement checkbox by id and fails
 * if the id is missing. Two clickable views are wired, and each gets its own debouncing listener.
 * tvAgreement goes to toAgreement and btnNext goes to toSubmit. Fast repeat taps are dropped, so
 * one tap opens at most one dialog or page. unbind does nothing.
 */
package com.qualelin.merchant.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class DelUserSecondActivity_ViewBinding implements Unbinder {
  public DelUserSecondActivity_ViewBinding(final DelUserSecondActivity target, View source) {
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'toAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgreement();
      }
    });
    // The same local variable is reused for the second view, and each listener captures its own
    // target method.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'toSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
