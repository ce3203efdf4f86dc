package com.scwang.smartrefresh.layout.c;

import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.e.ViewScrollUtil;

/**
 * 内容滚动检查器
 */
public class ContentScrollChecker implements i {

    protected MotionEvent touchEvent;
    protected i decider;
    protected boolean inverted;

    /**
     * 设置自定义辅助工具
     * @param decider 自定义辅助工具
     */
    void setDecider(i decider) {
        this.decider = decider;
    }

    /**
     * 设置触摸事件
     * @param event 触摸事件
     */
    void setTouchEvent(MotionEvent event) {
        this.touchEvent = event;
    }

    /**
     * 判断内容是否滚动到顶部
     * @param content 内容视图
     * @return true 滚动到顶部 ， false 不在顶部
     */
    @Override
    public boolean a(View content) {
        // A decider, once set, replaces the built-in check entirely. Otherwise the touch event
        // leads the search to the child under the finger; with a null event only the content
        // itself is checked.
        return decider != null ? decider.a(content) : ViewScrollUtil.isAtTop(content, touchEvent);
    }

    /**
     * 判断内容是否滚动到底部
     * @param content 内容视图
     * @return true 滚动到底部 ， false 不在底部
     */
    @Override
    public boolean b(View content) {
        // Inverted mode only asks whether the view under the touch point can still scroll down, so
        // it drops the can-scroll-up condition of isAtBottom.
        return decider != null ? decider.b(content)
                : inverted ? !ViewScrollUtil.canScrollDownAt(content, touchEvent)
                : ViewScrollUtil.isAtBottom(content, touchEvent);
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
