package com.scwang.smartrefresh.layout.d;

/**
 * Header callbacks take com.scwang.smartrefresh.layout.a.d and footer callbacks take a.e, written
 * in full because the simple names d and e in this package already mean the two extended
 * interfaces. An implementor must also supply the methods of d and e. The percent value is offset
 * divided by height and can exceed 1. For example, offset 150 with headerHeight 100 gives 1.5,
 * meaning the header was pulled past its own height.
 */
public interface MultiPurposeListener extends d, e {


    /**
     * Header 下拉的距离改变的事件
     * @param refreshHeader 刷新头
     * @param percent 下拉的百分比 值 = offset/headerHeight
     * @param offset 下拉的偏移量 和translationY作用相同.
     * @param headerHeight Header的高度
     * @param extendHeight Header的额外高度
     */
    void onHeaderPulling(com.scwang.smartrefresh.layout.a.d refreshHeader, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * "释放立即刷新" 或 "释放进入二楼"   状态的事件
     * @param refreshHeader 刷新头
     * @param offset 下拉的偏移量 和translationY作用相同.
     * @param headerHeight Header的高度
     */
    void onHeaderReleased(com.scwang.smartrefresh.layout.a.d refreshHeader, int offset, int headerHeight);

    /**
     * 刷新结束,复位的事件
     * @param refreshHeader 刷新头
     * @param success true 表示刷新成功，false 表示刷新失败
     */
    void onHeaderFinish(com.scwang.smartrefresh.layout.a.d refreshHeader, boolean success);



    /**
     * Footer 上拉的距离改变的事件
     * @param refreshFooter 刷新脚
     * @param percent 上拉的百分比 值 = offset/footerHeight
     * @param offset 上拉的偏移量 和translationY作用相同.
     * @param footerHeight Footer的高度
     * @param extendHeight Footer的额外高度
     */
    void onFooterPulling(com.scwang.smartrefresh.layout.a.e refreshFooter, float percent, int offset, int footerHeight, int extendHeight);

    /**
     * "释放立即加载" 状态的事件
     * @param refreshFooter 刷新脚
     * @param offset 上拉的偏移量 和translationY作用相同.
     * @param footerHeight Footer的高度
     */
    void onFooterReleased(com.scwang.smartrefresh.layout.a.e refreshFooter, int offset, int footerHeight);

    /**
     * 加载结束,复位事件
     * @param refreshFooter 刷新脚
     * @param success true 表示加载成功，false 表示加载失败
     */
    void onFooterFinish(com.scwang.smartrefresh.layout.a.e refreshFooter, boolean success);




    /**
     * 释放结束的时候触发的事件（手指离开屏幕）
     * @param refreshHeader 刷新头
     * @param percent 下拉的百分比 值 = offset/headerHeight
     * @param offset 下拉的偏移量 和translationY作用相同.
     * @param headerHeight Header的高度
     * @param extendHeight Header的额外高度
     */
    void onHeaderReleasing(com.scwang.smartrefresh.layout.a.d refreshHeader, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 释放开始的时候触发的事件（手指离开屏幕）
     * @param refreshHeader 刷新显示的视图
     * @param headerHeight Header的高度
     * @param extendHeight Header的额外高度
     */
    void onHeaderStartAnimator(com.scwang.smartrefresh.layout.a.d refreshHeader, int headerHeight, int extendHeight);

    /**
     * 释放结束的时候触发的事件（手指离开屏幕）。
     * @param refreshFooter 刷新显示的视图
     * @param percent 上拉的百分比 值 = offset/footerHeight
     * @param offset 上拉的偏移量 和translationY作用相同.
     * @param footerHeight Footer的高度
     * @param extendHeight Footer的额外高度
     */
    void onFooterReleasing(com.scwang.smartrefresh.layout.a.e refreshFooter, float percent, int offset, int footerHeight, int extendHeight);

    /**
     * 释放开始的时候触发的事件（手指离开屏幕）
     * @param refreshFooter 刷新显示的视图
     * @param footerHeight Footer的高度
     * @param extendHeight Footer的额外高度
     */
    void onFooterStartAnimator(com.scwang.smartrefresh.layout.a.e refreshFooter, int footerHeight, int extendHeight);
}
