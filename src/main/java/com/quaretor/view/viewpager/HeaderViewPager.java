/*
 * Lays out a collapsible header above scrollable content: the first child is the header, and this
 * view scrolls itself between 0 and the header height minus topOffset to hide or reveal it.
 * onMeasure derives that range and enlarges the container to fill the space the header vacates.
 * dispatchTouchEvent sees every gesture before the children, scrolling this view while the header
 * is partly shown, the inner scrollable tracked by a ScrollableContainer is at its top, or the
 * press began on the header. On release a Scroller fling runs through computeScroll, which passes
 * leftover fling to the inner scrollable once the header is hidden.
 */
package com.quaretor.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.quaretor.R;

import scrollable.ScrollableContainer;

public class HeaderViewPager extends LinearLayout {
    //是否设置了可以顶部有一个偏移量,也就是其他控件能否保留在头部
    public int topOffset = 0;

    //最大滚动距离为headerHeight - topOffset，最小为0
    public int maxScrollY = 0;
    public int minScrollY = 0;

    public View headerView;
    public int headerHeight;

    /**
     * Set on an ACTION_MOVE whose travel beyond touchSlop is mostly vertical; reset on every
     * ACTION_DOWN.
     */
    public boolean verticalDrag = false;

    public static final int STATE_FLING = 1;
    public static final int STATE_SCROLL = 2;
    /**
     * Chosen on ACTION_UP from the finger's vertical velocity and read by computeScroll to decide
     * how each Scroller step is applied.
     */
    public int scrollState;

    public Scroller scroller;
    /**
     * Previous Scroller Y, so STATE_SCROLL frames apply only the change since the last frame.
     */
    public int lastScrollY;
    public int scrollOffset;
    //判断是否为滑动的最小距离
    public int touchSlop;

    public float downX;
    public float downY;
    public float lastTouchY;

    public VelocityTracker velocityTracker;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public int sdkVersion;
    public boolean childAtTop;
    public boolean disallowIntercept;

    public ScrollableContainer scrollableContainer;
    public ScrollListener scrollListener;

