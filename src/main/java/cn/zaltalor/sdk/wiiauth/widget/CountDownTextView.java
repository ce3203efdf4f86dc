/*
 * A TextView that acts as a resend button. It starts with the first label; startCountDown disables
 * it and shows the remaining whole seconds at each tick until the finish time runs out, then
 * re-enables it with the finish label. One RetryTimer is built on the first start from finishTime
 * and timeInterval and reused afterwards.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;

public class CountDownTextView extends android.support.v7.widget.AppCompatTextView {


    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private String finishTxShow;

    private String firstTxShow;

    private int finishTime; //多少毫秒后完成

    private int timeInterval; //要回调的时间间隔, 毫秒

    private void init() {
        setFinishTxShow("重新获取");
        setFirstTxShow("获取验证码");
        setFinishTime(60000); //60s
        setTimeInterval(1000); //1s
        setText(firstTxShow);
    }

    private RetryTimer timer;

    public void startCountDown() {
        if (timer == null) {
            // Built once, so setFinishTime or setTimeInterval calls after the first start do not
            // change this timer's durations; timeInterval still divides the shown count.
            timer = new RetryTimer(finishTime, timeInterval);
        }
        timer.start();
    }

    /**
     * The countdown ends with the window, so it does not hold the screen; the view can send again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            // cancel does not call onFinish, so it is called here to re-enable the view and show
            // the finish label.
            timer.onFinish();
        }
    }

    private class RetryTimer extends CountDownTimer {

        RetryTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The view is disabled as soon as the timer is created, before the first tick.
            setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: with the 1000 ms default, 59400 ms left shows 59.
            String show = millisUntilFinished / timeInterval + "秒后重试";
            setText(show);
            setEnabled(false);
        }

        @Override
        public void onFinish() {
            setEnabled(true);
            setText(finishTxShow);
        }
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setFirstTxShow(@StringRes int stringId) {
        this.firstTxShow = getResources().getString(stringId);
    }

    public void setFinishTxShow(@StringRes int stringId) {
        this.finishTxShow = getResources().getString(stringId);
    }

    public void setFirstTxShow(String firstTxShow) {
        this.firstTxShow = firstTxShow;
    }

    public void setFinishTxShow(String finishTxShow) {
        this.finishTxShow = finishTxShow;
    }
}
