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

/**
 * Fills the three tips lines and the item list of MoniTaoliActivity from one page of history.
 * loadType 1 forces the list to be replaced.
 */
class MoniHisCallback extends ErrorHandlingCallback<MoniHisBean>
{
  MoniHisCallback(MoniTaoliActivity moniTaoliActivity, int paramInt)
  {
    super();
    this.activity = moniTaoliActivity;
    this.loadType = paramInt;
  }

  @Override
  public void onError(HttpResponse2<MoniHisBean> paramHttpResponse)
  {
    super.onError(paramHttpResponse);
    this.activity.loading = false;
    this.activity.listView.onRefreshComplete();
  }

  @Override
  public void onSuccess(HttpResponse2<MoniHisBean> paramHttpResponse)
  {
    super.onSuccess(paramHttpResponse);
    MoniBean localMoniBean = paramHttpResponse.getBody().data;
    if (localMoniBean != null)
    {
      List<MoniItemBean> localList = localMoniBean.dataList;
      // Years covered, then the premium range and the chance count, then successes, success rate
      // and average gain. For example, 3 successes in 4 chances shows a rate of 75%.
      this.activity.tipsOne.setText("该基金近" + localMoniBean.startYears + "年历史里，");
      String str1 = DataFormatUtils.formatMoneyWide(localMoniBean.minDisPre) + "%到";
      String str2 = DataFormatUtils.formatMoneyWide(localMoniBean.maxDisPreRate) + "%";
      // success rate in percent, 0 when there were no chances
      String str3 = DataFormatUtils.formatMoneyFloat(localMoniBean.chances == 0 ? 0.0F
          : localMoniBean.successTimes * 1.0F / localMoniBean.chances * 100.0F) + "%";
      String str4 = DataFormatUtils.formatMoneyWide(localMoniBean.avgIncomeRate) + "%";
      // Html.fromHtml is what makes the font color tags render.
      this.activity.tipsTwo.setText(Html.fromHtml("整体折溢价率在<font color='#cdb091'>【" + str1 + str2 + "】</font>之间机会" + localMoniBean.chances + "次"));
      TextView localTextView = this.activity.tipsThree;
      StringBuilder localStringBuilder = new StringBuilder(String.valueOf(this.activity.taoliType)).append("套利成功<font color='#cdb091'>").append(localMoniBean.successTimes).append("</font>次，成功率<font color='#cdb091'>").append(str3).append("</font>平均盈利<font color='#cdb091'>").append(str4).append("</font>");
      localTextView.setText(Html.fromHtml(localStringBuilder.toString()));
      // Page 1 or loadType 1 means a fresh load, so old items are dropped. Any other page is
      // appended.
      if ((paramHttpResponse.getBody().page == 1) || (1 == this.loadType)) {
        this.activity.moniItems.clear();
      }
      if (!localList.isEmpty())
      {
        this.activity.moniItems.addAll(localList);
        // pendingPage 1 lets the scroll listener request page next. For example, page 2 received
        // sets page to 3.
        if (paramHttpResponse.getBody().isHasNext)
        {
          this.activity.pendingPage = 1;
          this.activity.footerMoreText.setText(R.string.load_more);
          this.activity.page = (1 + paramHttpResponse.getBody().page);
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
        // An empty page marks the list as complete. After a fresh load the list then stays empty.
        this.activity.pendingPage = 3;
        this.activity.footerMoreText.setText(R.string.load_full);
        this.activity.footerProgress.setVisibility(View.GONE);
      }
      // The adapter is refreshed in every case, including after a clear.
      this.activity.moniAdapter.notifyDataSetChanged();
      this.activity.loading = false;
      this.activity.listView.onRefreshComplete();
    }
  }

  final MoniTaoliActivity activity;
  private final int loadType;
}
