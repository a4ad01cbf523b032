// Stand-in for Umeng push (a third-party service not rebuilt here): registers nothing, connects to nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable() {
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }

    public boolean addExclusiveAlias(String alias, String aliasType) {
        return true;
    }
}
