/*
 * Shows child group orders as rows of an item layout whose views are bound by ButterKnife when
 * each holder is created. The owner sets the public items list and notifies the adapter.
 * onBindViewHolder() then fills each row with counts, contact details, address, time, a
 * two-decimal price, the status text and a tip that shows only for one status. A copy button puts
 * the row's order code on the clipboard.
 */
package com.qualelin.merchant.ui.activity.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.qualelin.merchant.R;
import com.qualelin.merchant.model.GroupOrderChildEntity;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.ToastUtil;

import java.util.List;

public class GroupOrderChildListAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<GroupOrderChildEntity> items;

  public GroupOrderChildListAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the adapter can be attached before any data has been set.
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    GroupOrderChildEntity item = items.get(position);
    // The product count is placed inside a fixed label rather than shown as a bare number.
    viewHolder.tvNumber.setText("共" + item.getProductSum() + "件");
    viewHolder.tvName.setText(item.getContactName() + " " + item.getContactTel());
    viewHolder.tvAddress.setText(item.getDeliveryAddr());
    viewHolder.tvOrderTime.setText(item.getCreateTime());
    // The total price is turned into a string and formatted to two decimal places.
    viewHolder.tvPrice.setText(CommonUtil.formatDecimal(String.valueOf(item.getTotalPrice()), 2));
    String statusDesc = item.getOrderStatusDesc();
    // The tip is shown only for status 40 and hidden for every other status.
    if (item.getOrderStatus() == 40){
      viewHolder.tvTip.setVisibility(View.VISIBLE);
    }else {
      viewHolder.tvTip.setVisibility(View.GONE);
    }
    viewHolder.tvStatus.setText(statusDesc);
    viewHolder.tvOrderNumber.setText(item.getOrderCode());
    // A new listener is set on every bind, and it reads the text at click time, so a recycled
    // holder copies the order it currently shows.
    viewHolder.tvCopy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommonUtil.copyToClipboard(context,viewHolder.tvOrderNumber.getText().toString());
        ToastUtil.show("复制订单编号成功");
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without a parent, so the layout's root params are lost; full width and wrap height
    // are set explicitly instead.
    View itemView = View.inflate(context, R.layout.item_group_order, null);
    itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    return new ViewHolder(itemView);
  }

  /**
   * A non-static inner class, so each holder keeps a reference to its adapter.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    public TextView tvNumber;
    public TextView tvStatus;
    public TextView tvName;
    public TextView tvAddress;
    public TextView tvCopy;
    public TextView tvOrderNumber;
    public TextView tvOrderTime;
    public TextView tvPrice;
    public TextView tvTip;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the TextView fields from the item view through the generated binding, so the fields
      // are ready before the first bind.
      ButterKnife.bind(this,itemView);
    }
  }
}
