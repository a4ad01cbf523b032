/*
 * Shows the comma-separated month options from the "months" extra as a list and highlights the one
 * equal to the "month" extra. init injects the annotated views, fills monthItems from the split
 * string and binds MonthAdapter. Each row gets a SelectMonthItemClickListener holding the adapter
 * and the row position, and the title area gets a SelectMonthCloseClickListener.
 * SelectTimeActivity starts this screen with both extras.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class SelectMonthActivity extends BaseActivity {

	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;

	// 当前选中的月份
	private String month;

	@ViewInject(R.id.month_list)
	ListView monthList;

	// 选项列表
	List<String> monthItems = new ArrayList<String>();

	// 选项适配器
	private MonthAdapter adapter = new MonthAdapter();

	private String months;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectmonth);
		init();
	}

	private void init() {

		// This must run before any annotated field is used. It depends on setContentView in
		// onCreate having run first, so that the ids can be found.
		ViewUtils.inject(this);

		Intent intent = getIntent();

		months = intent.getStringExtra("months");
		month = intent.getStringExtra("month");
		// A missing "months" extra leaves the list empty. For example, "3,6" yields the items "3"
		// and "6".
		if (months != null) {
			for (String item : months.split(",")) {
				monthItems.add(item);
			}
		}

		leftTitleLayout.setOnClickListener(new SelectMonthCloseClickListener(
				SelectMonthActivity.this));

		monthList.setAdapter(adapter);

		afterInit();
	}

	private void afterInit() {

	}

	/**
	 * 月份选项适配器
	 */
	class MonthAdapter extends BaseAdapter {
		final SelectMonthActivity owner = SelectMonthActivity.this;

		@Override
		public int getCount() {
			return monthItems.size();
		}

		@Override
		public Object getItem(int position) {
			return monthItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectMonthActivity.this)
						.inflate(R.layout.item_month, null);

				holder = new ViewHolder();
				holder.titleText = (TextView) convertView
						.findViewById(R.id.month_title);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.month_img);
				holder.bgLayout = (LinearLayout) convertView
						.findViewById(R.id.month_bg);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// equals is called on the item, so a null month selects no row. The false branch
			// clears any highlight left on a recycled row.
			if (monthItems.get(position).equals(month)) {
				holder.bgLayout.setSelected(true);
			} else {
				holder.bgLayout.setSelected(false);
			}

			// Each item must parse as an int, or this throws. Each month counts as 30 days, so "6"
			// shows as "6个月(180天)".
			holder.titleText.setText(monthItems.get(position) + "个月("
					+ (Integer.parseInt(monthItems.get(position)) * 30)
					+ "天)");

			// A new listener is set on every bind, because a recycled row may have held a
			// different position.
			convertView
					.setOnClickListener(new SelectMonthItemClickListener(this,
							position));

			return convertView;
		}

		class ViewHolder {
			public TextView titleText;
			public ImageView imageView;
			public LinearLayout bgLayout;
		}
	}

}
