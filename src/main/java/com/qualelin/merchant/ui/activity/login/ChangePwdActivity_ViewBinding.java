/*
 * Binds ChangePwdActivity's views from the source view by id: the three ClearEditText fields, the
 * submit button and the title layout. It also attaches click handlers, so the submit button calls
 * toSubmit and the back icon calls gotoBack. Every lookup is required, so a layout without one of
 * these ids fails during binding. unbind clears nothing.
 */
package com.qualelin.merchant.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.views.ClearEditText;

public class ChangePwdActivity_ViewBinding implements Unbinder {

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", ClearEditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", ClearEditText.class);
        target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", ClearEditText.class);
        // A single lookup serves both the btnSubmit field and its click handler.
        View view2131296340 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'toSubmit'");
        target.btnSubmit = Utils.castView(view2131296340, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap calls toSubmit only once.
        view2131296340.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.toSubmit();
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        // The back icon is bound only for its click and is not stored in a field.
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
