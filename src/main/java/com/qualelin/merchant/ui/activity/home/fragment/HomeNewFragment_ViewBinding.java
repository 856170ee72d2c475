/*
 * Wires HomeNewFragment to its layout. Each required view is found and assigned to the fragment's
 * public fields, and click listeners route taps on the period tabs, the message icon, the three
 * order sections and their status tiles to the fragment or straight to the presenter. Every lookup
 * throws if its id is missing, so the layout must define all of them. The TextView arrays built at
 * the end fix the slot order that the status callbacks fill. unbind clears nothing, so fields and
 * listeners stay in place.
 */
package com.qualelin.merchant.ui.activity.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;
import com.qualelin.merchant.presenter.HomePresenter;
import com.qualelin.merchant.ui.activity.group.GroupOrderListActivity;
import com.qualelin.merchant.ui.views.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeNewFragment_ViewBinding implements Unbinder {

    public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
        // scrollView and mRefreshLayout are what the refresh handler set up in initData reads.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PtrFrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.viewPoint = Utils.findRequiredViewAsType(source, R.id.view_point, "field 'viewPoint'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        // findRequiredView plus castView both assigns the typed field and keeps the plain view for
        // attaching the listener.
        View todayView = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'getHomeTodayTotal'");
        target.tvToday = Utils.castView(todayView, R.id.tv_today, "field 'tvToday'", TextView.class);
        // The debouncing listeners share one flag that a posted runnable resets, so after any
        // click further clicks on any of these views are dropped until that runnable runs.
        todayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Highlight tab 0, show the dialog and request totals with "1"; showTodayTotal
                // dismisses the dialog when the presenter replies.
                target.highlightTab(0);
                target.loadingDialog.show();
                ((HomePresenter) target.presenter).loadTodayTotal("1");
            }
        });
        View sevenDayView = Utils.findRequiredView(source, R.id.tv_sevenDay, "field 'tvSevenDay' and method 'getHomeSevenDayTotal'");
        target.tvSevenDay = Utils.castView(sevenDayView, R.id.tv_sevenDay, "field 'tvSevenDay'", TextView.class);
        sevenDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same steps as the first tab, pairing tab 1 with argument "7".
                target.highlightTab(1);
                target.loadingDialog.show();
                ((HomePresenter) target.presenter).loadTodayTotal("7");
            }
        });
        View monthDayView = Utils.findRequiredView(source, R.id.tv_monthDay, "field 'tvMonthDay' and method 'getHomeMonthDayTotal'");
        target.tvMonthDay = Utils.castView(monthDayView, R.id.tv_monthDay, "field 'tvMonthDay'", TextView.class);
        monthDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Tab 2 pairs with argument "30".
                target.highlightTab(2);
                target.loadingDialog.show();
                ((HomePresenter) target.presenter).loadTodayTotal("30");
            }
        });
        // These four fields are filled by showTodayTotal.
        target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
        target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
        target.tvRefundTotal = Utils.findRequiredViewAsType(source, R.id.tv_refund_total, "field 'tvRefundTotal'", TextView.class);
        target.tvRefundTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_total_price, "field 'tvRefundTotalPrice'", TextView.class);
        // The message icon goes through toMessageList, which adds the isFastClick check.
        Utils.findRequiredView(source, R.id.iv_message, "method 'toMessageList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMessageList();
            }
        });
        // The group section header opens the group list at tab 0 directly, with no fragment method
        // in between.
        Utils.findRequiredView(source, R.id.layoutGroupOrder, "method 'toGroupOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                GroupOrderListActivity.start(target.context, 0);
            }
        });
        // Section headers use the no-argument overloads, which open tab 0 of the product or
        // reservation list.
        Utils.findRequiredView(source, R.id.layoutProductOrder, "method 'toProductOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toProductOrderList();
            }
        });
        Utils.findRequiredView(source, R.id.layoutReservationOrder, "method 'toReservationOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toReservationOrderList();
            }
        });
        // Status tiles pass the clicked view so the fragment can map its id to a status entry; all
        // four product tiles share the same handler.
        Utils.findRequiredView(source, R.id.ll_product_finished, "method 'toProductOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toProductOrderList(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_product_payment, "method 'toProductOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toProductOrderList(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_product_nochecked, "method 'toProductOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toProductOrderList(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_product_notpayment, "method 'toProductOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toProductOrderList(v);
            }
        });
        // Reservation tiles select, finished, payment and notpayment map to entries 0 to 3 in
        // toReservationOrderList.
        Utils.findRequiredView(source, R.id.ll_reservation_select, "method 'toReservationOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toReservationOrderList(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_reservation_finished, "method 'toReservationOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toReservationOrderList(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_reservation_payment, "method 'toReservationOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toReservationOrderList(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_reservation_notpayment, "method 'toReservationOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toReservationOrderList(v);
            }
        });
        // The two group tiles reach toGroupOrderList, which opens fixed tabs 1 and 2.
        Utils.findRequiredView(source, R.id.ll_group_notstart, "method 'toGroupOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toGroupOrderList(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_group_success, "method 'toGroupOrderList'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toGroupOrderList(v);
            }
        });
        // arrayFilteringNull keeps the non-null arguments in order; required lookups never return
        // null, so all four slots exist and slot i receives entry i of the product status list.
        target.tvProducts = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_products, "field 'tvProducts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_nochecked, "field 'tvProducts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvProducts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvProducts'", TextView.class));
        // Title slot i takes the status name of the same list entry as tvProducts[i].
        target.tvProductTitles = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_product_notpayment, "field 'tvProductTitles'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_product_finished, "field 'tvProductTitles'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_product_payment, "field 'tvProductTitles'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_product_nochecked, "field 'tvProductTitles'", TextView.class));
        // Four reservation count slots, filled in this argument order.
        target.tvReservations = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_reservation_finished, "field 'tvReservations'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_reservation_select, "field 'tvReservations'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_reservation_payment, "field 'tvReservations'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_reservation_notpayment, "field 'tvReservations'", TextView.class));
        target.tvReservationTitles = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_reservation_notpayment_title, "field 'tvReservationTitles'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_reservation_finished_title, "field 'tvReservationTitles'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_reservation_payment_title, "field 'tvReservationTitles'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_reservation_select_title, "field 'tvReservationTitles'", TextView.class));
        // The group arrays have two slots, so showGroupStatus takes at most two entries without
        // overrunning them.
        target.tvGroups = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_group_success, "field 'tvGroups'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_group_notstart, "field 'tvGroups'", TextView.class));
        target.tvGroupTitles = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_group_success_title, "field 'tvGroupTitles'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_group_notstart_title, "field 'tvGroupTitles'", TextView.class));
    }

    /**
     * Leaves every field and listener in place; no references are released here.
     */
    @Override
    public void unbind() {
    }
}
