/*
 * Binds a DelUserReasonAdapter row holder by finding tv_content and iv_check in the row view and
 * storing them as its text and check icon; unbind releases nothing.
 */
package com.qualelin.merchant.ui.activity.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class DelUserReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the row layout lacks the id, so both holder fields are non-null once
     * this returns.
     */
    public DelUserReasonAdapter$ViewHolder_ViewBinding(DelUserReasonAdapter.ViewHolder target, View source) {
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
