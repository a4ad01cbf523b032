/*
 * Sends the tapped bank back to the screen that opened the list. Its name and code go as
 * "bankname" and "bankcode" result extras with RESULT_OK, then the list activity closes.
 */
package com.mivirel.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivirel.app.bean.BankBean;

class BankListItemClickListener implements AdapterView.OnItemClickListener {
	
	final BankListActivity activity;
	
	BankListItemClickListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BankBean bankBean = (BankBean) activity.bankAdapter.getItem(position);
		Intent intent = new Intent();
		intent.putExtra("bankname", bankBean.channelName);
		intent.putExtra("bankcode", bankBean.channelCode);
		// setResult has to come before finish so the caller receives these extras.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
