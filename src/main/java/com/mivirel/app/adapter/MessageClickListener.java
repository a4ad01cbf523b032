package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.ui.MessageDetail;

/**
 * Opens MessageDetail with the MessageBean stored in the clicked row's holder, passed as the
 * messageBean extra.
 */
class MessageClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	MessageClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		adapter.context.startActivity(new Intent(adapter.context, MessageDetail.class).putExtra("messageBean", ((MessageAdapter.MessageViewHolder) v.getTag()).messageBean));
	}
}
