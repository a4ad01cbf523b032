package com.mivirel.app.ui;

import android.text.TextUtils;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockMoreDetailBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.FormatUtils;

class StockMoreDetailCallback extends ErrorHandlingCallback<BaseBean<StockMoreDetailBean>> {

    final StockMoreDetailActivity activity;

    StockMoreDetailCallback(StockMoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<StockMoreDetailBean>> response) {
        super.onSuccess(response);
        StockMoreDetailBean data = response.getBody().getData();
        // An infoType of 2 selects the ETF layout. Any other value uses the stock layout.
        boolean isETF = data.getInfoType() == 2;
        if (!isETF) {
            activity.volumeText.setText(FormatUtils.formatNumber(data.getVolume()));
            // Exchange and amplitude are shown as the formatted number followed by a literal %
            // sign.
            activity.exchangeText.setText(new StringBuilder(String.valueOf(FormatUtils.formatNumber(data.getExchange()))).append("%").toString());
            activity.amplitudeText.setText(new StringBuilder(String.valueOf(FormatUtils.formatNumber(data.getStockAmplitude()))).append("%").toString());
            activity.totalShareText.setText(FormatUtils.formatNumber(data.getTotShrToday()));
            activity.floatShareText.setText(FormatUtils.formatNumber(data.getFloatAShrToday()));
            activity.marketValueText.setText(FormatUtils.formatNumber(data.getsValMv()));
            activity.floatMarketValueText.setText(FormatUtils.formatNumber(data.getsDqMv()));
            // sValPe arrives as a string. Empty or unparsable values show "--" instead of a
            // number.
            if (!TextUtils.isEmpty(data.getsValPe())) {
                try {
                    double pe = Double.parseDouble(data.getsValPe());
                    activity.peText.setText(FormatUtils.formatNumber(pe));
                } catch (Exception e) {
                    activity.peText.setText("--");
                }
            } else {
                activity.peText.setText("--");
            }
            // PE fields are only set for stocks. The ETF branch leaves them as they were.
            activity.peNewText.setText(FormatUtils.formatNumber(data.getsValPeNew()));
        } else {
            activity.volumeText.setText(FormatUtils.formatNumber(data.getVolume()));
            activity.exchangeText.setText(new StringBuilder(String.valueOf(FormatUtils.formatNumber(data.getExchange()))).append("%").toString());
            activity.amplitudeText.setText(new StringBuilder(String.valueOf(FormatUtils.formatNumber(data.getStockAmplitude()))).append("%").toString());
            // For ETFs, the share and market-value views are reused for unit NAV, accumulated NAV,
            // unit total and premium rate.
            activity.totalShareText.setText(FormatUtils.formatDecimal(data.getfNavUnit(), true));
            activity.floatShareText.setText(FormatUtils.formatDecimal(data.getfNavAccumulated(), true));
            activity.marketValueText.setText(FormatUtils.formatNumber(data.getfUnitTotal()));
            activity.floatMarketValueText.setText(FormatUtils.formatNumber(data.getPremiumRate()));
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<StockMoreDetailBean>> response) {
        super.onError(response);
    }
}
