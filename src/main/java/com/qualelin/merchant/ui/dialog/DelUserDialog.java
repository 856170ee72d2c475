/*
 * Confirms account deletion with the shared tip layout, leaving its text as the layout defines it.
 * Confirm dismisses and calls confirmDelete on the host, which must therefore be
 * DelUserSecondActivity; cancel only dismisses.
 */
package com.qualelin.merchant.ui.dialog;

import android.view.View;

import com.qualelin.merchant.R;
import com.qualelin.merchant.ui.activity.home.DelUserSecondActivity;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * 注销用户弹框
 */
public class DelUserDialog extends BaseNiceDialog {
    @Override
    public int intLayoutId() {
        return R.layout.dialog_common_tip;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_dialog_bottom_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((DelUserSecondActivity) getActivity()).confirmDelete();
            }
        });

        holder.setOnClickListener(R.id.tv_dialog_bottom_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
