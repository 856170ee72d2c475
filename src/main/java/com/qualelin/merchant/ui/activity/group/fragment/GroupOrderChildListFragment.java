/*
 * Shows one group's child orders as a list, loaded through the presenter with the group id and
 * order status taken from the fragment arguments. A load starts only after the views exist and
 * while the page is visible to the user. A search event from the RxBus updates the shared params
 * map and loads again. Results come back through showList or hideTip, which replace the adapter's
 * items.
 */
package com.qualelin.merchant.ui.activity.group.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualelin.merchant.R;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.GroupOrderChildEntity;
import com.qualelin.merchant.model.builder.AbsListBuilder;
import com.qualelin.merchant.model.event.SearchGroupChildOrderEvent;
import com.qualelin.merchant.presenter.GroupOrderChildListPresenter;
import com.qualelin.merchant.presenter.contract.GroupOrderChildListContract;
import com.qualelin.merchant.ui.activity.group.GroupOrderDetailActivity;
import com.qualelin.merchant.ui.activity.group.adapter.GroupOrderChildListAdapter;
import com.qualelin.merchant.ui.fragment.AbsListFragment;
import com.qualelin.merchant.util.CommonUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class GroupOrderChildListFragment extends AbsListFragment<GroupOrderChildEntity, GroupOrderChildListPresenter>
        implements GroupOrderChildListContract.View {
    /**
     * Set when a load is sent and cleared only by a search event, so after the first load,
     * visibility changes alone do not reload the list.
     */
    public boolean requesting = false;
    public boolean initialized = false;
    public boolean userVisible = false;
    /**
     * Kept across requests: groupId and orderStatus are rewritten on every request, while
     * searchVal stays until a search with empty text removes it.
     */
    public HashMap<String, String> params = new HashMap<>();

    public Subscription searchSubscription;

    public GroupOrderChildListAdapter orderAdapter;

    public String groupId;
    public String status;

    public ImageView mIvErrorTip;
    public PtrFrameLayout mPtrRefresh;
    public LinearLayout mRlErrorTip;
    public SwipeRecyclerView mRvList;
    public TextView mTvErrorTip;

    @Override
    public void onItemClick(SwipeRecyclerView parent, int position, View holder) {
        // position indexes the adapter's current items, the list last set by showList or hideTip;
        // the chosen order's id opens its detail screen.
        GroupOrderDetailActivity.start(context, orderAdapter.items.get(position).getOrderId());
    }

    @Override
    public void hideTip(List list) {
        loadingDialog.dismiss();
        super.hideTip(list);
        // The presenter's list replaces the adapter's items as a whole, and notifyDataSetChanged
        // redraws every row.
        orderAdapter.items = list;
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription made in initViews so search events stop reaching this
        // fragment once it is destroyed.
        searchSubscription.unsubscribe();
    }

    @Override
    public GroupOrderChildListPresenter createPresenter() {
        return new GroupOrderChildListPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Set before requestData so a page that is already visible loads at once; earlier
        // setUserVisibleHint calls were stopped by this flag.
        initialized = true;
        requestData();

        searchSubscription = RxBus.RxBusHolder.INSTANCE.bus
                .ofType(SearchGroupChildOrderEvent.class)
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
    public void initData() {
        // Both values are sent with every request as groupId and orderStatus.
        groupId = getArguments().getString("groupId");
        status = getArguments().getString("status");

        orderAdapter = new GroupOrderChildListAdapter(context);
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
        // Wires the list, the adapter, the empty-tip views with their fixed text and the refresh
        // layout into one builder for the base class.
        return new AbsListBuilder(mRvList, orderAdapter).setIsList()
                .tipTextView(mTvErrorTip, "暂无订单")
                .tipLayout(mRlErrorTip)
                .refreshLayout(mPtrRefresh)
                .tipImageView(mIvErrorTip);
    }

    public final void requestData() {
        // All three must hold: the page is visible to the user, the views are initialized, and no
        // load is already marked as sent.
        if (userVisible && !requesting && initialized) {
            loadingDialog.show();
            params.put("groupId", groupId);
            params.put("orderStatus", status);
            presenter.loadData(true, params);
            requesting = true;
        }
    }

    @Override
    public void showList(List list) {
        // Unlike hideTip, the base class is not called before the items are replaced.
        loadingDialog.dismiss();
        orderAdapter.items = list;
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return R.layout.fragment_group_order_list;
    }

}
