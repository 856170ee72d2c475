/*
 * Main screen after login: a ViewPager holds a home page and a personal page and stays in step
 * with a two-button RadioGroup in both directions. The activity publishes itself in
 * App.homeActivity. Its public methods let other code fill the home page header from a
 * UserInfoResponse, or send a push message's JSON to an order, group-order or web page. A
 * LogoutEvent on the shared bus, such as the one posted after account deletion, clears the stored
 * login and replaces this screen with LoginActivity. Back must be pressed twice within one second
 * to leave.
 */
package com.qualelin.merchant.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.qualelin.merchant.App;
import com.qualelin.merchant.R;
import com.qualelin.merchant.base.SimpleActivity;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.GTMessageEntity;
import com.qualelin.merchant.model.event.LogoutEvent;
import com.qualelin.merchant.model.response.UserInfoResponse;
import com.qualelin.merchant.model.source.AppRepository;
import com.qualelin.merchant.ui.activity.group.GroupOrderListActivity;
import com.qualelin.merchant.ui.activity.home.fragment.HomeNewFragment;
import com.qualelin.merchant.ui.activity.home.fragment.MyFragment;
import com.qualelin.merchant.ui.activity.html.WebViewActivity;
import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.qualelin.merchant.ui.activity.order.OrderDetailActivity;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import rx.Subscription;
import rx.functions.Action1;

public class HomeActivity extends SimpleActivity {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.mRgTabs)
    public RadioGroup mRgTabs;

    /**
     * The list order is the page order and matches tabIds. Index 0 must stay the HomeNewFragment,
     * because showUserInfo casts it.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public Subscription logoutSubscription;
    /**
     * The index is the page position, so page 1 checks rbMy.
     */
    public int[] tabIds = new int[]{R.id.rbHome, R.id.rbMy};
    public AppRepository repository = new AppRepository();
    /**
     * Time of the last back press, for the double-back exit.
     */
    private static long lastBackPressTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void setStatusBarColor() {
        // The status bar is made fully transparent, with alpha 0, and no view is pushed down to
        // make room for it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // on KitKat the fake status bar view is removed again and the content padding reset
        int sdkInt = Build.VERSION.SDK_INT;
        // This range covers API 19 and 20 only, so Lollipop and later keep what StatusBarUtil set
        // up.
        if (sdkInt >= Build.VERSION_CODES.KITKAT && sdkInt < Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            View fakeStatusBarView = decorView.findViewById(StatusBarUtil.FAKE_STATUS_BAR_VIEW_ID);
            if (fakeStatusBarView != null) {
                decorView.removeView(fakeStatusBarView);
                ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).setPadding(0, 0, 0, 0);
            }
        }
        // Light mode asks for dark status bar icons, which suit a light background under a
        // transparent bar.
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initData() {

        // The subscription is made in initData and released in onDestroy, so each HomeActivity
        // instance handles logout only while it is alive.
        logoutSubscription = RxBus.RxBusHolder.INSTANCE.bus.ofType(LogoutEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                // Only the first refused call leads to the login screen; the calls refused with it
                // open no more.
                logoutSubscription.unsubscribe();
                // The stored login info is cleared before the login screen opens, so nothing there
                // sees the old session.
                repository.removeAllLoginUserInfo();
                LoginActivity.start(activity);
                finish();
            }
        }, new Action1() {
            @Override
            public void call(Object event) {
                // errors are ignored
            }
        });
    }

    @Override
    public void initView() {
        // onDestroy clears this static reference only while it still points at this instance, so a
        // newer HomeActivity that registered later is not removed.
        App.homeActivity = this;
        fragments.add(new HomeNewFragment());
        fragments.add(new MyFragment());

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // A recreated screen gets back the pages the fragment manager restored; the list
            // follows them.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Keeping the list in step means showUserInfo writes into the fragment that is
                // actually shown, not the unattached one built in this method.
                fragments.set(position, fragment);
                return fragment;
            }
        };

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching tab. That fires onCheckedChanged, which selects the
                // page that is already current, so the two listeners do not loop.
                mRgTabs.check(tabIds[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(adapter);
        // With only two pages, any limit of 1 or more keeps both fragments and their views alive
        // while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        mRgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // A tab tap selects the matching page, and other ids are ignored.
                switch (checkedId) {
                    case R.id.rbHome:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rbMy:
                        viewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public void handleGtMessage(String message) {
        // new Handler() uses the calling thread's Looper, so the caller must be on a thread with a
        // Looper, such as the main thread. The message is then parsed and acted on 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GTMessageEntity messageEntity = (GTMessageEntity) CommonUtil.fromJson(message,
                        new TypeToken<GTMessageEntity>() {}.getType());
                // skipType "1" picks a screen from the page code. PN0002 and PN0004 open the order
                // detail with "1" and "2", and PN0005 opens the group order list at 0. Unknown
                // codes do nothing.
                if ("1".equals(messageEntity.getSkipType())){ //跳转页面
                    if ("PN0002".equals(messageEntity.getPage())){
                        OrderDetailActivity.start(activity,messageEntity.getOrderId(),"1");
                    }else if ("PN0004".equals(messageEntity.getPage())){
                        OrderDetailActivity.start(activity,messageEntity.getOrderId(),"2");
                    }else if ("PN0005".equals(messageEntity.getPage())){
                        GroupOrderListActivity.start(activity,0);
                    }
                }else if ("2".equals(messageEntity.getSkipType())){//跳转外链
                    // For skipType "2" the page field is used as the address to load. Any other
                    // skipType is ignored.
                    WebViewActivity.start(activity,messageEntity.getPage(),"");
                }

            }
        },500);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logoutSubscription.unsubscribe();
        // The static field is cleared only when it still refers to this instance, which matches
        // the registration in initView.
        if (App.homeActivity == this) {
            App.homeActivity = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            // lastBackPressTime is static, so it survives recreating the activity. It starts at 0,
            // which makes the first press of a session count as a single press.
            long interval = currentTime - lastBackPressTime;
            boolean isDoubleClick;
            // Example: a press at 10000 ms with the last press at 0 gives an interval of 10000.
            // That press is stored, the toast shows, and the event is consumed. A press at 10600
            // gives 600, so the activity finishes. An interval of exactly 0 or 1000 counts as a
            // new first press.
            if (0 < interval && interval < 1000) {
                isDoubleClick = true;
            } else {
                lastBackPressTime = currentTime;
                isDoubleClick = false;
            }
            if (!isDoubleClick) {
                ToastUtil.show("再按一次退出程序");
                return true;
            }
            finish();
        }
        // Other keys, and the second back press after finish, go through the normal handling.
        return super.onKeyUp(keyCode, event);
    }

    public void showUserInfo(UserInfoResponse response) {
        // Page 0 is cast to HomeNewFragment, and its head image and name views must already exist.
        // That holds once the page's view has been created.
        HomeNewFragment newFragment = (HomeNewFragment) fragments.get(0);
        DrawableTypeRequest request = Glide.with(newFragment.activity).load(response.getProfilePhoto());
        // The placeholder is shown while the photo loads.
        request.placeholder(R.mipmap.ic_default_img);
        request.into(newFragment.ivHead);
        newFragment.tvUserName.setText(response.getCompanyName());
    }

}
