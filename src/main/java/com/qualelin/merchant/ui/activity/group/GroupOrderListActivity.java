/*
 * Shows group orders in three tabs, each a GroupOrderListFragment given the siSend filter for its
 * position, and opens on the tab index passed to start. The search box posts SearchGroupOrderEvent
 * on the app-wide RxBus instead of calling a fragment, so every live tab can react to the same
 * keyword. The activity has no presenter and makes no requests itself.
 */
package com.qualelin.merchant.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.SimpleActivity;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.event.SearchGroupOrderEvent;
import com.qualelin.merchant.ui.activity.group.fragment.GroupOrderListFragment;

/**
 * 拼团订单列表：按是否发货(siSend)分页签，搜索框把关键字发给各页
 */
public class GroupOrderListActivity extends SimpleActivity {

    public SmartTabLayout tabLayout;
    public ViewPager mViewPager;
    public SearchView searchView;
    public LinearLayout layoutFocus;

    /**
     * Parallel to siSends by index: getItem reads siSends[position] for a page count taken from
     * titles, so both arrays must stay the same length.
     */
    public String[] titles = {"全部", "未开始", "拼团成功"};
    // siSend of each tab; "" means all, "0" is a group whose goods are not sent yet
    public String[] siSends = {"", "0", "1"};

    /**
     * index is the tab to open on: start(ctx, 2) opens 拼团成功, whose fragment gets siSend "1".
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, GroupOrderListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_order_list;
    }

    @Override
    public void initView() {
        initTitleBar("拼团订单");
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                GroupOrderListFragment fragment = new GroupOrderListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("siSend", siSends[position]);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // every page exists from the start, so each one receives the search events
        mViewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setViewPager(mViewPager);
        // Set after the adapter and tab layout are attached, so the pager already has its pages; a
        // missing extra falls back to the first tab.
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, and focus then moves to layoutFocus,
                // off the search box.
                RxBus.RxBusHolder.INSTANCE.bus.onNext(new SearchGroupOrderEvent(query));
                layoutFocus.requestFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // clearing the box shows the unfiltered lists again
                if (newText.isEmpty()) {
                    RxBus.RxBusHolder.INSTANCE.bus.onNext(new SearchGroupOrderEvent(newText));
                }
                return false;
            }
        });
    }

    public void goBack() {
        finish();
    }
}
