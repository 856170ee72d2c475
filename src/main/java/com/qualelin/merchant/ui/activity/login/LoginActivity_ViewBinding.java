/*
 * Connects LoginActivity's fields and click handlers to views found under the given root view.
 * Each field comes from a required lookup that fails if the id is absent or the view has another
 * type, and the quoted text names the member in that error. A view that is both a field and a
 * click target is found once, cast into its field, then given a listener, while click-only views
 * are never stored. Every listener is a DebouncingOnClickListener that calls one target method.
 */
package com.qualelin.merchant.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.ClearEditText;

/**
 * Binds the login screen's fields and wires the code, remember, forget, login, switch and agreement clicks.
 */
public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * The constructor writes straight into target's fields, so every id below must be inside
     * source when it runs.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearEditText.class);
        target.layoutPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'layoutPwd'", LinearLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
        target.layoutCaptcha = Utils.findRequiredViewAsType(source, R.id.layout_captcha, "field 'layoutCaptcha'", LinearLayout.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", ClearEditText.class);
        // The local view is reused for each click target; its description names both the field and
        // the method for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha' and method 'getCaptcha'");
        target.tvCaptcha = Utils.castView(view, R.id.tv_captcha, "field 'tvCaptcha'", TextView.class);
        // Debouncing drops a click that arrives before the listener re-enables, so a quick double
        // tap calls getCaptcha once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCaptcha();
            }
        });
        target.layoutForgetPwd = Utils.findRequiredViewAsType(source, R.id.layout_forget_pwd, "field 'layoutForgetPwd'", LinearLayout.class);
        target.ivRememberPwd = Utils.findRequiredViewAsType(source, R.id.iv_remember_pwd, "field 'ivRememberPwd'", ImageView.class);
        // The remember row gets a click handler but no field; the icon inside it is bound
        // separately as ivRememberPwd.
        view = Utils.findRequiredView(source, R.id.layout_remember_pwd, "method 'checkedRememberPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkedRememberPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'toForgetPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toForgetPwd();
            }
        });
        // The login button is kept as tvLogin and also wired to toLogin.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'toLogin'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLogin();
            }
        });
        // Stored as tvSwitchLogin as well as wired to switchLogin.
        view = Utils.findRequiredView(source, R.id.tv_switch_login, "field 'tvSwitchLogin' and method 'switchLogin'");
        target.tvSwitchLogin = Utils.castView(view, R.id.tv_switch_login, "field 'tvSwitchLogin'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchLogin();
            }
        });
        // The check box is bound only as a field, and no listener is set on it here.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        // The two agreement links are click-only, each calling its own target method.
        view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'toServiceAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toServiceAgreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'toPrivacyPolicy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPrivacyPolicy();
            }
        });
    }

    /**
     * The binding keeps no references of its own, so there is nothing here to release, and the
     * target's fields and listeners stay set.
     */
    @Override
    public void unbind() {
    }
}
