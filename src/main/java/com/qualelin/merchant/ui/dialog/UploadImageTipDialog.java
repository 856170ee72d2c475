/*
 * Shows an image-upload tip from the dialog_tip layout with a single OK button that only dismisses
 * it.
 */
package com.qualelin.merchant.ui.dialog;

import android.view.View;

import com.qualelin.merchant.R;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * 上传图片弹框提示
 */
public class UploadImageTipDialog extends BaseNiceDialog {

    @Override
    public int intLayoutId() {
        return R.layout.dialog_tip;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // No result is reported to the host; closing is the only effect.
        holder.setOnClickListener(R.id.tv_dialog_bottom_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
