/*
 * Handles a tap on a row's favorite control. A user who is not logged in is sent to the mobile
 * verification screen. A logged-in user triggers a request carrying the row's stock code; the
 * reply is parsed as a BaseBean and passed to FavorResponseCallback.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.AppContext;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockToolListBean;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.ui.VerifyMoblieActivity;
import com.mivirel.app.utils.DialogUtils;

class FavorClickListener implements View.OnClickListener {

	/**
	 * Left package-visible because FavorResponseCallback reaches the adapter's list and context
	 * through this listener.
	 */
	final StockToolAdapter2 adapter;
	private final StockToolListBean bean;
	/**
	 * Index into the adapter's list captured at bind time; the callback uses it later to find the
	 * item to mark.
	 */
	private final int position;
	
	FavorClickListener(StockToolAdapter2 adapter, StockToolListBean bean, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (!AppContext.getInstance().isLogin()){
			adapter.context.startActivity(new Intent(adapter.context,VerifyMoblieActivity.class));
		}else{
			new TypedRequest<BaseBean>(adapter.context)
					.setUrl("https://app.stocktool.example/favirute/stock/collect")
					.setDialog(DialogUtils.showLoadingDialog(adapter.context))
					.setRequestMode(257)
					.addParam("stockCode", bean.stockCode)
					.setCallback(new FavorResponseCallback(this, position))
					.setParser(new JsonResponseParser(new FavorResponseType(this)))
					.execute();
		}
	}
}
