// Stand-in for xUtils' ViewUtils (no registry serves xUtils): fills @ViewInject fields by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View root) {
        for (Field field : handler.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) continue;
            try {
                View parent = inject.parentId() > 0 ? root.findViewById(inject.parentId()) : null;
                View view = (parent != null ? parent : root).findViewById(inject.value());
                if (view != null) {
                    field.setAccessible(true);
                    field.set(handler, view);
                }
            } catch (Throwable e) {
                Log.e("ViewUtils", field.getName(), e);
            }
        }
    }
}
