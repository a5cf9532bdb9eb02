/*
 * Draws a rounded, coloured button whose label and colour depend on a start time and a percentage,
 * with an orange progress bar, dot and percent number while the percentage lies strictly between 0
 * and 100. The caller sets the times with setTime and the value with setPercent, and only
 * setPercent triggers a redraw. onDraw picks the state and colours, and drawProgress lays out the
 * bar and builds the rect that onDraw then uses to centre the label. Before the start time,
 * updateTimeText builds the time label. A single fillPaint serves all drawing, so each step resets
 * the colour, size and alignment it needs.
 */
package com.quaretor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quaretor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @类功能 自定义按钮View
 */

public class ProgressButton extends View {

    /*进度百分比*/
    private double percent = 10;


    /*进度条矩形*/
    private RectF rect;
    /*自定义view的宽*/
    private int viewWidth;
    /*自定义view的高*/
    private int viewHeight;

    /*按钮文字的字体大小*/
    private float textSize;

    /*百分点的半径*/
    private float dotRadius;

    /*进度条矩形圆角*/
    private float cornerRadius;

    /*进度条百分点底下箭头的宽度*/
    private float arrowWidth;

    /*进度条上小文字的字体大小*/
    private float smallTextSize;

    /*进度条矩形距离左边的距离*/
    private float paddingLeft;

    /*进度条矩形距离右边的距离*/
    private float paddingRight;

    /*按钮文字*/
    private String text;

    /*进度条路径*/
    private Path path;

    /*填充的颜色*/
    private int fillColor;

    /*文字颜色*/
    private int textColor;

    /*画笔属性*/
    private Paint fillPaint, strokePaint;

    /**
     * 当前时间 startTime 开标时间  用作时间戳的比较
     */
    private long currentTime, startTime;


    /**
     * Used when the view is created in code: attrs is null, so every size comes from the fallbacks
     * in initAttributes.
     */
    public ProgressButton(Context context) {
        super(context);
        initAttributes(null, context);
    }


