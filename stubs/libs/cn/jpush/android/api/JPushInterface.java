// Stand-in for JPush (cn.jpush.android) 3.x: only lets the application start. The push service is not
// rebuilt: setDebugMode switches this class's log lines on, init logs that no push service runs, and
// no notification is ever received.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init " + context.getPackageName() + ": push stand-in, no push service started");
        }
    }
}
