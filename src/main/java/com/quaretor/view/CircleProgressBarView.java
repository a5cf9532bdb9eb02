/*
 * Draws a circular progress ring with three parts: a full circle in roundColor, a centre text
 * chosen from countdown, day or fill state, and an arc over the circle from 12 o'clock whose angle
 * is progress / max of 360 degrees. One Paint object is shared and reconfigured step by step, so
 * the arc inherits the colour left by the text step. setProgress, setCountDown and setCountTime
 * store their values and invalidate. The other setters only store values, which take effect on the
 * next draw.
 */
package com.quaretor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.quaretor.R;
import com.quaretor.util.MyLog;

public class CircleProgressBarView extends View {
    private Context context;
    private int roundColor; // 绘画圆圈的颜色

    private float roundWidth; // 绘画圆圈的宽度
    private float textSize; // 中间文字的大小
    private int max; // 最大进度
    private double progress; //当前进度
    private Paint paint;
    public String mNowDate;
    public String mDjsKBSJ;
    private long days = 0, hours = 0, minutes = 0, seconds = 0;
    String loanType;
    String countDown;
    private String countTime;

    public CircleProgressBarView(Context context) {
        this(context, null);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     */
    public CircleProgressBarView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        // The four attributes are read by position in the styleable array, with defaults of red,
        // 5px width, 14px text and a max of 100. The TypedArray is recycled once these values are
        // copied out.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressBarView);

        // 获取自定义属性和默认值
        roundColor = mTypedArray.getColor(0, Color.RED);
        textSize = mTypedArray.getDimension(2, 14);
        roundWidth = mTypedArray.getDimension(1, 5);
        max = mTypedArray.getInteger(3, 100);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centre = getWidth() / 2; //获取圆心的x坐标
        int centreHeight = getHeight() / 2;
        // The radius is reduced by half the stroke so the stroke stays inside the view: width 200
        // with stroke 10 gives radius 95. The circle uses centre for both x and y, so it is
        // vertically centred only when the view is square.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径

        //画出圆圈
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);
        // Width 0 makes the text drawn next a hairline outline, because the style is still STROKE.
        paint.setStrokeWidth(0);

        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        // These widths are measured at textSize, while the countdown and day texts are later drawn
        // at 38px. They serve only as placement offsets.
        float textWidth = paint.measureText(getResources().getString(R.string.full));
        float textWidth_N = paint.measureText("99天后");
        float textWidth_T = paint.measureText("00:00");
        float textWidth_D = paint.measureText("今日");
        float textWidth_S = paint.measureText("01:30:00");

        // The countdown state applies when countTime is set and is not "0". Within it, a non-empty
        // countDown takes priority over the day texts.
        if (countTime != null && !countTime.equals("0")) {
            MyLog.i("JM", "CircleProgressBarView1111: " + countDown + "  *** days：" + days + "  ***  hours：" + hours);
            if (countDown != null && !countDown.equals("")) {
                MyLog.i("JM", "CircleProgressBarView2222: " + countDown);
                paint.setColor(getResources().getColor(R.color.custom_blue_bg));
                paint.setTextSize(38);
                canvas.drawText(countDown, centre - textWidth_S / 3 + 5, centreHeight + 11, paint);
            } else if (days > 0) {
                drawDaysLater(days, countTime, canvas, textWidth_N, textWidth_T, centre, centreHeight);
            } else if (days <= 0) {
                drawToday(countTime, canvas, textWidth_D, textWidth_T, centre, centreHeight);
            }
        } else if (progress >= max) {
            paint.setColor(getResources().getColor(R.color.d7));
            canvas.drawText(getResources().getString(R.string.full), centre - textWidth / 2, centre + textWidth / 2 - radius / 2, paint);
        } else {
            paint.setColor(getResources().getColor(R.color.custom_blue_bg));
            canvas.drawText(getResources().getString(R.string.no_full), centre - textWidth / 2, centre + textWidth / 2 - radius / 2, paint);
        }

        // Restores the ring stroke width for the arc. The arc's colour is whatever the text step
        // last set.
        paint.setStrokeWidth(roundWidth);


        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
        // For example, progress 25 of max 100 gives 90 degrees, drawn from -90 (12 o'clock)
        // clockwise to 3 o'clock.
        float angle = (float) (360.0 * progress / max);
        canvas.drawArc(oval, -90, angle, false, paint);  //  根据进度画圆弧
    }

    public void drawDaysLater(long dayCount, String Time, Canvas canvas, float textWidth_N, float textWidth_T, int centre, int centreHeight) {
        paint.setColor(getResources().getColor(R.color.custom_blue_bg));
        paint.setTextSize(38);
        // Single-digit counts are shifted 11px right to line up with the two-digit placement.
        if (dayCount > 9) {
            canvas.drawText(dayCount + "天后", centre - textWidth_N / 3 + 0, centreHeight - textWidth_N / 20, paint);
        } else {
            canvas.drawText(dayCount + "天后", centre - textWidth_N / 3 + 11, centreHeight - textWidth_N / 20, paint);
        }
        // The time line sits below centre by a fifth of the time-text width, while the day line
        // sits above centre by a twentieth of its width.
        canvas.drawText(Time, centre - textWidth_T / 3, centreHeight + textWidth_T / 5, paint);
    }

    public void drawToday(String timemin, Canvas canvas, float textWidth_D, float textWidth_T, int centre, int centreHeight) {
        paint.setColor(getResources().getColor(R.color.custom_blue_bg));
        paint.setTextSize(38);
        canvas.drawText("今日", centre - textWidth_D / 3, centreHeight - textWidth_D / 20, paint);
        canvas.drawText(timemin, centre - textWidth_T / 3, centreHeight + textWidth_T / 5, paint);
    }

    /**
     * Draws countDown at 38px in whatever colour the paint currently holds.
     */
    public void drawCountdown(Canvas canvas, int centre, float textWidth_S, int centreHeight, float textWidth_D, float textWidth_T, float textWidth_N) {
        MyLog.i("JM", "CircleProgressBarView22222222222: " + countDown);
        paint.setTextSize(38);
        canvas.drawText(countDown, centre - textWidth_S / 3 + 5, centreHeight + 11, paint);
    }


    public int getMax() {
        return max;
    }


    public void setMax(int max) {
        this.max = max;
    }


    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getRoundColor() {
        return roundColor;
    }


    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }


    public float getTextSize() {
        return textSize;
    }


    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * Progress is not clamped. Any value at or above max shows the full text, and the arc sweep
     * reaches 360 degrees or more.
     */
    public void setProgress(double progress) {
        this.progress = progress;
        // 刷新界面
        invalidate();
    }

    public void setLoanType(String type) {
        this.loanType = type;
    }

    public void setCountDown(String mSCD) {
        this.countDown = mSCD;
        // 刷新界面
        invalidate();
    }

    public String getmSCD() {
        return countDown;
    }

    public void setTimer(String mDjsKBSJ, String mNowDate) {
        this.mDjsKBSJ = mDjsKBSJ;
        this.mNowDate = mNowDate;
    }

    /**
     * days chooses between the day-count and today layouts, and mT is the time text drawn beneath.
     * An mT of null or "0" turns the countdown display off.
     */
    public void setCountTime(long mD, long mH, long mM, long mS, String mT) {
        this.days = mD;
        this.hours = mH;
        this.minutes = mM;
        this.seconds = mS;
        this.countTime = mT;
        // 刷新界面
        invalidate();
    }
}
