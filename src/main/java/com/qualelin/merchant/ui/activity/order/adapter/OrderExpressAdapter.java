/*
 * Drives a list of shipment rows for an order, each with a courier company, a tracking number and
 * its own grid of photos. Each row's state lives in the shared OrderExpressEntity list. The number
 * field writes back on every edit, the add and delete buttons append or remove entries, and the
 * photo grid is handed the entity's image list directly. Work that needs the screen goes to the
 * hosting OrderDetailActivity through its popupWindow, imageIndex and takePhotoUtil, with
 * imageIndex set to the row whose control was used.
 */
package com.qualelin.merchant.ui.activity.order.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualelin.merchant.R;
import com.qualelin.merchant.model.OrderExpressEntity;
import com.qualelin.merchant.ui.activity.order.OrderDetailActivity;
import com.qualelin.merchant.ui.views.MyGridView;
import com.qualelin.merchant.util.ToastUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OrderExpressAdapter extends BaseAdapter {

    public Context context;
    public List<OrderExpressEntity> expressEntities;
    public RxPermissions rxPermissions;

    /**
     * The context must be an Activity, and the click handlers later cast it to
     * OrderDetailActivity, so any other host fails with a ClassCastException. The permission
     * helper is built once, here, for that activity.
     */
    public OrderExpressAdapter(Context context, List<OrderExpressEntity> expressEntities) {
        this.context = context;
        this.expressEntities = expressEntities;
        rxPermissions = new RxPermissions((Activity) context);
    }

    @Override
    public int getCount() {
        return expressEntities == null ? 0 : expressEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return expressEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_express, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row keeps its delete button INVISIBLE rather than GONE, so it cannot be
        // deleted from here and its layout does not shift. Only the last row shows the add button
        // and divider.
        if (position == 0) {
            holder.tvDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        if (position == expressEntities.size() - 1) {
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.GONE);
        }

        // A new image adapter is built on every bind over the entity's own image list, so the grid
        // always shows the row that the recycled view now holds.
        holder.imageAdapter = new OrderUploadImageAdapter(context, expressEntities.get(position).getImages(), false);
        holder.gvImage.setAdapter(holder.imageAdapter);
        holder.gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Only an entry equal to the empty string starts the photo flow. The add button
                // seeds each new row with one such entry, and taps on other entries do nothing
                // here.
                if ("".equals(expressEntities.get(position).getImages().get(i))) {
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .READ_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    // RxPermissions emits true only when every requested
                                    // permission is granted; otherwise the user is told to enable
                                    // them in settings.
                                    if (granted) {
                                        // The count includes the tapped empty entry, so a list of
                                        // 6 entries already holds 5 others, and the toast refuses
                                        // another.
                                        if (expressEntities.get(position).getImages().size() >= 6) {
                                            ToastUtil.show("照片最多只能上传5张");
                                        } else {
                                            showPhotoDialog(position);
                                        }
                                    } else {
                                        ToastUtil.show("未允许ExampleApp获取权限，请在设置中开启权限后重试");
                                    }
                                }
                            });
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the position captured at bind time; the refresh rebinds every row so
                // the remaining ones get fresh positions.
                expressEntities.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.tvExpressMethod.setText(expressEntities.get(position).getCompany());
        holder.tvExpressMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup belongs to the activity and is shared by all rows. Tapping while it is
                // open only closes it, and opening it records this row's position in imageIndex.
                if (((OrderDetailActivity) context).popupWindow.isShowing()) {
                    ((OrderDetailActivity) context).popupWindow.dismiss();
                } else {
                    ((OrderDetailActivity) context).popupWindow.showAsDropDown(holder.tvExpressMethod);
                    ((OrderDetailActivity) context).imageIndex = position;
                }
            }
        });
        // 输入框监听
        if (holder.etExpressNumber.getTag() != null) {
            // A recycled EditText still carries, in its tag, the watcher for the row it showed
            // before. Removing it first stops the setText below from writing this row's number
            // into that other entity.
            holder.etExpressNumber.removeTextChangedListener((TextWatcher) holder.etExpressNumber.getTag());
        }
        holder.etExpressNumber.setText(expressEntities.get(position).getNumber());
        // The new watcher is added only after setText, so loading the stored number does not
        // trigger a write-back.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                expressEntities.get(position).setNumber(editable.toString());
            }
        };
        holder.etExpressNumber.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of this view can remove it.
        holder.etExpressNumber.setTag(watcher);

        return convertView;
    }

    public class ViewHolder {

        public TextView tvDelete;
        public TextView tvAdd;
        public View viewLine;
        public MyGridView gvImage;
        public TextView tvExpressMethod;
        public EditText etExpressNumber;
        public OrderUploadImageAdapter imageAdapter;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Set once per holder because it does not depend on position. It appends a row whose
            // image list holds one empty entry, which the grid item click treats as its photo
            // trigger.
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> list = new ArrayList<>();
                    list.add("");
                    expressEntities.add(new OrderExpressEntity(list));
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Opens a bottom dialog with take-photo, library and cancel buttons. Either photo button calls
     * the activity's takePhotoUtil with false and records index as imageIndex before closing,
     * while cancel only closes it.
     */
    public final void showPhotoDialog(final int index) {
        final NiceDialog niceDialog = new NiceDialog();
        niceDialog.setLayoutId(R.layout.dialog_take_photo_express);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(com.shehuan.nicedialog.ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.btn_take_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((OrderDetailActivity) context).takePhotoUtil.takePhoto(false);
                        ((OrderDetailActivity) context).imageIndex = index;
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.btn_photo_library, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((OrderDetailActivity) context).takePhotoUtil.pickImage(false);
                        ((OrderDetailActivity) context).imageIndex = index;
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Dims the background by 0.3 and anchors the dialog to the bottom; showing it needs the
        // activity's support fragment manager.
        niceDialog.setDimAmount(0.3F);
        niceDialog.setGravity(Gravity.BOTTOM);
        niceDialog.show(((OrderDetailActivity) context).getSupportFragmentManager());
    }
}
