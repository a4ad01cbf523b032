/*
 * Binds LoansDetailBean records to loan history rows showing the amount, the interest start date,
 * the planned repayment date and a status string from the bean. The holder caches the four child
 * views and records which bean the row currently shows. LoanClickListener reads that bean from the
 * clicked view's tag to open the detail screen.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class LoanAdapter extends BaseAdapter {
	private List<LoansDetailBean> loans;
	Context context;
	private LayoutInflater inflater;
	private int layoutRes;

	public LoanAdapter(final Context context, final List<LoansDetailBean> loans, final int layoutRes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.loans = loans;
	}

	@Override
	public int getCount() {
		return loans.size();
	}

	@Override
	public Object getItem(final int position) {
		return loans.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		LoanViewHolder holder = null;

		// Inflates only for a new row. Recycled rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new LoanViewHolder();
			holder.moneyView = (TextView) convertView.findViewById(R.id.history_money);
			holder.jkTimeView = (TextView) convertView.findViewById(R.id.history_jktime);
			holder.hkTimeView = (TextView) convertView.findViewById(R.id.history_hktime);
			holder.statusView = (TextView) convertView.findViewById(R.id.history_status);
			convertView.setTag(holder);
		} else {
			holder = (LoanViewHolder) convertView.getTag();
		}

		LoansDetailBean loansBean = loans.get(position);
		// Refreshed on every bind so a recycled row never hands the previous loan to the click
		// listener.
		holder.loanBean = loansBean;
		holder.moneyView.setText(DataFormatUtils.formatMoneyWide(loansBean.getBorrowMoney()));
		holder.jkTimeView.setText(DataFormatUtils.formatDateOnly(loansBean.getInterestStartAt()));
		holder.hkTimeView.setText(DataFormatUtils.formatDateOnly(loansBean.getPlannedRepaymentAt()));
		holder.statusView.setText(loansBean.getStatusString(false));

		// Each bind sets a listener holding only the adapter, because the clicked loan comes from
		// the view tag.
		convertView.setOnClickListener(new LoanClickListener(this));
		return convertView;
	}

	/**
	 * Caches the row's views together with the bean now bound to it.
	 */
	static class LoanViewHolder {
		public TextView moneyView;
		public TextView jkTimeView;
		public TextView hkTimeView;
		public TextView statusView;
		public LoansDetailBean loanBean;
	}

}
