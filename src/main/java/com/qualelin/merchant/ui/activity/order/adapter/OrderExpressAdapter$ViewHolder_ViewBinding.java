/*
 * Binds the six views of one shipment row to OrderExpressAdapter.ViewHolder by id: the delete and
 * add buttons, the divider, the photo grid, the company label and the number field. Each typed
 * lookup throws with the quoted field name if its view is absent or mistyped.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.MyGridView;

public class OrderExpressAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderExpressAdapter$ViewHolder_ViewBinding(OrderExpressAdapter.ViewHolder target,
      View source) {
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The divider is bound as a plain View, so no type check applies to it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", MyGridView.class);
    target.tvExpressMethod = Utils.findRequiredViewAsType(source, R.id.tv_express_method, "field 'tvExpressMethod'", TextView.class);
    target.etExpressNumber = Utils.findRequiredViewAsType(source, R.id.et_express_number, "field 'etExpressNumber'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
