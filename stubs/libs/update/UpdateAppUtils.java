// Stand-in for the UpdateAppUtils library (packages update, model, listener), which is not served
// here; written from the app's callers, with the members they use under the names they call.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.function.Consumer;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

/**
 * Offers a new version: update() shows a dialog with the title and content on the activity in
 * front; confirming downloads apkUrl into the app's cache dir on a background thread, telling the
 * listeners how it goes. init(context) must have been called once (from Application.onCreate).
 */
public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Activity current;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UpdateConfig updateConfig = new UpdateConfig();
    private UiConfig uiConfig = new UiConfig();
    private UpdateDownloadListener downloadListener;
    private Md5CheckResultListener md5CheckResultListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    /** Follows which activity is in front, to show the dialog on. */
    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                current = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (current == activity) {
                    current = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener md5CheckResultListener) {
        this.md5CheckResultListener = md5CheckResultListener;
        return this;
    }

    public void update() {
        if (current == null) {
            Log.w("UpdateAppUtils", "no activity in front (was init called?)");
            return;
        }
        final Context context = current.getApplicationContext();
        final String url = apkUrl;
        AlertDialog.Builder builder = new AlertDialog.Builder(current)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!updateConfig.isForce())
                .setPositiveButton("立即更新", (dialog, which) -> new Thread(() -> download(context, url)).start());
        if (!updateConfig.isForce()) {
            builder.setNegativeButton("暂不更新", null);
        }
        AlertDialog dialog = builder.show();
        if (uiConfig.getUpdateBtnTextColor() != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(uiConfig.getUpdateBtnTextColor());
        }
    }

    private void download(Context context, String url) {
        final UpdateDownloadListener listener = downloadListener;
        final Md5CheckResultListener md5Listener = md5CheckResultListener;
        final boolean checkMd5 = updateConfig.isNeedCheckMd5();
        tell(listener, UpdateDownloadListener::onStart);
        File apk = new File(context.getCacheDir(), "update.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                long total = connection.getContentLengthLong();
                long done = 0;
                int last = -1;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        tell(listener, l -> l.onDownload(progress));
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            tell(listener, l -> l.onError(e));
            return;
        }
        // The download ends here, with the package saved as update.apk in the app's cache
        // directory. This stub never starts an install, unlike the UpdateAppUtils library, which
        // goes on to install the downloaded apk once the download finishes.
        tell(listener, UpdateDownloadListener::onFinish);
        if (checkMd5) {
            final boolean same = sameSignature(context, apk);
            tell(md5Listener, l -> l.onResult(same));
        }
    }

    /** Calls the listener, if any, on the main thread. */
    private <T> void tell(T listener, Consumer<T> call) {
        if (listener != null) {
            handler.post(() -> call.accept(listener));
        }
    }

    private static boolean sameSignature(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }
}
