// Stand-in for the GeTui push SDK (com.igexin.sdk), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.igexin.sdk.message;

/** A notification the push service showed. */
public class GTNotificationMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
