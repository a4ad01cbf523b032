/*
 * Lists stock search results with code, name and the getS text, plus a per-row control for adding
 * the stock to the zixuan list. mode decides whether that control appears; clicks go to a
 * ZixuanClickListener, which together with ZixuanAddCallback reads context and stocks directly,
 * hence their package visibility.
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
import com.mivirel.app.bean.StockSearchBean;

import java.util.List;

public class StockSearchAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int layoutId;
    Context context;
    List<StockSearchBean> stocks;
    /**
     * 1 hides both zixuan views; any other value shows one of them, chosen by the item's isZixuan.
     */
    private int mode = 1;

    static class StockSearchViewHolder {
        public TextView codeView;
        public TextView nameView;
        public TextView pinyinView;
        public LinearLayout zixuanLayout;
        public TextView zixuanSelectedView;
    }

    public StockSearchAdapter(Context context, List<StockSearchBean> stocks, int res) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = res;
        this.stocks = stocks;
    }

    @Override
    public int getCount() {
        return stocks.size();
    }

    @Override
    public Object getItem(int arg0) {
        return stocks.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        StockSearchViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            viewHolder = new StockSearchViewHolder();
            viewHolder.codeView = (TextView) convertView
                    .findViewById(R.id.items_stock_num);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.items_stock_name);
            viewHolder.pinyinView = (TextView) convertView
                    .findViewById(R.id.items_stock_py);
            viewHolder.zixuanLayout = (LinearLayout) convertView
                    .findViewById(R.id.items_stock_zixuan);
            viewHolder.zixuanSelectedView = (TextView) convertView
                    .findViewById(R.id.items_stock_zx_true);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StockSearchViewHolder) convertView.getTag();
        }
        // getC, getN and getS fill the code, name and pinyin views in that order.
        viewHolder.codeView.setText(stocks.get(position).getC());
        viewHolder.nameView.setText(stocks.get(position).getN());
        viewHolder.pinyinView.setText(stocks.get(position).getS());
        // Visibility is set on every path because recycled rows keep whatever the previous item
        // set.
        if (mode == 1) {
            viewHolder.zixuanLayout.setVisibility(View.GONE);
            viewHolder.zixuanSelectedView.setVisibility(View.GONE);
        } else {
            // An added stock shows the selected marker; one not yet added shows the clickable
            // layout.
            if (stocks.get(position).isZixuan()) {
                viewHolder.zixuanLayout.setVisibility(View.GONE);
                viewHolder.zixuanSelectedView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.zixuanLayout.setVisibility(View.VISIBLE);
                viewHolder.zixuanSelectedView.setVisibility(View.GONE);
            }
        }

        // The listener is rebuilt with the current position on every bind, and is attached even in
        // mode 1 where the layout is hidden.
        viewHolder.zixuanLayout.setOnClickListener(new ZixuanClickListener(this, position));
        return convertView;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Visible rows change only after notifyDataSetChanged.
        this.mode = mode;
    }
}
