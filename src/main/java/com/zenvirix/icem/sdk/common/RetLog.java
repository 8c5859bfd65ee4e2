/*
 * Five static wrappers map onto Log.d, Log.i, Log.w and Log.e. Each reads Config.enableLog at call
 * time, so changing the flag takes effect on the next call.
 */
package com.zenvirix.icem.sdk.common;

import android.util.Log;

/**
 * The SDK's log, written to logcat while Config.enableLog is on.
 */
public class RetLog {

    public static void debug(String tag, String msg) {
        if (Config.enableLog) {
            Log.d(tag, msg);
        }
    }

    /**
     * Passes the throwable so Log.d adds its stack trace.
     */
    public static void debug(String tag, String msg, Throwable tr) {
        if (Config.enableLog) {
            Log.d(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        if (Config.enableLog) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (Config.enableLog) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (Config.enableLog) {
            Log.e(tag, msg);
        }
    }
}
