// Stand-in for LogUtils com.apkfuns.logutils.LogUtils: debug logging through android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /**
     * The library also pretty-prints collections and JSON; this stub only applies String.valueOf.
     */
    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
