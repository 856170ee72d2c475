/*
 * Collects the views and settings a list screen needs. The SwipeRecyclerView and adapter come from
 * the constructor. A tip image, tip text, tip container, pull-to-refresh layout, divider and
 * list-or-grid mode are optional. Each setter stores its values and returns this so calls chain,
 * and the getters hand the same objects back to whatever consumes the builder.
 */
package com.qualelin.merchant.model.builder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualelin.merchant.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AbsListBuilder {
    public RecyclerView.Adapter mAdapter;
    public PtrFrameLayout mRefreshLayout;
    public ImageView mIvTip;
    public TextView mTvTip;
    /**
     * Both stay 0 until tipImageView is called; the one-argument form fills them with
     * DEFAULT_TIP_EMPTY_RES and DEFAULT_TIP_ERROR_RES.
     */
    public int mEmptyResId, mErrorResId;
    public String mErrorStr, mEmptyStr;
    public SwipeRecyclerView mRecyclerView;
    public int mDividerResId;
    public int mLine;
    public ViewGroup mTipLayout;
    public boolean isList;

    public static final String DEFAULT_TIP_ERROR_STR = "获取数据失败，请刷新重试。";
    public static final int DEFAULT_TIP_ERROR_RES = R.mipmap.ic_tip_error;
    public static final int DEFAULT_TIP_EMPTY_RES = R.mipmap.ic_tip_empty;
    public static final int DEFAULT_DIVIDER_RES = R.drawable.list_divider;

    /**
     * 以下属性可选
     *
     */

    public AbsListBuilder dividerResId(int resId) {
        // Overrides the default the constructor set; the constructor always runs before any
        // setter, so a value given here always wins.
        mDividerResId = resId;
        return this;
    }

    public AbsListBuilder(SwipeRecyclerView recyclerView, RecyclerView.Adapter adapter) {
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mDividerResId = DEFAULT_DIVIDER_RES;
    }

    public AbsListBuilder tipImageView(ImageView iv) {
        // Supplies both default images, so only the view itself has to be passed.
        return tipImageView(iv, DEFAULT_TIP_EMPTY_RES, DEFAULT_TIP_ERROR_RES);
    }

    public AbsListBuilder tipImageView(ImageView iv, int emptyResId, int errorResId) {
        mIvTip = iv;
        mEmptyResId = emptyResId;
        mErrorResId = errorResId;
        return this;
    }

    public AbsListBuilder tipLayout(ViewGroup viewGroup) {
        mTipLayout = viewGroup;
        return this;
    }

    public AbsListBuilder tipTextView(TextView tv, String emptyTip) {
        // Only the empty-data text comes from the caller; the error text falls back to
        // DEFAULT_TIP_ERROR_STR.
        return tipTextView(tv, emptyTip, DEFAULT_TIP_ERROR_STR);
    }

    /**
     * 设置网络异常和数据为空的提示文字
     *
     * @param emptyStr 数据为空的提示文字
     * @param errorStr 网络异常的提示文字
     */
    public AbsListBuilder tipTextView(TextView tv, String emptyStr, String errorStr) {
        mTvTip = tv;
        mEmptyStr = emptyStr;
        mErrorStr = errorStr;
        return this;
    }

    public AbsListBuilder refreshLayout(PtrFrameLayout layout) {
        mRefreshLayout = layout;
        return this;
    }

    public AbsListBuilder setIsList() {
        // mLine is left untouched, so a column count from an earlier setIsGrid call is still
        // returned by getLine.
        isList = true;
        return this;
    }

    /**
     *
     * @param num 网格列数
     */
    public AbsListBuilder setIsGrid(int num) {
        // If neither setIsList nor setIsGrid is called, isList is false and mLine is 0, the same
        // state as calling setIsGrid(0).
        isList = false;
        mLine = num;
        return this;
    }


    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public int getDividerResId() {
        return mDividerResId;
    }

    public int getEmptyResId() {
        return mEmptyResId;
    }

    public String getEmptyStr() {
        return mEmptyStr;
    }

    public int getErrorResId() {
        return mErrorResId;
    }

    public String getErrorStr() {
        return mErrorStr;
    }

    public ImageView getIvTip() {
        return mIvTip;
    }

    public int getLine() {
        return mLine;
    }

    public SwipeRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public PtrFrameLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public ViewGroup getTipLayout() {
        return mTipLayout;
    }

    public TextView getTvTip() {
        return mTvTip;
    }

    public boolean isList() {
        return isList;
    }
}
