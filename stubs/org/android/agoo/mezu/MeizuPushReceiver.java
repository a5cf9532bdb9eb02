/*
 * Stand-in for the Meizu channel of the Umeng push SDK (org.android.agoo.mezu), which no registry
 * serves: it receives the Meizu push broadcasts and logs their payload; there is no push server.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MeizuPushReceiver", intent.getAction() + " " + intent.getExtras());
    }
}
