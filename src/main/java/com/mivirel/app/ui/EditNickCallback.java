/*
 * Response handler for the nickname change: on success it stores the text still in nickEdit under
 * "nick" through AppContext's putString and closes EditNickActivity; errors get only the base
 * handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.AppContext;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class EditNickCallback extends ErrorHandlingCallback<BaseBean> {
    final EditNickActivity activity;

    EditNickCallback(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean> httpResponse2) {
        super.onSuccess(httpResponse2);
        AppContext.getInstance().putString("nick", activity.nickEdit.getText().toString());//保存用户昵称
        activity.finish();
    }

    @Override
    public void onError(HttpResponse2<BaseBean> httpResponse2) {
        super.onError(httpResponse2);

    }
}
