/*
 * Replaces TradeActivity's stockList with the returned stocks and writes stock value, available
 * money, profit, frozen money and the holding count into their views. It then ends the list's
 * refresh and load-more state and tells the adapter the data changed.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FryBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

/**
 * Applies a holdings response to TradeActivity; loading is reset on both success and error.
 */
class TradeHoldingCallback extends ErrorHandlingCallback<BaseBean<FryBean>> {
	final TradeActivity activity;
	
	TradeHoldingCallback(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<BaseBean<FryBean>> response) {
		super.onSuccess(response);
		
		// The list is cleared before the null checks, so a response without data or stocks empties
		// the holdings shown.
		activity.stockList.clear();
		if(response.getBody().getData() != null && response.getBody().getData().getStocks() != null){
			activity.stockList.addAll(response.getBody().getData().getStocks());
		}
		
		BaseBean<FryBean> data = response.getBody();
		FryBean bean = data.getData();
		if(null != bean){
			activity.stockAllMoneyText.setText(DataFormatUtils.formatMoneyWide(bean.getStockValue()));
			activity.availableMoneyText.setText(DataFormatUtils.formatMoneyWide(bean.getAvailableMoney()));
			// The raw available amount is kept in availableBalance alongside its formatted text.
			activity.availableBalance = bean.getAvailableMoney();
			// The sign is written by hand in front of the absolute value. A profit of 12.5 shows
			// "+" and the formatted 12.5, -12.5 shows "-" and the same, and 0 has no sign. The
			// color is set separately by applyTextColor.
			if(bean.getProfit() > 0){
				activity.profitText.setText("+"+DataFormatUtils.formatMoneyWide(Math.abs(bean.getProfit())));
			}else if(bean.getProfit() < 0){
				activity.profitText.setText("-"+DataFormatUtils.formatMoneyWide(Math.abs(bean.getProfit())));
			}else{
				activity.profitText.setText(DataFormatUtils.formatMoneyWide(Math.abs(bean.getProfit())));
			}
			activity.applyTextColor(activity.profitText,bean.getProfit());
			activity.frozenMoneyText.setText(DataFormatUtils.formatMoneyWide(bean.getFrozenMoney()));
			// The count is read after the replacement above, so it reflects the stocks from this
			// response.
			activity.countText.setText("当前持仓("+activity.stockList.size()+")");
		}
		// These calls run even when bean is null, so a successful response always ends the refresh
		// and load-more indicators.
		activity.listView.refreshComplete();
		activity.tradeAdapter.notifyDataSetChanged();
		activity.listView.stopLoadMore();
		
		activity.loading = false;
	}
	
	@Override
	public void onError(HttpResponse2<BaseBean<FryBean>> response) {
		super.onError(response);
		activity.loading = false;
	}
}
