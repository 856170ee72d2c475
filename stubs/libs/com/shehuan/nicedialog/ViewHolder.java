// Stand-in for the NiceDialog library (com.shehuan.nicedialog), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.shehuan.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of a dialog's layout, each looked up once.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /** The view with the given id. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
