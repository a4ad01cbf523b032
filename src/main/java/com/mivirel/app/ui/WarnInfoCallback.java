/*
 * Stores the warning line and close-out line from a WarnInfoBean on TradeActivity, where
 * CreateWarnDialogClickListener reads them to build the warn popup. A null bean returns early and
 * leaves the earlier values in place. If the popup is already showing, its two amount labels are
 * rewritten with the new values.
 */
package com.mivirel.app.ui;

import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.WarnInfoBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

class WarnInfoCallback extends ErrorHandlingCallback<BaseBean<WarnInfoBean>> {
	final TradeActivity activity;
	
	WarnInfoCallback(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<BaseBean<WarnInfoBean>> response) {
		super.onSuccess(response);
		
		WarnInfoBean bean = response.getBody().getData();
		if (null == bean) {
			return;
		}
		// The values are stored even when no popup is open, so a popup created later starts with
		// the latest lines.
		activity.warnLine = bean.getWarnLine();
		activity.closeOutLine = bean.getCloseOutLine();
		
		// 警戒线弹窗显示中，警戒线信息返回，更新UI
		if(null != activity.warnPopup && activity.warnPopup.isShowing()){
			((TextView)activity.warnPopup.getContentView()
					.findViewById(R.id.warn_line)).setText(
							DataFormatUtils.formatMoneyWide(activity.warnLine)+" 元");
			((TextView)activity.warnPopup.getContentView()
					.findViewById(R.id.clear_line)).setText(
							DataFormatUtils.formatMoneyWide(activity.closeOutLine)+" 元");
		}
	}
	
	// Errors are ignored, without the default error handling
	@Override
	public void onError(HttpResponse2<BaseBean<WarnInfoBean>> response) {
	}
}
