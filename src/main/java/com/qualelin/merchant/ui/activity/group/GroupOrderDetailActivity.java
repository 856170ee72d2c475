/*
 * Shows one group order's details as a single scrolling list. The caller opens the screen through
 * start() with an order id, initView() reads that id back, and initData() asks the presenter to
 * load the order. The presenter answers through showOrderDetail() or showMessage().
 * showOrderDetail() flattens the order into rows of types 1 to 5, and the adapter draws each row
 * according to its type.
 */
package com.qualelin.merchant.ui.activity.group;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.BaseActivity;
import com.qualelin.merchant.base.BaseEntity;
import com.qualelin.merchant.model.OrderDetailEntity;
import com.qualelin.merchant.presenter.GroupOrderDetailPresenter;
import com.qualelin.merchant.presenter.contract.GroupOrderDetailContract;
import com.qualelin.merchant.ui.activity.group.adapter.GroupOrderDetailAdapter;
import com.qualelin.merchant.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupOrderDetailActivity extends BaseActivity<GroupOrderDetailPresenter> implements GroupOrderDetailContract.View {

  public RecyclerView recyclerView;

  public GroupOrderDetailAdapter adapter;
  public String orderId;

  @Override
  public void initView() {
    // Null if the activity was opened without the extra that start() sets, and this value is what
    // initData() passes to the presenter.
    orderId = getIntent().getStringExtra("orderId");
  }

  public static void start(Context context,String orderId){
    Intent intent = new Intent(context,GroupOrderDetailActivity.class);
    intent.putExtra("orderId",orderId);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_group_order_detail;
  }

  @Override
  public void setTransparentStatusBar() {
    // Paints the status bar white with no extra alpha, and light mode switches its icons to dark
    // so they stay visible on white.
    StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
    StatusBarUtil.setLightMode(this);
  }

  @Override
  public GroupOrderDetailPresenter createPresenter() {
    return new GroupOrderDetailPresenter();
  }

  @Override
  public void initData() {
    // Shown before the request goes out, then dismissed by whichever callback the presenter makes,
    // whether a result or an error message.
    loadingDialog.show();
    presenter.loadOrderDetail(orderId);

    adapter = new GroupOrderDetailAdapter(activity);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void showMessage(String s) {
    loadingDialog.dismiss();
    ToastUtil.show(s);
  }

  @Override
  public void showOrderDetail(OrderDetailEntity orderDetailEntity) {

    // The title bar shows the order's status description rather than a fixed title.
    initTitleBar(orderDetailEntity.getOrderStatusDesc());



    loadingDialog.dismiss();
    // Rows are built in display order: address, then each tenant followed by its products, then a
    // price summary, then the whole order; an order with two tenants holding 3 and 1 products
    // gives 1 + 1 + 3 + 1 + 1 + 1 + 1 = 9 rows.
    List<BaseEntity> items = new ArrayList<>();
    OrderDetailEntity addressEntity = new OrderDetailEntity();
    addressEntity.setDateType(1);
    addressEntity.setContactName(orderDetailEntity.getContactName());
    addressEntity.setContactTel(orderDetailEntity.getContactTel());
    addressEntity.setDeliveryAddr(orderDetailEntity.getDeliveryAddr());
    items.add(addressEntity);

    // Only the first tenant row is flagged, so the adapter can tell it apart from the later tenant
    // headers.
    boolean isFirstTenant = true;
    for (OrderDetailEntity.Tenant tenant : orderDetailEntity.getTenantList()) {
      tenant.setDateType(2);
      if (isFirstTenant){
        tenant.setFist(true);
        isFirstTenant = false;
      }
      items.add(tenant);
      for (OrderDetailEntity.Product product : tenant.getProductList()) {
        product.setDateType(3);
        items.add(product);
      }
    }
    OrderDetailEntity priceEntity = new OrderDetailEntity();
    priceEntity.setActualCost(orderDetailEntity.getActualCost());
    priceEntity.setQuantity(orderDetailEntity.getQuantity());
    priceEntity.setDateType(4);
    items.add(priceEntity);

    // The loaded entity itself is reused as the last row instead of being copied.
    orderDetailEntity.setDateType(5);
    items.add(orderDetailEntity);
    // The previous list is replaced wholesale, and the full refresh redraws every row.
    adapter.items = items;
    adapter.notifyDataSetChanged();
  }

}
