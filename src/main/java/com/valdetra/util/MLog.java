/*
 * Writes info-level log lines under one fixed tag for the whole app.
 */
package com.valdetra.util;

import android.util.Log;

public class MLog {
    private static final String TAG = "Launcher17";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
