package com.mivirel.app.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.umeng.message.PushAgent;

/**
 * Binds the push channel of this device to the logged-in user, off the UI thread. Without a user
 * (the one-argument form) there is nothing to bind.
 */
public class PushSettingsTask extends AsyncTask<Void, Void, Boolean> {

    private final Context context;

    /** first = alias type, second = alias, e.g. ("api_token", token). */
    private final Pair<String, String> alias;

    public PushSettingsTask(Context context) {
        this(context, null, false);
    }

    /**
     * @param exclusive true binds the alias to this device only, replacing earlier bindings; the
     *                  push service here offers only that binding
     */
    public PushSettingsTask(Context context, Pair<String, String> alias, boolean exclusive) {
        this.context = context.getApplicationContext();
        this.alias = alias;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (alias == null || alias.second == null || alias.second.length() == 0) {
            return false;
        }
        return PushAgent.getInstance(context).addExclusiveAlias(alias.second, alias.first);
    }
}
