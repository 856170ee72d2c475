// Stand-in for the UpdateAppUtils library (packages update, model, listener), which is not served
// here; written from the app's callers, with the members they use under the names they call.
package model;

/** How the update runs. */
public class UpdateConfig {
    private boolean checkWifi;
    private boolean needCheckMd5;
    private boolean force;
    private int notifyImgRes;

    /** Prompt only on Wi-Fi; the stand-in prompts always. */
    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public boolean isNeedCheckMd5() {
        return needCheckMd5;
    }

    /** Check that the downloaded apk is signed like the installed app. */
    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public boolean isForce() {
        return force;
    }

    /** A forced update offers no way to decline. */
    public void setForce(boolean force) {
        this.force = force;
    }

    /** Icon of the download notification; the stand-in posts none. */
    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
