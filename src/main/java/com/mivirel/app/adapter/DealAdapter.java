/*
 * Binds a list of DealBean records to list rows, reusing each inflated row through a holder kept
 * in the view tag. Each bind fills six text fields: the first character of the stock name as an
 * icon letter, a buy or sell label, the name, two prices formatted by DataFormatUtils, and the
 * share count. Each bound row also gets a new DealClickListener holding this adapter and the row
 * position. The listener reads the list again when the row is tapped, so the list must still hold
 * that position at click time.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.DealBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class DealAdapter extends BaseAdapter {
	/**
	 * Package-visible so DealClickListener can look up the bean at the clicked position. The list
	 * is held by reference as passed in.
	 */
	List<DealBean> deals;
	/**
	 * Package-visible because DealClickListener starts the detail activity from it.
	 */
	Context context;
	private LayoutInflater inflater;
	private int layoutRes;

	public DealAdapter(final Context context, final List<DealBean> deals, final int layoutRes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.deals = deals;
	}

	@Override
	public int getCount() {
		return deals.size();
	}

	@Override
	public Object getItem(final int position) {
		return deals.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		DealViewHolder holder = null;
		// Inflates only when the list view offers no recycled row. The holder caches the six child
		// lookups so a reused row skips findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new DealViewHolder();
			holder.stockNameView = (TextView) convertView.findViewById(R.id.deal_stockname);
			holder.positionMoneyView = (TextView) convertView.findViewById(R.id.deal_positionmoney);
			holder.numView = (TextView) convertView.findViewById(R.id.deal_num);
			holder.incomeMoneyView = (TextView) convertView.findViewById(R.id.deal_incomemoney);
			holder.imgView = (TextView) convertView.findViewById(R.id.deal_img);
			holder.typeView = (TextView) convertView.findViewById(R.id.deal_type);
			convertView.setTag(holder);
		} else {
			holder = (DealViewHolder) convertView.getTag();
		}

		// Only a non-blank name gives its first character as the icon letter. Otherwise the text
		// is set to empty, so a recycled row does not keep the previous row's letter.
		if (!DataFormatUtils.isBlank(deals.get(position).stockName)) {
			holder.imgView.setText(deals.get(position).stockName.substring(0, 1));
		} else {
			holder.imgView.setText("");
		}

		// Type 1 shows 买入 (buy), and every other value, including 0, shows 卖出 (sell).
		holder.typeView.setText(deals.get(position).type == 1 ? "买入" : "卖出");
		holder.stockNameView.setText(deals.get(position).stockName);
		holder.positionMoneyView.setText(DataFormatUtils.formatMoneyWide(deals.get(position).entrustPrice));
		// Appending an empty string turns the share count into text before setText is called.
		holder.numView.setText(deals.get(position).businessShares + "");
		holder.incomeMoneyView.setText(DataFormatUtils.formatMoneyWide(deals.get(position).businessPrice));

		// A new listener is set on every bind so that a recycled row points at its new position.
		convertView.setOnClickListener(new DealClickListener(this, position));
		return convertView;
	}

	/**
	 * Per-row cache of child views, stored in the row view's tag.
	 */
	static class DealViewHolder {
		public TextView stockNameView;
		public TextView positionMoneyView;
		public TextView numView;
		public TextView incomeMoneyView;
		public TextView imgView;
		public TextView typeView;
	}

}
