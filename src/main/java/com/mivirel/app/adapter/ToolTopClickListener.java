/*
 * Opens StockToolListActivity when a tool row's header is tapped, turning the bean's selectorCode
 * into launch extras. ifDefualt is always set to true. Each code from 1 to 13 then adds its own
 * source value and, for some codes, type, min, max or day.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.bean.StockToolBean;
import com.mivirel.app.ui.StockToolListActivity;

class ToolTopClickListener implements View.OnClickListener {
	final StockToolAdapter adapter;
	private final StockToolBean bean;
	
	ToolTopClickListener(StockToolAdapter adapter,StockToolBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	
	public void onClick(View view) {

		Intent intent = new Intent(adapter.context, StockToolListActivity.class);

		intent.putExtra("ifDefualt", true);

		// A non-numeric selectorCode is caught here, as in the icon binding, and treated like a
		// code outside 1 to 13. Codes outside 1 to 13 start the list with only ifDefualt set.
		int code = 0;
		try {
			// A null selectorCode also makes parseInt throw NumberFormatException, so it takes the
			// same path as a non-numeric code.
			code = Integer.parseInt(bean.selectorCode);
		} catch (NumberFormatException e) {
			code = 0;
		}
		// For example, code 5 adds day 60 and source 7, and code 1 adds type 0, source 5, min 0
		// and max 40. Codes 9 to 13 pass their own number as source.
		switch (code) {
		case 1:
			intent.putExtra("type", 0);
			intent.putExtra("source", 5);
			intent.putExtra("min", 0);
			intent.putExtra("max", 40);
			break;
		case 2:
			intent.putExtra("type", 0);
			intent.putExtra("source", 2);
			intent.putExtra("min", 0);
			break;
		case 3:
			intent.putExtra("source", 1);
			break;
		case 4:
			intent.putExtra("source", 0);
			break;
		case 5:
			intent.putExtra("day", 60);
			intent.putExtra("source", 7);
			break;
		case 6:
			intent.putExtra("day", 60);
			intent.putExtra("source", 6);
			break;
		case 7:
			intent.putExtra("type", 0);
			intent.putExtra("source", 4);
			break;
		case 8:
			intent.putExtra("source", 3);
			break;
		case 9:
			intent.putExtra("source", 9);
			break;
		case 10:
			intent.putExtra("source", 10);
			break;
		case 11:
			intent.putExtra("source", 11);
			break;
		case 12:
			intent.putExtra("source", 12);
			break;
		case 13:
			intent.putExtra("source", 13);
			break;
		}

		adapter.context.startActivity(intent);
	}
}
