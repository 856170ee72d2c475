/*
 * Shows the agreement prompt whose body text gets two tappable ranges. One range opens the service
 * agreement page and the other the privacy policy page in WebViewActivity, both drawn in the main
 * color without underline. Confirm and cancel dismiss the dialog and report true or false through
 * onAgreementResult, so the host activity must be a LoginActivity or the cast fails.
 */
package com.qualelin.merchant.ui.dialog;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.qualelin.merchant.R;
import com.qualelin.merchant.app.AppConstant;
import com.qualelin.merchant.ui.activity.html.WebViewActivity;
import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;

/**
 * 隐私协议弹框
 */
public class AgreementDialog extends BaseNiceDialog {
    @Override
    public int intLayoutId() {
        return R.layout.dialog_agreement;
    }

    /**
     * Spans are attached to a SpannableString copy of the layout text, which is then set back on
     * the same TextView.
     */
    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        TextView tvAgreement = holder.getView(R.id.tv_agreement_content);
        // Converting to a plain String drops any styling the layout text had, so the two link
        // styles below are the only styling left.
        SpannableString sp = new SpannableString(tvAgreement.getText().toString());
        // Characters 41 up to, but not including, 54 of the layout text become the service
        // agreement link. The offsets are fixed, so rewording the string means recomputing them,
        // and an end past the text length makes setSpan throw.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(getContext(), AppConstant.serviceAgreementUrl, "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Super runs first to keep the default link drawing, then the color is replaced
                // and the underline removed.
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.main));
                ds.setUnderlineText(false);
            }
        }, 41, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 55 to 60 (end 61 exclusive) become the privacy policy link, with the same
        // dependence on the exact layout text.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(getContext(), AppConstant.privacyPolicyUrl, "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.main));
                ds.setUnderlineText(false);
            }
        }, 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(sp);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());//必须设置此方法才能响应点击
        tvAgreement.setHighlightColor(Color.TRANSPARENT);//设置点击后背景以及前景色透明

        // Confirm closes the dialog and tells LoginActivity the user accepted.
        holder.setOnClickListener(R.id.tv_dialog_bottom_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((LoginActivity) getActivity()).onAgreementResult(true);
            }
        });

        // Cancel closes the dialog and reports false to LoginActivity.
        holder.setOnClickListener(R.id.tv_dialog_bottom_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((LoginActivity) getActivity()).onAgreementResult(false);
            }
        });
    }
}
