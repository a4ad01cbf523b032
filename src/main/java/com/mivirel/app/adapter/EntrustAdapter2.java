/*
 * Binds EntrustBean order records to list rows with the recycled-holder pattern, and adds a status
 * column whose label and colour depend on the bean's status code. The holder keeps the bound bean
 * itself, and EntrustClickListener reads it back from the clicked view's tag, so the listener
 * stores no position. Status codes index statusLabels directly, so codes 0 to 9 have labels.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.EntrustBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class EntrustAdapter2 extends BaseAdapter {
	private List<EntrustBean> entrusts;
	Context context;
	private LayoutInflater inflater;
	private int layoutRes;

	/**
	 * Indexed by status code: 0-2 pending, 3-4 cancelling, 5-6 cancelled, 7 partly filled, 8
	 * filled, 9 void. This array and the colour switch below must stay in step.
	 */
	private String[] statusLabels = { "委托中", "委托中", "委托中", "撤单中", "撤单中", "已撤单", "已撤单", "部分成交", "已成交", "废单" };

	public EntrustAdapter2(final Context context, final List<EntrustBean> entrusts, final int layoutRes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.entrusts = entrusts;
	}

	@Override
	public int getCount() {
		return entrusts.size();
	}

	@Override
	public Object getItem(final int position) {
		return entrusts.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		EntrustViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new EntrustViewHolder();
			holder.stockNameView = (TextView) convertView.findViewById(R.id.entrust_stockname);
			holder.positionMoneyView = (TextView) convertView.findViewById(R.id.entrust_positionmoney);
			holder.numView = (TextView) convertView.findViewById(R.id.entrust_num);
			holder.statusView = (TextView) convertView.findViewById(R.id.entrust_status);
			holder.imgView = (TextView) convertView.findViewById(R.id.entrust_img);
			holder.typeView = (TextView) convertView.findViewById(R.id.entrust_type);
			convertView.setTag(holder);
		} else {
			holder = (EntrustViewHolder) convertView.getTag();
		}

		if (!DataFormatUtils.isBlank(entrusts.get(position).getStockName())) {
			holder.imgView.setText(entrusts.get(position).getStockName().substring(0, 1));
		} else {
			holder.imgView.setText("");
		}
		// Stored on the holder so the click listener, which only receives the view, can find the
		// bean of the row now shown.
		holder.entrustBean = entrusts.get(position);
		holder.stockNameView.setText(holder.entrustBean.getStockName());
		holder.positionMoneyView.setText(DataFormatUtils.formatMoneyWide(holder.entrustBean.getEntrustPrice()));
		holder.numView.setText(holder.entrustBean.getEntrustShares() + "");
		holder.typeView.setText(holder.entrustBean.getType() == 1 ? "买入" : "卖出");

		// Codes 0-2 are blue, cancel states 3-6 and void 9 are yellow, and fills 7-8 are red. For
		// example, status 4 shows 撤单中 in yellow. Any other code leaves whatever colour the
		// recycled view already had.
		switch (entrusts.get(position).getStatus()) {
		case 0:
		case 1:
		case 2:
			holder.statusView.setTextColor(convertView.getResources().getColor(R.color.mivirel_layout_fond_blue_color));
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 9:
			holder.statusView.setTextColor(convertView.getResources().getColor(R.color.mivirel_btn_cjgg_yellow));
			break;
		case 7:
		case 8:
			holder.statusView.setTextColor(convertView.getResources().getColor(R.color.mivirel_btn_red));
			break;
		default:
			break;
		}

		holder.statusView.setText(statusLabels[entrusts.get(position).getStatus()]);

		// Each bind sets a listener that holds only the adapter, because the row data comes from
		// the view tag.
		convertView.setOnClickListener(new EntrustClickListener(this));
		return convertView;
	}

	static class EntrustViewHolder {
		public TextView stockNameView;
		public TextView positionMoneyView;
		public TextView numView;
		public TextView statusView;
		public TextView imgView;
		public EntrustBean entrustBean;
		public TextView typeView;
	}

}
