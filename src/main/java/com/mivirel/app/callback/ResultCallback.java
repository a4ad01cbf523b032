package com.mivirel.app.callback;

import com.mivirel.app.http.HttpResponse2;

/**
 * the callback class you would assign to HttpResponse object
 * @param <Result>
 */
public interface ResultCallback<Result> {
	
	
	/**
	 * Called before the request is queued; if it throws, RequestManager.dispatch routes the
	 * exception to onError.
	 */
	public void onStart(final HttpResponse2<Result> hd);
	/** Called on the worker thread after each answer is parsed, before onSuccess/onError. */
	public void onParsed(final HttpResponse2<Result> hd);
	
	/**
	 * 请求成功时回调
	 * @param hd
	 */
	public void onSuccess(final HttpResponse2<Result> hd);
	
	/**
	 * 处理出错的情况
	 * @param hd
	 */
	public void onError(final HttpResponse2<Result> hd);

	/**
	 * Called when the network state changed and the request was set back to status 513, to load
	 * from the network again; nothing to do by default.
	 */
	public default void onStatusChanged() {
	}
}
