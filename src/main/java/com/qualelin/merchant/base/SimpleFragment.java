/*
 * Base fragment for screens that inflate a layout and bind views with ButterKnife. onAttach keeps
 * the host as both Context and Activity, and onCreateView inflates getLayout(), binds it and calls
 * initVariable. Once the view exists, onViewCreated calls initEventAndData, so subclasses supply
 * the layout id and the two init steps.
 */
package com.qualelin.merchant.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 基础Fragment
 */
public abstract class SimpleFragment extends Fragment {

    protected Context mContext;
    protected View mView;
    protected Activity mActivity;

    protected abstract void initEventAndData();

    protected abstract int getLayout();

    protected abstract void initVariable();

    @Override
    public void onAttach(Context context) {
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayout(), null);
        ButterKnife.bind(this, mView);
        // Runs after binding, so ButterKnife fields are already set when subclasses initialise
        // variables.
        initVariable();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so mView, bound views and variables from
        // initVariable are all ready.
        initEventAndData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
