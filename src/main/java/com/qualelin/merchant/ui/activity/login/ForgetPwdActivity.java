/*
 * Password-reset screen that pre-fills the last login phone, requests a verification code, runs a
 * 60-second countdown on the code button, and submits the phone, code and new password through the
 * presenter. Submit stays enabled only while presenter.validateForm accepts all three fields. The
 * presenter holds the phone and the countdown timer, which is created here once and reused. The
 * contract methods (showCountdownText, onCountdownFinish, onCaptchaSent, onCaptchaFailed,
 * onChangeSuccess, showMessage) update the code button and end the flow.
 */
package com.qualelin.merchant.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.BaseActivity;
import com.qualelin.merchant.presenter.ForgetPresenter;
import com.qualelin.merchant.presenter.ForgetCountDownTimer;
import com.qualelin.merchant.presenter.contract.ForgetContract;
import com.qualelin.merchant.ui.views.ClearEditText;
import com.qualelin.merchant.util.ToastUtil;

public class ForgetPwdActivity extends BaseActivity<ForgetPresenter> implements ForgetContract.View {
    public ClearEditText etPhone;
    public ClearEditText etVerification;
    public TextView tvVerification;
    public ClearEditText etPassword;
    public Button btnSubmit;
    public LinearLayout layoutTitle;

    /**
     * Title height as a fraction of the screen width, for example 720 px wide gives 432 px.
     */
    public float heightRatio = 0.6f;

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_pwd;
    }

    @Override
    public void initView() {
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = (int) (width * heightRatio);
        layoutTitle.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public void initData() {
        btnSubmit.setEnabled(false);

        // 回填上次登录的手机号
        presenter.phone = presenter.dataManager.getLoginPhone();
        // The phone is filled in before the text listeners are attached below, so this text does
        // not run updateSubmitButton; the button stays disabled until a field is edited.
        presenter.view.fillPhone(presenter.phone);

        etPhone.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                updateSubmitButton();
            }
        });

        etVerification.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                updateSubmitButton();
            }
        });

        etPassword.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                updateSubmitButton();
            }
        });
    }

    /**
     * 更新提交按钮的可用状态
     */
    private void updateSubmitButton() {
        String phone = etPhone.getText().toString();
        String verification = etVerification.getText().toString();
        String password = etPassword.getText().toString();

        // The rules for a complete form belong to the presenter; this method only maps its answer
        // to the button.
        if (presenter.validateForm(phone, verification, password)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, layoutTitle);
    }

    public void gotoBack() {
        finish();
    }

    public void getVerificationCode() {
        // Sends whatever phone text is present; any phone check happens in the presenter.
        presenter.sendVerificationCode(etPhone.getText().toString());
    }

    public void toSubmit() {
        String newPwd = etPassword.getText().toString();
        // Only the new password is checked here; phone and code are sent as entered.
        if (!presenter.checkNewPassword(newPwd)) {
            return;
        }

        loadingDialog.show();
        // The fields are read again here, so their current text is submitted.
        presenter.resetPassword(etPhone.getText().toString(), etVerification.getText().toString(), etPassword.getText().toString());
    }

    @Override
    public void onChangeSuccess() {
        // Dismissed before finish, so the dialog does not outlive the activity.
        loadingDialog.dismiss();
        ToastUtil.show("密码修改成功");
        finish();
    }

    @Override
    public void showCountdownText(String string) {
        tvVerification.setText(string);
    }

    @Override
    public void startCountdown() {
        // Disabled for the countdown to block a second code request; onCountdownFinish or
        // onCaptchaFailed enables it again.
        tvVerification.setEnabled(false);
        // 倒计时计时器只在首次使用时创建
        if (presenter.countDownTimer == null) {
            // 60000 ms in total with a tick every 1000 ms, about 60 ticks. The timer is kept on
            // the presenter, so a later request restarts the same timer from the full duration.
            presenter.countDownTimer = new ForgetCountDownTimer(presenter, 60000L, 1000L);
        }
        presenter.countDownTimer.start();
    }

    @Override
    public void onCountdownFinish() {
        tvVerification.setEnabled(true);
        // Replaces the last countdown text so the button offers a new request.
        tvVerification.setText("重新获取");
    }

    @Override
    public void fillPhone(String phone) {
        etPhone.setText(phone);
    }

    @Override
    public void onCaptchaSent() {
        ToastUtil.show("验证码已发送");
    }

    @Override
    public void onCaptchaFailed() {
        // Re-enabled at once after a failed send, so the user can retry without waiting for the
        // countdown.
        tvVerification.setEnabled(true);

        tvVerification.setText("重新获取");
    }

    @Override
    public void showMessage(String message) {
        // Also ends the loading dialog opened by toSubmit when the presenter reports an error.
        loadingDialog.dismiss();
        ToastUtil.show(message);
    }

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }
}
