/*
 * Text view that counts down in one-second ticks and shows the remaining time as hours, minutes
 * and seconds, with whole days given by getDay. start cancels any running timer and begins a new
 * CountDownTimer. Its ticks update the text and fire the interval listener; at the end it shows
 * zero and fires the end listener. Detaching from the window cancels the timer.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时控件，显示 时:分:秒（整天数由 getDay() 给出）
 */
public class CountdownView extends AppCompatTextView {

    private CountDownTimer mTimer;
    private long mRemainTime;
    private long mInterval;
    /**
     * Remaining time at the last interval callback; it starts at the full duration.
     */
    private long mLastIntervalTime;
    private OnCountdownEndListener mOnCountdownEndListener;
    private OnCountdownIntervalListener mOnCountdownIntervalListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisecond) {
        if (mTimer != null) mTimer.cancel();
        // A non-positive duration stops the old timer but leaves its last text showing.
        if (millisecond <= 0) return;
        updateShow(millisecond);
        mLastIntervalTime = millisecond;
        mTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
                // Fires once at least mInterval has passed since the last firing; e.g. with an
                // interval of 5000 starting from 60000, it fires near 55000, then 50000, and so
                // on.
                if (mOnCountdownIntervalListener != null && mLastIntervalTime - millisUntilFinished >= mInterval) {
                    mLastIntervalTime = millisUntilFinished;
                    mOnCountdownIntervalListener.onInterval(CountdownView.this, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                updateShow(0);
                if (mOnCountdownEndListener != null) mOnCountdownEndListener.onEnd(CountdownView.this);
            }
        }.start();
    }

    private void updateShow(long ms) {
        mRemainTime = ms;
        long seconds = ms / 1000;
        // Hours wrap at 24; e.g. 90061000 ms shows 01:01:01 while getDay() returns 1.
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
    }

    public int getDay() {
        return (int) (mRemainTime / (24 * 3600 * 1000L));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) mTimer.cancel();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        mInterval = interval;
        mOnCountdownIntervalListener = listener;
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }
}
