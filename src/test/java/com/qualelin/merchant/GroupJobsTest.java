/*
 * Drives the group-buy screens under Robolectric. Each test logs in, reaches
 * GroupOrderListActivity from a home tile or from a push handled by GeTuiIntentService, and reads
 * the pager fragments' adapter items and bound row views. It compares them with the JSON held by
 * the shared `server` object. Server data is read and changed only inside `synchronized (server)`
 * blocks, and `group()` hands back deep copies, so assertions never hold live server JSON. Pager
 * pages are found by fragment tag after idling the main looper, so fragments committed by the last
 * `setCurrentItem` or click already exist.
 */
package com.qualelin.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.igexin.sdk.message.GTTransmitMessage;
import com.google.gson.JsonObject;
import com.qualelin.merchant.model.GroupOrderChildEntity;
import com.qualelin.merchant.model.GroupOrderEntity;
import com.qualelin.merchant.push.GeTuiIntentService;
import com.qualelin.merchant.server.ApiServer;
import com.qualelin.merchant.ui.activity.group.GroupOrderChildListActivity;
import com.qualelin.merchant.ui.activity.group.GroupOrderDetailActivity;
import com.qualelin.merchant.ui.activity.group.GroupOrderListActivity;
import com.qualelin.merchant.ui.activity.group.fragment.GroupOrderChildListFragment;
import com.qualelin.merchant.ui.activity.group.fragment.GroupOrderListFragment;
import com.qualelin.merchant.ui.activity.home.fragment.HomeNewFragment;
import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.qualelin.merchant.ui.dialog.DeliverGoodsDialog;
import com.qualelin.merchant.util.FileUtil;
import com.shehuan.nicedialog.NiceDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * The group-buy jobs, as a merchant logged in through LoginActivity meets them from the home
 * tiles and a push, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest extends JobTestSupport {

    /**
     * Set by `login()` and used by `groupsFromTile` to find and click the home tiles.
     */
    private HomeNewFragment homeTab;

    /** Password login (agreement and permission notice accepted before), up to the home screen. */
    private void login() {
        // Element 0 of the home activity's `fragments` list is cast to the home tab; `settle()`
        // then lets its first load finish before any tile is clicked.
        homeTab = (HomeNewFragment) login("abc12345").fragments.get(0);
        settle();
    }

    /** Logs in and taps a group tile of the home tab. */
    private GroupOrderListActivity groupsFromTile(int tile) {
        // The tile must be clicked on the home tab's own view, so `login()` has to run first to
        // set `homeTab`.
        login();
        homeTab.getView().findViewById(tile).performClick();
        return next(GroupOrderListActivity.class);
    }

    /**
     * Looks up the page by the tag FragmentPagerAdapter gives it, "android:switcher:<pager
     * id>:<position>". The looper is idled first so a just-selected page has been committed. The
     * result is null for a page that was never created. The cast is unchecked because the caller
     * chooses the fragment type.
     */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(FragmentActivity activity, ViewPager pager, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return (F) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    private static List<GroupOrderEntity> groups(GroupOrderListFragment f) {
        // Returns the adapter's live list, which can be null before the first answer arrives; that
        // is why every wait on it checks null before size.
        return f.orderAdapter.items;
    }

    /**
     * Linear scan by group id, returning -1 when absent. Tests use -1 to prove a group left a tab;
     * passing -1 to `row` would fail there instead.
     */
    private static int indexOf(List<GroupOrderEntity> rows, String groupId) {
        for (int i = 0; i < rows.size(); i++) {
            if (groupId.equals(rows.get(i).getGroupId())) {
                return i;
            }
        }
        return -1;
    }

    /** The row view at this position of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes RecyclerView bind a holder for that position, and idling runs the
        // layout. Without both, `findViewHolderForAdapterPosition` returns null and the call
        // throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only the latest toast is compared, so an expected toast that a later one replaced is never
     * matched.
     */
    private static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Copies the server's group under the lock, so later assertions read a snapshot rather than
     * JSON the server may still change.
     */
    private JsonObject group(String groupId) {
        synchronized (server) {
            return server.find("groups", "groupId", groupId).deepCopy();
        }
    }

    /**
     * Seeds 20 copies of the first group, GX0 to GX19, all with siSend "1". The "not started" tab
     * (siSend "0") keeps its 3 groups, while "all" grows to 25. That is 20 on the first page plus
     * 5 after paging, which is how the paging check gets its numbers.
     */
    @Test
    public void groupListByTabWithSearchPagingRefreshAndCopy() {
        synchronized (server) {
            JsonArray groups = server.data.getAsJsonArray("groups");
            for (int i = 0; i < 20; i++) {
                JsonObject g = groups.get(0).getAsJsonObject().deepCopy();
                g.addProperty("groupId", "GX" + i);
                g.addProperty("groupCode", "TGX" + i);
                g.addProperty("siSend", "1");
                groups.add(g);
            }
        }
        GroupOrderListActivity a = groupsFromTile(R.id.ll_group_notstart);
        // The "not started" tile opens the list on page 1, not on page 0.
        assertEquals(1, a.mViewPager.getCurrentItem());
        GroupOrderListFragment notSent = page(a, a.mViewPager, 1);
        waitFor(() -> groups(notSent) != null && groups(notSent).size() == 3);
        for (GroupOrderEntity g : groups(notSent)) {
            assertEquals("0", g.getSiSend());
        }
        // The row shows the deliver button only for a group with orders; copy puts its number on the clipboard.
        View first = row(notSent.mRvList, indexOf(groups(notSent), "G3001"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_deliver_goods).getVisibility());
        assertEquals(View.GONE, row(notSent.mRvList, indexOf(groups(notSent), "G3005")).findViewById(R.id.tv_deliver_goods).getVisibility());
        // The copy button of row 0 is checked against row 0's own group code, whatever group sits
        // first.
        row(notSent.mRvList, 0).findViewById(R.id.tv_copy).performClick();
        assertEquals(groups(notSent).get(0).getGroupCode(), clipboard());
        toast("复制团购订单编号成功");

        // All: 25 groups, 20 on the first page, the rest when scrolled to the end.
        a.mViewPager.setCurrentItem(0);
        // The "all" page is fetched only after switching to it, so its fragment has been created.
        GroupOrderListFragment all = page(a, a.mViewPager, 0);
        waitFor(() -> groups(all) != null && groups(all).size() == 20);
        // The smooth scroll runs on the paused looper, so two seconds of looper time are idled to
        // let it reach the end and trigger the next page.
        all.mRvList.smoothScrollToPosition(all.mRvList.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> groups(all).size() == 25);

        // Search on the shown tab.
        a.searchView.setQuery("孙管家", true);
        waitFor(() -> groups(all).size() == 1 && "G3002".equals(groups(all).get(0).getGroupId()));
        // Clearing the query without submitting still reloads the tab back to its first page of
        // 20.
        a.searchView.setQuery("", false);
        waitFor(() -> groups(all).size() == 20);

        // Pull to refresh picks up what changed on the server.
        a.mViewPager.setCurrentItem(2);
        // The sent tab shows a full page of 20 before and after the change below, so only the
        // appearance of G3001 proves that a reload happened.
        GroupOrderListFragment sent = page(a, a.mViewPager, 2);
        waitFor(() -> groups(sent) != null && groups(sent).size() == 20);
        // Marks G3001 as sent and removes two seeded groups; the page count stays at 20, the cap.
        synchronized (server) {
            server.find("groups", "groupId", "G3001").addProperty("siSend", "1");
            server.data.getAsJsonArray("groups").remove(server.find("groups", "groupId", "GX0"));
            server.data.getAsJsonArray("groups").remove(server.find("groups", "groupId", "GX1"));
        }
        // The header's animations run on a clock the paused looper does not move, so they are made instant.
        sent.mPtrRefresh.setDurationToCloseHeader(0);
        sent.mPtrRefresh.setLoadingMinTime(0);
        // Starts the refresh from code, with no drag.
        sent.mPtrRefresh.autoRefresh(true, 0);
        // Also waits for refreshing to end, so the header has closed before the test finishes.
        waitFor(() -> groups(sent).size() == 20 && indexOf(groups(sent), "G3001") >= 0 && !sent.mPtrRefresh.isRefreshing());
    }

    /** Opens the deliver dialog of a group on the "not started" tab. */
    private DeliverGoodsDialog deliverDialog(GroupOrderListFragment f, String groupId) {
        // After the click, polls the list fragment's child FragmentManager until a
        // DeliverGoodsDialog with a created view exists. The one-element array lets the lambda
        // hand the dialog out, and the last match found wins.
        waitFor(() -> groups(f) != null && indexOf(groups(f), groupId) >= 0);
        row(f.mRvList, indexOf(groups(f), groupId)).findViewById(R.id.tv_deliver_goods).performClick();
        DeliverGoodsDialog[] d = new DeliverGoodsDialog[1];
        waitFor(() -> {
            for (Fragment x : f.getChildFragmentManager().getFragments()) {
                if (x instanceof DeliverGoodsDialog && x.getView() != null) {
                    d[0] = (DeliverGoodsDialog) x;
                }
            }
            return d[0] != null;
        });
        return d[0];
    }

    /**
     * Opens the company popup, clicks the list item at `position` using a view built by the list's
     * own adapter, and requires the popup to close after the pick. Position 1 is the company whose
     * id the deliver test expects in the logistics ("exp-sf"); position 0 is the choice that makes
     * the dialog ask for a photo.
     */
    private static void company(DeliverGoodsDialog d, int position) {
        d.getView().findViewById(R.id.layout_company).performClick();
        assertTrue(d.companyPopup.isShowing());
        ListView list = d.companyPopup.getContentView().findViewById(R.id.lv_deliver_company);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.companyPopup.isShowing());
    }

    private static void ok(DeliverGoodsDialog d) {
        // Idling after the click runs the dialog's check or request before the caller waits for a
        // toast.
        d.getView().findViewById(R.id.tv_dialog_bottom_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delivers G3001 with a company, a tracking number and a picked finish time, then checks what
     * the server stored and that the list reloaded.
     */
    @Test
    public void deliverGoodsWithCompanyNumberAndFinishTime() {
        GroupOrderListActivity a = groupsFromTile(R.id.ll_group_notstart);
        GroupOrderListFragment f = page(a, a.mViewPager, 1);
        DeliverGoodsDialog d = deliverDialog(f, "G3001");
        View v = d.getView();
        company(d, 1);
        assertEquals("顺丰速运", text(v, R.id.tv_deliver_company));
        type(v, R.id.edt_deliver_goods, "SF1234567");

        // The finish time comes from the picker, shown without seconds; the arrow turns back on close.
        v.findViewById(R.id.layout_time).performClick();
        // The click that follows opens the time picker. The second child of its content's first
        // child is the view that commits the picked time, as the `tv_finish_time` check after it
        // shows.
        assertTrue(d.timePickerView.mDialog.isShowing());
        ((ViewGroup) d.timePickerView.contentContainer.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String time = text(v, R.id.tv_finish_time);
        // The picker starts at the current time and the field shows only minutes, so the expected
        // text is "now" formatted as "yyyy-MM-dd HH:mm".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), time);
        assertEquals(R.mipmap.nav_down_arrows, shadowOf(d.arrowView.getDrawable()).getCreatedFromResId());

        ok(d);
        toast("发货成功");
        JsonObject g = group("G3001");
        assertEquals("1", g.get("siSend").getAsString());
        // The server keeps the time with seconds appended: a shown "… 14:05" is stored as "…
        // 14:05:00".
        assertEquals(time + ":00", g.get("customSendTime").getAsString());
        // Logistics is compared as JSON text, so it only has to contain the tracking number and
        // the company id somewhere.
        assertTrue(g.get("logistics").toString().contains("SF1234567"));
        assertTrue(g.get("logistics").toString().contains("exp-sf"));
        // The lists reload: the group left the "not started" tab.
        waitFor(() -> indexOf(groups(f), "G3001") < 0 && groups(f).size() == 2);
    }

    /**
     * Walks the dialog's checks in order: no company, then a company with an empty number, then
     * company 0 with no photo. Each is refused with its own toast and leaves siSend at "0". It
     * then adds a photo and delivers as self-pickup.
     */
    @Test
    public void deliverChecksThenSelfPickupWithPhoto() throws Exception {
        GroupOrderListActivity a = groupsFromTile(R.id.ll_group_notstart);
        GroupOrderListFragment f = page(a, a.mViewPager, 1);
        DeliverGoodsDialog d = deliverDialog(f, "G3002");
        View v = d.getView();
        type(v, R.id.edt_deliver_goods, "YT001");
        ok(d);
        toast("请选择快递公司");
        company(d, 2);
        type(v, R.id.edt_deliver_goods, "");
        ok(d);
        toast("请填写快递单号");
        company(d, 0);
        ok(d);
        toast("自提-线下配送请上传照片");
        assertEquals("0", group("G3002").get("siSend").getAsString());

        // A photo from the album fills the add tile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permissions are granted beforehand, so tapping grid item 0 opens the photo chooser
        // directly rather than a permission request.
        GridView grid = v.findViewById(R.id.gridview_upload_img);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        NiceDialog chooser = null;
        // The chooser is a NiceDialog on the activity's FragmentManager; the last one found is
        // used.
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            chooser = x instanceof NiceDialog ? (NiceDialog) x : chooser;
        }
        assertNotNull(chooser);
        chooser.getView().findViewById(R.id.tv_choose_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The decoded bytes are written to a cache file, which is then returned as the album
        // pick's result.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pickup.png");
        byte[] bytes = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        Files.write(png.toPath(), bytes);
        ShadowActivity shadow = shadowOf(a);
        // The album button started an ACTION_PICK for a result. `receiveResult` feeds that same
        // intent back with RESULT_OK and the file's Uri, as a chosen picture would arrive.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(png.getPath(), d.imagePaths.get(0));
        // The picked path is first of the two entries the dialog keeps.
        assertEquals(2, d.imagePaths.size());

        ok(d);
        toast("发货成功");
        JsonObject g = group("G3002");
        assertEquals("1", g.get("siSend").getAsString());
        JsonObject logistics = g.getAsJsonArray("logistics").get(0).getAsJsonObject();
        assertEquals(ApiServer.SELF_PICKUP, logistics.get("expressCompanyId").getAsString());
        String url = logistics.getAsJsonArray("logisticsImgList").get(0).getAsString();
        synchronized (server) {
            // ISO-8859-1 maps every byte to exactly one char, so equal strings here mean the
            // uploaded file is byte-for-byte the written one.
            assertEquals(new String(bytes, StandardCharsets.ISO_8859_1), new String(server.file(url), StandardCharsets.ISO_8859_1));
        }
    }

    /** A group-buy push opens the group list (all); from there into one group's child orders. */
    private GroupOrderChildListActivity children(String groupId) {
        // A payload with skipType "1" and page "PN0005" makes the push service open the group list
        // on "all". Idling 600 ms of looper time lets that start run before `next()` looks for the
        // activity. A tap on the group's row then opens its child-order list.
        login();
        GeTuiIntentService service = Robolectric.setupService(GeTuiIntentService.class);
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload("{\"skipType\":\"1\",\"page\":\"PN0005\"}".getBytes());
        service.onReceiveMessageData(service, message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        GroupOrderListActivity a = next(GroupOrderListActivity.class);
        GroupOrderListFragment all = page(a, a.mViewPager, 0);
        waitFor(() -> groups(all) != null && indexOf(groups(all), groupId) >= 0);
        row(all.mRvList, indexOf(groups(all), groupId)).performClick();
        GroupOrderChildListActivity c = next(GroupOrderChildListActivity.class);
        assertEquals(groupId, c.groupId);
        return c;
    }

    private static List<GroupOrderChildEntity> orders(GroupOrderChildListFragment f) {
        // The live adapter list of a child-order page; it is null until loaded, like `groups`.
        return f.orderAdapter.items;
    }

    /**
     * G3002 has 2 child orders on "all". Item 4 of the "more" grid is the refund tab: picking it
     * moves the pager to 4 and hides the grid. That page holds one order with status 40, whose row
     * shows its tip.
     */
    @Test
    public void childOrdersByStatusMoreGridSearchAndCopy() {
        GroupOrderChildListActivity c = children("G3002");
        GroupOrderChildListFragment all = page(c, c.mViewPager, 0);
        waitFor(() -> orders(all) != null && orders(all).size() == 2);

        // The "more" grid picks the refund tab and closes.
        c.ivMore.performClick();
        assertEquals(View.VISIBLE, c.layoutGvTab.getVisibility());
        assertEquals("退款中", ((TextView) c.gvList.getAdapter().getView(4, null, c.gvList).findViewById(R.id.tv_name)).getText());
        // A null view is enough here, as only the position 4 is passed on to select the tab.
        c.gvList.performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, c.mViewPager.getCurrentItem());
        assertEquals(View.GONE, c.layoutGvTab.getVisibility());
        GroupOrderChildListFragment refund = page(c, c.mViewPager, 4);
        waitFor(() -> orders(refund) != null && orders(refund).size() == 1);
        assertEquals(40, orders(refund).get(0).getOrderStatus());
        assertEquals(View.VISIBLE, row(refund.mRvList, 0).findViewById(R.id.tv_tip).getVisibility());

        // Search on the "all" tab; copy the order number.
        c.mViewPager.setCurrentItem(0);
        // Searching for the second order's code must leave exactly that one order on "all".
        String code = orders(all).get(1).getOrderCode();
        c.searchView.setQuery(code, true);
        waitFor(() -> orders(all).size() == 1 && code.equals(orders(all).get(0).getOrderCode()));
        row(all.mRvList, 0).findViewById(R.id.tv_copy).performClick();
        assertEquals(code, clipboard());
        toast("复制订单编号成功");
    }

    @Test
    public void exportDownloadsTheFileAndHandsItToWeChat() throws Exception {
        GroupOrderChildListActivity c = children("G3001");
        // Lets pending loads finish, so the export tap is the next thing handled.
        settle();
        c.layoutExport.performClick();
        // No WeChat on this device: the share reports that, after the file was downloaded.
        toast("分享失败，请确认已安装微信");
        assertFalse(ShadowToast.showedToast("文件不存在"));
        File[] files = new File(FileUtil.appRootDir).listFiles((dir, name) -> name.startsWith("TG2024000101"));
        assertEquals(1, files.length);
        String csv = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(csv.contains("TGD2024004001"));
        assertEquals(4, csv.split("\n").length);

        // The file the export names is not on the server (HTTP 404): the download reports failure.
        HttpServer other = answering("{\"code\":200,\"data\":\"" + server.baseUrl() + "files/export/none.csv\"}");
        try {
            c.layoutExport.performClick();
            toast("文件下载失败");
            // After a failed download the loading dialog must already be closed.
            assertFalse(c.loadingDialog.isShowing());
        } finally {
            other.stop(0);
        }
    }

    /**
     * Opens child order GO4001 of G3001 and reads the detail's 8 rows by position. Row 0 is the
     * address, 1 and 4 are shop headers, 2 is a product with its price split into "39" and ".90",
     * 6 is the item count and amount paid, and 7 holds the order number and remark.
     */
    @Test
    public void childOrderDetailShowsAddressTenantsPricesAndOrder() {
        GroupOrderChildListActivity c = children("G3001");
        GroupOrderChildListFragment all = page(c, c.mViewPager, 0);
        waitFor(() -> orders(all) != null && orders(all).size() == 3);
        int position = 0;
        // Finds GO4001's position by scanning; if it were absent, `get` would throw at the end of
        // the list.
        while (!"GO4001".equals(orders(all).get(position).getOrderId())) {
            position++;
        }
        row(all.mRvList, position).performClick();
        GroupOrderDetailActivity d = next(GroupOrderDetailActivity.class);
        waitFor(() -> d.adapter.items != null && d.adapter.items.size() == 8);
        assertEquals("待发货", text(d.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(text(row(d.recyclerView, 0), R.id.tv_name).contains("王芳"));
        assertEquals("浙江省杭州市西湖区文三路88号2幢301", text(row(d.recyclerView, 0), R.id.tv_address));
        assertEquals("青禾生鲜", text(row(d.recyclerView, 1), R.id.tv_name));
        View product = row(d.recyclerView, 2);
        assertEquals("赣南脐橙 5斤", text(product, R.id.tv_title));
        assertEquals("39", text(product, R.id.tv_price));
        assertEquals(".90", text(product, R.id.tv_price_decimal));
        assertEquals("x2", text(product, R.id.tv_num));
        assertEquals("青禾粮油", text(row(d.recyclerView, 4), R.id.tv_name));
        assertEquals("共4件 实付款：", text(row(d.recyclerView, 6), R.id.tv_num));
        assertEquals("204.80", text(row(d.recyclerView, 6), R.id.tv_price));
        assertEquals("TGD2024004001", text(row(d.recyclerView, 7), R.id.tv_number));
        assertEquals("放门卫", text(row(d.recyclerView, 7), R.id.tv_remark));
    }
}
