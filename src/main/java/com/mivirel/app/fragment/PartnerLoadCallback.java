/*
 * Handles one page of the commission list for PartnerFragment. On success it may refresh the
 * weekly, monthly and total amounts, then replaces or extends details. It sets loadState, footer
 * text and pageIndex from the number of items received, and stops pull-to-refresh. On error it
 * only stops the refresh and clears loading.
 */
package com.mivirel.app.fragment;

import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommissionDetail;
import com.mivirel.app.bean.PartnerBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

/**
 * 拉取佣金列表接口
 */
class PartnerLoadCallback extends ErrorHandlingCallback<BaseBean<PartnerBean>>{
    final PartnerFragment partnerFragment;

    /**
     * 为1时刷新汇总金额并清空已有列表
     */
    private final int loadMode;

    PartnerLoadCallback(PartnerFragment partnerFragment, int loadMode) {
        this.partnerFragment = partnerFragment;
        this.loadMode = loadMode;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<PartnerBean>> response) {
        super.onSuccess(response);
        partnerFragment.loading = false;
        // With no data, only the refresh indicator stops; amounts, details and footer are left as
        // they were.
        if (response.getResult().getData() == null) {
            partnerFragment.listView.stopRefresh();
            return;
        }
        PartnerBean data = response.getResult().getData();
        if (loadMode == 1) {
            partnerFragment.weekTotalText.setText(DataFormatUtils.formatMoneyWide(data.getCurrWeekTotalMoney()));
            partnerFragment.moneyText.setText(DataFormatUtils.formatMoneyWide(data.getTotalMoney()));
            partnerFragment.monthTotalText.setText(DataFormatUtils.formatMoneyWide(data.getCurrMonthTotalMoney()));
        }
        List<CommissionDetail> result = response.getResult().getData()
                .getCommissionDetails();
        // The list is emptied on a refresh or when the page has no list; the footer goes only when
        // nothing came back and is put back otherwise.
        if (result == null || loadMode == 1) {
            if (result == null || result.size() == 0) {
                partnerFragment.listView.removeFooterView(partnerFragment.footerView);
            } else {
                // Removing before adding keeps the footer from being attached twice when it is
                // already present.
                partnerFragment.listView.removeFooterView(partnerFragment.footerView);
                partnerFragment.listView.addFooterView(partnerFragment.footerView);
            }
            partnerFragment.details.clear();
        }
        if (result != null) {
            int received = result.size();
            // received is counted before genRanges runs, so the thresholds below use the item
            // count as the server returned it, whatever genRanges does with the list.
            partnerFragment.genRanges(result);
            partnerFragment.details.addAll(result);
            // More than 15 items received (date markers aside) means another page may follow, e.g.
            // page 2 sets pageIndex to 3; 1 to 15 marks the list full.
            if (received > 15) {
                partnerFragment.loadState = 1;
                partnerFragment.footerText.setText(R.string.load_more);
                partnerFragment.pageIndex = data.getPage() + 1;
            } else if (received > 0) {
                partnerFragment.loadState = 3;
                partnerFragment.footerText.setText(R.string.load_full);
                partnerFragment.footerProgress.setVisibility(View.GONE);
            }
            // An empty but non-null page still redraws but leaves loadState, footer text and
            // pageIndex unchanged, since neither branch above matches zero items.
            partnerFragment.adapter.notifyDataSetChanged();
        } else {
            // A page with no list at all is treated as the end: the footer shows the full text and
            // its spinner hides.
            partnerFragment.loadState = 3;
            partnerFragment.footerText.setText(R.string.load_full);
            partnerFragment.footerProgress.setVisibility(View.GONE);
        }
        partnerFragment.loading = false;
        partnerFragment.listView.stopRefresh();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<PartnerBean>> response) {
        super.onError(response);
        partnerFragment.listView.stopRefresh();
        partnerFragment.loading = false;
    }
}
