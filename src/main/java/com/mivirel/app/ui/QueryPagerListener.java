/*
 * Maps pager page selections to activity calls: page 0 shows the entrust page and page 1 the deal
 * page. Scroll callbacks are ignored.
 */
package com.mivirel.app.ui;

import android.support.v4.view.ViewPager;

class QueryPagerListener
  implements ViewPager.OnPageChangeListener
{
  final QueryActivity activity;

  QueryPagerListener(QueryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position)
  {
    // Case 1 falls out of the switch to reach showDealPage below; default returns first, so only
    // position 1 gets there.
    switch (position)
    {
    default:
      return;
    case 0:
      this.activity.showEntrustPage();
      return;
    case 1:
    }
    this.activity.showDealPage();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }
}
