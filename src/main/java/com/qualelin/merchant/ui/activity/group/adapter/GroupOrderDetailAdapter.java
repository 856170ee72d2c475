/*
 * Shows one group order's detail as a RecyclerView list of five row kinds: address, tenant header,
 * product, price total and order number. The caller fills the public items list, and each item's
 * getDateType value becomes the view type. onCreateViewHolder maps types 1 to 5 to a layout and
 * holder, and onBindViewHolder picks its branch by holder class and casts the item at that
 * position. Types 1, 4 and 5 must be OrderDetailEntity, type 2 Tenant and type 3 Product, or the
 * cast throws ClassCastException.
 */
package com.qualelin.merchant.ui.activity.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.BaseEntity;
import com.qualelin.merchant.model.OrderDetailEntity;
import com.qualelin.merchant.ui.views.CustomRoundAngleImageView;
import com.qualelin.merchant.util.CommonUtil;


import java.util.List;

public class GroupOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by the caller; nothing here copies or checks it. Until it is set the list is empty, and
     * every index must hold an item whose getDateType is 1 to 5.
     */
    public List<BaseEntity> items;
    public Context context;
    public LayoutInflater inflater;

    public GroupOrderDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value goes straight to onCreateViewHolder as viewType, so it must be one of the five
        // handled values.
        return items.get(position).getDateType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class, not on the view type. This works because each type in
        // onCreateViewHolder maps to exactly one holder class.
        if(holder instanceof AddressViewHolder){
            AddressViewHolder orderDetailViewHolder = (AddressViewHolder) holder;
            OrderDetailEntity bean = (OrderDetailEntity) items.get(position);
            orderDetailViewHolder.tvName.setText(bean.getContactName() + " " + bean.getContactTel());
            orderDetailViewHolder.tvAddress.setText(bean.getDeliveryAddr());
        }else if(holder instanceof TenantViewHolder){
            TenantViewHolder tenantViewHolder = (TenantViewHolder) holder;
            OrderDetailEntity.Tenant bean = (OrderDetailEntity.Tenant) items.get(position);
            // Both branches set the background because holders are reused. A holder that last
            // showed the first tenant would otherwise keep the rounded top on a later tenant row.
            if(bean.isFist()) {
                tenantViewHolder.layoutContent.setBackgroundResource(R.drawable.bg_round_top);
            }else{
                tenantViewHolder.layoutContent.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            tenantViewHolder.tvName.setText(bean.getTenantName());
        }
        else if(holder instanceof ProductViewHolder){
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            OrderDetailEntity.Product bean = (OrderDetailEntity.Product) items.get(position);
            // The placeholder and error images are set on the request before into(). After into()
            // they would have no effect on this load.
            DrawableTypeRequest request = Glide.with(context).load(bean.getSpecImg());
            request.placeholder(R.mipmap.default_img);
            request.error(R.mipmap.default_img);
            request.into(productViewHolder.ivImg);
            // Any exception while formatting or setting text is printed and swallowed. Views after
            // the failing step keep whatever a previous bind left in them.
            try {
                String moneyStr = CommonUtil.formatDecimal(bean.getSalesPrice() + "", 2);
                // Splits the formatted price into whole and fractional parts for the two text
                // views; split takes a regex, so the dot is escaped. If formatDecimal returns
                // "12.50", tvPrice shows "12" and tvPriceDecimal ".50".
                if(moneyStr.indexOf(".") != -1){
                    String[] moneys = moneyStr.split("\\.");
                    productViewHolder.tvPrice.setText(moneys[0]);
                    productViewHolder.tvPriceDecimal.setText("."+moneys[1]);
                }else{
                    productViewHolder.tvPrice.setText(moneyStr);
                    productViewHolder.tvPriceDecimal.setText("");
                }
                productViewHolder.tvTitle.setText(bean.getProductName());
                // A quantity of 3 shows as "x3".
                productViewHolder.tvNum.setText("x" + bean.getQuantity()+"");
                productViewHolder.tvSpec.setText(bean.getSpecName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The refund status text is shown only for statuses 40 and 50
            if(bean.getOrderStatus() == 40 || bean.getOrderStatus() == 50){
                productViewHolder.tvRefundStatus.setVisibility(View.VISIBLE);
                productViewHolder.tvRefundStatus.setText(bean.getOrderStatusDesc());
            }else{
                // Hiding here resets a reused holder that last showed a refund row.
                productViewHolder.tvRefundStatus.setVisibility(View.GONE);
            }
        }else if(holder instanceof PriceViewHolder){
            PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
            OrderDetailEntity bean = (OrderDetailEntity) items.get(position);
            // The quantity is embedded in the fixed label text; for quantity 3 the label reads 共3件
            // 实付款：.
            priceViewHolder.tvNum.setText("共" + bean.getQuantity() + "件 实付款：");
            priceViewHolder.tvPrice.setText(CommonUtil.formatDecimal(String.valueOf(bean.getActualCost()), 2));
        }
        else if(holder instanceof NumberViewHolder){
            NumberViewHolder numberViewHolder = (NumberViewHolder) holder;
            OrderDetailEntity bean = (OrderDetailEntity) items.get(position);
            numberViewHolder.tvNumber.setText(bean.getOrderCode());
            numberViewHolder.tvTime.setText(bean.getCreateTime());
            // An empty remark writes an empty string, so a reused holder does not keep a previous
            // order's remark.
            if(!CommonUtil.isEmpty(bean.getRemark()))
                numberViewHolder.tvRemark.setText(bean.getRemark());
            else
                numberViewHolder.tvRemark.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Maps each view type to its row layout and holder. Rows are inflated without a parent, so
        // the root's layout attributes are not applied; the explicit params make each row full
        // width and as tall as its content.
        if(1 == viewType){
            View itemView = inflater.inflate(R.layout.item_group_order_detail_address, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new AddressViewHolder(itemView);
        }
        else if (2 ==viewType) {
            View itemView = inflater.inflate(R.layout.item_group_order_detail_tenant, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new TenantViewHolder(itemView);
        } else if (3 ==viewType) {
            View itemView = inflater.inflate(R.layout.item_group_order_detail_produce, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new ProductViewHolder(itemView);
        }
        else if (4 ==viewType) {
            View itemView = inflater.inflate(R.layout.item_group_order_detail_price, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new PriceViewHolder(itemView);
        }
        else if (5 ==viewType) {
            View itemView = inflater.inflate(R.layout.item_group_order_detail_number, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new NumberViewHolder(itemView);
        }
        // Any type outside 1 to 5, such as 6, ends here, which is why getDateType must stay within
        // those values.
        throw new RuntimeException("there is no type that matches the type " + viewType);
    }

    /**
     * Holder fields are filled by ButterKnife.bind in each constructor, which runs the matching
     * binding class for the holder. The adapter's bind code relies on those fields being non-null.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder{
        public TextView tvName;
        public TextView tvAddress;
        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder{
        public TextView tvNumber;
        public TextView tvTime;
        public TextView tvRemark;
        public NumberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{
        public TextView tvPrice;
        public TextView tvPriceDecimal;
        public TextView tvTitle;
        public TextView tvNum;
        public TextView tvSpec;
        public CustomRoundAngleImageView ivImg;
        public TextView tvRefundStatus;
        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder{
        public TextView tvNum;
        public TextView tvPrice;
        public PriceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class TenantViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout layoutContent;
        public TextView tvName;
        public TenantViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
