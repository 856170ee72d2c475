/*
 * Binds the upload screen's image grid to gridView and the send text view to tvSend. Debounced
 * taps on the send view call toSubmit.
 */
package com.qualelin.merchant.ui.activity.order;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.qualelin.merchant.R;

public class ServiceUploadImageActivity_ViewBinding implements Unbinder {

  public ServiceUploadImageActivity_ViewBinding(final ServiceUploadImageActivity target,
      View source) {

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gridView'", GridView.class);

    View source2;

    // One lookup fills the tvSend field and also receives the listener, so quick repeated taps on
    // send do not start toSubmit twice.
    source2 = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'toSubmit'");
    target.tvSend = Utils.castView(source2, R.id.tv_send, "field 'tvSend'", TextView.class);
    source2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.toSubmit();
      }
    });

  }

  /**
   * It is empty, so nothing bound here is released.
   */
  public void unbind() {

  }
}
