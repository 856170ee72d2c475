/*
 * Shows group orders as a list filtered by the "siSend" argument, loaded through the presenter. A
 * load starts only after the views exist and while the page is visible to the user. RxBus events
 * reload the list: a search event updates the shared params map, and a send-goods event reloads as
 * is. Tapping a row opens that group's child orders, and the adapter's click listener asks the
 * presenter for the delivery dialog.
 */
package com.qualelin.merchant.ui.activity.group.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualelin.merchant.R;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.GroupOrderEntity;
import com.qualelin.merchant.model.builder.AbsListBuilder;
import com.qualelin.merchant.model.event.SearchGroupOrderEvent;
import com.qualelin.merchant.model.event.SendGoodsEvent;
import com.qualelin.merchant.presenter.GroupOrderListPresenter;
import com.qualelin.merchant.presenter.contract.GroupOrderListContract;
import com.qualelin.merchant.ui.activity.group.GroupOrderChildListActivity;
import com.qualelin.merchant.ui.activity.group.adapter.GroupOrderListAdapter;
import com.qualelin.merchant.ui.fragment.AbsListFragment;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.ToastUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class GroupOrderListFragment extends AbsListFragment<GroupOrderEntity, GroupOrderListPresenter> implements GroupOrderListContract.View {

    /**
     * Set when a load is sent and cleared only by a bus event, so after the first load, visibility
     * changes alone do not reload.
     */
    public boolean requesting = false;
    public boolean initialized = false;
    public boolean userVisible = false;
    /**
     * Kept across requests: siSend is rewritten every time, while searchVal stays until a search
     * with empty text removes it.
     */
    public HashMap<String, String> params = new HashMap<>();

    public Subscription sendGoodsSubscription;
    public Subscription searchSubscription;

    public GroupOrderListAdapter orderAdapter;

    public String sendId;

    public ImageView mIvErrorTip;
    public PtrFrameLayout mPtrRefresh;
    public LinearLayout mRlErrorTip;
    public SwipeRecyclerView mRvList;
    public TextView mTvErrorTip;

    @Override
    public void onItemClick(SwipeRecyclerView parent, int position, View holder) {
        // position indexes the adapter's current items; the group id of the tapped row opens its
        // child order list.
        GroupOrderChildListActivity.start(context, orderAdapter.items.get(position).getGroupId());
    }

    @Override
    public void showList(List list) {
        loadingDialog.dismiss();
        orderAdapter.items = list;
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideTip(List list) {
        super.hideTip(list);
        loadingDialog.dismiss();
        orderAdapter.items = list;
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // The dialog is dismissed here as well, so the loading shown for the delivery dialog
        // request is closed after a message.
        ToastUtil.show(message);
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions come from initViews; ending them stops bus events after the fragment
        // is destroyed.
        sendGoodsSubscription.unsubscribe();
        searchSubscription.unsubscribe();
    }

    @Override
    public GroupOrderListPresenter createPresenter() {
        return new GroupOrderListPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Set before requestData so a page that is already visible loads at once; earlier
        // setUserVisibleHint calls were stopped by this flag.
        initialized = true;
        requestData();

        orderAdapter.clickListener = view -> {
            // Each clickable view carries its GroupOrderEntity as a tag, which gives the group id
            // for the delivery dialog.
            GroupOrderEntity entity = (GroupOrderEntity) view.getTag();
            // Shown before the presenter call; showMessage is one place that dismisses it.
            loadingDialog.show();
            presenter.showDeliverGoodsDialog(entity.getGroupId());
        };

        sendGoodsSubscription = RxBus.RxBusHolder.INSTANCE.bus
                .ofType(SendGoodsEvent.class)
                .subscribe(event -> {
                    // A send-goods event clears the flag so the list is fetched again with the
                    // current params.
                    requesting = false;
                    requestData();
                }, throwable -> {
                });

        searchSubscription = RxBus.RxBusHolder.INSTANCE.bus
                .ofType(SearchGroupOrderEvent.class)
                .subscribe(event -> {
                    // Clearing the flag lets the search pass requestData's guard even though an
                    // earlier load is still marked as sent.
                    requesting = false;

                    // When CommonUtil.isEmpty reports the text empty, the filter is dropped;
                    // otherwise the new text replaces any earlier one.
                    if (CommonUtil.isEmpty(event.getSearch())) {
                        params.remove("searchVal");
                    } else {
                        params.put("searchVal", event.getSearch());
                    }

                    requestData();
                }, throwable -> {
                });
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return R.layout.fragment_group_order_list;
    }

    @Override
    public void initData() {
        // Sent with every request under the same "siSend" key.
        sendId = getArguments().getString("siSend");
        orderAdapter = new GroupOrderListAdapter(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Records the hint before requestData, whose guard reads it.
        userVisible = isVisibleToUser;
        requestData();
    }

    @Override
    public AbsListBuilder createBuilder() {
        // Same setup as the child list, with setIsList applied last in the chain.
        return new AbsListBuilder(mRvList, orderAdapter)
                .tipTextView(mTvErrorTip, "暂无订单")
                .tipLayout(mRlErrorTip)
                .refreshLayout(mPtrRefresh)
                .tipImageView(mIvErrorTip)
                .setIsList();
    }

    public final void requestData() {
        // All three must hold: the page is visible to the user, the views are initialized, and no
        // load is already marked as sent.
        if (userVisible && !requesting && initialized) {
            loadingDialog.show();
            params.put("siSend", sendId);
            presenter.loadData(true, params);
            requesting = true;
        }
    }

}
