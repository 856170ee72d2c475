/*
 * Looks up the required tv_home_paid TextView for a HomeFragment target and keeps it only in a
 * local variable; the lookup throws if the layout lacks that id, and unbind does nothing.
 */
package com.qualelin.merchant.ui.activity.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualelin.merchant.R;

public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        TextView tvHomePaid = Utils.findRequiredViewAsType(source, R.id.tv_home_paid, "field 'tvHomePaid'", TextView.class);
        // HomeFragment has no field to take the bound view
        throw new NullPointerException();
    }

    @Override
    public void unbind() {
    }
}
