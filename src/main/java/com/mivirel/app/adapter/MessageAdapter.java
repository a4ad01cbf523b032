/*
 * Binds MessageBean records to message rows showing an icon, title, send date and summary. Unread
 * messages are marked by putting the row background into the selected state. The holder carries
 * the bound bean so MessageClickListener can open its detail screen from the clicked view's tag.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private List<MessageBean> messages;
	Context context;
	private LayoutInflater inflater;
	private int layoutRes;

	public MessageAdapter(final Context context, final List<MessageBean> messages, final int layoutRes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.messages = messages;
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
		MessageViewHolder holder = null;

		// Inflates and looks up children only for a new row. A recycled row takes its holder from
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new MessageViewHolder();
			holder.backgroundLayout = (LinearLayout) convertView.findViewById(R.id.message_bg);
			holder.iconView = (ImageView) convertView.findViewById(R.id.msg_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.msg_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.msg_time);
			holder.summaryView = (TextView) convertView.findViewById(R.id.msg_content);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		MessageBean messageBean = messages.get(position);
		// Updated on each bind so the click listener opens the message now shown, not one from an
		// earlier use of the row.
		holder.messageBean = messageBean;
		holder.titleView.setText(messageBean.getTitle());
		holder.timeView.setText(messageBean.getSendDate());
		holder.summaryView.setText(messageBean.getSummary());
		// The icon is a drawable resource id supplied by the bean.
		holder.iconView.setImageResource(messageBean.getListIconId());
		// The selected state is set both ways because a recycled row may still be selected from an
		// unread message. The layout's drawables decide how the selected state looks.
		if (!messageBean.isRead()) {
			holder.backgroundLayout.setSelected(true);
		} else {
			holder.backgroundLayout.setSelected(false);
		}
		// Each bind sets a listener holding only the adapter, because the message comes from the
		// view tag.
		convertView.setOnClickListener(new MessageClickListener(this));
		return convertView;
	}

	static class MessageViewHolder {
		public LinearLayout backgroundLayout;
		public ImageView iconView;
		public TextView titleView;
		public TextView timeView;
		public TextView summaryView;
		public MessageBean messageBean;
	}

}
