/*
 * Lazily built singleton wrapper that shows a coloured message bar with an icon at the top of the
 * screen. The constructor inflates the toast layout once, keeps the text and icon views in static
 * fields, and attaches the view to a separate inner Toast. showToast recolours and refills that
 * shared view and returns the inner Toast, which the caller must show itself. Because the view is
 * shared, each call overwrites the look set by the previous one. The static setMessage and
 * playShakeAnimation act on the last built view and do nothing before getInstance has run.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;

/**
 * 自定义Toast
 *
 */
public class CustomToast extends Toast {
    private static Toast toast;
    private View view;
    private static TextView messageView;
    private static ImageView iconView;
    private static CustomToast instance;
    private static Animation shakeAnimation;

    public static CustomToast getInstance(Context context) {
        // Only the first Context passed builds the instance; the contexts passed on later calls
        // are not used to build anything.
        if (instance == null) instance = new CustomToast(context);
        return instance;
    }

    private CustomToast(Context context) {
        super(context);
        toast = new Toast(context);

        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.text_shake);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.toast_view, null);

        messageView = (TextView) view.findViewById(R.id.toast_text);
        iconView = (ImageView) view.findViewById(R.id.tips_icon);

        LinearLayout toastLl = (LinearLayout) view.findViewById(R.id.toast_ll);
        // The bar spans the full screen width and is one sixth of that width tall, e.g. 1080 px
        // wide gives 180 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppContext.screenWidth,
                 AppContext.screenWidth / 6);
        toast.setView(view);
        toastLl.setLayoutParams(layoutParams);
    }

    public Toast makeSuccessToast(Context context, CharSequence text, int duration) {
        return showToast(context, text, duration, true);
    }

    public Toast makeErrorToast(Context context, CharSequence text, int duration) {
        return showToast(context, text, duration, false);
    }

    public Toast showToast(Context context, CharSequence text, int duration, boolean success) {
        // success picks the blue background and success icon; otherwise the red background and the
        // other icon are used. The text is white either way.
        if (success) {
            view.setBackgroundColor(context.getResources().getColor(R.color.cf_title_bg_blue_color));
            messageView.setTextColor(context.getResources().getColor(R.color.white));
            iconView.setImageResource(R.drawable.icon_trade_success);
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.cf_title_bg_red_color));
            messageView.setTextColor(context.getResources().getColor(R.color.white));
            iconView.setImageResource(R.drawable.toast_icon);
        }

        messageView.setText(text);

        // The offset from the top is a seventh of the screen width, e.g. 1080 px gives 154 px
        // after integer division.
        int height = AppContext.screenWidth / 7;
        toast.setGravity(Gravity.TOP, 0, height);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * 设置文本
     *
     * @param message 要显示的文本
     */
    public static void setMessage(String message) {
        if (messageView != null) messageView.setText(message);
    }

    /**
     * 晃动动画
     */
    public static void playShakeAnimation() {
        if (messageView != null) messageView.startAnimation(shakeAnimation);
    }
}
