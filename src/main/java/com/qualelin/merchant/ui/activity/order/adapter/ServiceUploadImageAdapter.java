/*
 * Drives a grid of image paths in which, unless readOnly, the last entry is an add image and every
 * other entry is a loaded image with a close button that deletes it. Read-only mode loads every
 * path and hides both controls. Rows are recycled with a ViewHolder stored in the view tag. The
 * path list is shared with the caller and changed in place.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.CustomRoundAngleImageView;

import java.util.List;

public class ServiceUploadImageAdapter extends BaseAdapter {

    public List<String> imagePaths;
    public Context context;
    public boolean readOnly;

    public ServiceUploadImageAdapter(Context context, List<String> imagePaths, boolean readOnly) {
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
            // The row is inflated with no parent, so layout_ attributes on the item root are not
            // applied by the inflater.
            convertView = View.inflate(context, R.layout.item_service_upload_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if (readOnly) {
            Glide.with(context).load(imagePaths.get(position)).into(holder.ivImage);
            holder.ivClose.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.GONE);
        }else{
            // Unless read-only, the final path is not loaded; that slot shows the add image.
            if (position == imagePaths.size() - 1) {
                holder.ivClose.setVisibility(View.GONE);
                holder.ivAdd.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.GONE);
            }else{
                // Both branches set the close, add and image visibility, because a recycled row
                // may have been the add slot or an image slot before.
                holder.ivClose.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(imagePaths.get(position)).into(holder.ivImage);
                holder.ivAdd.setVisibility(View.GONE);
            }
        }

        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts every later path down by one. With paths A, B and the add entry,
                // closing A leaves B and the add entry, so the add slot stays last.
                imagePaths.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public CustomRoundAngleImageView ivImage;
        public ImageView ivClose;
        public CustomRoundAngleImageView ivAdd;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
