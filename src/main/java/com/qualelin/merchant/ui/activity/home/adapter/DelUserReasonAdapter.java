/*
 * Supplies list rows for a fixed set of reasons read from a string array resource. Each row shows
 * one reason with a checked or unchecked icon. Rows are recycled through a ViewHolder stored in
 * the view's tag, and the checked row is the one whose position equals selectedPosition.
 */
package com.qualelin.merchant.ui.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualelin.merchant.R;

public class DelUserReasonAdapter extends BaseAdapter {

    public Context context;
    public String[] reasons;
    /**
     * -1 matches no position, so every row starts unchecked; getView reads this only when a row is
     * drawn, so a change appears only after the list redraws.
     */
    public int selectedPosition = -1;

    public DelUserReasonAdapter(Context context) {
        this.context = context;
        reasons = context.getResources().getStringArray(R.array.tab_items);
    }

    @Override
    public int getCount() {
        return reasons.length;
    }

    @Override
    public Object getItem(int position) {
        return reasons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and tagged with its holder once; a recycled row reuses that tag,
        // so the view lookups happen once per row view, not once per call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listview_item_del_order_reason, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvContent.setText(reasons[position]);
        // Every call sets the icon either way, because a recycled row may still show the icon from
        // its previous position.
        if (selectedPosition == position) {
            holder.ivCheck.setImageResource(R.mipmap.choose);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.no_choose);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvContent;
        public ImageView ivCheck;

        public ViewHolder(View view) {
            // ButterKnife finds the binding class by this class's binary name plus _ViewBinding,
            // which is DelUserReasonAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
