package com.mivirel.app.stock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mivirel.app.widget.CustomToast;

/**
 * Shows the app's top-of-screen toast (widget.CustomToast): red for errors and hints, blue with
 * the success icon for confirmations. Safe to call from any thread.
 */
public class ToastUtils {

    public static void showPlainToast(Context context, String text) {
        show(context, text, false, false);
    }

    public static void showToast(Context context, String text) {
        show(context, text, false, false);
    }

    public static void showToastDefault(Context context, String text) {
        show(context, text, true, false);
    }

    /**
     * @param shake true shakes the message to draw attention to it
     */
    public static void showToastWithDismiss(Context context, String text, boolean shake) {
        show(context, text, false, shake);
    }

    private static void show(Context context, final String text, final boolean success, final boolean shake) {
        // CustomToast keeps its first context for good, so it gets the application context.
        final Context app = context.getApplicationContext();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                CustomToast.getInstance(app).showToast(app, text, Toast.LENGTH_SHORT, success).show();
                if (shake) {
                    CustomToast.playShakeAnimation();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
