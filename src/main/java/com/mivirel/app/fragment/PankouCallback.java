/*
 * Feeds depth data from a response into PankouFragment. It stores the previous close as the
 * fragment's basePrice, then passes the buy and sell lists to updateDepth. Errors get only the
 * inherited handling.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.TimelyOrderFormBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class PankouCallback extends ErrorHandlingCallback<BaseBean<TimelyOrderFormBean>> {
  final PankouFragment fragment;

  PankouCallback(PankouFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<TimelyOrderFormBean>> response) {
    super.onSuccess(response);
    // A response without data leaves basePrice and the depth unchanged.
    if (response.getBody().getData() != null) {
      fragment.basePrice = response.getBody().getData().getPreClose();
      fragment.updateDepth(response.getBody().getData().getBuyPankou(), response
          .getBody().getData().getSellPankou());
    }
  }

  @Override
  public void onError(HttpResponse2<BaseBean<TimelyOrderFormBean>> response) {
    super.onError(response);
  }
}
