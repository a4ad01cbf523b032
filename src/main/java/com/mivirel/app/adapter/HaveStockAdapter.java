/*
 * Binds held-stock positions to list rows: name, code, cost per share, current price, share and
 * available counts, profit amount and profit rate. Money values go through
 * DataFormatUtils.formatMoneyByFlag with the item's isfund flag, and both profit views are
 * coloured by sign through setProfitColor before their text is set. Rows are recycled with a
 * holder kept in the view tag.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class HaveStockAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int layoutId;
    private Context context;
    /**
     * Stored as passed, not copied; edits to it show only after notifyDataSetChanged.
     */
    private List<StockBean> stocks;

    static class HaveStockViewHolder {
        public TextView nameView;
        public TextView codeView;
        public TextView costView;
        public TextView priceView;
        public TextView sharesView;
        public TextView availableView;
        public TextView incomeView;
        public TextView incomeRateView;
    }

    public HaveStockAdapter(Context context, List<StockBean> list, int res) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = res;
        this.stocks = list;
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
        // Always 0; row ids are unused.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        HaveStockViewHolder viewHolder = null;
        // Only a fresh row looks up its eight views; a recycled one reads them back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            viewHolder = new HaveStockViewHolder();
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.havestock_name);
            viewHolder.codeView = (TextView) convertView
                    .findViewById(R.id.havestock_code);
            viewHolder.costView = (TextView) convertView
                    .findViewById(R.id.havestock_money_cb);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.havestock_money_xj);
            viewHolder.sharesView = (TextView) convertView
                    .findViewById(R.id.havestock_count_cc);
            viewHolder.availableView = (TextView) convertView
                    .findViewById(R.id.havestock_count_ky);
            viewHolder.incomeView = (TextView) convertView
                    .findViewById(R.id.havestock_income);
            viewHolder.incomeRateView = (TextView) convertView
                    .findViewById(R.id.havestock_income_lv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HaveStockViewHolder) convertView.getTag();
        }
        // The item is read once and reused for every field of the row.
        StockBean stockHolder = stocks.get(position);
        viewHolder.nameView.setText(stockHolder.getStockName());
        viewHolder.codeView.setText(stockHolder.getStockCode());
        viewHolder.costView.setText(
                DataFormatUtils.formatMoneyByFlag(stockHolder
                        .getCostPerShare(), stockHolder.isfund()));
        viewHolder.priceView.setText(
                DataFormatUtils.formatMoneyByFlag(stockHolder
                        .getCurrentPrice(), stockHolder.isfund()));
        // Concatenating with an empty string turns the count into text; setText given a bare int
        // would treat it as a string resource id.
        viewHolder.sharesView.setText(stockHolder.getShares() + "");
        viewHolder.availableView.setText(stockHolder.getAvailableShares() + "");
        // Colour is set on every bind because recycled rows keep the colour of their previous
        // item.
        setProfitColor(viewHolder.incomeView,
                stockHolder.getProfitMoney());
        setProfitColor(viewHolder.incomeRateView,
                stockHolder.getProfitRate());
        viewHolder.incomeView.setText(
                DataFormatUtils.formatMoneyByFlag(stockHolder
                        .getProfitMoney(), stockHolder.isfund()));
        // The rate is a fraction: 0.0523 becomes 5.23 before formatMoneyWide, then a percent sign
        // is appended.
        viewHolder.incomeRateView.setText(
                (DataFormatUtils.formatMoneyWide(stockHolder
                        .getProfitRate() * 100)) + "%");
        return convertView;
    }

    /**
     * Chooses by sign only: income 12.5 gives red, -3 gives green and exactly 0 gives gray; the
     * same method serves both the amount and the rate.
     */
    private void setProfitColor(TextView incomeTV, double income) {
        if (income > 0) {
            incomeTV.setTextColor(context.getResources().getColor(
                    R.color.mivirel_btn_red));
        } else if (income < 0) {
            incomeTV.setTextColor(context.getResources().getColor(
                    R.color.mivirel_layout_fond_green_color));
        } else {
            incomeTV.setTextColor(context.getResources().getColor(
                    R.color.title_gray_color));
        }
    }
}
