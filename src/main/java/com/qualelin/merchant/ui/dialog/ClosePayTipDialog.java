/*
 * Confirms turning off the WeChat switch, reusing the common tip layout with a warning that
 * sharing will stop working. Confirming calls setWxSdk(false) on the parent MyFragment's presenter
 * and swaps its icon to the off image. This dialog must be shown as a child of MyFragment. Cancel
 * only dismisses.
 */
package com.qualelin.merchant.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qualelin.merchant.R;
import com.qualelin.merchant.presenter.MyPresenter;
import com.qualelin.merchant.ui.activity.home.fragment.MyFragment;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * 关闭微信支付提示框
 */
public class ClosePayTipDialog extends BaseNiceDialog {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_common_tip;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        TextView tvContent = holder.getView(R.id.tv_agreement_content);
        tvContent.setText("如果关闭该功能，分享功能无法使用，请谨慎操作！");
        holder.setOnClickListener(R.id.tv_dialog_bottom_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // getParentFragment is the fragment whose child manager showed this dialog; it is
                // cast to MyFragment to reach its presenter and ivWx.
                MyFragment fragment =  (MyFragment) getParentFragment();
                ((MyPresenter) fragment.presenter).setWxSdk(false);
                fragment.ivWx.setImageResource(R.mipmap.nav_wx_off);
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
