/*
 * Lets code turn off swiping on a ViewPager.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose pages change only from code while scrolling is disabled.
 */
public class UnScrollViewPager extends ViewPager {
    private boolean scrollEnable = true;

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, both touch methods return false without calling super, so
        // swipes are neither taken over nor handled. setCurrentItem still changes the page.
        return scrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnable && super.onTouchEvent(ev);
    }
}
