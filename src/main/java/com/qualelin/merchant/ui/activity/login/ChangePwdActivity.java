/*
 * Change-password screen that keeps the submit button enabled only while the old, new and repeated
 * password fields are all non-empty, then checks the input locally before handing the old and new
 * passwords to the presenter. The title area is resized from the screen width, and the status bar
 * is made translucent over it. The result returns through the contract methods: onChangeSuccess
 * closes the screen, and showMessage hides the loading dialog and shows the text.
 */
package com.qualelin.merchant.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jaeger.library.StatusBarUtil;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.BaseActivity;
import com.qualelin.merchant.presenter.ChangePwdPresenter;
import com.qualelin.merchant.presenter.contract.ChangePwdContract;
import com.qualelin.merchant.ui.views.ClearEditText;
import com.qualelin.merchant.util.ToastUtil;

public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter> implements ChangePwdContract.View {
    public ClearEditText etOldPwd;
    public ClearEditText etNewPwd;
    public ClearEditText etRePwd;
    public Button btnSubmit;
    public LinearLayout layoutTitle;

    /**
     * Title height as a fraction of the screen width: a 1080 px wide screen gives a 648 px tall
     * title area.
     */
    public float heightRatio = 0.6f;

    @Override
    public int getLayoutId() {
        return R.layout.act_modify_pwd;
    }

    @Override
    public void initView() {
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // The cast truncates, so 1081 px wide gives 648.6, which becomes 648.
        int height = (int) (width * heightRatio);
        // FrameLayout params are used, so this sizing takes effect only under a FrameLayout
        // parent.
        layoutTitle.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public void initData() {
        // Starts disabled; the three listeners below re-evaluate the button on each text change.
        btnSubmit.setEnabled(false);
        etOldPwd.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                updateSubmitButton();
            }
        });
        etNewPwd.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                updateSubmitButton();
            }
        });
        etRePwd.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                updateSubmitButton();
            }
        });
    }

    /**
     * Reads all three fields on every change, so the button always reflects the full form and not
     * just the field that changed.
     */
    private void updateSubmitButton() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String rePwd = etRePwd.getText().toString();

        if (presenter.allNotEmpty(oldPwd, newPwd, rePwd)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, layoutTitle);
    }

    public void gotoBack() {
        finish();
    }

    public void toSubmit() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String rePwd = etRePwd.getText().toString();

        // Runs before presenter validation, so identical passwords get a toast and no request, and
        // the loading dialog is never shown.
        if (oldPwd.equals(newPwd)) {
            ToastUtil.show("新密码不能和旧密码一样");
            return;
        }

        // A false result returns before the loading dialog appears, so there is nothing to
        // dismiss.
        if (!presenter.checkNewPassword(newPwd, rePwd)) {
            return;
        }

        // Shown before the request; showMessage dismisses it, while onChangeSuccess finishes the
        // activity.
        loadingDialog.show();
        presenter.changePassword(oldPwd, newPwd);
    }

    @Override
    public void onChangeSuccess() {
        ToastUtil.show("密码修改成功");
        finish();
    }

    @Override
    public void showMessage(String message) {
        loadingDialog.dismiss();
        ToastUtil.show(message);
    }

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }
}
