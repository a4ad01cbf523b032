/*
 * Applies the result of a deal-list request to DealFragment by writing straight into that
 * fragment's fields. Either outcome clears the fragment's requested flag so that another request
 * can start.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.DealBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

class DealListCallback extends ErrorHandlingCallback<BaseBean<List<DealBean>>> {
  final DealFragment dealFragment;

  DealListCallback(DealFragment dealFragment) {
    this.dealFragment = dealFragment;
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<List<DealBean>>> response) {
    super.onSuccess(response);
    // This runs before the success check, so cacheable becomes false even when the body reports
    // failure.
    dealFragment.cacheable = false;
    if (response.getBody().isSuccess()) {
      dealFragment.dealList.clear();
      dealFragment.dealList.addAll(response.getBody().getData());
      dealFragment.listView.onRefreshComplete();
      dealFragment.adapter.notifyDataSetChanged();
    }
    dealFragment.requested = false;
  }

  @Override
  public void onError(HttpResponse2<BaseBean<List<DealBean>>> response) {
    dealFragment.requested = false;
    dealFragment.listView.onRefreshComplete();
    super.onError(response);
  }
}
