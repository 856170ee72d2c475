/*
 * Drives HomeActivity and the screens it opens under Robolectric. `login()` fills the three tab
 * fields and waits until both tabs show server data. Tests then compare views with answers fetched
 * through `api()` using the session token, or with the shared server JSON, which is read and
 * changed inside `synchronized (server)`. Started screens are read with `started()`, which takes
 * one recorded intent per call, so each start must be consumed in order. Dialogs are NiceDialog
 * fragments found by type, and reflection reads fields the "my" tab keeps private.
 */
package com.qualelin.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.qualelin.merchant.app.AppConstant;
import com.qualelin.merchant.model.source.DataManager;
import com.qualelin.merchant.presenter.MyPresenter;
import com.qualelin.merchant.push.GeTuiIntentService;
import com.qualelin.merchant.ui.activity.group.GroupOrderListActivity;
import com.qualelin.merchant.ui.activity.home.DelUserReasonActivity;
import com.qualelin.merchant.ui.activity.home.HomeActivity;
import com.qualelin.merchant.ui.activity.home.fragment.HomeNewFragment;
import com.qualelin.merchant.ui.activity.home.fragment.MyFragment;
import com.qualelin.merchant.ui.activity.html.WebViewActivity;
import com.qualelin.merchant.ui.activity.login.ChangePwdActivity;
import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.qualelin.merchant.ui.activity.message.MessageListActivity;
import com.qualelin.merchant.ui.activity.order.OrderDetailActivity;
import com.qualelin.merchant.ui.activity.order.OrderListActivity;
import com.qualelin.merchant.ui.dialog.LoadingDialog;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.DeviceUuidFactory;
import com.shehuan.nicedialog.BaseNiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The home, "my", message, push and update jobs, as a user logged in through LoginActivity meets
 * them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends JobTestSupport {

    /**
     * The home activity of the logged-in session; its `fragments` list gives the two tabs below.
     */
    private HomeActivity home;
    private HomeNewFragment homeTab;
    private MyFragment myTab;

    /** Password login (agreement and permission notice accepted on an earlier run), up to a loaded home screen. */
    private void login() {
        home = login("abc12345");
        homeTab = (HomeNewFragment) home.fragments.get(0);
        myTab = (MyFragment) home.fragments.get(1);
        // The wait needs the phone on the "my" tab and a non-empty order total on the home tab,
        // which means both tabs' first loads have answered.
        waitFor(() -> myTab.getView() != null && "13800138000".equals(text(myTab.getView(), R.id.tv_phone))
                && !"".equals(homeTab.tvOrderTotal.getText().toString()));
    }

    /** The server's own answer (data) to a GET, asked with the session's token. */
    private JsonElement api(String path) throws Exception {
        // A plain GET on the server with the same Bearer token the app holds in DataManager. The
        // whole body is parsed, and only its "data" member is returned. An HTTP error status makes
        // `getInputStream` throw, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + new DataManager().getToken());
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    private static int resOf(ImageView view) {
        // Only a drawable Robolectric created from a resource gives a useful id here.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The image view shows a picture Glide loaded (not the placeholder). */
    private static boolean showsLoadedImage(ImageView view) {
        // Glide's cross-fade wraps the result in a TransitionDrawable whose layer 1 is the new
        // image, so that layer is checked. Only a GlideDrawable counts as loaded.
        Drawable d = view.getDrawable();
        d = d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
        return d instanceof GlideDrawable;
    }

    private static void press(View root, int id) {
        // Idling runs the click's posted work, such as a dialog or a start, before the caller
        // checks it.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started (not created). */
    private static Intent started() {
        // `getNextStartedActivity` removes the intent it returns, so the lambda stores each polled
        // value in the array and the wait ends at the first one.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Takes the next start and checks that it names this activity class.
     */
    private static Intent started(Class<? extends Activity> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
    /** A finger drags the list up by its height. */
    private static void swipeUp(View list) {
        // Every event uses the same time `t`. For a height of 500 the finger goes down at y 495,
        // moves to 475, 455 … 15 in 24 steps of 20, and lifts at 5.
        long t = SystemClock.uptimeMillis();
        int h = list.getHeight();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, h - 5, 0));
        for (int y = h - 25; y > 5; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so a dialog just shown has been added, then returns the first fragment of the
     * type. Having none is an assertion failure.
     */
    private static <T extends BaseNiceDialog> T dialog(FragmentManager fm, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Fetches the server's totals for this many days and waits until the four home-tab fields show
     * exactly those strings.
     */
    private void totalsMatch(String days) throws Exception {
        JsonObject t = api("api/merchant/homePage/getTodayTotal?days=" + days).getAsJsonObject();
        waitFor(() -> t.get("orderTotal").getAsString().equals(homeTab.tvOrderTotal.getText().toString())
                && t.get("orderTotalPrice").getAsString().equals(homeTab.tvOrderTotalPrice.getText().toString())
                && t.get("refundTotal").getAsString().equals(homeTab.tvRefundTotal.getText().toString())
                && t.get("refundTotalPrice").getAsString().equals(homeTab.tvRefundTotalPrice.getText().toString()));
    }

    /**
     * The i-th tile of the server's answer is matched to `counts[i]` and `titles[i]`, so both
     * arrays must be at least as long as the answer.
     */
    private void tilesMatch(String path, TextView[] counts, TextView[] titles) throws Exception {
        JsonArray tiles = api("api/merchant/homePage/" + path).getAsJsonArray();
        waitFor(() -> {
            for (int i = 0; i < tiles.size(); i++) {
                JsonObject t = tiles.get(i).getAsJsonObject();
                if (!t.get("total").getAsString().equals(counts[i].getText().toString())
                        || !t.get("orderStatusStr").getAsString().equals(titles[i].getText().toString())) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Exactly one of the three range tabs, the one passed in, may have the highlighted background
     * resource.
     */
    private void assertHighlighted(TextView tab) {
        for (TextView t : new TextView[]{homeTab.tvToday, homeTab.tvSevenDay, homeTab.tvMonthDay}) {
            boolean on = t.getBackground() != null && shadowOf(t.getBackground()).getCreatedFromResId() == R.drawable.rectange_tab_background;
            assertEquals(t == tab, on);
        }
    }

    /**
     * Marks every message read, then appends `count` copies of the first message as unread (ids
     * EXTRA0, EXTRA1, …), so the unread total becomes exactly `count`. It needs at least one
     * message to copy.
     */
    private void setUnread(int count) {
        synchronized (server) {
            JsonArray messages = server.data.getAsJsonArray("messages");
            for (JsonElement m : messages) {
                m.getAsJsonObject().addProperty("readFlag", 1);
            }
            for (int i = 0; i < count; i++) {
                JsonObject m = messages.get(0).getAsJsonObject().deepCopy();
                m.addProperty("id", "EXTRA" + i);
                m.addProperty("readFlag", 0);
                messages.add(m);
            }
        }
    }

    /**
     * The radio tabs and the pager follow each other in both directions. A first back shows a
     * toast and keeps the activity; a second one finishes it.
     */
    @Test
    public void homeTabsFollowEachOtherAndBackTwiceLeaves() {
        login();
        assertEquals(0, home.viewPager.getCurrentItem());
        assertEquals(R.id.rbHome, home.mRgTabs.getCheckedRadioButtonId());
        home.mRgTabs.check(R.id.rbMy);
        assertEquals(1, home.viewPager.getCurrentItem());
        home.viewPager.setCurrentItem(0);
        assertEquals(R.id.rbHome, home.mRgTabs.getCheckedRadioButtonId());

        // `onKeyUp` is called directly with a back-key up event, without dispatching through the
        // window.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /**
     * Builds and recreates a fresh HomeActivity, then takes the last HomeNewFragment in its
     * restored FragmentManager and waits for the user's name to appear on it.
     */
    @Test
    public void recreatedHomeScreenShowsTheUserOnItsRestoredPage() {
        login();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        HomeNewFragment restored = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            restored = f instanceof HomeNewFragment ? (HomeNewFragment) f : restored;
        }
        HomeNewFragment shown = restored;
        waitFor(() -> "青禾生活便利店".equals(shown.tvUserName.getText().toString()));
    }

    /**
     * Range tabs map to days "1", "7" and "30". The unread badge first shows "5". After adding one
     * shop order with status 10 and setting 150 unread messages, a pull goes back to today,
     * matches the server again and shows "99" for 150. With 0 unread, `onResume` hides the badge
     * as INVISIBLE.
     */
    @Test
    public void dashboardShowsRangesStatusTilesBadgeAndReloadsOnPull() throws Exception {
        login();
        totalsMatch("1");
        assertHighlighted(homeTab.tvToday);
        tilesMatch("productOrderTotal", homeTab.tvProducts, homeTab.tvProductTitles);
        tilesMatch("reservationOrderTotal", homeTab.tvReservations, homeTab.tvReservationTitles);
        tilesMatch("groupOrderTotal", homeTab.tvGroups, homeTab.tvGroupTitles);
        waitFor(() -> "5".equals(homeTab.viewPoint.getText().toString()));
        assertEquals(View.VISIBLE, homeTab.viewPoint.getVisibility());

        press(homeTab.getView(), R.id.tv_sevenDay);
        assertHighlighted(homeTab.tvSevenDay);
        totalsMatch("7");
        press(homeTab.getView(), R.id.tv_monthDay);
        assertHighlighted(homeTab.tvMonthDay);
        totalsMatch("30");

        // The server changes: one more shop order waiting for shipping, 150 unread messages.
        synchronized (server) {
            JsonObject order = server.data.getAsJsonArray("shopOrders").get(0).getAsJsonObject().deepCopy();
            order.addProperty("orderId", "SO-NEW");
            order.addProperty("orderStatus", 10);
            server.data.getAsJsonArray("shopOrders").add(order);
        }
        setUnread(150);
        pull(homeTab.mRefreshLayout);
        assertHighlighted(homeTab.tvToday);
        tilesMatch("productOrderTotal", homeTab.tvProducts, homeTab.tvProductTitles);
        totalsMatch("1");
        waitFor(() -> "99".equals(homeTab.viewPoint.getText().toString()) && !homeTab.mRefreshLayout.isRefreshing());

        setUnread(0);
        homeTab.onResume();
        waitFor(() -> homeTab.viewPoint.getVisibility() == View.INVISIBLE);
    }

    /**
     * Without the server's "homeTiles" data, the pull ends in the server-error toast.
     */
    @Test
    public void dashboardServerErrorIsToasted() {
        login();
        synchronized (server) {
            server.data.remove("homeTiles");
        }
        pull(homeTab.mRefreshLayout);
        waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each pair is a tile view id and an index into the server's tile answer. The list must open
     * on the tab whose position in the tab's status-code array equals that tile's orderStatus: a
     * code found at position 2 must arrive as extra "index" 2. Group tiles give fixed indexes 1, 2
     * and 0.
     */
    @Test
    public void tilesOpenTheListOnTheTabOfTheirStatus() throws Exception {
        login();
        View root = homeTab.getView();
        int[][] shop = {{R.id.ll_product_finished, 0}, {R.id.ll_product_payment, 1}, {R.id.ll_product_nochecked, 2}, {R.id.ll_product_notpayment, 3}};
        int[][] service = {{R.id.ll_reservation_select, 0}, {R.id.ll_reservation_finished, 1}, {R.id.ll_reservation_payment, 2}, {R.id.ll_reservation_notpayment, 3}};
        JsonArray shopTiles = api("api/merchant/homePage/productOrderTotal").getAsJsonArray();
        JsonArray serviceTiles = api("api/merchant/homePage/reservationOrderTotal").getAsJsonArray();
        for (int[] tile : shop) {
            press(root, tile[0]);
            Intent intent = started(OrderListActivity.class);
            assertTrue(intent.getBooleanExtra("isShop", false));
            String code = shopTiles.get(tile[1]).getAsJsonObject().get("orderStatus").getAsString();
            assertEquals(java.util.Arrays.asList(homeTab.productStatusCodes).indexOf(code), intent.getIntExtra("index", -1));
        }
        for (int[] tile : service) {
            press(root, tile[0]);
            Intent intent = started(OrderListActivity.class);
            assertFalse(intent.getBooleanExtra("isShop", true));
            String code = serviceTiles.get(tile[1]).getAsJsonObject().get("orderStatus").getAsString();
            assertEquals(java.util.Arrays.asList(homeTab.reservationStatusCodes).indexOf(code), intent.getIntExtra("index", -1));
        }
        press(root, R.id.ll_group_notstart);
        assertEquals(1, started(GroupOrderListActivity.class).getIntExtra("index", -1));
        press(root, R.id.ll_group_success);
        assertEquals(2, started(GroupOrderListActivity.class).getIntExtra("index", -1));
        press(root, R.id.layoutGroupOrder);
        assertEquals(0, started(GroupOrderListActivity.class).getIntExtra("index", -1));

        press(root, R.id.layoutProductOrder);
        Intent all = started(OrderListActivity.class);
        assertTrue(all.getBooleanExtra("isShop", false));
        assertEquals(0, all.getIntExtra("index", -1));
        // Real clock time is let pass before the next tap; idling the looper does not move it.
        Thread.sleep(600);
        press(root, R.id.layoutReservationOrder);
        assertFalse(started(OrderListActivity.class).getBooleanExtra("isShop", true));
        Thread.sleep(600);
        press(root, R.id.iv_message);
        started(MessageListActivity.class);

        // The list really opens on that tab.
        press(root, R.id.ll_product_payment);
        Intent intent = started();
        // `started()` only records the intent, so the list activity is built from it here to see
        // which page it really opens.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(intent.getIntExtra("index", -1), list.viewPager.getCurrentItem());
    }

    /**
     * After login, the account's mobileInfo holds the push client id, the user id, the client type
     * and OS codes, the app version and the device uuid. Each payload then starts one screen:
     * PN0002 a shop order ("1"), PN0004 a reservation order ("2"), PN0005 the group list on "all",
     * and skipType "2" a web view on the given URL.
     */
    @Test
    public void pushRegistersTheClientAndPayloadsOpenTheirScreens() {
        login();
        JsonObject info;
        synchronized (server) {
            info = server.data.getAsJsonObject("account").getAsJsonObject("mobileInfo");
        }
        assertNotNull(info);
        assertEquals(PushManager.getInstance().getClientid(home), info.get("cid").getAsString());
        assertEquals("M10001", info.get("userId").getAsString());
        assertEquals("2", info.get("clientType").getAsString());
        assertEquals("1", info.get("os").getAsString());
        assertEquals(CommonUtil.getVersionName(), info.get("version").getAsString());
        assertEquals(DeviceUuidFactory.uuid.toString(), info.get("macId").getAsString());

        GeTuiIntentService service = Robolectric.setupService(GeTuiIntentService.class);
        String[] payloads = {
                "{\"skipType\":\"1\",\"page\":\"PN0002\",\"orderId\":\"SO1001\",\"title\":\"新订单\"}",
                "{\"skipType\":\"1\",\"page\":\"PN0004\",\"orderId\":\"RO2001\"}",
                "{\"skipType\":\"1\",\"page\":\"PN0005\"}",
                "{\"skipType\":\"2\",\"page\":\"" + server.baseUrl() + "files/notice.html\"}"};
        Intent[] opened = new Intent[payloads.length];
        for (int i = 0; i < payloads.length; i++) {
            GTTransmitMessage message = new GTTransmitMessage();
            message.setPayload(payloads[i].getBytes());
            service.onReceiveMessageData(service, message);
            // 600 ms of looper time per message let the service's work run before `started()`
            // takes its intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            opened[i] = started();
        }
        assertEquals(OrderDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("SO1001", opened[0].getStringExtra("id"));
        assertEquals("1", opened[0].getStringExtra("isShop"));
        assertEquals("RO2001", opened[1].getStringExtra("id"));
        assertEquals("2", opened[1].getStringExtra("isShop"));
        assertEquals(GroupOrderListActivity.class.getName(), opened[2].getComponent().getClassName());
        assertEquals(0, opened[2].getIntExtra("index", -1));
        assertEquals(WebViewActivity.class.getName(), opened[3].getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/notice.html", opened[3].getStringExtra("url"));
    }

    /**
     * The avatar goes camera, then crop, then upload, and both head images show it. The switch
     * turns off only after confirming and turns on again with no dialog. Each entry opens its web
     * page or screen. Logout invalidates the token on the server and clears it locally.
     */
    @Test
    public void myTabShowsUserChangesAvatarSwitchesWechatAndOpensEntries() throws Exception {
        login();
        View root = myTab.getView();
        assertEquals("李明", text(root, R.id.tv_user_name));
        assertEquals("青禾生活便利店", homeTab.tvUserName.getText().toString());

        // avatar: camera, crop, upload, shown
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permissions are granted first, so the camera choice starts its intent without a
        // permission request.
        press(root, R.id.tv_change_head);
        press(dialog(home.getSupportFragmentManager(), BaseNiceDialog.class).getView(), R.id.text_camera);
        // Two rounds answer the camera and then the crop. Each time, PNG bytes are written to the
        // helper's current `tempFile`, and RESULT_OK is returned with no data.
        for (int step = 0; step < 2; step++) {
            Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
            File out = (File) read(myTab, "takePhotoUtil", "tempFile");
            out.getParentFile().mkdirs();
            Files.write(out.toPath(), PNG);
            shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        }
        waitFor(() -> {
            synchronized (server) {
                return !server.data.getAsJsonObject("account").get("profilePhoto").getAsString().isEmpty();
            }
        });
        String url;
        synchronized (server) {
            url = server.data.getAsJsonObject("account").get("profilePhoto").getAsString();
        }
        // The server's stored file for the new photo URL must equal the PNG bytes exactly.
        assertTrue(java.util.Arrays.equals(PNG, server.file(url)));
        waitFor(() -> showsLoadedImage((ImageView) root.findViewById(R.id.iv_head)) && showsLoadedImage(homeTab.ivHead));

        // WeChat switch: on at first; off only after the confirmation; on again at once
        ImageView wx = myTab.ivWx;
        // The switch starts in its "open" image.
        assertEquals(R.mipmap.ic_toggle_open, resOf(wx));
        press(root, R.id.iv_wx);
        press(dialog(myTab.getChildFragmentManager(), BaseNiceDialog.class).getView(), R.id.tv_dialog_bottom_ok);
        assertFalse(((MyPresenter) myTab.presenter).isWxSdkOpen());
        assertEquals(R.mipmap.nav_wx_off, resOf(wx));
        press(root, R.id.iv_wx);
        assertTrue(((MyPresenter) myTab.presenter).isWxSdkOpen());
        assertEquals(R.mipmap.ic_toggle_open, resOf(wx));

        // entries
        int[] pages = {R.id.tv_user_service, R.id.tv_privacy_policy, R.id.tv_person_collect, R.id.tv_list_info_other};
        // `pages[i]` must open `urls[i]`, so the two arrays stay in the same order.
        String[] urls = {AppConstant.serviceAgreementUrl, AppConstant.privacyPolicyUrl, AppConstant.personalInfoListUrl, AppConstant.thirdPartySharingUrl};
        for (int i = 0; i < pages.length; i++) {
            press(root, pages[i]);
            assertEquals(urls[i], started(WebViewActivity.class).getStringExtra("url"));
        }
        press(root, R.id.tv_change_pwd);
        started(ChangePwdActivity.class);
        press(root, R.id.tv_log_off);
        started(DelUserReasonActivity.class);

        // logout ends the session and goes back to login
        String token = new DataManager().getToken();
        // The token is read before logout, so the server can be asked afterwards whether that same
        // token still holds.
        press(root, R.id.btn_logout);
        press(dialog(home.getSupportFragmentManager(), BaseNiceDialog.class).getView(), R.id.tv_sure);
        started(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(server.tokenValid(token));
        assertEquals("", new DataManager().getToken());
    }

    /**
     * Picks an empty file from the album, then answers the crop with an empty output file; the
     * upload is refused with a toast instead of changing the avatar.
     */
    @Test
    public void avatarUploadRefusedByServerIsToasted() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        press(myTab.getView(), R.id.tv_change_head);
        press(dialog(home.getSupportFragmentManager(), BaseNiceDialog.class).getView(), R.id.textPickPhoto);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File empty = new File(home.getCacheDir(), "empty.jpg");
        Files.write(empty.toPath(), new byte[0]);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(empty)));
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        File out = (File) read(myTab, "takePhotoUtil", "tempFile");
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), new byte[0]);
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> "请选择头像图片".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits past the loading dialog for the real update dialog. A cancelable offer downloads the
     * package to update.apk, with the same length as the server's package text. Setting isUpdate
     * to "001" makes the dialog non-cancelable. Setting lastVersion to the app's own version shows
     * no offer.
     */
    @Test
    public void versionCheckOffersTheUpdateAndDownloadsIt() throws Exception {
        login();
        press(myTab.getView(), R.id.tv_check_update);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本V1.1.0", shadowOf(dialog).getTitle().toString());
        assertEquals("1、订单列表支持按关键字搜索\n2、修复已知问题，提升稳定性", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(home.getCacheDir(), "update.apk");
        waitFor(() -> apk.exists() && apk.length() == "stand-in update package 1.1.0".length());

        // forced
        ShadowAlertDialog.reset();
        // The reset keeps the next wait from finding the dialog of the previous round.
        synchronized (server) {
            server.data.getAsJsonObject("version").addProperty("isUpdate", "001");
        }
        press(myTab.getView(), R.id.tv_check_update);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // up to date: "000", nothing shows
        ShadowAlertDialog.reset();
        // The server's latest version now equals the installed one.
        synchronized (server) {
            server.data.getAsJsonObject("version").addProperty("lastVersion", CommonUtil.getVersionName());
        }
        press(myTab.getView(), R.id.tv_check_update);
        waitFor(() -> !myTab.loadingDialog.isShowing());
        settle();
        // The latest dialog recorded after the reset must not be showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * The first page holds 20 messages; swipes repeat until the next page brings 25, and a pull
     * from the top goes back to 20. Tapping each of the first two unread rows opens its order,
     * marks it read on the server and hides its dot. A third message deleted on the server gives
     * an error toast when tapped.
     */
    @Test
    public void messagesPageRefreshAndTapMarksReadAndOpensTheOrder() {
        login();
        press(homeTab.getView(), R.id.iv_message);
        MessageListActivity list = next(MessageListActivity.class);
        waitFor(() -> list.messageAdapter.getItemCount() == 20);
        waitFor(() -> {
            // The swipe sits inside the wait, so it is repeated until the next page has arrived.
            swipeUp(list.recyclerView);
            return list.messageAdapter.getItemCount() == 25;
        });
        list.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(list.refreshLayout);
        waitFor(() -> list.messageAdapter.getItemCount() == 20 && !list.refreshLayout.isRefreshing());

        for (int row = 0; row < 2; row++) {
            View item = list.recyclerView.findViewHolderForAdapterPosition(row).itemView;
            assertEquals(View.VISIBLE, item.findViewById(R.id.view_unread).getVisibility());
            item.performClick();
            Intent detail = started(OrderDetailActivity.class);
            assertEquals(row == 0 ? "SO1001" : "RO2001", detail.getStringExtra("id"));
            assertEquals(row == 0 ? "1" : "2", detail.getStringExtra("isShop"));
            synchronized (server) {
                assertEquals(1, server.find("messages", "id", row == 0 ? "MSG001" : "MSG002").get("readFlag").getAsInt());
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.INVISIBLE, list.recyclerView.findViewHolderForAdapterPosition(row).itemView
                    .findViewById(R.id.view_unread).getVisibility());
        }

        // a message gone on the server: the error is toasted
        synchronized (server) {
            // Removing MSG003 on the server makes the tap on row 2 end in the error toast.
            server.data.getAsJsonArray("messages").remove(server.find("messages", "id", "MSG003"));
        }
        list.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyMessageListShowsTheEmptyTip() {
        login();
        synchronized (server) {
            server.data.add("messages", new JsonArray());
        }
        MessageListActivity list = launch(MessageListActivity.class);
        waitFor(() -> list.tipLayout.getVisibility() == View.VISIBLE);
        assertEquals("暂无消息", list.tipText.getText().toString());
        assertEquals(0, list.messageAdapter.getItemCount());
    }

    /** A field of the fragment (or of one of its fields), for values the screen keeps to itself. */
    private static Object read(Object target, String field, String inner) {
        // Reads a field through reflection, one level deeper when `inner` is given.
        // `getDeclaredField` only sees fields declared on the object's own runtime class. A failed
        // lookup becomes an AssertionError.
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            Object value = f.get(target);
            return inner == null ? value : read(value, inner, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