    /**
     * 判断xml属性和样式中组件进行初始化
     */
    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs, context);

    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs, context);
    }

    /**
     * Reads seven dimensions by index from the ProgressButton styleable, so the index order must
     * match the attribute order declared there. The fallbacks such as 17 and 4 are returned as
     * given, in pixels, while the corner fallback comes from a dimension resource.
     */
    private void initAttributes(AttributeSet attrs, Context context) {

        /** 获得我们所定义的自定义样式属性 */
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        textSize = typedArray.getDimension(0, 17);//按钮文字字体大小
        dotRadius = typedArray.getDimension(1, 4);//权重百分比小圆点半径大小
        cornerRadius = typedArray.getDimension(2, context.getResources().getDimension(R.dimen.DIMEN_25dp));//进度条矩形圆角大小
        arrowWidth = typedArray.getDimension(3, 11);//进度条百分点下方倒三角形的宽度
        smallTextSize = typedArray.getDimension(4, 11);//进度条上方文字的字体大小
        paddingLeft = typedArray.getDimension(5, 8);//进度条矩形距离左边的距离
        paddingRight = typedArray.getDimension(6, 8);//进度条矩形距离右边的距离
        typedArray.recycle();
        /*填充线段的样式*/
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        /*空心线段的样式*/
        strokePaint = new Paint();
        strokePaint.setColor(Color.rgb(204, 232, 207));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(10);// 设置空心矩形的边框宽度
        strokePaint.setAntiAlias(true);
    }

    /**
     * 测量时回调此方法
     * 重新设定自定义view的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes straight from the specs, so with wrap_content the view fills the largest
        // size its parent offers. viewWidth and viewHeight feed every coordinate in drawProgress.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /** 获得宽高 */
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        /** 设定大小  */
        this.setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 设定一些属性之后调用此方法进行绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

            // The checks run in order, so a start time still ahead wins over any percentage and
            // gives grey with a time label. After that, 0 percent gives red "立即出借", exactly 100
            // gives orange "已经满标", and anything else gives red "立即出借".
            if (startTime - currentTime > 0){
                    fillColor = Color.rgb(216, 216, 216);
                    textColor = Color.rgb(236, 116, 96);
                    updateTimeText(currentTime,startTime);
            }else  if (startTime - currentTime <= 0 && percent == 0){
               fillColor =  Color.rgb(231, 56, 61);
                textColor = Color.rgb(255, 255, 255);
                text = "立即出借";
            }else if (percent == 100){
                fillColor = Color.rgb(246, 171, 0);
                textColor = Color.rgb(255, 255, 255);
                text = "已经满标";
            }else {
                fillColor = Color.rgb(231, 56, 61);
                textColor = Color.rgb(255, 255, 255);
                text = "立即出借";
            }

        // Must come before the label. drawProgress creates rect, which the baseline and the centre
        // below read, and it leaves fillPaint set to its own colours and small text size, hence
        // the resets that follow.
        drawProgress(canvas);
        /*设置底部显示字段*/
        fillPaint.setColor(textColor);

        fillPaint.setTextSize(textSize);
        /** 计算绘图位置 ,获取字体在水平和垂直方向上的字体大小 */
        Paint.FontMetricsInt fontMetrics = fillPaint.getFontMetricsInt();
        // Centres the text vertically in the bar. Example: rect top 15, bottom 60 and font metrics
        // top -20, bottom 5 give (60 + 15 - 5 + 20) / 2 = 45.
        int baseline = (int) ((rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2);
        /** 在矩形中央画出按钮文字*/
        fillPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), baseline, fillPaint);
    }

    private void drawProgress(Canvas canvas) {

        /* 填充颜色和样式*/
        fillPaint.setColor(fillColor);
        /*设置进度条边框，dotRadius + smallTextSize 的位置，是因为 数字触顶的话，上面预留的位置不够
        */
        rect = new RectF(paddingLeft, dotRadius + smallTextSize, viewWidth - (paddingRight), viewHeight);
        // The bar's top sits dotRadius + smallTextSize down so the dot and the percent number
        // drawn above it still fit inside the view.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        /*进度在0到100之间时画出进度、圆点和百分比数字*/
        if (percent > 0 && percent < 100) {
            // At 0 or 100 percent nothing more is drawn, only the plain bar.
            fillPaint.setColor(Color.rgb(246, 171, 0));
            // The progress x is (viewWidth - 2 * paddingLeft) / 100 * percent + paddingLeft; with
            // width 400, paddingLeft 8 and 50 percent that is 384 / 100 * 50 + 8 = 200. Three
            // shapes follow. If the progress width is within cornerRadius + paddingLeft, a fixed
            // sliver is drawn at the left edge. If the remaining width is within cornerRadius +
            // paddingRight, the bar ends near the right edge. Otherwise the bar ends at the
            // progress x.
            path = new Path();
            /*此时进度条百分比在最左侧*/
            if ((viewWidth - paddingLeft * 2) / 100 * percent <= cornerRadius + paddingLeft) {
                // Left case: the shape is pinned just past the left corner whatever the exact
                // percent, so the dot and number stay clear of the rounded edge.
                path.moveTo(cornerRadius + paddingLeft, dotRadius + smallTextSize);
                path.quadTo(paddingLeft, dotRadius + smallTextSize, paddingLeft, viewHeight / 2 + smallTextSize - dotRadius);
                path.quadTo(paddingLeft, viewHeight, cornerRadius + paddingLeft, viewHeight);
                path.lineTo(cornerRadius + paddingLeft + arrowWidth, viewHeight);
                path.lineTo(cornerRadius + paddingLeft, dotRadius + smallTextSize);
                canvas.drawPath(path, fillPaint);

                /*画出圆点*/
                fillPaint.setColor(Color.rgb(237, 113, 32));
                canvas.drawCircle(cornerRadius + paddingLeft, dotRadius + smallTextSize, dotRadius, fillPaint);
                /*画出数字*/
                drawPercentText(canvas, Paint.Align.CENTER, cornerRadius + paddingLeft, smallTextSize - 5);
            } else if (viewWidth - (viewWidth - paddingLeft * 2) / 100 * percent <= cornerRadius + paddingRight) {
                /*此时进度条百分比在最右侧,画出最右侧的尖长条*/
                path.moveTo(cornerRadius + paddingLeft, dotRadius + smallTextSize);
                // Right case. Example with width 400, both paddings 8 and cornerRadius 25: at 96
                // percent, 400 - 368.64 = 31.36 is within 33, so the bar stops at a fixed point
                // arrowWidth before the right corner. At 95 percent the value is 35.2, which is
                // not within 33, so the general case applies.
                path.quadTo(paddingLeft, dotRadius + smallTextSize, paddingLeft, viewHeight / 2 + smallTextSize - dotRadius);
                path.quadTo(paddingLeft, viewHeight, cornerRadius + paddingLeft, viewHeight);
                path.lineTo(viewWidth - cornerRadius - paddingRight, viewHeight);
                path.lineTo(viewWidth - cornerRadius - paddingRight - arrowWidth, dotRadius + smallTextSize);
                canvas.drawPath(path, fillPaint);
                /*画出圆点*/
                fillPaint.setColor(Color.rgb(237, 113, 32));
                canvas.drawCircle(viewWidth - cornerRadius - paddingRight - arrowWidth, dotRadius + smallTextSize, dotRadius, fillPaint);
                /*画出数字*/
                drawPercentText(canvas, Paint.Align.CENTER, viewWidth - cornerRadius - paddingRight - arrowWidth, smallTextSize - 5);
            } else {
                path.moveTo(cornerRadius + paddingLeft, dotRadius + smallTextSize);
                path.quadTo(paddingLeft, dotRadius + smallTextSize, paddingLeft, viewHeight / 2 + smallTextSize - dotRadius);

                // Starts a new contour. The filled shape runs along the top to arrowWidth before
                // the progress x, slants down to the progress x at the bottom, returns along the
                // bottom and curves up the left corner.
                path.moveTo(cornerRadius + paddingLeft, dotRadius + smallTextSize);
                path.lineTo((float) ((viewWidth - paddingLeft * 2) / 100 * percent + paddingLeft - arrowWidth), dotRadius + smallTextSize);
                path.lineTo((float) ((viewWidth - paddingLeft * 2) / 100 * percent + paddingLeft), viewHeight);
                path.lineTo(cornerRadius + paddingLeft, viewHeight);
                path.quadTo(paddingLeft, viewHeight, paddingLeft, viewHeight / 2 + smallTextSize - dotRadius);
                canvas.drawPath(path, fillPaint);

                /*画出圆点*/
                fillPaint.setColor(Color.rgb(237, 113, 32));
                // The dot and number sit over the top end of the slant, not over the progress x
                // itself.
                canvas.drawCircle((float) ((viewWidth - paddingLeft * 2) / 100 * percent + paddingLeft - arrowWidth), dotRadius + smallTextSize, dotRadius, fillPaint);
                /*画出数字*/
                drawPercentText(canvas, Paint.Align.CENTER, (float) ((viewWidth - paddingLeft * 2) / 100 * percent + paddingLeft - arrowWidth), smallTextSize - 5);

            }
        }
    }

    /**
     * @param canvas 数字的画布
     * @param side   数字的位置
     * @param drawX  数字画的x坐标點
     * @param drawY  数字画的y坐标點
     * @方法功能 画数字
     */
    private void drawPercentText(Canvas canvas, Paint.Align side, float drawX, float drawY) {
        fillPaint.setColor(Color.rgb(45, 65, 94));
        fillPaint.setTextSize(smallTextSize);
        fillPaint.setTextAlign(side);
        // percent is a double, so the label reads like "50.0%".
        canvas.drawText(percent + "%", drawX, drawY, fillPaint);
    }

    /**
     * 根据当前时间和开标时间生成开标提示文字
     * @param nowDate 当前时间
     * @param startDate 开标时间
     */
    private void updateTimeText(long nowDate,long startDate){

            // Formatting and reparsing both times drops the milliseconds from the date-time values
            // and the time of day from the date values, all in the default time zone.
            try {
            SimpleDateFormat format_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format_time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat format_date = new SimpleDateFormat("yyyy-MM-dd");

            String start_date_time = format_date_time.format(startDate);
            String current_date_time = format_date_time.format(nowDate);
            String start_time = format_time.format(startDate);
            String start_date = format_date.format(startDate);
            String current_date = format_date.format(nowDate);

            Date parse_start_date = format_date.parse(start_date);
            Date parse_current_date = format_date.parse(current_date);

            // The calendar-day difference between the two dates, whatever the hours.
            long timeDate = parse_start_date.getTime() - parse_current_date.getTime();

            Date parse_start_date_time = format_date_time.parse(start_date_time);
            Date parse_current_date_time = format_date_time.parse(current_date_time);

            long timeMillisecond = parse_start_date_time.getTime() - parse_current_date_time.getTime();
            long timeSecond = (parse_start_date_time.getTime() - parse_current_date_time.getTime()) / 1000;
            Log.e("timeSecond", timeSecond + ";;;;;");
            // days3 counts calendar days. Example: now 23:00 and start 01:00 the next day give
            // days3 = 1 and the label "1天后  01:00开标", although only two hours remain.
            long days3 = timeDate / 86400000;//相差几天几小时几分钟
            long days = timeMillisecond / 86400000;
            Log.e("haahaaa", days3 + ",,,," + days);
            // The hours left after whole 24-hour days; this value decides between the countdown
            // and "今日".
            long hours = (timeMillisecond - days * 86400000) / 3600000;
            long minutes = (timeMillisecond - days * 86400000 - hours * 3600000) / 60000;
            long seconds = (timeMillisecond - days * 86400000 - hours * 3600000 - minutes * 60000) / 1000;
            // text keeps its previous value, if it has one, when the second-truncated difference is not positive.
            if (timeMillisecond > 0 || text == null){
                if (days3 > 0){//至少相差1天

                    text = days3 + "天后" + "  " + start_time + "开标";
                } else if (hours < 2 && (minutes >= 0 || seconds > 0)) {

                    // The countdown uses whole seconds. Example: 5400 seconds give 1, 30 and 0,
                    // shown as " 1小时30分钟00秒" with the hour padded to two places.
                    long hour = timeSecond / 3600;
                    long min = timeSecond % 3600 / 60;
                    long second = timeSecond % 60;
                    /*倒计时*/
                    text = String.format(Locale.CHINA,"%2d小时%02d分钟%02d秒", hour, min, second);
                } else{
                    // Same calendar day, but the start is at least two hours ahead.
                    text = "今日" + " " + start_time + "开标";
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

    }

    /**
     * Redraws at once. Values at or below 0 and at or above 100 draw no progress bar, and only
     * exactly 0 or exactly 100 changes the label.
     */
    public void setPercent(double percent) {
        this.percent = percent;
        invalidate();
    }

    /**
     * Stores the times without redrawing, so the new state shows only after the next onDraw, for
     * example after setPercent. The countdown likewise advances only when the caller passes a new
     * current time and the view redraws.
     */
    public void setTime(long currentTime, long startTime) {
        this.currentTime = currentTime;
        this.startTime = startTime;
    }

    /**
     * Returns the label chosen in the last onDraw; it is null before the first draw.
     */
    public String getText() {
        return text;
    }

}
