/*
 * Tracks one finger across the nine points owned by a GestureContentView, builds the selected
 * point numbers into a code string, and draws lines between the selected centres plus a loose end
 * to the finger. Each selection is added to selectedPoints and passWordSb together, so the list
 * order and the string's digits always match. On lift, verify mode compares the code with the
 * saved pattern and reports success or failure; otherwise the finished code is handed back. Lines
 * and point states stay on screen until the next touch-down, a cancel, or clearDrawlineState runs
 * clearState.
 */
package com.quaretor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.quaretor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码路径绘制：跟踪手指，连接经过的点，并把经过的点的编号依次拼成密码串，如 "14789"。
 * It lies over the GestureContentView at the same place, so the points' bounds are in its own
 * coordinates.
 */
public class GestureDrawline extends View {

    /**
     * The grid's points, shared with GestureContentView and searched in order for hits. Only their
     * states change here, never the list.
     */
    private List<GestureContentView.GesturePoint> points;
    /**
     * Points hit in the current drawing, in order. Each point appears at most once, because
     * selectPointAt skips points already present.
     */
    private List<GestureContentView.GesturePoint> selectedPoints = new ArrayList<GestureContentView.GesturePoint>();
    private StringBuilder passWordSb = new StringBuilder();
    /**
     * Decides on lift between comparing the code with passWord and reporting the finished code.
     */
    private boolean isVerify;
    private String passWord;
    private GestureCallBack callBack;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** true while a finger is down and drawing */
    private boolean drawing;
    /**
     * Set after a failed check so the lines draw in the error colour; clearState resets it.
     */
    private boolean wrong;
    /**
     * Last finger position, used as the far end of the loose line while drawing.
     */
    private float moveX;
    private float moveY;

    /**
     * Kept as a single instance so that removeCallbacks can cancel a pending delayed clear.
     */
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearState();
        }
    };

    public interface GestureCallBack {
        /**
         * @param inputCode the point numbers so far
         * @param flag      true while the finger is still drawing (each time a point is added),
         *                  false once it is lifted with the finished drawing; the finished drawing
         *                  is reported only when setting a pattern
         */
        void onGestureCodeInput(String inputCode, boolean flag);

        /** 校验模式下与保存的密码一致 */
        void checkedSuccess();

        /** 校验模式下与保存的密码不一致 */
        void checkedFail();
    }

    public GestureDrawline(Context context, List<GestureContentView.GesturePoint> points,
                           boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.points = points;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint.setStyle(Paint.Style.STROKE);
        // Round caps let consecutive segments join smoothly at their shared centres.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the grid's square rule so both stacked views cover the same area, which keeps the
        // points' bounds valid as touch coordinates here.
        int size = GestureContentView.squareSize(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so the view keeps receiving the MOVE and UP events of any
        // gesture that starts on it.
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new drawing replaces whatever is still shown from the last one.
                removeCallbacks(clearRunnable);
                clearState();
                drawing = true;
                moveX = x;
                moveY = y;
                // Checking the touch-down spot lets a drawing begin on a point.
                selectPointAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE counts only after a DOWN seen here. invalidate runs even when no new point
                // is hit, so the loose end keeps following the finger.
                if (drawing) {
                    moveX = x;
                    moveY = y;
                    selectPointAt(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    if (selectedPoints.isEmpty()) {
                        // A touch that met no point is not a drawing.
                        invalidate();
                        break;
                    }
                    // Points 1, 4, 7, 8, 9 give "14789". In verify mode this must equal passWord
                    // exactly.
                    String inputCode = passWordSb.toString();
                    if (isVerify) {
                        if (inputCode.equals(passWord)) {
                            callBack.checkedSuccess();
                        } else {
                            // The points switch to the wrong state before checkedFail runs, so the
                            // callback already sees them marked, for example when it schedules a
                            // clear.
                            markWrong();
                            callBack.checkedFail();
                        }
                    } else {
                        // Setting mode receives the finished code with flag false. The selection
                        // stays on screen until it is cleared.
                        callBack.onGestureCodeInput(inputCode, false);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture leaves no selection and reports nothing.
                drawing = false;
                clearState();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Selects the first point whose bounds contain (x, y). A hit on an already selected point
     * changes nothing, and each new point is reported at once with flag true.
     */
    private void selectPointAt(float x, float y) {
        for (GestureContentView.GesturePoint point : points) {
            if (point.contains(x, y)) {
                if (!selectedPoints.contains(point)) {
                    point.setState(GestureContentView.GesturePoint.STATE_SELECTED);
                    selectedPoints.add(point);
                    passWordSb.append(point.getNum());
                    invalidate();
                    callBack.onGestureCodeInput(passWordSb.toString(), true);
                }
                return;
            }
        }
    }

    /**
     * Marks every selected point wrong and switches the line colour. Nothing is cleared here.
     */
    private void markWrong() {
        wrong = true;
        for (GestureContentView.GesturePoint point : selectedPoints) {
            point.setState(GestureContentView.GesturePoint.STATE_WRONG);
        }
    }

    /**
     * Returns the points to normal and empties both selection stores. With nothing selected it
     * only redraws.
     */
    private void clearState() {
        for (GestureContentView.GesturePoint point : selectedPoints) {
            point.setState(GestureContentView.GesturePoint.STATE_NORMAL);
        }
        selectedPoints.clear();
        passWordSb.setLength(0);
        wrong = false;
        invalidate();
    }

    /**
     * 清除绘制状态：delayTime 毫秒后清除连线和选中的点
     */
    public void clearDrawlineState(long delayTime) {
        // Removing first means repeated calls keep only the latest delay. For example, calls with
        // 1000 and then 500 clear once, 500 ms after the second call.
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a point is selected.
        if (selectedPoints.isEmpty()) {
            return;
        }
        paint.setColor(getResources().getColor(wrong ? R.color.FF5050 : R.color.E7383D));
        // The stroke scales with the width, with a floor of 3 px; a view 480 px wide gives 6 px.
        paint.setStrokeWidth(Math.max(3f, getWidth() / 80f));
        // Segments join consecutive selected centres in selection order.
        GestureContentView.GesturePoint last = selectedPoints.get(0);
        for (int i = 1; i < selectedPoints.size(); i++) {
            GestureContentView.GesturePoint point = selectedPoints.get(i);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), point.getCenterX(), point.getCenterY(), paint);
            last = point;
        }
        if (drawing) {
            // The loose end follows the finger.
            canvas.drawLine(last.getCenterX(), last.getCenterY(), moveX, moveY, paint);
        }
    }
}
