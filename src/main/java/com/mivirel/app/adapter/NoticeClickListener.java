/*
 * Builds a page address from the clicked row's message id and the adapter's typeParam, then opens
 * it in WebActivity with a matching title. adapter.type 1 picks the notice path and the title
 * 公告详情; every other value picks the news path and 新闻详情. For example, id 42 with typeParam a gives
 * a path ending in news/42?type=a.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.ui.WebActivity;

class NoticeClickListener implements View.OnClickListener {
	final NoticeAdapter adapter;

	NoticeClickListener(NoticeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		String title = "";
		String url = "";
		switch (adapter.type) {
		case 1:
			title = "公告详情";
			url = String.format("https://analyse.example/analyse/notice/%s?type=%s", ((NoticeAdapter.NoticeViewHolder) v.getTag()).messageBean.getId(),adapter.typeParam);
			break;

		default:
			title = "新闻详情";
			url = String.format("https://analyse.example/analyse/news/%s?type=%s", ((NoticeAdapter.NoticeViewHolder) v.getTag()).messageBean.getId(),adapter.typeParam);
			break;
		}
		adapter.context.startActivity(new Intent(adapter.context, WebActivity.class).putExtra("url", url).putExtra("title", title));
	}
}
