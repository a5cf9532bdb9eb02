/*
 * Draws a crop-frame overlay. It shades everything outside a centred square with semi-transparent
 * black and outlines the square with a 1dp white line. The square's side is the view width minus
 * twice horizontalPadding, so the padding should be set before the first draw to match the image
 * view beneath.
 */
package com.quaretor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {

    private int borderColor = Color.parseColor("#FFFFFF");//白色边框
    private int borderWidth = 1;//边框宽度
    private int horizontalPadding ;
    private int borderTop;
    private int borderSize;
    private Paint paint;

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The 1dp default is converted to px once here; for example, it becomes 3px at density 3.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources().getDisplayMetrics());
        this.paint = new Paint();
        paint.setAntiAlias(true);
    }

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size is recomputed on every draw. For example, a 1080 x 1920 view with padding 60 gives
        // a side of 960 and a top of 480, leaving 480px shaded above and below the square.
        super.onDraw(canvas);
        //绘制矩形边框
        //边长
        borderSize = getWidth() - horizontalPadding * 2;
        //距离上边距
        borderTop = (getHeight() - borderSize) / 2;
        //绘制阴影
        paint.setColor(Color.parseColor("#aa000000"));
        // The side strips cover the full height. The top and bottom strips span only the gap
        // between them, so no area is shaded twice.
        paint.setStyle(Paint.Style.FILL);
        //左边阴影
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        //右边阴影
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
        //上边阴影
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, borderTop, paint);
        //下边阴影
        canvas.drawRect(horizontalPadding, getHeight() - borderTop, getWidth() - horizontalPadding, getHeight(), paint);
        //绘制白边
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(horizontalPadding, borderTop, getWidth() - horizontalPadding, getHeight() - borderTop, paint);
    }

    /**
     * Only stores the value, which is read on the next draw.
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }
}
