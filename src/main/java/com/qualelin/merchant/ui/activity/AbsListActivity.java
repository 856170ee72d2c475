/*
 * Base screen for a paged list. A subclass supplies an AbsListBuilder with its views, adapter, tip
 * texts and layout choice, and initData copies these into fields. It then sets up the RecyclerView
 * and, if a pull-to-refresh layout is given, that layout's header and handler. A pull calls
 * presenter.loadData(true, params) and reaching the end of the list calls loadData(false, params).
 * The presenter reports back through the contract methods here to end a refresh or load-more, show
 * the empty or error tip, or hide it.
 */
package com.qualelin.merchant.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualelin.merchant.R;
import com.qualelin.merchant.base.BaseActivity;
import com.qualelin.merchant.component.recyclerview.ItemDecoration;
import com.qualelin.merchant.model.builder.AbsListBuilder;
import com.qualelin.merchant.presenter.AbsListBasePresenter;
import com.qualelin.merchant.presenter.contract.AbsListBaseContract;
import com.qualelin.merchant.ui.views.HomeDecoration;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.ToastUtil;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.List;

/**
 * T is the item type that hideTip receives, and P is the presenter whose loadData and shared
 * params drive both refresh and load-more.
 */
public abstract class AbsListActivity<T, P extends AbsListBasePresenter> extends BaseActivity<P> implements AbsListBaseContract.View<T> {
    public ImageView loadingImage;
    public RecyclerView.Adapter adapter;
    public ViewGroup tipLayout;
    public TextView tipText;
    public ImageView tipImage;
    public String errorStr;
    public String emptyStr;
    public int errorResId;
    public int emptyResId;
    public SwipeRecyclerView recyclerView;
    public PtrFrameLayout refreshLayout;
    /**
     * initData sets this to false. When it is true, a click on the last adapter position is
     * dropped unless the content is shorter than the view.
     */
    public boolean clickable;
    /**
     * Starts false and is updated on each move of the indicator, so a refresh can only begin after
     * a drag that is at least as vertical as it is horizontal.
     */
    public boolean canRefresh;
    /**
     * If true, the list is linear with the builder's divider; if false, it is a grid with
     * spanCount columns.
     */
    public boolean listMode;
    public int dividerResId;
    public Animation animation;
    public int spanCount;

    /**
     * Called once from initData, and its getters supply every view and setting. Views it leaves
     * null, such as the refresh layout or the tip views, are skipped later by null checks.
     */
    public abstract AbsListBuilder createBuilder();

    /**
     * Called only for clicks that pass the refresh and position filter set up in initRecyclerView.
     */
    public abstract void onItemClick(SwipeRecyclerView swipeRecyclerView, int position, View view);


