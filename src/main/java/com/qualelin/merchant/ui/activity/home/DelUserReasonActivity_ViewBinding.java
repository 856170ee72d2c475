/*
 * Connects DelUserReasonActivity to its layout. It looks up the reason list and the text field by
 * id and fails at once if either is missing. A click on btnNext goes to toNext through a
 * debouncing listener, which drops repeat clicks that arrive before it resets. unbind releases
 * nothing.
 */
package com.qualelin.merchant.ui.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.MyListView;

public class DelUserReasonActivity_ViewBinding implements Unbinder {
  public DelUserReasonActivity_ViewBinding(final DelUserReasonActivity target, View source) {
    target.lvReason = Utils.findRequiredViewAsType(source, R.id.lvReason, "field 'lvReason'", MyListView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    View view;
    // One view is enough here because btnNext is the only view that gets a click handler.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'toNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
