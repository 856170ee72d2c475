/*
 * Drives the merchant home screen. It requests sales totals and product, reservation and group
 * order counts from HomePresenter, and the presenter's view callbacks write the results into views
 * that HomeNewFragment_ViewBinding assigns to the public fields. initViews starts the first load
 * and registers the device for push; initData sets up pull-to-refresh, which repeats every load;
 * onResume reloads the unread-message badge. The kept status lists let tile clicks turn an order
 * status into the tab index of the order list screen.
 */
package com.qualelin.merchant.ui.activity.home.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.igexin.sdk.PushManager;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.BaseFragment;
import com.qualelin.merchant.base.BasePresenter;
import com.qualelin.merchant.model.response.HomeDataResponse;
import com.qualelin.merchant.model.response.HomeTodayTotalResponse;
import com.qualelin.merchant.presenter.HomePresenter;
import com.qualelin.merchant.presenter.contract.HomeContract;
import com.qualelin.merchant.ui.activity.group.GroupOrderListActivity;
import com.qualelin.merchant.ui.activity.message.MessageListActivity;
import com.qualelin.merchant.ui.activity.order.OrderListActivity;
import com.qualelin.merchant.ui.views.CircleImageView;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.DeviceUuidFactory;
import com.qualelin.merchant.util.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.List;

/**
 * 首页
 */
public class HomeNewFragment extends BaseFragment implements HomeContract.View {

    public CircleImageView ivHead;
    public TextView viewPoint;
    public TextView tvUserName;
    public TextView tvToday;
    public TextView tvSevenDay;
    public TextView tvMonthDay;
    public PtrFrameLayout mRefreshLayout;
    /**
     * Slot i shows the count of entry i of the product status list; the slot order is the argument
     * order in the binding.
     */
    public TextView[] tvProducts;
    public TextView[] tvProductTitles;
    //预定单
    public TextView[] tvReservations;
    /**
     * Title slot i takes the status name of the same entry as tvReservations[i].
     */
    public TextView[] tvReservationTitles;
    //拼团订单
    public TextView[] tvGroups;
    public TextView[] tvGroupTitles;
    public TextView tvOrderTotal;
    public TextView tvOrderTotalPrice;
    public TextView tvRefundTotal;
    public TextView tvRefundTotalPrice;
    public ImageView loadingImage;
    public NestedScrollView scrollView;

    /**
     * Header spinner animation; started in initData and cleared in onDestroy.
     */
    public Animation loadingAnimation;

    /**
     * Last product status list from the presenter; it is null until the first reply, and tile
     * clicks return early while it is null or empty.
     */
    public List<HomeDataResponse.OrderStatus> productStatusList;
    public List<HomeDataResponse.OrderStatus> reservationStatusList;

    // Status codes, indexed like the tabs of the order list
    public String[] productStatusCodes = {"", "5", "8", "10", "20", "30", "40", "35", "45"};
    /**
     * Reservation counterpart of productStatusCodes; for example status 110 is found at position
     * 3, so it opens tab 3 of the reservation list.
     */
    public String[] reservationStatusCodes = {"", "5", "105", "110", "115", "120", "125", "30", "40", "35", "45"};


    @Override
    public int getLayoutId() {
        return R.layout.layout_new_home_fragment;
    }

