/*
 * Reflects a count from the server on the title bar's right button. A positive count selects the
 * button; zero or a negative count deselects it. Errors only pass through the base class handling,
 * leaving the button's state as it was.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class HomeFragmentNewCountCallback extends
        ErrorHandlingCallback<BaseBean<Integer>> {

    final HomeFragmentNew fragment;

    HomeFragmentNewCountCallback(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<Integer>> response) {
        super.onSuccess(response);
        if (response.getBody().getData() > 0) {
            fragment.title.getRightBtn().setSelected(true);
        } else {
            fragment.title.getRightBtn().setSelected(false);
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<Integer>> response) {
        super.onError(response);
    }
}
