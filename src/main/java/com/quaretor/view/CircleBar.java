/*
 * Draws a gauge: a grey 240-degree track that opens at the bottom, a gradient arc over it whose
 * sweep grows from zero to a target angle through an animation, and a percentage value with a
 * description line centred in the ring. onMeasure forces a square size and computes arcBounds.
 * onDraw then uses arcBounds for both arcs and to centre every text. setSweepAngle stores the
 * target and starts BarAnimation, whose frames write currentSweep and request redraws. The text
 * setters only store strings, so new text shows on the next draw. A non-empty change text switches
 * drawValueText to a split layout with a rise icon.
 */
package com.quaretor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.quaretor.R;

public class CircleBar extends View {

    private String valueText;
    private String descText;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint iconPaint;
    private Paint valuePaint;
    private Paint signPaint;
    private Paint descPaint;
    /**
     * Bounding box shared by both arcs and the text centring. It is filled in onMeasure and stays
     * all zero until the first measure pass.
     */
    private RectF arcBounds = new RectF();
    /**
     * Gap in px between the view edge and the arc path, converted from 15dp in init. It leaves
     * room for the half of each stroke that falls outside the path.
     */
    private float inset;
    private float diameter;
    private float offset;
    /**
     * Field initializers run after the View constructor has returned, so getResources is already
     * usable here.
     */
    private int valueColor = getResources().getColor(R.color.E7383D);
    private int riseColor = getResources().getColor(R.color.F6AB00);
    private int wheelColor = getResources().getColor(R.color.b64C1DF);
    /**
     * Final sweep in degrees that the animation reaches. currentSweep is the angle actually drawn,
     * and it moves from 0 towards this value.
     */
    private float targetSweep;
    private float currentSweep;
    private Rect textBounds;

    private int animationDuration = 1000;
    private int leftMargin;
    private int topMargin;
    private int rightMargin;

    private int[] gradientColors = new int[]{Color.rgb(0xE7, 0x38, 0x3D), Color.rgb(0xFF, 0x7D, 0x84)};

    /**
     * One instance serves every setSweepAngle call, and starting it again restarts it from time
     * zero.
     */
    BarAnimation animation;
    private SweepGradient sweepGradient;
    private String changeText;

