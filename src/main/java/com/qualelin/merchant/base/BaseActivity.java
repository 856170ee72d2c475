/*
 * Extends SimpleActivity's startup with a presenter and a loading dialog: once views are bound it
 * creates both and attaches the presenter to this activity, and on destroy it dismisses the dialog
 * and detaches before the parent unbinds views.
 */
package com.qualelin.merchant.base;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.dialog.LoadingDialog;

/**
 * 带Presenter与加载框的Activity基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends SimpleActivity {

    public P presenter;
    public LoadingDialog loadingDialog;

    public abstract P createPresenter();

    @Override
    void onViewBound() {
        loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
        presenter = createPresenter();
        presenter.attach(this);
    }

    @Override
    public void setStatusBarColor() {
        setTransparentStatusBar();
    }

    public void setTransparentStatusBar() {
    }

    @Override
    public void onDestroy() {
        loadingDialog.dismiss();
        presenter.detach();
        super.onDestroy();
    }
}
