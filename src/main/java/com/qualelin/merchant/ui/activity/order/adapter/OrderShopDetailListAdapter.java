/*
 * Reuses the service-order row adapter unchanged, passing the context and product list straight to
 * it.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.content.Context;

import com.qualelin.merchant.model.ShopEntity;

import java.util.List;

/**
 * 商城单商品列表：每个商品一行，行的样式与服务单相同
 */
public class OrderShopDetailListAdapter extends OrderServiceDetailListAdapter {

    public OrderShopDetailListAdapter(Context context, List<ShopEntity> itemList) {
        super(context, itemList);
    }
}
