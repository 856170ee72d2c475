/*
 * Shows a grid where each cell is either a loaded image with a close button or an add tile. Which
 * one a cell becomes depends only on readOnly and on its position. Tapping a close button removes
 * that path from the shared list and redraws. Rows are recycled through a ViewHolder kept in the
 * view tag.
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

/**
 * Grid of image paths; unless read-only, the last path stands for the add tile rather than an
 * image.
 */
public class OrderUploadImageAdapter extends BaseAdapter {

    public List<String> imagePaths;
    public Context context;
    public boolean readOnly;

    /**
     * The list is stored, not copied, and the close buttons edit it in place, so the caller sees
     * each removal.
     */
    public OrderUploadImageAdapter(Context context, List<String> imagePaths, boolean readOnly) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.readOnly = readOnly;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_upload_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // In read-only mode every entry is an image and both the close and add controls are hidden.
        if (readOnly) {
            Glide.with(context).load(imagePaths.get(position)).into(holder.ivImage);
            holder.ivClose.setVisibility(View.GONE);
            holder.layoutAdd.setVisibility(View.GONE);
        }else{
            // With three paths, positions 0 and 1 show images with close buttons, and position 2
            // shows only the add tile, so its path is never loaded.
            if (position == imagePaths.size() - 1) {
                // Both branches here set all three views, because a recycled row may have been the
                // add tile or an image cell before.
                holder.ivClose.setVisibility(View.GONE);
                holder.layoutAdd.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.GONE);
            }else{
                holder.ivClose.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(imagePaths.get(position)).into(holder.ivImage);
                holder.layoutAdd.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on each bind, so it removes the position this row shows now.
        // Removing shifts later paths down by one before the redraw.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePaths.remove(position);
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
