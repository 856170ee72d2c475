/*
 * Shows a list of group orders, one row per GroupOrderEntity, with a deliver-goods button and a
 * copy button. The caller sets items and clickListener. Each deliver button gets the shared
 * listener when its holder is created, and at bind time it gets the row's entity as its tag, so
 * the listener can tell which order was clicked.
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
import com.qualelin.merchant.model.GroupOrderEntity;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.ToastUtil;


import java.util.List;

public class GroupOrderListAdapter extends RecyclerView.Adapter {
    public List<GroupOrderEntity> items;
    /**
     * Read only in the ViewHolder constructor, so it must be set before rows are first created; a
     * later change does not reach existing holders.
     */
    public View.OnClickListener clickListener;
    public Context context;

    public GroupOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_group_order_list, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GroupOrderEntity item = items.get(position);
        // With orderTotal 2 and quantity 5, this reads 共2单 共5件.
        viewHolder.tvNumber.setText("共" + item.getOrderTotal() + "单 共" + item.getQuantity() + "件");
        viewHolder.tvStatus.setText(item.getSiSendDesc());
        viewHolder.tvName.setText(item.getButlerName() + " " + item.getButlerTel());
        viewHolder.tvAddress.setText(item.getButlerAddress());
        viewHolder.tvStartTime.setText(item.getStartTime());
        viewHolder.tvEndTime.setText(item.getEndTime());
        viewHolder.tvPrice.setText(CommonUtil.formatDecimal(String.valueOf(item.getTotalPrice()), 2));

        viewHolder.tvDeliverGoods.setTag(item);
        // The deliver button shows only when getSiSend is "0" and orderTotal is not 0; putting the
        // constant first also treats a null getSiSend as not "0". Every path sets visibility, so a
        // reused row never keeps a stale state.
        if("0".equals(item.getSiSend())) {
            if(item.getOrderTotal() != 0) {
                viewHolder.tvDeliverGoods.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tvDeliverGoods.setVisibility(View.GONE);
            }
        }else {
            viewHolder.tvDeliverGoods.setVisibility(View.GONE);
        }

        viewHolder.tvOrderNumber.setText(item.getGroupCode());
        // A new listener is set on each bind. It copies tvOrderNumber's current text, which the
        // line above has just set to this item's group code.
        viewHolder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.copyToClipboard(context, viewHolder.tvOrderNumber.getText().toString());
                ToastUtil.show("复制团购订单编号成功");
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvNumber;
        public TextView tvStatus;
        public TextView tvName;
        public TextView tvAddress;
        public TextView tvCopy;
        public TextView tvOrderNumber;
        public TextView tvStartTime;
        public TextView tvEndTime;
        public TextView tvPrice;
        public TextView tvDeliverGoods;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvDeliverGoods.setOnClickListener(clickListener);
        }
    }
}
