/*
 * Gson type token for BaseBean<LoginBean>; the subclass keeps the generic type for parsing, and
 * the stored activity is not read here.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.google.gson.reflect.TypeToken;

class LoginType extends TypeToken<BaseBean<LoginBean>>
{

    LoginType(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    final LoginActivity activity;
}
