/*
 * Shows one group's child orders in six status tabs, each a GroupOrderChildListFragment given the
 * group id and its status code. A grid panel jumps to a tab, and the search box broadcasts
 * keywords to every tab over RxBus. Export asks the presenter for a file URL, and onExported
 * downloads that file and offers it to WeChat. The loading dialog opened by getExportUrl closes
 * when the download finishes, or through showMessage, which the download failure also uses.
 */
package com.qualelin.merchant.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.qualelin.merchant.base.BaseActivity;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.event.SearchGroupChildOrderEvent;
import com.qualelin.merchant.presenter.GroupOrderChildListAPresenter;
import com.qualelin.merchant.presenter.contract.GroupOrderChildListAContract;
import com.qualelin.merchant.ui.activity.group.fragment.GroupOrderChildListFragment;
import com.qualelin.merchant.util.FileUtil;
import com.qualelin.merchant.util.ToastUtil;

import java.io.File;

/**
 * 一个拼团的子订单：按订单状态分页签，"更多"网格选页签，搜索，导出并分享到微信
 */
public class GroupOrderChildListActivity extends BaseActivity<GroupOrderChildListAPresenter> implements GroupOrderChildListAContract.View {

    public SmartTabLayout tabLayout;
    public ViewPager mViewPager;
    public SearchView searchView;
    public LinearLayout layoutFocus;
    public ImageView ivMore;
    public LinearLayout layoutGvTab;
    public View viewBg;
    public GridView gvList;
    public LinearLayout layoutExport;

    /**
     * Read from the start intent in initView, then handed to each tab fragment and to the export
     * request.
     */
    public String groupId;
    /**
     * titles and statuses are parallel, so index i is both the tab label and the status its
     * fragment gets: tab 2, 已发货, lists status "20". getItem indexes statuses over the titles
     * count, so both arrays must stay the same length.
     */
    public String[] titles = {"全部", "待发货", "已发货", "已完成", "退款中", "已退款"};
    // orderStatus of each tab; "" means all
    public String[] statuses = {"", "10", "20", "30", "40", "50"};

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupOrderChildListActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_order_child_list;
    }

    @Override
    public GroupOrderChildListAPresenter createPresenter() {
        return new GroupOrderChildListAPresenter();
    }

    @Override
    public void initView() {
        initTitleBar("拼团子订单");
        groupId = getIntent().getStringExtra("groupId");
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The arguments Bundle carries groupId and status, and because arguments survive
                // fragment recreation, a rebuilt tab keeps its filter.
                GroupOrderChildListFragment fragment = new GroupOrderChildListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("status", statuses[position]);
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

        // The grid reuses titles, so grid position i is ViewPager page i.
        gvList.setAdapter(new ArrayAdapter<>(this, R.layout.item_tab_grid, R.id.tv_name, titles));
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches the page first, then hides the panel, so each pick closes the grid.
                mViewPager.setCurrentItem(position);
                viewOnclick();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Sent on the shared bus rather than to one fragment; returning true marks the
                // submit as handled, so SearchView takes no further action.
                RxBus.RxBusHolder.INSTANCE.bus.onNext(new SearchGroupChildOrderEvent(query));
                // Moving focus to layoutFocus takes it off the search box after a submit.
                layoutFocus.requestFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // clearing the box shows the unfiltered lists again
                if (newText.isEmpty()) {
                    RxBus.RxBusHolder.INSTANCE.bus.onNext(new SearchGroupChildOrderEvent(newText));
                }
                // Typed text is sent only on submit or when the box is cleared; returning false
                // leaves SearchView's default handling of typing in place.
                return false;
            }
        });
    }

    public void toMore() {
        // Decides from the panel's current visibility, then shows or hides the panel and its
        // backdrop together.
        boolean show = layoutGvTab.getVisibility() != View.VISIBLE;
        layoutGvTab.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void viewOnclick() {
        layoutGvTab.setVisibility(View.GONE);
        viewBg.setVisibility(View.GONE);
    }

    public void getExportUrl() {
        // Dismissed later in onExported or in showMessage.
        loadingDialog.show();
        presenter.exportOrder(groupId);
    }

    /**
     * The export answer is the file's url: it is downloaded, then handed to WeChat.
     */
    @Override
    public void onExported(String url) {
        // The local file name is the text after the last '/': ".../exports/g12.xlsx" gives
        // "g12.xlsx". A URL with no '/' gives the whole string, because lastIndexOf returns -1 and
        // adding 1 makes 0.
        FileUtil.downloadFile(url, url.substring(url.lastIndexOf('/') + 1), new FileUtil.DownloadFileListener() {
            @Override
            public void downloadSuccess(String filePath) {
                // The download listener may be called off the main thread, so the dialog and share
                // work is posted back to it.
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    // The dialog is dismissed before sharing, and a false result from the share
                    // call turns into a toast.
                    if (!FileUtil.shareFileToWeChat(activity, new File(filePath), "拼团订单")) {
                        ToastUtil.show("分享失败，请确认已安装微信");
                    }
                });
            }

            @Override
            public void downloadFailure() {
                // Goes through showMessage so the loading dialog is also dismissed.
                runOnUiThread(() -> showMessage("文件下载失败"));
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        // Dismissing here lets any error reported through showMessage close a pending export's
        // loading dialog.
        loadingDialog.dismiss();
        ToastUtil.show(msg);
    }

    public void goBack() {
        finish();
    }
}
