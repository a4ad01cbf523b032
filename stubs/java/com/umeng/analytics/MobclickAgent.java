// Stand-in for Umeng analytics (a third-party service not rebuilt here): page visits are not reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
