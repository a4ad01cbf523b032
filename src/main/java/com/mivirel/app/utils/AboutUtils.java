package com.mivirel.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivirel.app.R;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.ui.WebActivity;
import com.umeng.update.UmengUpdateAgent;

/**
 * Actions of the "about" rows: version check, rating, sharing and feedback.
 */
public class AboutUtils {

    public static final String FEEDBACK_URL = "https://www.stockapp.example/mobile/feedback.html";

    public static void checkVersion(Context context) {
        UmengUpdateAgent.update(context);
    }

    /**
     * Opens this app's page in the installed app market.
     */
    public static void rateApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showPlainToast(context, "未找到应用市场");
        }
    }

    /**
     * Offers the text through the system share sheet.
     *
     * @param iconRes the logo of the shared card; the plain-text share has no place for it
     */
    public static void share(Context context, String content, String url, String title, int iconRes) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void feedback(Context context) {
        WebActivity.start(context, context.getString(R.string.feedback), FEEDBACK_URL);
    }
}
