/*
 * Shows one tab of orders, filtered by the status and isShop arguments, and loads it lazily
 * through OrderListPresenter. requestDataIfReady is the single gate for loading: it loads only
 * when the tab is visible, initViews has run and the data is not already loaded.
 * setUserVisibleHint, initViews and the three bus subscriptions just set or clear these flags and
 * then call it. The subscriptions mark the list stale on a send event, a completion event or a new
 * search, and onDestroy releases them. Results reach the adapter through hideTip and showList.
 */
package com.qualelin.merchant.ui.activity.order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualelin.merchant.R;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.builder.AbsListBuilder;
import com.qualelin.merchant.model.event.CompleteServiceOrderEvent;
import com.qualelin.merchant.model.event.SearchGoodsEvent;
import com.qualelin.merchant.model.event.SendGoodsEvent;
import com.qualelin.merchant.presenter.OrderListPresenter;
import com.qualelin.merchant.presenter.contract.OrderListContract;
import com.qualelin.merchant.ui.activity.order.OrderDetailActivity;
import com.qualelin.merchant.ui.activity.order.adapter.OrderListAdapter;
import com.qualelin.merchant.ui.fragment.AbsListFragment;
import com.qualelin.merchant.util.CommonUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class OrderListFragment extends AbsListFragment<OrderEntity, OrderListPresenter> implements OrderListContract.View {

    public SwipeRecyclerView mRvList;
    public LinearLayout mRlErrorTip;
    public TextView mTvErrorTip;
    public ImageView mIvErrorTip;
    public PtrFrameLayout mPtrRefresh;

    public OrderListAdapter orderAdapter;
    /**
     * An empty status means no orderStatus filter is sent, and the tab reacts to every send and
     * completion event.
     */
    public String status;
    public String isShop;
    // 请求数据的参数
    public HashMap<String, String> queryParams;
    /**
     * These three flags are exactly what requestDataIfReady checks. Clearing loaded is how a
     * reload is requested.
     */
    public boolean loaded = false;
    public boolean eventsRegistered = false;
    public boolean userVisible = false;

    public Subscription sendGoodsSubscription;
    public Subscription completeServiceSubscription;
    public Subscription searchGoodsSubscription;

    @Override
    public void onItemClick(SwipeRecyclerView parent, int position, View view) {
        OrderDetailActivity.start(context, orderAdapter.entities.get(position).getOrderId(), isShop);
    }

    @Override
    public void hideTip(List datas) {
        super.hideTip(datas);
        // Closes the dialog that requestDataIfReady shows: here on success, and in showErrorTip on
        // failure.
        loadingDialog.dismiss();

        orderAdapter.entities = datas;
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorTip() {
        super.showErrorTip();
        loadingDialog.dismiss();
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Set before the first call, so a tab that is already visible loads now, even if an
        // earlier setUserVisibleHint call was refused.
        eventsRegistered = true;
        requestDataIfReady();

        sendGoodsSubscription = RxBus.RxBusHolder.INSTANCE.bus.ofType(SendGoodsEvent.class).subscribe(new Action1<SendGoodsEvent>() {
            @Override
            public void call(SendGoodsEvent event) {
                // Only tabs with no status or one of these codes reload. Clearing loaded lets
                // requestDataIfReady pass, and a hidden tab reloads once it becomes visible.
                if (CommonUtil.isEmpty(status)
                        || status.equals("10")
                        || status.equals("20")
                        || status.equals("110")
                        || status.equals("115")) {
                    loaded = false;
                    requestDataIfReady();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

        completeServiceSubscription = RxBus.RxBusHolder.INSTANCE.bus.ofType(CompleteServiceOrderEvent.class).subscribe(new Action1<CompleteServiceOrderEvent>() {
            @Override
            public void call(CompleteServiceOrderEvent event) {
                // Same pattern with a different code set. Code 115 appears in both sets, so such a
                // tab reloads on either event.
                if (CommonUtil.isEmpty(status)
                        || status.equals("115")
                        || status.equals("30")
                        || status.equals("35")
                        || status.equals("120")
                        || status.equals("125")) {
                    loaded = false;
                    requestDataIfReady();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        searchGoodsSubscription = RxBus.RxBusHolder.INSTANCE.bus.ofType(SearchGoodsEvent.class).subscribe(new Action1<SearchGoodsEvent>() {
            @Override
            public void call(SearchGoodsEvent event) {
                loaded = false;

                // The keyword lives in the shared query map, so later reloads from any trigger
                // keep the last search, and an empty search drops the filter.
                if (CommonUtil.isEmpty(event.getSearch())) {
                    queryParams.remove("keyword");
                }else{
                    queryParams.put("keyword", event.getSearch());
                }

                requestDataIfReady();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void initData() {
        // getArguments must not be null here; a missing status only leaves the list unfiltered.
        status = getArguments().getString("status");
        isShop = getArguments().getString("isShop");
        orderAdapter = new OrderListAdapter(context, isShop);
        queryParams = new HashMap<>(); // 设置请求参数
        if (!CommonUtil.isEmpty(status)) {
            queryParams.put("orderStatus", status);
        }
        // isShop is put even when null, and it is also passed to the adapter and to
        // OrderDetailActivity.
        queryParams.put("isShop", isShop);
    }

    /**
     * 重载此方法实现懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        requestDataIfReady();
    }

    @Override
    public AbsListBuilder createBuilder() {
        // Wires the list, adapter, empty-state tip views and pull-to-refresh layout, with the
        // fixed text shown when the list is empty.
        return new AbsListBuilder(mRvList, orderAdapter)
                .tipTextView(mTvErrorTip, "暂无订单")
                .tipLayout(mRlErrorTip).refreshLayout(mPtrRefresh).setIsList()
                .dividerResId(R.drawable.list_divider_order)
                .tipImageView(mIvErrorTip);
    }

    public final void requestDataIfReady() {
        if (!userVisible
                || loaded
                || !eventsRegistered)
            return;

        loadingDialog.show();
        presenter.loadData(
                true,
                queryParams);
        // loaded is set when the request is issued, not when it returns, so repeat calls while it
        // is pending do nothing.
        loaded = true;
    }

    @Override
    public void showList(List entities) {
        orderAdapter.entities = entities;
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each subscription is created in initViews. Unsubscribing stops bus events from reaching
        // this fragment after it is destroyed.
        sendGoodsSubscription.unsubscribe();
        completeServiceSubscription.unsubscribe();
        searchGoodsSubscription.unsubscribe();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }
}
