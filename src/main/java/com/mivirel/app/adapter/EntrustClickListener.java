/*
 * Opens EntrustDetailActivity with the bean carried by the clicked row's holder, read from the
 * view tag, then applies a custom transition. The view must be a row built by EntrustAdapter2, and
 * the adapter's context must be a QueryActivity.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.ui.EntrustDetailActivity;
import com.mivirel.app.ui.QueryActivity;

class EntrustClickListener implements View.OnClickListener {
	final EntrustAdapter2 adapter;

	EntrustClickListener(EntrustAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		adapter.context.startActivity(new Intent(adapter.context, EntrustDetailActivity.class).putExtra("entrustBean", ((EntrustAdapter2.EntrustViewHolder) v.getTag()).entrustBean));

		((QueryActivity) adapter.context).overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
	}
}
