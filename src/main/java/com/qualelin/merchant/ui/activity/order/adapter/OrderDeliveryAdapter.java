/*
 * Adapter for a list of delivery companies that inflates item_delivery_company for each row it
 * cannot recycle and writes each ExpressResponse's company name into tv_name.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualelin.merchant.R;
import com.qualelin.merchant.model.response.ExpressResponse;

import java.util.List;

/**
 * 配送公司弹窗列表，每行显示公司名称
 */
public class OrderDeliveryAdapter extends BaseAdapter {

    public Context context;
    public List<ExpressResponse> dataList;

    public OrderDeliveryAdapter(Context context, List<ExpressResponse> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no view to recycle; a reused row just gets its text
            // replaced.
            convertView = View.inflate(context, R.layout.item_delivery_company, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(dataList.get(position).getCompanyName());
        return convertView;
    }
}
