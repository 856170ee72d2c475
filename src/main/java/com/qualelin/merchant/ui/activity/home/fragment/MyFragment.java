/*
 * Drives the account tab of the home screen: it loads the user's profile through MyPresenter,
 * shows phone, name and avatar, and passes the same data to HomeActivity. The presenter calls back
 * into the MyContract.View methods here, and loadingDialog.show() is paired with dismissals in
 * showInfo, checkUpdateSuccess and showMessage. An avatar change takes this path: RxPermissions,
 * then a bottom photo dialog, then TakePhotoUtil, then onActivityResult and uploadHead, with the
 * new URL coming back through uploadSuccess. The click handlers and onActivityResult rely on
 * logoutDialog, takePhotoUtil and rxPermissions, which are created in initData.
 */
package com.qualelin.merchant.ui.activity.home.fragment;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.qualelin.merchant.R;
import com.qualelin.merchant.app.AppConstant;
import com.qualelin.merchant.base.BaseFragment;
import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.model.VersionEntity;
import com.qualelin.merchant.model.response.UserInfoResponse;
import com.qualelin.merchant.presenter.MyPresenter;
import com.qualelin.merchant.presenter.contract.MyContract;
import com.qualelin.merchant.ui.activity.home.DelUserReasonActivity;
import com.qualelin.merchant.ui.activity.home.HomeActivity;
import com.qualelin.merchant.ui.activity.html.WebViewActivity;
import com.qualelin.merchant.ui.activity.login.ChangePwdActivity;
import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.qualelin.merchant.ui.dialog.ClosePayTipDialog;
import com.qualelin.merchant.ui.dialog.LogoutCallBack;
import com.qualelin.merchant.ui.dialog.LogoutDialog;
import com.qualelin.merchant.ui.views.CircleImageView;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.TakePhotoUtil;
import com.qualelin.merchant.util.ToastUtil;
import com.qualelin.merchant.util.UpdateInfoUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions.RxPermissions;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import rx.functions.Action1;

/**
 * Implementing LogoutCallBack lets the LogoutDialog built with this fragment call onLogout.
 */
public class MyFragment extends BaseFragment implements MyContract.View, LogoutCallBack {

    @BindView(R.id.layout_my)
    LinearLayout layoutMy;

    /**
     * Written by the custom PtrIndicator on each move and read by checkCanDoRefresh; as a plain
     * boolean it starts false, so no pull is allowed until a first mostly vertical move has been
     * seen.
     */
    private boolean canRefresh;

    @BindView(R.id.layout_refresh)
    PtrFrameLayout mRefreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    /**
     * Not bound by ButterKnife: it is assigned in initData from the inflated refresh header, so it
     * stays null when mRefreshLayout is null, which is why onDestroy checks it.
     */
    ImageView ivRefresh;
    @BindView(R.id.iv_wx)
    public ImageView ivWx;

    Animation rotateAnimation;
    /**
     * Holds the last profile given to showInfo, so that uploadSuccess can change only the photo
     * and redisplay the rest.
     */
    UserInfoResponse userInfo;
    LogoutDialog logoutDialog;
    TakePhotoUtil takePhotoUtil;
    RxPermissions rxPermissions;

