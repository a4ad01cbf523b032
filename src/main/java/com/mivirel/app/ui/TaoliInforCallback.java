/*
 * Fills TaoliInforActivity from a fund-info response. It stores the bean, feeds the tendency list
 * to the chart, shows the discount layout when flagged, and writes the fund, A-share and B-share
 * texts. It also keeps the A and B names and codes on the activity for later use.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FundInforBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

class TaoliInforCallback extends ErrorHandlingCallback<BaseBean<FundInforBean>> {

    final TaoliInforActivity activity;

    TaoliInforCallback(TaoliInforActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(HttpResponse2<BaseBean<FundInforBean>> response) {
		super.onSuccess(response);
		FundInforBean bean = response.getBody().getData();
		// fundInfo is assigned before any view is touched, so the activity holds the latest bean
		// even if the bindings below stop early.
		activity.fundInfo = bean;
		List dataList = response.getBody().getData().tendency;
		activity.fundChart.setListBean(dataList);
		// The chart is given its data list first and then set to type 1.
		activity.fundChart.setType(1);

		// The discount layout is only made visible here, never hidden, so it stays visible once
		// shown.
		if (bean.discount) {
			activity.discountLayout.setVisibility(View.VISIBLE);
		}

		activity.rankText.setText(bean.rank);
		activity.fundNameText.setText(bean.fundNameShort);
		// Codes are wrapped in parentheses, so code X is displayed as "(X)".
		activity.fundCodeText.setText("(" + bean.fundCode + ")");
		// Both share ratios are formatted with formatMoney and get a "%" suffix.
		activity.fundASharesRatio.setText(DataFormatUtils.formatMoney(bean.fundASharesRatio) + "%");
		activity.fundANameText.setText(bean.fundANameShort);
		activity.fundACodeText.setText("(" + bean.fundACode + ")");
		activity.fundBSharesRatio.setText(DataFormatUtils.formatMoney(bean.fundBSharesRatio) + "%");
		activity.fundBNameText.setText(bean.fundBNameShort);
		activity.fundBCodeText.setText("(" + bean.fundBCode + ")");
		activity.fundIndexName.setText(bean.fundIndexName);
		activity.fundManagerText.setText(bean.fundManager);
		activity.fundSetupDate.setText(bean.fundSetupdate);
		activity.fundMaturityDate.setText(bean.fundMaturitydate);
		// These four fields copy the A and B names and codes into the activity for code outside
		// this callback.
		activity.aStockName = bean.fundANameShort;
		activity.aStockCode = bean.fundACode;
		activity.bStockName = bean.fundBNameShort;
		activity.bStockCode = bean.fundBCode;
	}

	@Override
	public void onError(HttpResponse2<BaseBean<FundInforBean>> response) {
		super.onError(response);
	}
    
}
