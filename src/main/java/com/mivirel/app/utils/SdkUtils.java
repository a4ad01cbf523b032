/*
 * Tells whether the running platform is Honeycomb, API level 11, or newer.
 */
package com.mivirel.app.utils;

import android.os.Build;

public class SdkUtils {

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
