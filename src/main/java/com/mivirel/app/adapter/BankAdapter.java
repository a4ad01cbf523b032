/*
 * Feeds a list of banks into a ListView row layout, showing each channel's name and code and
 * marking the row whose name equals selectedChannel as selected. Rows are recycled through a view
 * holder kept in the view tag.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.BankBean;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int layoutId;
    private Context context;
    private List<BankBean> banks;
    /**
     * Compared against channelName, not the code; null selects no row. After changing it,
     * notifyDataSetChanged is needed to redraw.
     */
    private String selectedChannel;
    static class BankViewHolder {
        public TextView nameView;
        public TextView codeView;
        public LinearLayout bgView;
    }
    public BankAdapter(Context context, List<BankBean> list, int res) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = res;
        this.banks = list;
    }
    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int arg0) {
        return banks.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Always 0; ids are not used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        BankViewHolder viewHolder = null;
        // A new row is inflated with no parent and its holder stored in the tag; a recycled row
        // reuses that holder instead of calling findViewById again.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            viewHolder = new BankViewHolder();
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.bank_name);
            viewHolder.codeView = (TextView) convertView
                    .findViewById(R.id.bank_code);
            viewHolder.bgView = (LinearLayout) convertView
                    .findViewById(R.id.bank_bg);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BankViewHolder) convertView.getTag();
        }
        // Set both ways on every bind, because a recycled row may still carry the selected state
        // of its old position. Throws if channelName is null.
        if(banks.get(position).channelName.equals(selectedChannel)) {
            viewHolder.bgView.setSelected(true);
        } else {
            viewHolder.bgView.setSelected(false);
        }
        viewHolder.nameView.setText(banks.get(position).channelName);
        viewHolder.codeView.setText(banks.get(position).channelCode);
        return convertView;
    }

    public String getSelectedChannel() {
        return selectedChannel;
    }

    public void setSelectedChannel(String selectedChannel) {
        this.selectedChannel = selectedChannel;
    }
}
