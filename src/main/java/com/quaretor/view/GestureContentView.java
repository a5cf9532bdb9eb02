package com.quaretor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaretor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码容器：3x3 的九个点，点的编号按行从 1 到 9。
 * The square grid is laid out from the measured size. The lines and the touch tracking belong to
 * the GestureDrawline, which setParentView lays over this view in the same parent.
 */
public class GestureContentView extends ViewGroup {

    private List<GesturePoint> points = new ArrayList<GesturePoint>();
    private GestureDrawline gestureDrawline;

    /**
     * @param isVerify     true to check the drawing against passWord, false to hand each drawing
     *                     back to the caller (setting a new pattern)
     * @param passWord     the saved pattern, used when isVerify is true
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        for (int i = 1; i <= 9; i++) {
            GesturePoint point = new GesturePoint(context, i);
            points.add(point);
            addView(point);
        }
        gestureDrawline = new GestureDrawline(context, points, isVerify, passWord, callBack);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = squareSize(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size, size);
        int pointSpec = MeasureSpec.makeMeasureSpec(pointSize(size), MeasureSpec.EXACTLY);
        for (GesturePoint point : points) {
            point.measure(pointSpec, pointSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int block = (r - l) / 3;
        int half = pointSize(r - l) / 2;
        for (int i = 0; i < points.size(); i++) {
            int cx = (i % 3) * block + block / 2;
            int cy = (i / 3) * block + block / 2;
            points.get(i).layout(cx - half, cy - half, cx + half, cy + half);
        }
    }

    /**
     * The grid is square: the width, or the height when that is smaller.
     */
    static int squareSize(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return height;
        }
        return Math.min(width, height);
    }

    /**
     * Each point takes 3/5 of its cell; the point's bounds are also where a touch selects it.
     */
    private static int pointSize(int size) {
        return size / 3 * 3 / 5;
    }

    /**
     * 设置手势解锁显示到哪个布局里面: adds this grid and, over it, its drawline, both centred in
     * the parent.
     */
    public void setParentView(FrameLayout parent) {
        parent.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        parent.addView(gestureDrawline, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Touches that reach the grid itself are tracked by the drawline, which lies at the same place.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDrawline.onTouchEvent(event);
    }

    /**
     * 清除绘制的线和选中的点，delayTime 毫秒后执行
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }

    /**
     * One of the nine points: a ring, filled in once selected, red after a wrong drawing.
     */
    static class GesturePoint extends View {
        static final int STATE_NORMAL = 0;
        static final int STATE_SELECTED = 1;
        static final int STATE_WRONG = 2;

        private int num;
        private int state = STATE_NORMAL;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GesturePoint(Context context, int num) {
            super(context);
            this.num = num;
        }

        int getNum() {
            return num;
        }

        void setState(int state) {
            this.state = state;
            invalidate();
        }

        /** Centre in the grid's coordinates. */
        int getCenterX() {
            return (getLeft() + getRight()) / 2;
        }

        int getCenterY() {
            return (getTop() + getBottom()) / 2;
        }

        boolean contains(float x, float y) {
            return x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float strokeWidth = Math.max(2f, getWidth() / 30f);
            float radius = Math.min(cx, cy) - strokeWidth;
            int color;
            if (state == STATE_WRONG) {
                color = getResources().getColor(R.color.FF5050);
            } else if (state == STATE_SELECTED) {
                color = getResources().getColor(R.color.E7383D);
            } else {
                color = getResources().getColor(R.color.d7);
            }
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(cx, cy, radius, paint);
            if (state != STATE_NORMAL) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, radius / 3, paint);
            }
        }
    }
}
