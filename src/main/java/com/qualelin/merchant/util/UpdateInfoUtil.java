/*
 * Turns a version record into an update prompt: a null or "000" flag means nothing is shown, "001"
 * makes the update forced and any other flag makes it optional. Change notes are numbered, joined
 * one per line, and passed with the URL, title and configs to the update library's builder.
 */
package com.qualelin.merchant.util;

import android.content.Context;

import com.qualelin.merchant.R;
import com.qualelin.merchant.model.VersionEntity;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class UpdateInfoUtil {
    public static void toUpdateInfo(Context context, VersionEntity versionEntity) {
        // The null check must come before the equals calls below, which would otherwise throw on a
        // missing flag.
        if (versionEntity.getIsUpdate() == null) {
            return;
        }
        if (versionEntity.getIsUpdate().equals("000")) {
            return;
        }

        UpdateConfig config = new UpdateConfig();
        config.setCheckWifi(false);
        config.setNeedCheckMd5(true);
        // Only "001" forces the update; every other flag that gets past the "000" check gives an
        // optional one.
        if (versionEntity.getIsUpdate().equals("001")) {
            config.setForce(true);
        } else {
            config.setForce(false);
        }
        config.setNotifyImgRes(R.mipmap.ic_launcher);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("SIMPLE");
        uiConfig.setUpdateBtnTextColor(context.getResources().getColor(R.color.primary_color));

        StringBuilder updateContent = new StringBuilder();
        // For notes ["A","B"] this builds "1、A\n2、B" with no trailing newline; an empty list gives
        // an empty body.
        for (int k = 0; k < versionEntity.getUpdateContent().size(); k++) {
            updateContent.append((k + 1) + "、" + versionEntity.getUpdateContent().get(k));
            if (k != versionEntity.getUpdateContent().size() - 1) {
                updateContent.append("\n");
            }
        }

        UpdateAppUtils
                .getInstance()
                .apkUrl(versionEntity.getUrl())
                .updateTitle("发现新版本V" + versionEntity.getLastVersion())
                .updateContent(updateContent.toString())
                .uiConfig(uiConfig)
                .updateConfig(config)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {


                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })
                .update();
    }
}
