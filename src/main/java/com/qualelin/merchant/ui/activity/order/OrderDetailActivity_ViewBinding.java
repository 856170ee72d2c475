/*
 * Wires the order detail screen to its layout. The constructor finds each view in the given
 * hierarchy by resource id, casts it to the field's type and stores it straight into the
 * activity's fields. For five views it also attaches debounced click listeners that call the
 * activity's handlers: send, complete, call phone, copy phone and copy address. It must run after
 * the layout exists, because every lookup is required and fails at once when a view is missing.
 * The binding keeps no state of its own, and unbind is empty, so the fields and listeners stay in
 * place for the activity's lifetime.
 */
package com.qualelin.merchant.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.MyGridView;
import com.qualelin.merchant.ui.views.MyListView;

/**
 * Its only work is done in the constructor; the object itself holds nothing the activity later
 * needs.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {

  /**
   * Butterknife's required lookups throw an IllegalStateException carrying the quoted description
   * when an id is absent or the view has another type, so one layout change can abort the whole
   * binding.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {

    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.layoutSubscribeTime = Utils.findRequiredViewAsType(source,
        R.id.layoutSubscribeTime, "field 'layoutSubscribeTime'", LinearLayout.class);
    target.tvSubscribeTime = Utils.findRequiredViewAsType(source,
        R.id.tv_subscribe_time, "field 'tvSubscribeTime'", TextView.class);
    target.layoutSubscribeUser = Utils.findRequiredViewAsType(source,
        R.id.layoutSubscribeUser, "field 'layoutSubscribeUser'", LinearLayout.class);
    target.tvSubscribeUser = Utils.findRequiredViewAsType(source,
        R.id.tv_subscribe_user, "field 'tvSubscribeUser'", TextView.class);
    target.layoutOrderDesc = Utils.findRequiredViewAsType(source,
        R.id.layoutOrderDesc, "field 'layoutOrderDesc'", LinearLayout.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.layoutIsBill = Utils.findRequiredViewAsType(source,
        R.id.layoutIsBill, "field 'layoutIsBill'", LinearLayout.class);
    target.tvIsBill = Utils.findRequiredViewAsType(source, R.id.tv_is_bill, "field 'tvIsBill'", TextView.class);
    target.layoutOrderExpress = Utils.findRequiredViewAsType(source,
        R.id.layoutOrderExpress, "field 'layoutOrderExpress'", LinearLayout.class);
    target.layoutOrderService = Utils.findRequiredViewAsType(source,
        R.id.layoutOrderService, "field 'layoutOrderService'", LinearLayout.class);
    target.etServiceUser = Utils.findRequiredViewAsType(source, R.id.et_service_user, "field 'etServiceUser'", EditText.class);
    target.etServicePhone = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'etServicePhone'", EditText.class);
    // The list field is typed as MyListView, so the view with this id in the layout must be that
    // class for the cast to succeed.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);

    View source2;

    // The lookup and the cast are split so the same view both fills btnSend and receives the
    // listener; the description names both the field and the method, so a missing view reports
    // both.
    source2 = Utils.findRequiredView(source,
        R.id.btn_send, "field 'btnSend' and method 'toSend'");
    target.btnSend = Utils.castView(source2, R.id.btn_send, "field 'btnSend'", Button.class);
    // DebouncingOnClickListener ignores a click that comes right after another debounced click, so
    // a fast double tap on send reaches toSend once.
    source2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.toSend();
      }
    });

    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source,
        R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);

    View source3;

    // Complete follows the same split lookup as send, and its taps go to toComplete.
    source3 = Utils.findRequiredView(source,
        R.id.btn_complete, "field 'btnComplete' and method 'toComplete'");
    target.btnComplete = Utils.castView(source3, R.id.btn_complete, "field 'btnComplete'", Button.class);
    source3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.toComplete();
      }
    });

    target.tvDiscountPriceTips = Utils.findRequiredViewAsType(source,
        R.id.tv_discount_price_tips, "field 'tvDiscountPriceTips'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source,
        R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvActualPriceTips = Utils.findRequiredViewAsType(source,
        R.id.tv_actual_price_tips, "field 'tvActualPriceTips'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.layoutDiscount = Utils.findRequiredViewAsType(source,
        R.id.layoutDiscount, "field 'layoutDiscount'", LinearLayout.class);

    View source4;

    // The call-phone text view is both stored and clickable, and its tap runs the activity's
    // callPhone.
    source4 = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'callPhone'");
    target.tvCallPhone = Utils.castView(source4, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    source4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.callPhone();
      }
    });

    // This view is stored as a plain View with no cast, so any view class under this id is
    // accepted.
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");

    View source5;

    // The copy-phone text view is bound the same way, with taps going to copyPhone.
    source5 = Utils.findRequiredView(source, R.id.tv_copy_phone, "field 'tvCopyPhone' and method 'copyPhone'");
    target.tvCopyPhone = Utils.castView(source5, R.id.tv_copy_phone, "field 'tvCopyPhone'", TextView.class);
    source5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.copyPhone();
      }
    });

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gridView'", MyGridView.class);
    target.layoutOrderImages = Utils.findRequiredViewAsType(source,
        R.id.layoutOrderImages, "field 'layoutOrderImages'", LinearLayout.class);
    target.lvExpress = Utils.findRequiredViewAsType(source, R.id.lv_express, "field 'lvExpress'", MyListView.class);
    target.gvIdImage = Utils.findRequiredViewAsType(source, R.id.gv_id_image, "field 'gvIdImage'", MyGridView.class);
    target.layoutRejectReason = Utils.findRequiredViewAsType(source,
        R.id.layoutRejectReason, "field 'layoutRejectReason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);

    View source6;

    // Only the method is bound here: the copy-address view gets a listener that calls copyAddress,
    // but no field holds a reference to it.
    source6 = Utils.findRequiredView(source, R.id.tv_copy_address, "method 'copyAddress'");
    source6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.copyAddress();
      }
    });

  }

  /**
   * It is empty, so calling it clears no fields and removes no listeners.
   */
  public void unbind() {

  }
}
