/*
 * Wraps android.util.Log under one shared tag. setTag and setDebugEnabled change static state that
 * every later call from any caller sees.
 */
package net.sdk.base.util.log;

import android.util.Log;

/**
 * The payment SDK's log: errors always, information only while debugging is enabled.
 */
public class Logger {
    private static String tag = "sdk";
    /**
     * Off by default, so logInfo prints nothing until setDebugEnabled(true).
     */
    private static boolean debugEnabled = false;

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        Logger.debugEnabled = debugEnabled;
    }

    public static void logThrowable(Throwable throwable) {
        // String.valueOf gives "null" for a null throwable instead of failing.
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logError(String format, Object... args) {
        // A placeholder without a matching argument makes String.format throw here, before
        // anything is logged.
        Log.e(tag, String.format(format, args));
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            Log.i(tag, message);
        }
    }
}
