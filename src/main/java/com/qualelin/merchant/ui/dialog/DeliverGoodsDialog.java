/*
 * Collects the shipping details for one order and hands them to the parent
 * GroupOrderListFragment's presenter. The details are an express company picked from a dropdown,
 * an express number, a finish time from a bottom time picker, and optional photos. onCreate reads
 * the order id and company list from the arguments and builds the time picker and TakePhotoUtil.
 * convertView wires the views and assigns timeView and arrowView, which the picker's listeners use
 * later. imagePaths always ends with an empty string that the grid shows as the add-photo cell,
 * and onActivityResult inserts each new photo path before it.
 */
package com.qualelin.merchant.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.BaseFragment;
import com.qualelin.merchant.model.response.ExpressResponse;
import com.qualelin.merchant.presenter.GroupOrderListPresenter;
import com.qualelin.merchant.ui.activity.group.fragment.GroupOrderListFragment;
import com.qualelin.merchant.ui.activity.order.adapter.OrderDeliveryAdapter;
import com.qualelin.merchant.ui.activity.order.adapter.OrderUploadImageAdapter;
import com.qualelin.merchant.ui.views.MyGridView;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.TakePhotoUtil;
import com.qualelin.merchant.util.ToastUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 发货弹框
 */
public class DeliverGoodsDialog extends BaseNiceDialog {
    /**
     * Read from the "orderId" argument and passed unchanged to the presenter.
     */
    public String orderId;
    public TimePickerView timePickerView;
    public TextView timeView;
    public ImageView arrowView;
    /**
     * Created anew on each tap of the add-photo cell, bound to the host activity.
     */
    public RxPermissions rxPermissions;
    public OrderUploadImageAdapter imageAdapter;
    /**
     * Photo paths for the grid; the last entry is always the empty placeholder, so the real photos
     * are every entry but the last.
     */
    public List<String> imagePaths;
    public TakePhotoUtil takePhotoUtil;

