// Stand-in for the logging library's com.socks.library.KLog: writes to android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** The first string is the tag; the other objects are logged on one line. */
    public static void e(String tag, Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o);
        }
        Log.e(tag, sb.toString());
    }
}
