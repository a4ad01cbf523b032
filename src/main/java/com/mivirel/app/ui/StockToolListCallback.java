/*
 * Merges one page of quote data into the existing rows of StockToolListActivity. onParsed copies
 * each returned item onto every row whose stockCode matches. onSuccess records the page as loaded
 * and refreshes the list and its load-more footer.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockToolListBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

class StockToolListCallback extends ErrorHandlingCallback<BaseBean<List<StockToolListBean>>> {

    final StockToolListActivity activity;
    /**
     * The page number this request was made for. It is copied to lastLoadPosition only on success.
     */
    private final int page;

    StockToolListCallback(StockToolListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

	@Override
	public void onParsed(
			HttpResponse2<BaseBean<List<StockToolListBean>>> response) {
		super.onParsed(response);
		// Merging needs a successful body with a non-empty data list. Otherwise every row keeps
		// its earlier values.
		if (response.getBody() != null
				&& response.getBody().isSuccess()
				&& response.getBody().getData() != null
				&& !response.getBody().getData().isEmpty()) {
			for (StockToolListBean sb : response.getBody().getData()) {
				// The nested scan compares each returned item with every row. Duplicate codes in
				// stockList are all updated, and returned codes with no matching row are ignored.
				for (StockToolListBean sb1 : activity.stockList) {
					if (sb1.stockCode.equals(sb.stockCode)) {
						// Rows with no match in this page keep the values they had before, such as
						// the -1.0 placeholder.
						sb1.setAllData(sb);
					}
				}
			}
		} else {
			return;
		}
	}

	@Override
	public void onSuccess(
			HttpResponse2<BaseBean<List<StockToolListBean>>> response) {
		super.onSuccess(response);
		// Recording the page is how the activity tracks which page last loaded successfully.
		activity.lastLoadPosition = page;
		activity.adapter.notifyDataSetChanged();
		activity.firstLoad = false;
		activity.listView.stopLoadMore();
	}
	
	@Override
	public void onError(
			HttpResponse2<BaseBean<List<StockToolListBean>>> response) {
		super.onError(response);
		// On error only firstLoad is cleared. lastLoadPosition and the load-more state stay as
		// they were.
		activity.firstLoad = false;
	}
}
