// Stand-in for the NiceDialog library (com.shehuan.nicedialog), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.shehuan.nicedialog;

/**
 * Sets up the views of a NiceDialog.
 */
public abstract class ViewConvertListener {
    /**
     * Not Parcelable here, unlike the library's class.
     */
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
