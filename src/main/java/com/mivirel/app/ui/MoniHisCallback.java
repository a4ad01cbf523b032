/*
 * Applies one page of history from a MoniHisBean reply to MoniTaoliActivity. On success with data
 * it fills three summary texts, merges the page into moniItems and sets pendingPage and page,
 * which MoniTaoliScrollListener reads before calling loadPage. Success and error both clear
 * loading and end the list refresh.
 */
package com.mivirel.app.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.MoniBean;
import com.mivirel.app.bean.MoniHisBean;
import com.mivirel.app.bean.MoniItemBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

class MoniHisCallback extends ErrorHandlingCallback<MoniHisBean>
{
  MoniHisCallback(MoniTaoliActivity moniTaoliActivity, int loadType)
  {
    super();
    this.activity = moniTaoliActivity;
    this.loadType = loadType;
  }

  @Override
  public void onError(HttpResponse2<MoniHisBean> response)
  {
    super.onError(response);
    this.activity.loading = false;
    this.activity.listView.onRefreshComplete();
  }

  @Override
  public void onSuccess(HttpResponse2<MoniHisBean> response)
  {
    super.onSuccess(response);
    MoniBean moniBean = response.getBody().data;
    // A null data object skips the texts and the list, but loading and the refresh are still reset
    // below.
    if (moniBean != null)
    {
      List<MoniItemBean> pageItems = moniBean.dataList;
      this.activity.tipsOne.setText("该基金近" + moniBean.startYears + "年历史里，");
      String premiumFrom = DataFormatUtils.formatMoneyWide(moniBean.minDisPre) + "%到";
      String premiumTo = DataFormatUtils.formatMoneyWide(moniBean.maxDisPreRate) + "%";
      // success rate in percent, 0 when there were no chances
      String successRate = DataFormatUtils.formatMoneyFloat(moniBean.chances == 0 ? 0.0F
          : moniBean.successTimes * 1.0F / moniBean.chances * 100.0F) + "%";
      // For the rate above, 3 successes in 4 chances gives 3 * 1.0F / 4 * 100.0F = 75.0 before
      // formatting; the 1.0F keeps the division fractional when both counts are integers.
      String avgIncome = DataFormatUtils.formatMoneyWide(moniBean.avgIncomeRate) + "%";
      // tipsTwo and tipsThree go through Html.fromHtml, so the font tags color the inserted
      // values.
      this.activity.tipsTwo.setText(Html.fromHtml("整体折溢价率在<font color='#cdb091'>【" + premiumFrom + premiumTo + "】</font>之间机会" + moniBean.chances + "次"));
      TextView tipsThree = this.activity.tipsThree;
      StringBuilder tipsThreeHtml = new StringBuilder(String.valueOf(this.activity.taoliType)).append("套利成功<font color='#cdb091'>").append(moniBean.successTimes).append("</font>次，成功率<font color='#cdb091'>").append(successRate).append("</font>平均盈利<font color='#cdb091'>").append(avgIncome).append("</font>");
      tipsThree.setText(Html.fromHtml(tipsThreeHtml.toString()));
      // Page 1, or a loadType of 1, replaces the list; this runs before the emptiness check, so an
      // empty replacing page leaves moniItems empty.
      if ((response.getBody().page == 1) || (1 == this.loadType)) {
        this.activity.moniItems.clear();
      }
      if (!pageItems.isEmpty())
      {
        this.activity.moniItems.addAll(pageItems);
        if (response.getBody().isHasNext)
        {
          // pendingPage 1 lets MoniTaoliScrollListener request page, and 3 stops it; for example,
          // page 2 with isHasNext gives page 3.
          this.activity.pendingPage = 1;
          this.activity.footerMoreText.setText(R.string.load_more);
          this.activity.page = (1 + response.getBody().page);
        }
        else
        {
          this.activity.pendingPage = 3;
          this.activity.footerMoreText.setText(R.string.load_full);
          this.activity.footerProgress.setVisibility(View.GONE);
        }
      }
      else
      {
        this.activity.pendingPage = 3;
        this.activity.footerMoreText.setText(R.string.load_full);
        this.activity.footerProgress.setVisibility(View.GONE);
      }
      this.activity.moniAdapter.notifyDataSetChanged();
    }
    this.activity.loading = false;
    this.activity.listView.onRefreshComplete();
  }

  final MoniTaoliActivity activity;
  /**
   * Fixed per request; 1 makes the reply replace moniItems whatever page it reports.
   */
  private final int loadType;
}
