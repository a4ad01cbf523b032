/*
 * Turns a broadcast carrying a serialized AlarmBean into a system notification that opens an app
 * page when tapped. The bean must have both a title and content. Its exts map supplies the page id
 * and data for PageIntentUtils; if no intent comes back, nothing is posted. When light, sound and
 * vibrate are all requested, a screen-waking wake lock is also created and handed to
 * WakeLockHandler, which holds it for five seconds. The notification is posted under the package
 * name as tag with the bean's message id.
 */
package com.mivirel.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.mivirel.app.bean.AlarmBean;
import com.mivirel.app.utils.PageIntentUtils;

public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_ACTIVE = "com.mivirel.app.push.PushActive";
    public static final String KEY_PUSH_TIME = "com.mivirel.app.push.PushTimeKey";
    /**
     * These values must match the literal cases 1 and 2 in WakeLockHandler.handleMessage.
     */
    private final int msgAcquire = 1;
    private final int msgRelease = 2;

    /**
     * Package-private so WakeLockHandler can acquire and release it. Each qualifying push replaces
     * it.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * WakeLockHandler calls Handler's no-argument constructor, so it binds to the looper of the
     * thread that constructs this receiver.
     */
    Handler handler = new WakeLockHandler(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the "isPush" extra is treated as a push.
        boolean isPush = intent.getBooleanExtra("isPush", true);
        if (isPush) {
            AlarmBean alarmBean = (AlarmBean) intent.getSerializableExtra("alarmBean");
            showNotification(context, alarmBean);
        }
    }

    private void showNotification(Context context, AlarmBean alarmBean) {
        // A missing bean, or an empty title or content, means no notification and no wake lock.
        if (alarmBean != null && !TextUtils.isEmpty(alarmBean.getTitle()) && !TextUtils.isEmpty(alarmBean.getContent())) {

            // All three flags are required; for example, light and sound without vibrate still
            // posts the notification but does not wake the screen.
            if (alarmBean.needLight() && alarmBean.needSound() && alarmBean.needVibrate()) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                this.wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "唤醒屏幕5秒钟");
                handler.sendEmptyMessage(msgAcquire);
            }

            String title = alarmBean.getTitle();
            String content = alarmBean.getContent();
            long time = alarmBean.getTime();

            // Both values are cast to String. A missing key passes null on to PageIntentUtils.
            String pageId = (String) alarmBean.getExts().get("pageId");
            String data = (String) alarmBean.getExts().get("data");

            Intent newIntent = PageIntentUtils.createPageIntent(context, pageId, data);

            if (newIntent != null) {
                newIntent.setPackage(context.getPackageName());
                // NEW_TASK is needed because the intent starts an activity from a receiver
                // context, not from an activity.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                // The request code is random in the range 0 to 99999. Two pushes that draw the
                // same code share one PendingIntent, and FLAG_UPDATE_CURRENT replaces the earlier
                // extras with the later ones.
                PendingIntent pi = PendingIntent.getActivity(context, (int) (Math.random() * 100000), newIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The icon is resolved by name at run time; getIdentifier returns 0 when no
                // drawable has that name.
                int smallIcon = context.getApplicationContext().getResources()
                        .getIdentifier("icon_logo", "drawable", context.getPackageName());
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.setBigContentTitle(title).bigText(content);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(smallIcon).setContentTitle(title).setContentText(content)
                        .setStyle(bigTextStyle).setLights(0xff00ff00, 1, 0).setWhen(time).setContentIntent(pi);

                // Defaults are built from the bean's flags; for example, light plus vibrate gives
                // DEFAULT_LIGHTS | DEFAULT_VIBRATE.
                int default_flag = 0;
                if (alarmBean.needLight()) {
                    default_flag |= Notification.DEFAULT_LIGHTS;
                }
                if (alarmBean.needSound()) {
                    default_flag |= Notification.DEFAULT_SOUND;
                }
                if (alarmBean.needVibrate()) {
                    default_flag |= Notification.DEFAULT_VIBRATE;
                }
                builder.setDefaults(default_flag);

                Notification notification = builder.build();
                // AUTO_CANCEL removes the notification when it is tapped.
                notification.flags |= Notification.FLAG_AUTO_CANCEL |

                        Notification.FLAG_SHOW_LIGHTS;

                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(alarmBean.getMsg_id());

                nm.notify(context.getPackageName(), alarmBean.getMsg_id(), notification);
            }
        }

    }

    /**
     * Builds an android.resource URI for a raw resource looked up by name. Returns null when the
     * name is empty or no raw resource has that name.
     */
    private Uri getRawResourceUri(String resourceName, Context context) {
        Uri uri = null;
        if (!TextUtils.isEmpty(resourceName)) {
            int resourceId = context.getApplicationContext().getResources()
                    .getIdentifier(resourceName, "raw", context.getPackageName());
            if (resourceId != 0) {
                uri = Uri.parse("android.resource://" + context.getPackageName()
                        + "/" + resourceId);
            }
        }
        return uri;
    }
}
