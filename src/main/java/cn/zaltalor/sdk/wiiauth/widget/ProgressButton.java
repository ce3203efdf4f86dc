/*
 * A FrameLayout inflated from wa_progress_button that holds a button and a progress bar and shows
 * one at a time. animateProgress hides the button and moves the bar linearly between two values
 * with a CountDownTimer. reset cancels any running timer and brings the button back. Button clicks
 * are relayed to the listener from setBtnClickListener, which may be set after construction.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.zaltalor.sdk.wiiauth.R;

public class ProgressButton extends FrameLayout {

    ProgressBar progressBar;

    private View.OnClickListener clickListener;

    public interface ProgressFinishListener {
        void onFinished();
    }

    Button button;

    private ProgressFinishListener finishListener;

    public ProgressButton(@NonNull Context context) {
        this(context,null);
    }

    public ProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(@NonNull Context context,  @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View v = View.inflate(context, R.layout.wa_progress_button, this);

        progressBar = v.findViewById(R.id.progress);
        button = v.findViewById(R.id.btn);

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    private CountDownTimer progressTimer;

    public void animateProgress(final int from, final int to, final long needTime, final int interval) {

        // Values must satisfy 0 <= from <= to <= 100; anything else returns at once and leaves the
        // views as they were.
        if (to - from < 0 || from < 0 || from > 100 || to < 0 | to > 100) {
            return;
        }

        // A running animation is cancelled first, so two timers never drive the bar at once.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        progressBar.setVisibility(VISIBLE);
        button.setVisibility(GONE);

        // Equal ends set the bar directly with no timer, so the finish listener is not called even
        // for 100.
        if (from == to) {
            progressBar.setProgress(from);
            return;
        }

        final int diff = to - from;

        progressTimer = new CountDownTimer(needTime, interval) {
            @Override
            public void onTick(long l) {
                long spent = needTime - l;
                double percent = (double) spent / needTime;

                // Linear in elapsed time: from 20 to 80 over 3000 ms, with 1500 ms left, gives 20
                // + 0.5 * 60 = 50.
                int present = (int) (from + percent * diff); //计算此时的值

                progressBar.setProgress(present);

            }

            @Override
            public void onFinish() {
                progressBar.setProgress(to);

                // The finish listener fires only when the animation ends at 100.
                if (to == 100) {
                    if (finishListener != null) {
                        finishListener.onFinished();
                    }
                }
            }
        };

        progressTimer.start();
    }

    public void reset() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        progressBar.setProgress(0);
        progressBar.setVisibility(GONE);
        button.setVisibility(VISIBLE);
    }

    public void setProgressFinishListener(ProgressFinishListener listener) {
        this.finishListener = listener;
    }

    public void setBtnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setBtnText(@StringRes int strId) {
        button.setText(strId);
    }

}
