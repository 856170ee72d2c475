/*
 * Runs a fixed startup order: set the layout from getLayoutId, bind views, record activity, then
 * call onViewBound, setStatusBarColor, initView and initData in that order. Subclasses override
 * only the empty hooks they need.
 */
package com.qualelin.merchant.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qualelin.merchant.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 无Presenter的Activity基类：加载布局、绑定View，再依次调用initView、initData
 */
public abstract class SimpleActivity extends AppCompatActivity {

    public Activity activity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        activity = this;
        // onViewBound is package-private, so only classes in this package, such as BaseActivity,
        // can override it.
        onViewBound();
        setStatusBarColor();
        initView();
        initData();
    }

    /**
     * Runs after the views are bound and before initView.
     */
    void onViewBound() {
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void setStatusBarColor() {
    }

    public View backButton;

    /**
     * Requires the layout to contain tv_title and iv_back; clicking the back view just finishes
     * the activity.
     */
    public void initTitleBar(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
