/*
 * Draws a ring sized to the smaller side of the view, with one arc per RoundRateBean in list
 * order, each starting where the previous one ended. The value and label text are drawn one below
 * the other in the centre. All geometry is recomputed from the current size on every draw, so the
 * view scales with its layout. setRoundRateData and setText only store data and invalidate.
 */
package com.quaretor.view.roundrate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quaretor.R;

import java.util.ArrayList;

/**
 * Ring chart: the slices are drawn clockwise from 12 o'clock, with a value and its label in the
 * middle. With no slices the ring is drawn empty in grey.
 */
public class RoundRateView extends View {

    private ArrayList<RoundRateBean> roundRateData;
    private String value = "";
    private String label = "";
    private Paint ringPaint;
    private Paint valuePaint;
    private Paint labelPaint;
    /**
     * Reused on every draw so that onDraw allocates no new rectangle.
     */
    private RectF oval = new RectF();

    public RoundRateView(Context context) {
        this(context, null);
    }

    public RoundRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(getResources().getColor(R.color.c2));
        valuePaint.setFakeBoldText(true);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(getResources().getColor(R.color.gray));
    }

    /**
     * null or an empty list draws the empty ring.
     */
    public void setRoundRateData(ArrayList<RoundRateBean> roundRateData) {
        this.roundRateData = roundRateData;
        invalidate();
    }

    public void setText(String value, String label) {
        this.value = value;
        this.label = label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        float strokeWidth = size / 10f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is a tenth of the side, and the radius is pulled in by half a stroke so the
        // ring's outer edge meets the view's edge. Size 400 gives a stroke of 40, a radius of 180,
        // and an outer edge at 200.
        float radius = (size - strokeWidth) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setStrokeWidth(strokeWidth);

        if (roundRateData == null || roundRateData.isEmpty()) {
            ringPaint.setColor(getResources().getColor(R.color.EFEFEF));
            // A full 360-degree sweep closes the ring.
            canvas.drawArc(oval, 0, 360, false, ringPaint);
        } else {
            // Arc angles run clockwise from 3 o'clock, so -90 starts at 12 o'clock. Slices summing
            // to less than 360 leave a gap, and slices summing to more overlap.
            float startAngle = -90;
            for (RoundRateBean bean : roundRateData) {
                ringPaint.setColor(bean.getColor());
                canvas.drawArc(oval, startAngle, bean.getSweepDegrees(), false, ringPaint);
                startAngle += bean.getSweepDegrees();
            }
        }

        valuePaint.setTextSize(size / 8f);
        labelPaint.setTextSize(size / 12f);
        // The value's baseline sits on the centre, so its text rises above it. The label baseline
        // is 1.6 label sizes lower: size 400 gives 33.3 px label text drawn at cy + 53.
        canvas.drawText(value, cx, cy, valuePaint);
        canvas.drawText(label, cx, cy + labelPaint.getTextSize() * 1.6f, labelPaint);
    }
}
