/*
 * Confirms logging out. The callback given to the constructor is cast to MyFragment. Confirming
 * shows that fragment's loading dialog, calls logout on its MyPresenter and closes the dialog.
 * Cancel only closes it.
 */
package com.qualelin.merchant.ui.dialog;

import android.view.View;

import com.qualelin.merchant.R;
import com.qualelin.merchant.presenter.MyPresenter;
import com.qualelin.merchant.ui.activity.home.fragment.MyFragment;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * 退出弹框提示框
 */
public class LogoutDialog extends BaseNiceDialog {

    /**
     * Must be a MyFragment, since the confirm handler casts it.
     */
    public LogoutCallBack callback;

    public LogoutDialog(LogoutCallBack callback) {
        this.callback = callback;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_logout;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The loading dialog is shown before logout starts, then this dialog closes.
        holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyFragment) callback).loadingDialog.show();
                ((MyPresenter) ((MyFragment) callback).presenter).logout();
                dialog.dismiss();
            }
        });
    }
}
