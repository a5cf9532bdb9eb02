/*
 * Draws divider lines between cells after the children are drawn, and measures itself at full
 * content height so it can sit inside a scroll view.
 */
package com.quaretor.clander;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.quaretor.R;

/**
 * 日历网格：在格子之间画分隔线（每格的下边，以及除最后一列外的右边）。
 */
public class LineGridView extends GridView {

    private Paint linePaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.E3E3E3));
    }

    /**
     * 日历和当日列表放在 ScrollView 里：按全部行的高度测量，不在格子内部滚动。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size lets GridView measure every row. The shift keeps that
        // size inside MeasureSpec's 30-bit size field.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        // The first visible position is added so the column test uses the adapter position rather
        // than the child index.
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            // With 7 columns, positions 6, 13, and so on end a row and get no right-hand line.
            if ((first + i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
        }
    }
}
