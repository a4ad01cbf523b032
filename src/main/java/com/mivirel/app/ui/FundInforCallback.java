/*
 * Fills TaoliInforActivity's fund info screen from a BaseBean<FundInforBean> response, then hides
 * the progress indicator. The error path runs the inherited handling and hides the indicator as
 * well. Each of the three percentage changes follows the same sign rule, and disPreRate is both
 * shown and kept on the activity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FundInforBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

class FundInforCallback extends ErrorHandlingCallback<BaseBean<FundInforBean>> {
	final TaoliInforActivity activity;
	
	FundInforCallback(TaoliInforActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<BaseBean<FundInforBean>> response) {
		super.onSuccess(response);
		
		// The data bean is read directly from the body, and every field below is taken from this
		// single object.
		FundInforBean bean = response.getBody().getData();
		
		// The market and predicted values use the four-decimal format, and the A and B market
		// values use the three-zero format.
		activity.marketText.setText(DataFormatUtils.formatMoneyFourDecimal(bean.market));
		// Example: a pctChg of 1.5 gets a "+" prefix, the formatted value and "%", in the red font
		// color. A value of -1.5 gets no added prefix and the green title color. Exactly 0 is
		// shown in white.
		if(bean.pctChg > 0){
			activity.pctChgText.setText("+" + DataFormatUtils.formatMoneyWide(bean.pctChg) + "%");
			activity.pctChgText.setTextColor(activity.getResources().getColor(R.color.mivirel_font_red));
		}else if(bean.pctChg < 0){
			activity.pctChgText.setText(DataFormatUtils.formatMoneyWide(bean.pctChg) + "%");
			activity.pctChgText.setTextColor(activity.getResources().getColor(R.color.cf_title_fond_green_color));
		}else{
			activity.pctChgText.setText(DataFormatUtils.formatMoneyWide(bean.pctChg) + "%");
			activity.pctChgText.setTextColor(activity.getResources().getColor(R.color.white));
		}
		// This uses the same positive, negative and zero coloring as pctChg, here for the B-side
		// change.
		if(bean.pctChgB > 0){
			activity.pctChgBText.setText("+" + DataFormatUtils.formatMoneyWide(bean.pctChgB) + "%");
			activity.pctChgBText.setTextColor(activity.getResources().getColor(R.color.mivirel_font_red));
		}else if(bean.pctChgB < 0){
			activity.pctChgBText.setText(DataFormatUtils.formatMoneyWide(bean.pctChgB) + "%");
			activity.pctChgBText.setTextColor(activity.getResources().getColor(R.color.cf_title_fond_green_color));
		}else{
			activity.pctChgBText.setText(DataFormatUtils.formatMoneyWide(bean.pctChgB) + "%");
			activity.pctChgBText.setTextColor(activity.getResources().getColor(R.color.white));
		}
		activity.marketAText.setText(DataFormatUtils.formatMoneyThreeZero(bean.marketA));
		// This uses the same sign and color rule again, here for the A-side change.
		if(bean.pctChgA > 0){
			activity.pctChgAText.setText("+" + DataFormatUtils.formatMoneyWide(bean.pctChgA) + "%");
			activity.pctChgAText.setTextColor(activity.getResources().getColor(R.color.mivirel_font_red));
		}else if(bean.pctChgA < 0){
			activity.pctChgAText.setText(DataFormatUtils.formatMoneyWide(bean.pctChgA) + "%");
			activity.pctChgAText.setTextColor(activity.getResources().getColor(R.color.cf_title_fond_green_color));
		}else{
			activity.pctChgAText.setText(DataFormatUtils.formatMoneyWide(bean.pctChgA) + "%");
			activity.pctChgAText.setTextColor(activity.getResources().getColor(R.color.white));
		}
		activity.marketBText.setText(DataFormatUtils.formatMoneyThreeZero(bean.marketB));
		activity.disPreRateText.setText(DataFormatUtils.formatMoneyWide(bean.disPreRate)+"%");
		// The raw rate is kept on the activity as well as the formatted text, so other code there
		// can read the number without parsing the view.
		activity.currDisPreRate = bean.disPreRate;
		
		activity.marketPredictText.setText(DataFormatUtils.formatMoneyFourDecimal(bean.marketPredict));
		// The indicator is dismissed only after every field has been set, so it stays up until the
		// screen is filled.
		activity.progressHelper.dismiss();
		
	}
	
	/**
	 * A failed request would otherwise leave the progress indicator showing, so it is dismissed
	 * after the inherited error handling.
	 */
	@Override
	public void onError(HttpResponse2<BaseBean<FundInforBean>> response) {
		super.onError(response);
		activity.progressHelper.dismiss();
	}
}
