/*
 * Fills StockMoreDetailActivity's statistics views from a more-detail response. The layout depends
 * on infoType. A value of 2 is treated as a fund: the share and market-value views then show fund
 * figures, and the PE views are left untouched. Any other value fills the ordinary stock fields,
 * including PE.
 */
package com.mivirel.app.ui;

import android.text.TextUtils;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockMoreDetailBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

class StockMoreDetailCallback extends ErrorHandlingCallback<BaseBean<StockMoreDetailBean>> {

    final StockMoreDetailActivity activity;

    StockMoreDetailCallback(StockMoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<StockMoreDetailBean>> response) {
        super.onSuccess(response);
        // The data is used without a null check.
        StockMoreDetailBean data = response.getBody().getData();
        boolean isETF = data.getInfoType() == 2;
        if (!isETF) {
            activity.volumeText.setText(DataFormatUtils.formatMoney(data.getVolume()));
            // The turnover and amplitude values get a "%" suffix after formatting. Volume and the
            // other figures get none.
            activity.exchangeText.setText(new StringBuilder(String.valueOf(DataFormatUtils.formatMoney(data.getExchange()))).append("%").toString());
            activity.amplitudeText.setText(new StringBuilder(String.valueOf(DataFormatUtils.formatMoney(data.getStockAmplitude()))).append("%").toString());
            activity.totalShareText.setText(DataFormatUtils.formatMoney(data.getTotShrToday()));
            activity.floatShareText.setText(DataFormatUtils.formatMoney(data.getFloatAShrToday()));
            activity.marketValueText.setText(DataFormatUtils.formatMoney(data.getsValMv()));
            activity.floatMarketValueText.setText(DataFormatUtils.formatMoney(data.getsDqMv()));
            // The PE arrives as a string. Empty text, or text that Double.parseDouble rejects (for
            // example "abc"), is shown as "--". Parsable text such as "12.5" goes through
            // formatMoney.
            if (!TextUtils.isEmpty(data.getsValPe())) {
                try {
                    double pe = Double.parseDouble(data.getsValPe());
                    activity.peText.setText(DataFormatUtils.formatMoney(pe));
                } catch (Exception e) {
                    activity.peText.setText("--");
                }
            } else {
                activity.peText.setText("--");
            }
            // The new PE is formatted directly, with no "--" fallback, unlike the string-based PE
            // above.
            activity.peNewText.setText(DataFormatUtils.formatMoney(data.getsValPeNew()));
        } else {
            // The first three fields are the same in both branches. Only the share and
            // market-value rows change meaning.
            activity.volumeText.setText(DataFormatUtils.formatMoney(data.getVolume()));
            activity.exchangeText.setText(new StringBuilder(String.valueOf(DataFormatUtils.formatMoney(data.getExchange()))).append("%").toString());
            activity.amplitudeText.setText(new StringBuilder(String.valueOf(DataFormatUtils.formatMoney(data.getStockAmplitude()))).append("%").toString());
            // In this branch the share views hold unit and accumulated values, formatted with
            // formatMoneyByFlag(..., true).
            activity.totalShareText.setText(DataFormatUtils.formatMoneyByFlag(data.getfNavUnit(), true));
            activity.floatShareText.setText(DataFormatUtils.formatMoneyByFlag(data.getfNavAccumulated(), true));
            activity.marketValueText.setText(DataFormatUtils.formatMoney(data.getfUnitTotal()));
            // The float-market-value view shows the premium rate here, without a "%" suffix.
            activity.floatMarketValueText.setText(DataFormatUtils.formatMoney(data.getPremiumRate()));
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<StockMoreDetailBean>> response) {
        super.onError(response);
    }
}
