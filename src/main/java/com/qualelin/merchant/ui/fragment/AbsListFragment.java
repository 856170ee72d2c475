/*
 * Base for list screens: a subclass supplies an AbsListBuilder through createBuilder, and
 * initViews copies its views and settings into fields, picks a linear or grid layout, and wires
 * item taps, load-more and pull-to-refresh. Both paging paths call presenter.loadData with
 * presenter.params, true for a refresh and false for the next page. The presenter reports back
 * through the contract methods that end loading, stop refreshing and show or hide the tip area. A
 * custom pull indicator writes canRefresh on each move and the refresh handler reads it, so the
 * two share that flag. initViews must run before any other method touches recyclerView.
 */
package com.qualelin.merchant.ui.fragment;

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
import com.qualelin.merchant.base.BaseFragment;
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
 * 抽象列表刷新fragment
 */
public abstract class AbsListFragment<T, P extends AbsListBasePresenter>
        extends BaseFragment<P> implements AbsListBaseContract.View<T> {

    /**
     * Text and image resource shown by showErrorTip and showEmptyTip; these and the divider
     * resource are copied from the builder in initViews.
     */
    public String errorStr;
    public String emptyStr;
    public int errorResId;
    public int emptyResId;
    public int dividerResId;

    public RecyclerView.Adapter adapter;
    public SwipeRecyclerView recyclerView;
    public PtrFrameLayout refreshLayout;
    public ViewGroup tipLayout;
    public TextView tvTip;
    public ImageView ivTip;


    /**
     * True selects a vertical LinearLayoutManager; false selects a GridLayoutManager with
     * spanCount columns.
     */
    public boolean listMode;
    public int spanCount;

    public ImageView loadingView;
    public Animation loadingAnim;
    /**
     * canRefresh is written by the pull indicator on each move and read by checkCanDoRefresh.
     * clickLocked is reset to false in initViews; when true, it blocks taps on the last adapter
     * item unless the content is shorter than the view.
     */
    public boolean canRefresh;
    public boolean clickLocked;

    @Override
    public void finishLoadMore() {
        // The second argument tells SwipeRecyclerView whether more pages remain, so this keeps
        // load-more active while stopLoadMore marks the end of the data.
        recyclerView.loadMoreFinish(false, true);
    }

    @Override
    public void stopLoadMore() {
        recyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void stopRefresh() {
        // refreshLayout may be null when the builder supplies none, so each refresh call is
        // guarded; completeRefresh behaves the same way.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void completeRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void showErrorTip() {
        showTip(errorStr, errorResId);
    }

    @Override
    public void hideTip(List<T> list) {
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
        }
        if (tvTip != null) {
            tvTip.setVisibility(View.GONE);
        }
        if (ivTip != null) {
            ivTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyTip() {
        showTip(emptyStr, emptyResId);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    /**
     * Each tip view is optional; only those the builder supplied are shown and filled, so a layout
     * with just a text tip ignores resId.
     */
    public final void showTip(String msg, int resId) {
        if (tipLayout != null) {
            tipLayout.setVisibility(View.VISIBLE);
        }
        if (tvTip != null) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(msg);
        }
        if (ivTip != null) {
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(resId);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the header's rotating animation, which initViews starts and nothing else stops.
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        super.onDestroy();
    }

    public abstract void onItemClick(SwipeRecyclerView parent, int position, View view);

    public abstract AbsListBuilder createBuilder();

    @Override
    public void initViews() {
        // createBuilder is called once per initViews run, and every field below, including
        // recyclerView and adapter, comes from it; recyclerView is used without a null check.
        AbsListBuilder builder = createBuilder();
        recyclerView = builder.getRecyclerView();
        adapter = builder.getAdapter();
        refreshLayout = builder.getRefreshLayout();
        tipLayout = builder.getTipLayout();
        tvTip = builder.getTvTip();
        ivTip = builder.getIvTip();
        errorStr = builder.getErrorStr();
        emptyStr = builder.getEmptyStr();
        errorResId = builder.getErrorResId();
        emptyResId = builder.getEmptyResId();
        dividerResId = builder.getDividerResId();
        listMode = builder.isList();
        spanCount = builder.getLine();
        clickLocked = false;
        canRefresh = false;

        if (listMode) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new ItemDecoration(context, LinearLayoutManager.VERTICAL, dividerResId));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Grid items get HomeDecoration with spacing 15 in white; the divider resource applies
            // only in list mode.
            recyclerView.addItemDecoration(new HomeDecoration(context, 15, R.color.color_white_ffffff));
        }
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while the refresh layout is refreshing, so a pull
                // gesture does not also open an item.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    return;
                }
                // Unlocked taps always pass. When clickLocked is set, a tap on the last adapter
                // position passes only if the content is shorter than the view. With 10 items and
                // the lock on, position 9 is dropped on a long list, while positions 0 to 8 still
                // open.
                if (!clickLocked || (clickLocked && (CommonUtil.isContentShorterThanView(recyclerView) || position < adapter.getItemCount() - 1))) {
                    AbsListFragment.this.onItemClick(recyclerView, position, view);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.useDefaultLoadMore();
        // Load-more uses the library's default footer; each time it fires, the next page is
        // requested with refresh set to false.
        recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadData(false, presenter.params);
            }
        });

        if (refreshLayout != null) {
            //阻尼系数越大越难拉动
            refreshLayout.setResistance(2);
            //触发刷新时移动的位置比例
            refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            //回弹到刷新高度所用时间
            refreshLayout.setDurationToClose(200);
            //头部回弹时间
            refreshLayout.setDurationToCloseHeader(1000);
            // With pull-to-refresh off, the refresh starts on release past the trigger height
            // rather than while still dragging.
            refreshLayout.setPullToRefresh(false);
            //刷新时保持头部显示
            refreshLayout.setKeepHeaderWhenRefresh(true);
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Refresh may start only when the list is scrolled to offset 0 and the
                    // indicator has set canRefresh, so both conditions must hold.
                    return recyclerView.computeVerticalScrollOffset() == 0 && canRefresh;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Refresh passes true so the presenter reloads from the start, with the same
                    // params that load-more uses.
                    presenter.loadData(true, presenter.params);
                }
            });
            refreshLayout.setPtrIndicator(new PtrIndicator() {
                @Override
                protected void processOnMove(float touchX, float touchY, float offsetX, float offsetY) {
                    // super runs first so the base indicator still tracks the offsets before the
                    // direction test.
                    super.processOnMove(touchX, touchY, offsetX, offsetY);
                    // canRefresh becomes true only when the drag is no more sideways than
                    // vertical, and this is the flag the refresh check reads.
                    if (Math.abs(offsetX) > Math.abs(offsetY)) {
                        canRefresh = false;
                    } else {
                        canRefresh = true;
                    }
                }
            });

            // The custom header carries a rotating loading image. Its animation starts here,
            // before the header is ever shown, and runs until onDestroy clears it.
            final View header = View.inflate(context, R.layout.cube_views_loading_header_custom, null);
            loadingView = header.findViewById(R.id.iv_loading);
            loadingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotato);
            loadingView.startAnimation(loadingAnim);
            refreshLayout.setHeaderView(header);
        }
    }
}
