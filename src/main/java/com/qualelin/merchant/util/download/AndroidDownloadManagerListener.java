/*
 * Callbacks for a download being prepared, succeeding, failing, or already existing.
 */
package com.qualelin.merchant.util.download;

public interface AndroidDownloadManagerListener {

    void onSuccess(String path);

    void onFailed(Throwable e);

    void onPrepare();

    void isExist(String path);

}
