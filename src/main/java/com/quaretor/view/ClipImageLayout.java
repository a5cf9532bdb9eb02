/*
 * Builds an image-cropping view. A zoomable image view and the border overlay are stacked at full
 * size, and both get the same horizontal padding so the overlay's square matches the area clip
 * cuts out. clip delegates to the image view. saveToLocal writes a bitmap as a JPEG and returns
 * its path, or null on failure.
 */
package com.quaretor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaretor.service.UserInfoService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageLayout extends RelativeLayout {

    private ClipZoomImageView zoomImageView;
    private ClipImageBorderView borderView;
    /**
     * 水平内边距，单位dp，构造时换算为px
     */
    private int horizontalPadding = 20;
    private Context context;

    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public static final File FILE_LOCAL = new File(FILE_SDCARD, "sinvo");

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);

        ViewGroup.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The overlay is added after the image view, so it is drawn on top of it.
        this.addView(zoomImageView, lp);
        this.addView(borderView, lp);

        // 计算padding的px
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                .getDisplayMetrics());


        // The converted padding goes to both children; for example, 20dp becomes 60px at density
        // 3.
        zoomImageView.setHorizontalPadding(horizontalPadding);

        borderView.setHorizontalPadding(horizontalPadding);
    }

    public void setBitmap(Bitmap bitmap){
        zoomImageView.setImageBitmap(bitmap);
    }

    /**
     * Only the field changes here. The children keep the padding passed to them in the
     * constructor.
     */
    public void setHorizontalPadding(int mHorizontalPadding){
        horizontalPadding=mHorizontalPadding;
    }

    /**
     * 裁切图片
     */
    public Bitmap clip(){
        return zoomImageView.clip();
    }

    public String saveToLocal(Bitmap bm){
        String fileName=null;
        // The path is built as one string from FILE_LOCAL, the user name and ".jpg".
        fileName = FILE_LOCAL+UserInfoService.getUserName(context)+".jpg";
        try {
            // Any FileNotFoundException or IOException, including one thrown by close, makes the
            // method return null.
            FileOutputStream fos=new FileOutputStream(fileName);
            try {
                // Compresses at quality 75 of 100. The finally block closes the stream even when
                // compress or flush throws.
                bm.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            fileName=null;
            e.printStackTrace();
        } catch (IOException e) {
            fileName=null;
            e.printStackTrace();
        }
        return fileName;
    }

}
