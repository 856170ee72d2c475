/*
 * Builds the common query string for requests and holds the login token. The constructor collects
 * a device id, OS release, brand and model, the app version and a channel value from manifest
 * metadata. It then adds an MD5 check value and joins everything into mCommon. Most values are
 * static, so each construction overwrites them for the whole process. Token methods are static too
 * and do not depend on construction.
 */
package com.qualelin.merchant.model.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.qualelin.merchant.constant.Hosts;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.DeviceUuidFactory;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestParamKeeper {

    public static String HOST = Hosts.NewAPI;

    public static String mVersion, mToken, mUdid, mChannel, mOsv, mDevice;
    public String mCommon;

    public RequestParamKeeper(Context context) {

        // The new instance is discarded; only the static uuid field is read right after it.
        new DeviceUuidFactory(context);
        mUdid = DeviceUuidFactory.uuid.toString();
        mOsv = Build.VERSION.RELEASE;
        mDevice = Build.BRAND + " " + Build.MODEL;

        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo app = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If a lookup throws NameNotFoundException, mChannel keeps its earlier value, which is
            // null on first construction, and the string then holds "c_c=null".
            mChannel = app.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Reset before the check, so a failed lookup gives "c_v=" and the check value hashes only
        // the device id plus "android".
        mVersion = "";
        if (info != null) {
            mVersion = info.versionName;
        }
        // Built after mVersion and mUdid are set, because getChowSecret reads both. Density is
        // appended as a float, e.g. 3.0. Values are joined without URL encoding, so the space
        // between brand and model stays in the string.
        mCommon =
                "c_v=" + mVersion +//版本号
                        "&c_p=" + "android" +//客户端
                        "&c_u=" + mUdid +//手机唯一标识
                        "&c_s=" + getChowSecret() +
                        "&c_c=" + mChannel +//推广渠道号
                        "&c_d=" + context.getResources().getDisplayMetrics().density//屏幕密度
                        + "&device=" + mDevice//手机型号
                        + "&os_v=" + mOsv//设备系统版本号
                        + "&app=merchant"//平台编码
        ;
    }

    public static void initToken(String token) {
        mToken = token;
    }

    /**
     * @return Common Params
     */
    public String getCommonParams() {
        return mCommon;
    }

    public String getToken() {
        return mToken;
    }

    public static boolean checkToken() {
        // True only when CommonUtil.isEmpty rejects the token; clearToken sets it to null.
        return !CommonUtil.isEmpty(mToken);
    }

    public static void clearToken() {
        mToken = null;
    }

    /**
     * 获取校验信息
     */
    private String getChowSecret() {
        String signSrc = mVersion + mUdid + "android";

        byte[] signData;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            signData = md.digest(signSrc.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder sb = new StringBuilder(signData.length * 2);
        for (byte b : signData) {
            // Masking maps the signed byte to 0..255: byte -1 becomes 255 and prints "ff", and 10
            // gets a leading zero to print "0a". Each of the 16 digest bytes therefore gives two
            // characters, 32 in all.
            int re = b & 0xFF;
            if (re < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(re));
        }
        return sb.toString();

    }
}
