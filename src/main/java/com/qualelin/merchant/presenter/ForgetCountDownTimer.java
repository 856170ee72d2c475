/*
 * Android CountDownTimer for the reset-password screen. Each tick sends the remaining whole
 * seconds to the presenter's view, and the view is notified when the countdown finishes.
 */
package com.qualelin.merchant.presenter;

import android.os.CountDownTimer;

/**
 * @Description:重置密码页面的倒计时对象
 */
public class ForgetCountDownTimer extends CountDownTimer {

    private final ForgetPresenter presenter;

    public ForgetCountDownTimer(ForgetPresenter presenter, long millInFuture, long countDownInterval) {
        super(millInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up so that part of a second still counts. For example, 1,200 ms left becomes 1.2,
        // then 2, shown as "2s".
        int secondsUntilFinished = Double.valueOf(Math.ceil(millisUntilFinished / 1000.0)).intValue();    //向上取整
        String tvVerifyTips = String.format("%ss", secondsUntilFinished);
        presenter.view.showCountdownText(tvVerifyTips);
    }

    @Override
    public void onFinish() {  //结束发送验证码
        presenter.view.onCountdownFinish();
    }

}
