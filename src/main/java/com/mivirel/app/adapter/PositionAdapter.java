/*
 * ListView adapter for stock positions with an optional header view. When headerView is non-null,
 * getCount, getItem, getItemViewType and getView shift positions by one. Position 0 is the header
 * (type 0, item null), and position n shows stocks.get(n - 1) (type 1). With no stocks, getView
 * sizes the header to the screen height minus a seventh of the width and the status bar; otherwise
 * it gets three quarters of the screen width. Stock rows are bound with signed, colour-coded
 * profit figures and a click listener that opens the stock detail.
 */
package com.mivirel.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.StatusBarUtils;

import java.util.List;

public class PositionAdapter extends BaseAdapter {

    private LayoutInflater inflater; //得到一个LayoutInfalter对象用来导入布局
    private List<StockBean> stocks;
    private int layoutId;
    /**
     * May be null, which turns off every header branch and leaves a plain one-type list.
     */
    private View headerView;
    Context context;

    public PositionAdapter(Context ctx, List<StockBean> stocks1, int resource, View view) {
        this.context = ctx;
        inflater = LayoutInflater.from(context);
        this.layoutId = resource;
        stocks = stocks1;
        headerView = view;
    }

    @Override
    public int getCount() {
        // The extra slot is the header: for example, 3 stocks give 4, and no stocks give 1.
        if (headerView != null) {
            return stocks.size() + 1;
        }
        return stocks.size();
    }

