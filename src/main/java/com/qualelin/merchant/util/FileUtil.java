package com.qualelin.merchant.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Utility functions related to file operations.
 */
public class FileUtil {

    /**
     * Callback for downloadFile.
     */
    public interface DownloadFileListener {

        void downloadSuccess(String filePath);

        void downloadFailure();
    }

    // Returns the given subdirectory of the cache directory, creating it if needed.
    public static File getCacheSubDir(Context context, String path) {
        path = context.getCacheDir().getPath() + File.separator + path;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }


    public static String encodeFileToBase64(String filePath) {
        FileInputStream inputStream = null;
        try {
            // If the file cannot be opened, inputStream stays null and the read below throws
            // NullPointerException to the caller.
            inputStream = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, len);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] byteArray = byteStream.toByteArray();
        // DEFAULT mode breaks the output into lines with line-feed characters.
        String base64File = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return base64File;
    }


    /**
     * Worked out once, when the class loads. Downloads go to an "mlbapp" folder at the root of
     * external storage.
     */
    public static final String appRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mlbapp" + "/";

    /**
     * Downloads a file from remote server, and fires callback when complete.
     *
     * @param url       The url of the remote server.
     * @param fileName  File name of the downloaded file.
     * @param listener  The listener notified when the download finishes or fails.
     */
    public static void downloadFile(String url, String fileName, DownloadFileListener listener) {
        // Runs on a new background thread, so both listener callbacks are called off the main
        // thread.
        new Thread(new Runnable() {
            public void run() {
                URL downloadUrl = null;
                try {
                    downloadUrl = new URL(url);
                    HttpURLConnection urlConn = null;
                    urlConn = (HttpURLConnection) downloadUrl.openConnection();
                    urlConn.setReadTimeout(50000);
                    urlConn.setConnectTimeout(50000);
                    urlConn.setRequestProperty("Charset", "UTF-8");
                    urlConn.setRequestMethod("GET");
                    int responseCode = urlConn.getResponseCode();
                    // Any status other than 200 reports a failure.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream is = urlConn.getInputStream();
                        FileOutputStream fos = null;
                        if (is != null) {
                            File file = new File(appRootDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            fos = new FileOutputStream(new File(appRootDir + fileName));
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            // Called before the stream is flushed and closed, and fileName is
                            // appended to the folder path as given.
                            listener.downloadSuccess(appRootDir + fileName);
                        }
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } else {
                        listener.downloadFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Catches failures at any step, including an exception thrown by
                    // downloadSuccess itself. In that case both callbacks can fire.
                    listener.downloadFailure();
                }
            }
        }).start();
    }

    /**
     * Share file to WeChat.
     *
     * @param context Context.
     * @param file The file to share.
     * @param desc The description of the file.
     *
     * @return true if the share is successfully.
     */
    public static boolean shareFileToWeChat(Context context, final File file, String desc) {

        if (!file.exists()) {
            ToastUtil.show("文件不存在");
            return false;
        }

        IWXAPI api = CommonUtil.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID", 0L);
        if (!api.isWXAppInstalled()) {
            return false;
        }

        // limited content to be 10M
        if (file.length() > 10 * 1024 * 1024) {
            ToastUtil.show("文件超过10M");
            return false;
        }

        String mediaContentUri = null; // URI or path of the file to share.

        // Compares the installed WeChat's reported value against a fixed threshold. Only above it,
        // and only on Android N or later, is the file shared by content URI.
        boolean bigLimit = CommonUtil.createWXAPI(context, "YOUR_WECHAT_APP_ID").getWXAppSupportAPI() >= 0x27000D00;
        final boolean afterN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        // On Android N and later, newer WeChat versions receive the file through a FileProvider URI.
        if (bigLimit && afterN) {
            // The authority used here is the package name, so the manifest's FileProvider must
            // declare that same authority, or this call throws.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
            // Gives WeChat read access to this one URI. Without it, WeChat could not open a
            // content URI that belongs to this app.
            context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mediaContentUri = contentUri.toString();
        }
        else {
            // Otherwise the absolute file path is passed directly.
            mediaContentUri = file.getAbsolutePath();
        }

        try {
            WXFileObject fileObject = new WXFileObject();
            fileObject.filePath = mediaContentUri;
            WXMediaMessage msg = new WXMediaMessage(fileObject);
            msg.description = desc;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds is used as the request's transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req); // Hand the share request to WeChat
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // True means only that the request was handed to WeChat, not that the share finished.
        return true;
    }
}
