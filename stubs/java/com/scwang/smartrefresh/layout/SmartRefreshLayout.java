/*
 * Stand-in for SmartRefreshLayout (not served), under the short member names the code uses:
 * m() = autoRefresh, a(c) / a(a_2) = set the refresh / load-more listener, b/d = finish refresh,
 * c/e = finish load-more. A pull down on content at its top refreshes, a pull up on content at
 * its bottom loads more; the main code's ContentScrollChecker decides both. A dot shows at the
 * top while refreshing and at the bottom while loading.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.ContentScrollChecker;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c;

public class SmartRefreshLayout extends FrameLayout implements h {
    private final ContentScrollChecker checker = new ContentScrollChecker();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private c refreshListener;
    private a_2 loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        checker.setInverted(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setColor(0xFF2196F3);
    }

    public h a(c listener) {
        refreshListener = listener;
        return this;
    }

    public h a(a_2 listener) {
        loadmoreListener = listener;
        return this;
    }

    /** autoRefresh: fires once the caller has set its listeners. */
    public boolean m() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        invalidate();
        if (refreshListener != null) {
            refreshListener.a_(this);
        }
    }

    private void startLoadmore() {
        if (refreshing || loading) {
            return;
        }
        loading = true;
        invalidate();
        if (loadmoreListener != null) {
            loadmoreListener.a(this);
        }
    }

    /**
     * Both arguments are ignored here and in c. The library waits the given milliseconds and shows
     * success or failure before it ends the refresh or load, while this stub ends it at once.
     */
    public h b(int delayed, boolean success) {
        return d(delayed);
    }

    public h c(int delayed, boolean success) {
        return e(delayed);
    }

    public h d(int delayed) {
        refreshing = false;
        invalidate();
        return this;
    }

    public h e(int delayed) {
        loading = false;
        invalidate();
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0
                && (dy > touchSlop && checker.a(getChildAt(0))
                || dy < -touchSlop && checker.b(getChildAt(0)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop * 4 && checker.a(getChildAt(0))) {
                startRefresh();
            } else if (dy < -touchSlop * 4 && checker.b(getChildAt(0))) {
                startLoadmore();
            }
        }
        return true;
    }

    /**
     * A plain dot is drawn where the library would show its header and footer views, which this
     * stub never adds.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float r = 12 * getResources().getDisplayMetrics().density;
        if (refreshing) {
            canvas.drawCircle(getWidth() / 2f, r * 2, r, paint);
        }
        if (loading) {
            canvas.drawCircle(getWidth() / 2f, getHeight() - r * 2, r, paint);
        }
    }
}
