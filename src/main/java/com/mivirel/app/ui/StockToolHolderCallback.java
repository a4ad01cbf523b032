/*
 * Handles the holder-list response for StockToolListActivity. onParsed adds one row per returned
 * stock code to the shared stockList. onSuccess sets the adapter's update time and info text,
 * refreshes the list, and requests quotes for the visible page.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.HolderBean;
import com.mivirel.app.bean.StockNameCode;
import com.mivirel.app.bean.StockToolListBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

class StockToolHolderCallback extends ErrorHandlingCallback<HolderBean> {

    final StockToolListActivity activity;

    StockToolHolderCallback(StockToolListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onParsed(HttpResponse2<HolderBean> response) {
		super.onParsed(response);
		// Rows are added only when the body exists, reports success and has a non-empty data list.
		// The list is never cleared here, so new rows are appended after any existing ones.
		if (response.getBody() != null
				&& response.getBody().success
				&& response.getBody().data != null
				&& !response.getBody().data.isEmpty()) {
			for (StockNameCode bean : response.getBody().data) {
				// -1.0 fills the numeric slot of each new row until quote data is merged in.
				activity.stockList.add(new StockToolListBean(bean.name, bean.stockCode,
						-1.0));
			}
		} else {
			return;
		}
	}

	@Override
	public void onSuccess(HttpResponse2<HolderBean> response) {
		super.onSuccess(response);
		// The time range is shown only when from is not blank. The text reads to + " 到 " + from,
		// for example "A 到 B".
		if (!DataFormatUtils.isBlank(response.getBody().from)) {
			String str = response.getBody().to + " 到 " + response.getBody().from;
			activity.adapter.setUpdateTime(str);
		}
		// The info text is set even when description is null.
		activity.adapter.setInfoText(response.getBody().description);
		activity.adapter.notifyDataSetChanged();
		// Loads quotes again at the first visible row so it reflects the refreshed
		// list.
		activity.loadPageAt(activity.listView.getFirstVisiblePosition());
	}
	
	@Override
	public void onError(HttpResponse2<HolderBean> response) {
		super.onError(response);
	}

}
