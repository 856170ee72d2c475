/*
 * Asks the user to confirm a phone call before dialing. newInstance puts the number and an
 * optional PrivacyNumber into the fragment arguments, and onCreate reads them back, so they are
 * available again when the fragment is recreated. With a PrivacyNumber, the number line is
 * replaced by instructions built from its master and X numbers. Confirming dials phoneNumber
 * through IntentUtil in both cases.
 */
package com.qualelin.merchant.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.qualelin.merchant.R;
import com.qualelin.merchant.model.PrivacyNumber;
import com.qualelin.merchant.util.IntentUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * 电话确认弹框
 */
public class CallPhoneDialog extends BaseNiceDialog {

    public String phoneNumber;
    public PrivacyNumber privacyNumber;

    /**
     * Use this factory rather than the bare constructor; the keys "phone" and "privacyNumber" must
     * match the ones read in onCreate.
     */
    public static CallPhoneDialog newInstance(String phone, PrivacyNumber privacyNumber) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putSerializable("privacyNumber", privacyNumber);

        CallPhoneDialog fragment = new CallPhoneDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line fails.
        phoneNumber = args.getString("phone");
        privacyNumber = (PrivacyNumber) args.getSerializable("privacyNumber");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_call_phone;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        TextView tvPhoneNumber = holder.getView(R.id.tv_phone_number);
        tvPhoneNumber.setText(phoneNumber);

        // The instructions go into the number view itself and the separate tip view is hidden, so
        // only the instructions are shown.
        if (privacyNumber != null) {
            TextView phoneTip = holder.getView(R.id.phone_tip);
            String tipTwo = new StringBuilder("如果").append(privacyNumber.getMasterTel())
                    .append("是您的本机号码，请直接点击“拨打”。如不是您的本机号码，请使用")
                    .append(privacyNumber.getMasterTel())
                    .append("拨打如下号码：\n")
                    .append(privacyNumber.getTelX())
                    .toString();
            tvPhoneNumber.setText(tipTwo);
            phoneTip.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials phoneNumber, not the X number shown in the instructions, then closes the
                // dialog.
                FragmentActivity activity = getActivity();
                IntentUtil.callPhone(activity, phoneNumber);
                dialog.dismiss();
            }
        });
    }
}
