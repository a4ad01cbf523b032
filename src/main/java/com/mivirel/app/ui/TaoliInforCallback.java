package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FundInforBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.FormatUtils;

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
		activity.fundInfo = bean;
		// tendency is passed to the chart as a raw list, and the chart is set to type 1.
		List dataList = response.getBody().getData().tendency;
		activity.chartView.setListBean(dataList);
		activity.chartView.setType(1);

		// This only shows the label. A later reply without a discount does not hide it again.
		if (bean.discount) {
			activity.discountLabel.setVisibility(View.VISIBLE);
		}

		activity.rankText.setText(bean.rank);
		activity.fundNameText.setText(bean.fundNameShort);
		// Codes are shown in parentheses: 150001 appears as (150001).
		activity.fundCodeText.setText("(" + bean.fundCode + ")");
		activity.fundARatioText.setText(FormatUtils.formatNumber(bean.fundASharesRatio) + "%");
		activity.fundANameText.setText(bean.fundANameShort);
		activity.fundACodeText.setText("(" + bean.fundACode + ")");
		activity.fundBRatioText.setText(FormatUtils.formatNumber(bean.fundBSharesRatio) + "%");
		activity.fundBNameText.setText(bean.fundBNameShort);
		activity.fundBCodeText.setText("(" + bean.fundBCode + ")");
		activity.fundIndexText.setText(bean.fundIndexName);
		activity.fundManagerText.setText(bean.fundManager);
		activity.setupDateText.setText(bean.fundSetupdate);
		activity.maturityDateText.setText(bean.fundMaturitydate);
		// The A and B names and codes are also stored on the activity, beyond being displayed.
		activity.fundAName = bean.fundANameShort;
		activity.fundACode = bean.fundACode;
		activity.fundBName = bean.fundBNameShort;
		activity.fundBCode = bean.fundBCode;
	}

	@Override
	public void onError(HttpResponse2<BaseBean<FundInforBean>> response) {
		super.onError(response);
	}
    
}
