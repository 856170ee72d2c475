/*
 * A full-screen loading dialog that spins an image while shown. The view and animation are created
 * in onCreate, which runs on the first show, so show starts the animation only after super.show.
 * dismiss stops the animation. The back key and outside taps are controlled together through
 * setCancelable.
 */
package com.qualelin.merchant.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.qualelin.merchant.R;

/**
 * 自定义loading弹框
 */
public class LoadingDialog extends AlertDialog {

    public ImageView imageView;
    public Animation rotateAnimation;
    /**
     * Read by the back-key listener; onCreate starts it at true.
     */
    public boolean cancelable;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        View root = View.inflate(context, R.layout.view_loading, null);
        imageView = (ImageView) root.findViewById(R.id.loading_iv);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cancelable = true;
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key, so the dialog stays open when it is
                    // not cancelable.
                    return !cancelable;
                }
                return false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Does not call super. Outside taps are set through setCanceledOnTouchOutside and the back key
     * through the cancelable field.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.setCanceledOnTouchOutside(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // imageView is still null if the dialog was never shown, because it is assigned in
        // onCreate.
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }
}
