/*
 * Runs on the UI thread to copy each composite index from a parsed favorite-stock response into
 * one row of the fragment's nameAndPriceViews grid. Column 0 gets the name. Column 1 gets the
 * price, coloured by the sign of the change. Column 2 gets the signed change and column 3 the
 * signed percentage.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FaviruteStock;
import com.mivirel.app.bean.FaviruteStockList;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

/**
 * Writes each composite index into row i of nameAndPriceViews: name, price, change and percent change.
 */
class CompositeIndexUpdater implements Runnable {
    final FavoriteStockCallback callback;
    private final HttpResponse2 response ;

    CompositeIndexUpdater(FavoriteStockCallback callback, HttpResponse2 response){
        this.callback = callback;
        this.response = response;
    }
    @Override
    public void run() {
        // Any exception, such as more indexes than rows in nameAndPriceViews or a result of
        // another type, ends the loop silently and leaves the rows already written in place.
        try {
            // 更新大盘信息
            for (int i = 0; i < ((FaviruteStockList) ((BaseBean) response.getResult()).getData()).getCompositeIndexes().size(); i++) {
                FaviruteStock index = (((FaviruteStockList) ((BaseBean) response.getResult()).getData()).getCompositeIndexes().get(i));

                callback.fragment.nameAndPriceViews[i][0].setText(index.getName());
                // -1 marks a zero change, so the price keeps the name's current text colour
                // instead of red or green.
                int priceColor = index.getSubMatch() > 0 ? R.color.mivirel_btn_red : index.getSubMatch() < 0 ? R.color.mivirel_btn_green : -1;
                callback.fragment.nameAndPriceViews[i][1].setTextColor(priceColor == -1 ? callback.fragment.nameAndPriceViews[i][0].getCurrentTextColor() : callback.fragment.getResources().getColor(priceColor));
                callback.fragment.nameAndPriceViews[i][1].setText(DataFormatUtils.formatMoneyWide(index.getMatch()));
                // The sign is added by hand to the formatted absolute value, e.g. -1.5 becomes "-"
                // followed by the formatted 1.5; a zero change gets no sign.
                callback.fragment.nameAndPriceViews[i][2].setText(index.getSubMatch() > 0 ? "+" + DataFormatUtils.formatMoneyWide(Math.abs(index.getSubMatch())) : index.getSubMatch() < 0 ? "-" + DataFormatUtils.formatMoneyWide(Math.abs(index.getSubMatch())) : DataFormatUtils.formatMoneyWide(Math.abs(index.getSubMatch())));
                callback.fragment.nameAndPriceViews[i][3].setText((index.getChg() > 0 ? "+" + DataFormatUtils.formatMoneyWide(Math.abs(index.getChg())) : index.getChg() < 0 ? "-" + DataFormatUtils.formatMoneyWide(Math.abs(index.getChg())) : DataFormatUtils.formatMoneyWide(Math.abs(index.getChg()))) + "%");
            }
        }catch (Exception ignored){}
    }
}