    @Override
    public Object getItem(int position) {
        if (headerView != null) {
            if (position == 0) {
                return null;
            } else {
                return stocks.get(position - 1);
            }
        }
        return stocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the ListView from passing the header as convertView to a stock row,
        // or a stock row to the header.
        if (headerView != null) {
            return 2;
        }
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (headerView != null && position == 0) {
            view = headerView;
            headerView.setEnabled(false);
            int height = 0;
            // A count of 1 means the header is the only row. The height is then screenHeight -
            // screenWidth / 7f - status bar, truncated: for example, 1920 - 154.29 - 60 gives
            // 1705. In this branch context must be an Activity, because of the cast.
            if (getCount() == 1) {
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                if (layoutParams == null) {
                    height = (int) (AppContext.screenHeight - AppContext.screenWidth / 7f - StatusBarUtils.getStatusBarHeight((
                            Activity) context));
                    // When the header has no params yet, full-width AbsListView.LayoutParams are
                    // created; otherwise only the existing params' height changes.
                    layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                } else {
                    height = (int) (AppContext.screenHeight - AppContext.screenWidth / 7f - StatusBarUtils.getStatusBarHeight((
                            Activity) context));
                    layoutParams.height = height;
                }
                headerView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                if (layoutParams == null) {
                    // Three quarters of the screen width in integer math: for example, 1080 * 3 /
                    // 4 = 810.
                    height = AppContext.screenWidth * 3 / 4;
                    layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                } else {
                    height = AppContext.screenWidth * 3 / 4;
                    layoutParams.height = height;
                }
                headerView.setLayoutParams(layoutParams);
            }
            View topContentView = view.findViewById(R.id.top_content);
            if (getCount() == 1) {
                topContentView.setVisibility(View.VISIBLE);
            } else {
                topContentView.setVisibility(View.VISIBLE);
            }
        } else {
            // Uses getItem so that the header offset applies: with a header, position 1 is
            // stocks.get(0).
            StockBean stockBean = (StockBean) getItem(position);
            ViewHolder holder = null;
            // A non-null convertView here is a recycled stock row, since the view types keep the
            // header out of this branch, so its tag is a ViewHolder.
            if (convertView == null) {
                view = inflater.inflate(layoutId, null);
                holder = new ViewHolder();
                holder.stockNameView = (TextView) view.findViewById(R.id.trade_stockname);
                holder.stockCodeView = (TextView) view.findViewById(R.id.trade_stocknumber);
                holder.sharesView = (TextView) view.findViewById(R.id.trade_positionmoney);
                holder.stopView = (TextView) view.findViewById(R.id.stop);
                holder.scaleView = (TextView) view.findViewById(R.id.trade_scale);
                holder.incomeLabelView = view.findViewById(R.id.trade_incomemoney_text);
                holder.incomeMoneyView = (TextView) view.findViewById(R.id.trade_incomemoney);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Stored in the holder because StockItemClickListener reads the bean back from the
            // clicked view's tag.
            holder.stockBean = stockBean;
            holder.stockNameView.setText(stockBean.getStockName());
            holder.stockCodeView.setText(stockBean.getStockCode());
            holder.sharesView.setText(stockBean.getShares() + "");
            // When isCloseTrading is true, the income label and amount are hidden and the stop
            // marker is shown. The else branch restores them for recycled rows.
            if (stockBean.isCloseTrading()) {
                holder.incomeLabelView.setVisibility(View.GONE);
                holder.incomeMoneyView.setVisibility(View.GONE);
                holder.stopView.setVisibility(View.VISIBLE);
            } else {
                holder.incomeLabelView.setVisibility(View.VISIBLE);
                holder.incomeMoneyView.setVisibility(View.VISIBLE);
                holder.stopView.setVisibility(View.GONE);
            }
            // The ratio's sign comes from profitMoney and the accumulated amount's sign from its own
            // value. Both numbers are formatted from absolute values, and zero gets no sign.
            String flag = "";
            if ((stockBean.getProfitMoney()) > 0) {
                flag = "+";
            } else if ((stockBean.getProfitMoney()) < 0) {
                flag = "-";
            }
            // The ratio is multiplied by 100 for percent. For example, profitRatio -0.0523 with a
            // negative profitMoney gives "-" + formatMoneyWide(5.23) + "%".
            holder.scaleView.setText(flag + DataFormatUtils.formatMoneyWide(Math.abs(stockBean.getProfitRatio() *
                    100)) + "%");
            String accumulatedFlag = "";
            if ((stockBean.getAccumulatedProfitMoney()) > 0) {
                accumulatedFlag = "+";
            } else if ((stockBean.getAccumulatedProfitMoney()) < 0) {
                accumulatedFlag = "-";
            }
            holder.incomeMoneyView.setText(accumulatedFlag + DataFormatUtils.formatMoneyByFlag(Math.abs(stockBean
                    .getAccumulatedProfitMoney()), stockBean.isfund()));
            // All five fields are coloured by profitMoney alone. For example, a negative
            // profitMoney with a positive accumulated amount shows "+" in green.
            setProfitColor(holder.stockNameView, stockBean.getProfitMoney());
            setProfitColor(holder.sharesView, stockBean.getProfitMoney());
            setProfitColor(holder.scaleView, stockBean.getProfitMoney());
            setProfitColor(holder.incomeMoneyView, stockBean.getProfitMoney());
            setProfitColor(holder.stopView, stockBean.getProfitMoney());
            // A fresh listener on each bind. It holds only the adapter and finds the stock through
            // the clicked view's tag.
            view.setOnClickListener(new StockItemClickListener(this));
        }

        return view;
    }

    /**
     * Positive money gives red, negative gives green, and zero gives gray.
     */
    private void setProfitColor(TextView view, double money) {
        if (money > 0) {
            view.setTextColor(context.getResources().getColor(R.color.mivirel_btn_red));
        } else if (money < 0) {
            view.setTextColor(context.getResources().getColor(R.color.mivirel_layout_fond_green_color));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.title_gray_color));
        }
    }

    static class ViewHolder {

        public StockBean stockBean;
        public TextView stockNameView; // 股票名称
        public TextView stockCodeView; //股票编号
        public TextView sharesView;    //股数
        public TextView scaleView;     //盈亏比
        public TextView stopView;      //停止交易标识
        public View incomeLabelView;   //盈亏额标题
        public TextView incomeMoneyView;  //累计盈亏额
    }

}
