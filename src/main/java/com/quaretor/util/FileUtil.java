/*
 * Resolves names against the external storage root to check, delete or write files. Drawables are
 * converted to bitmaps for saving.
 */
package com.quaretor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具，路径都相对于外部存储根目录
 */
public class FileUtil {

	public static boolean isFileExist(String fileName) {
		return new File(Environment.getExternalStorageDirectory(), fileName).exists();
	}

	public static void deleteFile(String fileName) {
		// A missing file is not an error here: delete returns false and that result is discarded.
		new File(Environment.getExternalStorageDirectory(), fileName).delete();
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// A BitmapDrawable hands back its own bitmap, not a copy.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Other drawables are drawn at their intrinsic size onto a new ARGB_8888 bitmap. A
		// drawable with no intrinsic size (-1) makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 保存为 <外部存储>/dir/name（JPEG）
	 */
	public static void saveBitmapToFile(Bitmap bitmap, String dir, String name) throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		// mkdirs returns false when the folder already exists. A real failure shows up as
		// FileNotFoundException from the FileOutputStream.
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		try {
			// 100 is the highest JPEG quality, and JPEG keeps no alpha channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} finally {
			out.close();
		}
	}
}
