/*
 * Login screen with a password mode and an SMS-code mode that share the username field. initData
 * either jumps straight to the home screen when a token is saved, or restores the saved phone and
 * remembered password, opens in password mode, and then shows the agreement dialog or, once
 * agreement is stored, starts analytics (UMConfigure/MobclickAgent) and push (PushManager),
 * possibly followed by a permission dialog. isPwdLogin records the visible mode and decides which
 * fields gate the login button and which presenter login call toLogin makes. Results arrive
 * through contract methods that dismiss the loading dialog; on success they open HomeActivity and
 * finish.
 */
package com.qualelin.merchant.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.jaeger.library.StatusBarUtil;
import com.qualelin.merchant.App;
import com.qualelin.merchant.R;
import com.qualelin.merchant.app.AppConstant;
import com.qualelin.merchant.base.BaseActivity;
import com.qualelin.merchant.model.http.RequestParamKeeper;
import com.qualelin.merchant.presenter.LoginPresenter;
import com.qualelin.merchant.presenter.LoginCountDownTimer;
import com.qualelin.merchant.presenter.contract.LoginContract;
import com.qualelin.merchant.ui.activity.home.HomeActivity;
import com.qualelin.merchant.ui.activity.html.WebViewActivity;
import com.qualelin.merchant.ui.dialog.AgreementDialog;
import com.qualelin.merchant.ui.dialog.PermissionDialog;
import com.qualelin.merchant.ui.views.ClearEditText;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.ToastUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.AnalyticsConstants;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    public ClearEditText etUserName;
    public ClearEditText etCaptcha;
    public TextView tvCaptcha;
    public ClearEditText etPwd;
    public ImageView ivRememberPwd;
    public TextView tvLogin;
    public CheckBox checkBox;
    public TextView tvSwitchLogin;
    public LinearLayout layoutCaptcha;
    public LinearLayout layoutPwd;
    public FrameLayout layoutTitle;
    public LinearLayout layoutForgetPwd;

    /**
     * True while the password layout is visible; it changes only in showPwdLayout and
     * showCaptchaLayout, and initData sets it to true through showPwdLayout.
     */
    public boolean isPwdLogin;

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // 已保存token时直接进入首页
        if (!CommonUtil.isEmpty(presenter.dataManager.getToken())) {
            // The saved token is passed to RequestParamKeeper before onAgreementAccepted opens the
            // home screen and finishes. The return skips all the view setup below.
            RequestParamKeeper.initToken(presenter.dataManager.getToken());
            presenter.view.onAgreementAccepted();
            return;
        }

        // 登录按钮只有在账号密码(验证码)都输入后才能启用
        tvLogin.setEnabled(false);
        // Password mode is the default; showPwdLayout attaches its listeners and sets the button
        // state before the saved values are restored.
        showPwdLayout();

        /**--恢复登录◊输入之前保存的数据------------------------------------------------------------*/
        // 恢复上次输入的用户名
        String phone = presenter.dataManager.getLoginPhone();
        if (!CommonUtil.isEmpty(phone)) {
            etUserName.setText(presenter.dataManager.getLoginPhone());
        }
        // 恢复上次的密码输入
        presenter.isRemember = presenter.dataManager.getLoginIsRemember();
        if (presenter.isRemember) {
            // The icon's visibility shows the remember state; INVISIBLE keeps its space in the
            // layout.
            ivRememberPwd.setVisibility(View.VISIBLE);
            String pwd = presenter.dataManager.getPassword();
            if (!CommonUtil.isEmpty(pwd)) {
                etPwd.setText(presenter.dataManager.getPassword());
            }
        } else {
            ivRememberPwd.setVisibility(View.INVISIBLE);
        }

        /**-- 检查是否阅读过隐私政策 ----------------------------------------------------------------*/
        // 如果没阅读过隐私政策，则显示隐私政策弹窗
        checkBox.setChecked(presenter.dataManager.getAgreementStatus());
        if (!presenter.dataManager.getAgreementStatus()) {
            // First run without stored agreement: the analytics and push setup in the else branch
            // is deferred until agreement is given.
            BaseNiceDialog dialog = new AgreementDialog();
            // Both dialogs use the same settings; setOutCancel(false) is applied the same way to each.
            dialog.setMargin(36);
            dialog.setOutCancel(false);
            dialog.show(getSupportFragmentManager());
        } else {
            // The same analytics and push setup is repeated in onAgreementAccepted and
            // onAgreementResult, so each path that reaches an agreed state starts the SDKs.
            UMConfigure.init(App.instance, null, null, 1, "");
            AnalyticsConstants.SUB_PROCESS_EVENT = true;
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            PushManager.getInstance().initialize(this);

            // 尚未保存授权状态时显示权限说明弹窗
            if (!presenter.dataManager.getPermissionStatus()) {
                // Shown only until savePermission stores the permission status.
                BaseNiceDialog dialog = new PermissionDialog();
                dialog.setMargin(36);
                dialog.setOutCancel(false);
                dialog.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, layoutTitle);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    public void switchLogin() {
        // Toggles between the two modes; each show method sets isPwdLogin itself.
        if (isPwdLogin) {
            showCaptchaLayout();
        } else {
            showPwdLayout();
        }
    }

    public void toServiceAgreement() {
        // An empty title string is passed along with the agreement URL.
        WebViewActivity.start(activity, AppConstant.serviceAgreementUrl, "");
    }

    public void toPrivacyPolicy() {
        WebViewActivity.start(activity, AppConstant.privacyPolicyUrl, "");
    }

    /**
     * 获取验证码
     */
    public void getCaptcha() {
        // The dialog is shown before the request; onCaptchaSent, onCaptchaFailed or showMessage
        // dismisses it.
        loadingDialog.show();
        presenter.sendCode(etUserName.getText().toString());
    }

    @Override
    public void startCaptchaCountdown() {
        // Disabled for the countdown to block a second request; onCountdownFinish or
        // onCaptchaFailed enables it again.
        tvCaptcha.setEnabled(false);

        tvCaptcha.setTextColor(activity.getResources().getColor(R.color.colorBlueDark));
        // 倒计时计时器只在首次使用时创建
        if (presenter.countDownTimer == null) {
            // 60000 ms in total with a tick every 1000 ms, about 60 ticks; it is created once and
            // kept on the presenter, so each request restarts the same timer.
            presenter.countDownTimer = new LoginCountDownTimer(presenter, 60000L, 1000L);
        }
        presenter.countDownTimer.start();
    }

    @Override
    public void showCaptchaText(String string) {
        tvCaptcha.setText(string);
    }

    @Override
    public void onAgreementAccepted() {
        // This is also the saved-token path from initData, where no loading dialog was shown.
        loadingDialog.dismiss();

        UMConfigure.init(App.instance, null, null, 1, "");
        AnalyticsConstants.SUB_PROCESS_EVENT = true;
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PushManager.getInstance().initialize(this);

        // Stores agreement so that the next launch skips the dialog and starts the SDKs directly
        // in initData.
        presenter.dataManager.saveAgreementStatus();

        HomeActivity.start(activity);
        finish();
    }

    @Override
    public void onCaptchaSent() {
        ToastUtil.show("验证码已发送");
        loadingDialog.dismiss();
    }

    @Override
    public void onCaptchaFailed() {
        loadingDialog.dismiss();

        tvCaptcha.setEnabled(true);

        // Restores colorPrimary after startCaptchaCountdown switched the text to colorBlueDark.
        tvCaptcha.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        tvCaptcha.setText("重新发送");
    }

    @Override
    public void onCountdownFinish() {
        tvCaptcha.setEnabled(true);

        // Same reset as onCaptchaFailed: the button is enabled again, its colour restored and a
        // resend label shown.
        tvCaptcha.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        tvCaptcha.setText("重新发送");
    }

    public void toForgetPwd() {
        ForgetPwdActivity.start(activity);
    }

    /**
     * Agreement only starts the SDKs and ticks the checkbox; the user still has to log in. A
     * refusal closes the screen.
     */
    public void onAgreementResult(boolean agree) {
        if (agree) {
            // 用户同意隐私政策则初始化友盟和个推
            UMConfigure.init(App.instance, null, null, 1, "");
            AnalyticsConstants.SUB_PROCESS_EVENT = true;
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            // 初始化消息推送
            PushManager.getInstance().initialize(this);
            // Ticked so that toLogin's agreement check passes.
            checkBox.setChecked(true);
            presenter.dataManager.saveAgreementStatus();

            // 尚未保存授权状态时显示权限说明弹窗
            if (!presenter.dataManager.getPermissionStatus()) {
                BaseNiceDialog dialog = new PermissionDialog();
                dialog.setMargin(36);
                dialog.setOutCancel(false);
                dialog.show(getSupportFragmentManager());
            }
        } else {
            // 用户拒绝则关闭页面
            finish();
        }
    }

    /**
     * Storing this status keeps the permission dialog from being shown again on later visits.
     */
    public void savePermission() {
        presenter.dataManager.savePermissionStatus();
    }

    @Override
    public void onLoginSuccess(boolean isPasswordLogin) {
        // The mode picks the analytics event id and its label.
        if (isPasswordLogin) {
            Map<String, Object> map = new HashMap<>();
            map.put("login", "账号密码登录");
            MobclickAgent.onEventObject(this, "password_login", map);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("login", "验证码登录");
            MobclickAgent.onEventObject(this, "auth_login", map);
        }
        loadingDialog.dismiss();

        // Stored again on login so the agreement flag is set on every success path.
        presenter.dataManager.saveAgreementStatus();
        HomeActivity.start(activity);
        finish();
    }

    /**
     * 发送登录请求
     */
    public void toLogin() {
        // Checked before the loading dialog is shown, so a refusal needs no dismiss.
        if (!checkBox.isChecked()) {
            ToastUtil.show("请阅读并同意《MAO老板用户服务协议》和《隐私政策》");
            return;
        }

        loadingDialog.show();
        // isPwdLogin picks the password field or the code field to send along with the username.
        if (isPwdLogin) {
            presenter.login(etUserName.getText().toString(), etPwd.getText().toString());
        } else {
            presenter.loginWithCaptcha(etUserName.getText().toString(), etCaptcha.getText().toString());
        }
    }

    /**
     * 显示验证码登录布局并设置对应的输入监听
     */
    private void showCaptchaLayout() {
        layoutCaptcha.setVisibility(View.VISIBLE);
        layoutPwd.setVisibility(View.GONE);
        // INVISIBLE keeps the forget-password row's space, so the layout does not shift when
        // switching modes.
        layoutForgetPwd.setVisibility(View.INVISIBLE);

        // 显示成账号密码登录
        tvSwitchLogin.setText("账号密码登录");

        // 切换布局时记得刷新状态
        isPwdLogin = false;
        // etUserName gets a listener for this mode, so the button follows the username and code
        // pair.
        etUserName.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                refreshCaptchaLoginState();
            }
        });
        etCaptcha.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                refreshCaptchaLoginState();
            }
        });
        // Switching modes does not change any text, so no listener would fire; this call sets the
        // button state straight away.
        refreshCaptchaLoginState();
    }

    /**
     * 显示密码登录布局并设置对应的输入监听
     */
    public final void showPwdLayout() {
        layoutCaptcha.setVisibility(View.GONE);
        layoutPwd.setVisibility(View.VISIBLE);
        layoutForgetPwd.setVisibility(View.VISIBLE);
        // 显示成验证码登录
        tvSwitchLogin.setText("验证码登录");

        // 切换布局时记得刷新状态
        isPwdLogin = true;
        // In password mode, etUserName's listener drives the password pair instead.
        etUserName.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                refreshPwdLoginState();
            }
        });
        etPwd.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                refreshPwdLoginState();
            }
        });
        // Sets the button state for the text already present, including a restored username.
        refreshPwdLoginState();
    }

    /**
     * 根据用户名和验证码刷新登录按钮的可用状态
     */
    public final void refreshCaptchaLoginState() {
        String username = etUserName.getText().toString();
        String captcha = etCaptcha.getText().toString();
        // The same presenter check is used for the code pair and the password pair.
        if (presenter.isInputValid(username, captcha)) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
    }

    /**
     * 根据用户名和密码刷新登录按钮的可用状态
     */
    public final void refreshPwdLoginState() {
        String username = etUserName.getText().toString();
        String pwd = etPwd.getText().toString();
        if (presenter.isInputValid(username, pwd)) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
    }

    /**
     * 点击是否记住密码
     */
    public void checkedRememberPwd() {
        // Flips the flag and saves it at once, whatever the outcome of any later login.
        if (presenter.isRemember) {
            presenter.isRemember = false;
        } else {
            presenter.isRemember = true;
        }
        presenter.dataManager.saveLoginRemember(presenter.isRemember);

        if (presenter.isRemember) {
            ivRememberPwd.setVisibility(View.VISIBLE);
        } else {
            ivRememberPwd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Also ends the loading dialog left open by a failed login or code request.
        loadingDialog.dismiss();
        ToastUtil.show(message);
    }

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
