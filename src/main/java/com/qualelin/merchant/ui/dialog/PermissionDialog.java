/*
 * Explains the app's permissions before login. Both buttons dismiss the dialog and call
 * savePermission on the host, so the choice does not change the outcome, and the host activity
 * must be a LoginActivity.
 */
package com.qualelin.merchant.ui.dialog;

import android.view.View;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * app权限管理弹框
 */
public class PermissionDialog extends BaseNiceDialog {
    @Override
    public int intLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

        holder.setOnClickListener(R.id.tv_dialog_bottom_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((LoginActivity) getActivity()).savePermission();
            }
        });

        // Cancel is wired exactly like confirm.
        holder.setOnClickListener(R.id.tv_dialog_bottom_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((LoginActivity) getActivity()).savePermission();
            }
        });

    }
}
