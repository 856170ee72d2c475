/*
 * A screen that gets the install-unknown-apps permission for AppDownloadManager and reports the
 * outcome through the static sListener. On API 26 and above it requests REQUEST_INSTALL_PACKAGES,
 * and a grant reports success and finishes. A denial shows a dialog: Cancel reports failure, while
 * Settings opens the system page for this app. That page returns through onActivityResult, which
 * reports success only for RESULT_OK. The listener is cleared in onDestroy, so callers must set it
 * again before each launch.
 */
package com.qualelin.merchant.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.qualelin.merchant.R;
import com.qualelin.merchant.util.AppDownloadManager;

public class AndroidOPermissionActivity extends AppCompatActivity {

    /**
     * Set by the caller before this activity starts; it is null after any earlier instance was
     * destroyed, hence the null checks.
     */
    public static AppDownloadManager.AndroidOInstallPermissionListener sListener;
    /**
     * The same code tags both the runtime permission request and the settings screen result.
     */
    public final static int INSTALL_PACKAGES_REQUESTCODE = 1;
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The per-app unknown-sources setting exists only from API 26. Below that the activity
        // finishes without calling the listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityCompat.requestPermissions(AndroidOPermissionActivity.this,
                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                    INSTALL_PACKAGES_REQUESTCODE);
        } else {
            Log.e("TAG", "Build.VERSION.SDK_INT < 26");
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // leads to the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (sListener != null) {
                    sListener.permissionSuccess();
                }
                finish();
            } else {
                // A denial is not reported yet; the user chooses between Settings and Cancel in
                // the dialog.
                showDialog();
            }
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("为了正常升级 商城 APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于 商城 APP版本升级");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity stays open so onActivityResult can receive the result of the
                // settings screen.
                startInstallPermissionSettingActivity();
                mAlertDialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (sListener != null) {
                    sListener.permissionFail();
                }
                mAlertDialog.dismiss();
                finish();
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    private void startInstallPermissionSettingActivity() {
        // The "package:" scheme with this app's name opens the settings page for this app itself.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other outcome counts as failure, including a different request code; for example,
        // backing out of settings with RESULT_CANCELED calls permissionFail.
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE && resultCode == RESULT_OK) {
            if (sListener != null) {
                sListener.permissionSuccess();
            }
        } else {
            if (sListener != null) {
                sListener.permissionFail();
            }
        }
        // Finishes in every case, so each settings visit yields exactly one listener call.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops a finished screen from keeping the listener alive.
        sListener = null;
    }
}
