/*
 * Binds FundListBean records to rows showing name, code, a percentage rate and the beta field. It
 * reuses inflated rows through a holder kept in the view tag. No click listener is set, so the
 * rows only display data.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.FundListBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

/**
 * 基金列表适配器
 */
public class FundAdapter extends BaseAdapter {

	private List<FundListBean> funds;
	private Context context;
	private LayoutInflater inflater;
	private int layoutRes;

	public FundAdapter(final Context context, final List<FundListBean> funds, final int layoutRes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.funds = funds;
	}

	@Override
	public int getCount() {
		return funds.size();
	}

	@Override
	public Object getItem(final int position) {
		return funds.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		FundViewHolder holder = null;
		// Inflates and looks up the four children only for a new row. A recycled row takes its
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new FundViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.fund_name);
			holder.codeView = (TextView) convertView.findViewById(R.id.fund_code);
			holder.lvView = (TextView) convertView.findViewById(R.id.fund_lv);
			holder.stateView = (TextView) convertView.findViewById(R.id.fund_state);
			convertView.setTag(holder);
		} else {
			holder = (FundViewHolder) convertView.getTag();
		}

		holder.nameView.setText(funds.get(position).fundName);
		holder.codeView.setText(funds.get(position).fundCode);
		// The rate goes through formatMoneyWide, then a percent sign is appended, so a rate
		// formatted as 1.25 reads 1.25%.
		holder.lvView.setText(DataFormatUtils.formatMoneyWide(funds.get(position).discountPremiumRate) + "%");
		holder.stateView.setText(funds.get(position).beta);

		return convertView;
	}

	/**
	 * Per-row cache of the four text views, stored in the row view's tag.
	 */
	static class FundViewHolder {
		public TextView nameView;
		public TextView codeView;
		public TextView lvView;
		public TextView stateView;
	}

}
