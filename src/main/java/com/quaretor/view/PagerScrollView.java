/*
 * A vertical ScrollView that lets a mostly horizontal drag pass to its children instead of
 * claiming it for scrolling. It sums the absolute x and y movement since the finger went down and
 * stops intercepting once the x total is larger.
 */
package com.quaretor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * @类功能 自定义ScrollView，横向滑动时不拦截触摸事件
 */

public class PagerScrollView extends ScrollView {

    private float totalDeltaX;//x轴移动距离
    private float totalDeltaY;//y轴移动距离
    private float lastX;//x轴坐标
    private float lastY;//y轴坐标

    /**
     * 判断xml属性和样式中组件进行初始化
     */
    public PagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart with each new touch so earlier gestures do not count.
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                totalDeltaX += Math.abs(curX - lastX);
                totalDeltaY += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Example: moves of (10, 2) and then (8, 3) give 18 against 5, so the event is
                // left to the child.
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
