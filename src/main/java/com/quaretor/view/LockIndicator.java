/*
 * Draws a small 3 by 3 dot grid centred in the view, filling each dot whose number appears in the
 * path string and outlining the rest. setPath stores a new string and redraws. Dot size, gap and
 * stroke are converted from dp once, in the constructor.
 */
package com.quaretor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quaretor.R;

/**
 * 手势密码缩略图：九个小圆点，路径中经过的点实心显示。
 */
public class LockIndicator extends View {

    /** Point numbers 1-9 of the path to show, e.g. "14789". */
    private String path = "";
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotSize;
    private float spacing;
    private float strokeWidth;

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps the grid: three dots, two gaps and one stroke width, so the outer rings are not
        // clipped. At density 2 that is 54 + 20 + 2 = 76 px.
        int size = (int) Math.ceil(dotSize * 3 + spacing * 2 + strokeWidth);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2;
        // Offsets that centre the grid when the view is larger than its wrap size.
        float left = (getWidth() - (dotSize * 3 + spacing * 2)) / 2;
        float top = (getHeight() - (dotSize * 3 + spacing * 2)) / 2;
        for (int i = 0; i < 9; i++) {
            float cx = left + (i % 3) * (dotSize + spacing) + radius;
            float cy = top + (i / 3) * (dotSize + spacing) + radius;
            // A dot is filled when its number occurs anywhere in path, so order and repeats don't
            // matter. "14789" fills the left column and the bottom row.
            if (path.indexOf(String.valueOf(i + 1)) >= 0) {
                paint.setColor(getResources().getColor(R.color.E7383D));
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setColor(getResources().getColor(R.color.d7));
                paint.setStyle(Paint.Style.STROKE);
            }
            // The radius is reduced by half a stroke so the outlined ring stays inside the dot's
            // box.
            canvas.drawCircle(cx, cy, radius - strokeWidth / 2, paint);
        }
    }

    public void setPath(String path) {
        this.path = path;
        invalidate();
    }
}
