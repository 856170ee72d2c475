/*
 * Shows one order to the merchant and drives a two-step flow for shipping a shop order or for
 * assigning staff to a service order. The isShop extra decides which branch each method takes.
 * isPreConfirm decides whether showOrderDetail draws the read-only summary or the input form. The
 * first press of the send button switches to the form. The second press validates the input,
 * uploads any photos through the presenter, and submits. The presenter reports back through the
 * contract callbacks (showOrderDetail, onImagesUploaded, showSuccess and others), and imageIndex
 * carries the upload position between those calls.
 */
package com.qualelin.merchant.ui.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.BaseActivity;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.OrderExpressEntity;
import com.qualelin.merchant.model.PrivacyNumber;
import com.qualelin.merchant.model.ShopEntity;
import com.qualelin.merchant.model.event.CompleteServiceOrderEvent;
import com.qualelin.merchant.model.response.ExpressResponse;
import com.qualelin.merchant.presenter.OrderDetailPresenter;
import com.qualelin.merchant.presenter.contract.OrderDetailContract;
import com.qualelin.merchant.ui.activity.order.adapter.IdUploadImageAdapter;
import com.qualelin.merchant.ui.activity.order.adapter.OrderDeliveryAdapter;
import com.qualelin.merchant.ui.activity.order.adapter.OrderExpressAdapter;
import com.qualelin.merchant.ui.activity.order.adapter.OrderServiceDetailListAdapter;
import com.qualelin.merchant.ui.activity.order.adapter.OrderShopDetailListAdapter;
import com.qualelin.merchant.ui.activity.order.adapter.ServiceUploadImageAdapter;
import com.qualelin.merchant.ui.dialog.CallPhoneDialog;
import com.qualelin.merchant.ui.views.MyGridView;
import com.qualelin.merchant.ui.views.MyListView;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.TakePhotoUtil;
import com.qualelin.merchant.util.ToastUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    public FrameLayout layoutContent;

    public TextView tvOrderNumber;

    public TextView tvCreateTime;

    public TextView tvUserPhone;

    public TextView tvCallPhone;

    public MyListView listView;

    public TextView tvIsBill;

    public TextView tvDiscountPrice;

    public TextView tvDiscountPriceTips;

    public TextView tvActualPrice;

    public TextView tvActualPriceTips;

    public TextView tvOrderStatus;

    public Button btnComplete;

    public Button btnSend;
    public View viewPhone;

    public LinearLayout layoutOrderService;

    public EditText etServiceUser;

    public EditText etServicePhone;

    public TextView tvOrderAddress;

    public LinearLayout layoutOrderDesc;

    public TextView tvOrderDesc;

    public LinearLayout layoutOrderExpress;

    public MyListView lvExpress;

    public LinearLayout layoutOrderImages;

    public MyGridView gvIdImage;

    public MyGridView gridView;

    public OrderExpressAdapter expressAdapter;
    public OrderDeliveryAdapter deliveryAdapter;
    public ServiceUploadImageAdapter serviceImageAdapter;
    public IdUploadImageAdapter idImageAdapter;
    public PopupWindow popupWindow;
    public TakePhotoUtil takePhotoUtil;
    public RxPermissions rxPermissions;
    public ListView expressListView;


    /**
     * Local paths of the ID photos, always ending with an empty-string placeholder that the grid
     * shows as the add-photo cell. One real photo therefore gives a size of 2.
     */
    public List<String> idImagePaths;

    /**
     * Position in expressAdapter.expressEntities that three things act on: the delivery-company
     * popup selection, a photo returned in shop mode, and the upload chain in
     * uploadNextExpressImage.
     */
    public int imageIndex;
    public Subscription subscription;
    /**
     * True while the read-only summary is shown and false while the ship or assign form is shown.
     * toSend, handleBack and showOrderDetail all branch on it.
     */
    public boolean isPreConfirm = true;
    public String orderId;
    /**
     * "1" selects the shop-order branch everywhere in this class. Any other non-null value selects
     * the service-order branch. A null value would throw at the first isShop.equals call.
     */
    public String isShop;
    public OrderEntity orderEntity;
    public TextView tvCopyPhone;
    public LinearLayout layoutSubscribeTime;
    public TextView tvSubscribeUser;
    public LinearLayout layoutSubscribeUser;
    public TextView tvSubscribeTime;
    public TextView tvReason;
    public LinearLayout layoutRejectReason;

    public LinearLayout layoutIsBill;

    public LinearLayout layoutDiscount;

    public void copyAddress() {
        // Copies whatever the address view currently shows, so it only has content after
        // showOrderDetail has run.
        CommonUtil.copyToClipboard(OrderDetailActivity.this, tvOrderAddress.getText().toString());
        ToastUtil.show("复制地址成功");
    }

    public void copyPhone() {
        // tvUserPhone holds the contact name and phone joined by two spaces, so both are copied.
        // In shop mode the number is unmasked, and the copy button is only made visible in that
        // mode.
        CommonUtil.copyToClipboard(OrderDetailActivity.this, tvUserPhone.getText().toString());
        ToastUtil.show("复制姓名、电话成功");

    }

    @Override
    public void initData() {
        // The company list arrives in showExpressCompanies and fills deliveryAdapter, which the
        // popup's item click in initView reads.
        presenter.loadExpressCompanies();
        loadingDialog.show();
        // Uses orderId and isShop read from the intent in initView, so initView has to run before
        // this method.
        presenter.loadOrderDetail(orderId, isShop);
        // Finishes this screen whenever a CompleteServiceOrderEvent is posted on the bus. The
        // error handler is empty, so a bus error is swallowed. onDestroy unsubscribes this
        // subscription.
        subscription = RxBus.RxBusHolder.INSTANCE.bus.ofType(CompleteServiceOrderEvent.class).subscribe(completeServiceOrderEvent -> {
            finish();
        }, throwable -> {

        });
        // The trailing empty entry is the "add photo" placeholder
        idImagePaths = new ArrayList<>();
        idImagePaths.add("");
        // Passes the same list instance to the adapter, so onActivityResult can edit idImagePaths
        // and then just call notifyDataSetChanged.
        idImageAdapter = new IdUploadImageAdapter(activity, idImagePaths, false);
        gvIdImage.setAdapter(idImageAdapter);
        gvIdImage.setOnItemClickListener((parent, view, position, id) -> {
            // Only the placeholder cell reacts to a tap, and tapping an existing photo does
            // nothing.
            if ("".equals(idImagePaths.get(position))) {
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe((granted) -> {
                    if (granted) {
                        // The size includes the placeholder, so 6 entries means 5 real photos. The
                        // limit is therefore 5.
                        if (idImagePaths.size() >= 6) {
                            ToastUtil.show("照片最多只能上传5张");
                        } else {
                            showCameraDialog();
                        }
                    } else {
                        ToastUtil.show("未允许MAO老板获取权限，请在设置中开启权限后重试");
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        initTitleBar("订单详情");
        orderId = getIntent().getStringExtra("id");
        isShop = getIntent().getStringExtra("isShop");
        // The popup holds the list of delivery companies. It is built once here and reused for
        // every express row.
        View view = View.inflate(activity, R.layout.view_popup_delivery_list, null);
        expressListView = view.findViewById(R.id.listView);
        // Converts 122 dp to pixels for the popup width. At a density of 3.0 this gives 366 px.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 122, activity.getResources().getDisplayMetrics());
        popupWindow = new PopupWindow(view, (int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a tap outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        expressListView.setOnItemClickListener((parent, itemView, position, id) -> {
            // Writes the chosen company name and id into the express entry at imageIndex, then
            // redraws the list so the row shows the choice.
            expressAdapter.expressEntities.get(imageIndex).setCompany(deliveryAdapter.dataList.get(position).getCompanyName());
            expressAdapter.expressEntities.get(imageIndex).setCompanyId(deliveryAdapter.dataList.get(position).getId());
            expressAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
        });
        // The title-bar back button goes through handleBack, the same path as the hardware back
        // key in onKeyDown.
        backButton.setOnClickListener(v -> handleBack());
        takePhotoUtil = new TakePhotoUtil(this);
        rxPermissions = new RxPermissions(activity);
    }

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtil.setColor(OrderDetailActivity.this, getResources().getColor(R.color.colorPrimary), 0);
        StatusBarUtil.setLightMode(OrderDetailActivity.this);
    }


    /**
     * Picks one of four labels from two checks. A shop order shows "ship" or "confirm ship". A
     * service order shows "accept" or "confirm accept". The confirm labels appear once the form is
     * open.
     */
    public void updateSendButtonText() {
        if (isShop.equals("1")) {
            if (isPreConfirm) {
                btnSend.setText("发货");
            } else {
                btnSend.setText("确认发货");
            }
        } else {
            if (isPreConfirm) {
                btnSend.setText("受理");
            } else {
                btnSend.setText("确认受理");
            }
        }
    }

    /**
     * In the summary, back closes the screen. In the form, back closes any open company popup and
     * returns to the summary by redrawing it. This discards anything entered in the form.
     */
    public void handleBack() {
        if (isPreConfirm) {
            finish();
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            isPreConfirm = true;
            // Redraws from the stored orderEntity and does not reload it from the server.
            showOrderDetail(orderEntity);
        }
    }

    /**
     * Opens a bottom sheet, dimmed to 0.3, that lets the user take a photo, pick one from the
     * album, or cancel. Each choice dismisses the sheet. The photo comes back through
     * onActivityResult.
     */
    public final void showCameraDialog() {
        NiceDialog.init().setLayoutId(R.layout.view_popup_upload_photo).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                holder.setOnClickListener(R.id.btn_take_camera, v -> {
                    takePhotoUtil.takePhoto(false);
                    niceDialog.dismiss();
                });
                holder.setOnClickListener(R.id.btn_take_album, v -> {
                    takePhotoUtil.pickImage(false);
                    niceDialog.dismiss();
                });

                holder.setOnClickListener(R.id.btn_cancel, v -> niceDialog.dismiss());
            }
        }).setDimAmount(0.3f).setShowBottom(true).show(getSupportFragmentManager());
    }

    // Uploads the photos of each express entry in turn, then submits the shipment
    public final void uploadNextExpressImage() {
        // Once the index passes the last entry, every entry with photos has its imageStr set, and
        // the shipment is sent with all entries.
        if (imageIndex >= expressAdapter.expressEntities.size()) {
            presenter.sendProduct(orderEntity.getOrderId(), expressAdapter.expressEntities);
        } else {

            // Each image list ends with the placeholder, so a size of 1 or less means no real
            // photo. Such an entry is skipped by recursing with the next index.
            if ((expressAdapter.expressEntities.get(imageIndex).getImages() == null) || expressAdapter.expressEntities.get(imageIndex).getImages().size() <= 1) {
                imageIndex++;
                uploadNextExpressImage();
            } else {
                List<File> files = new ArrayList<>();
                List<String> paths = new ArrayList<>();
                paths.addAll(expressAdapter.expressEntities.get(imageIndex).getImages());
                // Drops the trailing placeholder from the copy, so only real paths become files.
                // The entry's own list keeps its placeholder.
                paths.remove(expressAdapter.expressEntities.get(imageIndex).getImages().size() - 1);
                for (String path : paths) {
                    files.add(new File(path));
                }
                // The chain continues when the upload result arrives in onImagesUploaded, which
                // advances imageIndex and calls back into this method.
                presenter.uploadImages(files);
            }

        }
    }

    @Override
    public void onImagesUploaded(List<String> urlLists) {
        if (isShop.equals("1")) {
            if (urlLists != null) {
                StringBuilder builder = new StringBuilder();
                for (String url :
                        urlLists) {
                    // Joins the URLs with a comma after each one, so ["a","b"] becomes "a,b,",
                    // trailing comma included.
                    builder.append(url + ",");
                }
                // Stores the string on the entry whose photos were just uploaded, then moves on to
                // the next entry. A null list leaves the chain at the current entry.
                expressAdapter.expressEntities.get(imageIndex).setImageStr(builder.toString());
                imageIndex++;
                uploadNextExpressImage();
            }
        } else {
            // In the service branch the URLs are the ID photos uploaded from toSend. They are sent
            // with the staff name and phone as they are typed now.
            presenter.assignWaiter(orderEntity.getOrderId(), etServiceUser.getText().toString(), etServicePhone.getText().toString(), isShop, urlLists);
        }
    }

    public void callPhone() {
        // A shop order dials the real contact number directly.
        if (isShop.equals("1")) {
            BaseNiceDialog callPhoneDialog = CallPhoneDialog.newInstance(orderEntity.getContactTel(), null);
            callPhoneDialog.setMargin(60);
            callPhoneDialog.show(getSupportFragmentManager());
        } else {
            // For a service order, a bindFla of 0 means no call. showOrderDetail also greys out
            // the call icon in that case. Otherwise a privacy number is fetched, and
            // showPrivacyNumber opens the dialog.
            if (orderEntity.getBindFla() == 0) {
                return;
            } else {
                loadingDialog.show();
                presenter.loadPrivacyNumber(orderId);
            }
        }
    }

    public void toSend() {

        // First press: switch to the form and redraw it. Nothing is validated or sent yet.
        if (isPreConfirm) {
            isPreConfirm = false;

            showOrderDetail(orderEntity);
        } else {
            if (isShop.equals("1")) {
                // Checks each express entry in order and stops at the first problem with a toast.
                // Every entry needs a company. The one fixed company id needs at least one real
                // photo (size above 1 because of the placeholder). Every other company needs a
                // tracking number.
                for (
                        OrderExpressEntity expressEntity :
                        expressAdapter.expressEntities) {
                    if (CommonUtil.isEmpty(expressEntity.getCompany())) {
                        ToastUtil.show("请选择配送方式");
                        return;
                    } else {
                        if ("081b5357b1d111e981df7cd30acztxxps".equals(expressEntity.getCompanyId())) {
                            if (expressEntity.getImages().size() <= 1) {
                                ToastUtil.show("自提-线下配送请上传照片");
                                return;
                            }
                        } else {
                            if (CommonUtil.isEmpty(expressEntity.getNumber())) {
                                ToastUtil.show("请填写配送单号");
                                return;
                            }
                        }
                    }

                }
                loadingDialog.show();
                // Resets to the first entry before starting the upload chain, because imageIndex
                // may still point at the row last edited.
                imageIndex = 0;
                uploadNextExpressImage();
            } else {
                if (CommonUtil.isEmpty(etServiceUser.getText().toString())) {
                    ToastUtil.show("请填写人员姓名");
                    return;
                }
                if (CommonUtil.isEmpty(etServicePhone.getText().toString())) {
                    ToastUtil.show("请填写联系电话");
                    return;
                }
                loadingDialog.show();
                List<String> paths = new ArrayList<>();

                // A size above 1 means at least one real ID photo besides the placeholder. Those
                // photos are uploaded first and assignWaiter runs from onImagesUploaded. With no
                // photos, assignWaiter runs at once with the empty paths list.
                if (idImagePaths.size() > 1) {
                    List<File> files = new ArrayList<>();
                    paths.addAll(idImagePaths);
                    paths.remove(paths.size() - 1);
                    for (
                            String path :
                            paths) {
                        files.add(new File(path));
                    }
                    presenter.uploadImages(files);
                } else {
                    presenter.assignWaiter(orderEntity.getOrderId(), etServiceUser.getText().toString(), etServicePhone.getText().toString(), isShop, paths);
                }

            }

        }

    }

    public void toComplete() {
        // Opens the photo-upload screen for this order. This screen does not wait for a result.
        ServiceUploadImageActivity.start(activity, orderId);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when takePhotoUtil reports that it handled the result. The new path then goes
        // to the express entry at imageIndex for a shop order, or to the ID photo list for a
        // service order.
        if (takePhotoUtil.onActivityResult(requestCode, resultCode, data)) {
            if (isShop.equals("1")) {
                // Removes the placeholder, appends the new path and re-adds the placeholder, so
                // the placeholder stays last. For example, [""] becomes ["/p1.jpg", ""].
                expressAdapter.expressEntities.get(imageIndex).getImages().remove(expressAdapter.expressEntities.get(imageIndex).getImages().size() - 1);
                expressAdapter.expressEntities.get(imageIndex).getImages().add(CommonUtil.getImagePath(activity, takePhotoUtil.getResultUri()));
                expressAdapter.expressEntities.get(imageIndex).getImages().add("");
                expressAdapter.notifyDataSetChanged();
            } else {
                idImagePaths.remove(idImagePaths.size() - 1);
                idImagePaths.add(CommonUtil.getImagePath(activity, takePhotoUtil.getResultUri()));
                idImagePaths.add("");
                idImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Stops the bus subscription so an event posted later cannot call finish on this destroyed
        // screen.
        subscription.unsubscribe();
    }

    @Override
    public void showMessage(String msg) {
        // Shows the message but keeps the screen open, unlike showError and showSuccess.
        loadingDialog.dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
        ToastUtil.show(msg);
        // Any error reported by the presenter closes the screen after the toast.
        finish();
    }

    @Override
    public void showSuccess(String msg) {
        loadingDialog.dismiss();
        ToastUtil.show(msg);
        finish();
    }

    @Override
    public void showExpressCompanies(List<ExpressResponse> companies) {
        // Replaces the popup's adapter. Until this arrives, deliveryAdapter is null.
        deliveryAdapter = new OrderDeliveryAdapter(activity, companies);
        expressListView.setAdapter(deliveryAdapter);
    }

    @Override
    public boolean onKeyDown(int requestCode, KeyEvent event) {
        // Consumes the back key so the default handling does not close the screen while the form
        // is open.
        if (requestCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(requestCode, event);
    }

    @Override
    public void showPrivacyNumber(PrivacyNumber privacyNumber) {
        loadingDialog.dismiss();
        // The dialog gets the privacy number's telX to dial, plus the whole PrivacyNumber object.
        BaseNiceDialog callPhoneDialog = CallPhoneDialog.newInstance(privacyNumber.getTelX(), privacyNumber);
        callPhoneDialog.setMargin(60);
        callPhoneDialog.show(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Launcher that puts "id" and "isShop" in the extras, which initView reads back.
     */
    public static void start(Context context, String id, String isShop) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isShop", isShop);
        context.startActivity(intent);
    }

    @Override
    public void showOrderDetail(OrderEntity entity) {
        this.orderEntity = entity;
        layoutContent.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
        tvOrderNumber.setText(entity.getOrderCode());
        tvCreateTime.setText(entity.getCreateTime());


        tvOrderAddress.setText(entity.getDeliveryAddr());
        // The discount views are only made visible here when the discount is non-zero.
        if (entity.getDiscountPrice() != 0) {
            tvDiscountPriceTips.setVisibility(View.VISIBLE);
            tvDiscountPrice.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText("¥" + CommonUtil.formatPrice(entity.getDiscountPrice()));
        }
        tvActualPrice.setText("¥" + CommonUtil.formatPrice(entity.getActualPrice()));
        // Shop branch: shows the products list, remark and invoice flag in the summary, and the
        // express form otherwise. Service-only sections are hidden.
        if (isShop.equals("1")) {
            layoutOrderImages.setVisibility(View.GONE);
            tvUserPhone.setText(entity.getContactName() + "  " + entity.getContactTel());
            viewPhone.setVisibility(View.GONE);
            tvCallPhone.setVisibility(View.GONE);
            layoutSubscribeTime.setVisibility(View.GONE);
            layoutSubscribeUser.setVisibility(View.GONE);
            layoutOrderDesc.setVisibility(View.VISIBLE);
            layoutOrderService.setVisibility(View.GONE);
            layoutRejectReason.setVisibility(View.GONE);
            tvOrderDesc.setText(entity.getRemark());
            if (isPreConfirm) {
                layoutIsBill.setVisibility(View.VISIBLE);
                if (entity.getInvoiceType() == 0) {
                    tvIsBill.setText("否");
                } else {
                    tvIsBill.setText("是");
                }
                layoutOrderExpress.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                layoutDiscount.setVisibility(View.VISIBLE);
            } else {
                layoutIsBill.setVisibility(View.GONE);
                layoutOrderExpress.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                layoutDiscount.setVisibility(View.GONE);
                // Starts the form with one express entry whose image list holds only the
                // placeholder. Each switch into the form replaces the earlier entries with this
                // fresh one.
                List<OrderExpressEntity> expressEntities = new ArrayList<>();
                List<String> strings = new ArrayList<>();
                strings.add("");
                expressEntities.add(new OrderExpressEntity(strings));
                expressAdapter = new OrderExpressAdapter(activity, expressEntities);
                lvExpress.setAdapter(expressAdapter);
            }
            OrderShopDetailListAdapter detailListAdapter = new OrderShopDetailListAdapter(activity, entity.getProductList());
            listView.setAdapter(detailListAdapter);
            tvCopyPhone.setVisibility(View.VISIBLE);
        } else {
            // Mask the middle four digits of the phone number
            tvUserPhone.setText(entity.getContactName() + "  " + entity.getContactTel().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            layoutOrderExpress.setVisibility(View.GONE);
            if (entity.getBindFla() == 0) {
                Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_call_phone_disable);
                // setCompoundDrawables uses the drawable's own bounds, so they are set first or
                // the icon would not show. The icon sits in the top slot.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvCallPhone.setCompoundDrawables(null, rightDrawable, null, null);
            }
            if (isPreConfirm) {
                layoutSubscribeTime.setVisibility(View.VISIBLE);
                layoutSubscribeUser.setVisibility(View.VISIBLE);
                tvSubscribeTime.setText(entity.getReservationTime());
                tvSubscribeUser.setText(entity.getContactName());

                layoutIsBill.setVisibility(View.VISIBLE);
                if (entity.getInvoiceType() == 0) {
                    tvIsBill.setText("否");
                } else {
                    tvIsBill.setText("是");
                }
                layoutOrderService.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                layoutDiscount.setVisibility(View.VISIBLE);
                // Wraps the single product fields of a service order in a one-item list so the
                // list view can show it.
                List<ShopEntity> shopEntities = new ArrayList<>();
                ShopEntity shopEntity = new ShopEntity();

                shopEntity.setProductName(entity.getProductName());
                shopEntity.setQuantity(entity.getQuantity());
                shopEntity.setSalesPrice(entity.getSalesPrice());
                shopEntity.setSpecImg(entity.getSpecImg());
                shopEntity.setTotalPrice(entity.getTotalPrice());
                shopEntity.setSpecName(entity.getSpecName());
                shopEntities.add(shopEntity);
                OrderServiceDetailListAdapter detailListAdapter = new OrderServiceDetailListAdapter(activity, shopEntities);
                listView.setAdapter(detailListAdapter);
            } else {
                layoutIsBill.setVisibility(View.GONE);
                layoutOrderService.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                layoutDiscount.setVisibility(View.GONE);
            }

            tvOrderDesc.setText(entity.getRemark());
            tvCopyPhone.setVisibility(View.GONE);
            layoutRejectReason.setVisibility(View.GONE);
            // The completion photos section appears only when the order has finish images. Tapping
            // one opens the image pager at that position.
            if (entity.getFinishImgList() != null && entity.getFinishImgList().size() > 0) {
                layoutOrderImages.setVisibility(View.VISIBLE);

                serviceImageAdapter = new ServiceUploadImageAdapter(activity, entity.getFinishImgList(), true);
                gridView.setAdapter(serviceImageAdapter);
                gridView.setOnItemClickListener((parent, view, position, id) -> {
                    ImagePagerActivity.start(activity, (ArrayList<String>) entity.getFinishImgList(), position);
                });
            } else {
                layoutOrderImages.setVisibility(View.GONE);
            }
        }

        // Starts from the server's status text. Statuses 10 and 110 then replace it with a local
        // text that depends on isPreConfirm.
        tvOrderStatus.setText(entity.getOrderStatusDesc());
        if (entity.getOrderStatus() == 10) {
            // The send button appears for status 10 or 110 unless siGroup is "1".
            if (!"1".equals(entity.getSiGroup())) {
                btnSend.setVisibility(View.VISIBLE);
            }
            if (isPreConfirm) {
                tvOrderStatus.setText("待发货");
            } else {
                tvOrderStatus.setText("订单正在配货");
            }
        } else if (entity.getOrderStatus() == 110) {
            if (!"1".equals(entity.getSiGroup())) {
                btnSend.setVisibility(View.VISIBLE);
            }
            if (isPreConfirm) {
                tvOrderStatus.setText("待受理");
            } else {
                tvOrderStatus.setText("订单正在受理");
            }
        } else if (entity.getOrderStatus() == 115) {
            // Statuses 115 and 125 show the complete button instead. 125 also shows the
            // description as the reject reason when it is not empty.
            btnComplete.setVisibility(View.VISIBLE);
        } else if (entity.getOrderStatus() == 125) {
            btnComplete.setVisibility(View.VISIBLE);
            if (!CommonUtil.isEmpty(entity.getDescription())) {
                layoutRejectReason.setVisibility(View.VISIBLE);
                tvReason.setText(entity.getDescription());
            } else {
                layoutRejectReason.setVisibility(View.GONE);
            }
        } else {
            // Any other status hides the send button.
            btnSend.setVisibility(View.GONE);
        }
        // The label is refreshed on every redraw, so it follows isPreConfirm after each toggle.
        updateSendButtonText();
    }
}
