/*
 * Drives the merchant's order screens end to end under Robolectric. Each test logs in, taps a home
 * tile to open the order list on one status tab, opens an order's detail screen, acts on it, and
 * then checks the views, toasts and the JSON held in server.data. The helpers build on each other
 * in that order: login() fills homeTab, tile() needs it to open an OrderListActivity, shown()
 * waits for the current tab's page to finish loading, and open() taps a row and waits for its
 * detail. After each action the tests wait until a list's size equals count() over the server's
 * data, so the app has reloaded from the changed server state.
 */
package com.qualelin.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qualelin.merchant.ui.activity.home.HomeActivity;
import com.qualelin.merchant.ui.activity.home.fragment.HomeNewFragment;
import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.qualelin.merchant.ui.activity.order.ImagePagerActivity;
import com.qualelin.merchant.ui.activity.order.OrderDetailActivity;
import com.qualelin.merchant.ui.activity.order.OrderListActivity;
import com.qualelin.merchant.ui.activity.order.ServiceUploadImageActivity;
import com.qualelin.merchant.ui.activity.order.fragment.OrderListFragment;
import com.qualelin.merchant.ui.dialog.CallPhoneDialog;
import com.qualelin.merchant.ui.dialog.UploadImageTipDialog;
import com.qualelin.merchant.util.TakePhotoUtil;
import com.shehuan.nicedialog.BaseNiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;

