/*
 * Shows the add-money summary on AddMoneyActivity from a server reply by writing straight into
 * that activity's fields. On success with non-null data it replaces the stocks list with the
 * reply's close list and refreshes stockAdapter. It writes the warn line, asset, close-safe money
 * and debt money into four text views, then shows or hides tpLayout and hkLayout by whether their
 * amounts are zero. Errors get only the base class handling.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.bean.AddMoneyBean;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

class AddMoneyCallback extends ErrorHandlingCallback<BaseBean<AddMoneyBean>>
{

    AddMoneyCallback(AddMoneyActivity addmoneyactivity)
    {
        super();
        activity=addmoneyactivity;
    }

    @Override
    public void onError(HttpResponse2<BaseBean<AddMoneyBean>> httpresponse2)
    {
        super.onError(httpresponse2);
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<AddMoneyBean>> httpresponse2)
    {
        super.onSuccess(httpresponse2);
        // A null data object skips every update below, so the screen keeps its previous values.
        if(httpresponse2.getBody().getData() != null)
        {
            AddMoneyBean addmoneybean = httpresponse2.getBody().getData();
            List<StockBean> list = httpresponse2.getBody().getData().getCloseList();
            // stocks is always cleared and the adapter always notified. resizeStockList runs only
            // when the new list has entries.
            activity.stocks.clear();
            if(!list.isEmpty())
            {
                activity.stocks.addAll(list);
                activity.resizeStockList();
            }
            activity.stockAdapter.notifyDataSetChanged();
            activity.pcxText.setText(DataFormatUtils.formatMoneyWide(addmoneybean.getWarnLine()));
            activity.accountText.setText(DataFormatUtils.formatMoneyWide(addmoneybean.getAsset()));
            activity.stopMoneyText.setText(DataFormatUtils.formatMoneyFloat(addmoneybean.getCloseSafeMoney()));
            activity.yqText.setText(DataFormatUtils.formatMoneyFloat(addmoneybean.getDebtMoney()));
            // tpLayout is hidden only when closeSafeMoney compares equal to 0.0F; any other value,
            // for example 0.01, shows it. Float.compare ranks -0.0F below 0.0F, so that value
            // shows it too.
            if(Float.compare(addmoneybean.getCloseSafeMoney(), 0.0F) == 0)
            {
                activity.tpLayout.setVisibility(View.GONE);
            }
            else
            {
                activity.tpLayout.setVisibility(View.VISIBLE);
            }
            // hkLayout follows the same rule for debtMoney.
            if(Float.compare(addmoneybean.getDebtMoney(), 0.0F) == 0)
            {
                activity.hkLayout.setVisibility(View.GONE);
            }
            else
            {
                activity.hkLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final AddMoneyActivity activity;
}
