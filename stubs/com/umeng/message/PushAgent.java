/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: the device's push
 * registration. It keeps the alias the app gives it; there is no push server behind it.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private String alias;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setAlias(String alias, String type) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
