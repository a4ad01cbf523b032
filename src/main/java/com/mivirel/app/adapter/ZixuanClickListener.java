/*
 * Sends the add-to-zixuan request for the stock at the stored position when its row control is
 * clicked. The request shows a loading dialog, sends the stock's getC value in the "stockCode"
 * header, parses the reply as BaseBean through ZixuanTypeToken and hands it to ZixuanAddCallback
 * with the same position.
 */
package com.mivirel.app.adapter;

import android.view.View;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;

class ZixuanClickListener implements View.OnClickListener {
	final StockSearchAdapter adapter;
	private final int position;

	ZixuanClickListener(StockSearchAdapter stocksearchadapter, int i) {
		adapter = stocksearchadapter;
		position = i;
	}

	@Override
	public void onClick(View arg0) {
		new TypedRequest<BaseBean>(adapter.context)
				.setCacheKey("https://app.example/favirute/stock/collect")
				.setDialog(DialogUtils.showLoadingDialog(adapter.context))
				.setRequestMode(257)
				.addHeader("stockCode",
						(adapter.stocks.get(position))
								.getC())
				.setCallback(new ZixuanAddCallback(this, position))
				.setParser(new JsonResponseParser(new ZixuanTypeToken(this)))
				.execute();
	}
}
