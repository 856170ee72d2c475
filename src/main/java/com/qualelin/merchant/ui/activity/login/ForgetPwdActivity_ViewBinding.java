/*
 * Binds ForgetPwdActivity's views from the source view by id: the phone, code and password fields,
 * the code button, the submit button and the title layout. It attaches debounced click handlers,
 * so the code button calls getVerificationCode, submit calls toSubmit and the back icon calls
 * gotoBack. Each lookup is required, so a missing id fails during binding. unbind clears nothing.
 */
package com.qualelin.merchant.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.ClearEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", ClearEditText.class);
        // The code TextView is both stored as a field and made clickable through the same view
        // lookup.
        View view2131296823 = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'getVerificationCode'");
        target.tvVerification = Utils.castView(view2131296823, R.id.tv_verification, "field 'tvVerification'", TextView.class);
        // Debouncing drops a repeat click before the first is handled, so a double tap sends one
        // code request.
        view2131296823.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.getVerificationCode();
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
        // The submit button is stored as btnSubmit so the activity can enable or disable it.
        View view2131296340 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'toSubmit'");
        target.btnSubmit = Utils.castView(view2131296340, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131296340.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.toSubmit();
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        // The back icon has a click handler only and no field.
        View view2131296437 = Utils.findRequiredView(source, R.id.iv_back, "method 'gotoBack'");
        view2131296437.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.gotoBack();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
