/*
 * Static helpers for lists, strings, JSON, digests, decimal formatting, screen units, image paths,
 * the clipboard, WeChat setup and the app version. Each one stands alone, except that formatPrice
 * goes through formatDecimal, which uses isEmpty. The only shared state is lastClickTime, which
 * every isFastClick call reads and then overwrites.
 */
package com.qualelin.merchant.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qualelin.merchant.App;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;

/**
 * Utility functions used by the app.
 */
public class CommonUtil {

    public static boolean isContentShorterThanView(RecyclerView recyclerView) {
        // The scroll range is the full content height in pixels, so true means every item fits
        // without scrolling.
        return recyclerView.computeVerticalScrollRange() < recyclerView.getHeight();
    }

    private static long lastClickTime;

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static Object fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Password digest sent to the server: MD5, lowercase hex.
     */
    public static String md5(String password) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"))) {
                // Masking turns the signed byte into 0–255, so %02x always gives two digits: byte
                // -1 gives "ff", and a 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions from the digest or encoding lookup are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public static String formatDecimal(String amount, int decimals) {
        // A null or empty amount counts as zero, and text that is not a number throws. With 2
        // decimals, "2.345" gives "2.35", and toPlainString keeps the result out of exponent form.
        return new BigDecimal(isEmpty(amount) ? "0" : amount).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(float price) {
        // The float passes through its string form, so 1.005f becomes "1.005" and then rounds
        // half-up to "1.01".
        return formatDecimal(String.valueOf(price), 2);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * File path of a picked or taken image; file uris carry it directly.
     */
    public static String getImagePath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other schemes are looked up through the DATA column; the result stays null when there is
        // no cursor or no row.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return WXAPIFactory.createWXAPI(context, appId, true);
    }

    public static String getVersionName() {
        try {
            // If the package lookup fails, the version is returned as an empty string.
            return App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String maskPhone(String phone) {
        // Numbers under 11 characters come back unchanged; otherwise characters 3–6 are hidden, so
        // "12345678901" becomes "123****8901".
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // The time is saved even for a fast click, so clicks that each come within 500 ms of the
        // last keep returning true.
        lastClickTime = now;
        return fast;
    }
}
