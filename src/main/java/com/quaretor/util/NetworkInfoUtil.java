/*
 * Two stateless checks on the device's current active network. When no active network exists, both
 * return false instead of throwing.
 */
package com.quaretor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 
 * 查看当前网络连接信息的工具类
 * 
 *         通过ConnectivityManager获取系统提供的连接管理服务，类似的还有LayoutInflater．不过这里既然是一个网络连接管理工具，自然是用服务的名字去获取。
 *         接着通过getActiveNetworkInfo就可以获取当前活动着的网络对象了NetworkInfo,然后通过isAvailable和isConnected去判断是否可用或已连接。
 *         记得是获取网络连接服务，权限就是ACCESS_NETWORK_STATE 。
 */

public class NetworkInfoUtil {

    /**
     * Reports NetworkInfo.isAvailable, which can be true while no connection is yet established;
     * use isConnected when traffic must actually flow.
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager cManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    /**
     * Does the same lookup as above. The && short-circuit skips isConnected when no active network
     * is returned.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