    @Override
    public void initData() {
        AbsListBuilder createBuilder = createBuilder();
        this.recyclerView = createBuilder.getRecyclerView();
        this.adapter = createBuilder.getAdapter();
        this.refreshLayout = createBuilder.getRefreshLayout();
        this.tipLayout = createBuilder.getTipLayout();
        this.tipText = createBuilder.getTvTip();
        this.tipImage = createBuilder.getIvTip();
        this.errorStr = createBuilder.getErrorStr();
        this.emptyStr = createBuilder.getEmptyStr();
        this.errorResId = createBuilder.getErrorResId();
        this.emptyResId = createBuilder.getEmptyResId();
        this.dividerResId = createBuilder.getDividerResId();
        this.listMode = createBuilder.isList();
        this.spanCount = createBuilder.getLine();
        // With clickable false, the click filter lets every position through.
        this.clickable = false;
        this.canRefresh = false;
        // Must come after the copies above, because it reads recyclerView, adapter, listMode,
        // spanCount and dividerResId.
        initRecyclerView();
        PtrFrameLayout ptrFrameLayout = this.refreshLayout;
        if (ptrFrameLayout != null) {
            // A resistance of 2 moves the header half as far as the finger. A refresh triggers
            // when the header is pulled to 1.2 times its height. Both close durations are in
            // milliseconds.
            ptrFrameLayout.setResistance(2.0f);
            this.refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            this.refreshLayout.setDurationToClose(200);
            this.refreshLayout.setDurationToCloseHeader(1000);
            // With false, the refresh starts when the finger is released past the threshold, not
            // as soon as the threshold is crossed.
            this.refreshLayout.setPullToRefresh(false);
            this.refreshLayout.setKeepHeaderWhenRefresh(true);
            this.refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                    // Refresh passes true and load-more passes false, and both pass the same
                    // presenter.params.
                    presenter.loadData(true, presenter.params);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // For example, at scroll offset 0, a last move with offsetX 30 and offsetY 10
                    // leaves canRefresh false, so the pull is refused. Any scroll offset above 0
                    // refuses it as well.
                    return recyclerView.computeVerticalScrollOffset() == 0 && canRefresh;
                }
            });
            this.refreshLayout.setPtrIndicator(new PtrIndicator() {
                @Override
                protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
                    super.processOnMove(currentX, currentY, offsetX, offsetY);
                    // Refreshing is only allowed while the drag is more vertical than horizontal
                    if (Math.abs(offsetX) > Math.abs(offsetY)) {
                        canRefresh = false;
                    } else {
                        canRefresh = true;
                    }
                }
            });
            // The rotation starts once here, keeps running for the life of the header, and is
            // cleared in onDestroy.
            View inflate = View.inflate(this, R.layout.base_layout_loading, null);
            this.loadingImage = (ImageView) inflate.findViewById(R.id.iv_refresh);
            this.animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            this.loadingImage.startAnimation(this.animation);
            this.refreshLayout.setHeaderView(inflate);
        }
        // The dialog covers the first load; completeRefresh or stopRefresh dismisses it.
        this.loadingDialog.show();
    }

    public void initRecyclerView() {
        // Linear mode draws the builder's divider along the manager's orientation, which is
        // vertical by default. Grid mode uses spanCount columns and a HomeDecoration with a fixed
        // size of 20 and color white_f5.
        if (this.listMode) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.addItemDecoration(new ItemDecoration(this.activity, linearLayoutManager.getOrientation(), this.dividerResId));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, this.spanCount);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.recyclerView.addItemDecoration(new HomeDecoration(this.activity, 20, R.color.white_f5));
        }
        this.recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                PtrFrameLayout ptrFrameLayout = AbsListActivity.this.refreshLayout;
                // Clicks are ignored while a refresh is running. Without a refresh layout, nothing
                // blocks them.
                if (ptrFrameLayout == null || !ptrFrameLayout.isRefreshing()) {
                    AbsListActivity absListActivity = AbsListActivity.this;
                    // For example, with clickable true and 10 items, positions 0 to 8 pass.
                    // Position 9 passes only when the content is shorter than the view.
                    if (!absListActivity.clickable || (absListActivity.clickable && (CommonUtil.isContentShorterThanView(absListActivity.recyclerView) || i < AbsListActivity.this.adapter.getItemCount() - 1))) {
                        AbsListActivity absListActivity2 = AbsListActivity.this;
                        absListActivity2.onItemClick(absListActivity2.recyclerView, i, view);
                    }
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        // Adds the library's default load-more footer. The listener below fires when the list is
        // scrolled to its end.
        this.recyclerView.useDefaultLoadMore();
        this.recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadData(false, presenter.params);
            }
        });
    }

    @Override
    public void finishLoadMore() {
        // The arguments mean data not empty and more pages available, so load-more stays enabled.
        this.recyclerView.loadMoreFinish(false, true);
    }

    @Override
    public void showErrorTip() {
        showTip(this.errorStr, this.errorResId);
    }

    @Override
    public void stopLoadMore() {
        // Data not empty and no more pages, so the footer stops asking for another load.
        this.recyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void completeRefresh() {
        PtrFrameLayout ptrFrameLayout = this.refreshLayout;
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        // Runs even without a refresh layout, so the first-load dialog is closed in either case.
        this.loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        ImageView imageView = this.loadingImage;
        if (imageView != null) {
            // Stops the header's rotation before the activity is torn down.
            imageView.clearAnimation();
        }
        super.onDestroy();
    }

    /**
     * Each tip view is null-checked and made visible on its own, so a builder may supply any
     * subset of them. The int is a drawable resource id for the image.
     */
    public final void showTip(String str, int i) {
        ViewGroup viewGroup = this.tipLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        TextView textView = this.tipText;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            this.tipText.setText(str);
        }
        ImageView imageView = this.tipImage;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            this.tipImage.setImageResource(i);
        }
    }

    @Override
    public void hideTip(List<T> list) {
        ViewGroup viewGroup = this.tipLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
        TextView textView = this.tipText;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView = this.tipImage;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyTip() {
        showTip(this.emptyStr, this.emptyResId);
    }

    @Override
    public void showMessage(String str) {
        ToastUtil.show(str);
    }

    @Override
    public void stopRefresh() {
        // Same steps as completeRefresh: the header closes if there is one, and the dialog is
        // dismissed.
        PtrFrameLayout ptrFrameLayout = this.refreshLayout;
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        this.loadingDialog.dismiss();
    }
}
