/*
 * Pager adapter for GuideActivity's prebuilt pageViews: a page's view is added to the ViewPager
 * when instantiated and removed when destroyed, and the view itself serves as the page key. The
 * count comes from guideImages.length, so pageViews needs at least that many entries.
 */
package com.mivirel.app.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    // 返回视图是否来自需要加载的对象
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 销毁在instantiateItem处创建的view
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) activity.pageViews.get(position));
    }

    // 初始化反回一个view对象
    @Override
    public Object instantiateItem(View container, final int position) {
        ((ViewPager) container).addView((View) activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

    @Override
    public int getCount() {
        return activity.guideImages.length;
    }
}