    public CircleBar(Context context) {
        super(context);
        init(null, 0);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inset = dip2px(getContext(), 15);
        offset = 0;
        leftMargin = dip2px(getContext(), 30);
        topMargin = dip2px(getContext(), 15);
        rightMargin = dip2px(getContext(), 30);


        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(wheelColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        // The progress stroke is 20px, wider than the 15px track, so it fully covers the grey line
        // beneath it.
        progressPaint.setStrokeWidth(20);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);


        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.E3E3E3));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(15);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setAntiAlias(true);



        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        valuePaint.setColor(valueColor);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setTextAlign(Paint.Align.LEFT);
        float value_tsize = getResources().getDimension(R.dimen.DIMEN_25dp);
        valuePaint.setTextSize(value_tsize);
        valuePaint.setAntiAlias(true);

        signPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        signPaint.setColor(valueColor);
        signPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        signPaint.setTextAlign(Paint.Align.LEFT);
        float sign_tsize = getResources().getDimension(R.dimen.DIMEN_13dp);
        signPaint.setTextSize(sign_tsize);
        signPaint.setAntiAlias(true);

        descPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        descPaint.setColor(getResources().getColor(R.color.gray));
        descPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        float desc_tsize = getResources().getDimension(R.dimen.DIMEN_10dp);
        descPaint.setTextSize(desc_tsize);
        descPaint.setTextAlign(Paint.Align.LEFT);
        descPaint.setAntiAlias(true);

        valueText = "1.0";
        descText = "预期年化收益";
        targetSweep = 0;

        animation = new BarAnimation();
        // Fill-after keeps the animation's end state applied once the 1000ms duration is over.
        animation.setFillAfter(true);
        animation.setDuration(animationDuration);

        textBounds = new Rect();

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centre = getWidth() / 2; //获取圆心的x坐标
        int centreHeight = getHeight() / 2;
        // This radius is used only to place text. For example, width 300 with inset 30 gives
        // (int)(150 - 15) = 135.
        int radius = (int) (centre - inset / 2); //圆环的半径

        // Angles run clockwise from 3 o'clock. Starting at 150 and sweeping 240 ends at 30
        // degrees, which leaves a 120-degree gap centred at the bottom.
        canvas.drawArc(arcBounds, 150, 240, false, backgroundPaint);
        // The gradient arc is drawn only when there is progress, so a zero sweep shows the grey
        // track alone.
        if (currentSweep > 0) {
            progressPaint.setShader(createShader(gradientColors));
            canvas.drawArc(arcBounds, 150, currentSweep, false, progressPaint);
        }

        drawValueText(canvas, radius);
        descPaint.getTextBounds(descText, 0, descText.length(), textBounds);
        // The description is centred horizontally and sits 45px below the value baseline. With
        // radius 135 that baseline is 162 + 45 = 207.
        canvas.drawText(descText, arcBounds.centerX() - descPaint.measureText(descText) / 2, 2 * 3 * radius / 5 + 45, descPaint);
    }

    private void drawValueText(Canvas canvas, int radius) {
        // A non-null, non-empty change text selects the split layout. Null or empty falls through
        // to a single centred value.
        if (changeText != null && !"".equals(changeText)) {
            String textstr = valueText + "%+" + changeText;
            valuePaint.getTextBounds(textstr, 0, textstr.length(), textBounds);

            // The colours are set again here because this branch leaves both paints in riseColor
            // after the previous draw.
            valuePaint.setColor(valueColor);
            // The base value ends exactly where its "%" begins, and that "%" ends at the arc
            // centre, so the whole base part sits left of centre. The y value 2 * 3 * radius / 5
            // uses integer arithmetic: with radius 135 it is 810 / 5 = 162.
            canvas.drawText(valueText, arcBounds.centerX() - valuePaint.measureText(valueText) - signPaint.measureText("%"), 2 * 3 * radius / 5, valuePaint);

            signPaint.setColor(valueColor); //设置是否是正值的颜色
            canvas.drawText("%", arcBounds.centerX() - signPaint.measureText("%"), 2 * 3 * radius / 5, signPaint);

            valuePaint.setColor(riseColor); //设置是否是正值的颜色
            // The change part starts on the centre line and is drawn in riseColor.
            canvas.drawText("+" + changeText, arcBounds.centerX(), 2 * 3 * radius / 5, valuePaint);

            signPaint.setColor(riseColor);
            canvas.drawText("%", arcBounds.centerX() + 15 + valuePaint.measureText("+" + changeText) - signPaint.measureText("%") / 2, 2 * 3 * radius / 5, signPaint);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_rate_hike);
            // The icon shares the x position of the second "%". Its bottom edge lands 10px below y
            // = radius.
            canvas.drawBitmap(bitmap, arcBounds.centerX() + 15 + valuePaint.measureText("+" + changeText) - signPaint.measureText("%") / 2, radius - bitmap.getHeight() + 10, iconPaint);
        } else {
            String textstr = valueText;
            valuePaint.setColor(valueColor);
            signPaint.setColor(valueColor);
            valuePaint.getTextBounds(textstr, 0, textstr.length(), textBounds); //获取文本的范围
            // The value and its "%" are centred as one pair. The value starts at centre minus half
            // of (value width + sign width), and the sign starts exactly where the value ends.
            canvas.drawText(textstr, arcBounds.centerX() - valuePaint.measureText(textstr) / 2 - signPaint.measureText("%") / 2, 2 * 3 * radius / 5, valuePaint);
            canvas.drawText("%", arcBounds.centerX() + valuePaint.measureText(textstr) / 2 - signPaint.measureText("%") / 2, 2 * 3 * radius / 5, signPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        int min = Math.min(width, height);// 获取View最小的长度值
        setMeasuredDimension(min, min);// 将长宽设置一致

        // With offset 0 the arc box runs from inset to min - inset on both axes. For example, min
        // 300 and inset 30 give (30, 30, 270, 270).
        diameter = min - inset - offset;
        arcBounds.set(inset + offset, inset + offset, diameter, diameter);
    }

    /**
     * Empty override: pressed-state changes passed to this view are ignored, so taps leave its
     * drawable state as it was.
     */
    @Override
    public void setPressed(boolean pressed) {

    }

    public void startCustomAnimation() {
        startAnimation(animation);
    }

    /**
     * Stores the value text without invalidating, so it appears on the next draw.
     */
    public void setText(String text) {
        valueText = text;
    }

    /**
     * A non-null, non-empty string switches drawValueText to the split layout with the rise icon.
     */
    public void setTXY(String text) {
        changeText = text;
    }

    /**
     * The gradient is built on first use, and the same instance is returned on every later draw.
     * Its centre sits at three quarters of the measured size using integer division: width 302
     * gives 302 / 4 * 3 = 225.
     */
    private SweepGradient createShader(int[] gradientColors) {
        if (sweepGradient == null) {
            sweepGradient = new SweepGradient(getMeasuredWidth() / 4 * 3, getMeasuredHeight() / 4 * 3, gradientColors, null);
        }

        return sweepGradient;
    }

    public void setGradientColor(int[] colors) {
        gradientColors = colors;
    }

    public void setDesText(String text) {
        descText = text;
    }

    public void setTextColor(int color) {
        valueColor = color;
        valuePaint.setColor(valueColor);
    }

    /**
     * Each call restarts the animation, so the arc grows from 0 to the new angle rather than from
     * its previous sweep.
     */
    public void setSweepAngle(float input) {
        targetSweep = input;
        startCustomAnimation();
    }

    /**
     * Sets the drawn sweep directly without requesting a redraw. A running BarAnimation overwrites
     * this value on its next frame.
     */
    public void setSweepAnglePer(float per) {
        currentSweep = per;
    }

    public void setWheelColor(int color) {
        this.progressPaint.setColor(color);
    }


    /**
     * Each frame scales the target sweep by the animation time and redraws the enclosing view.
     */
    public class BarAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Below 1 the sweep is scaled; for example, target 180 at time 0.5 gives 90. The final
            // frame snaps to exactly targetSweep.
            if (interpolatedTime < 1.0f) {
                currentSweep = targetSweep * interpolatedTime;
            } else {
                currentSweep = targetSweep;
            }

            // postInvalidate may be called from any thread, and it schedules onDraw with the new
            // sweep.
            postInvalidate();
        }
    }

    /**
     * Converts dp to px, rounding by adding 0.5 before truncating. For example, 15dp at density
     * 1.5 gives (int)(22.5 + 0.5) = 23.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


}
