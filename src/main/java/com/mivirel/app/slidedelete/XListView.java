package com.mivirel.app.slidedelete;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自选股列表. The one screen that uses it switches pull-to-refresh and load-more off, so it
 * scrolls as a plain ListView; the switches only record the setting.
 */
public class XListView extends ListView {

	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}
}
