/*
 * Binds MessageBean notices to rows showing title and publish time, and forces each row's height
 * to a fixed share of the screen width. It also holds two values that only NoticeClickListener
 * uses. type chooses between notice and news pages, and typeParam goes into the page address.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.MessageBean;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private List<MessageBean> messages;
	Context context;
	private LayoutInflater inflater;
	private int layoutRes;
	/**
	 * Copied unchanged into the query string of the page opened on click.
	 */
	String typeParam;
	/**
	 * 1 makes clicks open notice pages, and any other value opens news pages.
	 */
	int type;

	public NoticeAdapter(final Context context, final List<MessageBean> messages, final int layoutRes, String typeParam,
			int type) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.messages = messages;
		this.typeParam = typeParam;
		this.type = type;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(final int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		NoticeViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new NoticeViewHolder();
			holder.backgroundLayout = (LinearLayout) convertView.findViewById(R.id.message_bg);
			holder.titleView = (TextView) convertView.findViewById(R.id.msg_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.msg_data);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		// The row height is 0.181 of AppContext.screenWidth, recomputed on each bind. For example,
		// a 1080-pixel-wide screen gives (int) 195.48 = 195 pixels.
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) convertView.getLayoutParams();

		// A row inflated with a null parent has no layout params, so new match-parent params are
		// created. A recycled row keeps its params and only the height changes.
		if (lp == null) {
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					(int) (AppContext.screenWidth * 0.181));
		}else {
			lp.height=(int) (AppContext.screenWidth * 0.181);
		}
		convertView.setLayoutParams(lp);
		
		MessageBean messageBean = messages.get(position);
		// Stored on the holder so the click listener can read the notice id from the clicked view.
		holder.messageBean = messageBean;
		holder.titleView.setText(messageBean.getTitle());
		holder.dateView.setText(messageBean.getPubTime());

		convertView.setOnClickListener(new NoticeClickListener(this));
		return convertView;
	}

	static class NoticeViewHolder {
		public LinearLayout backgroundLayout;
		public TextView titleView;
		public TextView dateView;
		public MessageBean messageBean;
	}

}
