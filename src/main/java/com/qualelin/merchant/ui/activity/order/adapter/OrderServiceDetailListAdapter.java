/*
 * Supplies a list widget with one row per ShopEntity, showing its image, name, quantity, unit
 * price, total price and spec name. getView reuses a recycled row when one is passed and reads its
 * ViewHolder back from the view tag. Otherwise it inflates the row layout and binds a new holder
 * through ButterKnife. The list is held by reference, so a caller that changes it must call
 * notifyDataSetChanged.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.qualelin.merchant.R;
import com.qualelin.merchant.model.ShopEntity;
import com.qualelin.merchant.util.CommonUtil;

import java.util.List;

public class OrderServiceDetailListAdapter extends BaseAdapter {

    public List<ShopEntity> itemList;
    public Context context;

    public OrderServiceDetailListAdapter(Context context, List<ShopEntity> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_service_detail_list, null);
            holder = new ViewHolder(convertView);
            // The tag is how a recycled row finds its holder in the else branch; without it getTag
            // would give null there.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        DrawableTypeRequest request = Glide.with(context)
                .load(itemList.get(position).getSpecImg());
        // Placeholder and error get the same drawable resource, so any placeholder or failure
        // shows one image.
        request.placeholder(R.mipmap.ic_default_goods).error(R.mipmap.ic_default_goods);
        request.into(holder.ivHead);

        holder.tvName.setText(itemList.get(position).getProductName());
        holder.tvNumber.setText("数量：" + itemList.get(position).getQuantity());
        // Both prices go through CommonUtil.formatPrice. The unit price gets a bare ¥ prefix,
        // while the total gets ¥ followed by a full-width colon.
        holder.tvAllPrice.setText("¥" + CommonUtil.formatPrice(itemList.get(position).getSalesPrice()));
        holder.tvPayPrice.setText("¥：" + CommonUtil.formatPrice(itemList.get(position).getTotalPrice()));

        // An empty spec name still writes a fixed label, so a recycled row never keeps the spec
        // text of the item it showed before.
        if (CommonUtil.isEmpty(itemList.get(position).getSpecName())) {
            holder.tvSpecName.setText("规格：无");
        }else{
            holder.tvSpecName.setText("规格：" + itemList.get(position).getSpecName());
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView ivHead;
        public TextView tvName;
        public TextView tvNumber;
        public TextView tvAllPrice;
        public TextView tvPayPrice;
        public TextView tvSpecName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
