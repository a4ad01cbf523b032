/*
 * ListView adapter for loans awaiting repayment. Each recycled row shows the borrowed amount, the
 * planned repayment date and the days left, and it gets a LoanItemClickListener2 that opens the
 * loan's detail screen. A row is inflated and its views are cached in a ViewHolder tag only when
 * convertView is null.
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

public class LoansDetailAdapter extends BaseAdapter {

    private List<LoansDetailBean> loans; // 借款列表
    /**
     * Package-visible so that LoanItemClickListener2 can start an activity from it.
     */
    Context context;

    private LayoutInflater inflater; //得到一个LayoutInfalter对象用来导入布局
    /**
     * 布局id
     */
    private int layoutId;

    public LoansDetailAdapter(Context context, List<LoansDetailBean> itemList, int resource) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = resource;
        loans = itemList;
    }

    @Override
    public int getCount() {
        return loans.size();
    }

    @Override
    public Object getItem(int position) {
        return loans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        if (convertView == null) {
            view = inflater.inflate(layoutId, null);
            holder = new ViewHolder();
            holder.moneyView = (TextView) view.findViewById(R.id.warning_money);
            holder.timeView = (TextView) view.findViewById(R.id.warning_time);
            holder.dayView = (TextView) view.findViewById(R.id.warning_day);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LoansDetailBean loanBean = loans.get(position);
        holder.moneyView.setText(DataFormatUtils.formatMoneyWide(loanBean.getBorrowMoney()));
        holder.timeView.setText(DataFormatUtils.formatDateOnly(loanBean.getPlannedRepaymentAt()));
        // Three days or fewer uses the red colour, and more uses dark blue: for example, 3 is red
        // and 4 is blue. Both branches set a colour, so a recycled row never keeps the previous
        // row's colour.
        if (loanBean.getLeftRepaymentDays() <= 3) {
            holder.dayView.setTextColor((view).getResources().getColor(R.color.cf_font_red_color));
        } else {
            holder.dayView.setTextColor((view).getResources().getColor(R.color.mivirel_color_dark_blue));
        }
        holder.dayView.setText(loans.get(position).getLeftRepaymentDays() + "天");
        // 点击进入配资详情界面
        view.setOnClickListener(new LoanItemClickListener2(this, loanBean));
        return view;
    }

    static class ViewHolder {
        public TextView moneyView; // 借款金额
        public TextView timeView;   // 还款时间
        public TextView dayView;  //剩余还款天数
    }
}
