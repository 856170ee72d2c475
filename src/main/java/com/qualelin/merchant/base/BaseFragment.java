/*
 * Builds each fragment screen in onCreateView: it inflates the layout without attaching it to the
 * container, binds the views, and creates the loading dialog and presenter, attaching the
 * presenter to this fragment before any subclass hook runs.
 */
package com.qualelin.merchant.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带Presenter与加载框的Fragment基类：绑定View后先initData再initViews
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    public P presenter;
    public LoadingDialog loadingDialog;
    public Context context;
    public Activity activity;
    public View rootView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = activity;
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
        presenter = createPresenter();
        presenter.attach(this);
        // Subclasses can rely on presenter, loadingDialog and the bound views being ready in both
        // hooks.
        initData();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // This dismissal and detach run after onDestroyView has already unbound the views.
        loadingDialog.dismiss();
        presenter.detach();
        super.onDestroy();
    }
}