    @Override
    public void initViews() {
        // Four requests go out here; the dialog is dismissed by whichever of showTodayTotal and
        // the three status callbacks runs first.
        loadingDialog.show();
        ((HomePresenter) presenter).loadTodayTotal("1");
        ((HomePresenter) presenter).loadProductOrders();
        ((HomePresenter) presenter).loadReservationOrders();
        ((HomePresenter) presenter).loadGroupOrders();

        //注册个推
        PushManager.getInstance().turnOnPush(context);
        // Any exception while getting the push client id or the device uuid is printed and the
        // upload is skipped; the loads above have already been sent.
        try {
            String clientId = PushManager.getInstance().getClientid(context);
            // The factory constructor sets up DeviceUuidFactory.uuid
            new DeviceUuidFactory(context);
            String uuId = DeviceUuidFactory.uuid.toString();
            ((HomePresenter) presenter).uploadClientInfo(clientId, uuId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        // The badge count is reloaded on every resume, so coming back from another screen updates
        // it.
        super.onResume();
        ((HomePresenter) presenter).loadUnreadMessage();

    }

    @Override
    public void onDestroy() {
        // The header and its animation exist only if initData found mRefreshLayout, hence the null
        // check before clearing.
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setResistance(2f);
            mRefreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            mRefreshLayout.setDurationToClose(200);
            mRefreshLayout.setDurationToCloseHeader(1000);
            // With pull-to-refresh off, a refresh starts when the finger is released past the
            // threshold; resistance 2 makes the header travel half the drag distance, and 1.2 puts
            // the threshold at 1.2 header heights.
            mRefreshLayout.setPullToRefresh(false);
            mRefreshLayout.setKeepHeaderWhenRefresh(true);
            //下拉刷新
            mRefreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Refresh is allowed only with the scroll view at its very top and the latest
                    // drag mostly vertical; canPullDown is false until the first move is
                    // processed.
                    return scrollView.computeVerticalScrollOffset() == 0 && canPullDown;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Resetting to tab 0 matches the totals reload with "1", the same argument the
                    // first tab sends.
                    highlightTab(0);
                    ((HomePresenter) presenter).loadTodayTotal("1");
                    ((HomePresenter) presenter).loadProductOrders();
                    ((HomePresenter) presenter).loadReservationOrders();
                    ((HomePresenter) presenter).loadGroupOrders();
                    ((HomePresenter) presenter).loadUnreadMessage();
                }
            });

            mRefreshLayout.setPtrIndicator(new PtrIndicator() {
                @Override
                public void processOnMove(float x, float y, float moveX, float moveY) {
                    // The base indicator updates its offsets first; then a move with moveX 30 and
                    // moveY 10 clears canPullDown, while moveX 10 and moveY 30 sets it.
                    super.processOnMove(x, y, moveX, moveY);
                    if (Math.abs(moveX) > Math.abs(moveY)) {
                        canPullDown = false;
                    } else {
                        canPullDown = true;
                    }
                }
            });

