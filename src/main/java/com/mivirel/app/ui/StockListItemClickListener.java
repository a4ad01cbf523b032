/*
 * Handles a tap on a row in StockListActivity's search list. It records the pick in history, then
 * either returns it to the calling screen or opens StockControlActivity, depending on listType.
 * The list screen closes in both cases.
 */
package com.mivirel.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivirel.app.bean.StockSearchBean;

class StockListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final StockListActivity activity;

    StockListItemClickListener(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at the tapped position is expected to be a StockSearchBean, because the
        // cast has no guard.
        StockSearchBean bean = (StockSearchBean) activity.mAdapter.getItem(position);
        // History is saved before the branch, so a pick is recorded in both modes.
        activity.saveToHistory(bean);
        // Mode 0 returns the pick to the caller with RESULT_OK. Any other mode opens
        // StockControlActivity instead.
        if (activity.listType == 0) {
            Intent intent = new Intent();
            // The result keys are lowercase ("stockname", "stockcode"), while the
            // StockControlActivity branch uses camel case. Callers must read whichever set of keys
            // matches the mode.
            intent.putExtra("stockname", bean.getN());
            intent.putExtra("stockcode", bean.getC());
            intent.putExtra("type", bean.getT());
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            activity.startActivity((new Intent(activity, StockControlActivity.class))
                    .putExtra("stockCode", bean.getC())
                    .putExtra("stockName", bean.getN())
                    .putExtra("type", bean.getT())
                    .putExtra("isCollect", bean.isZixuan()));
        }
        // Runs in both branches. In mode 0 this delivers the result set above to the caller.
        activity.finish();
    }
}
