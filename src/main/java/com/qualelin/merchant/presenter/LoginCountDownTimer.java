/*
 * A CountDownTimer that writes the remaining seconds into the login view's resend label on each
 * tick and tells the view when time is up, reaching it through the presenter's public view field.
 */
package com.qualelin.merchant.presenter;

import android.os.CountDownTimer;

public class LoginCountDownTimer extends CountDownTimer {
    public final LoginPresenter presenter;

    public LoginCountDownTimer(LoginPresenter loginPresenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        presenter = loginPresenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up to whole seconds: 4500 ms shows 5.
        int seconds = Double.valueOf(Math.ceil((double) millisUntilFinished / 1000)).intValue();
        // Both callbacks call presenter.view, so the presenter must stay attached for the whole
        // countdown.
        presenter.view.showCaptchaText(String.format("重新发送(%ss)", seconds));
    }

    @Override
    public void onFinish() {
        presenter.view.onCountdownFinish();
    }
}
