package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The "get code" button of the login page. startCountDown disables it for 60 seconds and shows
 * the seconds left; stopCountDown (or the end of the count) enables it again with a resend label.
 * hasClicked is true while the count runs, so no second code is requested meanwhile.
 */
public class AuthCodeButton extends AppCompatButton {
    private static final long COUNT_DOWN_MILLIS = 60_000L;
    private CountDownTimer timer;
    private boolean counting;

    public AuthCodeButton(Context context) {
        super(context);
    }

    public AuthCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        stopTimer();
        counting = true;
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        stopTimer();
        counting = false;
        setEnabled(true);
        setText("重新获取");
    }

    public boolean hasClicked() {
        return counting;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }
}
