/*
 * Stand-in for the push SDK's util.LogUtil, which no registry serves: log lines to logcat.
 */
package util;

import android.util.Log;

public class LogUtil {
    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
