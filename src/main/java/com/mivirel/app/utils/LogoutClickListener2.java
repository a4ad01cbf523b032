/*
 * Click handler for a logout confirmation. It logs out through the app-wide context and closes the
 * dialog. It then wipes both the saved and the in-memory stock history and flags MainActivity for
 * a pending tab switch. Finally it either finishes the More screen or reruns the main screen's
 * onResume so that it picks up the logged-out state.
 */
package com.mivirel.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mivirel.app.AppContext;
import com.mivirel.app.stock.StockDao;
import com.mivirel.app.ui.MainActivity;
import com.mivirel.app.ui.MoreActivity;

class LogoutClickListener2 implements View.OnClickListener {

    private final Dialog dialog;

    private final Context context;

    private final int mode;

    /**
     * @param dialog 对话框
     * @param context 上下文
     * @param mode 模式，1为更多页面，否则为主页面
     */
    LogoutClickListener2(Dialog dialog, Context context, int mode) {
        this.dialog = dialog;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        AppContext.getInstance().logout();
        dialog.dismiss();

        StockDao stockDao = new StockDao(context);
        stockDao.clearStockHistory();
        MainActivity.stockHistory.clear();
        MainActivity.pendingTabSwitch = true;
        // Mode 1 requires context to be a MoreActivity, and any other value requires a
        // MainActivity, or the cast throws.
        if (mode == 1) {
            ((MoreActivity)context).finish();
        } else {
            ((MainActivity)context).onResume();
        }
    }
}
