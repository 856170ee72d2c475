/*
 * Feeds a grid of image strings that Glide loads, drawn from the caller's list, which the adapter
 * stores by reference rather than copying. In read-only mode every entry is shown as a picture,
 * with the close and add controls hidden. In edit mode the last entry becomes the add tile and the
 * others become removable pictures. The close button deletes from that same list and refreshes, so
 * the caller sees the removal as well.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.CustomRoundAngleImageView;

import java.util.List;

public class IdUploadImageAdapter extends BaseAdapter {

    public Context context;
    public List<String> images;
    public boolean readOnly;

    /**
     * The list must be non-null because getCount reads its size directly.
     */
    public IdUploadImageAdapter(Context context, List<String> images, boolean readOnly) {
        this.context = context;
        this.images = images;
        this.readOnly = readOnly;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled cell reuses the holder kept in its tag, which saves repeating the view
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_id_upload_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (readOnly) {
            Glide.with(context).load(images.get(position))
                    .into(holder.ivImage);
            holder.ivClose.setVisibility(View.GONE);
            holder.layoutAdd.setVisibility(View.GONE);
        } else if (position == images.size() - 1) {
            holder.ivClose.setVisibility(View.GONE);
            holder.layoutAdd.setVisibility(View.VISIBLE);
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivClose.setVisibility(View.VISIBLE);
            holder.ivImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(images.get(position))
                    .into(holder.ivImage);
            holder.layoutAdd.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it removes the position this view shows now
        // rather than one it showed before recycling. With entries A, B, add, tapping close on B
        // removes index 1, and the refresh redraws A, add.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                images.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class ViewHolder {

        public CustomRoundAngleImageView ivImage;
        public ImageView ivClose;
        public FrameLayout layoutAdd;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
