/*
 * Makes a short list of records look endless by reporting Integer.MAX_VALUE rows and mapping each
 * position back with a modulo; each row shows the nick, a fixed phrase and the borrowed amount.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.UnLoginBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class UnLoginRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int layoutId;
    private Context context;
    private List<UnLoginBean> records;

    static class RecordViewHolder {
        public TextView infoView;
    }

    public UnLoginRecordAdapter(Context context, List<UnLoginBean> list, int res) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = res;
        this.records = list;
    }

    // endless list: the records are repeated
    @Override
    public int getCount() {
        // Zero records give zero rows, so the modulo below never divides by zero.
        return records.size() == 0 ?
                0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int arg0) {
        // With 3 records, position 7 maps to 7 % 3 = 1, the second record.
        return records.size() == 0 ?
                null : records.get(arg0 % records.size());
    }

    @Override
    public long getItemId(int arg0) {
        // Returns the position itself rather than a constant.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        RecordViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            viewHolder = new RecordViewHolder();
            viewHolder.infoView = (TextView) convertView
                    .findViewById(R.id.peizirecord_info);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecordViewHolder) convertView.getTag();
        }
        // The size check keeps the modulo from dividing by zero; with no records the row keeps
        // whatever text it had.
        if (records.size() > 0)
            viewHolder.infoView.setText(records.get(position % records.size()).nick +
                    "申请操盘资金" + DataFormatUtils.formatMoneyWide(records.get(position % records.size()).borrowMoney) + "元");
        return convertView;
    }
}
