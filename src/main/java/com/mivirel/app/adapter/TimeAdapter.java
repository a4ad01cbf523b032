/*
 * Shows a list of strings with one selected entry: red text with a visible check image, while the
 * other entries are grey with the image gone. selectedIndex is shared with TimeItemClickListener.
 * The listener sets selectedIndex on a tap and asks the adapter to redraw, so the selection moves
 * with no outside code.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivirel.app.R;

import java.util.List;

public class TimeAdapter extends BaseAdapter {
	private List<String> items;
	private Context context;
	private LayoutInflater inflater;
	private int layoutRes;
	private String label;

	/**
	 * Starts at 0, so the first entry shows as chosen. A value outside the list marks no row.
	 */
	int selectedIndex = 0;

	public TimeAdapter(final Context context, final List<String> items, final int layoutRes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		TimeViewHolder holder = null;
		// Inflates and looks up the two children only for a new row. A recycled row takes its
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new TimeViewHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.custom_time);
			holder.selectImg = (ImageView) convertView.findViewById(R.id.custom_select_img);
			convertView.setTag(holder);
		} else {
			holder = (TimeViewHolder) convertView.getTag();
		}

		holder.timeText.setText(items.get(position));

		// Both branches set the colour and the image visibility, so a recycled row drops any old
		// selection mark.
		if (selectedIndex == position) {
			holder.timeText.setTextColor(context.getResources().getColor(R.color.cf_font_red_color));
			holder.selectImg.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setTextColor(context.getResources().getColor(R.color.mivirel_color_font_gray));
			holder.selectImg.setVisibility(View.GONE);
		}

		// Each bind sets a listener holding this row's position, so a tap selects the entry now
		// shown.
		convertView.setOnClickListener(new TimeItemClickListener(this, position));
		return convertView;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Changes only the field. Callers must call notifyDataSetChanged for the list to redraw.
	 */
	public void setSelectedIndex(final int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	static class TimeViewHolder {
		public TextView timeText;
		public ImageView selectImg;
	}

}
