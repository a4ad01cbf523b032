/*
 * Gson TypeToken capturing the nested type BaseBean<BasePageBean<List<MessageBean>>>, so a paged
 * message response parses into typed MessageBean lists.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.BasePageBean;
import com.mivirel.app.bean.MessageBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageOSTypeToken extends
        TypeToken<BaseBean<BasePageBean<List<MessageBean>>>> {

    final MessageOSFragment fragment;

    MessageOSTypeToken(MessageOSFragment fragment) {
        this.fragment = fragment;
    }
}
