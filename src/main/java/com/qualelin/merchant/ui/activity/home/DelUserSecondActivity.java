/*
 * The activity is a thin view over DelUserSecondPresenter. confirmDelete shows the loading dialog
 * and hands the request to the presenter. The presenter answers through showMessage or
 * showDeleteSuccess, and both close the loading dialog. On success, the LogoutEvent it posts
 * closes DelUserReasonActivity and makes HomeActivity clear the stored login and open the login
 * screen. This activity then finishes itself.
 */
package com.qualelin.merchant.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.qualelin.merchant.R;
import com.qualelin.merchant.app.AppConstant;
import com.qualelin.merchant.base.BaseActivity;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.event.LogoutEvent;
import com.qualelin.merchant.presenter.DelUserSecondPresenter;
import com.qualelin.merchant.presenter.contract.DelUserSecondContract;
import com.qualelin.merchant.ui.activity.html.WebViewActivity;
import com.qualelin.merchant.ui.dialog.DelUserDialog;
import com.qualelin.merchant.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Second step of account deletion: the user must accept the agreement before the confirm dialog
 * opens, and the deletion request is sent from confirmDelete.
 */
public class DelUserSecondActivity extends BaseActivity<DelUserSecondPresenter> implements DelUserSecondContract.View {
    @BindView(R.id.checkBox)
    public CheckBox checkBox;

    public static void start(Context context){
        Intent intent = new Intent(context, DelUserSecondActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_del_user_second;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitleBar("注销账号");
    }

    @Override
    public DelUserSecondPresenter createPresenter() {
        return new DelUserSecondPresenter();
    }

    public void confirmDelete() {
        // The dialog stays up until the presenter calls back through one of the two view methods
        // below.
        loadingDialog.show();
        presenter.deleteUser();
    }

    @Override
    public void showMessage(String msg) {
        loadingDialog.dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void showDeleteSuccess() {
        loadingDialog.dismiss();
        // Posting the event before finish lets the subscribers on the bus close the rest of the
        // deletion flow and leave the session.
        RxBus.RxBusHolder.INSTANCE.bus.onNext(new LogoutEvent());
        finish();
    }

    @OnClick({R.id.tvAgreement})
    public void toAgreement(){
        WebViewActivity.start(this, AppConstant.accountCancellationUrl,"");
    }

    @OnClick({R.id.btnNext})
    public void toSubmit(){
        // Until the box is ticked the confirm dialog never opens, so no deletion request can start
        // from this button.
        if (!checkBox.isChecked()){
            ToastUtil.show("请阅读并同意《账户注销重要提醒》");
            return;
        }
        // setOutCancel(false) stops a touch outside the dialog from closing it, so the user has to
        // answer it directly.
        new DelUserDialog()
                .setMargin(37)
                .setDimAmount(0.4f)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }
}
