package com.mivirel.app.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivirel.app.bean.StockSearchBean;
import com.mivirel.app.stock.StockDao;
import com.mivirel.app.ui.MessageActivity;
import com.mivirel.app.ui.StartActivity;
import com.mivirel.app.ui.StockControlActivity;
import com.mivirel.app.ui.WebActivity;

/**
 * Maps the page a push message points at to the screen that shows it.
 */
public class PageIntentUtils {

    public static final String PAGE_WEB = "web";
    public static final String PAGE_STOCK = "stock";
    public static final String PAGE_MESSAGE = "message";

    /**
     * @param pageId one of the PAGE_ ids, or empty to just open the app
     * @param data   the page's argument: the url for PAGE_WEB, the stock code for PAGE_STOCK
     * @return the intent, or null for a page this version does not know
     */
    public static Intent createPageIntent(Context context, String pageId, String data) {
        if (TextUtils.isEmpty(pageId)) {
            return new Intent(context, StartActivity.class);
        }
        if (PAGE_WEB.equals(pageId)) {
            return new Intent(context, WebActivity.class).putExtra("url", data).putExtra("title", "");
        }
        if (PAGE_STOCK.equals(pageId)) {
            // The push carries the code only: name, type and favourite flag come from the local
            // stock dictionary, as on the search entry.
            Intent intent = new Intent(context, StockControlActivity.class).putExtra("stockCode", data);
            for (StockSearchBean stock : new StockDao(context).searchStocks(data)) {
                if (stock.getC().equals(data)) {
                    intent.putExtra("stockName", stock.getN()).putExtra("type", stock.getT()).putExtra("isCollect", stock.isZixuan());
                }
            }
            return intent;
        }
        if (PAGE_MESSAGE.equals(pageId)) {
            return new Intent(context, MessageActivity.class);
        }
        return null;
    }
}
