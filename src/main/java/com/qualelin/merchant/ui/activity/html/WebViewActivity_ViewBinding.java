/*
 * Looks up the required layout_agent_web view in the source view, casts it to LinearLayout and
 * stores it in the activity's layoutAgentWeb field; unbind releases nothing.
 */
package com.qualelin.merchant.ui.activity.html;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class WebViewActivity_ViewBinding implements Unbinder {

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        target.layoutAgentWeb = Utils.findRequiredViewAsType(source, R.id.layout_agent_web, "field 'layoutAgentWeb'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
