// Stand-in for Umeng's update service (a third-party service not rebuilt here): there is never a newer version.
package com.umeng.update;

import android.content.Context;
import android.widget.Toast;

public class UmengUpdateAgent {
    public static void silentUpdate(Context context) {
    }

    public static void update(Context context) {
        Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
