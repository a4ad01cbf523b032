/*
 * One layout serves every row after the header, and getView shows or hides its parts by view type:
 * the date text for type 1, an invisible but space-taking content block for type 2, the visible
 * content block for type 3. getItemViewType reads contentType from details, so getCount, getItem
 * and getView must all keep the same one-ahead offset. Type 0 never reaches the recycling path
 * because the header returns early.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.CommissionDetail;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.widget.PinnedSectionListView;

import java.util.List;

/**
 * Commission list with the header at position 0, so every list position is one ahead of its
 * index in details. Marker rows from PartnerFragment.genRanges open each date group: contentType 2
 * is a blank gap, contentType 1 the date row, which the list pins while its group is on screen.
 */
public class CommissionAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private LayoutInflater inflater;
    private int layoutId;
    Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to the list show after the next
     * notifyDataSetChanged.
     */
    private List<CommissionDetail> details;
    private View headerView;

    static class CommissionViewHolder {
        public TextView sectionView;
        public View contentView;
        public TextView timeView;
        public TextView typeView;
        public TextView moneyView;
    }

    public CommissionAdapter(Context context, List<CommissionDetail> list, int res, View header) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = res;
        this.details = list;
        this.headerView = header;
    }

    @Override
    public int getCount() {
        // The extra row is the header, so an empty list still gives a count of 1.
        return details.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and has no detail, so it yields null.
        return position == 0 ? null : details.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // 0 header, 1 date row, 2 gap, 3 commission row
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Example: contentType 1 gives type 1, 2 gives 2, and any other value such as 0 or 5 gives
        // 3.
        int contentType = details.get(position - 1).getContentType();
        return contentType == 1 || contentType == 2 ? contentType : 3;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only date rows stick to the top while their group scrolls.
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The header itself shows the empty marker when there are no details.
            headerView.findViewById(R.id.empty).setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);
            return headerView;
        }
        CommissionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            holder = new CommissionViewHolder();
            holder.sectionView = (TextView) convertView.findViewById(R.id.section);
            holder.contentView = convertView.findViewById(R.id.ll_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.partner_time);
            holder.typeView = (TextView) convertView.findViewById(R.id.partner_type);
            holder.moneyView = (TextView) convertView.findViewById(R.id.partner_money);
            convertView.setTag(holder);
        } else {
            holder = (CommissionViewHolder) convertView.getTag();
        }
        CommissionDetail detail = details.get(position - 1);
        int viewType = getItemViewType(position);
        // Type 1 shows only the date text, type 2 keeps an invisible block as the gap, type 3
        // shows the content.
        holder.sectionView.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
        holder.contentView.setVisibility(viewType == 3 ? View.VISIBLE : viewType == 2 ? View.INVISIBLE : View.GONE);
        if (viewType == 1) {
            holder.sectionView.setText(detail.getCreatedAt());
        } else if (viewType == 3) {
            holder.timeView.setText(detail.getCreatedAt());
            holder.typeView.setText(detail.getTypeString());
            // The share amount goes through the shared money formatter before display.
            holder.moneyView.setText(DataFormatUtils.formatMoneyWide(detail.getShareAmount()));
        }
        return convertView;
    }
}
