/*
 * Lists suspended stocks: name, code, share count and a price formatted with formatMoneyByFlag and
 * the isfund flag, plus a fixed status label "停牌" on every row. Rows are recycled with a holder
 * stored in the view tag.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class StopStockAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int layoutId;
	private Context context;
	private List<StockBean> stocks;

	static class StopStockViewHolder {
		public TextView nameView;
		public TextView codeView;
		public TextView countView;
		public TextView moneyView;
		public TextView statusView;
		public TextView imageView;
	}

	public StopStockAdapter(Context context, List<StockBean> list, int res) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.layoutId = res;
		this.stocks = list;
	}

	@Override
	public int getCount() {
		return stocks.size();
	}

	@Override
	public Object getItem(int arg0) {
		return stocks.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Always 0; ids are unused.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		StopStockViewHolder viewHolder = null;
		// Six views are found once per new row and read back from the tag afterwards.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new StopStockViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.stop_stockname);
			viewHolder.codeView = (TextView) convertView
					.findViewById(R.id.stop_code);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.stop_count);
			viewHolder.moneyView = (TextView) convertView
					.findViewById(R.id.stop_money);
			viewHolder.statusView = (TextView) convertView
					.findViewById(R.id.stop_status);
			viewHolder.imageView = (TextView) convertView
					.findViewById(R.id.stockstop_img);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StopStockViewHolder) convertView.getTag();
		}
		StockBean stockHolder = stocks.get(position);
		viewHolder.nameView.setText(stockHolder.getStockName());
		viewHolder.codeView.setText(stockHolder.getStockCode());
		// Concatenating with an empty string makes the count text; a bare int passed to setText
		// would be taken as a resource id.
		viewHolder.countView.setText(stockHolder.getShares() + "");
		// The price here comes from getPrice, not from the current price that HaveStockAdapter
		// shows.
		viewHolder.moneyView.setText(DataFormatUtils
				.formatMoneyByFlag(stockHolder.getPrice(),
						stockHolder.isfund()));
		// Every row shows the same label, whatever the item holds.
		viewHolder.statusView.setText("停牌");
		return convertView;
	}
}