    public HeaderViewPager(Context context) {
        this(context, null);
    }


    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }//自定义属性topOffset

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderViewPager);
        topOffset = typedArray.getDimensionPixelSize(typedArray.getIndex(0), topOffset);
        typedArray.recycle();
        scroller = new Scroller(context);
        scrollableContainer = new ScrollableContainer();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        sdkVersion = Build.VERSION.SDK_INT;
    }

    private void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 设置是否拦截scrollview的滑动
     * 由于headerViewPager对scrollview进行了包装，因此如果不调用这个方法，scrollview的requestDisallowInterceptTouchEvent不会生效
     */
    public void setDisallowIntercept(boolean b) {
        // The flag also makes ACTION_MOVE skip this view's own scrolling until the next
        // ACTION_DOWN clears it.
        super.requestDisallowInterceptTouchEvent(b);
        disallowIntercept = b;
    }

    /**
     * 判断是否滑动到底部
     */
    public boolean isAtMaxY() {
        return scrollOffset == maxScrollY;
    }

    public boolean isAtMinY() {
        return scrollOffset == minScrollY;
    }

    public boolean canPullUp() {
        return verticalDrag && scrollOffset == minScrollY && scrollableContainer.isAtTop();
    }

    @Override
    public void computeScroll() {
        // Runs each frame while invalidate keeps requesting redraws; computeScrollOffset returns
        // false once the Scroller finishes or is aborted.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            if (scrollState == STATE_FLING) {
                // Once the header is fully hidden, the rest of the fling moves to the inner
                // scrollable: with final Y 900 and current Y 500, remainDis is 400, and a duration
                // of 800 ms with 300 ms passed gives costTime 500.
                if (isAtMaxY()) {
                    int remainDis = scroller.getFinalY() - currY;
                    int costTime = diff(scroller.getDuration(), scroller.timePassed());
                    scrollableContainer.fling(getFlingVelocity(remainDis, costTime), remainDis, costTime);
                    scroller.abortAnimation();
                    return;
                } else {
                    scrollTo(0, currY);
                    invalidate();
                }
            } else {
                //STATE_SCROLL
                if (scrollableContainer.isAtTop() || childAtTop) {
                    int dis = currY - lastScrollY;
                    scrollTo(0, getScrollY() + dis);
                    if (scrollOffset <= minScrollY) {
                        scroller.abortAnimation();
                        return;
                    }
                }
                invalidate();
            }
            lastScrollY = currY;
        }
    }

    private int diff(int a, int b) {
        return a - b;
    }

    @SuppressLint("NewApi")
    private int getFlingVelocity(int remainDis, int duration) {
        if (scroller == null) {
            return 0;
        }
        if (sdkVersion >= 14) {
            return (int) scroller.getCurrVelocity();
        } else {
            return remainDis / duration;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float deltaX = Math.abs(x - downX);
        float deltaY = Math.abs(y - downY);
        addVelocityMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                disallowIntercept = false;
                verticalDrag = false;
                downX = x;
                downY = y;
                lastTouchY = y;
                // Decided once per gesture: whether the press landed on the header in content
                // coordinates.
                updateChildAtTop((int) y, headerHeight, getScrollY());
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (disallowIntercept) {
                    break;
                }
                // Positive when the finger moves up: from y 500 to 490 gives dis 10, scrolling the
                // header 10 px further out of view.
                float dis = lastTouchY - y;
                lastTouchY = y;
                if (deltaX > touchSlop && deltaX > deltaY) {
                    verticalDrag = false;
                } else if (deltaY > touchSlop && deltaY > deltaX) {
                    verticalDrag = true;
                }
                // Scrolls this view unless the header is already hidden, the inner content is
                // scrolled down and the press began below the header; adding 0.5 then truncating
                // turns 10.3 into 10 but -10.3 into -9.
                if (verticalDrag && (!isAtMaxY() || scrollableContainer.isAtTop() || childAtTop)) {
                    scrollBy(0, (int) (dis + 0.5));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (verticalDrag) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    // A positive velocity means the finger moved down, so the header is revealed
                    // in STATE_SCROLL; zero or upward velocity flings toward hiding it.
                    scrollState = velocity > 0 ? STATE_SCROLL : STATE_FLING;
                    // The Scroller works in scroll coordinates, so the finger velocity is negated;
                    // its very wide bounds leave all clamping to scrollTo.
                    scroller.fling(0, getScrollY(), 0, -(int) velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    lastScrollY = getScrollY();
                    invalidate();
                    // When this view moved during the drag, children get ACTION_CANCEL instead of
                    // ACTION_UP so the release does not count as a click, and the event's action
                    // is then restored.
                    if (deltaX > touchSlop || deltaY > touchSlop) {
                        if (childAtTop || !isAtMaxY()) {
                            event.setAction(MotionEvent.ACTION_CANCEL);
                            boolean dispatch = super.dispatchTouchEvent(event);
                            event.setAction(MotionEvent.ACTION_UP);
                            return dispatch;
                        }
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Every other event still reaches the children, and returning true keeps this view
        // receiving the rest of the gesture.
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * 判断按下位置是否在头部区域内
     */
    private void updateChildAtTop(int y, int headerHeight, int scrollY) {
        // Converts the touch y to content coordinates: with headerHeight 400 and scrollY 300, a
        // touch at y 80 gives 380, which lies on the header.
        childAtTop = y + scrollY <= headerHeight;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps y into minScrollY to maxScrollY: with maxScrollY 300, a request for 450 becomes
        // 300 and -20 becomes 0, before recording it and notifying the listener.
        if (y < maxScrollY) {
            if (y <= minScrollY) {
                y = minScrollY;
            }
        } else {
            y = maxScrollY;
        }
        scrollOffset = y;
        if (scrollListener != null) {
            scrollListener.onScroll(y, maxScrollY);
        }
        super.scrollTo(x, y);
    }

    @Override
    public void scrollBy(int x, int y) {
        int oldScrollY = getScrollY();
        int nextScrollY = oldScrollY + y;
        if (nextScrollY < maxScrollY) {
            if (nextScrollY <= minScrollY)
                nextScrollY = minScrollY;
        } else {
            nextScrollY = maxScrollY;
        }
        // View.scrollBy ends in scrollTo, so scrollOffset and the listener are updated there too;
        // the clamp here only shrinks the delta.
        super.scrollBy(x, nextScrollY - oldScrollY);
    }

    public int getMaxY() {
        return maxScrollY;
    }

    public void setCurrentScrollableContainer(ScrollableContainer.ScrollableChild scrollableChild) {
        scrollableContainer.setScrollableChild(scrollableChild);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headerView = getChildAt(0);
        if (headerView != null) {
            if (!headerView.isClickable()) {
                // A clickable header consumes the touches landing on it instead of letting them
                // fall through to views behind it.
                headerView.setClickable(true);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        headerView = getChildAt(0);
        // 直接测量的是第一个view的高度，宽度不管了
        measureChildWithMargins(headerView, widthMeasureSpec, 0, 0, 0);
        headerHeight = headerView.getMeasuredHeight();
        maxScrollY = headerHeight - topOffset;
        // 这个代表这个容器上面有一个headerView，下面的可以滑动
        // 重新测量发现它的底部增加了maxScrollY个像素，也就是额外增加了headerView的高度，
        // 从而加入了下面的可滑动的内容。代表着可以在滑动的时候在下面显示出未加载出来的内容
        int expandHeight = MeasureSpec.getSize(heightMeasureSpec) + maxScrollY;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(expandHeight, MeasureSpec.EXACTLY));
    }

    public void setTopOffset(int topOffset) {
        // Takes effect only when the next onMeasure recomputes maxScrollY; this setter does not
        // request a new layout.
        this.topOffset = topOffset;
    }

    public interface ScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
