package com.qualelin.merchant.util;

/**
 * 安装包下载
 */
public class AppDownloadManager {

    /**
     * Result of asking for the "install unknown apps" permission (AndroidOPermissionActivity).
     */
    public interface AndroidOInstallPermissionListener {

        /**
         * Called once the permission is granted, either directly or from the system settings page.
         */
        void permissionSuccess();

        void permissionFail();
    }
}