            // A custom header holds the loading image; its animation is started once here and
            // cleared only in onDestroy.
            View inflate = View.inflate(activity, R.layout.layout_home_fresh_header, null);
            loadingImage = inflate.findViewById(R.id.loading_image);
            loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading_progress);
            loadingImage.startAnimation(loadingAnimation);
            mRefreshLayout.setHeaderView(inflate);
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showTodayTotal(HomeTodayTotalResponse response) {
        // Each presenter callback dismisses the dialog and completes the refresh, so the header
        // closes on the first reply even while other requests are pending.
        loadingDialog.dismiss();

        mRefreshLayout.refreshComplete();
        tvOrderTotal.setText(response.getOrderTotal());
        tvOrderTotalPrice.setText(response.getOrderTotalPrice());
        tvRefundTotal.setText(response.getRefundTotal());
        tvRefundTotalPrice.setText(response.getRefundTotalPrice());
    }

    @Override
    public void showMessagePoint(String message) {
        // "0" hides the badge; otherwise it is shown, with 150 displayed as 99 and 5 as 5. A null
        // or non-numeric value makes parseInt throw, so the badge shows with its previous text.
        if (message != null && message.equals("0")) {
            viewPoint.setVisibility(View.INVISIBLE);
        } else {
            viewPoint.setVisibility(View.VISIBLE);
            try {
                if (Integer.parseInt(message) > 99) {
                    viewPoint.setText("99");
                } else {
                    viewPoint.setText(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showProductStatus(List<HomeDataResponse.OrderStatus> list) {
        loadingDialog.dismiss();

        // Stored for the tile clicks; entry i goes to slot i, so the list must not be longer than
        // the four bound slots or the loop throws.
        productStatusList = list;
        mRefreshLayout.refreshComplete();
        int i = 0;
        for (HomeDataResponse.OrderStatus item : list) {
            tvProducts[i].setText("" + item.getTotal());
            tvProductTitles[i].setText(item.getOrderStatusStr());
            i++;
        }
    }

    @Override
    public void showReservationStatus(List<HomeDataResponse.OrderStatus> list) {
        loadingDialog.dismiss();

        // Kept for toReservationOrderList; the same slot rule applies, with four reservation
        // slots.
        reservationStatusList = list;
        mRefreshLayout.refreshComplete();
        int i = 0;
        for (HomeDataResponse.OrderStatus item : list) {
            tvReservations[i].setText("" + item.getTotal());
            tvReservationTitles[i].setText(item.getOrderStatusStr());
            i++;
        }
    }

    @Override
    public void showGroupStatus(List<HomeDataResponse.OrderStatus> list) {
        loadingDialog.dismiss();

        // The group list is not stored; toGroupOrderList opens fixed tab numbers instead. Only two
        // group slots exist.
        mRefreshLayout.refreshComplete();
        int i = 0;
        for (HomeDataResponse.OrderStatus item : list) {
            tvGroups[i].setText("" + item.getTotal());
            tvGroupTitles[i].setText(item.getOrderStatusStr());
            i++;
        }
    }

    // Cleared while a drag moves more sideways than vertically
    public boolean canPullDown;

    /**
     * Clears all three tab backgrounds, then marks only the given one; an index outside 0 to 2
     * leaves all three transparent.
     */
    public final void highlightTab(int index) {
        tvToday.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvSevenDay.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvMonthDay.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (index == 0) {
            tvToday.setBackgroundResource(R.drawable.rectange_tab_background);
        } else if (index == 1) {
            tvSevenDay.setBackgroundResource(R.drawable.rectange_tab_background);
        } else if (index == 2) {
            tvMonthDay.setBackgroundResource(R.drawable.rectange_tab_background);
        }
    }


    public void toMessageList() {
        // Returns without navigating when CommonUtil.isFastClick() reports true.
        if (CommonUtil.isFastClick()) {
            return;
        }
        MessageListActivity.start(context);
    }

    public void toProductOrderList() {
        if (CommonUtil.isFastClick()) {
            return;
        }
        // true selects the product list; tab 0 is the position whose status code in
        // productStatusCodes is empty.
        OrderListActivity.start(context, true, 0);
    }

    public void toReservationOrderList() {
        if (CommonUtil.isFastClick()) {
            return;
        }
        OrderListActivity.start(context, false, 0);
    }

    public void toProductOrderList(View view) {
        int index = 0;
        // The clicked tile picks an entry of productStatusList: notpayment 3, nochecked 2, payment
        // 1, and finished or any other id 0.
        switch (view.getId()) {
            case R.id.ll_product_notpayment:
                index = 3;
                break;
            case R.id.ll_product_nochecked:
                index = 2;
                break;
            case R.id.ll_product_payment:
                index = 1;
                break;
            case R.id.ll_product_finished:
                break;
        }
        // Past this check the list must still hold index + 1 entries, or get(index) throws.
        if (productStatusList == null || productStatusList.size() == 0) {
            return;
        }

        int currentItemIndex = 0;
        // The tab index is the position of the entry's status code in productStatusCodes: status
        // 10 matches at 3, and an unmatched status leaves the index at 9, one past the array.
        for (String code : productStatusCodes) {
            if (code.equals("" + productStatusList.get(index).getOrderStatus())) {
                break;
            }
            currentItemIndex++;
        }
        OrderListActivity.start(context, true, currentItemIndex);
    }

    public void toReservationOrderList(View view) {
        int index = 0;
        // Mapping: select 0, finished 1, payment 2, notpayment 3; an unknown id keeps 0.
        switch (view.getId()) {
            case R.id.ll_reservation_select:
                index = 0;
                break;
            case R.id.ll_reservation_finished:
                index = 1;
                break;
            case R.id.ll_reservation_payment:
                index = 2;
                break;
            case R.id.ll_reservation_notpayment:
                index = 3;
                break;
        }

        if (reservationStatusList == null || reservationStatusList.size() == 0) {
            return;
        }

        // Same search over reservationStatusCodes, which gives 11 for an unmatched status.
        int currentItemIndex = 0;
        for (String code : reservationStatusCodes) {
            if (code.equals("" + reservationStatusList.get(index).getOrderStatus())) {
                break;
            }
            currentItemIndex++;
        }
        OrderListActivity.start(context, false, currentItemIndex);
    }

    public void toGroupOrderList(View view) {
        // Only the two group tiles navigate, to tabs 1 and 2; any other view does nothing.
        switch (view.getId()) {
            case R.id.ll_group_notstart://拼团准备中
                GroupOrderListActivity.start(context, 1);
                break;
            case R.id.ll_group_success://拼团成功
                GroupOrderListActivity.start(context, 2);
                break;
        }
    }
}
