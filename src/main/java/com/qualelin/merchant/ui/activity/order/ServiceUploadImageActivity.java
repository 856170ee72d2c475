/*
 * Lets the user attach photos to an order and submit them to complete the service. The grid shows
 * imagePaths, whose last entry is an empty placeholder. Tapping the placeholder asks for camera
 * and storage permissions and then offers camera or gallery through TakePhotoUtil.
 * onActivityResult inserts the chosen path before the placeholder, and tapping any other cell
 * opens ImagePagerActivity on the real paths. Submitting turns the paths into files for the
 * presenter's uploadImages. onImagesUploaded then sends the returned images with orderId to
 * completeService, and onPublishSuccess closes the screen.
 */
package com.qualelin.merchant.ui.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.BaseActivity;
import com.qualelin.merchant.presenter.ServiceUploadImagePresenter;
import com.qualelin.merchant.presenter.contract.ServiceUploadImageContract;
import com.qualelin.merchant.ui.activity.order.adapter.ServiceUploadImageAdapter;
import com.qualelin.merchant.ui.dialog.UploadImageTipDialog;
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

import rx.functions.Action1;

public class ServiceUploadImageActivity extends BaseActivity<ServiceUploadImagePresenter>
    implements ServiceUploadImageContract.View {

  public GridView gridView;
  public TextView tvSend;

  // The last entry is always an empty placeholder for the "add image" cell
  public List<String> imagePaths = new ArrayList<>();
  public ServiceUploadImageAdapter adapter;

  public TakePhotoUtil takePhotoUtil;
  public RxPermissions rxPermissions;

  public String orderId;

  /**
   * The order id travels as the "orderId" extra, which initView reads back; a launch without it
   * leaves orderId null.
   */
  public static void start(Context context, String orderId) {
    Intent starter = new Intent(context, ServiceUploadImageActivity.class);
    starter.putExtra("orderId", orderId);
    context.startActivity(starter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_order_service_upload_image;
  }

  @Override
  public void setTransparentStatusBar() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);
    StatusBarUtil.setLightMode(this);
  }

  @Override
  public void initView() {
    // getStringExtra returns null when the extra is missing, and that null is later passed to
    // completeService.
    orderId = getIntent().getStringExtra("orderId");
    takePhotoUtil = new TakePhotoUtil(this);
    rxPermissions = new RxPermissions(this);
  }

  @Override
  public void initData() {
    initTitleBar("上传图片");
    tvSend.setVisibility(View.VISIBLE);
    // Seeding the placeholder means the grid shows a single add cell at first, and position size -
    // 1 stays the add cell.
    imagePaths.add("");
    adapter = new ServiceUploadImageAdapter(activity, imagePaths, false);
    gridView.setAdapter(adapter);

    gridView.setOnItemClickListener((parent, view, position, id) -> {

      if (position == imagePaths.size() - 1) {
        rxPermissions
            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean granted) {
                // RxPermissions emits true only when all three permissions are granted; if any is
                // denied, nothing happens.
                if (granted) {
                  // The count includes the placeholder, so a size of 6 means five photos are
                  // already attached: five photos plus the placeholder make 6, and the user gets
                  // the toast instead of the dialog.
                  if (imagePaths.size() >= 6) {
                    ToastUtil.show("照片最多只能上传5张");
                  } else {
                    showPhotoDialog();
                  }
                }
              }
            });
      } else {
        // The copy drops the trailing placeholder, so the pager gets only real paths and the
        // tapped position still points at the same image.
        ArrayList<String> urls = new ArrayList<>();
        urls.addAll(imagePaths);
        urls.remove(urls.size() - 1);
        ImagePagerActivity.start(activity, urls, position);
      }
    });
  }

  /**
   * A bottom sheet with camera, gallery and cancel; each choice closes the dialog, and the chosen
   * photo comes back through onActivityResult.
   */
  public final void showPhotoDialog() {
    NiceDialog dialog = new NiceDialog();
    dialog.setLayoutId(R.layout.dialog_choose_avatar);
    dialog.setConvertListener(new ViewConvertListener() {
      @Override
      public void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {

        holder.setOnClickListener(R.id.tv_camera, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            takePhotoUtil.takePhoto(false);
            niceDialog.dismiss();
          }
        });

        holder.setOnClickListener(R.id.tv_photo, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            takePhotoUtil.pickImage(false);
            niceDialog.dismiss();
          }
        });

        holder.setOnClickListener(R.id.tv_dialog_cancel, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            niceDialog.dismiss();
          }
        });
      }
    });
    dialog.setDimAmount(0.3f);
    dialog.setGravity(Gravity.BOTTOM);
    dialog.show(getSupportFragmentManager());
  }

  @Override
  public void showMessage(String message) {
    // Any message from the presenter ends the loading state started in toSubmit before it is
    // shown.
    loadingDialog.dismiss();
    ToastUtil.show(message);
  }

  @Override
  public void onImagesUploaded(List<String> images) {
    // Second step of the submit chain: the uploaded image references are tied to this order.
    presenter.completeService(orderId, images);
  }

  @Override
  public void onPublishSuccess() {
    loadingDialog.dismiss();
    ToastUtil.show("发布成功");
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only results that TakePhotoUtil reports as handled are used. The placeholder is removed and
    // the new path appended, then the placeholder is re-added so it stays last, for example ["a",
    // ""] becomes ["a", "b", ""].
    if (takePhotoUtil.onActivityResult(requestCode, resultCode, data)) {
      imagePaths.remove(imagePaths.size() - 1);
      imagePaths.add(CommonUtil.getImagePath(activity, takePhotoUtil.getResultUri()));
      imagePaths.add("");
      adapter.notifyDataSetChanged();
    }
  }

  public void toSubmit() {
    // The size counts the placeholder, so 3 means at least two photos: with one photo the size is
    // 2, and the tip dialog is shown instead of uploading.
    if (imagePaths.size() >= 3) {
      loadingDialog.show();
      List<File> files = new ArrayList<>();

      List<String> currentPaths = new ArrayList<>();
      currentPaths.addAll(imagePaths);
      // Removing by the last index drops the placeholder, so no File is built from the empty path.
      currentPaths.remove(imagePaths.size() - 1);

      for (String imagePath : currentPaths) {
        files.add(new File(imagePath));
      }

      // Upload results come back through onImagesUploaded, which then calls completeService with the
      // returned images for this order.
      presenter.uploadImages(files);
    } else {
      // With too few photos, a tip dialog is shown with a margin of 36 and nothing is uploaded.
      BaseNiceDialog dialog = new UploadImageTipDialog();
      dialog.setMargin(36);
      dialog.show(getSupportFragmentManager());
    }
  }

  @Override
  public ServiceUploadImagePresenter createPresenter() {
    return new ServiceUploadImagePresenter();
  }
}