    public PopupWindow companyPopup;
    /**
     * Id of the company last picked in the dropdown; null until a pick is made.
     */
    public String companyId;
    /**
     * Companies from the "list" argument, shown in the dropdown.
     */
    public List<ExpressResponse> expressList;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_deliver_goods;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments must be set by whoever creates the dialog; the list is cast without a
        // type check.
        orderId = getArguments().getString("orderId");
        expressList = (List<ExpressResponse>) getArguments().getSerializable("list");
        Context context = getContext();
        // Select listener for the time picker: the chosen time is shown, and later sent, without seconds.
        OnTimeSelectListener selectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        };
        PickerOptions options = new PickerOptions(2);
        options.context = context;
        options.timeSelectListener = selectListener;
        // The change listener does nothing; only the confirmed selection is used.
        options.timeSelectChangeListener = new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        };
        // Flags enable year, month, day, hour and minute and hide seconds, matching the yyyy-MM-dd
        // HH:mm text the select listener writes.
        options.type = new boolean[]{true, true, true, true, true, false};
        options.isDialog = true;
        options.textColorConfirm = getResources().getColor(R.color.main1);
        options.textColorCancel = getResources().getColor(R.color.main1);
        options.z = 80;
        options.lineSpacingMultiplier = 2.0f;
        timePickerView = new TimePickerView(options);

        // Dismiss listener for the time picker: the arrow points down again.
        timePickerView.onDismissListener = new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                arrowView.setImageResource(R.mipmap.nav_down_arrows);
            }
        };

        //以弹框形式显示时，让选择器贴底显示
        Dialog pickerDialog = timePickerView.mDialog;
        // mDialog can be null, in which case the layout and window changes are skipped.
        if (pickerDialog != null) {
            // Full width and content height, pinned to the bottom of the picker's frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.contentContainer.setLayoutParams(params);
            Window window = pickerDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.dialog_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                // The screen behind the picker is dimmed at 0.3 on the 0 to 1 scale.
                window.setDimAmount(0.3f);
            }
        }

        // TakePhotoUtil is tied to this fragment, so its camera and gallery results come back
        // through onActivityResult below.
        takePhotoUtil = new TakePhotoUtil(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that TakePhotoUtil does not report as handled leave the photo list unchanged.
        if (takePhotoUtil.onActivityResult(requestCode, resultCode, data)) {//选择照片或拍照返回结果
            //移除空的占位符
            imagePaths.remove(imagePaths.size() - 1);
            // Example: ["/a.jpg", ""] becomes ["/a.jpg", "/b.jpg", ""] after a second photo,
            // because the placeholder is removed, the new path appended, and the placeholder added
            // back so it stays last.
            imagePaths.add(CommonUtil.getImagePath(getActivity(), takePhotoUtil.getResultUri()));
            imagePaths.add("");
            // Refreshes the grid so it shows the updated imagePaths.
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when the dialog view is built, after onCreate. It sets up the company popup, the
     * confirm handler, the time row and the photo grid.
     */
    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        final EditText expressNoEdit = holder.getView(R.id.edt_deliver_goods);
        final ImageView companyArrowView = holder.getView(R.id.img_arrow_company);
        //获取PopupWindow实例
        View companyRootView = View.inflate(getContext(), R.layout.popup_deliver_company, null);
        final ListView companyListView = companyRootView.findViewById(R.id.lv_deliver_company);
        // Popup width is 122 dp converted to pixels for the screen density, e.g. 244 px at density
        // 2.0; its height wraps the list.
        companyPopup = new PopupWindow(companyRootView, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 122, getContext().getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT);
        //允许点击外部取消
        companyPopup.setOutsideTouchable(true);
        final TextView companyText = holder.getView(R.id.tv_deliver_company);
        final OrderDeliveryAdapter deliveryAdapter = new OrderDeliveryAdapter(getContext(), expressList);
        companyListView.setAdapter(deliveryAdapter);
        // Picking a company shows its name, keeps its id for the send call and closes the popup.
        companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                companyText.setText(deliveryAdapter.dataList.get(position).getCompanyName());
                companyId = deliveryAdapter.dataList.get(position).getId();
                companyPopup.dismiss();
            }
        });
        // Every close of the popup, whether by pick, outside tap or toggle, resets the arrow to
        // point down.
        companyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                companyArrowView.setImageResource(R.mipmap.nav_down_arrows);
            }
        });

        // The company row toggles the popup, anchored under the company text, and flips the arrow
        // while it is open.
        holder.setOnClickListener(R.id.layout_company, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companyPopup.isShowing()) {
                    companyPopup.dismiss();
                } else {
                    companyPopup.showAsDropDown(companyText);
                    companyArrowView.setImageResource(R.mipmap.nav_down_arrows2);
                }
            }
        });

        // Confirm validates the input, collects the photo files, shows the parent's loading
        // dialog, starts the send through the presenter and closes this dialog.
        holder.setOnClickListener(R.id.tv_dialog_bottom_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs only when the company text or the express number is non-empty;
                // with both empty it goes straight to sending.
                if (!CommonUtil.isEmpty(companyText.getText().toString())
                        || !CommonUtil.isEmpty(expressNoEdit.getText().toString())) {
                    // For this one company id, at least one photo is required instead of an
                    // express number; for any other company the number is required.
                    if ("081b5357b1d111e981df7cd30acztxxps".equals(companyId)) {
                        //列表末尾始终有一个空的占位符
                        if (imagePaths.size() <= 1) {
                            ToastUtil.show("自提-线下配送请上传照片");
                            return;
                        }
                    } else {
                        if (CommonUtil.isEmpty(expressNoEdit.getText().toString())) {
                            ToastUtil.show("请填写快递单号");
                            return;
                        }
                    }
                    // The company check comes after the number or photo check, so a missing number
                    // is reported before a missing company.
                    if (CommonUtil.isEmpty(companyText.getText().toString())) {
                        ToastUtil.show("请选择快递公司");
                        return;
                    }
                }
                // Every entry but the trailing placeholder becomes a File; e.g. ["/a.jpg",
                // "/b.jpg", ""] yields two files and [""] yields none.
                List<File> images = new ArrayList<>();
                if (imagePaths != null || imagePaths.size() > 1) {
                    for (int i = 0; i < imagePaths.size() - 1; i++) {
                        images.add(new File(imagePaths.get(i)));
                    }
                }
                // The parent must be a GroupOrderListFragment; its loadingDialog and presenter are
                // used below.
                BaseFragment fragment = (GroupOrderListFragment) getParentFragment();
                String expressNo = expressNoEdit.getText().toString();
                String time = timeView.getText().toString();
                fragment.loadingDialog.show();
                // With photos the presenter uploads them and then sends; without photos sendGoods
                // gets an empty image list.
                if (images.size() > 0) {
                    ((GroupOrderListPresenter) fragment.presenter).uploadImagesAndSend(companyId, expressNo,
                            orderId, time, images);
                } else {
                    ((GroupOrderListPresenter) fragment.presenter).sendGoods(companyId, expressNo,
                            orderId, time, new ArrayList<String>());
                }
                // The dialog closes right after the request starts, without waiting for its
                // result.
                dialog.dismiss();
            }
        });

        // The close icon discards everything entered.
        holder.setOnClickListener(R.id.img_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //结束时间
        timeView = holder.getView(R.id.tv_finish_time);
        // timeView and arrowView are assigned only here, so the picker listeners created in
        // onCreate work once the view is built.
        arrowView = holder.getView(R.id.img_arrow_time);
        // Tapping the time row opens the picker and flips the arrow; the picker's dismiss listener
        // flips it back.
        holder.setOnClickListener(R.id.layout_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show();
                arrowView.setImageResource(R.mipmap.nav_down_arrows2);
            }
        });

        //上传照片
        GridView gridView = (MyGridView) holder.getView(R.id.gridview_upload_img);
        // Starts with only the placeholder, so the grid first shows just the add cell; rebuilding
        // the view resets the photos.
        imagePaths = new ArrayList<>();
        imagePaths.add("");
        imageAdapter = new OrderUploadImageAdapter(getContext(), imagePaths, false);
        gridView.setAdapter(imageAdapter);
        // Only the placeholder cell reacts; taps on photos already added do nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if ("".equals(imagePaths.get(position))) { //待上传的图片
                    //动态申请拍照权限
                    rxPermissions = new RxPermissions((Activity) getContext());
                    // Camera and storage permissions are requested together; the single boolean is
                    // true only when all three are granted.
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                //允许拍照时再显示选择图片框
                                showPhotoDialog();
                            } else {
                                ToastUtil.show("未允许MAO老板获取权限，请在设置中开启权限后重试");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a bottom sheet offering camera, album or cancel. The first two options start
     * TakePhotoUtil and close the sheet, and their result returns through onActivityResult.
     */
    public final void showPhotoDialog() {
        NiceDialog dialog = new NiceDialog();
        dialog.setLayoutId(R.layout.dialog_select_photo);
        dialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog niceDialog) {
                //拍照
                holder.setOnClickListener(R.id.tv_take_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhotoUtil.takePhoto(false);
                        niceDialog.dismiss();
                    }
                });
                //选择相册
                holder.setOnClickListener(R.id.tv_choose_album, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhotoUtil.pickImage(false);
                        niceDialog.dismiss();
                    }
                });
                //取消
                holder.setOnClickListener(R.id.tv_dialog_bottom_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        niceDialog.dismiss();
                    }
                });
            }
        });
        dialog.setDimAmount(0.3f);
        dialog.setGravity(Gravity.BOTTOM);
        // Shown through the activity's fragment manager, so it is not a child of this dialog.
        dialog.show(getActivity().getSupportFragmentManager());
    }
}
