/*
 * Routes the launch screen onward. On the first start of each app version code it clears the flag
 * and opens the guide; otherwise it opens the main screen. In both cases the launch activity
 * finishes with its transition.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;

class StartNavigationTask implements Runnable
{
    final StartActivity activity;

    StartNavigationTask(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // The key includes the version code, so a build with a new code shows the guide again;
        // "true" is the default when nothing is stored.
        boolean isFirst = Boolean.parseBoolean(AppContext.getInstance()
                .getPreference(
                        "first" + AppContext.getInstance().getPackageInfo().versionCode, "true",
                        "firstUse"));
        if (isFirst)
        {
            AppContext.getInstance().putPreference("first" + AppContext.getInstance().getPackageInfo().versionCode,
                    "false",
                    "firstUse");
            activity.startActivity(new Intent(activity, GuideActivity.class));
        }
        else
        {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }

        activity.finish();
        activity.overridePendingTransition(R.anim.go_in, R.anim.go_out);
    }
}
