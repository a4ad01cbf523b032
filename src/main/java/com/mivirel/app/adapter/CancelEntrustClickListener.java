/*
 * Click handler for a row's cancel button. It records the row position, shows a loading dialog and
 * sends the cancel request for the EntrustBean stored as the clicked view's tag.
 * CancelEntrustCallback receives the entrust id, dialog and view, so the later status check and
 * the row collapse can use them.
 */
package com.mivirel.app.adapter;

import android.app.Dialog;
import android.view.View;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EntrustBean;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.utils.DialogUtils;

class CancelEntrustClickListener implements View.OnClickListener {
    final EntrustAdapter adapter;
    private final int position;

    CancelEntrustClickListener(EntrustAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Set before the request so that EntrustAdapter.onAnimationEnd knows which entry to remove
        // once the collapse animation ends.
        EntrustAdapter.removePosition = this.position;
        String entrustNo = ((EntrustBean) view.getTag()).getEntrustNo();
        final String entrustId = ((EntrustBean) view.getTag()).getId();
        final Dialog dialog = DialogUtils.showLoadingDialog(adapter.context);

        // 提交撤单请求
        HttpResponse2<BaseBean> httpRequest2 = new TypedRequest<BaseBean>(adapter.context)
                .setCacheKey("https://app.stocktrade.example/entrust/createCancel").setRequestMode(0x101)
                .setCallback(new CancelEntrustCallback(this, entrustId, dialog, view)).addHeader("tradeEntrustNo", entrustNo)
                .setParser(new JsonResponseParser<>(new CancelEntrustTypeToken(this)));

        httpRequest2.execute();
    }
}