    // 界面宽度可不改动的界面高度的比例
    private float layoutRatio = 0.437f;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onDestroy() {
        // The rotation started once in initData is stopped here before the fragment is torn down.
        if (ivRefresh != null) {
            ivRefresh.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initViews() {
        // The loading dialog is dismissed in showInfo or, on an error, in showMessage.
        loadingDialog.show();
        ((MyPresenter) presenter).getUserInfo();
        // The toggle image is chosen once from the flag stored in the presenter's config;
        // openWxSdk later switches it to the open image.
        if (((MyPresenter) presenter).config.getWxSdk()) {
            ivWx.setImageResource(R.mipmap.ic_toggle_open);
        } else {
            ivWx.setImageResource(R.mipmap.ic_toggle_close);
        }
    }

    @Override
    protected void initData() {
        // getActivity() is used without a check, so this must run while the fragment is attached.
        WindowManager wm = this.getActivity().getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        //这里直接把自适应后我的layout宽高改为比例大小
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width, (int) (width * layoutRatio));
        // The width is the full screen width and the height is width × layoutRatio, so a
        // 1080-pixel-wide screen gives (int) 471.96 = 471 pixels.
        layoutMy.setLayoutParams(layoutParams);

        // 自定义标题栏
        ImageView backView = (ImageView) rootView.findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        // Both the back view found by id and the bound ivBack are hidden, and the title is fixed
        // text.
        backView.setVisibility(View.GONE);
        tvTitle.setText("我的");
        ivBack.setVisibility(View.GONE);


        if (mRefreshLayout != null) {
            // 本地pull刷新设置
            mRefreshLayout.setResistance(2f);
            // Pull tuning: the header must be dragged past 1.2 times its own height to count, it
            // closes over 200 ms and 1000 ms, refresh fires on release rather than on reaching
            // that distance, and the header stays shown while refreshing.
            mRefreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            mRefreshLayout.setDurationToClose(200);
            mRefreshLayout.setDurationToCloseHeader(1000);
            mRefreshLayout.setPullToRefresh(false);
            mRefreshLayout.setKeepHeaderWhenRefresh(true);

            mRefreshLayout.setPtrHandler(new PtrHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Nothing is reloaded: the refresh is completed at once, so a pull only shows
                    // the animated header.
                    mRefreshLayout.refreshComplete();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                    // A pull is allowed only with the scroll view at its very top and the latest
                    // move mostly vertical; for example, being scrolled 40 px down returns false,
                    // and so does a move with offsetX 12 and offsetY 5.
                    return scrollView.computeVerticalScrollOffset() == 0 && canRefresh;
                }

            });

            mRefreshLayout.setPtrIndicator(new PtrIndicator() {
                @Override
                protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
                    super.processOnMove(currentX, currentY, offsetX, offsetY);
                    // Compares the sizes of this move step's offsets; a tie such as 0 and 0 counts
                    // as vertical and turns refresh back on.
                    if (Math.abs(offsetX) > Math.abs(offsetY)) {//左右滑动时
                        canRefresh = false;
                    } else {
                        canRefresh = true;
                    }
                }

            });
            // A custom header whose icon rotates; the rotation is started once here, not on each
            // pull.
            View headerView = View.inflate(activity, R.layout.other_header_view, null);
            ivRefresh = (ImageView) headerView.findViewById(R.id.iv_refresh);
            rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.animation_refresh_drawable);
            ivRefresh.startAnimation(rotateAnimation);

            mRefreshLayout.setHeaderView(headerView);
        }
        logoutDialog = new LogoutDialog(this);
        // TakePhotoUtil is built around this fragment, and its results are handed back to it in
        // onActivityResult.
        takePhotoUtil = new TakePhotoUtil(this);
        rxPermissions = new RxPermissions(activity);
    }


    @Override
    public void onLogout() {
        // Called by LogoutDialog; the login screen is started before the hosting activity is
        // finished.
        LoginActivity.start(context);
        //退出登录时关闭推送
        PushManager.getInstance().turnOffPush(getActivity());
        activity.finish();
    }

    @Override
    public void showInfo(UserInfoResponse response) {
        // Fills this tab and, through HomeActivity, the header of the home tab.
        loadingDialog.dismiss();
        userInfo = response;
        tvPhone.setText(response.getMobilePhone());
        tvUserName.setText(response.getUserName());
        // Glide shows ic_default_img until the photo loads; the cast below requires the host
        // activity to be HomeActivity and throws ClassCastException otherwise.
        Glide.with(activity).load(response.getProfilePhoto()).placeholder(R.mipmap.ic_default_img).into(ivHead);
        ((HomeActivity) activity).showUserInfo(response);
    }

    @Override
    public void uploadSuccess(String url) {
        // Relies on an earlier showInfo having stored userInfo; reusing showInfo also closes the
        // dialog opened in onActivityResult and updates HomeActivity with the new photo.
        userInfo.profilePhoto = url;
        showInfo(userInfo);
    }

    @Override
    public void checkUpdateSuccess(VersionEntity response, boolean isManual) {
        loadingDialog.dismiss();
        // Closes the dialog opened by checkUpdate, then hands the version data to UpdateInfoUtil;
        // isManual is not read here.
        UpdateInfoUtil.toUpdateInfo(context, response);
    }

    @Override
    public void showMessage(String msg) {
        // Shared failure path: it closes whichever loading dialog is open and shows the text as a
        // toast.
        loadingDialog.dismiss();
        ToastUtil.show(msg);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tempFile is uploaded only when TakePhotoUtil reports that it handled this result; any
        // other request does nothing here.
        if (takePhotoUtil.onActivityResult(requestCode, resultCode, data)) {//相关组件有未处理的返回结果
            loadingDialog.show();
            ((MyPresenter) presenter).uploadHead(takePhotoUtil.tempFile);
        }
    }


    @OnClick(R.id.iv_wx)
    public void openWxSdk() {
        // When the flag is already on, tapping only shows a ClosePayTipDialog that can't be
        // dismissed by touching outside, and the flag is not changed here; when it is off, it is
        // set on and the image is switched at once.
        if (((MyPresenter) presenter).isWxSdkOpen()) {
            ClosePayTipDialog payTipDialog = new ClosePayTipDialog();
            payTipDialog
                    .setMargin(37)
                    .setDimAmount(0.4f)
                    .setOutCancel(false)
                    .show(getChildFragmentManager());
        } else {
            ((MyPresenter) presenter).setWxSdk(true);
            ivWx.setImageResource(R.mipmap.ic_toggle_open);
        }
    }

    @OnClick(R.id.btn_logout)
    public void toLogout() {
        // Shown through the activity's fragment manager rather than the child one, with a 60
        // margin and cancel on an outside touch.
        logoutDialog.setMargin(60).setOutCancel(true).show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    @OnClick(R.id.tv_change_pwd)
    public void toChangePwd() {
        ChangePwdActivity.start(context);
    }


    /**
     * 修改头像点击
     */
    @OnClick(R.id.tv_change_head)
    void toChangeHead() {
        // request emits one Boolean that is true only when all three permissions are granted; if
        // any is denied, nothing happens and no message is shown.
        rxPermissions.request(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {

                        if (granted) {
                            showPhotoDialog();
                        }
                    }
                });
    }


    @OnClick(R.id.tv_check_update)
    protected void checkUpdate() {
        // The dialog opened here is closed by checkUpdateSuccess or showMessage.
        loadingDialog.show();
        ((MyPresenter) presenter).checkVersion(CommonUtil.getVersionName(), true);
    }

    @OnClick(R.id.tv_user_service)
    void toServiceAgreement() {
        // Each WebViewActivity link in this group passes an empty third argument and differs only
        // in its AppConstant URL.
        WebViewActivity.start(context, AppConstant.serviceAgreementUrl,"");
    }

    @OnClick(R.id.tv_privacy_policy)
    void toPrivacyAgreement() {
        WebViewActivity.start(context, AppConstant.privacyPolicyUrl,"");
    }

    @OnClick(R.id.tv_log_off)
    void toLogOff() {
        DelUserReasonActivity.start(context);
    }

    @OnClick(R.id.tv_person_collect)
    void toPersonCollect() {
        WebViewActivity.start(context, AppConstant.personalInfoListUrl,"");
    }

    @OnClick(R.id.tv_list_info_other)
    void toListInfoOther() {
        WebViewActivity.start(context, AppConstant.thirdPartySharingUrl, "");
    }

    /**
     * 更换头像dialog
     */
    private void showPhotoDialog() {
        // A bottom dialog with camera, gallery and cancel; both image choices turn on cropping and
        // ask for a 400 × 400 result, and every option closes the dialog, with the chosen image
        // arriving later in onActivityResult.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_change_photo)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder vh, final BaseNiceDialog niceDialog) {
                        vh.setOnClickListener(R.id.text_camera, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                takePhotoUtil.crop = true;
                                // The capture is started before the dialog is dismissed.
                                takePhotoUtil.takePhotoWithSize(400, 400);
                                niceDialog.dismiss();
                            }
                        });
                        vh.setOnClickListener(R.id.textPickPhoto, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                takePhotoUtil.crop = true;
                                takePhotoUtil.pickImageWithSize(400, 400);
                                niceDialog.dismiss();
                            }
                        });
                        vh.setOnClickListener(R.id.text_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                niceDialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM)
                .show(((HomeActivity) activity).getSupportFragmentManager());
    }
}
