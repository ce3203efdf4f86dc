/*
 * Decides whether a view, or the visible child under the touch point, is scrolled to its top or
 * bottom edge, or can still scroll down. isAtTop, isAtBottom and canScrollDownAt first test the
 * view itself through canScrollUp or canScrollDown. If that does not decide, they use hitTestChild
 * to find the child under the event's point, shift a copy of the event into that child's
 * coordinates and recurse. The recursion stops at a non-ViewGroup, a null event or a point that
 * hits no visible child, and each method then returns its fixed default.
 */
package com.scwang.smartrefresh.layout.e;

import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class ViewScrollUtil {

    /**
     * 作用：判断内容是否滚动到顶部，递归逻辑方便在MotionEvent中使用
     */
    public static boolean isAtTop(View content, MotionEvent event) {

        // A visible view that can still scroll up is never at the top; an invisible one falls
        // through to its children.
        if (canScrollUp(content) && content.getVisibility() == View.VISIBLE) {
            return false;
        }
        // With no event there is no point to pick a child by, so the view counts as at the top.
        if (content instanceof ViewGroup && event != null) {
            ViewGroup viewGroup = (ViewGroup) content;
            int count = viewGroup.getChildCount();
            PointF tempPoint = new PointF();
            // Searches from the highest child index down, so when visible children overlap under
            // the point, the one added last decides.
            for (int j = count; j > 0; j--) {
                View child = viewGroup.getChildAt(j - 1);
                if (hitTestChild(viewGroup, child, event.getX(), event.getY(), tempPoint)) {
                    // A copy is shifted so the caller's event keeps its coordinates; tempPoint
                    // holds the parent-to-child delta that hitTestChild computed.
                    MotionEvent e = MotionEvent.obtain(event);
                    e.offsetLocation(tempPoint.x, tempPoint.y);
                    return isAtTop(child, e);
                }
            }
        }
        return true;
    }

    /**
     * 作用：判断内容是否滚动到底部，递归逻辑方便在MotionEvent中使用
     */
    public static boolean isAtBottom(View content, MotionEvent event) {
        // Requires that the view could scroll up, so content too short to scroll at all is not
        // reported as at the bottom by this test.
        if (!canScrollDown(content) && canScrollUp(content) && content.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (content instanceof ViewGroup && event != null) {
            ViewGroup viewGroup = (ViewGroup) content;
            int count = viewGroup.getChildCount();
            PointF tempPoint = new PointF();

            // Unlike isAtTop, searches from the first child, so the lowest-index visible child
            // under the point decides.
            for (int i = 0; i < count; ++i) {
                View child = viewGroup.getChildAt(i);
                if (hitTestChild(viewGroup, child, event.getX(), event.getY(), tempPoint)) {
                    MotionEvent e = MotionEvent.obtain(event);
                    e.offsetLocation(tempPoint.x, tempPoint.y);
                    return isAtBottom(child, e);
                }
            }
        }
        // No event, or no hit child, means not at the bottom.
        return false;
    }

    /**
     * 作用：判断触摸点所在的内容是否还能向下滚动
     */
    public static boolean canScrollDownAt(View content, MotionEvent event) {
        // True as soon as this view, or any child on the chain under the touch point, can still
        // scroll down.
        if (canScrollDown(content) && content.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            if (content instanceof ViewGroup && event != null) {
                ViewGroup viewGroup = (ViewGroup) content;
                int count = viewGroup.getChildCount();
                PointF tempPoint = new PointF();

                for (int i = 0; i < count; ++i) {
                    View child = viewGroup.getChildAt(i);
                    if (hitTestChild(viewGroup, child, event.getX(), event.getY(), tempPoint)) {
                        MotionEvent e = MotionEvent.obtain(event);
                        e.offsetLocation(tempPoint.x, tempPoint.y);
                        return canScrollDownAt(child, e);
                    }
                }
            }
            return false;
        }
    }

    /**
     * 作用：判断view是否还可以继续向上滑动
     */
    public static boolean canScrollUp(View content) {
        // Before API 14 an AbsListView counts as scrolled when its first visible position is past
        // 0 or its first child's top sits above the top padding.
        if (Build.VERSION.SDK_INT < 14) {
            if (content instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) content;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return content.getScrollY() > 0;
            }
        } else {
            // A negative direction asks whether the view can scroll back toward its top.
            return content.canScrollVertically(-1);
        }
    }

    public static boolean canScrollDown(View content) {
        if (Build.VERSION.SDK_INT < 14) {
            if (content instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) content;
                return absListView.getChildCount() > 0
                        && (absListView.getLastVisiblePosition() < absListView.getChildCount() - 1
                        || absListView.getChildAt(absListView.getChildCount() - 1)
                        .getBottom() > absListView.getPaddingBottom());
            } else {
                return content.getScrollY() < 0;
            }
        } else {
            // A positive direction asks whether more content lies below.
            return content.canScrollVertically(1);
        }
    }


    /**
     * 作用：判断触摸点是否落在子view上
     */

    public static boolean hitTestChild(ViewGroup p, View child, float x, float y, PointF point) {
        // Invisible children are never hit, though gone or invisible ones still occupy an index.
        if (child.getVisibility() == View.VISIBLE) {
            float[] tempPoint = new float[]{x, y};
            // Turns the parent-local point into child-local coordinates in place.
            offsetPointToChild(p, child, tempPoint);
            if (isPointInView(child, tempPoint[0], tempPoint[1], 0)) {
                if (point != null) {
                    // Stores child-local minus parent-local, which is scroll minus child offset;
                    // with scrollY 0 and child top 100, a touch at y 150 gives a delta of -100 and
                    // a child y of 50.
                    point.set(tempPoint[0] - x, tempPoint[1] - y);
                }
                return true;
            }
        }
        return false;
    }

    public static boolean isPointInView(View view, float localX, float localY, float slop) {
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        // The range is half-open: for a width of 200 and slop 0, x 199.9 hits and x 200 misses.
        return localX >= -slop && localY >= -slop && localX < width + slop && localY < height + slop;
    }

    public static void offsetPointToChild(ViewGroup p, View child, float[] point) {
        // Adding the parent's scroll moves into content coordinates, and subtracting the child's
        // left and top moves into the child.
        point[0] += (float) (p.getScrollX() - child.getLeft());
        point[1] += (float) (p.getScrollY() - child.getTop());
    }
}
