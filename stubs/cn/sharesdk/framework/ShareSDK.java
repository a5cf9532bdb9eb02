/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves: nothing to set up here.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
