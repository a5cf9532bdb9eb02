/*
 * An ImageView that renders itself into an offscreen bitmap and cuts out the centred square that
 * lies between the two horizontal paddings.
 */
package com.quaretor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

/**
 * The image under ClipImageBorderView, scaled to cover the centred clip square (side width - 2 *
 * horizontalPadding).
 */
public class ClipZoomImageView extends ImageView {

    private int horizontalPadding;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * 剪切图片：返回裁剪框内的图像
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        // Side of the clip square. For example, a view 1080 wide with padding 40 gives 1000, cut
        // starting at y = (height - 1000) / 2.
        int clipSize = getWidth() - 2 * horizontalPadding;
        return Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - clipSize) / 2, clipSize, clipSize);
    }
}
