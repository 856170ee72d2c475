// Stand-in for the UpdateAppUtils library (packages update, model, listener), which is not served
// here; written from the app's callers, with the members they use under the names they call.
package listener;

/** Told whether the downloaded apk is signed like the installed app; called on the main thread. */
public interface Md5CheckResultListener {
    void onResult(boolean result);
}
