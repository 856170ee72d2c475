// Stand-in for the UpdateAppUtils library (packages update, model, listener), which is not served
// here; written from the app's callers, with the members they use under the names they call.
package listener;

/** Told how the download of the new version goes; called on the main thread. */
public interface UpdateDownloadListener {
    void onStart();

    /** progress: 0-100. */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
