/*
 * Order list screen for either shop orders or service orders, chosen by the isShop extra. There is
 * one pager tab per status, and each tab is an OrderListFragment given that status code. The same
 * titles feed the tab strip and a grid overlay that toMore shows and viewOnclick hides; picking a
 * grid cell jumps the pager and closes the overlay. Search text goes out as a SearchGoodsEvent on
 * the shared RxBus rather than to any one fragment, so any subscriber receives it.
 */
package com.qualelin.merchant.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.SimpleActivity;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.event.SearchGoodsEvent;
import com.qualelin.merchant.ui.activity.order.fragment.OrderListFragment;

/**
 * 商城单/服务单列表：每个状态一个标签页，"更多"展开全部标签，搜索框通知各页重新加载
 */
public class OrderListActivity extends SimpleActivity {

    // Same order as HomeNewFragment.productStatusCodes / reservationStatusCodes: the home tiles
    // pass the index in these arrays.
    public static final String[] PRODUCT_CODES = {"", "5", "8", "10", "20", "30", "40", "35", "45"};
    /**
     * Titles run parallel to the codes: index 3 pairs "10" with 待发货, and index 0 pairs the empty
     * code with 全部, the unfiltered tab.
     */
    public static final String[] PRODUCT_TITLES = {"全部", "待付款", "待成团", "待发货", "已发货", "已完成", "退款中", "已关闭", "已退款"};
    /**
     * Service orders have two more states than shop orders, so these arrays hold 11 entries
     * against 9, and the same index means a different status in each set.
     */
    public static final String[] RESERVATION_CODES = {"", "5", "105", "110", "115", "120", "125", "30", "40", "35", "45"};
    public static final String[] RESERVATION_TITLES = {"全部", "待付款", "待派单", "待受理", "服务中", "待审核", "已驳回", "已完成", "退款中", "已关闭", "已退款"};

    public SmartTabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView ivOrderMore;
    public GridView gvList;
    public LinearLayout layoutGvTab;
    public View viewBg;
    public SearchView searchView;
    public LinearLayout layoutFocus;

    /**
     * index is a tab position in the chosen array, not a status code.
     */
    public static void start(Context context, boolean isShop, int index) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("isShop", isShop);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        boolean isShop = getIntent().getBooleanExtra("isShop", true);
        initTitleBar(isShop ? "商城订单" : "服务订单");
        final String[] codes = isShop ? PRODUCT_CODES : RESERVATION_CODES;
        final String[] titles = isShop ? PRODUCT_TITLES : RESERVATION_TITLES;
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putString("status", codes[position]);
                // The order type reaches the fragment as a string, "1" for shop and "2" for
                // service, next to the raw status code.
                args.putString("isShop", isShop ? "1" : "2");
                OrderListFragment fragment = new OrderListFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return codes.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit equal to the tab count keeps every page's fragment alive once created instead of
        // rebuilding it when the user swipes away.
        viewPager.setOffscreenPageLimit(codes.length);
        tabLayout.setViewPager(viewPager);
        // An index past the last tab (no matching code on the home page) is clamped by the pager.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));

        // The grid lists the same titles in the same order, so a cell's position is also the pager
        // index.
        gvList.setAdapter(new ArrayAdapter<>(activity, R.layout.item_tab_grid, R.id.tv_name, titles));
        gvList.setOnItemClickListener((parent, view, position, id) -> {
            viewPager.setCurrentItem(position);
            viewOnclick();
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                RxBus.RxBusHolder.INSTANCE.bus.onNext(new SearchGoodsEvent(query));
                // Moving focus to layoutFocus takes it off the search box after a submit.
                layoutFocus.requestFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box lists all orders again.
                if (newText.isEmpty()) {
                    RxBus.RxBusHolder.INSTANCE.bus.onNext(new SearchGoodsEvent(newText));
                }
                // Returning false leaves SearchView's default handling in place; typing alone
                // sends no event, only submitting or clearing does.
                return false;
            }
        });
    }

    public void toMore() {
        // The grid and its background view are toggled together, keyed off the grid's current
        // state, so the two always match.
        int visibility = layoutGvTab.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        layoutGvTab.setVisibility(visibility);
        viewBg.setVisibility(visibility);
    }

    public void viewOnclick() {
        layoutGvTab.setVisibility(View.GONE);
        viewBg.setVisibility(View.GONE);
    }
}
