/*
 * Binds MoniItemBean records to rows showing a start date and two percentages, and colours the
 * income rate by its sign. Rows are reused through a holder kept in the view tag. No click
 * handling is set, so the rows only display data.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.MoniItemBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class MoniAdapter extends BaseAdapter {
	private List<MoniItemBean> moniItems;
	private Context context;
	private LayoutInflater inflater;
	private int layoutRes;

	public MoniAdapter(final Context context, final List<MoniItemBean> moniItems, final int layoutRes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.moniItems = moniItems;
	}

	@Override
	public int getCount() {
		return moniItems.size();
	}

	@Override
	public Object getItem(final int position) {
		return moniItems.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		MoniViewHolder holder = null;
		// Inflates and looks up the three children only for a new row. A recycled row takes its
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new MoniViewHolder();
			holder.dateView = (TextView) convertView.findViewById(R.id.item_mn_date);
			holder.zylView = (TextView) convertView.findViewById(R.id.item_mn_zyl);
			holder.ylblView = (TextView) convertView.findViewById(R.id.item_mn_ylbl);
			convertView.setTag(holder);
		} else {
			holder = (MoniViewHolder) convertView.getTag();
		}

		holder.dateView.setText(moniItems.get(position).tradeStartAt);
		// Both rates go through formatMoneyWide and get a percent sign appended, so a value
		// formatted as 3.20 reads 3.20%.
		holder.zylView.setText(DataFormatUtils.formatMoneyWide(moniItems.get(position).discountPremiumRate) + "%");
		holder.ylblView.setText(DataFormatUtils.formatMoneyWide(moniItems.get(position).incomeRate) + "%");

		// Positive income is red, negative income is green, and exactly zero is white. For
		// example, 3.2 shows red and -0.5 shows green. Every branch sets a colour, so a recycled
		// row never keeps an old one.
		if (moniItems.get(position).incomeRate > 0) {
			holder.ylblView.setTextColor(context.getResources().getColor(R.color.mivirel_btn_red));
		} else if (moniItems.get(position).incomeRate < 0) {
			holder.ylblView.setTextColor(context.getResources().getColor(R.color.cf_title_fond_green_color));
		} else {
			holder.ylblView.setTextColor(context.getResources().getColor(R.color.white));
		}

		return convertView;
	}

	static class MoniViewHolder {
		public TextView dateView;
		public TextView zylView;
		public TextView ylblView;
	}

}
