package com.quaretor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable, draggable image under ClipImageBorderView. The image always covers the centred clip
 * square (side width - 2 * horizontalPadding): it starts scaled to cover it, can be zoomed up to
 * four times that and dragged, and never leaves an empty edge inside the square.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MAX_ZOOM = 4f;

    private int horizontalPadding;
    private int verticalPadding;
    private float initScale = 1f;
    /** Set when a new image needs its starting scale at the next layout. */
    private boolean needFit = true;
    private Matrix scaleMatrix = new Matrix();
    private float[] matrixValues = new float[9];
    private ScaleGestureDetector scaleGestureDetector;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        needFit = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || needFit) {
            fitToClipSquare();
        }
    }

    private void fitToClipSquare() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return;
        }
        needFit = false;
        int clipSize = getWidth() - 2 * horizontalPadding;
        verticalPadding = (getHeight() - clipSize) / 2;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        initScale = Math.max(clipSize * 1f / dw, clipSize * 1f / dh);
        scaleMatrix.reset();
        scaleMatrix.postScale(initScale, initScale);
        scaleMatrix.postTranslate((getWidth() - dw * initScale) / 2, (getHeight() - dh * initScale) / 2);
        setImageMatrix(scaleMatrix);
    }

    private float getScale() {
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private RectF getMatrixRect() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        scaleMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Moves the image back so that it covers the clip square on every side.
     */
    private void keepClipSquareCovered() {
        RectF rect = getMatrixRect();
        float dx = 0;
        float dy = 0;
        if (rect.left > horizontalPadding) {
            dx = horizontalPadding - rect.left;
        } else if (rect.right < getWidth() - horizontalPadding) {
            dx = getWidth() - horizontalPadding - rect.right;
        }
        if (rect.top > verticalPadding) {
            dy = verticalPadding - rect.top;
        } else if (rect.bottom < getHeight() - verticalPadding) {
            dy = getHeight() - verticalPadding - rect.bottom;
        }
        scaleMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // Kept between the starting scale and MAX_ZOOM times it.
        if (scale * factor < initScale) {
            factor = initScale / scale;
        } else if (scale * factor > initScale * MAX_ZOOM) {
            factor = initScale * MAX_ZOOM / scale;
        }
        scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepClipSquareCovered();
        setImageMatrix(scaleMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        scaleGestureDetector.onTouchEvent(event);
        // Drags follow the centre of all fingers; a change in finger count restarts from there.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scaleMatrix.postTranslate(x - lastX, y - lastY);
                keepClipSquareCovered();
                setImageMatrix(scaleMatrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 剪切图片：返回裁剪框内的图像
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        int clipSize = getWidth() - 2 * horizontalPadding;
        return Bitmap.createBitmap(bitmap, horizontalPadding, verticalPadding, clipSize, clipSize);
    }
}
