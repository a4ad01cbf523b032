/*
 * Default ResultCallback that tidies request UI and reports outcomes. onSuccess closes the dialog,
 * stops the progress, loading and refresh views, toasts a BaseBean message and may open the
 * activity mapped to its next step. onError closes the same views and picks a single toast from
 * the bean's code and message or from the exception type. onSuccess clears
 * BaseActivity.loadingEnabled, which onError later reads to decide whether the refresh view shows
 * an error. onStart and onParsed do nothing.
 */
package com.mivirel.app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.mivirel.app.AppContext;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.BaseData;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.ui.BaseActivity;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutionException;

/**
 * base class for implemented a simple ResultCallback, it concerned with deal with Exception simply
 *
 * @param <Result>
 */
public class ErrorHandlingCallback<Result> implements ResultCallback<Result> {

	@Override
	public void onStart(final HttpResponse2<Result> hd) {

	}

	@Override
	public void onParsed(final HttpResponse2<Result> hd) {
	}

	@Override
	public void onSuccess(final HttpResponse2<Result> hd) {
		// dialog
		final Dialog dialog = hd.getDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

			if(hd.getProgressView() != null){
				// Flag 513 is the value ResultFuture checks before its one retry of a mode-259
				// request. Because this runs first, a request with a progress view never reaches
				// the flag-512 toast below.
				hd.setFlag(513);
				hd.getProgressView().stop();
			}

		if (hd.getResult() instanceof BaseBean
				 && hd.context != null) {
			BaseBean result = (BaseBean) hd.getResult();
			
			if(!TextUtils.isEmpty(result.getMessage())){
				ToastUtils.showToastDefault(hd.context, result.getMessage());

			}
			
			//next step
			final Class clz = AppContext.mNextSteps.get(result.getNext_step());
			if(clz != null){
				Intent intent = new Intent(hd.context, clz);
				
				if(result.getData() instanceof BaseData){
					intent.putExtra("notice", ((BaseData) result.getData()).notice);
				}
				hd.context.startActivity(intent);
			}
		}

		if(hd.getLoadingView() != null){
			hd.getLoadingView().stop();
		}

		if(hd.getRefreshView() != null){
			hd.getRefreshView().onRefreshComplete();
		}

		// Cleared on success for a BaseActivity context; onError then shows a refresh error only
		// if refreshOnError is set.
		if(hd.context != null && hd.context instanceof BaseActivity ){
			((BaseActivity) hd.context).loadingEnabled = false;
		}

		// result came with request mode 259 and flag 512: still report the network failure
		if(hd.context != null && hd.getRequestMode() == 259
				&& hd.getFlag() == 512){
			ToastUtils.showPlainToast(AppContext.getInstance(), "网络无法连接，请检查网络设置");
		}

	}

	@Override
	public void onError(final HttpResponse2<Result> hd) {
		final Exception ae = hd.getException();

		// dialog
		final Dialog dialog = hd.getDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		if(hd.getLoadingView()  != null){
			hd.getLoadingView().stop();
		}

		if(hd.getRefreshView() != null){
			// The refresh error shows when a BaseActivity context is still loading, when there is
			// no context, or when refreshOnError is true.
			if(hd.context != null && hd.context instanceof BaseActivity
					&& ((BaseActivity)hd.context).loadingEnabled == true){
				hd.getRefreshView().onRefreshError();

			}else{
				if(hd.context == null){
					hd.getRefreshView().onRefreshError();
				}else{
					if(hd.refreshOnError == true){
						hd.getRefreshView().onRefreshError();
					}
				}

			}

		}

		if (hd.getResult() instanceof BaseBean) {
			BaseBean result = (BaseBean) hd.getResult();
			
			//	if not login
			if (!result.isSuccess()) {

				// Returning here skips every toast below, so a code-10001 failure gets the login
				// box and no toast.
				if (result.getCode() == 10001) {  // 未登录
					AppContext.getInstance().showLoginRegistBox();

					return;
				}
				
				if(hd.context != null && !TextUtils.isEmpty(result.getMessage())){
					ToastUtils.showPlainToast(hd.context, result.getMessage());
					return;
				}
			}

		}	

		// Without an exception the network check never runs, and a non-null result then gets no
		// toast at all.
		if (ae != null && (ae instanceof SocketTimeoutException 
				|| ae instanceof SocketException || !AppContext.getInstance().checkNetworkEnable())) {
			ToastUtils.showPlainToast(AppContext.getInstance(), "网络无法连接，请检查网络设置");
		} else if(ae instanceof ExecutionException
				&& ae.getCause().toString().contains("org.apache.http.conn.ConnectTimeoutException")){
			ToastUtils.showPlainToast(AppContext.getInstance(), "网络无法连接，请检查网络设置");
		}else if(hd.getResult() == null){
			ToastUtils.showPlainToast(AppContext.getInstance(), "数据加载失败");
		}
	}
}
