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

import com.qualelin.merchant.ui.views.MyGridView;
import com.qualelin.merchant.ui.views.MyListView;

/**
 * Binds the layout views of an OrderDetailActivity to its fields and wires click handlers; every
 * lookup is by a resource id from the target's layout.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {

  /**
   * Fields are assigned in the constructor, so the target's views are usable only after this
   * object is created against the inflated root view.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {

    target.tvOrderNumber = Utils.findRequiredViewAsType(source, 2131296763, "field 'tvOrderNumber'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, 2131296723, "field 'tvCreateTime'", TextView.class);
    target.layoutSubscribeTime = Utils.findRequiredViewAsType(source,
        2131296509, "field 'layoutSubscribeTime'", LinearLayout.class);
    target.tvSubscribeTime = Utils.findRequiredViewAsType(source,
        2131296807, "field 'tvSubscribeTime'", TextView.class);
    target.layoutSubscribeUser = Utils.findRequiredViewAsType(source,
        2131296510, "field 'layoutSubscribeUser'", LinearLayout.class);
    target.tvSubscribeUser = Utils.findRequiredViewAsType(source,
        2131296808, "field 'tvSubscribeUser'", TextView.class);
    target.layoutOrderDesc = Utils.findRequiredViewAsType(source,
        2131296485, "field 'layoutOrderDesc'", LinearLayout.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, 2131296761, "field 'tvOrderDesc'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, 2131296821, "field 'tvUserPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, 2131296760, "field 'tvOrderAddress'", TextView.class);
    target.layoutIsBill = Utils.findRequiredViewAsType(source,
        2131296480, "field 'layoutIsBill'", LinearLayout.class);
    target.tvIsBill = Utils.findRequiredViewAsType(source, 2131296752, "field 'tvIsBill'", TextView.class);
    target.layoutOrderExpress = Utils.findRequiredViewAsType(source,
        2131296486, "field 'layoutOrderExpress'", LinearLayout.class);
    target.layoutOrderService = Utils.findRequiredViewAsType(source,
        2131296488, "field 'layoutOrderService'", LinearLayout.class);
    target.etServiceUser = Utils.findRequiredViewAsType(source, 2131296400, "field 'etServiceUser'", EditText.class);
    target.etServicePhone = Utils.findRequiredViewAsType(source, 2131296399, "field 'etServicePhone'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, 2131296523, "field 'listView'", MyListView.class);

    View source2;

    // A view that is both a field and a click target is fetched once as a plain View, then cast,
    // so one lookup serves both.
    source2 = Utils.findRequiredView(source,
        2131296338, "field 'btnSend' and method 'toSend'");
    target.btnSend = Utils.castView(source2, 2131296338, "field 'btnSend'", Button.class);
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on send runs toSend only
    // once.
    source2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.toSend();
      }
    });

    target.tvOrderStatus = Utils.findRequiredViewAsType(source, 2131296764, "field 'tvOrderStatus'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source,
        2131296469, "field 'layoutContent'", FrameLayout.class);

    View source3;

    source3 = Utils.findRequiredView(source,
        2131296337, "field 'btnComplete' and method 'toComplete'");
    target.btnComplete = Utils.castView(source3, 2131296337, "field 'btnComplete'", Button.class);
    source3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.toComplete();
      }
    });

    target.tvDiscountPriceTips = Utils.findRequiredViewAsType(source,
        2131296728, "field 'tvDiscountPriceTips'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source,
        2131296727, "field 'tvDiscountPrice'", TextView.class);
    target.tvActualPriceTips = Utils.findRequiredViewAsType(source,
        2131296700, "field 'tvActualPriceTips'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, 2131296699, "field 'tvActualPrice'", TextView.class);
    target.layoutDiscount = Utils.findRequiredViewAsType(source,
        2131296470, "field 'layoutDiscount'", LinearLayout.class);

    View source4;

    source4 = Utils.findRequiredView(source, 2131296712, "field 'tvCallPhone' and method 'callPhone'");
    target.tvCallPhone = Utils.castView(source4, 2131296712, "field 'tvCallPhone'", TextView.class);
    source4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.callPhone();
      }
    });

    // Kept as a plain View with no cast, so any view type works for this id.
    target.viewPhone = Utils.findRequiredView(source, 2131296835, "field 'viewPhone'");

    View source5;

    source5 = Utils.findRequiredView(source, 2131296722, "field 'tvCopyPhone' and method 'copyPhone'");
    target.tvCopyPhone = Utils.castView(source5, 2131296722, "field 'tvCopyPhone'", TextView.class);
    source5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.copyPhone();
      }
    });

    target.gridView = Utils.findRequiredViewAsType(source, 2131296423, "field 'gridView'", MyGridView.class);
    target.layoutOrderImages = Utils.findRequiredViewAsType(source,
        2131296487, "field 'layoutOrderImages'", LinearLayout.class);
    target.lvExpress = Utils.findRequiredViewAsType(source, 2131296522, "field 'lvExpress'", MyListView.class);
    target.gvIdImage = Utils.findRequiredViewAsType(source, 2131296422, "field 'gvIdImage'", MyGridView.class);
    target.layoutRejectReason = Utils.findRequiredViewAsType(source,
        2131296496, "field 'layoutRejectReason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, 2131296781, "field 'tvReason'", TextView.class);

    View source6;

    // Only a click handler is bound here; the activity keeps no field for this view.
    source6 = Utils.findRequiredView(source, 2131296721, "method 'copyAddress'");
    source6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.copyAddress();
      }
    });

  }

  /**
   * Nothing is cleared on unbind, so the fields and listeners still point at the views afterwards.
   */
  public void unbind() {

  }
}
