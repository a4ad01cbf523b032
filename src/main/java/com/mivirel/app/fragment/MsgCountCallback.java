/*
 * Handles the unread-message count response for StockToolFragment. It passes checkUser to
 * MainActivity to set tab visibility, and marks the title bar's left button selected only when the
 * count is above zero.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.MsgCountBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.ui.MainActivity;

/**
 * 拉取消息未读数量接口
 */
class MsgCountCallback extends ErrorHandlingCallback<BaseBean<MsgCountBean>> {
    final StockToolFragment fragment;

    MsgCountCallback(StockToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<MsgCountBean>> response) {
        super.onSuccess(response);
        // Any failure, such as missing data or a host activity that is not MainActivity, is
        // printed, and the button keeps its previous state.
        try {
            int count = response.getResult().getData().count;
            boolean checkUser = response.getResult().getData().checkUser;
            ((MainActivity)fragment.getActivity()).updateTabVisibility(checkUser);
            if (count > 0) {
                fragment.titleBar.getLeftBtn().setSelected(true);
            } else {
                fragment.titleBar.getLeftBtn().setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<MsgCountBean>> response) {
        super.onError(response);
    }
}
