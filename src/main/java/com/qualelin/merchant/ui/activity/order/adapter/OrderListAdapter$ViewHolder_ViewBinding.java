/*
 * Binds the ten views of one order-list row to OrderListAdapter.ViewHolder by id. These are the
 * creation time, item image, title and price, contact name, phone and address, the status text,
 * the back tip and the deliver-action label. Each lookup throws with the quoted field name if its
 * view is missing or of another type. unbind leaves every reference in place.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.ivShopHead = Utils.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'ivShopHead'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvShopPeople = Utils.findRequiredViewAsType(source, R.id.tv_shop_people, "field 'tvShopPeople'", TextView.class);
    target.tvBackTip = Utils.findRequiredViewAsType(source, R.id.tv_back_tip, "field 'tvBackTip'", TextView.class);
    target.tvDeliverGoods = Utils.findRequiredViewAsType(source, R.id.tv_deliver_goods, "field 'tvDeliverGoods'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
