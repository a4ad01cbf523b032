package com.mivirel.app.utils;

import android.app.Activity;
import android.graphics.Rect;

public class StatusBarUtils {

    /**
     * Height of the status bar in px: the top of the window's visible frame, or the system
     * dimension while the window is not laid out yet.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) {
            return frame.top;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
