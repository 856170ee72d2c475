/*
 * Renders orders in a RecyclerView, one row per OrderEntity, with labels chosen by an order type
 * fixed at construction. The entities list is not passed in: the caller assigns the public field,
 * and until then the list shows no rows. Each bind sets every text and hides both action labels
 * before the order status decides which one to show, so a recycled row never keeps the previous
 * order's buttons.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.qualelin.merchant.R;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.util.CommonUtil;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<OrderEntity> entities;
    public String orderType;

    /**
     * entities stays null here; getItemCount returns 0 until the caller assigns it.
     */
    public OrderListAdapter(Context context, String orderType) {
        this.context = context;
        this.orderType = orderType;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        OrderEntity entity = entities.get(position);
        holder.tvCreateTime.setText("创建时间：" + entity.getCreateTime());
        // Glide shows default_portrait while the image loads and also when loading fails.
        DrawableTypeRequest request = Glide.with(context).load(entity.getSpecImg());
        request.placeholder(R.drawable.default_portrait).error(R.drawable.default_portrait);
        request.into(holder.ivShopHead);
        holder.tvShopName.setText(entity.getTitle());
        holder.tvShopPrice.setText("¥" + CommonUtil.formatPrice(entity.getTotalPrice()));
        // Type "1" uses delivery labels with the full phone number; type "2" uses appointment
        // labels with the phone passed through CommonUtil.maskPhone. Other types leave these
        // fields unchanged.
        if ("1".equals(orderType)) {
            holder.tvShopPeople.setText("收货人：" + entity.getContactName());
            holder.tvAddress.setText("收货地址：" + entity.getDeliveryAddr());
            holder.tvShopPhone.setText("手机号："
                    + entity.getContactTel());
        } else if ("2".equals(orderType)) {
            holder.tvShopPeople.setText("预约人：" + entity.getContactName());
            holder.tvAddress.setText("预约地址：" + entity.getDeliveryAddr());
            holder.tvShopPhone.setText("手机号："
                    + CommonUtil.maskPhone(entity.getContactTel()));
        }
        holder.tvOrderStatus.setText(entity.getOrderStatusDesc());
        // Hidden first, so a recycled row shows only what this order's status calls for.
        holder.tvBackTip.setVisibility(View.GONE);
        holder.tvDeliverGoods.setVisibility(View.GONE);
        // Status 40 shows the back tip. Statuses 10 and 110 show the action label as 发货 or 受理, but
        // only when siGroup is not "1". Any other status shows neither.
        if (entity.getOrderStatus() == 40) {
            holder.tvBackTip.setVisibility(View.VISIBLE);
        } else if (entity.getOrderStatus() == 10) {
            if (!"1".equals(entity.getSiGroup())) {
                holder.tvDeliverGoods.setVisibility(View.VISIBLE);
                holder.tvDeliverGoods.setText("发货");
            }
        } else if (entity.getOrderStatus() == 110) {
            if (!"1".equals(entity.getSiGroup())) {
                holder.tvDeliverGoods.setVisibility(View.VISIBLE);
                holder.tvDeliverGoods.setText("受理");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root's layout params, so width MATCH_PARENT and
        // height WRAP_CONTENT are set here to make the row fill the list width.
        View view = View.inflate(context, R.layout.item_order_list, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCreateTime;
        public ImageView ivShopHead;
        public TextView tvShopName;
        public TextView tvShopPrice;
        public TextView tvShopPeople;
        public TextView tvBackTip;
        public TextView tvDeliverGoods;
        public TextView tvOrderStatus;
        public TextView tvShopPhone;
        public TextView tvAddress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