/**
 * The shop and service order jobs, from the home tiles of a merchant logged in through
 * LoginActivity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends JobTestSupport {

    /**
     * Set by login(); tile() reads it, so each test must call login() before any tile.
     */
    private HomeNewFragment homeTab;

    /** Password login, up to a home screen whose order tiles are loaded; camera, storage and phone allowed. */
    private void login() {
        HomeActivity home = login("abc12345");
        // Index 0 of the home screen's fragments is cast to the home tab, whose view holds the
        // order tiles.
        homeTab = (HomeNewFragment) home.fragments.get(0);
        // The wait ends only when both status lists are set, so the tiles tapped later have their
        // counts loaded.
        waitFor(() -> homeTab.productStatusList != null && homeTab.reservationStatusList != null);
        // Granted after login, so the later camera, album and call steps find these permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    /** Taps a home tile and returns the order list it opens. */
    private OrderListActivity tile(int id) throws InterruptedException {
        Thread.sleep(600); // the tiles ignore a tap within 0.5 s of the last one
        homeTab.getView().findViewById(id).performClick();
        // next() waits for the intent the tile started and builds the list from that intent, so
        // the tile's extras choose the opening tab.
        return next(OrderListActivity.class);
    }

    /** The list page of the tab shown, once its load is in. */
    private static OrderListFragment shown(OrderListActivity list) {
        // A one-element array because the lambda cannot assign a local; it holds the last fragment
        // found when the wait ends.
        OrderListFragment[] page = new OrderListFragment[1];
        // The tag "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter gives
        // its pages, so this finds the page of the current tab. The wait also requires the page's
        // loaded flag and an unsubscribed presenter callback, so the page's request has ended,
        // whether it succeeded or failed.
        waitFor(() -> (page[0] = (OrderListFragment) list.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.vp_pager + ":" + list.viewPager.getCurrentItem())) != null
                && page[0].loaded && page[0].presenter.callBack != null && page[0].presenter.callBack.isUnsubscribed());
        return page[0];
    }

    /** Taps the row of the order and returns its loaded detail screen. */
    private static OrderDetailActivity open(OrderListFragment page, String orderId) {
        // Linear search by order id. The order must be in the loaded rows, or get() throws once
        // position passes the end.
        int position = 0;
        while (!orderId.equals(page.orderAdapter.entities.get(position).getOrderId())) {
            position++;
        }
        // Scrolls first because findViewHolderForAdapterPosition only returns a holder for a row
        // that has been laid out; idling lets the layout run.
        page.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        page.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // Both fields must be set before the detail counts as loaded; the tests read them and the
        // adapter-backed views straight away.
        waitFor(() -> detail.orderEntity != null && detail.deliveryAdapter != null);
        return detail;
    }

    /**
     * Counts the orders in the named server array with this orderStatus. For example, if three
     * shop orders have status 10, count("shopOrders", 10) is 3. Call it after the server's data
     * has changed, because the tests compare it with a reloaded list.
     */
    private int count(String list, int status) {
        int n = 0;
        for (JsonElement e : server.data.getAsJsonArray(list)) {
            n += e.getAsJsonObject().get("orderStatus").getAsInt() == status ? 1 : 0;
        }
        return n;
    }

    private static void tap(View view) {
        // Idles the main looper so any work the click posts has run before the test reads the
        // result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String text) {
        // Runs pending main-looper work first, so a toast posted by the last action is the latest
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Picks "camera" in the photo chooser showing, and answers the camera with a real image file. */
    private static void photo(FragmentActivity activity, int cameraButton, TakePhotoUtil util) throws Exception {
        // The chooser is found as any BaseNiceDialog. Its camera button id differs by screen:
        // btn_take_photo, btn_take_camera or tv_camera.
        tap(dialog(activity, BaseNiceDialog.class).getView().findViewById(cameraButton));
        // The shadow records the app's startActivityForResult call; checking the action confirms
        // that the camera was asked for.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The app reads the picture from util.tempFile, so the PNG bytes are written there. mkdirs
        // creates the parent directory in case it does not exist yet.
        util.tempFile.getParentFile().mkdirs();
        Files.write(util.tempFile.toPath(), PNG);
        // Passing the recorded intent back makes the shadow answer with that request's code. The
        // data is null because the picture is already in the file.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shopListTabsMoreGridPagingRefreshSearchAndTips() throws Exception {
        // Adds 24 copies of order SO1006 before login, with ids SOX0 to SOX23 and codes SPX0 to
        // SPX23, so every list load sees them. The lock on server is held while its data changes.
        synchronized (server) {
            JsonArray shop = server.data.getAsJsonArray("shopOrders");
            for (int i = 0; i < 24; i++) {
                JsonObject copy = server.find("shopOrders", "orderId", "SO1006").deepCopy();
                copy.addProperty("orderId", "SOX" + i);
                copy.addProperty("orderCode", "SPX" + i);
                shop.add(copy);
            }
        }
        login();
        OrderListActivity list = tile(R.id.ll_product_finished); // the first tile, status 10
        // The status-10 tile opens tab index 3 of the pager's 9 tabs.
        assertEquals(3, list.viewPager.getCurrentItem());
        assertEquals(9, list.viewPager.getAdapter().getCount());
        OrderListFragment page = shown(list);
        assertEquals("10", page.status);
        assertEquals(count("shopOrders", 10), page.orderAdapter.getItemCount());

        click(list, R.id.iv_order_more);
        assertEquals(View.VISIBLE, list.layoutGvTab.getVisibility());
        // Picking grid cell 5 selects tab 5 and hides the grid.
        list.gvList.performItemClick(null, 5, 5);
        assertEquals(View.GONE, list.layoutGvTab.getVisibility());
        assertEquals(5, list.viewPager.getCurrentItem());
        OrderListFragment done = shown(list);
        // This tab has 26 orders, the 24 copies plus 2, so the first page shows 20. Scrolling to
        // the load-more footer brings the remaining 6.
        assertEquals(20, done.orderAdapter.getItemCount());
        done.recyclerView.smoothScrollToPosition(20); // the load-more footer
        // The clock is paused, so 3 s are advanced by hand to let the smooth scroll finish and the
        // footer trigger its load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> done.orderAdapter.getItemCount() == 26);

        // Returns to the top so the pull gesture reaches the refresh header instead of scrolling
        // the list.
        done.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(done.refreshLayout);
        // A refresh reloads only the first 20, and page 2 is then the next page to load.
        waitFor(() -> done.orderAdapter.getItemCount() == 20 && done.presenter.page == 2 && !done.refreshLayout.isRefreshing());

        // Submitting the query filters by order code. Only one of the codes SPX0 to SPX23 contains
        // "SPX7", so exactly one row remains.
        list.searchView.setQuery("SPX7", true);
        waitFor(() -> done.orderAdapter.getItemCount() == 1 && "SPX7".equals(done.orderAdapter.entities.get(0).getOrderCode()));
        // Clearing the query without submitting it still restores the unfiltered first page of 20.
        list.searchView.setQuery("", false);
        waitFor(() -> done.orderAdapter.getItemCount() == 20);

        list.viewPager.setCurrentItem(2); // 待成团: none
        OrderListFragment empty = shown(list);
        assertEquals(View.VISIBLE, empty.tipLayout.getVisibility());
        assertEquals("暂无订单", empty.tvTip.getText().toString());

        // With the server stopped, the load for tab 1 fails. shown() still returns, because the
        // callback unsubscribes after the error, and the page shows the failure tip.
        server.stop();
        list.viewPager.setCurrentItem(1);
        OrderListFragment failed = shown(list);
        assertEquals(View.VISIBLE, failed.tipLayout.getVisibility());
        assertEquals("获取数据失败，请刷新重试。", failed.tvTip.getText().toString());
    }

    @Test
    public void shopAndServiceDetailsShowTheOrderAndCopyAddressAndPhone() throws Exception {
        login();
        OrderDetailActivity shop = open(shown(tile(R.id.ll_product_finished)), "SO1001");
        assertEquals("SP2024001001", shop.tvOrderNumber.getText().toString());
        assertEquals("王芳  13912345678", shop.tvUserPhone.getText().toString());
        assertEquals("请尽快发货", shop.tvOrderDesc.getText().toString());
        assertEquals("是", shop.tvIsBill.getText().toString());
        assertEquals("¥150.80", shop.tvActualPrice.getText().toString());
        assertEquals(2, shop.listView.getAdapter().getCount());
        assertEquals("数量：2", text(shop.listView.getAdapter().getView(0, null, shop.listView), R.id.tv_number));
        // On a shop order the call button is hidden and the copy-phone button is used; the service
        // order below is the reverse case.
        assertEquals(View.GONE, shop.tvCallPhone.getVisibility());
        assertEquals(View.VISIBLE, shop.btnSend.getVisibility());
        click(shop, R.id.tv_copy_address);
        assertEquals("浙江省杭州市西湖区文三路88号2幢301", clipboard());
        toast("复制地址成功");
        click(shop, R.id.tv_copy_phone);
        assertEquals("王芳  13912345678", clipboard());
        toast("复制姓名、电话成功");

        OrderDetailActivity service = open(shown(tile(R.id.ll_reservation_select)), "RO2001");
        // The service detail shows the customer's phone masked, unlike the full number on the shop
        // detail.
        assertEquals("王芳  139****5678", service.tvUserPhone.getText().toString());
        assertEquals("家里有宠物", service.tvOrderDesc.getText().toString());
        assertTrue(service.tvOrderDesc.isShown());
        assertEquals(service.orderEntity.getReservationTime(), service.tvSubscribeTime.getText().toString());
        assertEquals(1, service.listView.getAdapter().getCount());
        assertEquals("规格：空调挂机", text(service.listView.getAdapter().getView(0, null, service.listView), R.id.tv_spec_name));
        assertEquals(View.GONE, service.tvCopyPhone.getVisibility());
        assertEquals("受理", service.btnSend.getText().toString());
    }

    @Test
    public void shipShopOrderWithParcelsAndPhotosThenListsReload() throws Exception {
        login();
        OrderListActivity list = tile(R.id.ll_product_finished);
        OrderListFragment page = shown(list);
        OrderDetailActivity detail = open(page, "SO1001");
        // The first tap only switches the button into confirm mode and shows the parcel form; the
        // next taps validate that form.
        click(detail, R.id.btn_send);
        assertEquals("确认发货", detail.btnSend.getText().toString());
        assertEquals(View.VISIBLE, detail.layoutOrderExpress.getVisibility());

        // The checks run in order: delivery method first, then parcel number. Each toast names the
        // first missing field.
        click(detail, R.id.btn_send);
        toast("请选择配送方式");
        tap(detail.lvExpress.getChildAt(0).findViewById(R.id.tv_express_method));
        assertTrue(detail.popupWindow.isShowing());
        // Item 1 of the method popup is picked for the first parcel row.
        detail.expressListView.performItemClick(null, 1, 1); // 顺丰速运
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("顺丰速运", text(detail.lvExpress.getChildAt(0), R.id.tv_express_method));
        click(detail, R.id.btn_send);
        toast("请填写配送单号");
        type(detail.lvExpress.getChildAt(0), R.id.et_express_number, "SF1234567890");

        // Add on row 0 and then on row 1 gives three parcel rows; delete on row 2 brings the count
        // back to two.
        tap(detail.lvExpress.getChildAt(0).findViewById(R.id.tv_add));
        tap(detail.lvExpress.getChildAt(1).findViewById(R.id.tv_add));
        assertEquals(3, detail.lvExpress.getAdapter().getCount());
        tap(detail.lvExpress.getChildAt(2).findViewById(R.id.tv_delete));
        assertEquals(2, detail.lvExpress.getAdapter().getCount());
        tap(detail.lvExpress.getChildAt(1).findViewById(R.id.tv_express_method));
        // The second row takes method 0, which makes a photo required, as the next toast shows.
        detail.expressListView.performItemClick(null, 0, 0); // 自提-线下配送
        click(detail, R.id.btn_send);
        toast("自提-线下配送请上传照片");
        ((android.widget.GridView) detail.lvExpress.getChildAt(1).findViewById(R.id.gv_image)).performItemClick(null, 0, 0);
        photo(detail, R.id.btn_take_photo, detail.takePhotoUtil);
        // Two entries after one photo: the taken picture and the grid's trailing entry. The server
        // later records one image for this parcel.
        assertEquals(2, detail.expressAdapter.expressEntities.get(1).getImages().size());

        click(detail, R.id.btn_send);
        // The detail screen closes itself once the ship request succeeds.
        waitFor(detail::isFinishing);
        toast("发货成功");
        JsonObject order = server.find("shopOrders", "orderId", "SO1001");
        // Shipping moves the order from status 10 to 20 and stores both parcels.
        assertEquals(20, order.get("orderStatus").getAsInt());
        JsonArray parcels = order.getAsJsonArray("logistics");
        assertEquals("SF1234567890", parcels.get(0).getAsJsonObject().get("logisticsNo").getAsString());
        assertEquals(1, parcels.get(1).getAsJsonObject().getAsJsonArray("logisticsImgList").size());
        JsonObject upload = server.data.getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("1", upload.get("fileDesc").getAsString());
        assertEquals("商户端", upload.get("system").getAsString());
        // The list behind the detail reloads and drops SO1001, leaving one row for each remaining
        // status-10 order.
        waitFor(() -> page.orderAdapter.getItemCount() == count("shopOrders", 10));
    }

    @Test
    public void acceptServiceOrderWithWaiterAndIdPhoto() throws Exception {
        login();
        OrderListFragment page = shown(tile(R.id.ll_reservation_select)); // status 110
        OrderDetailActivity detail = open(page, "RO2001");
        click(detail, R.id.btn_send);
        assertEquals("确认受理", detail.btnSend.getText().toString());
        assertEquals(View.VISIBLE, detail.layoutOrderService.getVisibility());
        click(detail, R.id.btn_send);
        toast("请填写人员姓名");
        detail.etServiceUser.setText("张师傅");
        click(detail, R.id.btn_send);
        toast("请填写联系电话");
        detail.etServicePhone.setText("13600001111");
        detail.gvIdImage.performItemClick(null, 0, 0);
        photo(detail, R.id.btn_take_camera, detail.takePhotoUtil);
        // One ID photo plus the grid's trailing entry gives two paths.
        assertEquals(2, detail.idImagePaths.size());

        click(detail, R.id.btn_send);
        waitFor(detail::isFinishing);
        toast("受理成功");
        JsonObject order = server.find("serviceOrders", "orderId", "RO2001");
        // Acceptance moves the order from status 110 to 115 and stores the waiter's name and the
        // ID photo.
        assertEquals(115, order.get("orderStatus").getAsInt());
        assertEquals("张师傅", order.get("waiterName").getAsString());
        assertEquals(1, order.getAsJsonArray("identityImgList").size());
        waitFor(() -> page.orderAdapter.getItemCount() == count("serviceOrders", 110));
    }

    @Test
    public void completeServiceWithPhotosClosesTheDetailAndReloads() throws Exception {
        login();
        OrderListFragment page = shown(tile(R.id.ll_reservation_finished)); // status 115
        OrderDetailActivity detail = open(page, "RO2004");
        assertEquals(View.VISIBLE, detail.btnComplete.getVisibility());
        click(detail, R.id.btn_complete);
        ServiceUploadImageActivity upload = next(ServiceUploadImageActivity.class);
        // Sending with no photos shows the tip dialog; the dialog is dismissed so the grid can be
        // tapped again.
        click(upload, R.id.tv_send);
        assertNotNull(dialog(upload, UploadImageTipDialog.class));
        dialog(upload, UploadImageTipDialog.class).dismiss();
        for (int i = 0; i < 5; i++) {
            // The last grid position is the entry that adds a photo, so each round adds one
            // picture, five in all.
            upload.gridView.performItemClick(null, upload.imagePaths.size() - 1, 0);
            photo(upload, R.id.tv_camera, upload.takePhotoUtil);
            if (i == 0) {
                click(upload, R.id.tv_send); // one photo is too few
                assertNotNull(dialog(upload, UploadImageTipDialog.class));
                dialog(upload, UploadImageTipDialog.class).dismiss();
            }
        }
        // With five photos, position 5 is the add entry again, and it is refused with the limit
        // toast.
        upload.gridView.performItemClick(null, 5, 0);
        toast("照片最多只能上传5张");
        // Clears earlier start records so the next started activity read is the one the photo tap
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        upload.gridView.performItemClick(null, 1, 0);
        Intent pager = shadowOf(upload).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // Tapping a photo opens the pager with all five picture URLs.
        assertEquals(5, pager.getStringArrayListExtra("urls").size());

        click(upload, R.id.tv_send);
        waitFor(upload::isFinishing);
        toast("发布成功");
        // A successful completion closes both the upload screen and the detail screen behind it.
        assertTrue(detail.isFinishing());
        JsonObject order = server.find("serviceOrders", "orderId", "RO2004");
        // Completion moves the order from status 115 to 120 with all five finish images.
        assertEquals(120, order.get("orderStatus").getAsInt());
        assertEquals(5, order.getAsJsonArray("finishImgList").size());
        waitFor(() -> page.orderAdapter.getItemCount() == count("serviceOrders", 115));
    }

    @Test
    public void callTheCustomerThroughThePrivacyNumber() throws Exception {
        login();
        OrderListFragment page = shown(tile(R.id.ll_reservation_select));
        OrderDetailActivity detail = open(page, "RO2001");
        click(detail, R.id.tv_call_phone);
        // The dialog appears only after the number request answers on another thread, so the wait
        // covers both the fragment and its view.
        waitFor(() -> dialog(detail, CallPhoneDialog.class) != null && dialog(detail, CallPhoneDialog.class).getView() != null);
        View call = dialog(detail, CallPhoneDialog.class).getView();
        assertTrue(text(call, R.id.tv_phone_number).contains("17012340001"));
        assertTrue(text(call, R.id.tv_phone_number).contains("13800138000"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Confirming places an ACTION_CALL to the privacy number, not to the customer's own
        // number.
        tap(call.findViewById(R.id.tv_sure));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:17012340001", dial.getDataString());
        detail.finish();

        OrderDetailActivity unbound = open(page, "RO2002"); // bindFla 0
        // Records the server's call count before the tap; an order with bindFla 0 must make no
        // request, show no dialog and leave no loading dialog showing.
        int calls = server.calls().size();
        click(unbound, R.id.tv_call_phone);
        settle();
        assertNull(dialog(unbound, CallPhoneDialog.class));
        assertEquals(calls, server.calls().size());
        assertFalse(unbound.loadingDialog.isShowing());
    }

    @Test
    public void finishPhotosOfAServiceOrderOpenThePager() throws Exception {
        login();
        OrderDetailActivity detail = open(shown(tile(R.id.ll_reservation_payment)), "RO2006"); // status 120
        assertEquals(View.VISIBLE, detail.layoutOrderImages.getVisibility());
        assertEquals(2, detail.gridView.getAdapter().getCount());
        // Tapping photo 1 of 2 opens the pager on item 1.
        detail.gridView.performItemClick(null, 1, 1);
        ImagePagerActivity pager = next(ImagePagerActivity.class);
        androidx.viewpager.widget.ViewPager photos = pager.findViewById(R.id.view_pager);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
    }
}
